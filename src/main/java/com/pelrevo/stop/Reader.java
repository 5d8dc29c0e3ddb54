/*
 * Text file helpers around the app's assets and private files directory. writeToFile downloads a
 * URL in the background and stores it under a private file name, checkExist tells whether such a
 * file is present, and ReadAyat reads a file from either place into one string.
 */
package com.pelrevo.stop;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;

public class Reader {
    static AssetManager mngr;
    /**
     * Returns true as soon as the worker thread is started; the download and the write happen
     * later, and their failures are only printed, never reported to the caller.
     */
    public static boolean writeToFile(final String webUrl, final Context context, final String filename ){
        try{

             new Thread(new Runnable() {

                @Override
                public void run() {
                    try {
                             StringBuilder data = new StringBuilder();
                    URL url = new URL(webUrl);
                        // Reads line by line and adds "\n" back after each line, so the saved file
                        // ends with a newline if any line was read.
                        try (BufferedReader reader = new BufferedReader(new InputStreamReader(url.openStream()))) {
                        String line;
                        while ((line = reader.readLine()) != null) {
                            data.append(line + "\n");
                        }
                        }

                        // MODE_PRIVATE overwrites any existing file of that name in the app's
                        // files directory.
                        try (OutputStreamWriter outputStreamWriter = new OutputStreamWriter(context.openFileOutput(filename, Context.MODE_PRIVATE))) {
                        outputStreamWriter.write(data.toString());
                        }


                    }
                    catch(Exception e){
                        e.printStackTrace();
                    }
                }}).start();
            return  true;
        }
        catch(Exception e){
            Log.e("Exception", "File write failed: " + e.toString());
            return  false;
        }
    }
    /**
     * fromAssets chooses whether fileName is read from the assets or from the private files
     * directory. Blank lines are dropped and each kept line gets a leading "\n", so the lines "a",
     * "", "b" give "\na\nb". Callers split the result on "*".
     */
    public  static String ReadAyat (String  fileName,boolean fromAssets,Context context) {
    AssetManager mngr=  context.getAssets();
        InputStream is = null;
        try {
            if (fromAssets)
                is = mngr.open(fileName);
            else
                is = context.openFileInput(fileName);

        } catch (IOException e) {
            e.printStackTrace();
            // A file that cannot be opened gives an empty string rather than an exception.
            return "";
        }
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        String line = "";
        String txtAyat = "";

        if (is != null)
            try {
                while ((line = reader.readLine()) != null) {
                    if(line.trim().length()>0)
                    txtAyat+="\n" + line;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        try {
            // Closes both the stream and its reader once reading ends or fails.
            is.close();
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return txtAyat;
    }

    public  static boolean checkExist(Context context,String file)
    {
        // getFilesDir is the same directory that openFileOutput and openFileInput use, so this
        // checks for a file written by writeToFile or readable with fromAssets false.
        File myFile = new File(context.getFilesDir(), file);
        return myFile.exists();


    }

}
