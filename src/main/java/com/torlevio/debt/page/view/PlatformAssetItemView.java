/*
 * Compound row with an icon, a name and a numeric badge, inflated into this LinearLayout by every
 * constructor. The setters write straight to the child views, and the icon is loaded by URL
 * through the shared ImageDisplayer instance.
 */
package com.torlevio.debt.page.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlevio.debt.R;
import com.torlevio.debt.util.ImageDisplayer;

public class PlatformAssetItemView extends LinearLayout {
    private ImageView iconView;
    private TextView nameView;
    private TextView tipsView;

    public PlatformAssetItemView(Context context) {
        super(context);
        initViews();
    }

    public PlatformAssetItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public PlatformAssetItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public void initViews() {
        // Inflating with this view as root attaches the layout's views to this row, so the
        // findViewById calls below find them here.
        inflate(getContext(), R.layout.layout_platform_asset_item_view, this);
        iconView = (ImageView) findViewById(R.id.iv_item_icon);
        nameView = (TextView) findViewById(R.id.tv_item_name);
        tipsView = (TextView) findViewById(R.id.tv_item_tips);
    }

    /**
     * 设置小图标
     *
     * @param avatarUrl icon url
     */
    public void setItemIcon(String avatarUrl) {
        ImageDisplayer.getInstance().displayUrl(avatarUrl, iconView);
    }

    /**
     * 设置名字
     *
     * @param name 名字
     */
    public void setItemName(String name) {
        nameView.setText(name);
    }

    /**
     * 设置提示数字
     *
     * @param tips tips
     */
    public void setItemTips(String tips) {
        // Null or empty tips leave the badge as it was; this method never hides it.
        if (!TextUtils.isEmpty(tips)) {
            try {
                // The string must parse as an int. "5" shows "5" and "120" shows the
                // number_more_than_100 string. " 5", "abc" and "99999999999" throw, are logged,
                // and change nothing.
                int number = Integer.valueOf(tips);
                tipsView.setVisibility(View.VISIBLE);
                // Below 100 the original string is shown, not the parsed number, so "007" stays
                // "007".
                tipsView.setText(number >= 100 ? getContext().getString(R.string.number_more_than_100) : tips);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }
}
