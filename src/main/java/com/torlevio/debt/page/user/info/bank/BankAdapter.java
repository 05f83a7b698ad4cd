/*
 * Supplies the rows of a bank list, each showing a bank's logo, name and a recharge-limit line.
 * setBeans replaces the whole list and tells the list view to redraw. getView reuses recycled rows
 * through a holder kept in the row's tag, so views are looked up by id only when a row is first
 * inflated. Limit amounts arrive as strings, are parsed into BigDecimal and are formatted by
 * MoneyFormat.formatWan.
 */
package com.torlevio.debt.page.user.info.bank;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlevio.debt.R;
import com.torlevio.debt.api.account.bean.BankBean;
import com.torlevio.debt.util.ImageDisplayer;
import com.torlevio.debt.util.MoneyFormat;

import java.math.BigDecimal;
import java.util.List;

public class BankAdapter extends BaseAdapter {

    /**
     * getCount and getView read this list directly, so it must be set before the list view asks
     * for rows.
     */
    private List<BankBean> beans;

    public BankAdapter(Context context, List<BankBean> beans) {
        this.beans = beans;
    }

    public void setBeans(List<BankBean> beans) {
        this.beans = beans;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public Object getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids follow list order and change when setBeans
        // supplies a reordered list.
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        BankRowHolder holder;
        if (convertView == null) {
            // A newly inflated row gets a holder so that later reuse of this view skips the
            // findViewById calls.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_bank_row, null);
            holder = new BankRowHolder();
            holder.logoView = (ImageView) convertView.findViewById(R.id.bank_logo);
            holder.nameView = (TextView) convertView.findViewById(R.id.bank_name);
            holder.limitView = (TextView) convertView.findViewById(R.id.bank_limit);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries the holder that was stored when it was inflated.
            holder = (BankRowHolder) convertView.getTag();
        }

        BankBean bank = beans.get(position);
        String name = bank.name;
        ImageDisplayer.getInstance().displayUrl(bank.logoUrl, holder.logoView);
        holder.nameView.setText(name);
        // A daily maximum of "-1" selects the single-amount text. For example, once "50000" with
        // day "-1" shows only the formatted per-recharge amount, while any other day value shows
        // both the per-recharge and the daily amount.
        if (bank.dayRechargeMaximum.equals("-1")) {
            holder.limitView.setText(parent.getContext().
                    getString(R.string.bank_limit_desc2,
                            MoneyFormat.formatWan(new BigDecimal(bank.onceRechargeMaximum))));
        } else {
            holder.limitView.setText(parent.getContext().
                    getString(R.string.bank_limit_desc,
                            MoneyFormat.formatWan(new BigDecimal(bank.onceRechargeMaximum)),
                            MoneyFormat.formatWan(new BigDecimal(bank.dayRechargeMaximum))));
        }
        return convertView;

    }

    class BankRowHolder {
        ImageView logoView;
        TextView nameView;
        TextView limitView;
    }
}
