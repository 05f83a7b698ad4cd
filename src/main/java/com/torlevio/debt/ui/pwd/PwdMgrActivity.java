/*
 * Builds the password management screen, where onClick routes each row to a screen or a request:
 * change the login password, set or change the trade password, recover the trade password, and
 * edit the gesture password. The trade password row's label also records state. initUI picks it
 * from UserState, onActivityResult switches it after a successful set, and onTradePwdClick reads
 * it back to choose which screen to open. Trade password recovery asks UserManager for user info
 * and gets the answer later in handleStateMessage. onResume re-syncs the gesture toggle each time
 * the screen comes back.
 */
package com.torlevio.debt.ui.pwd;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.torlevio.debt.R;
import com.torlevio.debt.logic.UserManager;
import com.torlevio.debt.util.GestureHelper;
import com.torlevio.debt.util.Navigator;
import com.torlevio.debt.data.UserState;
import com.torlevio.debt.ui.base.DebtBaseActivity;
import com.torlevio.debt.ui.view.dialog.GestureDialog;
import com.torlevio.platform.api.user.LoginRequest;
import com.torlevio.platform.api.user.model.UserInfo;
import com.torlevio.platform.base.manager.ServiceManager;

/**
 * 
 * Class Name: 密码管理界面
 */
public class PwdMgrActivity extends DebtBaseActivity {

	View loginPwdView;
	View tradePwdView;
	TextView tradePwdText;
	View findTradePwdView;
	View gestureView;
	ToggleButton gestureToggle;
	
	int requestFlag;
	private UserManager userManager;
	
	GestureDialog gestureDialog;
	
	Handler messageHandler = new PwdMgrHandler(this);

	@Override
	protected int getContentView() {
		return R.layout.activity_pwd_mgr;
	}

	@Override
	protected String getMiddleText() {
		return getResources().getString(R.string.password_management);
	}

	@Override
	protected void initLogics() {
		super.initLogics();
		userManager = (UserManager) ServiceManager.getManager(UserManager.class);
	}

	@Override
	protected void initUI() {
		super.initUI();
		loginPwdView = findViewById(R.id.modify_login_pwd);
		tradePwdView = findViewById(R.id.modify_transaction_pwd);
		tradePwdText = (TextView) findViewById(R.id.modify_trade_pwd_text);
		findTradePwdView = findViewById(R.id.find_transaction_pwd);
		gestureView = findViewById(R.id.gesture_password_view);
		gestureToggle = (ToggleButton) findViewById(R.id.gesture_option);
		
		loginPwdView.setOnClickListener(this);
		tradePwdView.setOnClickListener(this);
		findTradePwdView.setOnClickListener(this);
		gestureView.setOnClickListener(this);
		
		// The label chosen here is the only record of which mode the row is in, because
		// onTradePwdClick compares the displayed text against the modify string to decide where to
		// go.
		if (UserState.hasTradePassword()) {
			tradePwdText.setText(R.string.modify_transaction_password);
		} else {
			tradePwdText.setText(R.string.set_transaction_password);
		}
		gestureToggle.setOnClickListener(new GestureToggleListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			android.content.Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Request code 3 matches the one onTradePwdClick passes when it opens SetTradePwdActivity,
		// which sets RESULT_OK after a successful set. Relabeling here makes the next click open
		// the modify screen.
		if (requestCode == 3 && resultCode == RESULT_OK) {			
			tradePwdText.setText(R.string.modify_transaction_password);
		}
	};

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.modify_login_pwd:
			openLoginPwdModify();
			break;
		case R.id.modify_transaction_pwd:
			onTradePwdClick();		
			break;
		case R.id.find_transaction_pwd:
			queryUserInfo2();
			break;
		case R.id.gesture_password_view:
			openGestureSetup();
			break;
		default:
			break;
		}
	}

	public void openLoginPwdModify() {
		Navigator.open(PwdMgrActivity.this, ModifyLoginPwdActivity.class);
	}

	public void onTradePwdClick() {
		// For example, once a set succeeds the label reads the modify text, so this comparison is
		// true and ModifyTradePwdActivity opens. Otherwise SetTradePwdActivity is started for a
		// result.
		if (getString(R.string.modify_transaction_password).equals(
				tradePwdText.getText())) {
			Navigator.open(PwdMgrActivity.this,
					ModifyTradePwdActivity.class);
		} else {
			// Starting for a result with code 3 is what routes the outcome back to
			// onActivityResult.
			startActivityForResult(new Intent(PwdMgrActivity.this,
					SetTradePwdActivity.class), 3);
		}
	}

	public void queryUserInfo2() {
		showLoadingDialog(R.string.query_userinfo);
		// No result is returned here; the reply comes later as a state message, and
		// handleStateMessage dismisses the loading dialog shown above.
		userManager.queryUserInfo(false);
	}
	
	public void openGestureSetup() {		
		showToast(R.string.modify_gesture_hint);

		// 弹出确认对话框
		gestureDialog = new GestureDialog(this, new GestureDialogCallback(this), R.string.modify_gesture_title);
		gestureDialog.show();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so a gesture setting changed on another screen shows on return.
		refreshGestureToggle();
	}
	
	/**
	 * The username is checked before the password, so only the first missing field is reported.
	 * The request carries a LoginCallback bound to this activity.
	 */
	final void login(String username, String password) {
		if (TextUtils.isEmpty(username)) {
			showToast(R.string.username_not_empty);
		} else if (TextUtils.isEmpty(password)) {
			showToast(R.string.password_not_empty);
		} else {
			showLoadingDialog(R.string.dlg_logining);
			// 登录请求
			LoginRequest request = new LoginRequest(new LoginCallback(this));
			request.username = username;
			request.password = password;
			request.execute();
		}
	}
	
	final void refreshGestureToggle(){
		boolean isOpen = GestureHelper.isGestureEnabled();
		gestureToggle.setChecked(isOpen);
		// The gesture edit row is shown only while gestures are enabled, matching the toggle
		// state.
		gestureView.setVisibility(isOpen ? View.VISIBLE : View.GONE);
	}

	@Override
	protected void handleStateMessage(Message msg) {
		super.handleStateMessage(msg);
		// The dialog is dismissed before the switch, so it closes for every state message,
		// including codes not handled below.
		dismissLoadingDialog();
		switch (msg.what) {
			case 1073741829:
				// A null payload is ignored and nothing opens.
				if(msg.obj != null){
					UserInfo userInfo = (UserInfo)msg.obj;
					// With no mobile number on file, the user is asked to verify a phone instead
					// of being sent to trade password recovery.
					if(TextUtils.isEmpty(userInfo.mobile)){
						showToast(R.string.go_to_verify_tel);
					}else{
						Navigator.open(PwdMgrActivity.this, FindTradePwdActivity.class);
					}
				}
				break;
			case 1073741830:
				// In this branch the payload is shown directly as the toast text.
				showToast((String) msg.obj);
				break;
			default:
				break;
		}

	}
}
