/*
 * Feeds one day's AssetTag list to the detail ListView, showing each tag's key as the platform
 * name and its value as the amount. Rows reuse recycled views through a ViewHolder kept in the
 * view tag.
 */
package com.torlevio.debt.page.asset.calendar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torlevio.debt.R;
import com.torlevio.debt.api.asset.model.AssetTag;

import java.util.ArrayList;
import java.util.List;

public class RepaymentDetailAdapter extends BaseAdapter {

    private Context context;

    private List<AssetTag> items = new ArrayList<>();

    public RepaymentDetailAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copies into the adapter's own list, so later changes to the caller's list are not seen, and
     * null empties it. The caller must call notifyDataSetChanged(), as onDateClick() does.
     */
    public void setItems(List<AssetTag> items) {
        this.items.clear();
        if (items != null)
            this.items.addAll(items);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public AssetTag getItemAt(int position) {
        return items.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.layout_day_repayment_detail, null);
            holder.platformName = (TextView) convertView.findViewById(R.id.tv_platform_name);
            holder.amount = (TextView) convertView.findViewById(R.id.tv_platform_repayment);
            // The holder is stored on the view so a recycled row skips the findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        AssetTag tag = getItemAt(i);
        // A null element leaves a recycled row showing its previous text.
        if (tag != null) {
            holder.platformName.setText(tag.key);
            holder.amount.setText(tag.value);
        }
        return convertView;
    }

    class ViewHolder {

        public TextView platformName;

        public TextView amount;
    }
}
