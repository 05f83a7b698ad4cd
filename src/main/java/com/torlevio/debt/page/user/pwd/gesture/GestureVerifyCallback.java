/*
 * Reacts to the result of checking a drawn gesture on GestureVerifyActivity. Success clears the
 * drawing, records the verified state for "home" entries and always finishes; failure shows red
 * error text with a shake and clears the drawing after 1300. onGestureInput is empty, as only the
 * verify results are handled.
 */
package com.torlevio.debt.page.user.pwd.gesture;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.torlevio.debt.R;
import com.torlevio.debt.app.AppState;
import com.torlevio.debt.page.view.gesture.GestureDrawView;

/**
 * GestureVerifyCallback 类
 */
class GestureVerifyCallback implements GestureDrawView.Callback {
    final GestureVerifyActivity activity;

    GestureVerifyCallback(GestureVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGestureInput(String path) {

    }

    @Override
    public void onVerifySuccess() {
        activity.logger.info("手势密码验证成功, " + activity);
        activity.gestureView.clearDrawState(0L);
        // For any other enterType the screen finishes without setting a result and AppState is
        // left unchanged.
        if ("home".equals(activity.enterType)) {
            AppState.setGestureVerified(true);
            activity.setResult(Activity.RESULT_OK);
        }
        activity.finish();
    }

    @Override
    public void onVerifyFail() {
        activity.logger.error("手势密码验证失败, " + activity);
        // Same delayed clear as the setup mismatch, so the wrong pattern stays briefly visible
        // while the error shows.
        activity.gestureView.clearDrawState(1300L);
        activity.tipText.setVisibility(View.VISIBLE);
        activity.tipText.setText(Html.fromHtml("<font color='#d00f0f'>密码错误</font>"));
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.shake);
        activity.tipText.startAnimation(animation);
    }
}
