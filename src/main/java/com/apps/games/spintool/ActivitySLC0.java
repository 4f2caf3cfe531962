/*
 * Fetches a list of coin entries and an optional banner through ApiManager, and shows the entries
 * in a vertical RecyclerView with a date header above each new date. Tapping an entry opens
 * ActivitySLCI with every field of that entry. onCreate registers the banner click, starts the
 * request through ApiManager.ApiManager_2.stGetCoin, then shows an interstitial ad if
 * ActivitySLW0.prefConfig allows it. The response callback passes the body to stSetData, which
 * parses CoinModel objects and the banner fields; stSetAdapter then hands the list to CoinAdapter.
 * An empty body, a failed request or a parse error before the list exists replaces the screen with
 * the response layout.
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
import com.apps.games.spintool.model.CoinModel;
import com.apps.games.spintool.utils.ApiManager;
import com.apps.games.spintool.utils.Constant;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivitySLC0 extends AppCompatActivity implements View.OnClickListener {

    RecyclerView recyclerView;
    ArrayList<CoinModel> arrayList;
    LinearLayout linearLayout;
    TextView bannerTitle;
    /**
     * These start as empty strings so that the "enable" check in stSetData still works when the
     * banner object is missing or fails to parse. The banner is then hidden.
     */
    String bannersId = "", bannersTitle = "", bannersStatus = "";
    GoogleInterstitialAds googleInterstitialAds;

    // OnCreate
    // ____________________________________________________________________________________________
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coin);

        linearLayout = findViewById(R.id.bannerViewLayout);
        recyclerView = findViewById(R.id.dataRecyclerView);

        // The activity itself handles the banner click, and onClick filters on the view id.
        linearLayout.setOnClickListener(this);

        // Results come back through the two ResponseHandler callbacks below, which either parse
        // the body or replace the layout.
        stCallApi();

        googleInterstitialAds = new GoogleInterstitialAds(this);
        // Reads the static prefConfig of ActivitySLW0, which must already be set when this
        // activity is created.
        if (ActivitySLW0.prefConfig.stAppAds()) {
            googleInterstitialAds.showAd();
        }

    }
    // ____________________________________________________________________________________________


    // Call API
    // ____________________________________________________________________________________________
    private void stCallApi() {

        ApiManager.ApiManager_2.stGetCoin(this, new ApiManager.ResponseHandler() {
            @Override
            public void response(String response) {
                // An empty body is handled like a failure: setContentView swaps in the response
                // layout in place of the list screen.
                if (!response.equals("")) {
                    stSetData(response);
                } else {
                    setContentView(R.layout.response);
                }
            }

            @Override
            public void failure(VolleyError error) {
                setContentView(R.layout.response);
            }
        });
    }
    // ____________________________________________________________________________________________


    // Response Data
    // ____________________________________________________________________________________________
    private void stSetData(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);

            // A missing "data" key throws before arrayList exists, and stSetData then falls back
            // to the response layout below.
            JSONArray jsonArray = jsonObject.getJSONArray("data");
            arrayList = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                // All eleven keys are read with getString. A missing key throws and stops the
                // loop, which keeps the items already added and skips the banner parse.
                String getStCoinCmId = object.getString("cm_id");
                String getStCoinCmTitle = object.getString("cm_title");
                String getStCoinCmDescription = object.getString("cm_description");
                String getStCoinCmAppSlug = object.getString("cm_app_slug");
                String getStCoinCmAppUrl = object.getString("cm_app_url");
                String getStCoinCmAppWeb = object.getString("cm_app_web");
                String getStCoinCmWebSlug = object.getString("cm_web_slug");
                String getStCoinCmDate = object.getString("cm_date");
                String getStCoinCmTime = object.getString("cm_time");
                String getStCoinCmStatus = object.getString("cm_status");
                String getStCoinAppStatus = object.getString("app_status");

                arrayList.add(new CoinModel(getStCoinCmId, getStCoinCmTitle, getStCoinCmDescription, getStCoinCmAppSlug, getStCoinCmAppUrl, getStCoinCmAppWeb, getStCoinCmWebSlug, getStCoinCmDate, getStCoinCmTime, getStCoinCmStatus, getStCoinAppStatus));
            }

            // Parsed after the list, so a missing or malformed banner still leaves a complete
            // list. The banner fields then keep their previous values, which are empty strings on
            // the first call.
            JSONObject banner = jsonObject.getJSONObject("banner");
            bannersId = banner.getString("banner_id");
            bannersTitle = banner.getString("banner_title");
            bannersStatus = banner.getString("banner_status");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // arrayList is null only when parsing failed before it was created; an empty "data" array
        // still sets an adapter with no rows.
        if (arrayList != null) {
            stSetAdapter();
        } else {
            setContentView(R.layout.response);
        }

        // Only the exact string "enable" shows the banner; any other value, including the empty
        // default, hides it. bannerTitle is looked up only here, just before it is filled.
        if (bannersStatus.equals("enable")) {
            linearLayout.setVisibility(View.VISIBLE);
            bannerTitle = findViewById(R.id.bannerTitle);
            bannerTitle.setText(bannersTitle);
        } else {
            linearLayout.setVisibility(View.GONE);
        }

    }
    // ____________________________________________________________________________________________


    // Set Adapter
    // ____________________________________________________________________________________________
    private void stSetAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Each call builds a new adapter, so a repeated stSetData replaces the previous rows
        // rather than adding to them.
        CoinAdapter coinAdapter = new CoinAdapter(this);
        recyclerView.setAdapter(coinAdapter);
        coinAdapter.addAll(arrayList);

    }
    // ____________________________________________________________________________________________


    // Data Adapter
    // ____________________________________________________________________________________________
    private class CoinAdapter extends RecyclerView.Adapter<CoinAdapter.ViewHolder> {

        Context context;
        /**
         * The adapter's own rows, filled only through addAll; every position in the bind and click
         * code indexes this list, not the activity's arrayList.
         */
        ArrayList<CoinModel> coinArray = new ArrayList<>();

        public CoinAdapter(Context context) {
            this.context = context;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.coin_item, parent, false));
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {

            holder.coinTitle.setText(coinArray.get(position).getStCoinCmTitle());
            holder.coinTime.setText(coinArray.get(position).getStCoinCmTime());

            // The date header is shown only where the date changes from the previous item
            if (position == 0) {

                // The first row always gets a header, because there is no previous item to compare
                // with.
                holder.dateView.setVisibility(View.VISIBLE);
                holder.dateText.setText(coinArray.get(position).getStCoinCmDate());

            } else {

                // Example: dates "D1", "D2", "D2" show headers at 0 and 1 only. Hidden headers are
                // not given new text, so a recycled row may keep old text that is never visible.
                if (coinArray.get(position).getStCoinCmDate().equals(coinArray.get(position - 1).getStCoinCmDate())) {
                    holder.dateView.setVisibility(View.GONE);
                } else {
                    holder.dateView.setVisibility(View.VISIBLE);
                    holder.dateText.setText(coinArray.get(position).getStCoinCmDate());
                }

            }

            // The click captures this bind's position and forwards all eleven fields of that item
            // to ActivitySLCI under the Constant keys.
            holder.coinButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(context, ActivitySLCI.class);
                    intent.putExtra(Constant.stDataId, coinArray.get(position).getStCoinCmID());
                    intent.putExtra(Constant.stDataTitle, coinArray.get(position).getStCoinCmTitle());
                    intent.putExtra(Constant.stDataDescription, coinArray.get(position).getStCoinCmDescription());
                    intent.putExtra(Constant.stDataAppSlug, coinArray.get(position).getStCoinCmAppSlug());
                    intent.putExtra(Constant.stDataAppUrl, coinArray.get(position).getStCoinCmAppUrl());
                    intent.putExtra(Constant.stDataAppWeb, coinArray.get(position).getStCoinCmAppWeb());
                    intent.putExtra(Constant.stDataWebSlug, coinArray.get(position).getStCoinCmWebSlug());
                    intent.putExtra(Constant.stDataDate, coinArray.get(position).getStCoinCmDate());
                    intent.putExtra(Constant.stDataTime, coinArray.get(position).getStCoinCmTime());
                    intent.putExtra(Constant.stDataStatus, coinArray.get(position).getStCoinCmStatus());
                    intent.putExtra(Constant.stDataAppStatus, coinArray.get(position).getStCoinAppStatus());
                    startActivity(intent);

                }
            });

        }

        @Override
        public int getItemCount() {
            return coinArray.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            TextView coinTitle;
            TextView coinTime;
            TextView dateText;
            LinearLayout dateView;
            LinearLayout coinButton;

            public ViewHolder(View view) {
                super(view);

                coinTitle = view.findViewById(R.id.coinTitle);
                coinTime = view.findViewById(R.id.coinTime);
                dateView = view.findViewById(R.id.dateView);
                dateText = view.findViewById(R.id.dateText);
                coinButton = view.findViewById(R.id.coinButton);

            }
        }

        /**
         * Clears before copying, so each call replaces the rows, and notifyDataSetChanged rebinds
         * all of them.
         */
        public void addAll(ArrayList<CoinModel> coins) {
            coinArray.clear();
            coinArray.addAll(coins);
            notifyDataSetChanged();
        }

    }
    // ____________________________________________________________________________________________


    // OnClick
    // ____________________________________________________________________________________________
    @Override
    public void onClick(View v) {

        // Opens ActivitySLSS when the banner layout is tapped; clicks from any other view passed
        // to this listener do nothing.
        if (v.getId() == R.id.bannerViewLayout) {
            Intent intent = new Intent(this, ActivitySLSS.class);
            startActivity(intent);
        }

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
