/*
 * Screen for drawing a new gesture pattern, with a LockIndicator grid echoing the drawn path. A
 * GestureController, created with false, draws inside gestureContainer and reports to a
 * GestureEditListener built with this activity. The listener can reach firstInput, firstPattern,
 * showPath, isValidPattern and resetGesture, which are package-visible or public. onCreate reads
 * the launch type into fromPage, and onKeyDown uses it to block Back when the launch type is
 * "login" or "register".
 */
package com.torlevio.debt.ui.pwd;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torlevio.debt.HomeActivity;
import com.torlevio.debt.R;
import com.torlevio.debt.ui.base.DebtBaseActivity;
import com.torlevio.debt.ui.view.gesture.GestureController;
import com.torlevio.debt.ui.view.gesture.LockIndicator;

public class GestureEditActivity extends DebtBaseActivity implements View.OnClickListener {
    TextView tipText;
    FrameLayout gestureContainer;
    TextView resetText;
    LockIndicator lockIndicator; // 九宫格

    GestureController gestureController; // 手势

    private String fromPage;
    /**
     * State shared with the listener across the two inputs. resetGesture sets firstInput back to
     * true but leaves firstPattern as it was.
     */
    boolean firstInput = true;
    String firstPattern = null;

    @Override
    protected int getContentView() {
        return R.layout.activity_gesture_edit;
    }

    @Override
    protected void initUI() {
        super.initUI();
        lockIndicator = (LockIndicator) findViewById(R.id.lock_indicator);
        tipText = (TextView) findViewById(R.id.text_tip);
        gestureContainer = (FrameLayout) findViewById(R.id.gesture_container);
        resetText = (TextView) findViewById(R.id.text_reset);

        findViewById(R.id.text_reset_view).setOnClickListener(new GestureResetClickListener(this));
        // The reset text itself takes no clicks; taps go to the surrounding text_reset_view, which
        // has the reset listener.
        resetText.setClickable(false);

        // 初始化一个显示各个点的viewGroup
        gestureController = new GestureController(this, false, new GestureEditListener(this));
        gestureController.setParentView(gestureContainer);

        // An empty path clears the grid before any input.
        showPath("");
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
        fromPage = getIntent().getStringExtra(HomeActivity.EXTRA_LAUNCH_TYPE);
    }

    /**
     * 更新指示九宫格的状态
     **/
    final void showPath(String path) {
        lockIndicator.setPath(path);
    }

    final boolean isValidPattern(String pattern) {
        // A pattern needs at least four characters: null, "" and "123" are rejected, while "1234"
        // is accepted.
        return !(TextUtils.isEmpty(pattern) || pattern.length() < 4);
    }


    // 重置开始手势
    public void resetGesture() {
        firstInput = true;
        showPath("");
        tipText.setText(getString(R.string.set_gesture_pattern));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only ACTION_DOWN of Back is checked. For other launch types, or a null extra, the event
        // falls through to the base class.
        if (event.getAction() == KeyEvent.ACTION_DOWN && KeyEvent.KEYCODE_BACK == keyCode) {
            // 从登录或注册进入设置手势时,屏蔽返回键并提示
            if ("login".equals(fromPage)
                    || "register".equals(fromPage)) {
                showToast(R.string.gesture_set_info);

                // Returning true consumes Back, so these flows cannot leave the screen with the
                // Back key.
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
