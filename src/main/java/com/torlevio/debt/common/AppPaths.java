package com.torlevio.debt.common;

import com.torlevio.debt.app.AppConfig;

/**
 * Directories under the app's root path. Each ends with "/", so a file name can be appended.
 */
public final class AppPaths {

    public static final String IMAGE_DIR = AppConfig.rootPath + "/images/";

    public static final String PATCH_DIR = AppConfig.rootPath + "/patch/";

    private AppPaths() {
    }
}
