/*
 * Builds a one-list screen at startup and then fetches the article feed as a JSON array through
 * the shared Volley queue from AppController. Each array element becomes an Articles object in
 * articleList. articleList is the same list object handed to ArticleListAdapter, so the response
 * callback only appends to it and then calls notifyDataSetChanged to make the list redraw. A
 * failed request is only logged, and the list stays empty.
 */
package com.zenbelix.cmsnow;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.zenbelix.cmsinforum.BuildConfig;
import com.zenbelix.cmsnow.adapter.ArticleListAdapter;
import com.zenbelix.cmsnow.app.AppController;
import com.zenbelix.cmsnow.model.Articles;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** The launcher screen: lists the articles of this property's CMS feed. */
public class MainActivity extends Activity {

    private static final String TAG = "MainActivity";

    /**
     * Shared by reference with the adapter and only appended to in this class, so rows keep the
     * feed's order.
     */
    private final List<Articles> articleList = new ArrayList<Articles>();
    private ArticleListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listView = new ListView(this);
        setContentView(listView);
        adapter = new ArticleListAdapter(this, articleList);
        listView.setAdapter(adapter);

        String url = "http://" + BuildConfig.app_base_url + "/articles?property_id="
                + BuildConfig.property_id;
        AppController.getInstance().getRequestQueue().add(new JsonArrayRequest(url,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        try {
                            for (int i = 0; i < response.length(); i++) {
                                // getJSONObject throws if an element is not an object, and the
                                // catch then ends the loop, so articles added before that element
                                // are kept.
                                JSONObject obj = response.getJSONObject(i);
                                Articles article = new Articles();
                                // optString and optInt give an empty string or 0 for a missing key
                                // instead of throwing, so a sparse element still becomes an
                                // article.
                                article.setHeadline(obj.optString("headline"));
                                article.setDate(obj.optString("date"));
                                article.setUrl(obj.optString("url"));
                                article.setImages(obj.optString("images"));
                                article.setWideImages(obj.optString("wideimages"));
                                article.setBrief(obj.optString("brief"));
                                article.setArticleId(obj.optInt("article_id"));
                                article.setTags(obj.optString("tags"));
                                articleList.add(article);
                            }
                        } catch (JSONException e) {
                            Log.e(TAG, "Bad feed", e);
                        }
                        // Runs after the catch as well, so articles parsed before a bad element
                        // are still shown.
                        adapter.notifyDataSetChanged();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e(TAG, "Feed request failed", error);
                    }
                }));
    }
}
