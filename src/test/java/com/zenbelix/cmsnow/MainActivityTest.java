/*
 * Robolectric tests that run the real launcher activity against a local server serving the sample
 * CMS folder, then check what the rows show and what a tap does. serveSample gives each test a
 * fresh CmsServer, which also points the JVM's HTTP proxy at itself, and stopServer shuts it down
 * afterwards. The static helpers launch, text and lastScreenView are shared with Start and
 * NotificationReceiverTest; lastScreenView reads the newest line logged under the Analytics tag.
 */
package com.zenbelix.cmsnow;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.zenbelix.cmsinforum.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import cms.CmsServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The feed request's path is /articles and CmsServer ignores the query, so this folder's
     * articles file is the feed.
     */
    static final String SAMPLE = "stubs/cms/sample";
    private HttpServer server;

    @Before
    public void serveSample() throws Exception {
        server = CmsServer.start(new File(SAMPLE));
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** Starts the app's launcher activity as Android does and waits until its list shows rows. */
    static ListView launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Resolves the launcher activity from the manifest instead of naming MainActivity, so the
        // test starts whatever activity the manifest declares.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup runs create, start and resume, so onCreate has already queued the feed request.
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent()
                .getClassName()).asSubclass(Activity.class), intent).setup().get();
        // The list is the content frame's only child because MainActivity passes it straight to
        // setContentView.
        ListView list = (ListView) ((ViewGroup) activity.findViewById(android.R.id.content))
                .getChildAt(0);
        // The response arrives on a Volley worker thread, so each round sleeps and then drains the
        // main looper to run the delivered callback. After 200 rounds of 50 ms, about 10 seconds,
        // it returns the list even if it is still empty.
        for (int i = 0; i < 200 && list.getChildCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return list;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static String lastScreenView() {
        List<ShadowLog.LogItem> hits = ShadowLog.getLogsForTag("Analytics");
        // Throws if nothing was logged under that tag, since index -1 is out of range.
        return hits.get(hits.size() - 1).msg;
    }

    @Test
    public void listShowsFeedAndHidesMissingImage() throws Exception {
        ListView list = launch();
        assertEquals(3, list.getChildCount());
        View row = list.getChildAt(0);
        assertEquals("Council approves harbour bridge", text(row, R.id.headline));
        assertEquals("2026-12-14", text(row, R.id.date));
        assertEquals(View.VISIBLE, row.findViewById(R.id.image).getVisibility());
        assertEquals("Library extends its hours", text(list.getChildAt(1), R.id.headline));
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.image).getVisibility());
    }

    @Test
    public void tapViewsArticleAndSendsScreenViewByImages() throws Exception {
        ListView list = launch();
        assertTap(list, 0, "http://news.example/a/301", "Article Webview with Photo");
        assertTap(list, 1, "http://news.example/a/302", "Article Webview");

        // Swaps in a one-article feed whose images value is NOTIFICATION; the test expects a
        // photo, no photo and this value to give three different screen names.
        File folder = new File("target/notification");
        folder.mkdirs();
        Files.write(new File(folder, "articles").toPath(),
                "[{\"url\": \"http://news.example/p\", \"images\": \"NOTIFICATION\"}]".getBytes());
        // The old server is stopped first; the new start repoints the proxy properties at its own
        // port, and stopServer later stops this new server.
        server.stop(0);
        server = CmsServer.start(folder);
        assertTap(launch(), 0, "http://news.example/p", "Article Webview from Notification");
    }

    private static void assertTap(ListView list, int position, String url, String screenName) {
        list.getChildAt(position).performClick();
        Intent view = shadowOf((Activity) list.getContext()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(url, view.getDataString());
        // Requires the flags to be exactly FLAG_ACTIVITY_NEW_TASK, not merely to include it.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, view.getFlags());
        // The tid part is the ga_trackingId resource as the Tracker logs it.
        assertEquals("screenview tid=UA-00000000-1 cd=" + screenName, lastScreenView());
    }

    @Test
    @Config(qualifiers = "xlarge")
    public void xlargeRowShowsBriefInFourLinesBesideImageAndTwoWithout() throws Exception {
        ListView list = launch();
        TextView brief = list.getChildAt(0).findViewById(R.id.brief);
        assertEquals("The bridge will link the old town with the ferry terminal.", brief.getText());
        assertEquals(4, brief.getMaxLines());
        assertEquals(2, ((TextView) list.getChildAt(1).findViewById(R.id.brief)).getMaxLines());
    }
}
