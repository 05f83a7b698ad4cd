/*
 * Backs a paged list of one platform's investment records under a header showing the account's
 * asset totals, platform details, last sync time and an empty-records hint. Header state comes
 * from three setters (platform info, assets info and the syncing flag), each calling
 * notifyDataSetChanged so the header redraws, while records arrive through setItems. Record rows
 * are offset by one, so content position p reads item p - 1. Taps on recharge or withdraw are
 * passed to the hosting context when it implements OnTopActionListener.
 */
package com.torlevio.debt.page.asset.platform;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlevio.debt.R;
import com.torlevio.debt.api.asset.bean.PlatformAssetsBean;
import com.torlevio.debt.api.platform.bean.InvestRecordBean;
import com.torlevio.debt.api.platform.bean.PlatformInfoBean;
import com.torlevio.debt.page.base.adapter.PagedAdapter;
import com.torlevio.debt.util.DateUtils;
import com.torlevio.debt.util.ImageDisplayer;
import com.torlevio.debt.util.MoneyFormat;
import com.torlevio.library.util.StringUtils;

import java.util.List;

public class PlatformInvestRecordAdapter extends PagedAdapter<InvestRecordBean> implements View.OnClickListener {

    private PlatformInfoBean platformInfo;
    /**
     * Set only when the constructing context implements OnTopActionListener; otherwise header taps
     * do nothing.
     */
    private OnTopActionListener listener;
    private PlatformAssetsBean assetsInfo;
    /**
     * Stays false until the first setItems call and nothing here sets it back, so the empty hint
     * is not toggled before the first load.
     */
    private boolean loaded;
    /**
     * While true, the header shows the sync-in-progress text instead of the last sync time.
     */
    private boolean syncing;

    public PlatformInvestRecordAdapter(Context context) {
        super(context);
        if (context instanceof OnTopActionListener) {
            listener = (OnTopActionListener) context;
        }
        loaded = false;
    }

    @Override
    public void setItems(List<InvestRecordBean> data) {
        // Raised before delegating, so any redraw the base class triggers already treats records
        // as loaded.
        loaded = true;
        super.setItems(data);
    }

    @Override
    public void reset() {
        // Only viewMode goes back to 1; items, the loaded flag and header data stay as they are.
        viewMode = 1;
    }

    public void setPlatformInfo(PlatformInfoBean platformInfo) {
        this.platformInfo = platformInfo;
        notifyDataSetChanged();
    }

