/*
 * Binds each AssetRecord in the auto-reinvest list to a row showing title, reinvest state,
 * principal, due date and an action button. The settled flag drives the state text and the
 * button's background, text colors and label, so one flag switches a row between its view and set
 * appearance. Each bind attaches a new RenewItemClickListener holding the current item, which
 * opens RenewConfigActivity for that record.
 */
package com.torlevio.debt.page.asset.official.regular.renew;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.torlevio.debt.R;
import com.torlevio.debt.api.asset.model.AssetRecord;
import com.torlevio.debt.util.DateUtils;
import com.torlevio.debt.util.MoneyFormat;
import com.torlevio.debt.page.base.adapter.BaseListAdapter;

import java.util.List;

/**
 * 自动再投标的Adapter
 */
public class RenewAdapter extends BaseListAdapter<AssetRecord>
{

    /**
     * 自动再投资标的Adapter
     * 
     * @param items 自动再投资列表项对象
     * @param context 上下文
     */
    public RenewAdapter(List<AssetRecord> items, Context context)
    {
        super(items, context);
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder;
        if (convertView == null)
        {
            // Inflated with no parent, so the row root's layout parameters are not resolved
            // against the list; the matching lint warning is suppressed on this method.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_auto_renew, null);
            holder = new ViewHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.borrow_title);
            holder.configView = (TextView) convertView.findViewById(R.id.renew_config);
            holder.principalView = (TextView) convertView.findViewById(R.id.principal_interest);
            holder.dueDateView = (TextView) convertView.findViewById(R.id.due_date);
            holder.actionButton = (Button) convertView.findViewById(R.id.btn_renew_setting_view);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }

        AssetRecord item = items.get(position);
        holder.titleView.setText(item.title);
        holder.configView.setText(item.settled ? R.string.auto_renew_open : R.string.auto_renew_close);
        holder.principalView.setText(MoneyFormat.formatCurrency(item.principal));
        // A null or empty memo shows "--". Otherwise the memo is formatted by DateUtils for
        // display.
        if (!TextUtils.isEmpty(item.memo))
        {
            holder.dueDateView.setText(DateUtils.toDayNormalizedAlt(item.memo));
        }
        else
        {
            holder.dueDateView.setText("--");
        }
        holder.actionButton.setBackgroundResource(item.settled ? R.drawable.selector_renew_view_btn
                : R.drawable.selector_renew_set_btn);
        // A color state list is used so the text color follows the button's pressed and enabled
        // states.
        holder.actionButton.setTextColor((item.settled ? context.getResources().getColorStateList(R.color.selector_renew_query_btn_textcolor)
                : context.getResources().getColorStateList(R.color.selector_common_btn_textcolor)));
        holder.actionButton.setText(getString(item.settled ? R.string.lookup
                : R.string.setting));
        // The listener is replaced on every bind, so a recycled row never opens the item it showed
        // before.
        holder.actionButton.setOnClickListener(new RenewItemClickListener(this,item));
        return convertView;
    }

    class ViewHolder
    {
        TextView titleView; // 标题
        TextView configView; // 已设置
        TextView principalView; // 本金利息
        TextView dueDateView; // 预计回款时间
        Button actionButton; // 查看和设置
    }

}
