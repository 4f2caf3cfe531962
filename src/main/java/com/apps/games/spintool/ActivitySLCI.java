/*
 * Displays one entry whose fields arrive as intent extras, and lets the user open its target from
 * a confirm dialog. onCreate stores a new PrefConfig in the static field, reads the extras and
 * fills the text views, then may show a review prompt and an interstitial depending on preference
 * flags. Accepting the dialog builds an ACTION_VIEW intent from the app URL, the app web value or
 * the web slug, chosen by the app status extra. A successful launch closes the dialog and ends
 * this screen.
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

public class ActivitySLCI extends AppCompatActivity {

    /**
     * Static, so other classes can reach it. Each onCreate replaces it with a new instance, and
     * the review dialog's button handlers read it when tapped, not when built.
     */
    public static PrefConfig prefConfig;
    GoogleInterstitialAds googleInterstitialAds;

    /**
     * Copied from the launching intent in stIncomingStIntent, so an extra the sender did not put
     * stays null. The accept handler reads these when tapped, to choose and build the target URI.
     */
    String getCmCoinId, getCmCoinTitle, getCmCoinDescription,
            getCmCoinAppSlug, getCmCoinAppUrl, getCmCoinAppWeb,
            getCmCoinWebSlug, getCmCoinDate, getCmCoinTime,
            getCmCoinStatus, getCmCoinAppStatus;

    TextView coTitle, coDate, coTime, coDescription;
    LinearLayout linearLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coininfo);
        prefConfig = new PrefConfig(this);

        // Must run after setContentView, since it looks up views from activity_coininfo and sets
        // their text.
        stIncomingStIntent();

        // The review prompt needs both flags: stActiveReviewed() true and stAppReviewed() false.
        // With stActiveReviewed() false, nothing is shown or logged.
        if (prefConfig.stActiveReviewed()) {
            if (prefConfig.stAppReviewed()) {
                Log.d("Tag", "App reviewed");
            } else {
                stShowReview();
            }
        }

        // The ad object is built on every create, but showAd runs only when stAppAds() and
        // stAdsData() both return true.
        googleInterstitialAds = new GoogleInterstitialAds(this);
        if (prefConfig.stAppAds()) {
            if (prefConfig.stAdsData()) {
                googleInterstitialAds.showAd();
            }
        }

    }

    /**
     * Reads all eleven extras by their Constant keys, writes four of them into the text views and
     * wires the token button. ActivitySLS0 writes these same keys when it starts its detail
     * screen.
     */
    private void stIncomingStIntent() {
        Intent intent = getIntent();
        getCmCoinId = intent.getStringExtra(Constant.stDataId);
        getCmCoinTitle = intent.getStringExtra(Constant.stDataTitle);
        getCmCoinDescription = intent.getStringExtra(Constant.stDataDescription);

        getCmCoinAppSlug = intent.getStringExtra(Constant.stDataAppSlug);
        getCmCoinAppUrl = intent.getStringExtra(Constant.stDataAppUrl);
        getCmCoinAppWeb = intent.getStringExtra(Constant.stDataAppWeb);
        getCmCoinWebSlug = intent.getStringExtra(Constant.stDataWebSlug);

        getCmCoinDate = intent.getStringExtra(Constant.stDataDate);
        getCmCoinTime = intent.getStringExtra(Constant.stDataTime);
        getCmCoinStatus = intent.getStringExtra(Constant.stDataStatus);
        getCmCoinAppStatus = intent.getStringExtra(Constant.stDataAppStatus);

        coTitle = findViewById(R.id.coTitle);
        coDate = findViewById(R.id.coDate);
        coTime = findViewById(R.id.coTime);
        coDescription = findViewById(R.id.coDescription);
        linearLayout = findViewById(R.id.coinTokenButton);

        coTitle.setText(getCmCoinTitle);
        coDate.setText(getCmCoinDate);
        coTime.setText(getCmCoinTime);
        coDescription.setText(getCmCoinDescription);

        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Dialog dialog = new Dialog(ActivitySLCI.this);
                // The transparent window background removes the default window frame, so only the
                // dialog layout's own drawing shows.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setContentView(R.layout.dialog);
                dialog.show();

                // Looked up on the dialog rather than the activity, because these buttons live in
                // R.layout.dialog. The dialog's setContentView must therefore come first.
                LinearLayout acceptButton = dialog.findViewById(R.id.acceptButton);
                LinearLayout declineButton = dialog.findViewById(R.id.declineButton);

                acceptButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // These three status checks are separate ifs, and each reads a different
                        // extra: "app" uses the app URL, "web" uses the app web value and "direct"
                        // uses the web slug. A status matching none of them, or none at all, leaves
                        // the dialog open with no action.
                        if ("app".equals(getCmCoinAppStatus)) {
                            Uri webpage = Uri.parse(getCmCoinAppUrl);
                            Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // With flags 0, queryIntentActivities lists the activities able to
                            // handle this VIEW intent. Launching only when that list is non-empty
                            // keeps startActivity from throwing ActivityNotFoundException.
                            boolean isIntentSafe = getPackageManager().queryIntentActivities(intent, 0).size() > 0;
                            if (isIntentSafe) {
                                startActivity(intent);
                                // The dialog closes and this screen finishes only after a target
                                // was launched, so a failed match leaves the user here to try again.
                                dialog.dismiss();
                                finish();
                            } else {
                                // The toast goes through ActivitySLW0's static prefConfig, not
                                // this class's own field.
                                ActivitySLW0.prefConfig.stDisplayToast("App Not Installed...");
                            }
                        }
                        if ("web".equals(getCmCoinAppStatus)) {
                            Uri webpage = Uri.parse(getCmCoinAppWeb);
                            Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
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
                        if ("direct".equals(getCmCoinAppStatus)) {
                            Uri webpage = Uri.parse(getCmCoinWebSlug);
                            Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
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
                declineButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Decline only closes the dialog; this screen stays open and the button
                        // can be tapped again.
                        dialog.dismiss();
                    }
                });
            }
        });


    }

    /**
     * Builds and shows the rate prompt from dialog_review. Either button dismisses it and stores a
     * value through stAppReviewed.
     */
    private void stShowReview() {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(ActivitySLCI.this);
        // The content root is passed as parent only so the inflated layout gets layout params.
        // Because attachToRoot is false, the layout is not added to the activity.
        View mView = findViewById(android.R.id.content);
        // Not cancelable, so back and outside taps do not close it; the user must pick one of the
        // two buttons.
        mBuilder.setCancelable(false);
        View mDialogView = LayoutInflater.from(ActivitySLCI.this)
                .inflate(R.layout.dialog_review, (ViewGroup) mView, false);
        mBuilder.setView(mDialogView);
        final AlertDialog alertDialog = mBuilder.create();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        TextView rateNow = mDialogView.findViewById(R.id.rateNow);
        TextView rateLater = mDialogView.findViewById(R.id.rateLater);

        rateNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                // Stores true through stAppReviewed before leaving for the store. onCreate shows
                // the prompt only while stAppReviewed() returns false.
                prefConfig.stAppReviewed(true);
                // The store page address is built from the running application's package name and
                // opened with ACTION_VIEW.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                        "http://play.google.com/store/apps/details?id=" + getApplication().getPackageName())));
            }
        });

        rateLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                // Later stores false, the value under which onCreate prompts again whenever
                // stActiveReviewed() is true.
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
