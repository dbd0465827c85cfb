/*
 * Robolectric tests that deliver a cloud-messaging RECEIVE broadcast to the app's own package and
 * check the notification it produces, that notification's tap intent and the screen view it logs.
 * push sends one broadcast, drains the main looper so the receiver handles it, and returns the
 * notification posted under id 1.
 */
package com.zenbelix.cmsnow;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class NotificationReceiverTest {

    private static Notification push(String url, String title) {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE")
                .setPackage(app.getPackageName()).putExtra("url", url)
                .putExtra("android-content-title", title)
                .putExtra("android-content-text", "Tap to read"));
        shadowOf(Looper.getMainLooper()).idle();
        ShadowNotificationManager notifications =
                shadowOf(app.getSystemService(NotificationManager.class));
        // Expects exactly one notification after every push, so each later push must replace the
        // one with id 1 rather than add another.
        assertEquals(1, notifications.size());
        return notifications.getNotification(1);
    }

    @Test
    public void pushPostsNotificationOneThatViewsItsUrl() {
        assertEquals("First", shadowOf(push("http://news.example/1", "First")).getContentTitle());
        // Reuses MainActivityTest's helper, which reads the newest Analytics log line.
        assertEquals("screenview tid=UA-00000000-1 cd=Article Webview from Notification",
                MainActivityTest.lastScreenView());

        Notification notification = push("http://news.example/2", "Second");
        assertEquals("Second", shadowOf(notification).getContentTitle());
        assertEquals("Tap to read", shadowOf(notification).getContentText());
        // Unwraps the notification's PendingIntent to the Intent it would start when tapped.
        Intent view = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://news.example/2", view.getDataString());
        // A push without a url must still post a notification carrying its title.
        assertEquals("No url", shadowOf(push(null, "No url")).getContentTitle());
    }
}
