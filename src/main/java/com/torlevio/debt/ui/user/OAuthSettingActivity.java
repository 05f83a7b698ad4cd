/*
 * Shows whether the signed-in user has a Weixin account bound, and binds or unbinds it when the
 * toggle is flipped. Each onResume asks UserManager for user info, and the reply sets both
 * weixinBound and the toggle. Switching on runs the Umeng OAuth login, then fetches the Weixin
 * profile, then passes its unionid to BindManager.bindWeixin; switching off calls unbindWeixin
 * directly. Results come back as state messages that dismiss the loading dialog, show a toast, and
 * either finish the screen or put the toggle back. The toggle listener compares the new checked
 * state against weixinBound, so calls to setChecked that match it start no request.
 */
package com.torlevio.debt.ui.user;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ToggleButton;

import com.torlevio.debt.R;
import com.torlevio.debt.logic.BindManager;
import com.torlevio.debt.logic.UserManager;
import com.torlevio.debt.ui.base.DebtBaseActivity;
import com.torlevio.platform.base.manager.ServiceManager;
import com.torlevio.platform.data.user.model.UserInfo;
import com.torlevio.platform.util.Logger;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;

import java.util.Map;

public class OAuthSettingActivity extends DebtBaseActivity {

	static final String TAG = OAuthSettingActivity.class.getSimpleName();

	View weixinBindView;

	ToggleButton autoBindToggle;

	private UMSocialService socialService;

	private UserManager userManager;

	BindManager thirdPartyManager;

	@Override
	protected void initUI() {
		super.initUI();
		weixinBindView = findViewById(R.id.weixin_bind_view);
		autoBindToggle = (ToggleButton) findViewById(R.id.auto_bind);
		// Umeng social service under the "com.umeng.login" descriptor, used for both the OAuth
		// step and the profile fetch.
		socialService = UMServiceFactory.getUMSocialService("com.umeng.login");

		autoBindToggle.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// Acts only when the new state differs from weixinBound. Example: user info
				// reports bound, weixinBound becomes true, and setChecked(true) then arrives here
				// equal and is ignored.
				if (isChecked != weixinBound) {
					showLoadingDialog(isChecked ? R.string.bind_weixin_progress
							: R.string.unbind_weixin_progress);
					if (isChecked)
						bindWeixin();
					else
						thirdPartyManager.unbindWeixin();
				}
			}
		});

	}

	/**
	 * First step of binding. Umeng OAuth success leads to fetchWeixinUserInfo, and an error is
	 * turned into a failed login result.
	 */
	void bindWeixin() {
		showLoadingDialog(R.string.bind_weixin_progress);
		socialService.doOauthVerify(this, SHARE_MEDIA.WEIXIN,
				new SocializeListeners.UMAuthListener() {

					@Override
					public void onStart(SHARE_MEDIA platform) {

					}

					@Override
					public void onError(SocializeException e, SHARE_MEDIA platform) {
						// Any status other than 200 takes the failure branch of onWeixinLoginResult.
						onWeixinLoginResult(500, null);
					}

					@Override
					public void onComplete(Bundle value, SHARE_MEDIA platform) {
						fetchWeixinUserInfo();
					}

					@Override
					public void onCancel(SHARE_MEDIA platform) {
						showToast("授权失败");
					}
				});
	}

	/**
	 * Receives the profile fetch result. Only status 200 with a non-null map goes on to bind. Any
	 * other case dismisses the dialog and sets the toggle back to weixinBound, which the listener
	 * then ignores.
	 */
	void onWeixinLoginResult(int status, Map info) {
		Logger.debug(TAG, "doWeixinLogin, status=" + status);
		if (status == 200 && info != null) {
			// Null if the profile map has no "unionid" key. It is passed to bindWeixin as is.
			String unionId = (String) info.get("unionid");
			Logger.debug(TAG,
					"unionId:" + unionId + "nickName="
							+ info.get("nickname"));
			thirdPartyManager.bindWeixin(unionId);
		} else {
			Logger.debug(TAG, "发生错误：" + status);
			dismissLoadingDialog();
			autoBindToggle.setChecked(weixinBound);
		}
	}

	@Override
	protected void handleStateMessage(Message msg) {
		super.handleStateMessage(msg);
		switch (msg.what) {
		// Unchecks the toggle and shows the text carried in msg.obj.
		case -1879048190:
			autoBindToggle.setChecked(false);
			dismissLoadingDialog();
			showToast((String) msg.obj);
			break;
		case -1879048191:
			dismissLoadingDialog();
			showToast(R.string.bind_weixin_succeed);
			// The bind succeeded, so the screen closes.
			finish();
			break;
		case -1879048188:
			// Checks the toggle again and shows the text carried in msg.obj.
			autoBindToggle.setChecked(true);
			dismissLoadingDialog();
			showToast((String) msg.obj);
			break;
		case -1879048189:
			dismissLoadingDialog();
			showToast(R.string.unbind_weixin_succeed);
			finish();
			break;
		// User info reply. A null msg.obj only dismisses the dialog, and the bind row stays in its
		// layout state.
		case 1073741829:
			dismissLoadingDialog();
			if (msg.obj != null) {
				UserInfo user = (UserInfo) msg.obj;
				weixinBindView.setVisibility(View.VISIBLE);
				// weixinBound is set before setChecked so the listener sees equal values and
				// starts no bind or unbind. For example, an empty weixinId gives false.
				weixinBound = !TextUtils.isEmpty(user.weixinId);
				autoBindToggle.setChecked(weixinBound);
			}
			break;
		case 1073741830:
			dismissLoadingDialog();
			showToast((String) msg.obj);
			break;
		}
	}

	@Override
	protected String getMiddleText() {
		return getResources().getString(R.string.third_party_account);
	}

	@Override
	protected int getContentView() {
		return R.layout.activity_user_unbind;
	}

	/**
	 * Last known bind state from the server. It stays false until the first user info reply
	 * arrives.
	 */
	boolean weixinBound;

	/**
	 * Second step, run after OAuth succeeds. The status and map from Umeng go unchanged into
	 * onWeixinLoginResult.
	 */
	void fetchWeixinUserInfo() {
		showToast(R.string.oauth_succeed);
		showLoadingDialog(R.string.oauth_get_user_info);
		socialService.getPlatformInfo(this, SHARE_MEDIA.WEIXIN,
				new SocializeListeners.UMDataListener() {

					@Override
					public void onStart() {

					}

					@Override
					public void onComplete(int status, Map<String, Object> map) {
						onWeixinLoginResult(status, map);
					}
				});
	}

	@Override
	protected void initLogics() {
		super.initLogics();
		userManager = (UserManager) ServiceManager.getManager(UserManager.class);
		thirdPartyManager = (BindManager) ServiceManager.getManager(BindManager.class);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so the toggle is refreshed from the server each time the screen
		// comes back.
		userManager.queryUserInfo(false);
	}

}
