/*
 * Binds a list of Articles to rows inflated from the list_row layout. The row shows the headline,
 * the date and, when present, an image loaded through the app-wide Volley ImageLoader. On screens
 * whose "screentype" string resource is "XLARGE", the row also shows the brief and uses the wide
 * image. Each row's click listener sends an analytics screen view and then opens the article URL
 * outside the app. The analyticsTag and analyticsViewName fields are shared by all rows, so each
 * bound row or click overwrites them.
 */
package com.zenbelix.cmsnow.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.zenbelix.cmsinforum.R;
import com.zenbelix.cmsnow.app.AppController;
import com.zenbelix.cmsnow.model.Articles;
import com.zenbelix.cmsnow.util.EllipsizingTextView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.List;

public class ArticleListAdapter extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    private List<Articles> articleItems;
    /**
     * Read again in getView if it is null here, so rows can still load images.
     */
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();
    /**
     * Holds the image value of the row bound most recently; only the current getView call uses it.
     */
    private String imageCheck;

    public String analyticsTag;
    public String analyticsViewName;

    private Context context;


    /**
     * Sets only the context, leaving activity and articleItems null, which getCount and getView
     * need; only the two-argument constructor prepares the adapter for display.
     */
    public ArticleListAdapter(Context context) {
        this.context=context;
    }

    public ArticleListAdapter(Activity activity, List<Articles> articleItems) {
        this.activity = activity;
        this.articleItems = articleItems;
    }

    @Override
    public int getCount() {
        return articleItems.size();
    }

    @Override
    public Object getItem(int location) {
        return articleItems.get(location);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids are not stable if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Reuses a recycled row when one is given, so every view set below must be reset for each
        // article.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.list_row, null);

        if (imageLoader == null)
            imageLoader = AppController.getInstance().getImageLoader();

        NetworkImageView image = convertView.findViewById(R.id.image);
        TextView headline = convertView.findViewById(R.id.headline);

        TextView date = convertView.findViewById(R.id.date);

        // getting article data for the row
        final Articles article = articleItems.get(position);

        // This is null when Articles.setImages received an empty string, so an empty image value
        // hides the image view.
        imageCheck = article.getImages();

        String screenType = activity.getResources().getString(R.string.screentype);

	     	 /*Check to see what screen type we are using */
        if (screenType != null && screenType.equals("XLARGE")){

	        image.setDefaultImageResId(R.drawable.ic_placeholder_wide);

            EllipsizingTextView brief = convertView.findViewById(R.id.brief);

            brief.setText(article.getBrief());

            // Visibility depends on the narrow image, even though the wide image URL is the one
            // loaded.
            if (imageCheck != null) {
                image.setVisibility(View.VISIBLE);
                image.setImageUrl(article.getWideImages(), imageLoader);

                // Giving the brief 4 lines with an image and 2 without keeps the two row kinds
                // balanced in height.
                brief.setMaxLines(4);

                analyticsTag = "IMAGE";

            } else {
                image.setVisibility(View.GONE);

                analyticsTag = null;
                brief.setMaxLines(2);
            }
        } else{

	        image.setDefaultImageResId(R.drawable.ic_placeholder);

            if (imageCheck != null) {
                image.setVisibility(View.VISIBLE);
                image.setImageUrl(article.getImages(), imageLoader);

                	analyticsTag = "IMAGE";

            } else {
                image.setVisibility(View.GONE);
                analyticsTag = null;
            }
        }

        Log.d("analyticsTag","headline:"+article.getHeadline()+" | analyticsTag: "+analyticsTag);

        // title
        headline.setText(article.getHeadline());

        // date
        date.setText(article.getDate());


        // The listener captures this row's article through the final local, so a recycled view
        // gets a new listener bound to its new article.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Open the article in an external browser

                analyticsTag = article.getImages();

                if (analyticsTag != null) {
                     if (analyticsTag.equals("NOTIFICATION")) {
                        analyticsViewName = "Article Webview from Notification";
                    } else {
                        analyticsViewName =  "Article Webview with Photo";
                    }
                } else {
                    analyticsViewName = "Article Webview";
                }
                
                Log.d("analytics","screen name: "+analyticsViewName);

                // Get the Google Analytics tracker
                Tracker t = ((AppController) activity.getApplication()).getTracker(AppController.TrackerName.APP_TRACKER);

                // Set screen name.
                t.setScreenName(analyticsViewName);
                // Send a screen view.
                t.send(new HitBuilders.AppViewBuilder().build());

                Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(article.getUrl()));
                // Opens the URL in a new task so the viewer runs apart from this activity's task.
                browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(browserIntent);
                System.out.println("Click" + article.getUrl());
            }
        };

        convertView.setOnClickListener(clickListener);


        return convertView;
    }


}
