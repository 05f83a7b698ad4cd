/*
 * Binds withdrawal records to list rows, reusing a row layout and view ids named for recharge
 * records. Each row shows the amount, date, status text and bank. Rows alternate backgrounds, and
 * the status text colour depends on the status.
 */
package com.torlevio.debt.page.asset.official.withdraw;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torlevio.debt.R;
import com.torlevio.debt.api.asset.model.AssetCashRecord;
import com.torlevio.debt.page.base.adapter.BaseListAdapter;
import com.torlevio.debt.util.DateUtils;
import com.torlevio.debt.util.MoneyFormat;

import java.util.List;

@SuppressLint("InflateParams")
public class WithdrawRecordAdapter extends BaseListAdapter<AssetCashRecord> {

    public WithdrawRecordAdapter(List<AssetCashRecord> data, Context context) {
        super(data, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RecordViewHolder holder;
        // A new row is inflated once and its four views are cached in a holder stored as the tag.
        // A recycled row takes the holder back instead of looking the views up again.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_recharge_record, null);
            holder = new RecordViewHolder();
            holder.amountText = (TextView) convertView.findViewById(R.id.recharge_amount);
            holder.dateText = (TextView) convertView.findViewById(R.id.recharge_date);
            holder.statusText = (TextView) convertView.findViewById(R.id.recharge_status);
            holder.typeText = (TextView) convertView.findViewById(R.id.recharge_type);
            convertView.setTag(holder);
        } else {
            holder = (RecordViewHolder) convertView.getTag();
        }

        // The background is set on every bind because a recycled row keeps the colour of its
        // previous position. Even positions (0, 2, ...) are white, and odd ones use
        // common_background.
        if (position % 2 == 0) {
            convertView.setBackgroundDrawable(context.getResources().getDrawable(R.color.white));
        } else {
            convertView.setBackgroundDrawable(context.getResources().getDrawable(R.color.common_background));
        }

        AssetCashRecord item = items.get(position);
        holder.amountText.setText(MoneyFormat.formatCurrency(item.amount));
        holder.dateText.setText(DateUtils.toDateString(item.cashDate));
        holder.statusText.setText(item.statusText);
        // Status 3 gets #008800 and every other status gets #393939. The colour is set on every
        // bind for the same recycling reason as the background.
        holder.statusText.setTextColor(Color.parseColor(item.status == 3 ? "#008800" : "#393939"));
        holder.typeText.setText(item.bank);
        return convertView;
    }

    class RecordViewHolder {
        TextView amountText;
        TextView dateText;
        TextView statusText;
        TextView typeText;
    }
}