    @Override
    protected View getHeaderView(View convertView) {
        TopHolder holder = null;
        if (convertView == null) {
            holder = new TopHolder();
            convertView = View.inflate(context, R.layout.layout_platform_invest_top_record_item, null);
            holder.logo = (ImageView) convertView.findViewById(R.id.iv_platform_logo);
            holder.platformName = (TextView) convertView.findViewById(R.id.tv_platform_name);
            holder.tagOne = (TextView) convertView.findViewById(R.id.tv_tag_one);
            holder.tagTwo = (TextView) convertView.findViewById(R.id.tv_tag_two);
            holder.investRecordLink = (TextView) convertView.findViewById(R.id.tv_invest_record);
            holder.safeLevel = (TextView) convertView.findViewById(R.id.tv_safe_level);
            holder.totalAssetValue = (TextView) convertView.findViewById(R.id.tv_total_asset_value);
            holder.awaitAmountValue = (TextView) convertView.findViewById(R.id.tv_await_amount_value);
            holder.stationFundsValue = (TextView) convertView.findViewById(R.id.tv_station_funds_value);
            holder.emptyRecordLayout = (LinearLayout) convertView.findViewById(R.id.layout_empty_invest_record);
            holder.rechargeView = convertView.findViewById(R.id.tv_recharge);
            holder.withdrawView = convertView.findViewById(R.id.tv_withdraw);
            holder.syncTime = (TextView) convertView.findViewById(R.id.tv_sync_time);
            convertView.setTag(holder);
        } else {
            holder = (TopHolder) convertView.getTag();
        }
        // Listeners are attached on every bind, including recycled views; both buttons use this
        // adapter, so onClick cannot tell recharge from withdraw.
        holder.rechargeView.setOnClickListener(this);
        holder.withdrawView.setOnClickListener(this);
        //填数据
        if (assetsInfo != null) {
            holder.totalAssetValue.setText(MoneyFormat.formatCurrency(assetsInfo.totalAmount));
            holder.awaitAmountValue.setText(MoneyFormat.formatCurrency(assetsInfo.awaitAmount));
            holder.stationFundsValue.setText(MoneyFormat.formatCurrency(assetsInfo.balanceAmount));
            // 同步数据时间显示
            if (!syncing) {
                // formatSyncTime shortens the server timestamp; the syncing flag replaces it with
                // a fixed in-progress string.
                holder.syncTime.setText(context.getString(R.string.sync_data_time, formatSyncTime(assetsInfo.updatedAt)));
            } else {
                holder.syncTime.setText(R.string.sync_data);
            }
        }
        //填数据
        if (platformInfo != null && platformInfo.data != null && platformInfo.data.platform != null) {
            // The three-level null check guards this chain; missing data leaves name, logo, level
            // and tags unchanged.
            PlatformInfoBean.DataEntity.PlatformEntity info = platformInfo.data.platform;
            holder.platformName.setText(info.platCnName);
            ImageDisplayer.getInstance().displayUrl(info.platLogoMiddleUrl, holder.logo);
            holder.safeLevel.setText(context.getString(R.string.platform_bid_safelevel, info.creditLevel));
            if (info.platTag != null && !info.platTag.isEmpty()) {
                // Only the first two tags are shown; any further entries in platTag are ignored.
                holder.tagOne.setVisibility(View.VISIBLE);
                holder.tagOne.setText(info.platTag.get(0));
                if (info.platTag.size() > 1) {
                    holder.tagTwo.setVisibility(View.VISIBLE);
                    holder.tagTwo.setText(info.platTag.get(1));
                }
            } else {
                //如果无标签 隐藏两个标签
                holder.tagOne.setVisibility(View.GONE);
                holder.tagTwo.setVisibility(View.GONE);
            }
        }

        //投资记录加载后，根据是否有记录显示或隐藏空记录提示
        if (loaded) {
            // Example: once loaded with zero records the hint becomes visible; with one or more it
            // is gone.
            holder.emptyRecordLayout.setVisibility(items.size() > 0 ? View.GONE : View.VISIBLE);
        }
        return convertView;
    }

