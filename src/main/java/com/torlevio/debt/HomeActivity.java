/*
 * Hosts the four bottom tabs and switches between them by hiding and showing fragments that are
 * kept alive once created. It reads TimerService and ConfigService in initLogics, and initUI then
 * depends on both being set: it shows the borrow tab, starts the timer and requests startup and
 * notify configs. Replies arrive as state messages, which cache the startup splash image for
 * BootActivity or show a one-time notify dialog. New intents carry a launch type and refresh flags
 * that pick a tab or drop cached tab fragments, and back must be pressed twice within two seconds
 * to finish.
 */
package com.torlevio.debt;

import android.content.Intent;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlevio.debt.config.AppConfig;
import com.torlevio.debt.config.ChannelType;
import com.torlevio.debt.service.ConfigService;
import com.torlevio.debt.service.TimerService;
import com.torlevio.debt.util.ActivityUtil;
import com.torlevio.debt.util.GestureHelper;
import com.torlevio.debt.ui.asset.AssetFragment;
import com.torlevio.debt.ui.invest.MakeMoneyFragment;
import com.torlevio.debt.ui.base.DebtBaseActivity;
import com.torlevio.debt.ui.borrow.BorrowFragment;
import com.torlevio.debt.ui.borrow.NewUserFloatingFragment;
import com.torlevio.debt.ui.pwd.GestureEditActivity;
import com.torlevio.debt.ui.pwd.GestureVerifyActivity;
import com.torlevio.debt.ui.user.OverlayPromptFragment;
import com.torlevio.debt.ui.user.UserCenterFragment;
import com.torlevio.debt.ui.view.dialog.RegisterRewardDialog;
import com.torlevio.debt.ui.view.dialog.NotifyDialog;
import com.torlevio.platform.base.manager.MessageDispatcher;
import com.torlevio.platform.base.manager.ServiceManager;
import com.torlevio.platform.base.storage.AppPreferences;
import com.torlevio.platform.network.data.model.NotifyConfig;
import com.torlevio.platform.network.data.model.StartupConfig;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

import java.io.File;

/**
 * 首页
 */
public class HomeActivity extends DebtBaseActivity {

	/**
	 * Intent extra key for the launch type. This code handles the values "login", "register" and
	 * "home".
	 */
	public static String EXTRA_LAUNCH_TYPE = "launchType";

	ImageView topLogo, makeMoneyLogo, assetLogo, userCenterLogo;

	TextView topTitle, makeMoneyTitle, assetTitle, userCenterTitle;

	/**
	 * Set in onNewIntent and read in onActivityResult, so a reward dialog is shown only when the
	 * gesture setup was started by a register launch.
	 */
	String launchType;

	/**
	 * Tab fragment currently visible. showFragment hides it before showing the next one.
	 */
	private Fragment currentFragment;

	private BorrowFragment borrowFragment;

	private MakeMoneyFragment makeMoneyFragment;

	private AssetFragment assetFragment;

	private UserCenterFragment userCenterFragment;

	private NewUserFloatingFragment newUserFloatingFragment;

	private OverlayPromptFragment overlayPromptFragment;

	private TimerService timerService;

	private ConfigService configService;

	/**
	 * Longest gap allowed between two back presses for the second press to finish the activity.
	 */
	private long exitIntervalMillis = 2000;

	/**
	 * Starts at 0, so the first back press is always far enough from it to only show the exit
	 * toast.
	 */
	private long lastBackPressMillis = 0;

	private void showNotifyDialog(Message message) {
		// Asks ConfigService to cache the notify image, then reads back the preference keys that
		// cacheImage is given.
		NotifyConfig data = (NotifyConfig) message.obj;
		configService.cacheImage("notify_config_url", "notify_image_path", data.configUrl,
				AppConfig.notifyBaseUrl + data.imagePath);

		String configUrl = AppPreferences.getString("notify_config_url");
		String imagePath = AppPreferences.getString("notify_image_path");
		File imageFile = null;
		if (!TextUtils.isEmpty(imagePath)) {
			imageFile = new File(imagePath);
		}
		// The dialog needs a stored config URL and an image file that is still on disk; otherwise
		// nothing is shown.
		if (!TextUtils.isEmpty(configUrl) && imageFile != null && imageFile.exists()) {
			// 每个通知只展示一次
			if (!AppPreferences.getBoolean(configUrl + "_show")) {
				AppPreferences.put(configUrl + "_show", true);
			} else {
				return;
			}
			new NotifyDialog(this, data, imageFile).show();
		}
	}

