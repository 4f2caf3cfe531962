/*
 * Main menu with six buttons, all sent to one onClick that switches on the view id. Spin, coin and
 * blog each open their own activity on top of this one. Share, rate and privacy call helpers in
 * Util, with this activity as context.
 */
package com.apps.games.spintool;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.apps.games.spintool.ads.GoogleInterstitialAds;
import com.apps.games.spintool.utils.Util;

public class ActivitySLMR extends AppCompatActivity implements View.OnClickListener {

    LinearLayout spinButton, coinButton, blogButton, shareButton, rateButton, privacyButton;
    GoogleInterstitialAds googleInterstitialAds;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mainreward);


        spinButton = findViewById(R.id.spinButton);
        coinButton = findViewById(R.id.coinButton);
        blogButton = findViewById(R.id.blogButton);
        shareButton = findViewById(R.id.shareButton);
        rateButton = findViewById(R.id.rateButton);
        privacyButton = findViewById(R.id.privacyButton);

        // Every button uses this activity as listener. onClick needs a case for each id, or the
        // tap falls to default and does nothing.
        spinButton.setOnClickListener(this);
        coinButton.setOnClickListener(this);

        blogButton.setOnClickListener(this);

        shareButton.setOnClickListener(this);
        rateButton.setOnClickListener(this);
        privacyButton.setOnClickListener(this);

        googleInterstitialAds = new GoogleInterstitialAds(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.spinButton:
                // ActivitySLS0 is the spin list; it fetches its data and may show an interstitial
                // as it is created.
                startActivity(new Intent(ActivitySLMR.this, ActivitySLS0.class));
                break;
            case R.id.coinButton:
                // Each navigation case starts a fresh instance of its target, and this menu stays
                // beneath it in the back stack.
                startActivity(new Intent(ActivitySLMR.this, ActivitySLC0.class));
                break;
            case R.id.blogButton:
                startActivity(new Intent(ActivitySLMR.this, ActivitySLB0.class));
                break;

            case R.id.shareButton:
                Util.shareApp(this);
                break;

            case R.id.rateButton:
                Util.rateApp(this);
                break;

            case R.id.privacyButton:
                Util.openPrivacy(this);
                break;

            default:
                break;
        }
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
