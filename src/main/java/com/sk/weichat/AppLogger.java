/*
 * Writes an info-level message to Logcat under the tag AppLogger.
 */
package com.sk.weichat;

import android.util.Log;

public class AppLogger {

    public static void log(String message) {
        Log.i("AppLogger", message);
    }
}
