/*
 * Shows a list of spin entries fetched from the server, grouped under date headers, plus an
 * optional banner. onCreate wires the banner click and starts the request through ApiManager. The
 * response handler parses a "data" array into SpinModel items and a "banner" object, then fills
 * the RecyclerView and sets the banner's visibility. A failed request, an empty body, or a body
 * that cannot be parsed up to its data array replaces the whole screen with the response layout.
 * Tapping a row starts ActivitySLSI with all eleven fields of that row as extras; tapping the
 * banner starts ActivitySLSS.
 */
package com.apps.games.spintool;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.apps.games.spintool.ads.GoogleInterstitialAds;
import com.apps.games.spintool.model.SpinModel;
import com.apps.games.spintool.utils.ApiManager;
import com.apps.games.spintool.utils.Constant;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivitySLS0 extends AppCompatActivity implements View.OnClickListener {

    RecyclerView recyclerView;
    /**
     * Stays null until stSetData gets past the "data" array. stSetAdapter hands it to the adapter,
     * which copies its items.
     */
    ArrayList<SpinModel> arrayList;
    LinearLayout linearLayout;
    GoogleInterstitialAds googleInterstitialAds;

    /**
     * These default to empty, so the "enable" check in stSetData fails and the banner stays hidden
     * when the banner object is missing or parsing stops early.
     */
    String bannersId = "", bannersTitle = "", bannersStatus = "";
    TextView bannerTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spin);

        linearLayout = findViewById(R.id.bannerViewLayout);
        recyclerView = findViewById(R.id.dataRecyclerView);
        linearLayout.setOnClickListener(this);

        stCallApi();

        googleInterstitialAds = new GoogleInterstitialAds(this);
        // Reads the ad flag from ActivitySLW0's static prefConfig, not from an instance created
        // here.
        if (ActivitySLW0.prefConfig.stAppAds()) {
            googleInterstitialAds.showAd();
        }

    }

    private void stCallApi() {
        ApiManager.ApiManager_2.stGetSpin(this, new ApiManager.ResponseHandler() {
            @Override
            public void response(String response) {
                // An empty body is handled like a failure: the list layout is swapped for the
                // response layout.
                if (!response.equals("")) {
                    stSetData(response);
                } else {
                    // After this swap, the recyclerView and linearLayout fields still point at
                    // views of the replaced layout, which are no longer on screen.
                    setContentView(R.layout.response);
                }
            }

            @Override
            public void failure(VolleyError error) {
                setContentView(R.layout.response);
            }
        });
    }

    /**
     * A new adapter is made on each call. addAll copies arrayList into the adapter's own list and
     * redraws it.
     */
    private void stSetAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        SpinAdapter spinAdapter = new SpinAdapter(this);
        recyclerView.setAdapter(spinAdapter);
        spinAdapter.addAll(arrayList);
    }

    /**
     * Parses the body in one pass. A missing key throws JSONException, which stops parsing at that
     * point but keeps whatever was already read.
     */
    private void stSetData(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);

            JSONArray jsonArray = jsonObject.getJSONArray("data");

            String getCmId, getCmTitle, getCmDescription,
                    getCmAppSlug, getCmAppUrl, getCmAppWeb,
                    getCmWebSlug, getCmDate, getCmTime,
                    getCmStatus, getCmAppStatus;

            arrayList = new ArrayList<>();

            // Example: with three items where the second lacks "cm_time", the first is added and
            // the loop stops at the second. The list then shows one row, and the banner stays
            // hidden because its fields were never read.
            for (int i = 0; i < jsonArray.length(); i++) {

                JSONObject object = jsonArray.getJSONObject(i);

                getCmId = object.getString("cm_id");
                getCmTitle = object.getString("cm_title");
                getCmDescription = object.getString("cm_description");

                getCmAppSlug = object.getString("cm_app_slug");
                getCmAppUrl = object.getString("cm_app_url");
                getCmAppWeb = object.getString("cm_app_web");
                getCmWebSlug = object.getString("cm_web_slug");

                getCmDate = object.getString("cm_date");
                getCmTime = object.getString("cm_time");
                getCmStatus = object.getString("cm_status");
                getCmAppStatus = object.getString("app_status");

                SpinModel spinModel = new SpinModel(getCmId, getCmTitle, getCmDescription, getCmAppSlug, getCmAppUrl, getCmAppWeb, getCmWebSlug, getCmDate, getCmTime, getCmStatus, getCmAppStatus);
                arrayList.add(spinModel);
            }

            // The banner is read after the list, so a missing "banner" object still leaves the
            // parsed list shown.
            JSONObject banner = jsonObject.getJSONObject("banner");

            bannersId = banner.getString("banner_id");
            bannersTitle = banner.getString("banner_title");
            bannersStatus = banner.getString("banner_status");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // arrayList stays null only when the body is not JSON or has no "data" array. In that case
        // the response layout replaces the screen, as for an empty body.
        if (arrayList != null) {
            stSetAdapter();
        } else {
            setContentView(R.layout.response);
        }

        // Only the exact string "enable" shows the banner; any other value, or the empty default,
        // sets it to GONE.
        if (bannersStatus.equals("enable")) {
            linearLayout.setVisibility(View.VISIBLE);
            // bannerTitle is looked up only here, so it stays null whenever the banner is hidden.
            bannerTitle = findViewById(R.id.bannerTitle);
            bannerTitle.setText(bannersTitle);
        } else {
            linearLayout.setVisibility(View.GONE);
        }


    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.bannerViewLayout) {
            startActivity(new Intent(ActivitySLS0.this, ActivitySLSS.class));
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

    /**
     * The adapter keeps its own list, filled only through addAll, and binds rows into it by
     * position.
     */
    private class SpinAdapter extends RecyclerView.Adapter<SpinAdapter.ViewHolder> {

        Context context;
        ArrayList<SpinModel> spinArray = new ArrayList<>();

        public SpinAdapter(Context context) {
            this.context = context;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.spin_item, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, final int i) {
            viewHolder.spinTitle.setText(spinArray.get(i).getStSpinCmTitle());
            viewHolder.spinTime.setText(spinArray.get(i).getStSpinCmTime());

            /* Show the date header only where the date differs from the previous item */
            if (i == 0) {
                viewHolder.dateView.setVisibility(View.VISIBLE);
                viewHolder.dateText.setText(spinArray.get(i).getStSpinCmDate());
            } else {
                if (spinArray.get(i).getStSpinCmDate().equals(spinArray.get(i - 1).getStSpinCmDate())) {
                    viewHolder.dateView.setVisibility(View.GONE);
                } else {
                    viewHolder.dateView.setVisibility(View.VISIBLE);
                    viewHolder.dateText.setText(spinArray.get(i).getStSpinCmDate());
                }
            }
            // The listener captures position i from this bind. addAll's notifyDataSetChanged
            // rebinds all rows, so a replaced list gets fresh listeners.
            viewHolder.spinButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes every field under the same Constant keys that ActivitySLCI reads from
                    // its intent.
                    Intent intent = new Intent(context, ActivitySLSI.class);
                    intent.putExtra(Constant.stDataId, spinArray.get(i).getStSpinCmID());
                    intent.putExtra(Constant.stDataTitle, spinArray.get(i).getStSpinCmTitle());
                    intent.putExtra(Constant.stDataDescription, spinArray.get(i).getStSpinCmDescription());

                    intent.putExtra(Constant.stDataAppSlug, spinArray.get(i).getStSpinCmAppSlug());
                    intent.putExtra(Constant.stDataAppUrl, spinArray.get(i).getStSpinCmAppUrl());
                    intent.putExtra(Constant.stDataAppWeb, spinArray.get(i).getStSpinCmAppWeb());
                    intent.putExtra(Constant.stDataWebSlug, spinArray.get(i).getStSpinCmWebSlug());

                    intent.putExtra(Constant.stDataDate, spinArray.get(i).getStSpinCmDate());
                    intent.putExtra(Constant.stDataTime, spinArray.get(i).getStSpinCmTime());
                    intent.putExtra(Constant.stDataStatus, spinArray.get(i).getStSpinCmStatus());
                    intent.putExtra(Constant.stDataAppStatus, spinArray.get(i).getStSpinAppStatus());
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return spinArray.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            TextView spinTitle;
            TextView spinTime;
            LinearLayout dateView;
            TextView dateText;
            LinearLayout spinButton;

            public ViewHolder(View itemView) {
                super(itemView);
                spinTitle = itemView.findViewById(R.id.spinTitle);
                spinTime = itemView.findViewById(R.id.spinTime);
                dateView = itemView.findViewById(R.id.dateView);
                dateText = itemView.findViewById(R.id.dateText);
                spinButton = itemView.findViewById(R.id.spinButton);
            }
        }

        /**
         * Clears first, so a repeated call replaces the rows rather than appending to them.
         * notifyDataSetChanged then redraws the whole list.
         */
        public void addAll(ArrayList<SpinModel> spinArray) {
            this.spinArray.clear();
            this.spinArray.addAll(spinArray);
            notifyDataSetChanged();
        }
    }
}
