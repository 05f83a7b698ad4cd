/*
 * Renders the rows of the already-transferred tab. Each TransferItem shows its borrow title, its
 * transfer time formatted as a date, its borrow amount and its received interest. Rows are
 * recycled through a ViewHolder stored in the row's tag, so the child views are looked up only
 * when a row is first inflated.
 */
package com.torlevio.debt.page.asset.official.regular.transfer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torlevio.debt.R;
import com.torlevio.debt.api.transfer.model.TransferItem;
import com.torlevio.debt.util.DateUtils;
import com.torlevio.debt.util.MoneyFormat;
import com.torlevio.debt.page.base.adapter.BaseListAdapter;

import java.util.List;

public class AlreadyTransferedAdapter extends BaseListAdapter<TransferItem> {

    public AlreadyTransferedAdapter(List<TransferItem> items, Context context) {
        super(items, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no row is available for reuse. The new holder is tagged onto
        // the row before its views are looked up, so the else branch can fetch the holder when the
        // row comes back.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_already_transfered_row, null);
            convertView.setTag(holder);
            holder.titleView = (TextView) convertView.findViewById(R.id.borrow_title);
            holder.timeView = (TextView) convertView.findViewById(R.id.transfer_time);
            holder.amountView = (TextView) convertView.findViewById(R.id.transfer_borrow_amount);
            holder.interestView = (TextView) convertView.findViewById(R.id.receive_interest_amount);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Every view is rewritten on each call, because a recycled row still shows the values of
        // the item it last displayed.
        TransferItem item = items.get(position);
        holder.titleView.setText(item.borrowTitle);
        holder.timeView.setText(DateUtils.formatWith(item.transferTime, DateUtils.dateFormat));
        holder.amountView.setText(MoneyFormat.formatCurrency(item.borrowAmount));
        holder.interestView.setText(MoneyFormat.formatCurrency(item.receiveInterestAmount));

        return convertView;
    }

    /**
     * Holds the row's four text views so getView does not search the row again on reuse.
     */
    class ViewHolder {
        TextView titleView;
        TextView timeView;
        TextView amountView;
        TextView interestView;
    }
}
