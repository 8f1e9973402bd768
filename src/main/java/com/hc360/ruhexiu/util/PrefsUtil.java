/*
 * Stores and reads boolean, int and String values by key in one private preferences file; each
 * getter's third argument is the default returned when the key is absent.
 */
package com.hc360.ruhexiu.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Every method shares one "config" preferences file.
 * It is taken from the Context given on each call, so a new Application never reads an old one's.
 */
public class PrefsUtil {

    public static void putBoolean(Context context, String constant, boolean value) {
        SharedPreferences prefs = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        // commit() writes to disk on the calling thread before returning, and its success result
        // is discarded; putString and putInt do the same.
        prefs.edit().putBoolean(constant, value).commit();
    }

    public static boolean getBoolean(Context context, String constant, boolean value) {
        SharedPreferences prefs = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        // A key stored with another type, such as an int read through getBoolean, throws
        // ClassCastException.
        return prefs.getBoolean(constant, value);
    }

    public static void putString(Context context, String constant, String value) {
        SharedPreferences prefs = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        prefs.edit().putString(constant, value).commit();
    }

    public static void putInt(Context context, String constant, int value) {
        SharedPreferences prefs = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        prefs.edit().putInt(constant, value).commit();
    }

    public static int getInt(Context context, String constant, int value) {
        SharedPreferences prefs = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        return prefs.getInt(constant, value);
    }

    public static String getString(Context context, String constant, String value) {
        SharedPreferences prefs = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        return prefs.getString(constant, value);
    }

}
