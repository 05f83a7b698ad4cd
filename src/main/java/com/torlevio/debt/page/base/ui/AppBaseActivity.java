/*
 * Base screen for the app's activities. onCreate inflates the subclass layout, binds views, reads
 * the intent and then wires the top bar from overridable title hooks. handleMessage turns the
 * shared message codes into toasts, a login redirect or the error page. requestUserInfo loads the
 * user through AppBaseUserCallback and AppBaseActivityHandler and ends in onUserInfoLoaded.
 * onPause and onRestart share the last active time in UserSession, and a gap of a minute or more
 * between them sends a logged-in user with the gesture lock on to gesture verification.
 */
package com.torlevio.debt.page.base.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torlevio.debt.R;
import com.torlevio.debt.api.ApiClient;
import com.torlevio.debt.api.user.UserApi;
import com.torlevio.debt.page.user.auth.LoginActivity;
import com.torlevio.debt.page.user.pwd.gesture.GestureVerifyActivity;
import com.torlevio.debt.page.view.LoadingDialog;
import com.torlevio.debt.page.view.swipebacklayout.lib.app.SwipeBackActivity;
import com.torlevio.debt.session.UserSession;
import com.torlevio.debt.util.AppUtils;
import com.torlevio.debt.util.Navigator;
import com.torlevio.library.util.AppLog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AppBaseActivity extends SwipeBackActivity implements View.OnClickListener {

    private static final String TAG = AppBaseActivity.class.getSimpleName();

    protected View contentView;
    private LoadingDialog loadingDialog;
    /**
     * Created during construction, so it posts to the thread that builds the activity;
     * AppBaseUserCallback sends its result codes here.
     */
    Handler handler = new AppBaseActivityHandler(this);

    protected abstract int getLayoutId();

    /**
     * Every branch except -1728053243 first closes the loading dialog, so a failed request does
     * not leave it showing.
     */
    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case -1728053246:
                dismissLoadingDialog();
                showToast(R.string.network_error);
                break;
            case -1728053245:
                dismissLoadingDialog();
                showToast(R.string.auth_key_expires);
                AppLog.debug(TAG, "Auth_token_expires, launch LoginActivity UI");
                Intent intent = new Intent(this, LoginActivity.class);
                // Tells the login screen where it was opened from through the source_from extra.
                intent.putExtra("source_from", "auth_token_expires_from");
                startActivity(intent);
                break;
            case -1728053244:
                dismissLoadingDialog();
                showToast(R.string.server_error);
                break;
            case -1728053243:
                Navigator.openErrorPage(this);
                break;
        }
    }

    private Logger logger = LoggerFactory.getLogger(AppBaseActivity.class);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent and kept in contentView, so subclasses can reach the root
        // through getContentView.
        contentView = LayoutInflater.from(this).inflate(getLayoutId(), null);
        this.setContentView(contentView);
        ButterKnife.bind(this);
        setStatusBarColor(this, getResources().getColor(R.color.common_tzj_color));
        // Runs before initTopBar, so a subclass can read intent data that its title hooks then
        // return.
        handleIntent(getIntent());
        // Must come after setContentView because it looks up views in the layout;
        // RefreshableActivity relies on this hook to find its list.
        initTopBar();
        PushAgent.getInstance(this).onAppStart();
    }

    protected View getContentView() {
        return contentView;
    }

    protected int getTopBarColor() {
        return getResources().getColor(R.color.common_tzj_color);
    }

    protected void handleIntent(Intent intent) {}

    /**
     * Shows the loading dialog, then fetches the user asynchronously. The callback saves the user
     * and posts code 1 or 2 to handler, which closes the dialog and then calls onUserInfoLoaded or
     * shows a failure toast.
     */
    protected void requestUserInfo() {
        showLoadingDialogWithResId(R.string.dlg_loading);
        ApiClient.getInstance().create(UserApi.class).fetchUser().enqueue(new AppBaseUserCallback(this));
    }

    protected void onUserInfoLoaded() {}

    protected void initTopBar() {
    		// Each top bar part is optional: missing views are skipped, and a title is set only
    		// when its hook returns non-empty text.
    		if(isTopBarEnabled()) {
        View topBarLeft = findViewById(R.id.top_bar_left);
    
        if (topBarLeft != null) {
            topBarLeft.setOnClickListener(this);
        }
    
        TextView middleTitle = (TextView) findViewById(R.id.middle_title);
        if (middleTitle != null && !TextUtils.isEmpty(getMiddleTitle())) {
            middleTitle.setText(getMiddleTitle());
        }
    
        TextView rightTitle = (TextView) findViewById(R.id.right_title);
        // The right-hand click target is wired only when a right title is shown.
        if (rightTitle != null && !TextUtils.isEmpty(getRightTitle())) {
            rightTitle.setText(getRightTitle());
            findViewById(R.id.top_bar_right).setOnClickListener(this);
        }
    
        View topBar = findViewById(R.id.top_bar);
        if (topBar != null) {
            topBar.setBackgroundColor(getTopBarColor());
        }
    	}
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        AppLog.debug(TAG, "onRestart method was invoked" + this.getClass());

        long nowTime = new Date().getTime();
        // For example, pausing at t and restarting at t plus 90 seconds gives a 90000 ms gap,
        // which is at least 60000, so the gesture check runs; a 30 second gap skips it.
        if (nowTime - UserSession.getLastActiveTime() >= 60 * 1000) {
            boolean isLoggedIn = UserSession.isLoggedIn();
            // The top activity is compared by fully qualified class name. Verification is not
            // launched over the login, gesture edit, gesture verify or payment screens, so it does
            // not stack on top of them.
            String topActivityClazz = AppUtils.getTopActivityName(this);
            //判断登录过、开启了手势密码,并非处理手势密码中，主动跳转中
            if (isLoggedIn && UserSession.isGestureEnabled() &&
                    !"com.torlevio.debt.page.user.auth.LoginActivity".equals(topActivityClazz) &&
                    !gestureEditActivityName.equals(topActivityClazz) &&
                    !gestureVerifyActivityName.equals(topActivityClazz)&&
                    !baofooPayActivityName.equals(topActivityClazz)) {
                AppLog.debug(TAG, "launch GestureVerifyActivity, top Activity:" + AppUtils.getTopActivityName(this));
                logger.info("启动手势密码验证activity");
                Navigator.launch(this, GestureVerifyActivity.class);
            }
        }
        // Updated on every restart, so the next gap is measured from now.
        UserSession.setLastActiveTime(new Date().getTime());
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Records when the screen left the foreground, for the gap check in onRestart.
        UserSession.setLastActiveTime(new Date().getTime());
        MobclickAgent.onPause(this);
    }

    protected String getMiddleTitle() {
        return null;
    }

    public void setTopBarColor(String color) {
        View topBar = findViewById(R.id.top_bar);
        if (topBar != null) {
            // Color.parseColor throws IllegalArgumentException for a string it cannot read.
            topBar.setBackgroundColor(Color.parseColor(color));
        }
    }

    public void setMiddleTitle(String str) {
        TextView middleTitle = (TextView) findViewById(R.id.middle_title);
        // Empty text is ignored here, unlike setRightTitle, which sets whatever it is given.
        if (middleTitle != null && !TextUtils.isEmpty(str)) {
            middleTitle.setText(str);
        }
    }
    
    public void setRightTitle(String str) {
        TextView rightTitle = (TextView) findViewById(R.id.right_title);
        if (rightTitle != null) {
            rightTitle.setText(str);
        }
    }
    
    protected String getRightTitle() {
        return null;
    }

    protected boolean isTopBarEnabled() {
        return true;
    }

    public void showLoadingDialog() {
        // The dialog is built once and reused by both show methods and by dismissLoadingDialog.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        // Any exception from show is printed and not passed to the caller.
        try {
            loadingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works like showLoadingDialog but also sets the message text, and it drops exceptions without
     * printing them.
     */
    public void showLoadingDialogWithResId(int messageRes) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        try {
            loadingDialog.setMessageRes(messageRes);
            loadingDialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * Does nothing if no dialog has been created yet.
     */
    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // The left bar button goes back through toBackUI, which finishes by default; the right bar
        // button goes to onRightClick.
        if (v.getId() == R.id.top_bar_left) {
            toBackUI();
        } else if (v.getId() == R.id.top_bar_right) {
            onRightClick();
        }
    }

    protected void toBackUI() {
        finish();
    }

    protected void onRightClick() {}

    /**
     * Empty by default, but onCreate calls it with the theme color on every screen.
     */
    public void setStatusBarColor(Activity activity, int color) {}

    /**
     * Fully qualified class names that onRestart matches against the top activity.
     */
    final String gestureEditActivityName = "com.torlevio.debt.page.user.pwd.gesture.GestureEditActivity";
    final String gestureVerifyActivityName = "com.torlevio.debt.page.user.pwd.gesture.GestureVerifyActivity";
    final String baofooPayActivityName = "com.baofoo.sdk.vip.BaofooPayActivity";
}
