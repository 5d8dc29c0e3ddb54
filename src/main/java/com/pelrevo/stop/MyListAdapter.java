/*
 * Array adapter that shows each string trimmed, in a given row layout and the gsl.otf font.
 */
package com.pelrevo.stop;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class MyListAdapter extends ArrayAdapter<String>{

    private final Activity context;
    private final String[] maintitle ;
    final int layout;

    public MyListAdapter(Activity context, String[] maintitleParam,int Layout) {
        super(context, Layout, maintitleParam);

        this.layout=Layout;
        this.context=context;
        this.maintitle = maintitleParam;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater=context.getLayoutInflater();
        // Each call inflates a new row from layout and does not reuse the view passed in; the
        // layout must hold a TextView with id angry_btn.
        View rowView=inflater.inflate(layout, null,true);


        Typeface tf= Typeface.createFromAsset(context.getAssets(), "gsl.otf");

        TextView text = rowView.findViewById(R.id.angry_btn);
        // Trimming drops leading and trailing whitespace, so " title " shows as "title".
        text.setText(maintitle[position].trim());
        text.setTypeface(tf);
        return rowView;
    }
}
