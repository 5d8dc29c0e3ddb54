/*
 * Shows one verse with twelve editable answers and, on save, joins the title, the answers, the
 * verse number and the verse text into one dollar-separated string in private preferences.
 * onCreate reads ayaNo, aya and the optional a1 to a12 from the starting intent, so the same
 * screen serves a new sheet and a reopened one. The fields title, ayaNo, aya and answers are set
 * once in onCreate and read again by the save listener, which builds its string from the answers'
 * text at click time.
 */
package com.pelrevo.stop;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

/**
 * The worksheet of one verse: twelve answers, filled from the extras a1 to a12 when allpaper
 * reopens a saved sheet, and saved under "paper_aya" + ayaNo in Paper_settings.
 */
public class paperActivity extends Activity {
    TextView txtAyaNo;
    TextView txtAya;
    Button btnSave;
    /**
     * Kept in the same order as the ids array below, so index i holds answer a(i+1) both when
     * filling and when saving.
     */
    EditText[] answers = new EditText[12];
    String ayaNo;
    String aya;
    String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paper);
        Intent intent = getIntent();
        ayaNo = intent.getStringExtra("ayaNo");
        aya = intent.getStringExtra("aya");
        // The row label that the main and favourites lists use, shown here and saved as field 0.
        title = "آية استوقفتني  " + ayaNo;
        txtAyaNo = findViewById(R.id.txtPaperAyaNo);
        txtAya = findViewById(R.id.txtPaperAya);
        btnSave = findViewById(R.id.btnSave);
        txtAyaNo.setText(title);
        // Each closing brace ends a line, trim drops the last newline, then both brace kinds are
        // removed: "{A}{B}" becomes "{A}\n{B}\n", then "{A}\n{B}", then "A\nB".
        txtAya.setText(aya.replace("}", "}\n").trim().replace("{", "").replace("}", ""));

        int[] ids = {R.id.a1, R.id.a2, R.id.a3, R.id.a4, R.id.a5, R.id.a6, R.id.a7, R.id.a8,
                R.id.a9, R.id.a10, R.id.a11, R.id.a12};
        for (int i = 0; i < ids.length; i++) {
            answers[i] = findViewById(ids[i]);
            // A missing extra gives null, which leaves the field empty.
            answers[i].setText(intent.getStringExtra("a" + (i + 1)));
        }

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // title$a1$...$a12$ayaNo$aya, the order allpaper splits on "$". The key holds the
                // verse number, so saving the same verse again replaces its sheet.
                StringBuilder value = new StringBuilder(title);
                for (EditText answer : answers)
                    value.append('$').append(answer.getText());
                value.append('$').append(ayaNo).append('$').append(aya);
                SharedPreferences.Editor editor = getSharedPreferences("Paper_settings", MODE_PRIVATE).edit();
                editor.putString("paper_aya" + ayaNo, value.toString());
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so a list built right after already sees the new sheet.
                editor.apply();
                Toast.makeText(getApplicationContext(), "تم حفظ ورقة العمل", Toast.LENGTH_LONG).show();
            }
        });
    }
}
