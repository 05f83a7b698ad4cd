/*
 * Adapts a list of AssetSummary rows for the interest detail list. setItems replaces the list
 * reference and tells the view to redraw. getView reuses row views through a holder stored as the
 * view tag, then binds two amounts, an arrival state, a period and a date from each item.
 */
package com.torlevio.debt.page.asset.official.regular.interest;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torlevio.debt.R;
import com.torlevio.debt.api.asset.model.AssetSummary;
import com.torlevio.debt.util.MoneyFormat;

import java.util.List;

public class InterestDetailAdapter extends BaseAdapter {
	
	/**
	 * Must not be null: getCount and getView call it directly, so passing null to setItems throws
	 * on the next layout pass.
	 */
	private List<AssetSummary> items;

	public InterestDetailAdapter(List<AssetSummary> items) {
		this.items = items;
	}
	
	public void setItems(List<AssetSummary> items) {
		this.items = items;
		notifyDataSetChanged();
	}
	
	class InterestDetailViewHolder {
		View arrivalView;
		TextView arrivalLabel;
		TextView interestText;
		TextView amountText;
		TextView periodText;
		TextView dateText;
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
		// The position doubles as the id, so ids do not stay with their items after setItems.
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		InterestDetailViewHolder holder;
		// Inflation and child lookup happen only for a new row; a recycled row gets its holder
		// back from the tag.
		if(convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_interest_detail, null);
			
			holder = new InterestDetailViewHolder();
			holder.arrivalView = convertView.findViewById(R.id.transfer_arrival_view);
			holder.arrivalLabel = (TextView) convertView.findViewById(R.id.transfer_arrival_txt);
			holder.interestText = (TextView) convertView.findViewById(R.id.transfer_detail_interest);
			holder.amountText = (TextView) convertView.findViewById(R.id.transfer_detail_amount);
			holder.periodText = (TextView) convertView.findViewById(R.id.receive_peroid);
			holder.dateText = (TextView) convertView.findViewById(R.id.receive_date);
			
			convertView.setTag(holder);
			
		}else {
			holder = (InterestDetailViewHolder) convertView.getTag();
		}
		AssetSummary item = items.get(position);
		holder.interestText.setText(MoneyFormat.formatCurrency(item.total));
		holder.amountText.setText(MoneyFormat.formatCurrency(item.available));
		
		// 1 表示已到账
		holder.arrivalView.setBackgroundResource(item.count == 1 ? R.drawable.transfer_interest_arrival : R.drawable.transfer_interest_un_arrival);
		holder.arrivalLabel.setText(item.count == 1 ? R.string.interesst_record_arrival : R.string.interest_record_unarrival);
		
		// The string is formatted with pending first and done second, so the resource's
		// placeholders must follow that order.
		holder.periodText.setText(parent.getContext().getString(R.string.transfer_current_peroid, item.pending, item.done));		
		holder.dateText.setText(parent.getContext().getString(R.string.transfer_receive_date, item.currency));
		
		return convertView;
	}

}
