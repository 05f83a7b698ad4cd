/*
 * Runs home-screen startup work for the hosting activity: the gesture-lock check, config requests
 * through ConfigPresenter, downloading the splash image and hotfix patch named in incoming
 * messages, and ending the process. HomeActivity calls verifyGestureLock and initServices from
 * initView. It forwards splash and hotfix messages from handleMessage and calls restartProcess
 * from onDestroy.
 */
package com.torlevio.debt.page.home;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;

import com.torlevio.debt.api.config.bean.HotfixBean;
import com.torlevio.debt.api.config.bean.SplashBean;
import com.torlevio.debt.common.AppPaths;
import com.torlevio.debt.session.UserSession;
import com.torlevio.debt.page.base.holder.ActivityHolder;
import com.torlevio.debt.presenter.ConfigPresenter;
import com.torlevio.debt.page.user.pwd.gesture.GestureVerifyActivity;
import com.torlevio.debt.util.AppUtils;
import com.torlevio.debt.util.BitmapCache;
import com.torlevio.debt.util.FileUtils;
import com.torlevio.library.base.config.AppConfig;
import com.torlevio.library.base.manager.MessageManager;
import com.torlevio.library.base.manager.ServiceLocator;
import com.torlevio.library.base.ui.BaseActivity;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class StartupHelper extends ActivityHolder {

    private Logger logger = LoggerFactory.getLogger(StartupHelper.class);
    private ConfigPresenter configService;

    StartupHelper(BaseActivity activity) {
        super(activity);
        configService = ServiceLocator.get(ConfigPresenter.class);
    }

    /**
     * Gesture verification starts with request code 2 only when the user is logged in and the
     * Authorization value is non-empty. Otherwise AppUtils.skipGestureVerify is called instead.
     */
    void verifyGestureLock() {
        boolean isLogin = UserSession.isLoggedIn();
        String authorization = AppConfig.getString("Authorization");
        // 已登录且有授权信息时，进入手势密码验证页面
        if (isLogin && !TextUtils.isEmpty(authorization)) {
            logger.info("启动手势密码验证activity");
            Intent intent = new Intent(activity, GestureVerifyActivity.class);
            intent.putExtra("enter_type", "home");
            activity.startActivityForResult(intent, 2);
        } else {
            AppUtils.skipGestureVerify();
        }
    }

    void initServices() {
        configService.fetchSplash();
        configService.fetchGlobalConfig();
        configService.fetchTaskConfig();
    }

    void cacheSplashImage(Message msg) {
        SplashBean splash = (SplashBean) msg.obj;
        // The name is appended directly to IMAGE_DIR, so a name containing a path separator, or
        // equal to . or .., is refused and logged.
        if (!isPlainFileName(splash.imageName)) {
            logger.warn("启动页图片文件名无效: {}", splash.imageName);
            return;
        }
        FileUtils.syncFile(
                "startup_config_url",
                "startup_image_path",
                splash.startUpUrl,
                AppPaths.IMAGE_DIR + splash.imageName,
                null);
    }

    void applyHotfix(Message msg) {
        HotfixBean hotfix = (HotfixBean) msg.obj;
        if (!isPlainFileName(hotfix.apkName)) {
            logger.warn("补丁文件名无效: {}", hotfix.apkName);
            return;
        }
        // Uses the same name check as the splash image. Here HotfixCallback applies the patch once
        // the file has downloaded, whereas the splash sync passes no callback.
        FileUtils.syncFile(
                "hotfix_config_url",
                "hotfix_config_path",
                hotfix.url,
                AppPaths.PATCH_DIR + hotfix.apkName,
                new HotfixCallback(this));
    }

    /**
     * Accepts null. Otherwise a name such as patch.apk passes, while ../patch.apk or one
     * containing a backslash is rejected.
     */
    private static boolean isPlainFileName(String name) {
        return name == null
                || (name.indexOf('/') < 0 && name.indexOf('\\') < 0
                && !".".equals(name) && !"..".equals(name));
    }

    /**
     * Clears the running flag, releases messages and recycles bitmaps before the kill, since
     * nothing runs after killProcess.
     */
    void restartProcess() {
        UserSession.setAppRunning(false);
        MessageManager.getInstance().release();
        BitmapCache.recycleAll();
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
