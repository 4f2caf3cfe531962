/*
 * Splash step that asks the server for app settings and routes to the next screen. The reply is
 * parsed into string fields and stored as flags in ActivitySLW0.prefConfig. Those flags then
 * choose between an update prompt, ActivitySLMB and ActivitySLMR. When the request fails, the
 * flags saved by the last successful run make the same choice; before any run has saved them,
 * PrefConfig's unsaved values decide. Other screens, such as ActivitySLSI, read the stored flags
 * later.
 */
package com.apps.games.spintool;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.VolleyError;
import com.apps.games.spintool.utils.AppManager;
import com.apps.games.spintool.utils.PrefConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivitySLSW extends AppCompatActivity {

    /**
     * Starting every field at "" lets the comparisons in stSetData run even when parsing stops
     * early, since "" never equals "true" or "blog".
     */
    String appPackage = "", appAds = "", adsData = "", googleInterstitial = "", googleOpen = "";
    String appStatus = "", appReview = "", appUpdate = "";

    TextView updateApp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // Assigned before the request because both callbacks read or write this shared static.
        ActivitySLW0.prefConfig = new PrefConfig(this);

        stCallAPI();

    }

    private void stCallAPI() {
        AppManager.appManager.stPostRequest(ActivitySLSW.this, new AppManager.ResponseHandler() {
            @Override
            public void response(String response) throws JSONException {
                JSONObject jsonObject = new JSONObject(response);

                // optString returns "" for a missing key. Any reply whose "response" is not
                // exactly "success" goes straight to ActivitySLMB without touching the stored
                // flags.
                if (jsonObject.optString("response").equals("success")) {

                    stSetData(response);

                } else {
                    Intent intent = new Intent(ActivitySLSW.this, ActivitySLMB.class);
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void failure(VolleyError volleyError) {
                // Order matters: a saved update flag wins over the redirect flag, and with neither
                // set the ActivitySLMB screen is the fallback.
                if (ActivitySLW0.prefConfig.stAppUpdate()) {
                    setContentView(R.layout.layout_update);
                    updateApp = findViewById(R.id.updateApp);

                    updateApp.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Uses the installed package name, since the server's app_package
                            // value is not available without a reply.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getApplication().getPackageName())));
                        }
                    });
                } else if (ActivitySLW0.prefConfig.stAppRedirect()) {
                    Intent intent = new Intent(ActivitySLSW.this, ActivitySLMR.class);
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(ActivitySLSW.this, ActivitySLMB.class);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

    private void stSetData(String response) {

        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONObject obj = jsonObject.getJSONObject("data");

            appPackage = obj.getString("app_package");
            appAds = obj.getString("app_ads");
            adsData = obj.getString("ads_data");
            googleInterstitial = obj.getString("google_interstitial");
            googleOpen = obj.getString("google_open");
            appStatus = obj.getString("app_status");
            appReview = obj.getString("app_review");
            appUpdate = obj.getString("app_update");

            // Runs only if every getString above succeeded. If a key is missing, the fields read
            // before it keep their values, appPackage stays raw or empty, and the two ad unit
            // values are not saved.
            appPackage = "https://play.google.com/store/apps/details?id=" + appPackage;

            ActivitySLW0.prefConfig.setAppGoogleInterstitial(googleInterstitial);
            ActivitySLW0.prefConfig.setAppGoogleOpen(googleOpen);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Example: a reply without "data" leaves every field "". Ads and review are then stored
        // off and update is off, and because appStatus "" is not "blog", redirect is stored true
        // and ActivitySLMR opens.
        if (appAds.equals("true")) {

            ActivitySLW0.prefConfig.stAppAds(true);
            if (adsData.equals("true")) {
                ActivitySLW0.prefConfig.stAdsData(true);
            } else {
                ActivitySLW0.prefConfig.stAdsData(false);
            }
        } else {
            ActivitySLW0.prefConfig.stAppAds(false);
        }

        if (appReview.equals("true")) {
            ActivitySLW0.prefConfig.stActiveReviewed(true);
        } else {
            ActivitySLW0.prefConfig.stActiveReviewed(false);
        }

        if (appUpdate.equals("true")) {
            ActivitySLW0.prefConfig.stAppUpdate(true);
            // With an update pending, the screen stays on the update layout and no next activity
            // starts. The button opens the store URL built from app_package.
            setContentView(R.layout.layout_update);
            updateApp = findViewById(R.id.updateApp);
            updateApp.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appPackage)));
                }
            });

        } else {
            ActivitySLW0.prefConfig.stAppUpdate(false);

            // Any status other than exactly "blog", including "", chooses ActivitySLMR. The stored
            // redirect flag records this choice for the failure path.
            if (appStatus.equals("blog")) {
                ActivitySLW0.prefConfig.stAppRedirect(false);
                startActivity(new Intent(this, ActivitySLMB.class));
                finish();
            } else {
                ActivitySLW0.prefConfig.stAppRedirect(true);
                startActivity(new Intent(this, ActivitySLMR.class));
                finish();
            }
        }

    }
}
