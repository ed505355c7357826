/*
 * Makes the status-bar notifications the app posts and chooses which screen a tap opens.
 */
package com.dornero.vantaiAtrung_shiper.utils;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.dornero.vantaiAtrung_shiper.R;
import com.dornero.vantaiAtrung_shiper.activities.MapsActivity;
import com.dornero.vantaiAtrung_shiper.activities.NotiDetailActivity;

public class CommonUtils {

    /**
     * Builds a notification; id 3 (a notification pushed by the server) opens it in
     * NotiDetailActivity, the others open the home screen.
     */
    public static Notification createNotificationWithMsg(Context context, String title, String text, int id) {
        Intent intent;
        if (id == 3) {
            intent = new Intent(context, NotiDetailActivity.class);
            intent.putExtra("true_false", true);
        } else {
            intent = new Intent(context, MapsActivity.class);
        }
        // The context may be a service or the application rather than an activity, and starting an
        // activity from such a context needs a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // id doubles as the request code, so each id keeps its own PendingIntent, and
        // FLAG_UPDATE_CURRENT replaces the extras of an earlier one with the same id.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        return new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.anh)
                .setContentTitle(title)
                .setContentText(text)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .build();
    }
}
