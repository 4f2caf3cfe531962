/*
 * Shows one blog entry whose title, date, time and description arrive as Intent extras from the
 * blog list. It may then prompt for a store rating and show an interstitial ad. onCreate creates
 * the static prefConfig first, because the review check, the dialog's buttons and the ad check all
 * read it. The rating dialog appears only when the review prompt is active and the app is not yet
 * marked reviewed, and its buttons write the choice back into prefConfig.
 */
package com.apps.games.spintool;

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
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.apps.games.spintool.ads.GoogleInterstitialAds;
import com.apps.games.spintool.utils.Constant;
import com.apps.games.spintool.utils.PrefConfig;

public class ActivitySLBI extends AppCompatActivity {

    // Variables,
    // ____________________________________________________________________________________________
    TextView blTitle, blDate, blTime, blDescription;
    String getBlogId, getBlogTitle, getBlogDescription, getBlogDate, getBlogTime;

    GoogleInterstitialAds googleInterstitialAds;

    /**
     * Public and static, so it is replaced with a new PrefConfig each time this activity is
     * created, and the latest instance stays reachable from other classes.
     */
    public static PrefConfig prefConfig;
    // ____________________________________________________________________________________________

    // OnCreate,
    // ____________________________________________________________________________________________
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bloginfo);

        prefConfig = new PrefConfig(this);

        // Extras are read with getStringExtra, so a missing key yields null and the matching
        // TextView shows empty text.
        stIncomingStIntent();

        // Both flags decide the prompt: active true and reviewed false opens the dialog, while
        // active false skips the check entirely.
        if (prefConfig.stActiveReviewed()) {

            if (prefConfig.stAppReviewed()) {
                Log.d("Tag", "App reviewed");
            } else {
                stShowReview();
            }

        }

        googleInterstitialAds = new GoogleInterstitialAds(this);
        // The interstitial is shown only when both stAppAds and stAdsData return true.
        if (prefConfig.stAppAds()) {
            if (prefConfig.stAdsData()) {
                googleInterstitialAds.showAd();
            }
        }

    }
    // ____________________________________________________________________________________________


    // Incoming Intent
    // ____________________________________________________________________________________________
    private void stIncomingStIntent() {

        Intent intent = getIntent();
        getBlogId = intent.getStringExtra(Constant.stDataId);
        getBlogTitle = intent.getStringExtra(Constant.stDataTitle);
        getBlogDescription = intent.getStringExtra(Constant.stDataDescription);
        getBlogDate = intent.getStringExtra(Constant.stDataDate);
        getBlogTime = intent.getStringExtra(Constant.stDataTime);

        blTitle = findViewById(R.id.blTitle);
        blDate = findViewById(R.id.blDate);
        blTime = findViewById(R.id.blTime);
        blDescription = findViewById(R.id.blDescription);

        blTitle.setText(getBlogTitle);
        blDate.setText(getBlogDate);
        blTime.setText(getBlogTime);
        blDescription.setText(getBlogDescription);

    }
    // ____________________________________________________________________________________________


    // Show Review Dialog
    // ____________________________________________________________________________________________
    private void stShowReview() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);

        final ViewGroup viewGroup = findViewById(android.R.id.content);

        // Not cancelable, so back presses and outside taps cannot dismiss it; only the two buttons
        // close it.
        builder.setCancelable(false);
        // Inflated against the content view with attachToRoot false, so the layout gets matching
        // layout params without being added to the screen. The builder then takes it as the
        // dialog's view.
        final View dialog = LayoutInflater.from(this).inflate(R.layout.dialog_review, viewGroup, false);
        builder.setView(dialog);
        final AlertDialog alertDialog = builder.create();

        // The transparent window background lets the dialog layout's own background show, and the
        // guard limits the call to API level 19 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        TextView rateNowView = dialog.findViewById(R.id.rateNow);
        TextView rateLaterView = dialog.findViewById(R.id.rateLater);

        rateNowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // Marking the app reviewed before opening the store listing for this package stops
                // the prompt from returning, since onCreate checks this flag.
                prefConfig.stAppReviewed(true);
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getApplication().getPackageName())));
            }
        });
        rateLaterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // Storing false keeps the prompt active, so it shows again the next time this
                // screen opens.
                prefConfig.stAppReviewed(false);
            }
        });

        alertDialog.show();
    }
    // ____________________________________________________________________________________________


    // OnDestroy
    // ____________________________________________________________________________________________
    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }
    // ____________________________________________________________________________________________


    // OnBackPressed
    // ____________________________________________________________________________________________
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
    // ____________________________________________________________________________________________

}
