/*
 * Welcome screen that shows until the user accepts the privacy terms once. It creates the static
 * prefConfig that other screens share. A stored check-in skips straight to ActivitySLSW; otherwise
 * the start button, which the privacy checkbox enables, records the check-in and opens
 * ActivitySLSW.
 */
package com.apps.games.spintool;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.apps.games.spintool.utils.PrefConfig;
import com.apps.games.spintool.utils.Util;

public class ActivitySLW0 extends AppCompatActivity implements View.OnClickListener {

    public static PrefConfig prefConfig;
    TextView startBtn, privacyText;
    CheckBox privacyPolicy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);

        prefConfig = new PrefConfig(this);

        // finish() does not end onCreate, so the views below are still looked up and wired before
        // the activity closes.
        if(prefConfig.stCheckedIn()){
            startActivity(new Intent(ActivitySLW0.this, ActivitySLSW.class));
            finish();
        }

        startBtn = findViewById(R.id.startBtn);
        privacyPolicy = findViewById(R.id.privacyPolicy);
        privacyText = findViewById(R.id.privacyText);

        startBtn.setOnClickListener(this);
        privacyText.setOnClickListener(this);

        privacyPolicy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton btn, boolean isCheck) {
                // The button's enabled state and background follow the checkbox, so unchecking it
                // disables the start button again.
                if(isCheck) {
                    startBtn.setEnabled(true);
                    startBtn.setBackground(getResources().getDrawable(R.drawable.start_button_true));
                } else {
                    startBtn.setEnabled(false);
                    startBtn.setBackground(getResources().getDrawable(R.drawable.start_button_false));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.privacyText:
                Util.openPrivacy(this);
                break;
            case R.id.startBtn:
                startActivity(new Intent(this, ActivitySLSW.class));
                // Saving the check-in here makes later launches skip this screen through the check
                // at the top of onCreate.
                prefConfig.stCheckedIn(true);
                finish();
                break;
        }
    }
}
