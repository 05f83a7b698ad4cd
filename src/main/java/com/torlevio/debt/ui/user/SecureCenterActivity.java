/*
 * Security settings menu in which each row opens another screen or starts a request. The password
 * row requests user info through the base class, and the doInterceptedWork override opens
 * PwdMgrActivity. The bank card row loads user info, and its reply opens BankBindActivity only
 * when BankBindChecker reports no bank bound. Logout calls UserManager.logout; on success it
 * clears the session and gesture data and restarts HomeActivity with "refreshHuoqi" set.
 */
package com.torlevio.debt.ui.user;

import android.content.Intent;
import android.os.Message;
import android.view.View;

import com.torlevio.debt.HomeActivity;
import com.torlevio.debt.R;
import com.torlevio.debt.logic.UserManager;
import com.torlevio.debt.ui.account.BankBindActivity;
import com.torlevio.debt.ui.account.VerifyIDActivity;
import com.torlevio.debt.ui.account.VerifyTelActivity;
import com.torlevio.debt.ui.base.DebtBaseActivity;
import com.torlevio.debt.ui.helper.BankBindChecker;
import com.torlevio.debt.ui.helper.BankBindHandler;
import com.torlevio.debt.ui.pwd.PwdMgrActivity;
import com.torlevio.debt.util.ActivityUtil;
import com.torlevio.debt.util.GestureHelper;
import com.torlevio.debt.util.Navigator;
import com.torlevio.platform.base.manager.ServiceManager;

public class SecureCenterActivity extends DebtBaseActivity {

	View pwdMgrView;

	View telVerifyView;

	View idVerifyView;

	View bindBankCardView;

	View thirdPartyView;

	View logoutView;

	private UserManager userManager;

	private BankBindChecker bankBindChecker;

	@Override
	protected void initUI() {
		super.initUI();
		pwdMgrView = findViewById(R.id.pwd_mgr);
		telVerifyView = findViewById(R.id.telphone_verify);
		idVerifyView = findViewById(R.id.id_verify);
		bindBankCardView = findViewById(R.id.bind_bank_card);
		thirdPartyView = findViewById(R.id.third_party_account);
		logoutView = findViewById(R.id.logout);
		pwdMgrView.setOnClickListener(this);
		idVerifyView.setOnClickListener(this);
		telVerifyView.setOnClickListener(this);
		bindBankCardView.setOnClickListener(this);
		thirdPartyView.setOnClickListener(this);
		logoutView.setOnClickListener(this);

	}

	/**
	 * queryUserInfo is inherited from the base activity, not UserManager.queryUserInfo.
	 */
	public void refreshUserInfo() {
		queryUserInfo();
	}

	public void openIdVerify() {
		Navigator.start(this, VerifyIDActivity.class);
	}

	public void openTelVerify() {
		Navigator.start(this, VerifyTelActivity.class);
	}

	public void loadUserInfo() {
		showLoadingDialog(R.string.query_userinfo);
		userManager.queryUserInfo(false);
	}

	/**
	 * Override of a base class hook. After the base work runs, it opens password management.
	 */
	@Override
	protected void doInterceptedWork() {
		super.doInterceptedWork();
		Navigator.start(this, PwdMgrActivity.class);

	}

	public void openThirdPartyAccount() {
		Navigator.start(this, OAuthSettingActivity.class);
	}

	public void logout() {
		showLoadingDialog(R.string.logout_waiting);
		userManager.logout();
	}

	@Override
	protected void handleStateMessage(Message msg) {
		super.handleStateMessage(msg);
		switch (msg.what) {
		// User info reply. Nothing is opened when msg.obj is null or the checker reports a bank
		// already bound.
		case 1073741829:
			dismissLoadingDialog();
			if (msg.obj != null) {
				if (!bankBindChecker.isBankBound()) {
					Navigator.start(this, BankBindActivity.class);
				}
			}
			break;
		case 1073741830:
			dismissLoadingDialog();
			showToast((String) msg.obj);
			break;
		case 1073741831:
			dismissLoadingDialog();
			showToast(R.string.logout_succeed);
			// Session and gesture data are cleared before HomeActivity is started.
			ActivityUtil.clearSession();
			GestureHelper.clear();
			Intent intent = new Intent(this, HomeActivity.class);
			intent.putExtra("refreshHuoqi", true);
			startActivity(intent);
			break;
		case 1073741832:
			dismissLoadingDialog();
			showToast((String) msg.obj);
			break;
		}
	}

	@Override
	protected String getMiddleText() {
		return getResources().getString(R.string.secure_center);
	}

	@Override
	protected int getContentView() {
		return R.layout.activity_security_center;
	}

	@Override
	protected void initLogics() {
		super.initLogics();
		userManager = (UserManager) ServiceManager.getManager(UserManager.class);
		// The checker is given a new BankBindHandler and this activity, and isBankBound is read
		// from it.
		bankBindChecker = new BankBindChecker(new BankBindHandler(),
				this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.pwd_mgr:
			refreshUserInfo();
			break;
		case R.id.telphone_verify:
			openTelVerify();
			break;
		case R.id.id_verify:
			openIdVerify();
			break;
		case R.id.bind_bank_card:
			loadUserInfo();
			break;
		case R.id.third_party_account:
			openThirdPartyAccount();
			break;
		case R.id.logout:
			logout();
			break;
		}
	}

}
