/*
 * Sends each message both to logcat, at debug level under the tag HideLauncher, and to FileLogger.
 */
package com.drareno.hidelauncher.log;

import android.util.Log;

import com.drareno.filelog.FileLogger;

public class LogUtil {

    public static void log(String message) {
        Log.d("HideLauncher", message);
        FileLogger.write(message);
    }
}
