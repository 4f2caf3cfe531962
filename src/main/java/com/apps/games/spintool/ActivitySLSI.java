/*
 * Shows one spin entry passed in by Intent extras and lets the user open its link. onCreate stores
 * a fresh PrefConfig in the static prefConfig and fills the views from the extras. It may then
 * show a review prompt and an interstitial ad, each gated by flags that ActivitySLSW saves from
 * its server reply. Tapping the token button opens a confirm dialog; accepting launches a view
 * Intent for one of three URL extras, chosen by the app-status extra, and closes this screen only
 * when some activity can handle it. Failure toasts go through ActivitySLW0.prefConfig, so that
 * static must already be set, as ActivitySLW0 and ActivitySLSW do in their onCreate.
 */
package com.apps.games.spintool;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.apps.games.spintool.ads.GoogleInterstitialAds;
import com.apps.games.spintool.utils.Constant;
import com.apps.games.spintool.utils.PrefConfig;

public class ActivitySLSI extends AppCompatActivity {

    /**
     * Static and replaced on every onCreate of this screen. The review dialog's button handlers
     * read it later, so it must be assigned before stShowReview runs.
     */
    public static PrefConfig prefConfig;

    /**
     * Filled from the Intent extras in stIncomingStIntent; getStringExtra leaves a field null when
     * its extra is absent.
     */
    String getCmSpinId, getCmSpinTitle, getCmSpinDescription, getCmSpinAppSlug, getCmSpinAppUrl, getCmSpinAppWeb, getCmSpinWebSlug;
    String getCmSpinDate, getCmSpinTime, getCmSpinStatus, getCmSpinAppStatus;

    LinearLayout linearLayout;
    TextView spTitle, spDate, spTime, spDescription;

