// Stand-in for Umeng push's PushAgent. There is no push service here; the agent only counts the
// app starts it is told about, as the real one reports them to its statistics.
package com.umeng.message;

import android.content.Context;

public class PushAgent {

    private static PushAgent instance;

    private int appStartCount;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void onAppStart() {
        appStartCount++;
    }

    /**
     * How many times onAppStart was called (for tests).
     */
    public int getAppStartCount() {
        return appStartCount;
    }
}
