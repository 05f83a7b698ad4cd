/*
 * Thin static wrappers that pass the caller's tag and message straight to android.util.Log at
 * debug, info, warn or error level. log and info both write at info level, and only warn takes a
 * Throwable.
 */
package com.torlevio.library.util;

import android.util.Log;

/**
 * Static logger over android.util.Log; every line carries the caller's tag.
 */
public class AppLog {

    private AppLog() {
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void log(String tag, String message) {
        Log.i(tag, message);
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void warn(String tag, String message, Throwable throwable) {
        Log.w(tag, message, throwable);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }
}
