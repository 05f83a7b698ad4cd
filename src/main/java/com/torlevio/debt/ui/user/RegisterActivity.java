/*
 * Creates an account from a phone number, SMS code, password and optional invite code, then signs
 * the user in. When the screen was opened with an "open_id" extra, a successful registration binds
 * that account through BindManager instead of logging in with the password. register() checks the
 * input locally and calls UserManager.register. The success message then starts either bindAccount
 * or login(), and a login success opens HomeActivity marked as launched from registration. SMS
 * codes are requested through SmsManager from the check view.
 */
package com.torlevio.debt.ui.user;

import android.content.Intent;
import android.graphics.Color;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlevio.debt.HomeActivity;
import com.torlevio.debt.R;
import com.torlevio.debt.logic.BindManager;
import com.torlevio.debt.logic.SmsManager;
import com.torlevio.debt.logic.UserManager;
import com.torlevio.debt.ui.base.SmsBaseActivity;
import com.torlevio.debt.util.ActivityUtil;
import com.torlevio.debt.util.Navigator;
import com.torlevio.platform.base.config.AppConfig;
import com.torlevio.platform.base.manager.ServiceManager;
import com.torlevio.platform.util.CardFormatter;

/**
 * 用户注册
 */
public class RegisterActivity extends SmsBaseActivity {
	EditText telephoneEdit;

	EditText verifyCodeEdit;

	EditText passwordEdit;

	ImageView inviteCodeIcon;

	TextView inviteCodeText;

	View inviteCodeView;

	EditText inviteCodeEdit;

	Button registerButton;

	CheckBox agreeCheckBox;

	View agreePrincipleView;

	View loginLinkView;

	/**
	 * Null when the screen was opened without the extra, which selects the plain password login
	 * after registering.
	 */
	private String openId;

	private SmsManager verifyCodeManager;

	private UserManager userManager;

	private BindManager thirdPartyManager;

	@Override
	protected void initUI() {
		super.initUI();
		telephoneEdit = (EditText) findViewById(R.id.telephone);
		verifyCodeEdit = (EditText) findViewById(R.id.verifycode);
		passwordEdit = (EditText) findViewById(R.id.password);
		inviteCodeIcon = (ImageView) findViewById(R.id.invite_code_icon);
		inviteCodeText = (TextView) findViewById(R.id.invite_code_txt);
		inviteCodeView = findViewById(R.id.invite_code_view);
		inviteCodeEdit = (EditText) findViewById(R.id.invite_code);

		registerButton = (Button) findViewById(R.id.register);

		loginLinkView = findViewById(R.id.login_link);

		agreeCheckBox = (CheckBox) findViewById(R.id.agree_checkbox);
		agreePrincipleView = findViewById(R.id.agree_principle);

		findViewById(R.id.invite_code_icon_view).setOnClickListener(this);

		// checkView is not declared here and comes from SmsBaseActivity. Its click is routed to
		// startCountdown.
		checkView.setOnClickListener(this);
		agreePrincipleView.setOnClickListener(this);
		loginLinkView.setOnClickListener(this);
		registerButton.setOnClickListener(this);

		// WeixinBindActivity passes the Weixin account to bind after registering.
		openId = getIntent().getStringExtra("open_id");
	}

	@Override
	protected void initLogics() {
		super.initLogics();
		verifyCodeManager = (SmsManager) ServiceManager.getManager(SmsManager.class);
		userManager = (UserManager) ServiceManager.getManager(UserManager.class);
		thirdPartyManager = (BindManager) ServiceManager.getManager(BindManager.class);
	}

	@Override
	protected String getMiddleText() {
		return getResources().getString(R.string.user_register);
	}

	@Override
	protected int getContentView() {
		return R.layout.activity_register;
	}

