/*
 * Drives a paged list whose header summarises one investment record and whose rows are
 * PlatformBean entries. The header reads the record stored by setInvestRecord and also checks how
 * many items are loaded, because that count decides whether the usable-voucher block shows. Header
 * and rows follow the convert-view pattern: inflate once, cache the looked-up views in a holder
 * stored as the view's tag, and reuse that holder on later binds.
 */
package com.torlevio.debt.page.asset.platform;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.torlevio.debt.R;
import com.torlevio.debt.api.platform.bean.InvestRecordBean;
import com.torlevio.debt.api.platform.bean.PlatformBean;
import com.torlevio.debt.page.base.adapter.PagedAdapter;
import com.torlevio.debt.util.DateUtils;
import com.torlevio.debt.util.MoneyFormat;
import com.torlevio.library.util.StringUtils;

public class InvestRecordDetailAdapter extends PagedAdapter<PlatformBean> {

    /**
     * Read only when the header is bound; the setter does not call notifyDataSetChanged, so the
     * caller must refresh the list for a new record to appear.
     */
    private InvestRecordBean investRecord;

    public InvestRecordDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public void reset() {
        // Only viewMode goes back to 1; the items and the stored record are kept.
        viewMode = 1;
    }

    public void setInvestRecord(InvestRecordBean investRecord) {
        this.investRecord = investRecord;
    }

    @Override
    protected View getHeaderView(View convertView) {
        TopItemHolder holder = null;
        // A null convertView means nothing to recycle: inflate the header and cache its ten views
        // in a holder so later binds skip the findViewById calls.
        if (convertView == null) {
            holder = new TopItemHolder();
            convertView = View.inflate(context, R.layout.layout_invest_record_detail_top_item, null);

            holder.investName = (TextView) convertView.findViewById(R.id.tv_invest_name);
            holder.profitValue = (TextView) convertView.findViewById(R.id.tv_profit_value);
            holder.returnDateValue = (TextView) convertView.findViewById(R.id.tv_return_date_value);
            holder.investAmount = (TextView) convertView.findViewById(R.id.tv_invest_amount);
            holder.investDate = (TextView) convertView.findViewById(R.id.tv_invest_date);
            holder.investPeriod = (TextView) convertView.findViewById(R.id.tv_invest_period);
            holder.annualRate = (TextView) convertView.findViewById(R.id.tv_annual_rate);
            holder.raisedProfit = (TextView) convertView.findViewById(R.id.tv_raised_profit);
            holder.canUseVoucherView = convertView.findViewById(R.id.view_can_use_voucher);
            holder.alreadyUseVoucherView = convertView.findViewById(R.id.view_already_use_voucher);

            convertView.setTag(holder);
        } else {
            holder = (TopItemHolder) convertView.getTag();
        }
        // With no record set, the header keeps whatever texts and visibilities the layout or a
        // recycled view already had.
        if (investRecord != null) {
            // Plain string concatenation, so a platform name A and title B show as A-B, and a null
            // field prints as the text null.
            holder.investName.setText(investRecord.platCnName + "-" + investRecord.title);
            holder.investAmount.setText(context.getString(R.string.total_amount, MoneyFormat.formatCurrency(investRecord.bidAmount)));
            holder.investPeriod.setText(investRecord.period + investRecord.periodUnit);
            // The rate goes through the currency formatter and the percent suffix comes from a
            // string resource.
            holder.annualRate.setText(MoneyFormat.formatCurrency(investRecord.totalInterestRate) + context.getString(R.string.rate_percent));
            // 没有投资时间时，投资时间、收益及回款日都显示为空
            if (StringUtils.isBlankString(investRecord.bidTime)) {
                holder.investDate.setText(context.getString(R.string.empty_info));
                holder.profitValue.setText(context.getString(R.string.empty_info));
                holder.returnDateValue.setText(context.getString(R.string.empty_info));
            } else {
                // The bid time uses the date-and-time pattern, while the repayment date below uses
                // the date-only pattern.
                holder.investDate.setText(DateUtils.formatWith(investRecord.bidTime, DateUtils.dateTimeFormat));
                holder.profitValue.setText(MoneyFormat.formatCurrency(investRecord.income));
                holder.returnDateValue.setText(DateUtils.formatWith(investRecord.repayDate, DateUtils.dateFormat));
            }
            // 可用卡券的情况，需要展示 可用卡券 和 已使用卡券 两种情况， 分布显示
            if (investRecord.isVoucherAlreadyUsed) {
                // 使用了劵，显示已使用卡券的情况
                holder.canUseVoucherView.setVisibility(View.GONE);
                // Whatever the item list holds, a used voucher keeps the usable-voucher block
                // hidden; the raised-profit text below is built from interestedRate and plusMoney.
                holder.alreadyUseVoucherView.setVisibility(View.VISIBLE);
                //使用了卡券 显示增加利率
                holder.raisedProfit.setText(
                        context.getString(R.string.platform_invest_record_detail_raised_profit,
                                MoneyFormat.formatCurrency(investRecord.interestedRate),
                                MoneyFormat.formatCurrency(investRecord.plusMoney)));
            } else {
                // 未使用卡券，显示可用卡券的情况
                if (items.size() > 0) {
                    // 存在可用卡券，显示可用卡券模块
                    holder.canUseVoucherView.setVisibility(View.VISIBLE);
                    // The item count is the only test for usable vouchers: one or more entries
                    // show the block, zero hides both blocks.
                    holder.alreadyUseVoucherView.setVisibility(View.GONE);
                } else {
                    //不存在可用卡券，隐藏可用卡券信息模块
                    holder.canUseVoucherView.setVisibility(View.GONE);
                    holder.alreadyUseVoucherView.setVisibility(View.GONE);
                }
            }

        }
        // The header view is returned whether or not a record was set.
        return convertView;
    }

    @Override
    protected View getContentView(int position, View convertView) {
        DetailItemHolder holder;
        if (convertView == null) {
            holder = new DetailItemHolder();
            convertView = View.inflate(context, R.layout.layout_invest_record_detail_item, null);
            holder.rate = (TextView) convertView.findViewById(R.id.tv_rate);
            holder.date = (TextView) convertView.findViewById(R.id.tv_date);
            holder.title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.use = (TextView) convertView.findViewById(R.id.tv_use);

            convertView.setTag(holder);
        } else {
            holder = (DetailItemHolder) convertView.getTag();
        }
        return convertView;
    }

    /**
     * Filled once per inflation in getHeaderView and fetched through the view tag afterwards.
     */
    class TopItemHolder {
        public TextView investName;
        public TextView profitValue;
        public TextView returnDateValue;
        public TextView investAmount;
        public TextView investDate;
        public TextView investPeriod;
        public TextView annualRate;
        public TextView raisedProfit;
        public View canUseVoucherView;
        public View alreadyUseVoucherView;
    }

    /**
     * Holds one content row's four text views, cached in the row's tag.
     */
    class DetailItemHolder {
        public TextView rate;
        public TextView date;
        public TextView title;
        public TextView use;
    }
}