	/**
	 * The first call only adds the fragment. Later calls hide the current one and either add the
	 * target or show it if it is already added, so tab state survives switching.
	 * commitAllowingStateLoss lets this run after state is saved, but the change can then be lost
	 * on restore.
	 */
	private void showFragment(Fragment fragment) {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		if (currentFragment == null) {
			transaction.add(R.id.main_container, fragment).commitAllowingStateLoss();
			currentFragment = fragment;
		} else {
			transaction.hide(currentFragment);
			if (!fragment.isAdded()) {
				transaction.add(R.id.main_container, fragment);
			} else {
				transaction.show(fragment);
			}
			transaction.commitAllowingStateLoss();
			currentFragment = fragment;
		}
	}

	/**
	 * Opens gesture setup only when no gesture is set, with request code 1, which onActivityResult
	 * checks.
	 */
	private void launchGestureEdit(String type) {
		boolean isGesture = GestureHelper.isGestureSet();
		if (!isGesture) {
			Intent intent = new Intent(this, GestureEditActivity.class);
			intent.putExtra(EXTRA_LAUNCH_TYPE, type);
			startActivityForResult(intent, 1);
		}
	}

	private void checkGestureLock() {
		boolean isGesture = GestureHelper.isGestureSet();
		String token = AppPreferences.getString("Authorization");
		// Verification is required only when a gesture is set and a login token is stored; in any
		// other case the lock state is reset.
		if (!isGesture || TextUtils.isEmpty(token)) {
			ActivityUtil.resetLockState();
		} else {
			Intent intent = new Intent(this, GestureVerifyActivity.class);
			intent.putExtra(HomeActivity.EXTRA_LAUNCH_TYPE, "home");
			startActivity(intent);
		}
	}

	private void setupAnalytics() {
		// 友盟统计
		MobclickAgent.setDebugMode(true);
		checkUpgradeConfig();
		// Only the ALI_RELEASE channel refreshes the online config and turns on encrypted
		// analytics.
		if (AppConfig.channel == ChannelType.ALI_RELEASE) {
			MobclickAgent.updateOnlineConfig(this);
			AnalyticsConfig.enableEncrypt(true);
		}
	}

	private void checkServiceUpdates() {
		configService.refreshStartupConfig();
	}

	private void checkUpgradeConfig() {
		// The online parameter holds entries separated by ';'. Any non-empty value turns on a
		// forced update check on any network.
		String upgradeConfig = MobclickAgent.getConfigParams(this, "upgrade_config");
		if (!TextUtils.isEmpty(upgradeConfig)) {
			String[] updateChannels = upgradeConfig.split(";");
			UmengUpdateAgent.setUpdateOnlyWifi(false);
			UmengUpdateAgent.forceUpdate(this);
			String channel = ActivityUtil.getVersionName(this);
			for (int i = 0; i < updateChannels.length; i++) {
				String c = updateChannels[i];
				// An entry matches when it equals the app version name followed by "F". For
				// version name "2.3" the entry "2.3F" matches, and only then is
				// UpdateDialogListener set. The loop stops at the first match.
				if ((channel + "F").equals(c)) {
					UmengUpdateAgent.setDialogListener(new UpdateDialogListener(this));
					break;
				}
			}

		}
	}

	/**
	 * Puts all four tabs into their normal icon and text colour so each select method only has to
	 * highlight its own tab.
	 */
	private void resetTabColors() {
		topLogo.setBackgroundResource(R.drawable.top_normal);
		makeMoneyLogo.setBackgroundResource(R.drawable.borrows_normal);
		assetLogo.setBackgroundResource(R.drawable.asset_normal);
		userCenterLogo.setBackgroundResource(R.drawable.usercenter_normal);
		int color = getResources().getColor(R.color.tabbar_normal);
		topTitle.setTextColor(color);
		makeMoneyTitle.setTextColor(color);
		assetTitle.setTextColor(color);
		userCenterTitle.setTextColor(color);
	}

	private void showNewUserFloating() {
		// Shown only to a logged-in user whose "newuser_borrow_floating_show" flag is not set. If
		// the fragment already exists, nothing is added and the transaction commits empty.
		if (AppConfig.isLoggedIn() && !AppPreferences.getBoolean("newuser_borrow_floating_show")) {
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			if (newUserFloatingFragment == null) {
				newUserFloatingFragment = new NewUserFloatingFragment();
				transaction.add(R.id.home_view, newUserFloatingFragment);
			}
			transaction.commitAllowingStateLoss();
		}
	}

