/*
 * Base screen for the app: onCreate inflates the subclass layout, registers with ActivityCollector
 * and LifecycleRegistry, then reads extras and wires the top bar, and onDestroy undoes both
 * registrations. Clicks on the top bar's left and right buttons go to toBackUI and toMoreUI.
 * onStop records a timestamp that onRestart compares against; after at least one minute away it
 * may send the user to gesture verification. State messages for network, server and expired-login
 * errors share one handling path. A single loading dialog is built on first use and reused by
 * every show and dismiss call.
 */
package com.torlevio.debt.ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.torlevio.debt.ActivityCollector;
import com.torlevio.debt.R;
import com.torlevio.debt.config.AppConfig;
import com.torlevio.debt.config.ChannelType;
import com.torlevio.debt.util.ActivityUtil;
import com.torlevio.debt.util.GestureHelper;
import com.torlevio.debt.util.LifecycleRegistry;
import com.torlevio.debt.util.Navigator;
import com.torlevio.debt.ui.pwd.GestureVerifyActivity;
import com.torlevio.debt.ui.user.LoginActivity;
import com.torlevio.debt.ui.view.LoadingDialog;
import com.torlevio.debt.ui.view.swipebacklayout.lib.app.SwipeBackActivity;
import com.torlevio.platform.net.request.RequestTask;
import com.torlevio.platform.util.Logger;
import com.umeng.analytics.MobclickAgent;

import java.util.Date;

/**
 * @des Activity基类
 */
public abstract class DebtBaseActivity extends SwipeBackActivity implements View.OnClickListener {

	private static final String LOG_TAG = DebtBaseActivity.class.getSimpleName();

	/**
	 * Compared with the top activity's name in onRestart, so the gesture check is skipped while
	 * the login screen is in front.
	 */
	public static final String LOGIN_ACTIVITY_NAME = "com.torlevio.debt.ui.user.LoginActivity";
	final String GESTURE_EDIT_ACTIVITY_NAME = "com.torlevio.debt.ui.pwd.GestureEditActivity";
	final String BAOFOO_RECHARGE_ACTIVITY_NAME = "com.baofoo.sdk.vip.BaofooPayActivity";

	/* Handler Messages */
	private static final int QUERY_USERINFO_SUCCEED = 0x01;
	private static final int QUERY_USERINFO_FAILED = 0x02;

	/**
	 * Built on the first show and reused afterwards; dismiss does nothing until a show has created
	 * it.
	 */
	private LoadingDialog mLoadingDialog;
	Handler mHandler;

	// 进入后台的时间
	private long mEnterBackTime;

	public DebtBaseActivity() {
		// Created in the constructor, so the handler exists before any lifecycle callback runs.
		mHandler = new StateHandler(this);
	}

	/**
	 * Returning null or an empty string leaves the layout's own middle title untouched;
	 * getRightText follows the same rule for the right title.
	 */
	protected String getMiddleText() {
		return null;
	}

	protected String getRightText() {
		return null;
	}

	/**
	 * @Des 获取布局
	 */
	protected abstract int getContentView();

	/**
	 * @Des 初始化各种View控件等
	 */
	protected void initUI() {
		View leftView = this.findViewById(R.id.top_bar_left);
		if (leftView != null) {
			leftView.setOnClickListener(this);
		}
		TextView textView = (TextView) this.findViewById(R.id.middle_title);
		if (textView != null && !TextUtils.isEmpty(getMiddleText())) {
			textView.setText(getMiddleText());
		}

		TextView rightView = (TextView) this.findViewById(R.id.right_title);
		if (rightView != null && !TextUtils.isEmpty(getRightText())) {
			rightView.setText(getRightText());
			// The right button gets a click listener only when the right text is non-empty, so
			// screens without right text never reach toMoreUI.
			this.findViewById(R.id.top_bar_right).setOnClickListener(this);
		}
	}

