/*
 * Offers two ways to invite friends. Sharing to Weixin first fetches share content from
 * ConfigService and passes the first returned item to ShareHelper when the reply arrives. The QR
 * code route opens a web page directly from a configured URL. ShareHelper.init runs in initUI,
 * before either button can be clicked.
 */
package com.torlevio.debt.ui.user;

import android.os.Message;
import android.view.View;

import com.torlevio.debt.R;
import com.torlevio.debt.logic.ConfigService;
import com.torlevio.debt.util.ActivityUtil;
import com.torlevio.debt.util.ShareHelper;
import com.torlevio.debt.ui.base.DebtBaseActivity;
import com.torlevio.platform.api.share.model.ShareInfo;
import com.torlevio.platform.api.share.model.ShareResult;
import com.torlevio.platform.base.config.AppConfig;
import com.torlevio.platform.base.manager.ServiceManager;

/**
 * 
 *邀请好友
 */
public class InviteFriendActivity extends DebtBaseActivity {

	private ConfigService inviteManager;

	/**
	 * Built once when the class loads, from the configured wap base URL plus the invite path.
	 */
	private static final String inviteUrl = AppConfig.getString("wap_target_url")
			+ "" + "/account/invite_2";
	
	@Override
	protected int getContentView() {
		return R.layout.activity_invite_friend;
	}

	@Override
	protected String getMiddleText() {
		return getResources().getString(R.string.invite_friend);
	}

	@Override
	protected void initLogics() {
		super.initLogics();
		inviteManager = (ConfigService) ServiceManager.getManager(ConfigService.class);
	}

	@Override
	protected void initUI() {
		super.initUI();
		findViewById(R.id.invite_friend_weixin).setOnClickListener(this);
		findViewById(R.id.invite_friend_qrcode).setOnClickListener(this);
		ShareHelper.init(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.invite_friend_weixin:
			shareToWeixin();
			break;
		case R.id.invite_friend_qrcode:
			shareByQrcode();
			break;
		default:
			break;
		}
	}

	public void shareToWeixin() {
		showLoadingDialog(R.string.dlg_loading);
		// The share content arrives later in handleStateMessage, which also closes this dialog.
		inviteManager.getShareInfo();
	}

	public void shareByQrcode() {
		ActivityUtil.openWebPage(this, getString(R.string.invite_friend_by_qrcode), inviteUrl);		
	}
	@Override
	protected void handleStateMessage(Message msg) {
		super.handleStateMessage(msg);
		switch (msg.what) {
		case 536870915:
			dismissLoadingDialog();
			if (msg.obj != null) {
				ShareResult shareResult = (ShareResult) msg.obj;
				// Only the first share item in the reply is used.
				ShareInfo shareInfo = (ShareInfo) shareResult.items.get(0);
				onShareInfoLoaded(shareInfo);
			}
			break;
		case 536870916:
			dismissLoadingDialog();
			// On failure a fixed toast is shown instead of any server message.
			showToast(R.string.get_share_failed);
			break;
		default:
			break;
		}
	}

	private void onShareInfoLoaded(ShareInfo shareInfo) {
		ShareHelper.share(shareInfo, this);		
	}
}
