/*
 * Dismissible guide banner: a clickable bar with description text and a close icon, inflated into
 * this view. Both clicks go to an optional OnGuideBarClickListener, and the close icon also hides
 * the inner bar.
 */
package com.torlevio.debt.page.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlevio.debt.R;

public class TopGuideBarView extends LinearLayout implements View.OnClickListener {
    private LinearLayout container;
    private ImageView closeButton;
    private TextView descView;
    private OnGuideBarClickListener onClickCallback;

    public TopGuideBarView(Context context) {
        super(context);
        initView();
    }

    public TopGuideBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TopGuideBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.layout_top_guide_bar, this);
        container = (LinearLayout) findViewById(R.id.ll_top_guide_bar);
        closeButton = (ImageView) findViewById(R.id.iv_top_guide_bar_close);
        descView = (TextView) findViewById(R.id.tv_top_guide_bar_desc);
        container.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    /**
     * Sets the text only; visibility is unchanged.
     */
    public void setDesc(String desc) {
        descView.setText(desc);
    }

    @Override
    public void setBackgroundColor(int color) {
        // Colours the inner bar rather than this view, so the colour disappears with the bar once
        // it is closed.
        container.setBackgroundColor(color);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_top_guide_bar:
                // The callback may be unset; clicks then do nothing, except that the close icon
                // still hides the bar.
                if (onClickCallback != null) {
                    onClickCallback.onBarClick();
                }
                break;
            case R.id.iv_top_guide_bar_close:
                if (onClickCallback != null) {
                    onClickCallback.onCloseClick();
                }
                // Hides the inner bar after the callback runs. This view keeps its own visibility,
                // and nothing here shows the bar again.
                container.setVisibility(View.GONE);
                break;
        }
    }

    public void setOnClickCallback(OnGuideBarClickListener onClickCallback) {
        this.onClickCallback = onClickCallback;
    }

    public interface OnGuideBarClickListener {
        void onBarClick();
        void onCloseClick();
    }

}
