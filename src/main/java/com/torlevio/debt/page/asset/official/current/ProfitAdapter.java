/*
 * Draws each DebtTagBean as a ProfitBar sized against the largest weight in the list. The maximum
 * is recomputed whenever the list is set, before notifyDataSetChanged, so every row is drawn
 * against the current list. The first row is drawn orange and all others grey.
 */
package com.torlevio.debt.page.asset.official.current;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.torlevio.debt.R;
import com.torlevio.debt.api.product.DebtTagBean;
import com.torlevio.debt.page.view.ProfitBar;

import java.util.List;

/**
 * 利率图标
 */
public class ProfitAdapter extends BaseAdapter {

    private List<DebtTagBean> items;
    private float maxProfit;

    public ProfitAdapter(List<DebtTagBean> items) {
        this.items = items;
        updateMaxProfit();
    }

    public void setItems(List<DebtTagBean> items) {
        this.items = items;
        updateMaxProfit();
        notifyDataSetChanged();
    }

    /**
     * 更新最大收益
     */
    private void updateMaxProfit() {
        // Starting at 0 means an empty or null list, or one with only non-positive weights, leaves
        // maxProfit at 0. Weights 3.2, 4.5 and 2.8 give 4.5, and the 3.2 bar is drawn as 3.2 out
        // of 4.5.
        maxProfit = 0f;
        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).weight > maxProfit) {
                    maxProfit = items.get(i).weight;
                }
            }
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ProfitViewHolder {
        ProfitBar profitBar;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProfitViewHolder holder = null;
        if (convertView == null) {
            // Each row is inflated once and its ProfitViewHolder is kept in the view tag, so
            // recycled views skip findViewById.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_fund_interest, null);
            holder = new ProfitViewHolder();
            holder.profitBar = (ProfitBar) convertView.findViewById(R.id.profit_bar);
            convertView.setTag(holder);
        } else {
            holder = (ProfitViewHolder) convertView.getTag();
        }

        DebtTagBean tag = items.get(position);
        holder.profitBar.setData(tag.weight, maxProfit, tag.name, position == 0 ? "#ff8a10" : "#a4a4a4");

        return convertView;
    }
}
