/*
 * Shows the boot image and, after one second, sends the user to the guide or home screen. onCreate
 * picks a configured startup image or the default drawable, refreshes the session, sets up WeChat
 * sharing and posts StartupRouter. onDestroy removes that post, so routing cannot run after the
 * activity is destroyed.
 */
package com.torlevio.debt.page.splash;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.ImageView;

import com.torlevio.debt.R;
import com.torlevio.debt.session.UserSession;
import com.torlevio.debt.page.guide.GuideActivity;
import com.torlevio.debt.page.home.HomeActivity;
import com.torlevio.debt.util.AppUtils;
import com.torlevio.debt.util.ImageDisplayer;
import com.torlevio.debt.util.Navigator;
import com.torlevio.debt.util.WeChatShare;
import com.torlevio.library.base.config.AppConfig;
import com.torlevio.library.base.ui.BaseActivity;

import java.io.File;

public class LaunchActivity extends BaseActivity {

    private ImageView bootImageView;

    private final Handler startupHandler = new Handler();

    /**
     * Kept as one instance so that onDestroy removes exactly the Runnable that onCreate posted.
     */
    private final StartupRouter startupRouter = new StartupRouter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boot);
        bootImageView = (ImageView) findViewById(R.id.boot_image);
        loadBootImage();
        UserSession.refresh(false);
        WeChatShare.initWeChat(this);
        startupHandler.postDelayed(startupRouter, 1000);
    }

    private void loadBootImage() {
        String configUrl = AppConfig.getString("startup_config_url");
        String imagePath = AppConfig.getString("startup_image_path");
        File bootFile = null;
        if (!TextUtils.isEmpty(imagePath))
            bootFile = new File(imagePath);
        // The stored image is used only when a config URL is set and the path names an existing
        // file. An empty URL, an empty path or a missing file all fall back to
        // R.drawable.launcher.
        if (TextUtils.isEmpty(configUrl) || bootFile == null || !bootFile.exists())
            bootImageView.setBackgroundResource(R.drawable.launcher);
        else
            ImageDisplayer.getInstance().displayFile(bootFile.getPath(), bootImageView);
    }

    private void goToHome() {
        Navigator.launch(this, HomeActivity.class);
    }

    @Override
    protected void onDestroy() {
        startupHandler.removeCallbacks(startupRouter);
        super.onDestroy();
    }

    private class StartupRouter implements Runnable {

        @Override
        public void run() {
            Boolean firstBoot = AppConfig.getBoolean("first_boot");
            int code = AppConfig.getInt("app_version");
            int versionCode = AppUtils.getVersionCode(LaunchActivity.this);
            // A false first_boot flag leads to the guide. Otherwise, a stored app_version that
            // differs from the installed code (for example 12 against 13) also leads to the guide,
            // after show_register_bonus is set to true.
            if (!firstBoot) {
                Navigator.launch(LaunchActivity.this, GuideActivity.class);
            } else if (versionCode != code) {
                AppConfig.putValue("show_register_bonus", Boolean.valueOf(true));
                Navigator.launch(LaunchActivity.this, GuideActivity.class);
            } else {
                LaunchActivity.this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                goToHome();
            }
            // Every branch finishes this activity, so Back from the next screen does not return to
            // the boot image.
            LaunchActivity.this.finish();
        }
    }
}
