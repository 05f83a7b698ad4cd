package com.torlevio.debt.util;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * Reports a user action to the analytics service under its event id.
 */
public final class EventTracker {

    private EventTracker() {
    }

    public static void trackEvent(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }
}
