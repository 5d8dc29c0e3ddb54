/*
 * A plain holder with one field per part of a saved sheet; the constructor only copies its fifteen
 * arguments into the fields of the same name, with no checks or behaviour of its own.
 */
package com.pelrevo.stop;

/**
 * One saved worksheet as allpaper reads it back from Paper_settings: the twelve answers, the row
 * title, the one-based verse number and the verse text.
 */
public class paperInfo {
    String a1;
    String a2;
    String a3;
    String a4;
    String a5;
    String a6;
    String a7;
    String a8;
    String a9;
    String a10;
    String a11;
    String a12;
    String title;
    String ayaNo;
    String aya;

    /**
     * The argument order is a1 to a12, then title, ayaNo, aya, while the stored string puts the
     * title first, so callers must reorder the split parts.
     */
    public paperInfo(String a1, String a2, String a3, String a4, String a5, String a6, String a7,
                     String a8, String a9, String a10, String a11, String a12, String title,
                     String ayaNo, String aya) {
        this.a1 = a1;
        this.a2 = a2;
        this.a3 = a3;
        this.a4 = a4;
        this.a5 = a5;
        this.a6 = a6;
        this.a7 = a7;
        this.a8 = a8;
        this.a9 = a9;
        this.a10 = a10;
        this.a11 = a11;
        this.a12 = a12;
        this.title = title;
        this.ayaNo = ayaNo;
        this.aya = aya;
    }
}
