/*
 * Writes debug messages to the Android log under one fixed tag.
 */
package com.utility;

import android.util.Log;

public class CULogUtil {
    private static final String TAG = "CULogUtil";

    public static void d(String message) {
        Log.d(TAG, message);
    }
}
