/*
 * Runs the splash hand-off by advancing the main looper one second, builds MainActivity from the
 * intent the splash started, and prints every list row's text; it asserts nothing.
 */
package com.pelrevo.stop;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The app's start, with Robolectric as the host: does the launcher's part and prints the main
 * list. Not a test; run it with mvn -B -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Takes the started intent from the splash activity's shadow rather than from the
        // application's.
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ListView list = main.findViewById(R.id.months_list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Passing no recycled view makes getView inflate a new row each time.
            TextView row = list.getAdapter().getView(i, null, list).findViewById(R.id.angry_btn);
            System.out.println(row.getText());
        }
    }
}
