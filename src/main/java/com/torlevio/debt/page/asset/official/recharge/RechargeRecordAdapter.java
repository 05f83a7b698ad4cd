/*
 * Fills a list of recharge records, where each row shows an entry's formatted amount, date, status
 * text and type text. Rows alternate background colours, and the status colour depends on the
 * entry's status. Rows are recycled through ListView's convertView, with a ViewHolder stored as
 * the view tag, so the id lookups run only when a row is first inflated.
 */
package com.torlevio.debt.page.asset.official.recharge;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torlevio.debt.R;
import com.torlevio.debt.api.asset.model.AssetEntry;
import com.torlevio.debt.page.base.adapter.BaseListAdapter;
import com.torlevio.debt.util.DateUtils;
import com.torlevio.debt.util.MoneyFormat;

import java.util.List;

public class RechargeRecordAdapter extends BaseListAdapter<AssetEntry> {

    public RechargeRecordAdapter(List<AssetEntry> data, Context context) {
        super(data, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A null convertView means no recycled row is available, so the layout is inflated and its
        // child views are cached once in a new holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recharge_record, null);
            holder = new ViewHolder();
            holder.rechargeView = convertView.findViewById(R.id.recharge_view);
            holder.amountView = (TextView) convertView.findViewById(R.id.recharge_amount);
            holder.dateView = (TextView) convertView.findViewById(R.id.recharge_date);
            holder.statusView = (TextView) convertView.findViewById(R.id.recharge_status);
            holder.typeView = (TextView) convertView.findViewById(R.id.recharge_type);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        //设置背景色
        holder.rechargeView.setBackgroundDrawable(context.getResources().getDrawable((position % 2 == 0) ? R.color.white : R.color.common_background));

        AssetEntry entry = items.get(position);
        holder.amountView.setText(MoneyFormat.formatCurrency(entry.amount));
        holder.dateView.setText(DateUtils.toDateString(entry.title));
        holder.statusView.setText(entry.statusText);
        // Status 1 uses #008800 and any other status value uses #393939; the colour is also reset
        // on every call for recycled rows.
        holder.statusView.setTextColor(Color.parseColor(entry.status == 1? "#008800" : "#393939"));
        holder.typeView.setText(entry.typeText);

        return convertView;
    }

    class ViewHolder {
        View rechargeView;
        TextView amountView;
        TextView dateView;
        TextView statusView;
        TextView typeView;
    }
}
