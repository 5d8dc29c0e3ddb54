/*
 * Static fields shared across activities: text arrays filled at startup and the preferences file
 * name.
 */
package com.pelrevo.stop;

public class AppData {
    public static  String[]  Ayats;
    public static final String MY_PREFS_NAME="StopsMyPrefsFile";
    public static  String[]  Explains;
    public static  String[]  Sa3dy;
    public static  String[]  Muser;
    public static  String[]  Translate;

}
