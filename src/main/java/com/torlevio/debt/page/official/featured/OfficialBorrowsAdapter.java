/*
 * Builds the rows of a borrow list, one item per row, showing a tag, descriptions, rate, period,
 * and either an amount, a countdown or a sold-out label. getView reuses a cached holder, then
 * fills texts and the tag, then picks the amount logic by activityType and sets the divider.
 * Countdown state lives in each item's deadline field: refreshCountdowns lowers it in place on
 * every tick from the fragment, and bindAmountFields reads it on the next bind. All colour lookups
 * go through the Resources taken once from the constructor's context.
 */
package com.torlevio.debt.page.official.featured;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torlevio.debt.R;
import com.torlevio.debt.api.transfer.model.BorrowItem;
import com.torlevio.debt.page.base.adapter.BaseListAdapter;
import com.torlevio.debt.util.DateUtils;
import com.torlevio.debt.util.MoneyFormat;
import com.torlevio.library.util.StringUtils;

import java.util.List;

/**
 * The lint suppression covers the inflate call in getView, which passes a null parent.
 */
@SuppressLint("InflateParams") public class OfficialBorrowsAdapter extends BaseListAdapter<BorrowItem> {

    public OfficialBorrowsAdapter(List<BorrowItem> items, Context context) {
        super(items, context);
        resources = context.getResources();
    }

    /**
     * Assigned once in the constructor; the colour lookups in bindTag, bindAmountFields and
     * setTextColorRes all read it.
     */
    final Resources resources;

