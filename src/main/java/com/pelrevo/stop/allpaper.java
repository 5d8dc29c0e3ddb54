/*
 * Lists the user's saved worksheets. It scans the Paper_settings preferences for keys paper_aya1
 * to paper_aya264, splits each stored value on "$", shows part 0 as the row title and keeps all
 * the parts in a paperInfo. A tap sends the chosen entry's fields as extras to paperActivity.
 */
package com.pelrevo.stop;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;

public class allpaper extends Activity {

    ListView paperlist;
    TextView lbltitle;
    ArrayList<paperInfo> papers = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.papers);

       paperlist =  findViewById(R.id.paperlist);
       lbltitle = findViewById(R.id.lblpaper);

        Typeface tf= Typeface.createFromAsset(getApplicationContext().getAssets(), "gsl.otf");

        lbltitle.setTypeface(tf);

        SharedPreferences prefs = getSharedPreferences("Paper_settings",MODE_PRIVATE);
        ArrayList<String> outputs = new ArrayList<>();

        // Missing keys are skipped, so rows follow ascending key number: if only keys 3 and 7
        // exist, key 3 is row 0 and key 7 is row 1.
        for(int r = 1; r <= 264; r++)
        {
            String paperAya = prefs.getString("paper_aya" + r, null);


            if(paperAya != null)
            {

                // Each value must split into at least 15 parts, since index 14 is read;
                // String.split drops trailing empty parts, so a value ending in empty fields
                // yields fewer parts and the constructor call throws.
                String[] allDet = paperAya.split("\\$");

                outputs.add(allDet[0]);
                paperInfo paperInfo = new paperInfo(allDet[1],allDet[2],allDet[3],allDet[4],allDet[5],allDet[6],allDet[7],allDet[8],allDet[9],allDet[10],allDet[11],allDet[12],allDet[0],allDet[13],allDet[14]);
                // outputs and papers grow together, so a clicked row position picks the matching
                // entry in papers.
                papers.add(paperInfo);
            }


        }
        // With nothing saved a toast says so, and the list is still given an empty adapter.
        if(outputs.size() == 0)
            Toast.makeText(getApplicationContext(),"ليس لديك أي أوراق عملية",Toast.LENGTH_LONG).show();

        Object[] objectList = outputs.toArray();
        // toArray gives an Object[], so it is copied into a String[] as MyListAdapter requires.
        String[] stringArray = Arrays.copyOf(objectList, objectList.length, String[].class);
        MyListAdapter adapter = new  MyListAdapter(this,stringArray,R.layout.colormylist);
        paperlist.setAdapter(adapter);
     paperlist.setItemsCanFocus(false);
          paperlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getApplicationContext(), paperActivity.class);
                // Fourteen extras are sent, a1 to a12, ayaNo and aya, all read from the clicked
                // entry.
                intent.putExtra("a1",papers.get(position).a1);
                intent.putExtra("a2",papers.get(position).a2);
                intent.putExtra("a3",papers.get(position).a3);
                intent.putExtra("a4",papers.get(position).a4);
                intent.putExtra("a5",papers.get(position).a5);
                intent.putExtra("a6",papers.get(position).a6);
                intent.putExtra("a7",papers.get(position).a7);
                intent.putExtra("a8",papers.get(position).a8);
                intent.putExtra("a9",papers.get(position).a9);
                intent.putExtra("a10",papers.get(position).a10);
                intent.putExtra("a11",papers.get(position).a11);
                intent.putExtra("a12",papers.get(position).a12);
                intent.putExtra("ayaNo",papers.get(position).ayaNo);
                intent.putExtra("aya",papers.get(position).aya);
                startActivity(intent);



            }
        });

    }
}
