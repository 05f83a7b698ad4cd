package com.torlevio.debt.app;

import android.os.Environment;

/**
 * Where the app keeps its files on external storage (logs, downloaded images, patches).
 */
public final class AppConfig {

    public static final String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/debt";

    private AppConfig() {
    }
}
