/*
 * Runs one worksheet through its whole cycle: an empty list with its toast, a sheet opened from
 * verse position 1, two answers saved, one listed row, the reopened sheet holding those answers,
 * and a second save for the same verse replacing the row rather than adding one. papers builds a
 * new list screen each time so it rereads the preferences, and nextPaper builds the sheet from the
 * intent the last click queued.
 */
package com.pelrevo.stop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PaperTest {
    Application app = RuntimeEnvironment.getApplication();

    ListView papers() {
        return Robolectric.buildActivity(allpaper.class).setup().get().findViewById(R.id.paperlist);
    }

    paperActivity nextPaper() {
        Intent opened = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(paperActivity.class, opened).setup().get();
    }

    @Test
    public void worksheetIsSavedListedReopenedAndReplaced() {
        assertEquals(0, papers().getAdapter().getCount());
        assertEquals("ليس لديك أي أوراق عملية", ShadowToast.getTextOfLatestToast());

        Intent verse = new Intent(app, ayaShow.class).putExtra("position", 1);
        Robolectric.buildActivity(ayaShow.class, verse).setup().get().findViewById(R.id.btnPaper).performClick();
        paperActivity paper = nextPaper();
        assertEquals("آية استوقفتني  2", ((TextView) paper.findViewById(R.id.txtPaperAyaNo)).getText().toString());
        ((EditText) paper.findViewById(R.id.a1)).setText("first");
        ((EditText) paper.findViewById(R.id.a3)).setText("third");
        paper.findViewById(R.id.btnSave).performClick();
        assertEquals("تم حفظ ورقة العمل", ShadowToast.getTextOfLatestToast());

        ListView list = papers();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("آية استوقفتني  2", list.getAdapter().getItem(0));
        list.performItemClick(null, 0, 0);
        paper = nextPaper();
        assertEquals("first", ((EditText) paper.findViewById(R.id.a1)).getText().toString());
        // Unfilled answers come back as empty text, not as missing extras.
        assertEquals("", ((EditText) paper.findViewById(R.id.a2)).getText().toString());
        assertEquals("third", ((EditText) paper.findViewById(R.id.a3)).getText().toString());
        assertEquals("", ((EditText) paper.findViewById(R.id.a12)).getText().toString());

        ((EditText) paper.findViewById(R.id.a2)).setText("second");
        paper.findViewById(R.id.btnSave).performClick();
        list = papers();
        // Still one row, since the key depends only on the verse number.
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        // The reopen intent carries the saved answers as extras a1 to a12.
        assertEquals("second", nextPaper().getIntent().getStringExtra("a2"));
    }
}
