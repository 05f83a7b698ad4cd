// Stand-in for shizhefei ViewPagerIndicator's FixedIndicatorView: a row of equal-width tabs with
// a scroll bar under the current tab. IndicatorViewPager fills it and keeps it on the pager's
// page; the transition listener styles each tab by how far it is selected.
package com.shizhefei.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.shizhefei.view.indicator.slidebar.ScrollBar;

public class FixedIndicatorView extends LinearLayout {

    /**
     * Styles a tab view; selectPercent runs from 0 (not selected) to 1 (selected).
     */
    public interface OnTransitionListener {
        void onTransition(View tabView, int position, float selectPercent);
    }

    private ScrollBar scrollBar;
    private OnTransitionListener transitionListener;
    private int currentItem;
    private int scrollPosition;
    private float scrollOffset;

    public FixedIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setScrollBar(ScrollBar scrollBar) {
        this.scrollBar = scrollBar;
        invalidate();
    }

    public void setOnTransitionListener(OnTransitionListener listener) {
        this.transitionListener = listener;
        updateTabs();
    }

    /**
     * Builds one tab per page; tapping a tab turns viewPager to its page.
     */
    void setTabs(IndicatorViewPager.IndicatorFragmentPagerAdapter adapter, final ViewPager viewPager) {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tab = adapter.getViewForTab(i, null, this);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        setCurrentItem(viewPager.getCurrentItem());
    }

    void setCurrentItem(int item) {
        currentItem = item;
        scrollPosition = item;
        scrollOffset = 0;
        updateTabs();
        invalidate();
    }

    /**
     * Follows the pager while it is dragged between position and position + 1.
     */
    void onPageScrolled(int position, float offset) {
        scrollPosition = position;
        scrollOffset = offset;
        if (transitionListener != null) {
            for (int i = 0; i < getChildCount(); i++) {
                float percent = i == position ? 1 - offset : i == position + 1 ? offset : 0;
                transitionListener.onTransition(getChildAt(i), i, percent);
            }
        }
        invalidate();
    }

    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            View tab = getChildAt(i);
            tab.setSelected(i == currentItem);
            if (transitionListener != null) {
                transitionListener.onTransition(tab, i, i == currentItem ? 1 : 0);
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int count = getChildCount();
        if (scrollBar == null || count == 0) {
            return;
        }
        View tab = getChildAt(Math.min(Math.max(scrollPosition, 0), count - 1));
        float left = tab.getLeft();
        float right = tab.getRight();
        if (scrollOffset > 0 && scrollPosition + 1 < count) {
            View next = getChildAt(scrollPosition + 1);
            left += (next.getLeft() - left) * scrollOffset;
            right += (next.getRight() - right) * scrollOffset;
        }
        scrollBar.draw(canvas, (int) left, (int) right, getHeight());
    }
}
