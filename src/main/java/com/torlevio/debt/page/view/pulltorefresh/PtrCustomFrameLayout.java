/*
 * A pull-to-refresh layout that installs a PtrCustomHeader in every constructor, forwards text to
 * it and can switch pulling off. completeRefresh ends only a refresh that is actually running.
 */
package com.torlevio.debt.page.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 带默认刷新头的下拉刷新布局，刷新头可显示自定义文字和上次更新时间
 */
public class PtrCustomFrameLayout extends PtrFrameLayout {

    private PtrCustomHeader header;
    private boolean refreshEnabled = true;

    public PtrCustomFrameLayout(Context context) {
        super(context);
        initHeader();
    }

    public PtrCustomFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHeader();
    }

    public PtrCustomFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initHeader();
    }

    private void initHeader() {
        header = new PtrCustomHeader(getContext());
        setHeaderView(header);
        // Registering the header as a UI handler is what drives its onUI callbacks and so its
        // state line.
        addPtrUIHandler(header);
    }

    /**
     * 刷新头上显示的自定义文字，为空时显示上次更新时间
     */
    public void setCustomRefreshText(String text) {
        header.setCustomText(text);
    }

    public void setLastUpdateText(String text) {
        header.setLastUpdateText(text);
    }

    /**
     * 结束刷新；没有正在进行的刷新时不做任何事
     */
    public void completeRefresh() {
        // Guarding on isRefreshing lets callers call this after every load, whether or not a
        // refresh was started.
        if (isRefreshing()) {
            refreshComplete();
        }
    }

    /**
     * 是否允许下拉刷新
     */
    public void setRefreshEnabled(boolean enabled) {
        // The flag is read on the next touch event; nothing here stops a refresh that is already
        // running.
        refreshEnabled = enabled;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        // With refresh off, touches go straight to the children and no pull starts.
        if (!refreshEnabled) {
            return dispatchTouchEventSupper(e);
        }
        return super.dispatchTouchEvent(e);
    }
}
