/*
 * Account login screen for password login and Weixin login, and also the screen that links a
 * Weixin account to an existing account when it is opened with an open id. Password login
 * validates both fields and calls the user presenter. Weixin login runs OAuth, then fetches
 * platform info, then calls loginWeixin with the union id. Results arrive as numbered messages in
 * handleMessage, which routes to home, the gesture editor, the Weixin bind screen or a bind
 * request. The source_from and open_id extras decide whether cancelling is allowed and whether a
 * login is followed by a bind.
 */
package com.torlevio.debt.page.user.auth;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torlevio.debt.R;
import com.torlevio.debt.page.base.ui.AppBaseActivity;
import com.torlevio.debt.page.home.HomeActivity;
import com.torlevio.debt.page.user.pwd.gesture.GestureEditActivity;
import com.torlevio.debt.page.user.pwd.loginpwd.FindLoginPwdActivity;
import com.torlevio.debt.page.user.register.RegFetchVerifyCodeActivity;
import com.torlevio.debt.presenter.UserPresenter;
import com.torlevio.debt.presenter.WeixinService;
import com.torlevio.debt.util.EventTracker;
import com.torlevio.debt.util.Navigator;
import com.torlevio.library.base.config.AppConfig;
import com.torlevio.library.base.manager.MessageManager;
import com.torlevio.library.base.manager.ServiceLocator;
import com.torlevio.library.util.AppLog;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

import java.util.Map;

/**
 * 账号登录界面
 *
 */
public class LoginActivity extends AppBaseActivity {

    private static final String TAG = LoginActivity.class.getSimpleName();

    /**
     * Assigned in initTopBar by findViewById; only the two icon fields below are filled by the
     * generated view binding.
     */
    EditText usernameEdit;
    EditText passwordEdit;
    TextView loginButton;
    TextView registerButton;
    TextView findLoginPwdButton;
    View weixinLoginView;
    @BindView(R.id.iv_username_icon)
    ImageView mUsernameIconIV;
    @BindView(R.id.iv_pwd_icon)
    ImageView mPwdIconIV;

