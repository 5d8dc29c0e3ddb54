/*
 * Builds the daily notification. The constructor makes sure a high-importance channel exists on
 * API 26 and above, and getManager caches the system NotificationManager. getChannelNotification
 * returns a builder whose title carries the next ayat number in Arabic-Indic digits and whose tap
 * opens ayaShow with that number. The number comes from the indexRead value in the preferences
 * file AppData.MY_PREFS_NAME.
 */
package com.pelrevo.stop;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.Build;

public class NotificationHelper extends ContextWrapper {
    private NotificationManager mManager;
    /**
     * The channel ID must match between createChannel and the API 26 builder, since a notification
     * posted to a channel that does not exist is not shown.
     */
    public static final String channelID = "channelID";
    public static final String channelName = "Channel Name";
    Context  mainbase;
    public NotificationHelper(Context base) {
        super(base);
        mainbase=base;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            createChannel();
    }
    /**
     * Maps each ASCII digit to its Arabic-Indic form one character at a time, so "12" becomes
     * "١٢"; other characters pass through unchanged.
     */
    public String convertNumber(String source)
    {
        return source.replace('1','١').replace('2','٢').replace('3','٣').replace('4','٤').replace('5',
                '٥').replace('6','٦').
                replace('7','٧').replace('8','٨').replace('9','٩').replace('0','٠');
    }
    @TargetApi(Build.VERSION_CODES.O)
    private void createChannel() {

        // Creating a channel whose ID already exists does not add a second one, so each
        // construction can call this; the importance of an existing channel cannot be raised from
        // code afterwards.
        NotificationChannel channel = new NotificationChannel(channelID, channelName, NotificationManager.IMPORTANCE_HIGH);

        getManager().createNotificationChannel(channel);

    }
    public NotificationManager getManager() {

        // Looked up once, then reused for later calls on this instance.
        if (mManager == null) {

            mManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        }
        return mManager;

    }
    public Notification.Builder getChannelNotification() {
        int ayaIndex=0;
        SharedPreferences prefs = getSharedPreferences(AppData.MY_PREFS_NAME, MODE_PRIVATE);
        // With no saved "indexRead" the value is 0, so the first notification carries index 1.
        ayaIndex = prefs.getInt("indexRead", 0) + 1;

        Intent intent = new Intent(mainbase, ayaShow.class);
        intent.putExtra("fromNotification",ayaIndex);

        // The fixed request code 34440 with FLAG_UPDATE_CURRENT means each new notification reuses
        // one PendingIntent and replaces its fromNotification extra with the latest number.
        PendingIntent contentIntent = PendingIntent.getActivity(
               this,34440, intent,PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);


        Resources res = getResources();
        // From API 26 on, sound and importance come from the channel, which was created with
        // IMPORTANCE_HIGH. Only the older builder sets them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        return new Notification.Builder(getApplicationContext(),channelID)
                .setContentTitle("آية استوقفتني " + convertNumber("" + ayaIndex))
                .setContentText("من فضلك قم بالضغط على التنبيه حتى تظهر لك الآية")
                .setLargeIcon(BitmapFactory.decodeResource(res, R.drawable.ic_launcher))
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentIntent(contentIntent)
                .setAutoCancel(true);
        else
            return new Notification.Builder(getApplicationContext())
                    .setContentTitle("آية استوقفتني " + convertNumber("" + ayaIndex))
                    .setContentText("من فضلك قم بالضغط على التنبيه حتى تظهر لك الآية")
                    .setLargeIcon(BitmapFactory.decodeResource(res, R.drawable.ic_launcher))
                    .setSmallIcon(R.drawable.ic_launcher)
                    .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                    .setOnlyAlertOnce(true)
                    .setPriority(Notification.PRIORITY_MAX)
                    .setContentIntent(contentIntent)
                    .setAutoCancel(true);




    }
}