	@Override
	public void onClick(View v) {
		// The base class sees every click first. The switch then handles only this screen's view
		// ids.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.check_view:
			startCountdown();
			break;
		case R.id.register:
			register();
			break;
		case R.id.invite_code_icon_view:
			toggleInviteCode();
			break;
		case R.id.login_link:
			goToLogin();
			break;
		case R.id.agree_principle:
			openAgreement();
			break;
		}
	}

	/**
	 * Uses the current visibility of the invite field as the state. When it is visible, the icon
	 * goes to normal, the text turns grey and the field hides; when hidden, the icon goes to
	 * pressed, the text takes the active color and the field shows.
	 */
	private void toggleInviteCode() {
		boolean checked = inviteCodeView.getVisibility() == View.VISIBLE;
		inviteCodeIcon
				.setBackgroundResource(checked ? R.drawable.invite_code_normal
						: R.drawable.invite_code_pressed);
		inviteCodeText.setTextColor(checked ? Color.parseColor("#666666")
				: getResources().getColor(R.color.common_active_bg));
		inviteCodeView.setVisibility(checked ? View.GONE : View.VISIBLE);
	}

	private void openAgreement() {
		// The agreement page URL is the "wap_target_url" config value followed by "/agreement".
		ActivityUtil.openWebPage(
				this,
				getString(R.string.register_priciple),
				new StringBuilder(String.valueOf(AppConfig
								.getValue("wap_target_url"))).append("/agreement")
						.toString());
	}

	/**
	 * Despite its name, this only checks the phone field and asks SmsManager to send a code.
	 */
	public void startCountdown() {
		String telephone = telephoneEdit.getText().toString();
		if (validatePhone(telephone)) {
			verifyCodeManager.sendVerifyCode(telephone, false);
		}
	}

	/**
	 * Checks only for emptiness, so any non-empty text passes.
	 */
	public boolean validatePhone(String phone) {
		if (TextUtils.isEmpty(phone)) {
			showToast(R.string.telephone_not_empty);
			return false;
		}
		return true;
	}

	public void goToLogin() {
		Navigator.start(this, LoginActivity.class);
	}

	/**
	 * Checks run in order and only the first failure is shown. For example, a filled phone and an
	 * empty code show just the code message. The invite code is read even while its field is
	 * hidden, so it may be empty.
	 */
	public void register() {
		String telephone = telephoneEdit.getText().toString();
		String verifyCode = verifyCodeEdit.getText().toString();
		String password = passwordEdit.getText().toString();
		String inviteCode = inviteCodeEdit.getText().toString();
		if (validatePhone(telephone)) {
			if (TextUtils.isEmpty(verifyCode)) {
				showToast(R.string.verifycode_not_empty);
			} else if (TextUtils.isEmpty(password)) {
				showToast(R.string.password_not_empty);
			} else if (!CardFormatter.isValidPassword(password)) {
				showToast(R.string.new_login_pwd_priciple);
			} else if (!agreeCheckBox.isChecked()) {
				showToast(R.string.register_agreement_not_checked);
			} else {
				showLoadingDialog(R.string.dlg_register);
				userManager.register(telephone, password, verifyCode, openId, inviteCode);
			}
		}
	}

	/**
	 * Reuses the phone and password just registered. It does nothing if either field is empty.
	 */
	private void login() {
		String telephone = telephoneEdit.getText().toString();
		String password = passwordEdit.getText().toString();
		if (!TextUtils.isEmpty(telephone) && !TextUtils.isEmpty(password)) {
			showLoadingDialog(R.string.dlg_logining);
			userManager.login(telephone, password);
		}
	}

	@Override
	protected void handleStateMessage(Message msg) {
		super.handleStateMessage(msg);
		switch (msg.what) {
		// Registration succeeded. The dialog is closed and then shown again for the bind or login
		// step that follows.
		case 1073741825:
			dismissLoadingDialog();
			showToast(R.string.user_register_succeed);
			// A non-empty openId selects binding the Weixin account over password login.
			if (!TextUtils.isEmpty(openId)) {
				showLoadingDialog(R.string.dlg_logining);
				thirdPartyManager.bindAccount(openId);
			} else {
				login();
			}
			break;
		case 1073741826:
			dismissLoadingDialog();
			showToast((String) msg.obj);
			break;
		case 1073741827:
			showToast(R.string.user_login_succeed);
			dismissLoadingDialog();
			Intent intent = new Intent(RegisterActivity.this,
					HomeActivity.class);
			// Tells HomeActivity the user arrived through registration.
			intent.putExtra(HomeActivity.EXTRA_LAUNCH_TYPE, "register");
			startActivity(intent);
			break;
		case 1073741828:
			dismissLoadingDialog();
			showToast((String) msg.obj);
			break;
		case -1879048186:
			dismissLoadingDialog();
			showToast((String) msg.obj);
			break;
		// Opens HomeActivity without the launch type extra.
		case -1879048187:
			dismissLoadingDialog();
			Navigator.start(this, HomeActivity.class);
			break;
		}
	}

}
