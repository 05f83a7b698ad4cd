/*
 * Renders trade-record rows of DebtItemBean with a signed amount, a description and a time label.
 * Row views are reused through a ViewHolder kept in each view's tag, and the items and context
 * come from BaseListAdapter.
 */
package com.torlevio.debt.page.asset.official.current;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torlevio.debt.R;
import com.torlevio.debt.api.product.DebtItemBean;
import com.torlevio.debt.page.base.adapter.BaseListAdapter;
import com.torlevio.debt.util.DateUtils;
import com.torlevio.debt.util.MoneyFormat;

import java.util.List;

/**
 * 交易记录adapter
 */
public class TradeRecordAdapter extends BaseListAdapter<DebtItemBean> {

    public TradeRecordAdapter(List<DebtItemBean> items, Context context) {
        super(items, context);
    }

    class TradeRecordViewHolder {
        TextView timeView;
        TextView amountView;
        TextView remarkView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TradeRecordViewHolder holder = null;

        if (convertView == null) {
            holder = new TradeRecordViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_fund_bill_row, null);

            holder.timeView = (TextView) convertView.findViewById(R.id.time);
            holder.amountView = (TextView) convertView.findViewById(R.id.amount);
            holder.remarkView = (TextView) convertView.findViewById(R.id.remark);

            convertView.setTag(holder);
        } else {
            holder = (TradeRecordViewHolder) convertView.getTag();
        }

        DebtItemBean bill = items.get(position);

        // A count of 0 shows "+" and any other count shows "-". For example, count 0 with an
        // amount of 100 produces "+" followed by the formatted 100.
        String prefix = bill.count == 0 ? "+" : "-";
        holder.amountView.setText(prefix + MoneyFormat.formatCurrency(bill.amount));
        holder.remarkView.setText(bill.desc);

        // Today and yesterday are recomputed for each row, so labels follow the date at bind time.
        // A record whose day string matches today gets the today text plus the hour and minute
        // from toTimeHm. A match with DateUtils.yesterdayString() gets the yesterday text, and
        // anything else shows the full minute string.
        String todayString = DateUtils.todayString();
        String tommorwString = DateUtils.yesterdayString();
        String recordDay = DateUtils.toDayString(bill.name);
        if (todayString.equals(recordDay)) {
            holder.timeView.setText(context.getResources().getString(R.string.today) + " "
                    + DateUtils.toTimeHm(bill.name));
        } else if (tommorwString.equalsIgnoreCase(recordDay)) {
            holder.timeView.setText(context.getResources().getString(R.string.yesterday) + " "
                    + DateUtils.toTimeHm(bill.name));
        } else {
            holder.timeView.setText(DateUtils.toMinuteString(bill.name));
        }

        return convertView;
    }

}
