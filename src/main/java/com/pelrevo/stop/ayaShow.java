/*
 * Shows one aya with its explanation and keeps a zero-based index of the current aya that every
 * listener reads and changes. The user steps through the list with buttons or horizontal swipes,
 * wrapping at both ends. onCreate first loads the aya and explanation texts into the static
 * AppData arrays if needed and schedules a daily broadcast. It then takes the starting index from
 * the launching intent before filling the views, so index is set before any click can happen. The
 * explanation area switches between four commentary sources held in parallel arrays, each loaded
 * on first use, and favourite state is kept per index in the favoutites_settings preferences that
 * the favourite screen reads.
 */
package com.pelrevo.stop;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Calendar;

public class ayaShow extends Activity {
	Button btnSa3dy;
	Button btnMuser;
	Button btnNext;
	Button btnPrevious;
	Button btnExplain;
	ImageButton btnShare;
	Button btnTranslate;
	Button btnPaper;
	TextView ayaTxt;
	TextView expainTxt;
	TextView txtAyaIndex;
	TextView txtqal;
	/**
	 * Zero-based position of the shown aya in AppData.Ayats; the displayed number is index+1,
	 * while favourite keys use index itself.
	 */
	Integer index;
	ImageButton btnfavourite;
	/**
	 * Mirrors whether a "favourite"+index key exists, recomputed on each move so the star button
	 * knows whether to add or remove.
	 */
	boolean isFavourite;
	SharedPreferences shared;
	
	/**
	 * Touch-down and touch-up coordinates on the scroll view, compared on release to detect a
	 * swipe.
	 */
	float x1,x2;
	float y1, y2;
	
