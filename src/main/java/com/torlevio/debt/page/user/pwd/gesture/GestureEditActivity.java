/*
 * Lets the user set a gesture password by drawing the same pattern twice. initTopBar builds the
 * views and a GestureContentView whose finished draws go to GestureSetupCallback, which reads and
 * writes this activity's firstInput, firstPath and views to run the two-step entry. The reset
 * link, through GestureResetListener, calls resetGesture to go back to the first step. enterType
 * is set only in handleIntent, and initTopBar reads it, so that call must come first for the
 * register layout to apply.
 */
package com.torlevio.debt.page.user.pwd.gesture;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlevio.debt.R;
import com.torlevio.debt.page.base.ui.AppBaseActivity;
import com.torlevio.debt.page.view.gesture.GestureContentView;
import com.torlevio.debt.page.view.gesture.LockIndicator;

/**
 * 创建手势 类
 */
public class GestureEditActivity extends AppBaseActivity implements View.OnClickListener {

    /**
     * "register" shows the success image instead of the lock indicator and changes the tip;
     * "login" and "register" both block the back key. Any other value, including null, gets the
     * default layout and back handling.
     */
    private String enterType;

    LockIndicator lockIndicator;
    ImageView registerSuccessImage;
    TextView tipText;
    FrameLayout gestureContainer;
    GestureContentView gestureView;
    TextView resetText;

    // 是否为首次绘制
    boolean firstInput = true;

    /**
     * Path from the first valid draw; GestureSetupCallback compares the second draw against it. It
     * stays null until a first valid draw is made.
     */
    String firstPath = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gesture_edit;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        enterType = getIntent().getStringExtra("enter_type");
    }

    @Override
    protected void initTopBar() {
        super.initTopBar();
        setSwipeGestureEnabled(false);
        setStatusBarColor(this, getResources().getColor(R.color.default_black_color_30));
        // 初始化一些界面布局，文本视图内容和按键监听器
        lockIndicator = (LockIndicator) findViewById(R.id.lock_indicator);
        registerSuccessImage = (ImageView) findViewById(R.id.iv_register_success);
        tipText = (TextView) findViewById(R.id.text_tip);
        if ("register".equals(enterType)) {
            registerSuccessImage.setVisibility(View.VISIBLE);
            lockIndicator.setVisibility(View.GONE);
            tipText.setText(getString(R.string.register_gesture_set_info));
        }
        gestureContainer = (FrameLayout) findViewById(R.id.gesture_container);
        resetText = (TextView) findViewById(R.id.text_reset);
        findViewById(R.id.text_reset_view).setOnClickListener(new GestureResetListener(this));
        // GestureSetupCallback reads the public-to-package fields above, so they must be assigned
        // before any draw can arrive.
        gestureView = new GestureContentView(this, false, new GestureSetupCallback(this));
        gestureView.setParentView(gestureContainer);
        // Starts the indicator with an empty path before anything has been drawn.
        updatePath("");
    }

    // 更新状态
    final void updatePath(String path) {
        // Called with "" to clear the indicator and with the first valid path to show it.
        lockIndicator.setPath(path);
    }

    // 重置状态
    public void resetGesture() {
        // Only the flag is reset; firstPath keeps its old value but is overwritten by the next
        // valid draw, since that draw is then treated as a first entry.
        firstInput = true;
        updatePath("");
        tipText.setText(getString(R.string.gesture_set_info));
    }

    final boolean isValidPath(String path) {
        // Null and empty fail through isEmpty; otherwise the length decides, so a 3-character path
        // fails and a 4-character path passes.
        return !TextUtils.isEmpty(path) && path.length() >= 4;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        // On the login and register flows back is consumed with a hint toast, so the user cannot
        // leave before setting a gesture; otherwise the base class decides.
        if (event.getAction() == KeyEvent.ACTION_DOWN && KeyEvent.KEYCODE_BACK == keyCode) {
            if ("login".equals(enterType) || "register".equals(enterType)) {
                showToast(R.string.gesture_set_info);
                handled = true;
            }
        }
        if (!handled) {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }
}
