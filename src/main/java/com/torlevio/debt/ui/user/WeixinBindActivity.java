/*
 * Landing screen for a Weixin account with no linked app account. It shows the avatar and nickname
 * passed in as intent extras. Its "open_id" extra is passed unchanged to LoginActivity or
 * RegisterActivity, depending on which row is tapped.
 */
package com.torlevio.debt.ui.user;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.c.a.ah;
import com.torlevio.debt.R;
import com.torlevio.debt.ui.base.DebtBaseActivity;

public class WeixinBindActivity extends DebtBaseActivity {

	ImageView headImageView;

	TextView nicknameText;

	TextView bindHintText;

	View weixinBindView;

	View fastRegView;

	private String openId;

	@Override
	protected void initUI() {
		super.initUI();
		headImageView = (ImageView) findViewById(R.id.weixin_headimage);
		nicknameText = (TextView) findViewById(R.id.weixin_nickname);
		bindHintText = (TextView) findViewById(R.id.user_bind_hint);
		weixinBindView = findViewById(R.id.weixin_bind_view);
		fastRegView = findViewById(R.id.fast_reg_view);

		weixinBindView.setOnClickListener(this);
		fastRegView.setOnClickListener(this);

		// May be null. It is forwarded unchanged to whichever screen comes next.
		openId = getIntent().getStringExtra("open_id");
		String headImageUrl = getIntent().getStringExtra("head_image");
		String nickName = getIntent().getStringExtra("nick_name");

		// Load the avatar only when a head image URL was passed in
		if (!TextUtils.isEmpty(headImageUrl)) {
			ah.a(this).a(headImageUrl)
					.a(headImageView);
		}
		nicknameText.setText(nickName);
		// The bind hint is built from the user_bind_hint format string with the nickname filled
		// in.
		bindHintText.setText(getResources().getString(
				R.string.user_bind_hint,
				nickName));
	}

	/**
	 * Passes open_id so that signing in links the Weixin account to an existing account.
	 */
	public void goToLogin() {
		Intent intent = new Intent(this, LoginActivity.class);
		intent.putExtra("open_id", openId);
		startActivity(intent);
	}

	public void goToRegister() {
		Intent intent = new Intent(this, RegisterActivity.class);
		intent.putExtra("open_id", openId);
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// The bind row leads to login and the fast register row leads to registration. Both carry
		// open_id.
		case R.id.weixin_bind_view:
			goToLogin();
			break;
		case R.id.fast_reg_view:
			goToRegister();
			break;
		}
	}

	@Override
	protected String getMiddleText() {
		return getResources().getString(R.string.weixin_login);
	}

	@Override
	protected int getContentView() {
		return R.layout.activity_user_bind;
	}

}
