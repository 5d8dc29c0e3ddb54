/*
 * Home screen: on each creation it schedules the daily 3:30 alarm that drives MyBroadCastReceiver,
 * builds a list of three fixed entries followed by one row per loaded ayat, and opens a different
 * activity per row. It reads AppData.Ayats, so SplashActivity or the receiver must have filled it
 * before this runs. It then asks to be exempted from battery optimization and, where not yet
 * granted, for the notification permission.
 */
package com.pelrevo.stop;

import static android.Manifest.permission.POST_NOTIFICATIONS;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.Calendar;

public class MainActivity extends Activity {
    PendingIntent pendingIntent;
    AlarmManager alarmManager ;
    String[] ayats;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
     Intent intent = new Intent(this, MyBroadCastReceiver.class);

//triggering the broadcast. Current notification is 3:30 AM every night.
      int currentHour=  Calendar.getInstance().get(Calendar.HOUR_OF_DAY);

     // Request code 1234 and the explicit receiver intent match those used in MyBroadCastReceiver
     // after boot, so each call yields the same PendingIntent and setRepeating replaces the
     // earlier alarm instead of adding another.
     PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 1234, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT );
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.HOUR_OF_DAY, 3);
        calendar.set(Calendar.MINUTE, 30);
        // Before 3:30 the first alarm stays at today's 3:30; from 3:30 on it moves to
        // tomorrow. For example, at 22:00 the first alarm fires at 3:30 the next day and then
        // every 24 hours.
        if(currentHour>3 || currentHour==3 && Calendar.getInstance().get(Calendar.MINUTE)>=30)
        calendar.add(Calendar.DAY_OF_MONTH, 1);

        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);


        // RTC_WAKEUP fires on wall-clock time and wakes the device, and INTERVAL_DAY repeats it
        // every 24 hours; from API 19 on, repeating alarms are inexact, so delivery may drift from
        // 3:30.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY
                , pendingIntent);

        // Three fixed rows come first, so with 10 ayats ayatSize is 13 and rows 3 to 12 are
        // labelled 1 to 10 through i-2.
        int ayatSize=3 +AppData.Ayats.length;
        String[]  titles= new String[ayatSize];
        int i=0;
        titles[i]="دليل الاستعمال";
        titles[i+1]="أوراقي العملية";
        titles[i+2]="المفضلة";
        for ( i=3; i < ayatSize;i++)
        titles[i]="آية استوقفتني  " + (i-2);

        ListView list = findViewById(R.id.months_list);
        MyListAdapter adapter = new MyListAdapter(this, titles,R.layout.mylist);
        list.setAdapter(adapter);

        list.setItemsCanFocus(false);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                // Rows from 3 on map back to ayat indices by subtracting the three fixed rows, so
                // row 3 opens index 0.
                if(position>2) {
                    Intent intent = new Intent(getApplicationContext(), ayaShow.class);
                    intent.putExtra("position", position - 3);
                    startActivity(intent);
                }
                else
                    {
                    if(position==0) {
                        Intent intent = new Intent(getApplicationContext(), InfoActicity.class);
                        startActivity(intent);
                    }
                    else  if(position==1)
                        {
                            Intent intent = new Intent(getApplicationContext(), allpaper.class);
                            startActivity(intent);
                    }
                    else  if(position==2)
                    {
                        Intent intent = new Intent(getApplicationContext(), favourite.class);
                        startActivity(intent);
                    }

                }
            }
        });

        ignoreBatteryOptimization();

        try {
            // Any exception here means no permission prompt is shown.
            if (ContextCompat.checkSelfPermission(
                    this, POST_NOTIFICATIONS) == PackageManager.PERMISSION_DENIED) {
                // Request code 1 identifies this request in the permission result callback.
                ActivityCompat.requestPermissions(this,
                        new String[]{POST_NOTIFICATIONS}, 1);
            }
        }catch (Exception ex)
        {

        }
    }
    /**
     * On API 23 and above, opens the system dialog asking to exempt the app from battery
     * optimization, which can otherwise delay the alarm; once the app is exempt, nothing is shown.
     */
    private void ignoreBatteryOptimization() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent intent = new Intent();
            String packageName = getPackageName();
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            if (pm != null && !pm.isIgnoringBatteryOptimizations(packageName)) {
                intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                intent.setData(Uri.parse("package:" + packageName));
                startActivity(intent);
            }
        }

    }
}
