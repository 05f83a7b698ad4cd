package com.torlevio.debt.app;

/**
 * State of the running process that is not kept across restarts.
 */
public final class AppState {

    /**
     * Whether the gesture lock was passed (or not needed) since the app started.
     */
    private static boolean gestureVerified;

    private AppState() {
    }

    public static void setGestureVerified(boolean verified) {
        gestureVerified = verified;
    }
}