	/**
	 * Swaps each ASCII digit for its Arabic-Indic form and leaves other characters as they are,
	 * e.g. "12" becomes "١٢"; used for the aya number in shared text.
	 */
	public String convertNumber(String number){
	    number =  number.replace('1', '١');
	    number =  number.replace('2', '٢');
	    number =  number.replace('3', '٣');
	    number =  number.replace('4', '٤');
	    number =  number.replace('5', '٥');
	    number =  number.replace('6', '٦');
	    number =  number.replace('7', '٧');
	    number =  number.replace('8', '٨');
	    number =  number.replace('9', '٩');
	    return number.replace('0', '٠');
	}	
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ayaview);
        Intent intent=getIntent();
        btnSa3dy=findViewById(R.id.btnSa3dy);
        btnMuser=findViewById(R.id.btnMuser);
        btnNext=findViewById(R.id.btnNext);
        btnPrevious=findViewById(R.id.btnPrevious);
        btnExplain=findViewById(R.id.btnexplain);
        btnShare=findViewById(R.id.btnShares);
        btnTranslate=findViewById(R.id.btnTranslate);
        btnPaper=findViewById(R.id.btnPaper);
        ayaTxt=findViewById(R.id.ayatxt);
        expainTxt=findViewById(R.id.explaintxt);
        txtAyaIndex=findViewById(R.id.txtAyaIndex);
        txtqal = findViewById(R.id.txtqal);
        btnfavourite=findViewById(R.id.btnfavourite);
        
        Typeface myFont = Typeface.createFromAsset(getApplicationContext().getAssets(),"dubai.ttf");
    	Typeface ayaFont = Typeface.createFromAsset(getApplicationContext().getAssets(),"hafs.otf");
    	Typeface butonsFont = Typeface.createFromAsset(getApplicationContext().getAssets(),"gsl.otf");
    	btnPaper.setTypeface(butonsFont);
    	btnExplain.setTypeface(butonsFont);
    	btnMuser.setTypeface(butonsFont);
    	btnNext.setTypeface(butonsFont);
    	btnPrevious.setTypeface(butonsFont);
    	btnSa3dy.setTypeface(butonsFont);
    	txtqal.setTypeface(butonsFont);
    	shared = getSharedPreferences("favoutites_settings",MODE_PRIVATE);
    	// Any exception while scheduling is swallowed, so the screen still loads and shows its
    	// texts.
    	try{
    	// Schedule a daily repeating alarm at 3:30
    	Calendar c = Calendar.getInstance();
		int hour = c.get(Calendar.HOUR_OF_DAY);
		int minutes = c.get(Calendar.MINUTE);
    	// The fixed request code 1234 with FLAG_UPDATE_CURRENT yields the same PendingIntent on
    	// each launch, so setRepeating replaces the earlier alarm instead of adding another.
    	PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 1234, new Intent(this, MyBroadCastReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    	Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());
		calendar.set(Calendar.HOUR_OF_DAY, 3);
		calendar.set(Calendar.MINUTE, 30);
		
		// Example: opened at 10:15, hour is above 3, so the first trigger is tomorrow at 03:30;
		// opened at 02:40, it fires today at 03:30.
		if ((hour == 3 && minutes >= 30) || hour > 3) { // if run after this single time ,so the next running will start in next day
			calendar.add(Calendar.DAY_OF_MONTH, 1);
		}
		AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
		alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar .getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
    	}catch (Exception e) {}
    	// Reader's text is split on '*' into entries cached in static AppData fields, so it is
    	// read once per process; Ayats[i] and Explains[i] are used together for the same aya.
    	if (AppData.Ayats==null)
    		AppData.Ayats=Reader.ReadAyat("ayat.txt",true,getApplicationContext()).split("\\*");
    	if (AppData.Explains==null)
    		AppData.Explains=Reader.ReadAyat("stops.txt",true,getApplicationContext()).split("\\*");
    	
    	// Toggle the favourite state of the current aya
    	btnfavourite.setOnClickListener(new View.OnClickListener() {  
				@Override
				public void onClick(View v) {
					// Adding stores key "favourite"+index with the index as its string value, the
					// format the favourite screen parses back; removing deletes that key. The star
					// icon and isFavourite follow either way.
					if (!isFavourite)
					{
						SharedPreferences.Editor editor=shared.edit();
						editor.putString("favourite"+index,""+index);
						editor.apply();
						Toast.makeText(getApplicationContext(), "تم إضافة الآية الي المفضلة", Toast.LENGTH_LONG).show();
						btnfavourite.setImageResource(android.R.drawable.btn_star_big_on);
						isFavourite = true;
					}
					else 
					{
						SharedPreferences.Editor editor=shared.edit();
						editor.remove("favourite"+index);
						editor.apply();
						Toast.makeText(getApplicationContext(), "تم الحذف الي المفضلة", Toast.LENGTH_LONG).show();
						isFavourite = false;
						btnfavourite.setImageResource(android.R.drawable.btn_star_big_off);
					}
				}
			});
    	
    	
    	//EventListener For Swipe Activity To Go Next or Previous//
    	final ScrollView sv = findViewById(R.id.ayaScrollView);
    	sv.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
			    switch(event.getAction()) {
		        case MotionEvent.ACTION_DOWN: {
		            x1 = event.getX();
		            y1 = event.getY();
		            break;
		        }
		        case MotionEvent.ACTION_UP: {
		            x2 = event.getX();
		            y2 = event.getY();
		            float ax = x1 - x2;
		            float ay = y1 - y2;
		            // A release counts as a swipe only when horizontal travel exceeds MIN_DISTANCE
		            // (150) and vertical travel stays under 300, so vertical scrolling is ignored.
		            // E.g. down at x=400 and up at x=200 gives ax=200 > 0, which triggers
		            // previous; the reverse direction triggers next.
		            if (Math.abs(ax) > MIN_DISTANCE && Math.abs(ay) < 300) {
		             if(ax > 0)
		             {

		            	 btnPrevious.performClick();
		            	
		            	
		             }
		             else if(ax < 0)
		             {
		            	
		            	btnNext.performClick();
		             }
		              
		            } 
		        }
		    }
		    // Returning false leaves the event to the ScrollView, so it still scrolls normally.
		    return false;
			}
			// Allowed inside the anonymous class because it is a compile-time constant.
			static final int MIN_DISTANCE = 150;
		});
    	// END

    	//Start Detect if Iam worked from Notification or not//
    	if (intent.getIntExtra("fromNotification", 0)>0){
     		// The notification extra is one-based, with 0 meaning absent. It is saved as indexRead
     		// and then made zero-based: extra 5 stores indexRead=5 and shows Ayats[4]. A value
     		// past the end wraps to 0, and indexRead is rewritten to 0.
     		index=intent.getIntExtra("fromNotification", 0);
     		SharedPreferences prefs=getSharedPreferences(AppData.MY_PREFS_NAME, MODE_PRIVATE);
     		SharedPreferences.Editor editor=prefs.edit();
			editor.putInt("indexRead",index);
			editor.apply();
			index=index-1;
			if (index>=AppData.Ayats.length){
				index=0;
				editor.putInt("indexRead",index);
				editor.apply(); 
			}
     	}
     	else	
     		index=intent.getIntExtra("position", 0);
     	// END
    	// DETECT IF FAV IT START
		if (shared.getString("favourite"+index,null)!=null)	{
			isFavourite = true;
			btnfavourite.setImageResource(android.R.drawable.btn_star_big_on);
		}
		else	{
			isFavourite = false;
			btnfavourite.setImageResource(android.R.drawable.btn_star_big_off);
		}
		// DETECT IF FAV IT END
		//Start Put eny Text//
     	expainTxt.setTypeface(myFont);
     	expainTxt.setText(AppData.Explains[index].toString().trim());
     	ayaTxt.setTypeface(ayaFont);
     	// Each "}" ends a line: "{a}{b}" becomes "{a}\n{b}\n", trim drops the last newline, and
     	// the braces are then stripped, leaving a and b on separate lines.
     	ayaTxt.setText(AppData.Ayats[index].toString().replace("}", "}\n").trim().replace("{", "").replace("}", ""));
     	txtAyaIndex.setTypeface(butonsFont);
     	txtAyaIndex.setText("آية استوقفتني  "+ (index+1));
     	//End//
     	//Start Share Activity//

     	btnShare.setOnClickListener(new View.OnClickListener() {  
			@Override
			public void onClick(View v) {
				// The shared text holds the aya number in Arabic-Indic digits, the aya and its
				// default explanation from Explains, whichever commentary tab is selected, and is
				// offered through the system chooser.
				String Aya=convertNumber(""+(index+1));
				String Shtitle="آية استوقفتني ( "+Aya+" )\n\n";
				String ShText=(Shtitle+AppData.Ayats[index].toString().trim()+"\n\n"
						+AppData.Explains[index].toString().trim()+"\n\n"
						+"من تطبيق آية استوقفتني\n"
						+"https://play.google.com/store/apps/details?id=com.pelrevo.stop");
				Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
				sharingIntent.setType("text/plain");
				sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "آية استوقفتني");
				sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, ShText);
				startActivity(Intent.createChooser(sharingIntent, "آية استوقفتني"));
				}
		});
     	
     	//End Share//
     	
     	btnSa3dy.setOnClickListener(new View.OnClickListener() {  
    			@Override
    			public void onClick(View v) {
    				// The commentary array is read on the first click only and is indexed by the
    				// same index as Ayats; the clicked tab gets the selected background and the
    				// other three the plain one.
    				if (AppData.Sa3dy==null)
    		     		  AppData.Sa3dy=Reader.ReadAyat("sa3dy.txt",true,getApplicationContext()).split("\\*");
 
    		    	expainTxt.setText(AppData.Sa3dy[index].toString().trim());
    		    	btnTranslate.setBackgroundDrawable(getResources().getDrawable(R.drawable.ayashadow));
    				btnExplain.setBackgroundDrawable(getResources().getDrawable(R.drawable.ayashadow));
    				btnMuser.setBackgroundDrawable(getResources().getDrawable(R.drawable.ayashadow));
    				btnSa3dy.setBackgroundDrawable(getResources().getDrawable(R.drawable.selected));
    				
    			}});

     	btnPaper.setOnClickListener(new View.OnClickListener() {  
			@Override
			public void onClick(View v) {
				// Passes the trimmed aya and its one-based number, as a string, to paperActivity.
				Intent intent=new Intent(getApplicationContext(),paperActivity.class);
				intent.putExtra("aya", AppData.Ayats[index].toString().trim());
				intent.putExtra("ayaNo", ""+(index+1));
				startActivity(intent);
				
			}
		});
     	
     	
     	// explain
     	btnExplain.setOnClickListener(new View.OnClickListener() {  
   			@Override
   			public void onClick(View v) {
   				// Restores the default explanation, which needs no loading because onCreate
   				// already filled Explains.
   				expainTxt.setText(AppData.Explains[index].toString().trim());
   				btnTranslate.setBackgroundDrawable(getResources().getDrawable(R.drawable.ayashadow));
   				btnExplain.setBackgroundDrawable(getResources().getDrawable(R.drawable.selected));
   				btnMuser.setBackgroundDrawable(getResources().getDrawable(R.drawable.ayashadow));
   				btnSa3dy.setBackgroundDrawable(getResources().getDrawable(R.drawable.ayashadow));
   				}
    		});
          	btnMuser.setOnClickListener(new View.OnClickListener() {  
    			
    			@Override
    			public void onClick(View v) {
    				// Same load-once and highlight pattern as the other commentary tabs.
    				if (AppData.Muser==null)
        		     AppData.Muser=Reader.ReadAyat("muser.txt",true,getApplicationContext()).split("\\*");
    		    	expainTxt.setText(AppData.Muser[index].toString().trim());
    		    	btnTranslate.setBackgroundDrawable(getResources().getDrawable(R.drawable.ayashadow));
    				btnExplain.setBackgroundDrawable(getResources().getDrawable(R.drawable.ayashadow));
    				btnMuser.setBackgroundDrawable(getResources().getDrawable(R.drawable.selected));
    				btnSa3dy.setBackgroundDrawable(getResources().getDrawable(R.drawable.ayashadow));
    			}
    		});
          	
     	
    btnTranslate.setOnClickListener(new View.OnClickListener() {  
    			
    			@Override
    			public void onClick(View v) {
    				if (AppData.Translate==null)
        		     AppData.Translate=Reader.ReadAyat("translate.txt",true,getApplicationContext()).split("\\*");
    				// When Translate has no entry at index, the displayed text is left as it was;
    				// the highlight lines below run either way.
    				if (AppData.Translate.length>index)
    		    	expainTxt.setText(AppData.Translate[index].toString().trim());
    		    	btnTranslate.setBackgroundDrawable(getResources().getDrawable(R.drawable.selected));
    				btnExplain.setBackgroundDrawable(getResources().getDrawable(R.drawable.ayashadow));
    				btnMuser.setBackgroundDrawable(getResources().getDrawable(R.drawable.ayashadow));
    				btnSa3dy.setBackgroundDrawable(getResources().getDrawable(R.drawable.ayashadow));
    			}
    		});
     	
     	
     	btnNext.setOnClickListener(new View.OnClickListener() {  
			@Override
			public void onClick(View v) {
				// Advances with wrap-around, so stepping past the last entry returns to 0. It then
				// refreshes the aya, number and star state and resets the tabs to the explanation,
				// since the text now shown comes from Explains.
				index=index+1;
				if (index>=AppData.Ayats.length)
					index=0;
				ayaTxt.setText(AppData.Ayats[index].toString().replace("}", "}\n").trim().replace("{", "").replace("}", ""));
				expainTxt.setText(AppData.Explains[index].toString().trim());
             	txtAyaIndex.setText("آية استوقفتني  "+ (index+1));
             	if (shared.getString("favourite"+index,null)!=null)	{
        			isFavourite = true;
        			btnfavourite.setImageResource(android.R.drawable.btn_star_big_on);
        		}
         		else {
        			isFavourite = false;
        			btnfavourite.setImageResource(android.R.drawable.btn_star_big_off);
        		}
             	btnTranslate.setBackgroundDrawable(getResources().getDrawable(R.drawable.ayashadow));
				btnExplain.setBackgroundDrawable(getResources().getDrawable(R.drawable.selected));
				btnMuser.setBackgroundDrawable(getResources().getDrawable(R.drawable.ayashadow));
				btnSa3dy.setBackgroundDrawable(getResources().getDrawable(R.drawable.ayashadow));
			}
		});
     	
     	
     	
     	btnPrevious.setOnClickListener(new View.OnClickListener() {  
    			@Override
    			public void onClick(View v) {
    				// Mirror of next: stepping below 0 wraps to the last entry, Ayats.length-1.
    				index=index-1;
    				if (index<0)
    					index=AppData.Ayats.length-1;
    				ayaTxt.setText(AppData.Ayats[index].toString().replace("}", "}\n").trim().replace("{", "").replace("}", ""));
    				txtAyaIndex.setText("آية استوقفتني  "+ (index+1));
    				expainTxt.setText(AppData.Explains[index].toString().trim());
    				if (shared.getString("favourite"+index,null)!=null)	{
            			isFavourite = true;
            			btnfavourite.setImageResource(android.R.drawable.btn_star_big_on);
            		}
             		else {
            			isFavourite = false;
            			btnfavourite.setImageResource(android.R.drawable.btn_star_big_off);
            		}
    		    	btnTranslate.setBackgroundDrawable(getResources().getDrawable(R.drawable.ayashadow));
    				btnExplain.setBackgroundDrawable(getResources().getDrawable(R.drawable.selected));
    				btnMuser.setBackgroundDrawable(getResources().getDrawable(R.drawable.ayashadow));
    				btnSa3dy.setBackgroundDrawable(getResources().getDrawable(R.drawable.ayashadow));
    			}
    		});
    }
}
