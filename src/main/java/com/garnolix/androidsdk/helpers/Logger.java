/*
 * Thin static wrappers over android.util.Log that send every message under one fixed tag, with the
 * caller's tag and a colon in front. log and debug both write at debug level, and verbose and
 * trace both write at verbose level.
 */
package com.garnolix.androidsdk.helpers;

import android.util.Log;

/**
 * The SDK's log, written to logcat under the tag "GarnoLix" with the caller's tag in front of the
 * message.
 */
public class Logger {

    private static final String TAG = "GarnoLix";

    public static void log(String tag, String message) {
        Log.d(TAG, tag + ": " + message);
    }

    public static void logMessage(String message) {
        Log.d(TAG, message);
    }

    public static void verbose(String tag, String... messages) {
        Log.v(TAG, tag + ": " + join(messages));
    }

    public static void info(String tag, String message) {
        Log.i(TAG, tag + ": " + message);
    }

    public static void debug(String tag, String message) {
        Log.d(TAG, tag + ": " + message);
    }

    public static void trace(String tag, String... messages) {
        Log.v(TAG, tag + ": " + join(messages));
    }

    /**
     * Joins the varargs with single spaces and no trailing space. For example, "a", "b" gives "a
     * b", and no arguments give an empty string.
     */
    private static String join(String[] messages) {
        StringBuilder sb = new StringBuilder();
        for (String message : messages) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(message);
        }
        return sb.toString();
    }
}
