/*
 * Checks the app's start: after one second of main-looper time the splash finishes and starts
 * MainActivity, whose list rows, start-up requests, alarm and help screen are then examined.
 * launch performs that hand-off and returns a fully set-up MainActivity. startedActivities drains
 * the shadow queue of started intents so a test can inspect them all or clear them before its own
 * clicks.
 */
package com.pelrevo.stop;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    Application app = RuntimeEnvironment.getApplication();

    List<Intent> startedActivities() {
        List<Intent> started = new ArrayList<>();
        // getNextStartedActivity removes each intent it returns, so the loop empties the queue and
        // stops at null.
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; )
            started.add(i);
        return started;
    }

    MainActivity launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Nothing may be started before the delay runs out.
        assertNull(shadowOf(app).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    @Test
    public void splashLeadsToMainListWhoseRowsOpenEachScreen() {
        ListView list = launch().findViewById(R.id.months_list);
        // Drains the intents MainActivity started by itself, so the clicks below are the first in
        // the queue.
        startedActivities();
        // Three fixed rows then five verse rows, so row 7 is the last verse, titled with number 5.
        assertEquals(3 + 5, list.getAdapter().getCount());
        TextView row = list.getAdapter().getView(7, null, list).findViewById(R.id.angry_btn);
        assertEquals("آية استوقفتني  5", row.getText().toString());

        Class<?>[] opens = {InfoActicity.class, allpaper.class, favourite.class, ayaShow.class, ayaShow.class};
        for (int p = 0; p < opens.length; p++) {
            list.performItemClick(null, p, p);
            Intent opened = shadowOf(app).getNextStartedActivity();
            assertEquals(opens[p].getName(), opened.getComponent().getClassName());
            // Rows from 3 on open the verse screen with position p - 3, so row 3 opens verse index
            // 0.
            if (p > 2)
                assertEquals(p - 3, opened.getIntExtra("position", -1));
        }
    }

    @Test
    public void mainSetsNightlyAlarmAndAsksForExemptionAndPermission() {
        launch();
        // Keyed by action so each request can be looked up whatever order it was started in; a
        // repeated action keeps the last one.
        Map<String, Intent> asked = new HashMap<>();
        for (Intent i : startedActivities())
            asked.put(i.getAction(), i);
        assertEquals("package:com.pelrevo.stop",
                asked.get(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS).getDataString());
        assertArrayEquals(new String[]{Manifest.permission.POST_NOTIFICATIONS},
                asked.get("android.content.pm.action.REQUEST_PERMISSIONS")
                        .getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"));

        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getScheduledAlarms().get(0);
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        assertEquals(MyBroadCastReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        // Today if the clock is before 3:30, otherwise tomorrow: at 10:00, 600 minutes is at least
        // 210, so one day is added.
        Calendar expected = Calendar.getInstance();
        if (expected.get(Calendar.HOUR_OF_DAY) * 60 + expected.get(Calendar.MINUTE) >= 3 * 60 + 30)
            expected.add(Calendar.DAY_OF_MONTH, 1);
        Calendar trigger = Calendar.getInstance();
        trigger.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(expected.get(Calendar.DAY_OF_YEAR), trigger.get(Calendar.DAY_OF_YEAR));
        assertEquals(3, trigger.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, trigger.get(Calendar.MINUTE));
    }

    @Test
    public void helpScreenShowsHelpText() {
        InfoActicity info = Robolectric.buildActivity(InfoActicity.class).setup().get();
        assertEquals(info.getString(R.string.help), ((TextView) info.findViewById(R.id.txtinfo)).getText().toString());
    }
}
