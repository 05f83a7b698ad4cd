/*
 * Drives the drags of a SwipeBackLayout by writing into its package-private fields. A drag is
 * captured only when the touch starts on the left edge, and the content's left is clamped between
 * 0 and its width. Each move updates contentLeft and scrollPercent. Listeners hear an edge press
 * once per gesture, the crossing of SCROLL_THRESHOLD once per finger drag, and every drag state
 * change. On release the content settles fully open or back to 0, and reaching full width finishes
 * the activity.
 */
package com.torlevio.debt.page.view.swipebacklayout.lib;

import android.support.v4.widget.ViewDragHelper;
import android.view.View;

/**
 * Drags the content of a SwipeBackLayout to the right from the left edge, and closes the
 * activity once it has slid out.
 */
class SwipeDragCallback extends ViewDragHelper.Callback {
    final SwipeBackLayout layout;
    private boolean edgeTouched;

    SwipeDragCallback(SwipeBackLayout layout) {
        this.layout = layout;
    }

    @Override
    public boolean tryCaptureView(View child, int pointerId) {
        boolean edge = layout.dragHelper.isEdgeTouched(ViewDragHelper.EDGE_LEFT, pointerId);
        // onEdgeTouch fires only on the first edge capture attempt after idle, because edgeTouched
        // is cleared only when the helper goes idle.
        if (edge && !edgeTouched) {
            for (SwipeBackLayout.SwipeListener listener : layout.listeners) {
                listener.onEdgeTouch(ViewDragHelper.EDGE_LEFT);
            }
            layout.overThreshold = false;
        }
        edgeTouched = edge;
        return edge && child == layout.contentView;
    }

    @Override
    public int getViewHorizontalDragRange(View child) {
        // A nonzero range lets the helper start a horizontal drag even when the touch lands on a
        // clickable child.
        return 1;
    }

    @Override
    public int clampViewPositionHorizontal(View child, int left, int dx) {
        // With a width of 1080, a left of -20 gives 0 and a left of 1200 gives 1080.
        return Math.min(child.getWidth(), Math.max(left, 0));
    }

    @Override
    public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        layout.contentLeft = left;
        layout.scrollPercent = Math.abs((float) left / changedView.getWidth());
        layout.invalidate();
        if (layout.scrollPercent < SwipeBackLayout.SCROLL_THRESHOLD) {
            layout.overThreshold = false;
        } else if (!layout.overThreshold
                && layout.dragHelper.getViewDragState() == ViewDragHelper.STATE_DRAGGING) {
            layout.overThreshold = true;
            for (SwipeBackLayout.SwipeListener listener : layout.listeners) {
                listener.onScrollOverThreshold();
            }
        }
        // isFinishing keeps finish from running again as later positions arrive.
        // overridePendingTransition(0, 0) drops the exit animation, since the content has already
        // slid away.
        if (layout.scrollPercent >= 1 && layout.activity != null && !layout.activity.isFinishing()) {
            layout.activity.finish();
            layout.activity.overridePendingTransition(0, 0);
        }
    }

    @Override
    public void onViewReleased(View releasedChild, float xvel, float yvel) {
        int width = releasedChild.getWidth();
        // Any rightward fling closes and any leftward one returns. With zero velocity the position
        // decides: a release at 0.35 closes, while one at exactly 0.3 or at 0.2 returns.
        boolean close = xvel > 0 || (xvel == 0 && layout.scrollPercent > SwipeBackLayout.SCROLL_THRESHOLD);
        layout.dragHelper.settleCapturedViewAt(close ? width : 0, 0);
        layout.invalidate();
    }

    @Override
    public void onViewDragStateChanged(int state) {
        if (state == ViewDragHelper.STATE_IDLE) {
            edgeTouched = false;
        }
        for (SwipeBackLayout.SwipeListener listener : layout.listeners) {
            listener.onScrollStateChange(state, layout.scrollPercent);
        }
    }
}