    @Override
    protected View getContentView(int position, View convertView) {
        RecordHolder holder = null;
        if (convertView == null) {
            // Same tag-cached holder reuse as the header, here with six text views.
            holder = new RecordHolder();
            convertView = View.inflate(context, R.layout.layout_platform_invest_record_item, null);
            holder.annualRateValue = (TextView) convertView.findViewById(R.id.tv_annual_rate_value);
            holder.balanceValue = (TextView) convertView.findViewById(R.id.tv_invest_balance_value);
            holder.investDate = (TextView) convertView.findViewById(R.id.tv_invest_date);
            holder.periodValue = (TextView) convertView.findViewById(R.id.tv_invest_period_value);
            holder.profitValue = (TextView) convertView.findViewById(R.id.tv_profit_value);
            holder.investStatus = (TextView) convertView.findViewById(R.id.tv_invest_status);

            convertView.setTag(holder);
        } else {
            holder = (RecordHolder) convertView.getTag();
        }

        // Position 0 is the header, so position 1 reads the first record.
        InvestRecordBean item = items.get(position - 1);
        holder.balanceValue.setText(context.getString(R.string.platform_balance_value, MoneyFormat.formatCurrency(item.bidAmount)));
        holder.annualRateValue.setText(MoneyFormat.formatCurrency(item.totalInterestRate) + context.getString(R.string.rate_percent));
        holder.periodValue.setText(item.period + item.periodUnit);
        //如果没有投资时间，设置为空
        if (StringUtils.isBlankString(item.bidTime)) {
            holder.investDate.setText(context.getString(R.string.platform_invest_date, context.getString(R.string.empty_info)));
            holder.profitValue.setText(context.getString(R.string.empty_info));
        } else {
            // Rows show the bid date with the date-only pattern, and the profit in the same amount
            // format as the balance.
            holder.investDate.setText(context.getString(R.string.platform_invest_date, DateUtils.formatWith(item.bidTime, DateUtils.dateFormat)));
            holder.profitValue.setText(context.getString(R.string.platform_balance_value, MoneyFormat.formatCurrency(item.income)));
        }
        // Any other status clears the text and the background.
        if ("ing".equals(item.statusStr)) {
            // Status strings are matched exactly and case-sensitively: "ing" gets the in-progress
            // label, blue text and the wait-return background.
            holder.investStatus.setText(R.string.platform_invest_doing);
            holder.investStatus.setTextColor(context.getResources().getColor(R.color.platform_blue_value_text_color));
            holder.investStatus.setBackgroundResource(R.drawable.background_invest_record_wait_return);
        } else if ("done".equals(item.statusStr)) {
            // "done" gets the finished label, dark text and the already-returned background.
            holder.investStatus.setText(R.string.platform_invest_done);
            holder.investStatus.setTextColor(context.getResources().getColor(R.color.common_dark_color));
            holder.investStatus.setBackgroundResource(R.drawable.background_invest_record_already_return);
        } else {
            holder.investStatus.setText("");
            holder.investStatus.setBackgroundResource(0);
        }
        return convertView;
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            listener.onTopActionClick();
        }
    }

    /**
     * Header views cached in the tag of the inflated header.
     */
    class TopHolder {
        public TextView platformName;
        public TextView tagOne;
        public TextView tagTwo;
        public TextView investRecordLink;
        public TextView safeLevel;
        public TextView totalAssetValue;
        public TextView awaitAmountValue;
        public TextView stationFundsValue;
        public ImageView logo;
        public TextView syncTime;
        public LinearLayout emptyRecordLayout;
        public View rechargeView;
        public View withdrawView;
    }

    class RecordHolder {
        public TextView investDate;
        public TextView balanceValue;
        public TextView annualRateValue;
        public TextView periodValue;
        public TextView profitValue;
        public TextView investStatus;
    }

    /**
     * Implemented by the hosting context, which receives one callback for either header button
     * with no indication of which.
     */
    public interface OnTopActionListener {
        public void onTopActionClick();
    }

    /**
     * 格式化给出的时间
     *
     * @param time 时间
     * @return 格式化后的时间信息
     */
    private String formatSyncTime(String time) {
        // Blank input yields an empty string, so the sync line shows the resource text with an
        // empty time.
        if (StringUtils.isBlankString(time)) {
            return "";
        } else if (DateUtils.isToday(time)) {
            // For a value of the form Y-M-D h:m that falls today, the result is the today label
            // followed by the second space-separated token; the value must contain a space here,
            // otherwise index 1 throws.
            return context.getString(R.string.sync_time_today) + time.split(" ")[1];
        } else {
            // Other days drop the year: the result starts after the first hyphen, leaving M-D h:m;
            // with no hyphen indexOf gives -1, so the whole string is kept.
            return time.substring(time.indexOf("-") + 1, time.length());
        }
    }


    /**
     * 设置是否正在同步数据
     * @param loading 是否正在同步数据
     */
    public void setSyncing(boolean loading) {
        // The header reads this flag on its next bind, which notifyDataSetChanged requests.
        this.syncing = loading;
        notifyDataSetChanged();
    }

    public void setAssetsInfo(PlatformAssetsBean assetsInfo) {
        this.assetsInfo = assetsInfo;
        // Stored for the header's amounts and sync time; a redraw is requested at once.
        notifyDataSetChanged();
    }
}
