/*
 * A vertical layout that scrolls itself to hide and show its first child, the header, before the
 * current scrollable child moves. onMeasure sets the scroll range to the header's height.
 * dispatchTouchEvent reads each vertical drag and either scrolls the layout, cancelling the
 * children's gesture, or passes the events on. ScrollableHelper, reached through getHelper, tells
 * it when the current child is at its top, so the header opens only once that child cannot scroll
 * up further.
 */
package com.torlevio.debt.page.view.scrollablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * 头部可收起的纵向布局：第一个子视图是头部。上滑时先收起头部，再由当前子页面滚动；
 * 下滑时子页面滚到顶部后再展开头部。
 */
public class ScrollableLayout extends LinearLayout {

    private final ScrollableHelper helper = new ScrollableHelper();
    private final int touchSlop;
    private int maxScrollY;
    private float downX;
    private float downY;
    private float lastY;
    private boolean verticalDrag;
    private boolean scrollingSelf;

    public ScrollableLayout(Context context) {
        this(context, null);
    }

    public ScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public ScrollableHelper getHelper() {
        return helper;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View header = getChildCount() > 0 ? getChildAt(0) : null;
        if (header != null) {
            // The header is measured with no height limit, so its full natural height becomes the
            // scroll range.
            measureChildWithMargins(header, widthMeasureSpec, 0, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0);
            // For a 1000-pixel layout and a 300-pixel header, the content is measured 1300 tall
            // and scrollY runs from 0 to 300.
            maxScrollY = header.getMeasuredHeight();
        }
        // The content below the header gets the whole height, so it fills the layout once the
        // header is scrolled away.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                MeasureSpec.getSize(heightMeasureSpec) + maxScrollY, MeasureSpec.EXACTLY));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float y = ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = y;
                lastY = y;
                verticalDrag = false;
                // Both flags reset on each new touch, so every gesture decides its direction
                // afresh.
                scrollingSelf = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!verticalDrag) {
                    float dx = Math.abs(ev.getX() - downX);
                    float dy = Math.abs(y - downY);
                    // This is decided once per gesture: the move must pass the touch slop and be
                    // more vertical than horizontal, so sideways swipes are left to the children.
                    verticalDrag = dy > touchSlop && dy > dx;
                }
                // Positive when the finger moves up.
                float deltaY = lastY - y;
                lastY = y;
                if (verticalDrag) {
                    int scrollY = getScrollY();
                    // Up-drags collapse the header until it is gone; down-drags expand it only
                    // while the child is at its top.
                    boolean collapse = deltaY > 0 && scrollY < maxScrollY;
                    boolean expand = deltaY < 0 && scrollY > 0 && helper.isTop();
                    if (collapse || expand) {
                        if (!scrollingSelf) {
                            // The children stop tracking this gesture while the layout scrolls.
                            scrollingSelf = true;
                            MotionEvent cancel = MotionEvent.obtain(ev);
                            cancel.setAction(MotionEvent.ACTION_CANCEL);
                            super.dispatchTouchEvent(cancel);
                            cancel.recycle();
                        }
                        // The target is clamped into 0..maxScrollY, so scrollY 250, maximum 300
                        // and deltaY 80 give 300; deltaY is truncated to whole pixels.
                        scrollTo(0, Math.max(0, Math.min(maxScrollY, scrollY + (int) deltaY)));
                        // Returning true keeps this move from the children.
                        return true;
                    }
                    if (scrollingSelf) {
                        // The header is fully open or closed: hand the rest of the drag back
                        // to the children as a new gesture.
                        scrollingSelf = false;
                        // After this down is sent, the current move is dispatched through super
                        // below and continues from it.
                        MotionEvent down = MotionEvent.obtain(ev);
                        down.setAction(MotionEvent.ACTION_DOWN);
                        super.dispatchTouchEvent(down);
                        down.recycle();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (scrollingSelf) {
                    scrollingSelf = false;
                    // The children already received a cancel, so the lift is swallowed.
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
