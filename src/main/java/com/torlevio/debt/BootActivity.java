/*
 * Shows the launch screen and hands off after a fixed delay. It picks the splash picture from two
 * preference keys, resets the AppConfig running flag, requests the analytics online config and
 * sets up sharing. It then schedules DelayedLaunch two seconds later. HomeActivity fills those
 * preference keys when a startup config message arrives, so a newly cached picture appears only on
 * the next launch.
 */
package com.torlevio.debt;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;

import com.c.a.ah;
import com.torlevio.debt.config.AppConfig;
import com.torlevio.debt.util.Navigator;
import com.torlevio.debt.util.ShareHelper;
import com.torlevio.platform.base.storage.AppPreferences;
import com.torlevio.platform.base.ui.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

/**
 * app启动页
 */
public class BootActivity extends BaseActivity {

	private ImageView splashImage;

	private final Handler handler = new Handler();

	private void loadSplashImage() {
		String configUrl = AppPreferences.getString("startup_config_url");
		String imagePath = AppPreferences.getString("startup_image_path");
		File imageFile = null;
		if (!TextUtils.isEmpty(imagePath)) {
			imageFile = new File(imagePath);
		}
		// The cached picture is used only when a config URL is stored, an image path is stored and
		// that file still exists. If any one is missing, the bundled launcher drawable is shown
		// instead.
		if (TextUtils.isEmpty(configUrl) || imageFile == null || !imageFile.exists()) {
			splashImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.launcher));
		} else {
			ah.a(this).a(imageFile).a(splashImage);
		}
	}

	/**
	 * 启动首页
	 */
	final void openHome() {
		Navigator.start(this, HomeActivity.class);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_boot);
		splashImage = (ImageView) findViewById(R.id.boot_image);
		loadSplashImage();
		AppConfig.setRunning(false);
		//友盟在线配置
		MobclickAgent.updateOnlineConfig(this);
		ShareHelper.init(this);
		handler.postDelayed(new DelayedLaunch(this), 2000);
	}

	@Override
	protected void onDestroy() {
		// Drops the pending delayed launch so it cannot run after this activity is destroyed.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

}
