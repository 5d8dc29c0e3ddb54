/*
 * Shows a help screen: loads the helpinfo layout, gives its two text views fonts from the assets,
 * and fills the first with the string resource named "help".
 */
package com.pelrevo.stop;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

public class InfoActicity extends Activity {
    TextView txt;
    TextView txtiff;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.helpinfo);

        Context cntxt = getApplicationContext();
    Resources res = cntxt.getResources();


        txt= findViewById(R.id.txtinfo);
        txtiff= findViewById(R.id.txtiff);

        Typeface tf= Typeface.createFromAsset(getApplicationContext().getAssets(), "majalla.ttf");
        Typeface tf_title= Typeface.createFromAsset(getApplicationContext().getAssets(), "gsl.otf");

        txt.setTypeface(tf);
        txtiff.setTypeface(tf_title);
      // The help string is looked up by name at run time; getIdentifier returns 0 when no such
      // resource exists, and getString(0) then throws.
      int helpId=  res.getIdentifier("help", "string", cntxt.getPackageName());
        txt.setText(res.getString(helpId));

    }
}
