/*
 * Wraps an activity's content in a FrameLayout so the user can drag it right from the left edge.
 * What it uncovers is dimmed, and the activity closes once the content slides fully out.
 * attachToActivity must run first, because a drag is captured only for contentView. The
 * ViewDragHelper built here passes movement to SwipeDragCallback, which writes contentLeft,
 * scrollPercent and overThreshold back into the package-private fields. onLayout then reads
 * contentLeft and drawChild reads scrollPercent, while computeScroll keeps the settle animation
 * running after the finger lifts.
 */
package com.torlevio.debt.page.view.swipebacklayout.lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 从左边缘向右滑动关闭Activity的布局。attachToActivity把Activity的内容放进本布局，
 * 滑过宽度的一定比例（或快速滑动）后松手即关闭该Activity。
 */
public class SwipeBackLayout extends FrameLayout {

    /**
     * Share of the width the content must pass for a release to close the activity.
     */
    static final float SCROLL_THRESHOLD = 0.3f;
    /**
     * Colour of the dimming drawn left of the content. Only its top byte is scaled by the scroll
     * share, and its low 24 bits are kept as they are.
     */
    private static final int SCRIM_COLOR = 0x99000000;

    /**
     * SwipeDragCallback reads this helper through the package to check edges and drag state and to
     * settle the view.
     */
    final ViewDragHelper dragHelper;
    final List<SwipeListener> listeners = new ArrayList<>();
    Activity activity;
    View contentView;
    /**
     * Left offset of contentView in pixels, kept between 0 and the content width by the callback's
     * clamp.
     */
    int contentLeft;
    /**
     * contentLeft divided by the content width, so it runs from 0 to 1.
     */
    float scrollPercent;
    /**
     * Set once onScrollOverThreshold has fired, so it fires again only after the share drops back
     * below SCROLL_THRESHOLD.
     */
    boolean overThreshold;
    private boolean enableGesture = true;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new SwipeDragCallback(this));
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
        float density = getResources().getDisplayMetrics().density;
        // Flings slower than this many pixels per second count as no velocity; 400 is scaled by
        // density, so on a density-2 screen the limit is 800.
        dragHelper.setMinVelocity(400 * density);
    }

    /**
     * 是否允许滑动返回
     */
    public void setEnableGesture(boolean enable) {
        enableGesture = enable;
    }

    public void addSwipeListener(SwipeListener listener) {
        listeners.add(listener);
    }

    /**
     * 把Activity的内容视图移入本布局，再把本布局放回窗口
     */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        ViewGroup decorChild = (ViewGroup) decor.getChildAt(0);
        // The decor's first child has to leave the decor before addView, because a view that still
        // has a parent cannot be added to another one.
        decor.removeView(decorChild);
        addView(decorChild);
        contentView = decorChild;
        // This layout takes the moved child's place as the decor's child.
        decor.addView(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!enableGesture) {
            return false;
        }
        try {
            return dragHelper.shouldInterceptTouchEvent(event);
        } catch (ArrayIndexOutOfBoundsException e) {
            // Multi-touch can hand the helper a pointer it never saw go down.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enableGesture) {
            return false;
        }
        dragHelper.processTouchEvent(event);
        // Returning true keeps this view as the target for the rest of the gesture, so the helper
        // sees every move.
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (contentView != null) {
            // Keeps the dragged offset across layout passes.
            contentView.layout(contentLeft, 0, contentLeft + contentView.getMeasuredWidth(),
                    contentView.getMeasuredHeight());
        } else {
            super.onLayout(changed, left, top, right, bottom);
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean result = super.drawChild(canvas, child, drawingTime);
        if (child == contentView && scrollPercent > 0
                && dragHelper.getViewDragState() != ViewDragHelper.STATE_IDLE) {
            // Dims what lies left of the content, fading out as the content moves right.
            int alpha = (int) (((SCRIM_COLOR & 0xff000000) >>> 24) * (1 - scrollPercent));
            // With scrollPercent 0.4, the top byte 0x99 (153) becomes (int)(153 × 0.6) = 91, which
            // is then joined back with the low 24 bits.
            int color = alpha << 24 | (SCRIM_COLOR & 0xffffff);
            canvas.save();
            // The clip runs from the left edge to the child's current left, so only the uncovered
            // strip is dimmed.
            canvas.clipRect(0, 0, child.getLeft(), getHeight());
            canvas.drawColor(color);
            canvas.restore();
        }
        return result;
    }

    @Override
    public void computeScroll() {
        // continueSettling(true) returns true while the settle animation still moves the view.
        // Posting an invalidate calls computeScroll again on the next frame, until the view
        // reaches its target.
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }

    /**
     * 滑动状态回调
     */
    public interface SwipeListener {
        /**
         * @param state         ViewDragHelper的拖动状态
         * @param scrollPercent 内容已移动的宽度比例
         */
        void onScrollStateChange(int state, float scrollPercent);

        /**
         * @param edgeFlag 按下的边缘
         */
        void onEdgeTouch(int edgeFlag);

        /**
         * 第一次滑过关闭的比例
         */
        void onScrollOverThreshold();
    }
}
