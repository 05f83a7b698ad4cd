package com.torlevio.debt.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import com.torlevio.debt.app.AppState;
import com.torlevio.debt.session.UserSession;
import com.torlevio.library.base.config.AppConfig;

import java.util.List;

/**
 * Facts about the installed app and the device, and the app-wide steps of logging out and
 * skipping the gesture lock.
 */
public final class AppUtils {

    private AppUtils() {
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? null : info.versionName;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * A meta-data value of the application in the manifest, or null when it is not declared.
     */
    public static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            return metaData == null ? null : metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Fully qualified class name of the activity on top of the app's task, or null when there is
     * no task.
     */
    public static String getTopActivityName(Activity activity) {
        ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(1);
        if (tasks == null || tasks.isEmpty() || tasks.get(0).topActivity == null) {
            return null;
        }
        return tasks.get(0).topActivity.getClassName();
    }

    /**
     * User-Agent of the app's API requests: the Android release and the device model.
     */
    public static String getUserAgent() {
        return "Android " + Build.VERSION.RELEASE + "; " + Build.MODEL;
    }

    /**
     * Name of the folder under the root path's "logs" that holds this app's log files.
     */
    public static String getLogDirName(Context context) {
        return context.getPackageName();
    }

    /**
     * Logs the user out on this device: the session, the stored user and the token are dropped.
     * The remembered login name stays for the login screen.
     */
    public static void clearLoginState() {
        UserSession.setLoggedIn(false);
        UserSession.saveUser(null);
        UserSession.clearUserId();
        AppConfig.remove("auth_key");
        AppConfig.remove("Authorization");
        AppConfig.remove("user_uid");
        AppConfig.remove("user_username");
        AppConfig.remove("user_telephone");
    }

    /**
     * Called when no gesture check is needed at start (nobody logged in), so the app counts as
     * verified.
     */
    public static void skipGestureVerify() {
        AppState.setGestureVerified(true);
    }
}
