/*
 * Handles each finished draw while a gesture is being set in GestureEditActivity, keeping the
 * two-step state in that activity's firstInput and firstPath. A too-short path is rejected without
 * changing the step; the first valid path is stored and shown in the indicator; the second is
 * compared with it. A match saves the path through UserSession, finishes with RESULT_OK and sends
 * message 5667; a mismatch shows a red error and shakes the tip. The verify callbacks are left
 * empty.
 */
package com.torlevio.debt.page.user.pwd.gesture;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.torlevio.debt.R;
import com.torlevio.debt.page.view.gesture.GestureDrawView;
import com.torlevio.debt.session.UserSession;
import com.torlevio.library.base.manager.MessageManager;

/**
 * GestureSetupCallback 类
 */
class GestureSetupCallback implements GestureDrawView.Callback {
    final GestureEditActivity activity;

    GestureSetupCallback(GestureEditActivity activity) {
        this.activity = activity;
    }

    /**
     * 设置手势密码: 首次绘制, 再次绘制
     *
     * @param path 用户绘制的路径序列
     */
    @Override
    public void onGestureInput(String path) {
        // A rejected path returns before the flag update below, so the user stays on the same
        // step.
        if (!activity.isValidPath(path)) {
            activity.tipText.setText(Html.fromHtml("<font color='#c70c1e'>最少链接4个点, 请重新输入</font>"));
            activity.gestureView.clearDrawState(0L);
        } else {
            if (activity.firstInput) {
                // 首次绘制，首次绘制验证通过后，保存第一次绘制的结果，等待用户再次绘制
                activity.firstPath = path;
                activity.updatePath(path);
                activity.gestureView.clearDrawState(0L);
                activity.resetText.setText(activity.getString(R.string.reset_gesture_code));
                activity.tipText.setText(activity.getString(R.string.repeat_gesture_pattern));
                activity.lockIndicator.setVisibility(View.VISIBLE);
                activity.registerSuccessImage.setVisibility(View.GONE);
            } else {
                // 再次确认
                if (path.equals(activity.firstPath)) {
                    activity.showToast(R.string.gesture_setup_success);
                    activity.gestureView.clearDrawState(0L);
                 // 保存手势
                    UserSession.saveGesturePassword(path);
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                    // 发广播: 用户手势设置成功
                    MessageManager.getInstance().sendMessage(5667);
                } else {
                    activity.tipText.setText(Html.fromHtml("<font color='#c70c1e'>与上一次绘制不一致，请重新绘制</font>"));

                    Animation animation = AnimationUtils.loadAnimation(activity, R.anim.shake);
                    activity.tipText.startAnimation(animation);
                    // Clears after 1300 instead of 0 as in the other branches, leaving the wrong
                    // pattern on screen a little longer.
                    activity.gestureView.clearDrawState(1300L);
                }
            }
            // Runs after both a first entry and a mismatch: the first moves the flow to
            // confirmation, the mismatch keeps it there.
            activity.firstInput = false;
        }
    }

    @Override
    public void onVerifySuccess() {

    }

    @Override
    public void onVerifyFail() {
    }

}
