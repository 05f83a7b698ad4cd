/*
 * Builds one row of the capital-flow list per AssetItem, reusing row views through a ViewHolder
 * stored as the view tag. Each row may show a month header, which is visible only for the first
 * row or when its month differs from the previous row's, so rows of one month are grouped only
 * when the list keeps them adjacent. All dates are derived from recordId through DateUtils, and
 * amounts through MoneyFormat.
 */
package com.torlevio.debt.page.asset.official.capitalflow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torlevio.debt.R;
import com.torlevio.debt.api.asset.model.AssetItem;
import com.torlevio.debt.util.DateUtils;
import com.torlevio.debt.util.MoneyFormat;
import com.torlevio.debt.page.base.adapter.BaseListAdapter;

import java.util.List;

/**
 * 资金流水适配器
 */
public class CapitalFlowAdapter extends BaseListAdapter<AssetItem> {

    public CapitalFlowAdapter(List<AssetItem> items, Context context){
        super(items, context);
    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent) {

        // A new row is inflated and its children looked up once; a recycled row gets its holder
        // back from the tag, so every field below must be set on each call or values from another
        // row would stay visible.
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_capital_flow, null);
            holder = new ViewHolder();
            holder.recordTimeView = convertView.findViewById(R.id.record_time_view);
            holder.recordMonth = (TextView) convertView
                    .findViewById(R.id.record_month);
            holder.balanceAmount = (TextView) convertView
                    .findViewById(R.id.balance_amount);
            holder.recordTime = (TextView) convertView.findViewById(R.id.record_time);
            holder.recordRemark = (TextView) convertView
                    .findViewById(R.id.record_remark);
            holder.recordAmount = (TextView) convertView
                    .findViewById(R.id.record_amount);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AssetItem recordItem = items.get(index);
        String recortdMonth = DateUtils.toChineseMonth(recordItem.recordId);
        // Visibility is set on every path because a recycled view may have had its header hidden.
        if(index == 0){
            holder.recordTimeView.setVisibility(View.VISIBLE);
        }

        if(index > 0){
            AssetItem recordItemLast = items.get(index - 1);
            String recortdMonthLast = DateUtils.toChineseMonth(recordItemLast.recordId);
            // Compares the Chinese month strings of this row and the previous one; equal strings
            // hide the header, different ones show it.
            if(recortdMonthLast.equals(recortdMonth)){
                holder.recordTimeView.setVisibility(View.GONE);
            }else{
                holder.recordTimeView.setVisibility(View.VISIBLE);
            }
        }

        String yearLabel = DateUtils.toYearString(recordItem.recordId);
        // 非本年的记录带上年份
        if (yearLabel.equals(DateUtils.currentYear() + "")) {
            holder.recordMonth.setText(recortdMonth);
        } else {
            holder.recordMonth
                    .setText(DateUtils.toChineseYearMonthFromDateTime(recordItem.recordId));
        }
        holder.balanceAmount.setText(context.getString(R.string.assetnew_balance_amount, MoneyFormat.formatCurrency(recordItem.balance)));
        String toDay = DateUtils.todayString();
        String dayStr = DateUtils.toDayString(recordItem.recordId);
        // A record from today shows the today label plus hour and minute; any other day shows
        // month, day and time.
        if (toDay.equals(dayStr)) {
            holder.recordTime.setText(context
                    .getResources().getString(R.string.today)
                    + " "
                    + DateUtils.toTimeHm(recordItem.recordId));
        } else {
            holder.recordTime.setText(DateUtils.toMonthDayTime(recordItem.recordId));
        }
        holder.recordRemark.setText(recordItem.remark);
        int status = recordItem.status;
        // Status 1 prints a minus sign and any other status a plus, e.g. status 1 with amount 100
        // gives "-" followed by the formatted 100.
        holder.recordAmount.setText((status == 1 ? "-" : "+")
                + MoneyFormat.formatCurrency(recordItem.amount));
        return convertView;
    }


    class ViewHolder {
        // 时间和金额的View
        View recordTimeView;
        // 月份
        TextView recordMonth;
        // 金额
        TextView balanceAmount;
        // 详细的执行时间
        TextView recordTime;
        // 备注
        TextView recordRemark;
        // 具体的执行金额
        TextView recordAmount;
    }
}