	private void showOverlayPrompt() {
		// Shown only while logged out. An existing fragment is shown again only if it is still
		// added.
		if (!AppConfig.isLoggedIn()) {
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			if (overlayPromptFragment == null) {
				overlayPromptFragment = new OverlayPromptFragment();
				transaction.add(R.id.overlay_prompt_view, overlayPromptFragment);
			} else if (overlayPromptFragment.isAdded()) {
				transaction.show(overlayPromptFragment);
			}
			transaction.commitAllowingStateLoss();
		}
	}

	/**
	 * Removes the fragment and clears the field, so the next showNewUserFloating builds a new one.
	 */
	private void hideNewUserFloating() {
		if (newUserFloatingFragment != null && newUserFloatingFragment.isAdded()) {
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			transaction.remove(newUserFloatingFragment).commitAllowingStateLoss();
			newUserFloatingFragment = null;
		}
	}

	/**
	 * Clears the field after removal, so showOverlayPrompt adds a fresh fragment on its next call.
	 */
	private void hideOverlayPrompt() {
		if (overlayPromptFragment != null && overlayPromptFragment.isAdded()) {
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			transaction.remove(overlayPromptFragment).commitAllowingStateLoss();
			overlayPromptFragment = null;
		}
	}

	/**
	 * Hides the overlay prompt, because only the asset and user center tabs show it.
	 */
	public void selectBorrowTab() {
		resetTabColors();
		hideOverlayPrompt();
		topLogo.setBackgroundResource(R.drawable.top_pressed);
		topTitle.setTextColor(getResources().getColor(R.color.invest_tab_default_color));
		if (borrowFragment == null) {
			borrowFragment = new BorrowFragment();
		}
		showFragment(borrowFragment);
	}

	public void selectMakeMoneyTab() {
		resetTabColors();
		hideOverlayPrompt();
		makeMoneyLogo.setBackgroundResource(R.drawable.borrows_pressed);
		makeMoneyTitle.setTextColor(getResources().getColor(R.color.invest_tab_default_color));
		if (makeMoneyFragment == null) {
			makeMoneyFragment = new MakeMoneyFragment();
		}
		showFragment(makeMoneyFragment);
		// Sends this message code through the dispatcher each time this tab is selected.
		MessageDispatcher.getInstance().sendMessage(268435471);
		showNewUserFloating();
	}

	/**
	 * Does nothing if the tab has never been opened.
	 */
	public void refreshMakeMoneyTab() {
		if (makeMoneyFragment != null) {
			makeMoneyFragment.reloadList();
		}
	}

	public void selectAssetTab() {
		resetTabColors();
		assetLogo.setBackgroundResource(R.drawable.asset_pressed);
		assetTitle.setTextColor(getResources().getColor(R.color.invest_tab_default_color));
		if (assetFragment == null) {
			assetFragment = new AssetFragment();
		}
		showFragment(assetFragment);
		showOverlayPrompt();
	}

	public void selectUserCenterTab() {
		resetTabColors();
		hideOverlayPrompt();
		userCenterLogo.setBackgroundResource(R.drawable.usercenter_pressed);
		userCenterTitle.setTextColor(getResources().getColor(R.color.invest_tab_default_color));
		if (userCenterFragment == null) {
			userCenterFragment = new UserCenterFragment();
		}
		showFragment(userCenterFragment);
		showOverlayPrompt();
	}

	@Override
	protected int getContentView() {
		return R.layout.activity_home;
	}

	@Override
	protected void handleStateMessage(Message message) {
		super.handleStateMessage(message);
		switch (message.what) {
		case 2:
			hideNewUserFloating();
			break;
		// Caches the startup image under the keys that BootActivity reads on its next launch.
		case 536870919:
			if (message.obj != null) {
				StartupConfig data = (StartupConfig) message.obj;
				configService.cacheImage("startup_config_url", "startup_image_path", data.configUrl,
						AppConfig.startupBaseUrl + data.imagePath);
			}
			break;
		case 536870921:
			if (message.obj != null) {
				showNotifyDialog(message);
			}
			break;
		case 1073741833:
			hideOverlayPrompt();
			break;
		}
	}

	@Override
	protected void initLogics() {
		super.initLogics();
		// Both services are read here because initUI uses them, and initUI would fail if they were
		// still null.
		timerService = (TimerService) ServiceManager.get(TimerService.class);
		configService = (ConfigService) ServiceManager.get(ConfigService.class);
	}

