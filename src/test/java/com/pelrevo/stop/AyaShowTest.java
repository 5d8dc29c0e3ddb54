/*
 * Drives the verse screen under Robolectric: each test starts ayaShow with a position extra and
 * checks the texts, tabs, navigation, sharing and favourites it shows or writes. Expected texts
 * mostly come from the asset files read through Reader and split on asterisks, so they follow the
 * files' content. The static AppData.Translate is replaced in one test and reset in a finally
 * block.
 */
package com.pelrevo.stop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AyaShowTest {
    Application app = RuntimeEnvironment.getApplication();

    /**
     * setup runs the lifecycle through resume, so anything ayaShow does in onCreate, such as
     * scheduling the alarm checked below, has already happened.
     */
    ayaShow open(int position) {
        Intent intent = new Intent(app, ayaShow.class).putExtra("position", position);
        return Robolectric.buildActivity(ayaShow.class, intent).setup().get();
    }

    static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * The whole asset split on '*' and trimmed, so entry("stops.txt", 1) is the second block.
     */
    static String entry(String file, int index) {
        return Reader.ReadAyat(file, true, RuntimeEnvironment.getApplication()).split("\\*")[index].trim();
    }

    /**
     * A tab counts as selected only when its GradientDrawable background has exactly this color;
     * any other background type makes the cast throw.
     */
    static boolean selected(Button tab) {
        return ((GradientDrawable) tab.getBackground()).getColor().getDefaultColor() == 0xFFFFC107;
    }

    @Test
    public void verseScreenShowsVerseInPartsAndEachTabItsOwnText() {
        View screen = open(1).getWindow().getDecorView();
        PendingIntent alarm = shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm().operation;
        assertEquals(MyBroadCastReceiver.class.getName(), shadowOf(alarm).getSavedIntent().getComponent().getClassName());
        assertEquals("فَإِنَّ مَعَ الْعُسْرِ يُسْرًا\nإِنَّ مَعَ الْعُسْرِ يُسْرًا", text(screen, R.id.ayatxt));
        assertEquals(entry("stops.txt", 1), text(screen, R.id.explaintxt));
        assertEquals("آية استوقفتني  2", text(screen, R.id.txtAyaIndex));

        int[] tabs = {R.id.btnSa3dy, R.id.btnMuser, R.id.btnTranslate, R.id.btnexplain};
        String[] files = {"sa3dy.txt", "muser.txt", "translate.txt", "stops.txt"};
        // After each click only the tab just pressed may carry the selected color, and the text
        // must be that tab's file entry for the same position.
        for (int t = 0; t < tabs.length; t++) {
            screen.findViewById(tabs[t]).performClick();
            assertEquals(entry(files[t], 1), text(screen, R.id.explaintxt));
            for (int other : tabs)
                assertEquals(other == tabs[t], selected(screen.findViewById(other)));
        }
    }

    @Test
    public void translationTabKeepsTextWhenTranslationsRunShort() {
        // With a one-entry array there is no translation for position 2, so the tab is expected to
        // become selected while the previous text stays.
        AppData.Translate = new String[]{"only the first"};
        try {
            View screen = open(2).getWindow().getDecorView();
            screen.findViewById(R.id.btnTranslate).performClick();
            assertEquals(entry("stops.txt", 2), text(screen, R.id.explaintxt));
            assertTrue(selected(screen.findViewById(R.id.btnTranslate)));
        } finally {
            AppData.Translate = null;
        }
    }

    /**
     * Sends only a down and an up event to the scroll view's touch listener; the distance between
     * them decides whether it counts as a swipe.
     */
    void swipe(View screen, float fromX, float fromY, float toX, float toY) {
        View scroll = screen.findViewById(R.id.ayaScrollView);
        View.OnTouchListener listener = shadowOf(scroll).getOnTouchListener();
        listener.onTouch(scroll, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        listener.onTouch(scroll, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    @Test
    public void nextPreviousAndSwipesMoveAndWrap() {
        // Going back from position 0 wraps to the last verse, index 4, and going forward from
        // there wraps to the first.
        View screen = open(0).getWindow().getDecorView();
        screen.findViewById(R.id.btnPrevious).performClick();
        assertEquals("آية استوقفتني  5", text(screen, R.id.txtAyaIndex));
        assertEquals(entry("ayat.txt", 4), text(screen, R.id.ayatxt));
        assertEquals(entry("stops.txt", 4), text(screen, R.id.explaintxt));
        screen.findViewById(R.id.btnNext).performClick();
        assertEquals("آية استوقفتني  1", text(screen, R.id.txtAyaIndex));

        // A move of dx 200, dy 100 advances and the mirror move goes back.
        swipe(screen, 100, 500, 300, 600);
        assertEquals("آية استوقفتني  2", text(screen, R.id.txtAyaIndex));
        swipe(screen, 300, 500, 100, 400);
        assertEquals("آية استوقفتني  1", text(screen, R.id.txtAyaIndex));
        // A 100-pixel horizontal move and a mostly vertical one (dx 200, dy 400) are both expected
        // to leave the verse unchanged.
        swipe(screen, 100, 500, 200, 500);
        swipe(screen, 100, 100, 300, 500);
        assertEquals("آية استوقفتني  1", text(screen, R.id.txtAyaIndex));
    }

    @Test
    public void shareSendsNumberVerseAndReflection() {
        open(1).findViewById(R.id.btnShares).performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        String shared = send.getStringExtra(Intent.EXTRA_TEXT);
        // The shared text must start with the heading in Arabic-Indic digits, then the verse and
        // its stops entry, each after a blank line.
        assertTrue(shared, shared.startsWith("آية استوقفتني ( ٢ )\n\n" + entry("ayat.txt", 1) + "\n\n" + entry("stops.txt", 1)));
    }

    @Test
    public void starAddsAndRemovesFavouriteThatTheFavouritesScreenOpens() {
        ayaShow verse = open(2);
        // The first tap stores the position as a string under "favourite" plus the position, and
        // the favourites screen lists it under the one-based title and reopens position 2.
        verse.findViewById(R.id.btnfavourite).performClick();
        assertEquals("2", app.getSharedPreferences("favoutites_settings", 0).getString("favourite2", null));

        favourite favourites = Robolectric.buildActivity(favourite.class).setup().get();
        ListView list = favourites.findViewById(R.id.favList);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("آية استوقفتني  3", list.getAdapter().getItem(0));
        list.performItemClick(null, 0, 0);
        assertEquals(2, shadowOf(app).getNextStartedActivity().getIntExtra("position", -1));

        // A second tap removes the key, and a newly built favourites screen shows an empty list
        // and its empty-list toast.
        verse.findViewById(R.id.btnfavourite).performClick();
        assertNull(app.getSharedPreferences("favoutites_settings", 0).getString("favourite2", null));
        ListView empty = Robolectric.buildActivity(favourite.class).setup().get().findViewById(R.id.favList);
        assertEquals(0, empty.getAdapter().getCount());
        assertEquals("ليس لديك أي مفضلات", ShadowToast.getTextOfLatestToast());
    }
}
