/*
 * Renders investment records as rows grouped by month, reusing views through a ViewHolder stored
 * in each row's tag. For each row it takes the part of the record name before the last hyphen as
 * the month key. The month label and top divider are shown only when the key differs from the
 * previous row's, so consecutive rows of one month share one header. The part of the name after
 * the first hyphen becomes the date text, and amount, rate, period and borrow code come from the
 * record and its borrow.
 */
package com.torlevio.debt.page.asset.official.regular.invest;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torlevio.debt.R;
import com.torlevio.debt.api.asset.model.AssetProduct;
import com.torlevio.debt.util.DateUtils;
import com.torlevio.debt.util.MoneyFormat;
import com.torlevio.debt.page.base.adapter.BaseListAdapter;

import java.util.List;

/**
 * 前端用于显示交易流水的Adapter
 *
 */
public class InvestRecordAdapter extends BaseListAdapter<AssetProduct>
{

	public InvestRecordAdapter(List<AssetProduct> items,Context context) 
	{
		super(items,context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		ViewHolder holder;
        
        if(convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_invest_record, null);
            holder = new ViewHolder();

            holder.monthView = (TextView) convertView.findViewById(R.id.invest_month);
            holder.titleView = (TextView) convertView.findViewById(R.id.borrow_title);
            holder.dateView = (TextView) convertView.findViewById(R.id.invest_date);
            holder.amountView = (TextView) convertView.findViewById(R.id.invest_amount);
            holder.rateView = (TextView) convertView.findViewById(R.id.borrow_rate);
            holder.periodView = (TextView) convertView.findViewById(R.id.borrow_period);
            holder.topDividerView = convertView.findViewById(R.id.top_divider);
            holder.bottomDividerView = convertView.findViewById(R.id.bottom_divider);
            
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }
        
        //获取当前信息
        AssetProduct record = this.items.get(position);
    	String recordName = record.name;
    	//获取当前月份
    	String invesMonth = recordName.substring(0, recordName.lastIndexOf("-"));
        holder.monthView.setText(DateUtils.toChineseYearMonth(invesMonth));
        // Row 0 always shows its header. Later rows set visibility in both branches, because a
        // recycled view may arrive in either state.
        if(position == 0 ) //第一条月份流水为显示
        {
        	holder.monthView.setVisibility(View.VISIBLE);
        	holder.topDividerView.setVisibility(View.VISIBLE);
        }
        if(position > 0) {
        	AssetProduct preRecord = this.items.get(position - 1);
        	String preMonth = preRecord.name.substring(0, recordName.lastIndexOf("-"));
        	if(preMonth.equals(invesMonth)) { //与上一条月份数据相同不显示月份
               holder.monthView.setVisibility(View.GONE);
               holder.topDividerView.setVisibility(View.GONE);
        	} else {
               holder.monthView.setVisibility(View.VISIBLE);
               holder.topDividerView.setVisibility(View.VISIBLE);
        	}
        }
        
        holder.dateView.setText(recordName.substring(recordName.indexOf("-") + 1));
        holder.amountView.setText(MoneyFormat.formatCurrency(record.amount));
        holder.rateView.setText(MoneyFormat.formatCurrency(record.borrow.rate));
        // Period and unit are joined by string concatenation into one label.
        holder.periodView.setText(record.borrow.borrowPeriod + record.borrow.borrowPeriodUnit);
        holder.titleView.setText(record.borrow.borrowCode);
        
        return convertView;
	}

	/**
	 * Caches a row's views after its first inflate, so recycled rows skip findViewById.
	 */
	class ViewHolder {
		TextView monthView; //月份
		TextView titleView; //标题
		TextView dateView; //日期
		TextView amountView; //金额
		TextView rateView;  //收益率
		TextView periodView; //标的期限
		View topDividerView;
		View bottomDividerView;
	}
}
