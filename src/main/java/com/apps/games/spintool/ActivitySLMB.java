/*
 * Menu screen with four buttons. This activity is the single click listener and routes taps by
 * view id to the blog list activity or to the share, rate and privacy helpers in Util. Nothing is
 * loaded or saved here.
 */
package com.apps.games.spintool;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.apps.games.spintool.ads.GoogleInterstitialAds;
import com.apps.games.spintool.utils.Util;

public class ActivitySLMB extends AppCompatActivity implements View.OnClickListener {

    LinearLayout blogButton, shareButton, rateButton, privacyButton;
    GoogleInterstitialAds googleInterstitialAds;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mainblog);

        blogButton = findViewById(R.id.blogButton);
        shareButton = findViewById(R.id.shareButton);
        rateButton = findViewById(R.id.rateButton);
        privacyButton = findViewById(R.id.privacyButton);

        // All four buttons share this activity as listener, so onClick must tell them apart by
        // view id.
        blogButton.setOnClickListener(this);

        shareButton.setOnClickListener(this);
        rateButton.setOnClickListener(this);
        privacyButton.setOnClickListener(this);

        googleInterstitialAds = new GoogleInterstitialAds(this);
    }

    public void onClick(View v) {
        // A view id that matches none of the cases does nothing.
        switch (v.getId()) {

            case R.id.blogButton:
                // Starts ActivitySLB0 on top of this screen, which stays in the back stack.
                startActivity(new Intent(ActivitySLMB.this, ActivitySLB0.class));
                break;

            case R.id.shareButton:
                // The Util helpers receive this activity as their context.
                Util.shareApp(this);
                break;

            case R.id.rateButton:
                Util.rateApp(this);
                break;

            case R.id.privacyButton:
                Util.openPrivacy(this);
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
