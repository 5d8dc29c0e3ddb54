/*
 * Handles two kinds of broadcast. With no action, as the daily alarm sends it, it makes sure the
 * ayat and explanation arrays are loaded, since the alarm can start the process without the splash
 * screen, then posts notification 1 built by NotificationHelper. On BOOT_COMPLETED it sets up the
 * 3:30 repeating alarm again with the same rule MainActivity uses.
 */
package com.pelrevo.stop;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.icu.util.Calendar;

public class MyBroadCastReceiver extends BroadcastReceiver {
    int count = 0;

    @Override
        public void onReceive(Context context, Intent intent) {


        String action = intent.getAction();
        // The alarm intent is explicit and carries no action, so a null action marks an alarm
        // delivery.
        if(action==null) {

            if (AppData.Ayats == null) {
                AppData.Ayats = Reader.ReadAyat("ayat.txt", true,context.getApplicationContext()).split("\\*");
            }
            if ( AppData.Explains == null) {
                AppData.Explains = Reader.ReadAyat("stops.txt", true,context.getApplicationContext()).split("\\*");
            }
            NotificationHelper notificationHelper = new NotificationHelper(context);
            Notification.Builder nb = notificationHelper.getChannelNotification();
            // Posting with the fixed ID 1 replaces the previous day's notification if it is still
            // shown.
            notificationHelper.getManager().notify(1, nb.build());
        }
        else {

            if (action.equals("android.intent.action.BOOT_COMPLETED")) {
                // after a reboot the daily alarm has to be scheduled again
                Intent newintent = new Intent(context.getApplicationContext(), MyBroadCastReceiver.class);

//triggering the broadcast. Current notification is 3:30 AM every night.

                PendingIntent pendingIntent = PendingIntent.getBroadcast(context.getApplicationContext(), 1234, newintent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                // Same rule as in MainActivity: today at 3:30 while it is not yet 3:30, otherwise
                // tomorrow.
                int currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);

                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(System.currentTimeMillis());
                calendar.set(Calendar.HOUR_OF_DAY, 3);
                calendar.set(Calendar.MINUTE, 30);
                if (currentHour > 3 || currentHour == 3 && Calendar.getInstance().get(Calendar.MINUTE) >= 30)
                    calendar.add(Calendar.DAY_OF_MONTH, 1);

                AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);


                // The same request code and intent as MainActivity mean this replaces, rather than
                // duplicates, an alarm already set from the app.
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY
                        , pendingIntent);


            }
        }
    }


}