    /**
     * Lowers each deadline by 1000 only while it is above 1000, so it never goes below zero. For
     * example 2500 becomes 1500, then 500, and then stays at 500. Once a value reaches 1000 or
     * less, bindAmountFields shows the remaining amount instead of a countdown.
     */
    public synchronized void refreshCountdowns() {
        if (null != items && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                BorrowItem item = items.get(i);
                if (item.deadline > 1000) {
                    item.deadline -= 1000;
                }
            }
        }
        // Called even for an empty or null list, so the visible rows are always rebound and show
        // the new countdown text.
        notifyDataSetChanged();
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a fresh row is inflated and looked up; the holder is stored as the view tag, so a
        // recycled row skips the lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_official_borrow_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Each bind step sets both states of every view it touches, because a recycled row still
        // carries the previous row's text, colours and visibility.
        final BorrowItem item = items.get(position);
        bindTexts(holder, item);
        bindTag(holder, item);
        // activity type 100 is the current (demand) product
        if (item.activityType == 100) {
            bindAmountSection(holder, item);
        } else {
            bindRegularItem(holder, item);
        }
        // Runs last and on every bind, since the last position changes when items are appended.
        setDividerVisibility(holder, position);
        return convertView;
    }

    /**
     * Sets the rate, market description, period and activity name. Both description texts are
     * parsed as HTML. For finished items they are turned back into plain strings, which drops any
     * HTML styling so the whole text takes the colour set in applyTextColors.
     */
    private void bindTexts(ViewHolder holder, BorrowItem item) {
        // set rate
        holder.mRateTV.setText(MoneyFormat.formatCurrency(item.rate));

        // set borrow desc
        if (!StringUtils.isBlankString(item.extraTitle)) {
            if (item.projectProgress == 100) {
                holder.mBorrowMarketDescTV.setText(Html.fromHtml(item.extraTitle).toString());
            } else {
                holder.mBorrowMarketDescTV.setText(Html.fromHtml(item.extraTitle));
            }
        } else {
            // A blank description writes empty text, which clears the text left over from a
            // recycled row.
            holder.mBorrowMarketDescTV.setText("");
        }
        // For activity type 100 the unit string goes in the value slot and the unit slot is
        // emptied; borrowPeriod is not shown at all.
        if (item.activityType == 100) {
            holder.mPeriodValueTV.setText(item.borrowPeriodUnit);
            holder.mPeriodUnitTV.setText("");
        } else {
            holder.mPeriodValueTV.setText(String.valueOf(item.borrowPeriod));
            holder.mPeriodUnitTV.setText(item.borrowPeriodUnit);
        }
        // Set borrow activity title
        if (!TextUtils.isEmpty(item.activityName)) {
            if (item.projectProgress == 100) {
                holder.mBorrowTagDescTV.setText(Html.fromHtml(item.activityName).toString());
            } else {
                holder.mBorrowTagDescTV.setText(Html.fromHtml(item.activityName));
            }
        } else {
            holder.mBorrowTagDescTV.setText("");
        }
    }

    /**
     * Used for activity type 100. Colours always use the normal set, whatever the progress. Status
     * 4 shows only the sold-out label. Status 0 shows appointedAmount under the not-on-sale hint.
     * Any other status shows balancePart.
     */
    private void bindAmountSection(ViewHolder holder, BorrowItem item) {
        applyTextColors(holder, false);
        if (item.status == 4) {
            holder.mAmountValueTV.setVisibility(View.GONE);
            holder.mAmountUnitTV.setVisibility(View.GONE);
            holder.mAmountTextTV.setVisibility(View.GONE);
            holder.mSoldOutTV.setVisibility(View.VISIBLE);
        } else {
            holder.mAmountValueTV.setVisibility(View.VISIBLE);
            holder.mAmountUnitTV.setVisibility(View.VISIBLE);
            holder.mAmountTextTV.setVisibility(View.VISIBLE);
            holder.mSoldOutTV.setVisibility(View.GONE);
            if (item.status == 0) {
                holder.mAmountTextTV.setText(R.string.home_current_not_on_sale_hint);
                // The value and its unit are both derived from the same amount, so the number and
                // its unit stay in step.
                holder.mAmountValueTV.setText(MoneyFormat.formatWanTrimmed(item.appointedAmount));
                holder.mAmountUnitTV.setText(MoneyFormat.wanUnit(item.appointedAmount));
            } else {
                // 还剩可投
                holder.mAmountTextTV.setText(R.string.home_current_on_sale_hint);
                holder.mAmountValueTV.setText(MoneyFormat.formatWanTrimmed(item.balancePart));
                holder.mAmountUnitTV.setText(MoneyFormat.wanUnit(item.balancePart));
            }
        }
    }

    /**
     * An item counts as finished only when projectProgress is exactly 100; finished items get the
     * grey colour set and the sold-out label.
     */
    private void bindRegularItem(ViewHolder holder, BorrowItem item) {
        boolean isFinished = false;
        if (item.projectProgress == 100) {
            isFinished = true;
        }
        applyTextColors(holder, isFinished);
        bindAmountFields(holder, item);
    }

    /**
     * The top area is made visible first to undo a GONE left by a recycled row. A blank tagType
     * hides it and returns early, which also skips the finished background at the end.
     */
    private void bindTag(ViewHolder holder, BorrowItem item) {
        holder.mTopViewRL.setVisibility(View.VISIBLE);
        if (item.activityType == 100) {
            holder.mBorrowTagLL.setBackgroundResource(R.drawable.selector_huoqi_tag_color);
            holder.mBorrowTagTV.setText(item.tag);
            holder.mBorrowTagTV.setTextColor(resources.getColor(R.color.current_tag_color));
        } else {
            if (StringUtils.isBlankString(item.tagType)) {
                holder.mTopViewRL.setVisibility(View.GONE);
                return;
            }
            // A tagType that is not blank but not a whole number makes parseInt throw. Any number
            // other than -1, 1 or 2 falls to the default tag.
            switch (Integer.parseInt(item.tagType)) {
                case -1:
                    holder.mBorrowTagLL.setBackgroundResource(R.drawable.selector_new_user_tag_color);
                    holder.mBorrowTagTV.setTextColor(resources.getColor(R.color.new_user_tag_color));
                    holder.mBorrowTagTV.setText(R.string.borrow_tag_new_user);
                    break;
                case 1:
                    holder.mBorrowTagLL.setBackgroundResource(R.drawable.selector_exclusive_tag_color);
                    holder.mBorrowTagTV.setTextColor(resources.getColor(R.color.exclusive_tag_color));
                    holder.mBorrowTagTV.setText(R.string.borrow_tag_exclusive);
                    break;
                case 2:
                    holder.mBorrowTagLL.setBackgroundResource(R.drawable.selector_brand_tag_color);
                    holder.mBorrowTagTV.setTextColor(resources.getColor(R.color.brand_color));
                    holder.mBorrowTagTV.setText(getString(R.string.brand_borrows));
                    break;
                default:
                    holder.mBorrowTagLL.setBackgroundResource(R.drawable.selector_featured_tag_color);
                    holder.mBorrowTagTV.setTextColor(resources.getColor(R.color.default_black_color_50));
                    holder.mBorrowTagTV.setText(getString(R.string.official_borrows));
                    break;
            }
        }
        // Runs after the switch so that, for a finished regular item, it replaces the background
        // chosen there; type 100 items keep their own background.
        if (item.activityType != 100 && item.projectProgress == 100) {
            holder.mBorrowTagLL.setBackgroundResource(R.drawable.selector_finished_tag_color);
        }
    }

    /**
     * Each view gets either the finished grey or its normal colour, so both branches fully reset
     * colours on a recycled row.
     */
    @SuppressLint("ResourceAsColor") private void applyTextColors(ViewHolder holder, boolean isFinished) {
        setTextColorRes(holder.mBorrowTagDescTV, isFinished ? R.color.borrows_finished_common_color : R.color.default_black_color_50);
        setTextColorRes(holder.mBorrowMarketDescTV, isFinished ? R.color.borrows_finished_common_color : R.color.default_black_color_50);
        setTextColorRes(holder.mRateTV, isFinished ? R.color.borrows_finished_common_color : R.color.default_orange_color);
        setTextColorRes(holder.mRateTextTV, isFinished ? R.color.borrows_finished_common_color : R.color.default_orange_color);
        setTextColorRes(holder.mRatePercentTV, isFinished ? R.color.borrows_finished_common_color : R.color.default_orange_color);
        setTextColorRes(holder.mPeriodValueTV, isFinished ? R.color.borrows_finished_common_color : R.color.default_black_color_100);
        setTextColorRes(holder.mPeriodUnitTV, isFinished ? R.color.borrows_finished_common_color : R.color.default_black_color_100);
        setTextColorRes(holder.mRateTextTV, isFinished ? R.color.borrows_finished_common_color : R.color.default_black_color_50);
        setTextColorRes(holder.mPeriodTextTV, isFinished ? R.color.borrows_finished_common_color : R.color.default_black_color_50);
    }

    /**
     * Runs after bindTag in getView, so the grey tag text set here for finished items overrides
     * the tag colour chosen there. For an unfinished item a deadline above 1000 shows a countdown.
     * For example 5000 shows a countdown, and after four ticks it reaches 1000 and shows the
     * remaining amount instead.
     */
    private void bindAmountFields(ViewHolder holder, BorrowItem item) {
        if (item.projectProgress == 100) {
            holder.mBorrowTagTV.setTextColor(resources.getColor(R.color.borrows_finished_common_color));
            holder.mAmountValueTV.setVisibility(View.GONE);
            holder.mAmountUnitTV.setVisibility(View.GONE);
            holder.mAmountTextTV.setVisibility(View.GONE);
            holder.mSoldOutTV.setVisibility(View.VISIBLE);
        } else {
            holder.mAmountValueTV.setVisibility(View.VISIBLE);
            holder.mAmountUnitTV.setVisibility(View.VISIBLE);
            holder.mAmountTextTV.setVisibility(View.VISIBLE);
            holder.mSoldOutTV.setVisibility(View.GONE);
            if (item.deadline > 1000) {
                holder.mAmountTextTV.setText(R.string.progress_not_on_sale);
                holder.mAmountValueTV.setText(DateUtils.formatDuration(item.deadline));
                holder.mAmountUnitTV.setText("");
            } else {
                holder.mAmountTextTV.setText(R.string.borrow_left_invest_label);
                holder.mAmountValueTV.setText(MoneyFormat.formatWanTrimmed(item.balancePart));
                holder.mAmountUnitTV.setText(MoneyFormat.wanUnit(item.balancePart));
            }
        }
    }

    /**
     * Hides the divider only under the last row; with 5 items, position 4 hides it and positions 0
     * to 3 show it.
     */
    private void setDividerVisibility(ViewHolder holder, int position) {
        holder.mDefaultDividerTV.setVisibility(position == getCount() - 1 ? View.GONE : View.VISIBLE);
    }

    /**
     * Converts the colour resource id into an actual colour value before passing it to the view.
     */
    private void setTextColorRes(TextView view, int colorRes) {
        view.setTextColor(resources.getColor(colorRes));
    }

    /**
     * The fields are filled by the ViewBinding class when the constructor calls ButterKnife.bind,
     * and must keep non-private access for that to work.
     */
    class ViewHolder {
        @BindView(R.id.ll_borrow_tag) LinearLayout mBorrowTagLL;
        @BindView(R.id.rl_top_view) RelativeLayout mTopViewRL;
        @BindView(R.id.tv_borrow_tag) TextView mBorrowTagTV;
        @BindView(R.id.tv_borrow_tag_desc) TextView mBorrowTagDescTV;
        @BindView(R.id.tv_borrow_market_desc) TextView mBorrowMarketDescTV;
        @BindView(R.id.tv_rate) TextView mRateTV;
        @BindView(R.id.tv_rate_percent) TextView mRatePercentTV;
        @BindView(R.id.tv_period_value) TextView mPeriodValueTV;
        @BindView(R.id.tv_period_unit) TextView mPeriodUnitTV;
        @BindView(R.id.tv_amount_value) TextView mAmountValueTV;
        @BindView(R.id.tv_amount_unit) TextView mAmountUnitTV;
        @BindView(R.id.tv_sold_out) TextView mSoldOutTV;
        @BindView(R.id.tv_rate_text) TextView mRateTextTV;
        @BindView(R.id.tv_period_text) TextView mPeriodTextTV;
        @BindView(R.id.tv_amount_text) TextView mAmountTextTV;
        @BindView(R.id.tv_default_divider) TextView mDefaultDividerTV;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
