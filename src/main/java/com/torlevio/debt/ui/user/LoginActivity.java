/*
 * Handles sign-in by username and password, and sign-in by Weixin OAuth through Umeng's social
 * service, then decides where to go next. Password login goes through UserManager and returns as a
 * state message. Weixin login runs through doOauthVerify, then getPlatformInfo in
 * onWeixinInfoReady, and onWeixinAuthResult sends a UnionIdRequest. After a successful login the
 * screen opens gesture editing, binds a pending Weixin openId through BindManager, or opens home,
 * depending on the launch extras.
 */
package com.torlevio.debt.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torlevio.debt.HomeActivity;
import com.torlevio.debt.R;
import com.torlevio.debt.logic.BindManager;
import com.torlevio.debt.logic.UserManager;
import com.torlevio.debt.util.Navigator;
import com.torlevio.debt.ui.base.DebtBaseActivity;
import com.torlevio.debt.ui.pwd.FindLoginPwdActivity;
import com.torlevio.debt.ui.pwd.GestureEditActivity;
import com.torlevio.platform.api.oauth.UnionIdRequest;
import com.torlevio.platform.base.config.AppConfig;
import com.torlevio.platform.base.manager.ServiceManager;
import com.torlevio.platform.log.Logger;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

import java.util.Map;

/**
 * Class Name: 登录界面
 */
public class LoginActivity extends DebtBaseActivity {
	private static final String TAG = LoginActivity.class.getSimpleName();

	EditText usernameInput;
	EditText passwordInput;
	TextView loginButton;
	TextView registerButton;
	TextView findLoginPwdButton;
	View weixinLoginView;
	private UserManager userManager;
	private BindManager bindManager;
	private String sourceFrom;
	
	private UMSocialService socialService;
	private String openId;
	
	

	@Override
	protected int getContentView() {
		return R.layout.activity_login;
	}

	@Override
	protected String getMiddleText() {
		return getResources().getString(R.string.user_login);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Swipe-back is disabled, so leaving the screen goes through handleExit's rules.
		this.setSwipeBackEnable(false);
	}
	
	@Override
	protected void initLogics() {
		super.initLogics();
		userManager = (UserManager) ServiceManager.getManager(UserManager.class);
		bindManager = (BindManager) ServiceManager.getManager(BindManager.class);
	}

	@Override
	protected void initUI() {
		super.initUI();
		this.usernameInput = (EditText) findViewById(R.id.username);
		this.passwordInput = (EditText) findViewById(R.id.password);
		loginButton = (TextView) findViewById(R.id.user_login);
		registerButton = (TextView) findViewById(R.id.register);
		findLoginPwdButton = (TextView) findViewById(R.id.find_login_pwd);
		weixinLoginView = findViewById(R.id.weixin_login_view);
		loginButton.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		findLoginPwdButton.setOnClickListener(this);
		weixinLoginView.setOnClickListener(this);
		
		socialService = UMServiceFactory.getUMSocialService("com.umeng.login");
		
		// Both extras are null when absent, which makes the equals checks false and the isEmpty
		// checks true later.
		sourceFrom = getIntent().getStringExtra("source_from");
		openId = getIntent().getStringExtra("open_id");
		// A username saved in config is prefilled, and focus moves to the password field.
		String unionId = AppConfig.getString("login_username");
		if(!TextUtils.isEmpty(unionId)){
			usernameInput.setText(unionId);
			passwordInput.requestFocus();
		}
	}

	@Override
	public void onClick(View v) {
		// super.onClick is not called here, so the top bar's left button is handled in this switch
		// and sent through handleExit.
		switch (v.getId()) {
		case R.id.user_login:
			login();
			break;
		case R.id.register:
			openRegister();
			break;
		case R.id.find_login_pwd:
			openFindLoginPwd();
			break;
		case R.id.weixin_login_view:
			startWeixinOauth();
			break;
		case R.id.top_bar_left:
			handleExit();
			break;
		default:
			break;
		}
	}

