/*
 * Loads blog entries from the bundled data.json asset and shows them in a vertical RecyclerView,
 * with a date header above each new date. Tapping an entry opens ActivitySLBI with that entry's
 * fields as Intent extras. onCreate calls stLoadJsonFromAsset through stSetData, which turns the
 * "data" array into BlogModel objects in arrayList. stSetAdapter then hands that list to the inner
 * BlogAdapter, which keeps its own copy. An interstitial ad is shown afterwards when the shared
 * ActivitySLW0.prefConfig allows it.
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

import com.apps.games.spintool.ads.GoogleInterstitialAds;
import com.apps.games.spintool.model.BlogModel;
import com.apps.games.spintool.utils.Constant;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivitySLB0 extends AppCompatActivity {

    RecyclerView recyclerView;
    /**
     * Filled by stSetData. It stays null when parsing fails before the list is created, and
     * stSetData uses that to skip building the adapter.
     */
    ArrayList<BlogModel> arrayList;

    GoogleInterstitialAds googleInterstitialAds;

    // OnCreate
    // ____________________________________________________________________________________________
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blog);

        recyclerView = findViewById(R.id.dataRecyclerView);

        // Parses and binds the list synchronously in onCreate; recyclerView must already be looked
        // up, because stSetAdapter uses it.
        stSetData();

        googleInterstitialAds = new GoogleInterstitialAds(this);
        // Reads the static prefConfig of ActivitySLW0, so that field must be set before this
        // activity is created or this call throws NullPointerException.
        if (ActivitySLW0.prefConfig.stAppAds()) {
            googleInterstitialAds.showAd();
        }

    }
    // ____________________________________________________________________________________________


    // Response Data
    // ____________________________________________________________________________________________
    private void stSetData() {
        try {
            JSONObject jsonObject = new JSONObject(stLoadJsonFromAsset());
            // A missing or non-array "data" key throws here, before arrayList is created, so the
            // list stays null and no adapter is set.
            JSONArray jsonArray = jsonObject.getJSONArray("data");
            arrayList = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);

                // A missing key in any item throws and ends the loop. arrayList then keeps only
                // the items already added, and those are still shown.
                String getStBlogId = object.getString("blog_id");
                String getStBlogTitle = object.getString("blog_title");
                String getStBlogDescription = object.getString("blog_description");
                String getStBlogDate = object.getString("blog_date");
                String getStBlogTime = object.getString("blog_time");

                arrayList.add(new BlogModel(getStBlogId, getStBlogTitle, getStBlogDescription, getStBlogDate, getStBlogTime));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Null only when the exception came before the list was created; an empty "data" array
        // yields an empty list and an empty RecyclerView.
        if (arrayList != null) {
            stSetAdapter();
        }

    }
    // ____________________________________________________________________________________________


    // Set Adapter
    // ____________________________________________________________________________________________
    private void stSetAdapter() {
        // The RecyclerView cannot lay out or show rows without a layout manager, so a vertical
        // LinearLayoutManager is attached before the adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        BlogAdapter adapter = new BlogAdapter(this);
        recyclerView.setAdapter(adapter);
        // The adapter copies the item references into its own list, so later changes to arrayList
        // do not reach it without another addAll call.
        adapter.addAll(arrayList);

    }
    // ____________________________________________________________________________________________


    // Data Adapter
    // ____________________________________________________________________________________________
    private class BlogAdapter extends RecyclerView.Adapter<BlogAdapter.ViewHolder> {

        Context context;
        /**
         * The adapter's own rows, filled only through addAll; every position in the bind and click
         * code indexes this list, not the activity's arrayList.
         */
        ArrayList<BlogModel> blogArray = new ArrayList<>();

        public BlogAdapter(Context context) {
            this.context = context;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.blog_item, parent, false));
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {

            holder.blogTitle.setText(blogArray.get(position).getStBlogTitle());
            holder.blogTime.setText(blogArray.get(position).getStBlogTime());

            // The date header is shown only where the date changes from the previous item
            if (position == 0) {

                // The first row always gets a header, because there is no previous item to compare
                // with.
                holder.dateView.setVisibility(View.VISIBLE);
                holder.dateText.setText(blogArray.get(position).getStBlogDate());

            } else {

                // Example: dates "D1", "D1", "D2" give a header at 0, none at 1 and one at 2. The
                // header text is set only when it is visible, so a recycled row that hides it
                // keeps old but unseen text.
                if (blogArray.get(position).getStBlogDate().equals(blogArray.get(position - 1).getStBlogDate())) {
                    holder.dateView.setVisibility(View.GONE);
                } else {
                    holder.dateView.setVisibility(View.VISIBLE);
                    holder.dateText.setText(blogArray.get(position).getStBlogDate());
                }

            }


            // The listener captures the position passed to this bind. It forwards that item's five
            // fields under the Constant keys that ActivitySLBI reads back with getStringExtra.
            holder.blogButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(context, ActivitySLBI.class);
                    intent.putExtra(Constant.stDataId, blogArray.get(position).getStBlogID());
                    intent.putExtra(Constant.stDataTitle, blogArray.get(position).getStBlogTitle());
                    intent.putExtra(Constant.stDataDescription, blogArray.get(position).getStBlogDescription());
                    intent.putExtra(Constant.stDataDate, blogArray.get(position).getStBlogDate());
                    intent.putExtra(Constant.stDataTime, blogArray.get(position).getStBlogTime());
                    startActivity(intent);

                }
            });

        }

        @Override
        public int getItemCount() {
            return blogArray.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            TextView blogTitle;
            TextView blogTime;
            TextView dateText;
            LinearLayout dateView;
            LinearLayout blogButton;

            public ViewHolder(View view) {
                super(view);

                blogTitle = view.findViewById(R.id.blogTitle);
                blogTime = view.findViewById(R.id.blogTime);
                dateView = view.findViewById(R.id.dateView);
                dateText = view.findViewById(R.id.dateText);
                blogButton = view.findViewById(R.id.blogButton);

            }
        }

        /**
         * Replaces rather than appends: the old contents are cleared, and notifyDataSetChanged
         * makes the RecyclerView rebind every row.
         */
        public void addAll(ArrayList<BlogModel> blogs) {
            blogArray.clear();
            blogArray.addAll(blogs);
            notifyDataSetChanged();
        }

    }
    // ____________________________________________________________________________________________


    // Other Functions
    // ____________________________________________________________________________________________
    public String stLoadJsonFromAsset() {

        try {
            // Sizes the buffer from available() and fills it with a single read call, then decodes
            // the bytes as UTF-8.
            InputStream is = getAssets().open("data.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();

            return new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            // Callers receive null when the asset cannot be opened or read.
            return null;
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