	@Override
	protected void initUI() {
		super.initUI();
		setSwipeBackEnable(false);
		// Runs before the tab views are looked up, so gesture verification can start while this
		// screen is still being built.
		checkGestureLock();
		topTitle = (TextView) findViewById(R.id.top_title);
		topLogo = (ImageView) findViewById(R.id.top_logo);
		makeMoneyTitle = (TextView) findViewById(R.id.makemoney_title);
		makeMoneyLogo = (ImageView) findViewById(R.id.makemoney_logo);
		assetTitle = (TextView) findViewById(R.id.asset_title);
		assetLogo = (ImageView) findViewById(R.id.asset_logo);
		userCenterTitle = (TextView) findViewById(R.id.usercenter_title);
		userCenterLogo = (ImageView) findViewById(R.id.usercenter_logo);
		findViewById(R.id.top_borrow_view).setOnClickListener(this);
		findViewById(R.id.all_borrows_view).setOnClickListener(this);
		findViewById(R.id.my_asset_view).setOnClickListener(this);
		findViewById(R.id.usercenter_view).setOnClickListener(this);
		// The borrow tab is the default one. The same instance is reused when the user selects it
		// later.
		if (borrowFragment == null) {
			borrowFragment = new BorrowFragment();
		}
		showFragment(borrowFragment);
		// The timer started here is stopped in onDestroy.
		timerService.start(1000L);
		setupAnalytics();
		checkServiceUpdates();
		configService.refreshNotifyConfig();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 comes from launchGestureEdit. A reward dialog follows only a successful
		// setup after a register launch.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			if ("register".equals(launchType)) {
				new RegisterRewardDialog(this).show();
			}
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.top_borrow_view:
			selectBorrowTab();
			break;
		case R.id.all_borrows_view:
			selectMakeMoneyTab();
			break;
		case R.id.my_asset_view:
			selectAssetTab();
			break;
		case R.id.usercenter_view:
			selectUserCenterTab();
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// Clears the running flag, stops the timer and releases the dispatcher, so messages do not
		// outlive the home screen.
		super.onDestroy();
		AppConfig.setRunning(false);
		timerService.stop();
		MessageDispatcher.getInstance().release();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the down event of the back key is handled here; every other key goes to the base
		// class. For example, a press at 10000 ms shows the toast, and a press at 11500 ms is 1500
		// ms later, below 2000, so the activity finishes.
		if (event.getAction() == KeyEvent.ACTION_DOWN && KeyEvent.KEYCODE_BACK == keyCode) {
			long current = System.currentTimeMillis();
			if ((current - lastBackPressMillis) >= exitIntervalMillis) {
				showToast(R.string.exit_app);
				lastBackPressMillis = current;
			} else {
				finish();
			}
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// The value is kept so onActivityResult can tell a register launch from a login launch.
		launchType = intent.getStringExtra(EXTRA_LAUNCH_TYPE);
		if ("login".equals(launchType)) {
			launchGestureEdit(launchType);
		} else if ("register".equals(launchType)) {
			selectBorrowTab();
			launchGestureEdit(launchType);
		} else {
			// These flags are checked independently, so one intent can reset the cached tabs and
			// then select the asset or make-money tab.
			if (intent.getBooleanExtra("refreshHuoqi", false)) {
				selectBorrowTab();
				// The old instances are removed, and the next visit to these tabs builds new ones.
				FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
				if (assetFragment != null) {
					transaction.remove(assetFragment);
				}
				if (userCenterFragment != null) {
					transaction.remove(userCenterFragment);
				}
				transaction.commitAllowingStateLoss();
				assetFragment = null;
				userCenterFragment = null;
			}
			// When combined with "refreshHuoqi", this builds a new asset fragment, because the old
			// one was just dropped.
			if (intent.getBooleanExtra("refreshAsset", false)) {
				selectAssetTab();
			}
			if (intent.getBooleanExtra("refreshBorrows", false)) {
				selectMakeMoneyTab();
				refreshMakeMoneyTab();
			}
		}
	}

	/**
	 * Refreshes every tab fragment created so far, including hidden ones, each time the activity
	 * resumes.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (borrowFragment != null) {
			borrowFragment.refreshData();
		}
		if (makeMoneyFragment != null) {
			makeMoneyFragment.refreshData();
		}
		if (assetFragment != null) {
			assetFragment.refreshData();
		}
		if (userCenterFragment != null) {
			userCenterFragment.refreshData();
		}
	}

}
