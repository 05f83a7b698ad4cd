/*
 * Renders the rows of the can-transfer tab: title, receive date, receivable capital, receivable
 * interest and a transfer button. A tap on the row and a tap on its button both open
 * TransferActivity for that item through the hosting TransferBorrowsActivity, using request code
 * 1. Row views are recycled through a ViewHolder kept in the view's tag.
 */
package com.torlevio.debt.page.asset.official.regular.transfer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.torlevio.debt.R;
import com.torlevio.debt.api.transfer.model.TransferItem;
import com.torlevio.debt.util.DateUtils;
import com.torlevio.debt.util.MoneyFormat;
import com.torlevio.debt.page.base.adapter.BaseListAdapter;

import java.util.List;

public class CanTransferAdapter extends BaseListAdapter<TransferItem> {

    public CanTransferAdapter(List<TransferItem> items, Context context) {
        super(items, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_can_transfer_row, null);
            convertView.setTag(holder);
            holder.titleView = (TextView) convertView.findViewById(R.id.borrow_title);
            holder.receiveTimeView = (TextView) convertView.findViewById(R.id.receive_time);
            holder.capitalView = (TextView) convertView.findViewById(R.id.receive_capital_amount);
            holder.interestView = (TextView) convertView.findViewById(R.id.receive_interest_amount);
            holder.transferButton = (Button) convertView.findViewById(R.id.btn_transfer);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        TransferItem item = items.get(position);
        holder.titleView.setText(item.borrowTitle);
        // The receive time is first reduced to month and day, then inserted into the receive_time
        // format string.
        holder.receiveTimeView.setText(getFormattedString(R.string.receive_time, DateUtils.formatWith(item.receiveTime, DateUtils.monthDayFormat)));
        holder.capitalView.setText(MoneyFormat.formatCurrency(item.receiveCapitalAmount));
        holder.interestView.setText(MoneyFormat.formatCurrency(item.receiveInterestAmount));
        // Both listeners are recreated on every bind rather than in the inflate branch. A recycled
        // row must act on the item now at this position, not on the item it was first built for.
        convertView.setOnClickListener(new CanTransferClickListener(this, item));
        holder.transferButton.setOnClickListener(new TransferButtonClickListener(this, item));

        return convertView;
    }

    /**
     * Adds the transfer button to the cached views, so both listeners can be reattached on each
     * bind without a lookup.
     */
    class ViewHolder {
        TextView titleView;
        TextView receiveTimeView;
        TextView capitalView;
        TextView interestView;
        Button transferButton;
    }
}
