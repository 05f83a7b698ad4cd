/*
 * Renders the rows of the transferring tab: title, borrow amount, receivable interest, rate and
 * the transfer's progress, shown both as a bar and as text. Rows are recycled through a ViewHolder
 * held in the view tag. Each bind rewrites all six views from the item at that position, so reused
 * rows never keep stale values.
 */
package com.torlevio.debt.page.asset.official.regular.transfer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torlevio.debt.R;
import com.torlevio.debt.api.transfer.model.TransferItem;
import com.torlevio.debt.util.MoneyFormat;
import com.torlevio.debt.page.base.adapter.BaseListAdapter;

import java.util.List;

public class TransferingAdapter extends BaseListAdapter<TransferItem> {

    public TransferingAdapter(List<TransferItem> items, Context context) {
        super(items, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a newly inflated row gets a holder and lookups. A reused row takes its holder back
        // from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_transfering_row, null);
            convertView.setTag(holder);
            holder.titleView = (TextView) convertView.findViewById(R.id.borrow_title);
            holder.amountView = (TextView) convertView.findViewById(R.id.transfer_borrow_amount);
            holder.interestView = (TextView) convertView.findViewById(R.id.receive_interest_amount);
            holder.rateView = (TextView) convertView.findViewById(R.id.transfer_rate);
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.project_progress);
            holder.progressText = (TextView) convertView.findViewById(R.id.tv_progress_text);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        TransferItem item = items.get(position);
        holder.titleView.setText(item.borrowTitle);
        holder.amountView.setText(MoneyFormat.formatCurrency(item.borrowAmount));
        holder.interestView.setText(MoneyFormat.formatCurrency(item.receiveInterestAmount));
        // The rate goes through the currency formatter, and the rate_percent string is appended
        // after it.
        holder.rateView.setText(MoneyFormat.formatCurrency(item.rate) + getString(R.string.rate_percent));
        // projectProgress feeds both the bar and the text. For example, 75 sets the bar to 75 and
        // inserts 75% into the transfer_progress_text format.
        holder.progressBar.setProgress(item.projectProgress);
        holder.progressText.setText(getFormattedString(R.string.transfer_progress_text, item.projectProgress + "%"));

        return convertView;
    }

    /**
     * Caches the six child views, including the progress bar, that getView fills on each bind.
     */
    class ViewHolder {
        TextView titleView;
        TextView amountView;
        TextView interestView;
        TextView rateView;
        ProgressBar progressBar;
        TextView progressText;
    }
}
