package com.torlevio.debt.page.view.scrollablelayout;

import android.view.View;

/**
 * 记录ScrollableLayout当前的可滚动子页面，并判断它是否已滚到顶部
 */
public class ScrollableHelper {

    private ScrollableChild currentChild;

    /**
     * 设置当前显示的可滚动子页面
     */
    public void setCurrentScrollableContainer(ScrollableChild child) {
        this.currentChild = child;
    }

    /**
     * True when there is no current child, no scrollable view yet, or its view cannot scroll up
     * any further.
     */
    public boolean isTop() {
        if (currentChild == null) {
            return true;
        }
        View view = currentChild.getScrollableView();
        return view == null || !view.canScrollVertically(-1);
    }

    /**
     * 可滚动的子页面，提供其中滚动的视图（如ListView）
     */
    public interface ScrollableChild {
        View getScrollableView();
    }
}
