package com.torlevio.debt.session;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.torlevio.debt.api.user.bean.User;
import com.torlevio.debt.presenter.UserPresenter;
import com.torlevio.library.base.config.AppConfig;
import com.torlevio.library.base.manager.ServiceLocator;

/**
 * The signed-in user's session, kept in AppConfig so it survives a restart. The user is stored
 * whole (as JSON); the verification checks are read from its fields, so they change whenever a
 * fresh user is saved. The token itself lives under the "Authorization" key that the login
 * callbacks write.
 */
public final class UserSession {

    private static final String KEY_LOGGED_IN = "is_login";
    private static final String KEY_USER = "user_info";
    private static final String KEY_GESTURE_PASSWORD = "gesture_password";
    private static final String KEY_LAST_ACTIVE_TIME = "last_active_time";
    private static final String KEY_APP_RUNNING = "app_running";

    private static final Gson gson = new Gson();

    private UserSession() {
    }

    public static boolean isLoggedIn() {
        return AppConfig.getBoolean(KEY_LOGGED_IN, false);
    }

    public static void setLoggedIn(boolean loggedIn) {
        AppConfig.put(KEY_LOGGED_IN, loggedIn);
    }

    /**
     * The last user saved, or null when none has been loaded since login.
     */
    public static User getCurrentUser() {
        String json = AppConfig.getString(KEY_USER);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return gson.fromJson(json, User.class);
    }

    /**
     * A null user removes the stored one.
     */
    public static void saveUser(User user) {
        AppConfig.put(KEY_USER, user == null ? null : gson.toJson(user));
    }

    /**
     * Fetches the user again (GET user). The result is saved by UserPresenter's callback and
     * announced as 1285 (1286 on error), to every screen when notifyAll is true.
     */
    public static void refresh(boolean notifyAll) {
        if (isLoggedIn()) {
            ServiceLocator.get(UserPresenter.class).fetchUserInfo(notifyAll);
        }
    }

    public static boolean isTelVerified() {
        User user = getCurrentUser();
        return user != null && user.telephoneFlag == 1;
    }

    public static boolean isIdCardVerified() {
        User user = getCurrentUser();
        return user != null && !TextUtils.isEmpty(user.idCardNo);
    }

    public static boolean hasTradePassword() {
        User user = getCurrentUser();
        return user != null && !TextUtils.isEmpty(user.tradePwd);
    }

    /**
     * The withdraw bank card.
     */
    public static boolean isBankCardBound() {
        User user = getCurrentUser();
        return user != null && !TextUtils.isEmpty(user.bankNo);
    }

    /**
     * Whether the card has been authorised for Baofoo recharge, so recharging can skip the choice
     * of payment mode.
     */
    public static boolean isRechargeCardBound() {
        User user = getCurrentUser();
        return user != null && user.isBaofooAuthpay == 1;
    }

    public static boolean hasNickName() {
        User user = getCurrentUser();
        return user != null && user.nicknameFlag == 1;
    }

    public static void saveGesturePassword(String path) {
        AppConfig.put(KEY_GESTURE_PASSWORD, path);
    }

    /**
     * The saved gesture path, or null when no gesture has been set.
     */
    public static String getGesturePassword() {
        return AppConfig.getString(KEY_GESTURE_PASSWORD);
    }

    public static boolean isGestureEnabled() {
        return !TextUtils.isEmpty(getGesturePassword());
    }

    public static long getLastActiveTime() {
        return AppConfig.getLong(KEY_LAST_ACTIVE_TIME, 0L);
    }

    public static void setLastActiveTime(long time) {
        AppConfig.put(KEY_LAST_ACTIVE_TIME, time);
    }

    public static void setAppRunning(boolean running) {
        AppConfig.put(KEY_APP_RUNNING, running);
    }

    /**
     * Drops the user id stored at login (after the login password changed).
     */
    public static void clearUserId() {
        AppConfig.remove("user_id");
    }
}
