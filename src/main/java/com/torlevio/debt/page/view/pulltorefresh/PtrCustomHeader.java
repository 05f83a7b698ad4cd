/*
 * Header view for PtrCustomFrameLayout with a state line and a tip line. The library drives the
 * state line through the PtrUIHandler callbacks, from the pull hint to refreshing to done.
 * updateTip rebuilds the tip line whenever either text setter runs.
 */
package com.torlevio.debt.page.view.pulltorefresh;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * Header of PtrCustomFrameLayout: a state line (pull, release, refreshing, done) and a tip line
 * that shows the custom text when one is set, otherwise the last update text.
 */
class PtrCustomHeader extends LinearLayout implements PtrUIHandler {

    private final TextView stateText;
    private final TextView tipText;
    private String customText;
    private String lastUpdateText;

    PtrCustomHeader(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());
        setPadding(0, padding, 0, padding);

        stateText = new TextView(context);
        stateText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        stateText.setTextColor(0xff666666);
        stateText.setGravity(Gravity.CENTER);
        addView(stateText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        tipText = new TextView(context);
        tipText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tipText.setTextColor(0xff999999);
        tipText.setGravity(Gravity.CENTER);
        addView(tipText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        stateText.setText("下拉刷新");
        // This runs once here, so the tip line starts hidden while both texts are null.
        updateTip();
    }

    void setCustomText(String text) {
        customText = text;
        updateTip();
    }

    void setLastUpdateText(String text) {
        lastUpdateText = text;
        updateTip();
    }

    private void updateTip() {
        // Non-empty custom text wins. With the custom text empty the last update text shows, and
        // with both empty the line is hidden so the header shrinks to the state line.
        String tip = !TextUtils.isEmpty(customText) ? customText : lastUpdateText;
        tipText.setText(tip);
        tipText.setVisibility(TextUtils.isEmpty(tip) ? GONE : VISIBLE);
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        // Reset and prepare both go back to the pull hint, so a new pull never starts with a stale
        // release or done text.
        stateText.setText("下拉刷新");
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        stateText.setText("下拉刷新");
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        stateText.setText("正在刷新...");
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        stateText.setText("刷新完成");
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator indicator) {
        // Outside the prepare status, or once the finger has lifted, the text set by the other
        // callbacks is kept.
        if (status != PtrFrameLayout.PTR_STATUS_PREPARE || !isUnderTouch) {
            return;
        }
        // While the finger is down, the hint follows whether letting go now would refresh.
        stateText.setText(indicator.isOverOffsetToRefresh() ? "松开刷新" : "下拉刷新");
    }
}
