/*
 * Runs as a Robolectric test so the app can be started on the JVM. It serves the folder named by
 * the cms.folder system property, or the sample folder when that property is unset. It then
 * launches the app through MainActivityTest's launch and prints one line per row with the
 * headline, the date and whether the image is shown.
 */
package com.zenbelix.cmsnow;

import static com.zenbelix.cmsnow.MainActivityTest.*;

import android.view.View;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;
import com.zenbelix.cmsinforum.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import cms.CmsServer;

/** The app's start, not a test: serves cms.folder, launches the app and prints its rows. */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        HttpServer server = CmsServer.start(new File(System.getProperty("cms.folder", SAMPLE)));
        ListView list = launch();
        // Prints nothing if no row appeared within launch's wait.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            System.out.println(text(row, R.id.headline) + " | " + text(row, R.id.date) + " | image "
                    + (row.findViewById(R.id.image).getVisibility() == View.VISIBLE ? "shown" : "hidden"));
        }
        server.stop(0);
    }
}
