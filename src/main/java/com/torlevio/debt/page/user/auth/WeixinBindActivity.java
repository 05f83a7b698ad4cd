/*
 * Shown when a Weixin account has no linked app account; it displays the avatar and nickname
 * passed in the intent and offers two ways forward. Linking reopens LoginActivity with the open
 * id, so its next successful password login binds that id. Fast registration passes the same id to
 * the registration screen. Both choices record a tracking event first.
 */
package com.torlevio.debt.page.user.auth;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlevio.debt.R;
import com.torlevio.debt.page.base.ui.AppBaseActivity;
import com.torlevio.debt.page.user.register.RegFetchVerifyCodeActivity;
import com.torlevio.debt.util.EventTracker;
import com.torlevio.debt.util.ImageDisplayer;

/**
 * 微信账号绑定界面
 */
public class WeixinBindActivity extends AppBaseActivity {

    ImageView headImageView;
    TextView nicknameView;
    TextView hintView;
    View weixinBindView;
    View fastRegView;
    /**
     * The caller's open_id extra, which LoginActivity fills from the Weixin union id; it is
     * forwarded unchanged to whichever screen the user picks.
     */
    private String openId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_bind;
    }

    @Override
    protected void initTopBar() {
        super.initTopBar();
        headImageView = (ImageView)findViewById(R.id.weixin_headimage);
        nicknameView = (TextView)findViewById(R.id.weixin_nickname);
        hintView = (TextView)findViewById(R.id.user_bind_hint);
        weixinBindView = findViewById(R.id.weixin_bind_view);
        fastRegView = findViewById(R.id.fast_reg_view);
        weixinBindView.setOnClickListener(this);
        fastRegView.setOnClickListener(this);

        openId = getIntent().getStringExtra("open_id");
        String headImageUrl = getIntent().getStringExtra("head_image");
        String nickName = getIntent().getStringExtra("nick_name");
        // The avatar loads only for a non-empty URL, while the nickname is set even if null and is
        // formatted into the hint string.
        if (!TextUtils.isEmpty(headImageUrl)) {
            ImageDisplayer.getInstance().displayUrl(headImageUrl, headImageView);
        }
        nicknameView.setText(nickName);
        hintView.setText(getResources().getString(R.string.user_bind_hint, nickName));
    }

    @Override
    protected String getMiddleTitle() {
        return getResources().getString(R.string.weixin_login);
    }

    @Override
    public void onClick(View v) {
        // The base handler is called first, then this screen's two ids are dispatched.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.weixin_bind_view:
                bindWeixinAccount();
                break;
            case R.id.fast_reg_view:
                gotoFastRegister();
                break;
        }
    }

    public void bindWeixinAccount() {
        EventTracker.trackEvent(this, "login_weixin_bind");
        Intent intent = new Intent(this, LoginActivity.class);
        // This activity is not finished, so the user can return here from the login screen.
        intent.putExtra("open_id", this.openId);
        startActivity(intent);
    }

    public void gotoFastRegister() {
        EventTracker.trackEvent(this, "login_weixin_register");
        Intent intent = new Intent(this, RegFetchVerifyCodeActivity.class);
        intent.putExtra("open_id", this.openId);
        startActivity(intent);
    }


}