    GoogleInterstitialAds googleInterstitialAds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spininfo);

        prefConfig = new PrefConfig(this);

        // Must run after setContentView, because it looks up views in the inflated layout and
        // binds the extras to them.
        stIncomingStIntent();

        // The prompt needs both flags. stActiveReviewed mirrors the server's app_review value
        // saved by ActivitySLSW, and stAppReviewed becomes true only after "rate now". For
        // example, active=true and reviewed=false shows the dialog, while active=false skips both
        // checks.
        if (prefConfig.stActiveReviewed()) {
            if (prefConfig.stAppReviewed()) {
                Log.d("Tag", "App reviewed");
            } else {
                stShowReview();
            }
        }

        // The ad helper is created on every visit, even when the flags below keep showAd from
        // running.
        googleInterstitialAds = new GoogleInterstitialAds(ActivitySLSI.this);

        // The ad shows only when the app_ads and ads_data flags were both saved as true.
        // ActivitySLSW writes stAdsData only inside its app_ads branch, so when app_ads is false
        // the earlier ads_data value is kept but ignored here.
        if (prefConfig.stAppAds() && prefConfig.stAdsData()) {
            googleInterstitialAds.showAd();
        }
    }

    /**
     * Reads the extras and binds them to the views in one pass, then wires the token button. Each
     * tap builds a new confirm dialog rather than reusing one.
     */
    private void stIncomingStIntent() {
        Intent intent = getIntent();

        getCmSpinId = intent.getStringExtra(Constant.stDataId);
        getCmSpinTitle = intent.getStringExtra(Constant.stDataTitle);
        getCmSpinDescription = intent.getStringExtra(Constant.stDataDescription);
        getCmSpinAppSlug = intent.getStringExtra(Constant.stDataAppSlug);
        getCmSpinAppUrl = intent.getStringExtra(Constant.stDataAppUrl);
        getCmSpinAppWeb = intent.getStringExtra(Constant.stDataAppWeb);
        getCmSpinWebSlug = intent.getStringExtra(Constant.stDataWebSlug);
        getCmSpinDate = intent.getStringExtra(Constant.stDataDate);
        getCmSpinTime = intent.getStringExtra(Constant.stDataTime);
        getCmSpinStatus = intent.getStringExtra(Constant.stDataStatus);
        getCmSpinAppStatus = intent.getStringExtra(Constant.stDataAppStatus);

        spTitle = findViewById(R.id.spTitle);
        spDate = findViewById(R.id.spDate);
        spTime = findViewById(R.id.spTime);
        spDescription = findViewById(R.id.spDescription);
        linearLayout = findViewById(R.id.spinTokenButton);

        spTitle.setText(getCmSpinTitle);
        spDate.setText(getCmSpinDate);
        spTime.setText(getCmSpinTime);
        spDescription.setText(getCmSpinDescription);

        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the window background leaves only what R.layout.dialog draws. The
                // listeners below are attached after show() and capture this dialog so they can
                // dismiss it.
                final Dialog dialog = new Dialog(ActivitySLSI.this);
                Window window = dialog.getWindow();
                assert window != null;
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setContentView(R.layout.dialog);
                dialog.show();

                LinearLayout takeSpin = dialog.findViewById(R.id.acceptButton);
                LinearLayout declineSpin = dialog.findViewById(R.id.declineButton);

                takeSpin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The status picks which extra is opened: "app" opens getCmSpinAppUrl,
                        // "web" opens getCmSpinAppWeb and "direct" opens getCmSpinWebSlug.
                        // Matching is exact and case-sensitive. Any other value, or none, does
                        // nothing and the dialog stays open.
                        if ("app".equals(getCmSpinAppStatus)) {
                            Uri uri = Uri.parse(getCmSpinAppUrl);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                            // startActivity runs only if some activity resolves the URI, so a
                            // missing handler never reaches ActivityNotFoundException. On success
                            // the dialog closes and this screen finishes. Otherwise a toast shows
                            // and the dialog stays.
                            boolean isIntentSafe = getPackageManager().queryIntentActivities(intent, 0).size() > 0;
                            if (isIntentSafe) {
                                startActivity(intent);
                                dialog.dismiss();
                                finish();
                            } else {
                                // Shown through ActivitySLW0's static PrefConfig, not this class's
                                // own. All three branches use the same message.
                                ActivitySLW0.prefConfig.stDisplayToast("App Not Installed...");
                            }
                        }
                        if ("web".equals(getCmSpinAppStatus)) {
                            Uri uri = Uri.parse(getCmSpinAppWeb);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                            boolean isIntentSafe = getPackageManager().queryIntentActivities(intent, 0).size() > 0;
                            if (isIntentSafe) {
                                startActivity(intent);
                                dialog.dismiss();
                                finish();
                            } else {
                                ActivitySLW0.prefConfig.stDisplayToast("App Not Installed...");
                            }
                        }
                        if ("direct".equals(getCmSpinAppStatus)) {
                            Uri uri = Uri.parse(getCmSpinWebSlug);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                            boolean isIntentSafe = getPackageManager().queryIntentActivities(intent, 0).size() > 0;
                            if (isIntentSafe) {
                                startActivity(intent);
                                dialog.dismiss();
                                finish();
                            } else {
                                ActivitySLW0.prefConfig.stDisplayToast("App Not Installed...");
                            }
                        }
                    }
                });

                declineSpin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only closes the dialog; the screen stays open, and a later tap creates a
                        // fresh dialog.
                        dialog.dismiss();
                    }
                });
            }
        });
    }
    /**
     * Builds a non-cancelable review dialog, so back presses and outside taps do not close it.
     * Only rateNow or rateLater dismisses it, and each records the choice in prefConfig.
     */
    private void stShowReview() {
        AlertDialog.Builder builder = new AlertDialog.Builder(ActivitySLSI.this);
        ViewGroup viewGroup = findViewById(android.R.id.content);

        builder.setCancelable(false);
        // Passing the content view as parent with attachToRoot false lets the layout params
        // resolve against it, while the AlertDialog attaches the view itself.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_review, viewGroup, false);
        builder.setView(dialogView);

        AlertDialog alertDialog = builder.create();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = alertDialog.getWindow();
            assert window != null;
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        TextView rateNow = dialogView.findViewById(R.id.rateNow);
        TextView rateLater = dialogView.findViewById(R.id.rateLater);

        rateNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                // Setting reviewed to true is what stops onCreate from showing this dialog again
                // on later visits.
                prefConfig.stAppReviewed(true);

                // Opens the store page built from this app's own installed package name.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getApplication().getPackageName())));
            }
        });
        rateLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // Storing false keeps the prompt pending, so it returns the next time this screen
                // opens while the server flag stays on.
                prefConfig.stAppReviewed(false);
            }
        });
        alertDialog.show();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