	/**
	 * @Des 获取额外传递的数据
	 */
	protected void obtainExtraData() {
	};

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.top_bar_left) {
			toBackUI();
		} else if (view.getId() == R.id.top_bar_right) {
			toMoreUI();
		}
	}

	/**
	 * @des 子类有右侧Button时，需覆写该方法
	 */
	protected void toMoreUI() {

	};

	/**
	 * @des 关闭当前页面
	 */
	protected void toBackUI() {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set first because initUI looks up its views; obtainExtraData runs
		// before initUI so subclasses can use the extras while building the UI.
		setContentView(getContentView());
		ActivityCollector.getInstance().addActivity(this);
		obtainExtraData();
		initUI();

		LifecycleRegistry.getInstance(this).register(this);
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Undoes the two registrations made in onCreate.
		LifecycleRegistry.getInstance(this).unregister(this);
		ActivityCollector.getInstance().removeActivity(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Umeng session analytics are reported only for the ALI_RELEASE channel; onPause makes the
		// same check, so the resume and pause calls stay paired.
		if (AppConfig.channel == ChannelType.ALI_RELEASE) {
			MobclickAgent.onResume(this);
		}
		LifecycleRegistry.getInstance(this).activityResumed(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (AppConfig.channel == ChannelType.ALI_RELEASE) {
			MobclickAgent.onPause(this);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Android calls onRestart only after onStop, so this timestamp is always set before
		// onRestart reads it.
		mEnterBackTime = new java.util.Date().getTime();
		Logger.log("DebtBaseActivity", "onStop method was invoked");
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		Logger.log("DebtBaseActivity", "onRestart method was invoked");

		// 判断应用是否进入后台1min，如果是的话检测手势密码状态
		long enterFrontTime = new java.util.Date().getTime();
		// Example: stopped at t and restarted at t + 90 s gives 90000 ms, which is at least 60000,
		// so the gesture check runs; a 30 s absence skips it.
		if (enterFrontTime - mEnterBackTime >= 1 * 60 * 1000L) {
			// 判断是否使用手势密码
			if (GestureHelper.isGestureEnabled()
					&& !LOGIN_ACTIVITY_NAME.equals(ActivityUtil.getTopActivityName(this))
					&& !GESTURE_EDIT_ACTIVITY_NAME.equals(ActivityUtil.getTopActivityName(this))
					&& !BAOFOO_RECHARGE_ACTIVITY_NAME.equals(ActivityUtil.getTopActivityName(this))
					&& !AppConfig.isGestureVerified() // 手势已验证
					&& AppConfig.hasGesturePassword()) // 手势密码存在
			{
				Logger.log(LOG_TAG, "launch GestureVerifyActivity, top Activity:"
						+ ActivityUtil.getTopActivityName(this));
				// Reached only when gestures are enabled, a gesture password exists and is not yet
				// verified, and the top screen is not the login, gesture edit or payment screen;
				// the flag is set before the verify screen is launched.
				AppConfig.setNeedGestureVerify(true);
				Navigator.navigateTo(this, GestureVerifyActivity.class);
			}
		}
	}

	/**
	 * 给子类重写
	 */
	protected void doInterceptedWork() {
	};

	protected void queryUserInfo() {
		showLoadingDialog(R.string.dlg_loading);
		// The dialog is shown before the request starts; each error case in handleStateMessage
		// dismisses it.
		new RequestTask(new UserInfoListener(this)).execute();
	}

	@Override
	protected void handleStateMessage(Message msg) {
		super.handleStateMessage(msg);
		switch (msg.what) {
		// Each error case first dismisses the loading dialog, then shows a toast for that error.
		case -1728053246:
			dismissLoadingDialog();
			showToast(R.string.network_error);
			break;
		case -1728053244:
			dismissLoadingDialog();
			showToast(R.string.server_error);
			break;
		case -1728053245:
			dismissLoadingDialog();
			showToast(R.string.auth_key_expires);
			Logger.log(LOG_TAG, "Auth_token_expires, launch LoginActivity UI");
			// The source_from extra carries auth_token_expires_from to the login screen; this
			// activity is not finished and stays underneath.
			Intent intent = new Intent(this, LoginActivity.class);
			intent.putExtra("source_from", "auth_token_expires_from");
			startActivity(intent);
			break;
		}
	}

	public void showLoadingDialog() {
		if (mLoadingDialog == null) {
			mLoadingDialog = new LoadingDialog(this);
		}
		mLoadingDialog.show();
	}

	public void showLoadingDialog(int messageId) {
		if (mLoadingDialog == null) {
			mLoadingDialog = new LoadingDialog(this);
		}
		mLoadingDialog.setMessage(messageId);
		mLoadingDialog.show();
	}

	public void dismissLoadingDialog() {
		if (mLoadingDialog != null) {
			mLoadingDialog.dismiss();
		}
	}
}
