/*
 * Asks for the saved gesture before continuing. It extends BaseActivity rather than
 * DebtBaseActivity, so onCreate sets its own layout, then reads the "launchType" extra, finds the
 * views and binds clicks, in that order. A GestureController created with true draws in
 * gestureContainer and reports to a GestureVerifyListener built with this activity. Cancel closes
 * the screen; forgot-gesture and other-account both open LoginActivity. One state message code
 * clears AppConfig's need-gesture-verify flag and finishes. Back key presses are swallowed.
 */
package com.torlevio.debt.ui.pwd;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torlevio.debt.R;
import com.torlevio.debt.config.AppConfig;
import com.torlevio.debt.util.Navigator;
import com.torlevio.debt.ui.user.LoginActivity;
import com.torlevio.debt.ui.view.gesture.GestureController;
import com.torlevio.platform.base.ui.BaseActivity;
import com.torlevio.platform.utils.Logger;

public class GestureVerifyActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = GestureVerifyActivity.class.getSimpleName();

    private TextView cancelText; // 取消按钮
    TextView tipText; // 提示文字
    private FrameLayout gestureContainer; // 手势容器
    GestureController gestureController; // 手势
    private TextView forgetText; // 忘记手势

    private TextView otherAccountText; // 其他账户登陆

    /**
     * Public and null when the extra is absent. It is read once in onCreate and not used elsewhere
     * in this class.
     */
    public String launchType;

    private void readLaunchType() {
        launchType = getIntent().getStringExtra("launchType");
    }

    @SuppressLint("ShowToast")
    private void initViews() {
        cancelText = (TextView) findViewById(R.id.text_cancel);

        tipText = (TextView) findViewById(R.id.text_tip);
        gestureContainer = (FrameLayout) findViewById(R.id.gesture_container);
        forgetText = (TextView) findViewById(R.id.text_forget_gesture);
        otherAccountText = (TextView) findViewById(R.id.text_other_account);

        gestureController = new GestureController(this, true, new GestureVerifyListener(this));

        gestureController.setParentView(gestureContainer);
    }

    private void bindListeners() {
        cancelText.setOnClickListener(this);
        forgetText.setOnClickListener(this);
        otherAccountText.setOnClickListener(this);
    }

    @Override
    protected void handleStateMessage(Message msg) {
        super.handleStateMessage(msg);
        switch (msg.what) {
            case 1073741833:
                Logger.debug(TAG, "UI_LOGIN_SUCCEED, finish");
                // The flag is cleared before finish, and only for msg.what 1073741833; every other
                // code is left to the base class.
                AppConfig.setNeedGestureVerify(false);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_cancel:
                finish();
                break;
            case R.id.text_forget_gesture:
                Intent intent2Login = new Intent(this, LoginActivity.class);
                // Adds source_from = "gesture_source". The other-account branch below opens
                // LoginActivity without any extra, so this extra is the only difference between
                // the two launches.
                intent2Login.putExtra("source_from", "gesture_source");
                startActivity(intent2Login);
                break;
            case R.id.text_other_account:
                Navigator.openActivity(this, LoginActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gesture_verify);

        // initViews must run before bindListeners, because bindListeners dereferences the views
        // that initViews finds. In the other order it would throw a NullPointerException.
        readLaunchType();

        initViews();
        bindListeners();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every Back key-down is consumed here, so the screen closes through the cancel text, the
        // login-succeeded message, or another finish rather than the Back key.
        if (event.getAction() == KeyEvent.ACTION_DOWN && KeyEvent.KEYCODE_BACK == keyCode) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
