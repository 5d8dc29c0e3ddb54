/*
 * Tests the broadcast receivers: the nightly alarm posting a notification for the next verse, and
 * the boot broadcast rescheduling the daily alarm. notifyAndTap clears the loaded texts in
 * AppData, sets indexRead, fires the receiver and builds the verse screen from the notification's
 * tap intent. bootAt fakes the clock and reads back the one scheduled alarm.
 */
package com.pelrevo.stop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReceiverTest {
    Application app = RuntimeEnvironment.getApplication();
    SharedPreferences prefs = app.getSharedPreferences(AppData.MY_PREFS_NAME, 0);

    /** Fires the app's own alarm with the texts not loaded, then taps the notification. */
    String notifyAndTap(int indexRead) {
        AppData.Ayats = null;
        AppData.Explains = null;
        prefs.edit().putInt("indexRead", indexRead).commit();
        app.sendBroadcast(new Intent(app, MyBroadCastReceiver.class));
        // Robolectric delivers the broadcast only when the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1);
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        ayaShow verse = Robolectric.buildActivity(ayaShow.class, tap).setup().get();
        return notification.extras.getString(Notification.EXTRA_TITLE) + " / "
                + ((TextView) verse.findViewById(R.id.txtAyaIndex)).getText();
    }

    @Test
    public void nightlyNotificationBringsNextVerseAndWrapsAfterLast() {
        // indexRead 2 gives a notification and a verse screen both numbered 3, and the index
        // becomes 3; indexRead 5 titles the notification 6, but the tap opens verse 1 and the
        // index wraps to 0.
        assertEquals("آية استوقفتني ٣ / آية استوقفتني  3", notifyAndTap(2));
        assertEquals(3, prefs.getInt("indexRead", -1));
        assertEquals("آية استوقفتني ٦ / آية استوقفتني  1", notifyAndTap(5));
        assertEquals(0, prefs.getInt("indexRead", -1));
    }

    /** Boots at the given hour of today and returns in how many days from today the first alarm comes at 3:30. */
    int bootAt(int hour) {
        Calendar now = Calendar.getInstance();
        now.set(Calendar.HOUR_OF_DAY, hour);
        SystemClock.setCurrentTimeMillis(now.getTimeInMillis());
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        List<ShadowAlarmManager.ScheduledAlarm> alarms =
                shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms();
        assertEquals(1, alarms.size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.get(0);
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        assertEquals(MyBroadCastReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        // Reads the clock again after the broadcast and rounds the gap to whole days, so a 3:30
        // trigger today gives 0 and one tomorrow gives 1.
        now.setTimeInMillis(System.currentTimeMillis());
        now.set(Calendar.HOUR_OF_DAY, 3);
        now.set(Calendar.MINUTE, 30);
        return Math.round((alarm.getTriggerAtMs() - now.getTimeInMillis()) / (float) AlarmManager.INTERVAL_DAY);
    }

    @Test
    public void bootBeforeHalfPastThreeSchedulesAlarmForToday() {
        assertEquals(0, bootAt(2));
    }

    @Test
    public void bootFromFourOnSchedulesAlarmForTomorrow() {
        assertEquals(1, bootAt(10));
    }
}
