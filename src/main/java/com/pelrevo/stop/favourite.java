/*
 * Lists the user's favourite ayas by scanning the favoutites_settings keys that ayaShow writes,
 * then opens the chosen one in ayaShow and closes itself.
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
import java.util.List;

public class favourite extends Activity
{
ListView favList;
TextView lbltitle;
ArrayList<Integer> favouriteIndexs=new ArrayList<Integer>();
@Override
protected void onCreate(Bundle savedInstanceState)
{
	super.onCreate(savedInstanceState);
    setContentView(R.layout.favourite);
    favList=findViewById(R.id.favList);
    lbltitle=findViewById(R.id.favlblpaper);
	Typeface ayaFont = Typeface.createFromAsset(getApplicationContext().getAssets(),"gsl.otf");
	lbltitle.setTypeface(ayaFont);
	SharedPreferences prefs=getSharedPreferences("favoutites_settings", MODE_PRIVATE);
	// Keys "favourite"+i are probed for i from 0 to 264 inclusive, in ascending order, so the list
	// comes out sorted by aya.
	int TotalAyat=264;
	List<String> titles=new ArrayList<String>();
	String favouriteValue;
	// Favourite keys use the zero-based aya index
	for (int i=0;i<=TotalAyat;i++){
			favouriteValue = prefs.getString("favourite"+i,null);
			if (favouriteValue!=null)	{
				titles.add("آية استوقفتني  "+(Integer.parseInt(favouriteValue)+1));
				// This list runs parallel to titles, so list row i opens favouriteIndexs[i].
				favouriteIndexs.add(Integer.parseInt(favouriteValue));
			}
	}
	
	// An empty list still gets an adapter; the toast only tells the user there is nothing to show.
	if (titles.size()==0)	{
		Toast.makeText(getApplicationContext(), "ليس لديك أي مفضلات", Toast.LENGTH_LONG).show();
	}
	
	Object ItemsObject[]=titles.toArray();
	// Arrays.copyOf with String[].class turns the Object array from toArray into the String[] the
	// adapter takes.
	String[] Items=Arrays.copyOf(ItemsObject,ItemsObject.length,String[].class);
	
	MyListAdapter adapter = new MyListAdapter(this, Items, R.layout.colormylist);
	favList.setAdapter(adapter);
	favList.setItemsCanFocus(false);
	favList.setOnItemClickListener(new AdapterView.OnItemClickListener()
	{
		@Override
		public void onItemClick(AdapterView<?> a, View v, int i, long id)
		{
			Intent intent=new Intent(getApplicationContext(),ayaShow.class);
			// Sends the zero-based index as "position", the extra ayaShow reads when it was not
			// started from a notification.
			intent.putExtra("position", favouriteIndexs.get(i));
			startActivity(intent);
			finish();
		}
	});
}
}
