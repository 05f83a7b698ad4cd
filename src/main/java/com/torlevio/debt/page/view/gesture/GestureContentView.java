/*
 * Hosts one GestureDrawView and keeps it square and centred inside whatever size this container is
 * given. The constructor builds the draw view and reads the saved gesture from UserSession only in
 * verify mode. setParentView then fills a FrameLayout with this container, and clearDrawState is
 * passed straight through to the draw view. onMeasure fixes the square's side, and onLayout
 * centres the square using that measured side.
 */
package com.torlevio.debt.page.view.gesture;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.torlevio.debt.session.UserSession;

/**
 * 手势密码容器：在父布局中放一个正方形的绘制区。
 * 验证模式下，绘制的路径与已保存的手势密码比较。
 */
public class GestureContentView extends ViewGroup {

    private final GestureDrawView drawView;

    /**
     * @param isVerify 是否为验证模式
     * @param callback 绘制结果回调
     */
    public GestureContentView(Context context, boolean isVerify, GestureDrawView.Callback callback) {
        super(context);
        // In set mode no saved gesture is read and the draw view gets null; it compares paths only
        // when verifying.
        String password = isVerify ? UserSession.getGesturePassword() : null;
        drawView = new GestureDrawView(context, isVerify, password, callback);
        addView(drawView);
    }

    /**
     * 把手势区加到父布局中，铺满父布局
     */
    public void setParentView(FrameLayout parent) {
        parent.addView(this, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * delayTime毫秒后清除绘制状态
     */
    public void clearDrawState(long delayTime) {
        drawView.clearDrawState(delayTime);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // With no height limit the area is as tall as it is wide.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            height = width;
        }
        setMeasuredDimension(width, height);
        // The square takes the shorter side, so for 1080 by 1920 the draw view is measured exactly
        // 1080 by 1080.
        int side = Math.min(width, height);
        int spec = MeasureSpec.makeMeasureSpec(side, MeasureSpec.EXACTLY);
        drawView.measure(spec, spec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int side = drawView.getMeasuredWidth();
        // Centres the square in the space left over; in the 1080 by 1920 example left is 0 and top
        // is (1920 - 1080) / 2 = 420.
        int left = (r - l - side) / 2;
        int top = (b - t - side) / 2;
        drawView.layout(left, top, left + side, top + side);
    }
}
