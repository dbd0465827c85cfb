/*
 * Handles an incoming Backendless push message by logging an analytics screen view and then
 * posting a system notification. Its title, text and link come from the intent extras
 * "android-content-title", "android-content-text" and "url". Tapping the notification fires an
 * ACTION_VIEW intent for that URL.
 */
package com.zenbelix.cmsnow;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.backendless.push.BackendlessBroadcastReceiver;
import com.zenbelix.cmsinforum.R;
import com.zenbelix.cmsnow.app.AppController;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class NotificationReceiver extends BackendlessBroadcastReceiver {

	   private static final String TAG = "NotificationReceiver";

    @Override
    public boolean onMessage(Context context, Intent intent) {

       // Any of these extras may be null; the code handles null only for the URL.
       String notificationURL = intent.getStringExtra("url");
       String notificationTitle = intent.getStringExtra("android-content-title");
       String notificationContent = intent.getStringExtra("android-content-text");


        // The screen view is sent when the message arrives, not when the user taps the
        // notification.
        Tracker t = AppController.getInstance().getTracker(AppController.TrackerName.APP_TRACKER);

        t.setScreenName("Article Webview from Notification");

        t.send(new HitBuilders.AppViewBuilder().build());

         NotificationManager notificationManager =  (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        // With no "url" extra, the intent carries no data URI.
        Intent notificationIntent = new Intent(Intent.ACTION_VIEW,
                notificationURL == null ? null : Uri.parse(notificationURL));
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, 0);


        NotificationCompat.Builder notification  = new NotificationCompat.Builder(context)
        .setContentTitle(notificationTitle)
        .setContentText(notificationContent) 
        .setSmallIcon(R.drawable.ic_stat_notification);

        notification.setContentIntent(contentIntent); 
        notification.setAutoCancel(true); 
        // The fixed id 1 means each new message replaces the notification already showing rather
        // than adding another.
        notificationManager.notify(1, notification.build());

        return false;
    }

}
