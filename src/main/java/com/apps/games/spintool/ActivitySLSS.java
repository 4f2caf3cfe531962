/*
 * Fetches a list of social links from the server and shows them in a RecyclerView, each row
 * opening its link when tapped. onCreate wires the banner and calls stCallApi. The response
 * handler passes a non-empty body to stSetData, which parses it into arrayList and hands that list
 * to a SocialAdapter through addAll. An empty body, a failed request or a body without a "social"
 * array replaces the whole screen with R.layout.response, which drops the list and banner views.
 */
package com.apps.games.spintool;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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
import com.apps.games.spintool.model.SocialModel;
import com.apps.games.spintool.utils.ApiManager;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivitySLSS extends AppCompatActivity implements View.OnClickListener {

    /**
     * Filled only by stSetData. It stays null until a "social" array is found, and stSetData's
     * null check relies on that.
     */
    RecyclerView recyclerView;
    LinearLayout linearLayout;
    ArrayList<SocialModel> arrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_social);

        linearLayout = findViewById(R.id.bannerViewLayout);
        recyclerView = findViewById(R.id.dataRecyclerView);
        // The activity itself handles the banner click, in onClick below.
        linearLayout.setOnClickListener(this);

        stCallApi();
    }
    private void stCallApi() {
        ApiManager.ApiManager_2.stGetSocial(ActivitySLSS.this, new ApiManager.ResponseHandler() {
            @Override
            public void response(String response) {
                // Only an exactly empty body counts as no data. Any other text goes to stSetData,
                // where text that is not JSON also leads to the fallback layout, because parsing
                // fails before arrayList is created.
                if (!response.equals("")) {
                    stSetData(response);

                } else {
                    setContentView(R.layout.response);
                }
            }

            @Override
            public void failure(VolleyError volleyError) {
                setContentView(R.layout.response);
            }
        });
    }
    /**
     * Creates a new adapter on each call and gives it a copy of arrayList through addAll, so later
     * changes to arrayList do not reach it.
     */
    private void stSetAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        SocialAdapter socialAdapter = new SocialAdapter(this);

        recyclerView.setAdapter(socialAdapter);
        socialAdapter.addAll(arrayList);
    }
    /**
     * Expects {"social":[{social_title, social_description, social_link, social_button}, ...]}.
     * getString throws on a missing key, which stops the loop, but items parsed before it are
     * still shown. If "social" itself is missing, arrayList is never created and the response
     * layout replaces the screen.
     */
    private void stSetData(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONArray jsonArray = jsonObject.getJSONArray("social");

            arrayList = new ArrayList<>();

            // For example, with an array of three items where the second lacks "social_button",
            // only the first item is shown. The exception ends the loop, but arrayList is already
            // non-null.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);

                String stSocialTitle = object.getString("social_title");
                String stSocialDescription = object.getString("social_description");
                String stSocialLink = object.getString("social_link");
                String stSocialButton = object.getString("social_button");

                arrayList.add(new SocialModel(stSocialTitle, stSocialDescription, stSocialLink, stSocialButton));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (arrayList != null) {
            stSetAdapter();
        } else {
            setContentView(R.layout.response);
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Starts a new instance of this same activity on top of the current one, and the new
            // instance makes its own API call.
            case R.id.bannerViewLayout:
                startActivity(new Intent(ActivitySLSS.this, ActivitySLSS.class));
                break;
        }
    }

    /**
     * Keeps its own list, separate from the activity's arrayList. getItemCount and
     * onBindViewHolder both read that copy, which changes only through addAll.
     */
    private class SocialAdapter extends RecyclerView.Adapter<SocialAdapter.ViewHolder> {

        ArrayList<SocialModel> socialArray = new ArrayList<>();
        Context context;

        public SocialAdapter(Context context) {
            this.context = context;
        }

        @NotNull
        @Override
        public ViewHolder onCreateViewHolder(@NotNull ViewGroup viewGroup, int i) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            return new ViewHolder(layoutInflater.inflate(R.layout.social_item, viewGroup, false));
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NotNull SocialAdapter.ViewHolder viewHolder, final int i) {

            // Row i maps to socialArray index i. Each bind sets a new click listener, replacing
            // the one left from the row this holder showed before.
            final SocialModel socialModel = socialArray.get(i);
            viewHolder.socialTitle.setText(socialArray.get(i).getStSocialTitle());
            viewHolder.socialDescription.setText(socialArray.get(i).getStSocialDescription());
            viewHolder.socialButton.setText(socialArray.get(i).getStSocialButton());

            final String socialLink = socialModel.getStSocialLink();
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Uri uri = Uri.parse(socialLink);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    // The link opens only if some activity resolves it; otherwise the tap does
                    // nothing and shows no message.
                    boolean isIntentSafe = getPackageManager().queryIntentActivities(intent, 0).size() > 0;
                    if (isIntentSafe) {
                        startActivity(intent);
                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            return socialArray.size();
        }

        /**
         * Clears before copying, so repeated calls replace the list rather than append to it;
         * notifyDataSetChanged then redraws every row.
         */
        public void addAll(ArrayList<SocialModel> socialArray) {
            this.socialArray.clear();
            this.socialArray.addAll(socialArray);
            notifyDataSetChanged();
        }

        /**
         * Looks up the three text views once per inflated row, so binding does not search the view
         * tree again.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView socialTitle, socialDescription, socialButton;

            public ViewHolder(@NotNull View itemView) {
                super(itemView);

                socialTitle = itemView.findViewById(R.id.socialTitle);
                socialDescription = itemView.findViewById(R.id.socialDescription);
                socialButton = itemView.findViewById(R.id.socialButton);
            }
        }
    }
}
