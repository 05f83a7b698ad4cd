/*
 * Screen that asks for the saved gesture before the user continues. A GestureContentView reports
 * draws to GestureVerifyCallback, which uses this activity's logger, enterType, tipText and
 * gestureView. The back key is swallowed, so the screen closes only on a successful gesture, or on
 * message 1289 while the forget and other-account links have LoginActivity open on top.
 */
package com.torlevio.debt.page.user.pwd.gesture;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torlevio.debt.R;
import com.torlevio.debt.page.base.ui.AppBaseActivity;
import com.torlevio.debt.page.user.auth.LoginActivity;
import com.torlevio.debt.page.view.gesture.GestureContentView;
import com.torlevio.debt.util.EventTracker;
import com.torlevio.debt.util.Navigator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 手势验证Activity 类
 */
public class GestureVerifyActivity extends AppBaseActivity implements View.OnClickListener {
    /**
     * Package-private, like tipText and gestureView, so GestureVerifyCallback can use it.
     */
    Logger                              logger          = LoggerFactory.getLogger(GestureVerifyActivity.class);
    /**
     * "home" makes a successful gesture also mark AppState as verified and set RESULT_OK.
     */
    public String                       enterType;
    private FrameLayout                 gestureContainer;
    private TextView                    forgetText;
    /**
     * 切换账户
     */
    private TextView                    otherAccountText;
    /**
     * 提示Textview
     */
    TextView                            tipText;
    /**
     * 手势视图
     */
    GestureContentView gestureView;

    @Override
    protected void initTopBar() {
        super.initTopBar();
        setSwipeGestureEnabled(false);
        setStatusBarColor(this, getResources().getColor(R.color.default_black_color_30));
        enterType = getIntent().getStringExtra("enter_type");
        initViews();
        bindClickListeners();
    }

    @Override
    protected int getLayoutId() {
    
        return R.layout.activity_gesture_verify;
    }

    @SuppressLint("ShowToast")
    private void initViews() {
        tipText = (TextView) findViewById(R.id.text_tip);
        gestureContainer = (FrameLayout) findViewById(R.id.gesture_container);
        forgetText = (TextView) findViewById(R.id.text_forget_gesture);
        otherAccountText = (TextView) findViewById(R.id.text_other_account);
        // Passes true where GestureEditActivity passes false; this callback acts only on
        // onVerifySuccess and onVerifyFail, its onGestureInput being empty.
        gestureView = new GestureContentView(this, true, new GestureVerifyCallback(this));
        gestureView.setParentView(gestureContainer);
    }

    private void bindClickListeners() {
        forgetText.setOnClickListener(this);
        otherAccountText.setOnClickListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any back press is consumed, whatever enterType is.
        if (event.getAction() == KeyEvent.ACTION_DOWN && KeyEvent.KEYCODE_BACK == keyCode) {
            // 屏蔽返回键
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        // Both links log a different event and open LoginActivity, one by startActivity and one by
        // Navigator.launch; this screen is not finished here.
        switch (v.getId()) {
            case R.id.text_forget_gesture:
                EventTracker.trackEvent(this, "gesture_forget");
                startActivity(new Intent(this, LoginActivity.class));
                break;
            case R.id.text_other_account:
                EventTracker.trackEvent(this, "gesture_login_other_account");
                Navigator.launch(this, LoginActivity.class);
                break;
        }
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // 1289 is the code GesturePwdMgrActivity treats as login success; here it closes this
            // screen, which stays open under LoginActivity after either link.
            case 1289:
                finish();
                break;
        }
    }
}
