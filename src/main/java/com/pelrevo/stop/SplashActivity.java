/*
 * Shows the splash layout for one second, then loads ayat.txt and stops.txt from the assets into
 * AppData, opens MainActivity and finishes itself so Back does not return here.
 */
package com.pelrevo.stop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

public class SplashActivity extends Activity {
    Handler handler;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.splash);
       // A Handler built with no argument binds to this thread's looper, so the delayed code runs
       // on the main thread.
       handler = new Handler();
         handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AppData.Ayats= Reader.ReadAyat("ayat.txt",true,getApplicationContext()).split("\\*");
                AppData.Explains= Reader.ReadAyat("stops.txt",true,getApplicationContext()).split("\\*");
                Intent nextScreen = new Intent(SplashActivity.this, MainActivity.class);
                startActivity(nextScreen);
                SplashActivity.this.finish();
            }
        },1000);
    }
}