    /**
     * The caller's source_from extra. auth_token_expires_from and modify_pwd_source block
     * cancelling, and web_login sends a successful login to the gesture editor.
     */
    private String sourceFrom;
    /**
     * Weixin open id from the intent; when it is non-empty, a successful password login is
     * followed by bindWeixin with it.
     */
    private String openId;
    private UserPresenter userService;
    private WeixinService weixinBindService;
    private UMSocialService socialService;
    /**
     * Weixin platform info, set by LoginUserInfoListener before handleWeixinUserInfo runs; the
     * not-bound message case reads nickname, avatar and union id from it and expects it to be set.
     */
    Map<String, Object> userInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeGestureEnabled(false);
    }

    @Override
    protected void initTopBar() {
        super.initTopBar();
        setStatusBarColor(this, getResources().getColor(R.color.default_black_color_30));

        usernameEdit = (EditText) findViewById(R.id.username);
        passwordEdit = (EditText) findViewById(R.id.password);
        loginButton = (TextView) findViewById(R.id.user_login);
        registerButton = (TextView) findViewById(R.id.register);
        findLoginPwdButton = (TextView) findViewById(R.id.find_login_pwd);
        weixinLoginView = findViewById(R.id.weixin_login_view);

        // The activity itself is the click listener, and onClick dispatches by view id.
        loginButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        findLoginPwdButton.setOnClickListener(this);
        weixinLoginView.setOnClickListener(this);
        usernameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The icon shows its active image whenever the field is non-empty.
                mUsernameIconIV.setBackgroundResource(s.length() > 0 ? R.mipmap.user_icon : R.mipmap.user_icon_normal);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Strips every space from the username as it is typed or pasted, so "ab c" becomes
                // "abc". The replace runs only when a space was found, because s.replace fires
                // this watcher again; the second pass finds no spaces, which ends the recursion.
                String newValue = s.toString();
                if (newValue != null) {
                    boolean changed = false;
                    StringBuffer data = new StringBuffer();
                    for (int i = 0; i < newValue.length(); i++) {
                        char c = newValue.charAt(i);
                        if (c != ' ') {
                            data.append(c);
                        } else {
                            changed = true;
                        }
                    }
                    if (changed) {
                        s.replace(0, s.length(), data.toString());
                    }
                }
            }
        });
        passwordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mPwdIconIV.setBackgroundResource(s.length() > 0 ? R.mipmap.pwd_icon : R.mipmap.pwd_icon_normal);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Umeng social controller for Weixin OAuth and user info; the settings screen uses the
        // same descriptor key.
        socialService = UMServiceFactory.getUMSocialService("com.umeng.login");
        sourceFrom = getIntent().getStringExtra("source_from");
        openId = getIntent().getStringExtra("open_id");
        // Prefills a stored username and moves focus to the password field, so only the password
        // needs typing.
        String userName = AppConfig.getString("login_username");
        if (!TextUtils.isEmpty(userName)) {
            usernameEdit.setText(userName);
            passwordEdit.requestFocus();
        }
    }

    @Override
    protected void initServices() {
        super.initServices();
        userService = ServiceLocator.get(UserPresenter.class);
        weixinBindService = ServiceLocator.get(WeixinService.class);
    }

    @Override
    public void onClick(View v) {
        // top_bar_left is the last case, so its missing break lets nothing fall through.
        switch (v.getId()) {
            case R.id.user_login:
                attemptLogin();
                break;
            case R.id.find_login_pwd:
                gotoFindLoginPwd();
                break;
            case R.id.register:
                gotoRegister();
                break;
            case R.id.weixin_login_view:
                loginWithWeixin();
                break;
            case R.id.top_bar_left:
                handleLoginCancel();
        }
    }

    /**
     * Shared by the back key, the back icon and the top-bar left button. When the screen was
     * opened because the auth token expired or after a password change, it refuses to close and
     * shows a toast, so the user has to log in; otherwise it finishes.
     */
    private void handleLoginCancel() {
        EventTracker.trackEvent(this, "login_cancel");
        if ("auth_token_expires_from".equals(sourceFrom)
            || "modify_pwd_source".equals(sourceFrom)) {
            showToastWithResId(R.string.auth_key_expires);
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed by returning true, even when handleLoginCancel keeps the screen
        // open; other keys go to the base class.
        boolean handled = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                handleLoginCancel();
                break;
            default:
                handled = super.onKeyDown(keyCode, event);
                break;
        }
        return handled;
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1283: // 登录成功
                showToastWithResId(R.string.user_login_succeed);
                dismissLoadingDialog();
                // With an open id, the login is a link step: the bind request runs, and the
                // bind-success case then opens home. Without one, web_login goes to the gesture
                // editor and any other source goes to home. The login screen itself is not
                // finished here.
                if (!TextUtils.isEmpty(openId)) {
                    showLoadingDialogWithResId(R.string.bind_weixin_progress);
                    weixinBindService.bindWeixin(openId);
                } else {
                    if ("web_login".equals(sourceFrom)) {
                        //网页登录,登录后跳转到手势密码
                        Intent nextIntent = new Intent(this, GestureEditActivity.class);
                        nextIntent.putExtra("enter_type", "login");
                        startActivity(nextIntent);
                    } else {
                        Intent intent = new Intent(this, HomeActivity.class);
                        intent.putExtra("enter_type", "login");
                        startActivity(intent);
                    }
                }
                break;
            case 1284: // 登录失败
                dismissLoadingDialog();
                // Failure messages carry the error text as a String in obj.
                showToast((String) msg.obj);
                break;
            case 8966: // 微信账号尚未绑定
                dismissLoadingDialog();
                // Passes the union id as open_id, plus the nickname and avatar URL, to the bind
                // screen, which can reopen this activity with that id to link an existing account.
                Intent intent = new Intent(this, WeixinBindActivity.class);
                intent.putExtra("open_id", (String) userInfo.get("unionid"));
                intent.putExtra("nick_name", (String) userInfo.get("nickname"));
                intent.putExtra("head_image", (String) userInfo.get("headimgurl"));
                startActivity(intent);
                break;
            case 8961: // 绑定微信成功
                dismissLoadingDialog();
                showToastWithResId(R.string.bind_weixin_succeed);
                Intent intentb = new Intent(this, HomeActivity.class);
                intentb.putExtra("enter_type", "login");
                startActivity(intentb);
                break;
            case 8962: // 绑定微信失败
                dismissLoadingDialog();
                showToast((String) msg.obj);
                break;
            case 8965: // 微信登录成功
                // Sends message 1289 through MessageManager before opening home.
                MessageManager.getInstance().sendMessage(1289);
                Intent intentl = new Intent(this, HomeActivity.class);
                intentl.putExtra("enter_type", "login");
                startActivity(intentl);
                break;
            case 5667: // 关闭登录界面
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Spaces are removed from the username, but the password is sent as typed, spaces included.
     * The username check comes first, so when both fields are empty only the username toast shows.
     */
    public void attemptLogin() {
        String username = usernameEdit.getText().toString().replace(" ","");
        String password = passwordEdit.getText().toString();

        if (TextUtils.isEmpty(username)) {
            showToastWithResId(R.string.username_not_empty);
        } else if (TextUtils.isEmpty(password)) {
            showToastWithResId(R.string.password_not_empty);
        } else {
            EventTracker.trackEvent(this, "login");
            showLoadingDialogWithResId(R.string.dlg_logining);
            userService.login(username, password);
        }
    }

    public void gotoRegister() {
        EventTracker.trackEvent(this, "login_fast_register");
        Navigator.launch(this, RegFetchVerifyCodeActivity.class);
    }

    public void gotoFindLoginPwd() {
        EventTracker.trackEvent(this, "login_find_loginpassword");
        Navigator.launch(this, FindLoginPwdActivity.class);
    }

    /**
     * First step of Weixin login: OAuth with a loading dialog, handled by LoginAuthListener, which
     * calls fetchWeixinUserInfo on completion.
     */
    public void loginWithWeixin() {
        EventTracker.trackEvent(this, "login_weixinlogin");
        showLoadingDialogWithResId(R.string.oauth_ing);
        socialService.doOauthVerify(this, SHARE_MEDIA.WEIXIN, new LoginAuthListener(this));
    }

     /**
      * Second step after OAuth: shows a success toast and a new loading dialog while the platform
      * info is fetched into LoginUserInfoListener.
      */
     final void fetchWeixinUserInfo() {
        showToastWithResId(R.string.oauth_succeed);
        showLoadingDialogWithResId(R.string.oauth_get_user_info);
        socialService.getPlatformInfo(LoginActivity.this, SHARE_MEDIA.WEIXIN, new LoginUserInfoListener(this));
    }

    /**
     * Only status 200 with a non-null map continues to loginWeixin with the union id; any other
     * result is only logged.
     */
    void handleWeixinUserInfo(int status, Map<String, Object> info) {
        if (status == 200 && info != null) {
            String unionId = (String) info.get("unionid");
            weixinBindService.loginWeixin(unionId);
        } else {
            AppLog.debug(TAG, "发生错误：" + status);
        }
    }

    /**
     * Bound to the back icon by the generated view binding; despite its name, it applies the same
     * cancel rules and may keep the screen open.
     */
    @OnClick(R.id.iv_back)
    public void finishLoginActivity() {
        handleLoginCancel();
    }

    /**
     * When a new intent is delivered, its extras replace the stored ones. For example, the bind
     * screen reopening login with an open id makes the next successful login bind that id;
     * userInfo is left unchanged.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        sourceFrom = intent.getStringExtra("source_from");
        openId = intent.getStringExtra("open_id");
    }

}
