/*
 * Voucher card that slides sideways to show it is chosen. setData copies the voucher's texts into
 * the layout_voucher_item views and paints the background when a colour is given. select and
 * deselect animate voucherContainer's translationX over 400 ms and change the selected flag at
 * once. The selected icon changes only at animation end, through the Show and Hide icon listeners,
 * which read the package-visible fields.
 */
package com.torlevio.debt.page.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nineoldandroids.animation.ObjectAnimator;
import com.torlevio.debt.R;
import com.torlevio.debt.api.voucher.Voucher;
import com.torlevio.debt.util.DensityUtils;
import com.torlevio.library.util.StringUtils;

public class VoucherItemView extends LinearLayout {
    LinearLayout colorBackground;
    FrameLayout voucherContainer;
    TextView valueText;
    TextView moneyConditionText;
    TextView nameText;
    TextView timeConditionText;
    TextView overdueText;
    ImageView unactiveIcon;
    ImageView selectedIcon;

    /**
     * Kept apart from View's own selected state; isSelected returns this flag instead.
     */
    private boolean selected = false;
    /**
     * Index set by the owner through setPosition; it stays -1 until one is given.
     */
    private int position = -1;

    public VoucherItemView(Context context) {
        super(context);
        initViews();
    }

    public VoucherItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public VoucherItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.layout_voucher_item, this);
        colorBackground = (LinearLayout) findViewById(R.id.ll_voucher_color_bg);
        voucherContainer = (FrameLayout) findViewById(R.id.fl_voucher);
        valueText = (TextView) findViewById(R.id.tv_voucher_value);
        moneyConditionText = (TextView) findViewById(R.id.tv_voucher_money_condition);
        nameText = (TextView) findViewById(R.id.tv_voucher_name);
        timeConditionText = (TextView) findViewById(R.id.tv_voucher_time_condition);
        overdueText = (TextView) findViewById(R.id.tv_voucher_overdue);
        unactiveIcon = (ImageView) findViewById(R.id.iv_un_active);
        selectedIcon = (ImageView) findViewById(R.id.iv_selected);
    }

    public void setData(Voucher voucher) {
        valueText.setText(voucher.denomination + voucher.unit);
        nameText.setText(voucher.title);
        moneyConditionText.setText(voucher.limitStr);
        timeConditionText.setText(voucher.expiredTimeStr);
        overdueText.setText(voucher.tagName);

        //将十六进制颜色转码
        String colorStr = voucher.backgroundColor;
        //Voucher UI_COLOR 可能存在空
        if (!StringUtils.isBlankString(colorStr)){
            // Color.parseColor accepts forms such as #RRGGBB and throws IllegalArgumentException
            // for strings it cannot parse.
            colorBackground.setBackgroundColor(Color.parseColor(colorStr));
        }
    }

    /**
     * 取消选中
     */
    public void deselect() {
        // Only a selected item animates back, so repeated calls do nothing.
        if (selected) {
            // The animation starts from the current offset, so a deselect during a running select
            // slides back from wherever the container is.
            ObjectAnimator animator = ObjectAnimator.ofFloat(voucherContainer,
                    "translationX", new float[]{voucherContainer.getTranslationX(), 0.0F});
            animator.setDuration(400L);
            // The icon is hidden by this listener's onAnimationEnd callback, not at once.
            animator.addListener(new HideSelectedIconListener(this));
            animator.start();

            selected = false;
        }
    }

    /**
     * 选中
     */
    public void select() {
        // The animation always starts from 0, so a select during a running deselect jumps the
        // container to 0 before sliding out to 22 dp.
        if (!selected) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(voucherContainer, "translationX", new float[]{0.0F,
                    DensityUtils.dpToPx(this.getContext(), 22.0F)});
            animator.setDuration(400L);
            animator.addListener(new ShowSelectedIconListener(this));
            animator.start();

            // Set when the animation starts, not when it ends, so isSelected is already true while
            // the slide and the icon change are pending.
            selected = true;
        }
    }

    @Override
    public boolean isSelected() {
        return selected;
    }


    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
