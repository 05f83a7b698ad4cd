// Stand-in for Bugly's Beta (upgrade check and Tinker hot-fix). There is no upgrade service here:
// a check finds no newer version unless a test has set one with setLatestVersion. A patch cannot
// be loaded into the running app, so applyTinkerPatch does nothing with the patch file.
package com.tencent.bugly.beta;

import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;
import android.widget.Toast;

public class Beta {

    private static String latestVersion;

    /**
     * For tests: the version name the upgrade service offers; null means none is newer.
     */
    public static void setLatestVersion(String versionName) {
        latestVersion = versionName;
    }

    /**
     * Checks for a newer version. A silent check shows nothing; otherwise a newer version is
     * announced, and a manual check with none says the app is up to date.
     */
    public static void checkUpgrade(boolean isManual, boolean isSilence) {
        if (isSilence) {
            return;
        }
        Application app = ActivityThread.currentApplication();
        if (latestVersion != null) {
            Toast.makeText(app, "发现新版本：" + latestVersion, Toast.LENGTH_LONG).show();
        } else if (isManual) {
            Toast.makeText(app, "已经是最新版本", Toast.LENGTH_SHORT).show();
        }
    }

    public static void applyTinkerPatch(Context context, String patchFile) {
    }
}