	public void login() {	
		Logger.debug(TAG, "user_login invoked");
		String username = this.usernameInput.getText().toString();
		String password = this.passwordInput.getText().toString();
		// The username is checked before the password, so only the first empty field is reported.
		if (TextUtils.isEmpty(username)) {
			showToast(R.string.username_not_empty);
		} else if (TextUtils.isEmpty(password)) {
			showToast(R.string.password_not_empty);
		} else {
			showLoadingDialog(R.string.dlg_logining);
			// The login outcome arrives later in handleStateMessage, which closes the loading
			// dialog.
			userManager.login(username, password);
		}
	}

	public void openRegister() {
		Navigator.open(LoginActivity.this, RegisterActivity.class);
	}

	public void openFindLoginPwd() {
		Navigator.open(LoginActivity.this,
				FindLoginPwdActivity.class);
	}
	
	public void startWeixinOauth(){
		showLoadingDialog(R.string.oauth_ing);
		socialService.doOauthVerify(this, SHARE_MEDIA.WEIXIN, new WeixinOauthCallback(this));
	}
	
	final void onWeixinInfoReady() {
		showToast(R.string.oauth_succeed);
		showLoadingDialog(R.string.oauth_get_user_info);
		socialService.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new WeixinInfoCallback(this));
	}
	
	final void onWeixinAuthResult(int resultCode, Map response){
		// The flow continues only when the result code is 200 and a response map is present;
		// anything else is only logged.
		if(resultCode == 200 && response != null){
			String unionId = (String)response.get("unionid");
			Logger.debug(TAG, "unionId:" + unionId);	
			// The callback is given both the unionid and the full platform response map.
			UnionIdRequest unionIdRequest = new UnionIdRequest(new UnionIdCallback(LoginActivity.this, unionId, response));
			unionIdRequest.unionId = unionId;
			unionIdRequest.execute();
		}else{
			Logger.debug(TAG, "发生错误："+resultCode);
		}		
	}
	

	/**
	 * 处理用户选择退出的请求
	 */
	private void handleExit() {
		// When the screen was opened because the auth token expired, leaving is refused with a
		// toast.
		if("auth_token_expires_from".equals(sourceFrom)) {
			showToast(R.string.auth_key_expires);
		} else {
			finish();
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		// The back key is always consumed and sent through handleExit, while other keys go to the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			handleExit();
			result = true;
		}
		else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
	
	@Override
	protected void handleStateMessage(Message msg) {
		super.handleStateMessage(msg);
		switch (msg.what) {
			case -1879048191:
				// A successful Weixin bind opens the home screen.
				dismissLoadingDialog();
				showToast(R.string.bind_weixin_succeed);
				startActivity(new Intent(LoginActivity.this, HomeActivity.class));
				break;
			case -1879048190:
				dismissLoadingDialog();
				showToast((String)msg.obj);
				break;
			case 1073741827:
				showToast(R.string.user_login_succeed);
				dismissLoadingDialog();
				// A login started from the gesture flow goes to the gesture editor with launch
				// type "home" and skips the Weixin bind.
				if("gesture_source".equals(sourceFrom)) {
					Intent intent = new Intent(LoginActivity.this, GestureEditActivity.class);
					intent.putExtra(HomeActivity.EXTRA_LAUNCH_TYPE, "home");
					startActivity(intent);
				} else {
					// A pending openId is bound first, and the bind result message then opens
					// home. Without an openId, home opens directly with launch type "login".
					if(!TextUtils.isEmpty(openId)){
						showLoadingDialog(R.string.bind_weixin_progress);
						bindManager.bindWeixin(openId);
					}else{
						Intent intent = new Intent(LoginActivity.this, HomeActivity.class);
						intent.putExtra("launchType", "login");
						startActivity(intent);
					}					
				}
				break;
			case 1073741828:				
				dismissLoadingDialog();
				showToast((String)msg.obj);
				break;
			case 1342177304:
				// This message closes the login screen.
				finish();
				break;
			default:
				break;
		}
	}
}
