// Stand-in for Umeng analytics' MobclickAgent (5.x API). Nothing is sent anywhere: sessions,
// page visits and events are kept in memory (logged in debug mode), and events are listed for
// tests through getEvents().
package com.umeng.analytics;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MobclickAgent {

    private static final String TAG = "MobclickAgent";
    private static final List<String> events = new ArrayList<>();
    private static boolean debugMode;
    private static boolean encrypt;
    private static String sessionScreen;
    private static long sessionStartTime;
    private static final Map<String, Long> pageStartTimes = new HashMap<>();

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void enableEncrypt(boolean enable) {
        encrypt = enable;
    }

    /**
     * Starts the session of the screen that context is.
     */
    public static void onResume(Context context) {
        sessionScreen = context.getClass().getName();
        sessionStartTime = SystemClock.elapsedRealtime();
        if (debugMode) {
            Log.d(TAG, "onResume " + sessionScreen);
        }
    }

    /**
     * Ends the session that onResume started.
     */
    public static void onPause(Context context) {
        if (debugMode) {
            Log.d(TAG, "onPause " + sessionScreen + ", "
                    + (SystemClock.elapsedRealtime() - sessionStartTime) + " ms");
        }
        sessionScreen = null;
    }

    /**
     * Starts the visit of the page named pageName.
     */
    public static synchronized void onPageStart(String pageName) {
        pageStartTimes.put(pageName, SystemClock.elapsedRealtime());
    }

    /**
     * Ends the visit that onPageStart started.
     */
    public static synchronized void onPageEnd(String pageName) {
        Long start = pageStartTimes.remove(pageName);
        if (debugMode && start != null) {
            Log.d(TAG, "page " + pageName + ", " + (SystemClock.elapsedRealtime() - start) + " ms");
        }
    }

    public static void onEvent(Context context, String eventId) {
        synchronized (events) {
            events.add(eventId);
        }
        if (debugMode) {
            Log.d(TAG, "onEvent " + eventId + (encrypt ? " (encrypted)" : ""));
        }
    }

    /**
     * The ids of the events recorded so far, oldest first (for tests).
     */
    public static List<String> getEvents() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }
}
