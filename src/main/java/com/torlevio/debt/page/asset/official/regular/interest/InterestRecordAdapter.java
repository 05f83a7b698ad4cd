/*
 * Binds AssetBill rows for the arrived and pending interest list. getView reuses rows through a
 * holder kept in the view tag, fills the title, amounts and date, and stripes backgrounds by
 * position. It shows an extra repayment block when period is 2 and shows the detail icon only for
 * paid bills. Each bind attaches a new InterestRecordClickListener that calls openDetail, which
 * starts InterestDetailActivity only for a non-null paid bill and passes it under the
 * interestModel key.
 */
package com.torlevio.debt.page.asset.official.regular.interest;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlevio.debt.R;
import com.torlevio.debt.api.asset.model.AssetBill;
import com.torlevio.debt.page.base.adapter.BaseListAdapter;
import com.torlevio.debt.util.DateUtils;
import com.torlevio.debt.util.MoneyFormat;

import java.util.List;

/**
 * 概述：已收、待收账款列表适配器
 * 
 *
 */
public class InterestRecordAdapter extends BaseListAdapter<AssetBill> {

	public InterestRecordAdapter(List<AssetBill> items, Context context) {
		super(items, context);
	}
	
	/**
	 * 持有者模式
	 * 
	 *
	 */
	class InterestRecordViewHolder {

		TextView titleText; // 标题
		TextView profitText; // 预期收益
		TextView investAmountText; // 待收金额（可能是还款金额）
		TextView dueDateText; // 待收日期（可能是还款日）

		ImageView detailIcon; // 详情按钮

		/**
		 * 按月等额本息期数
		 */
		LinearLayout repaymentLayout;
		TextView progressText;
		TextView receiveText;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		InterestRecordViewHolder recordViewHolder = null;

		// Inflation and view lookup happen only for new rows; recycled rows reuse the holder from
		// the tag.
		if (convertView == null) {

			recordViewHolder = new InterestRecordViewHolder();

			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_interest_record, null);

			recordViewHolder.titleText = (TextView) convertView
					.findViewById(R.id.borrow_title);
			recordViewHolder.profitText = (TextView) convertView
					.findViewById(R.id.profit);
			recordViewHolder.investAmountText = (TextView) convertView
					.findViewById(R.id.invest_amount);
			recordViewHolder.dueDateText = (TextView) convertView
					.findViewById(R.id.interest_due_date);
			recordViewHolder.detailIcon = (ImageView) convertView
					.findViewById(R.id.transfer_detail);

			// 按月等额本息
			recordViewHolder.repaymentLayout = (LinearLayout) convertView
					.findViewById(R.id.ll_acpi_repayment_info);
			recordViewHolder.progressText = (TextView) convertView
					.findViewById(R.id.receive_progress);
			recordViewHolder.receiveText = (TextView) convertView
					.findViewById(R.id.receive_capital_interest);

			convertView.setTag(recordViewHolder);

		} else {
			recordViewHolder = (InterestRecordViewHolder) convertView.getTag();
		}

		AssetBill model = items.get(position);
		// 标题
		recordViewHolder.titleText.setText(model.type);
		// 预期收益
		recordViewHolder.profitText.setText(MoneyFormat.formatCurrency(model.amount));
		// 回款金额/待收本金
		recordViewHolder.investAmountText.setText(MoneyFormat.formatCurrency(model.balance));
		// 回款日期/待收日期
		recordViewHolder.dueDateText.setText(DateUtils.toDayNormalized(model.date));

		// Even positions get white and odd positions the common background. This is set on every
		// bind because a recycled row may come from the other parity.
		final boolean isEven = (position % 2 == 0);
		convertView
				.setBackgroundDrawable(context
						.getResources()
						.getDrawable(
								isEven ? R.color.white
										: R.color.common_background));// 设置隔行变色

		// 按月等额本息
		if (model.period == 2) {

			recordViewHolder.repaymentLayout.setVisibility(View.VISIBLE);

			// 还款进度
			recordViewHolder.progressText.setText(getString(R.string.repayment_progress)
					+ model.count + "/" + model.rate);
			// 已收本息
			recordViewHolder.receiveText
					.setText(getFormattedString(R.string.repayment_principal_interest, MoneyFormat.formatCurrency(model.fee)));

		} else {
			// Hidden explicitly because a recycled row may still be showing the block for an
			// earlier bill.
			recordViewHolder.repaymentLayout.setVisibility(View.GONE);
		}

			// Visibility follows paid, the same check openDetail makes, so only rows showing the
			// icon open a detail screen.
			recordViewHolder.detailIcon
					.setVisibility(model.paid == true ? View.VISIBLE
							: View.GONE);

		// A new listener on each bind ties the row to its current bill, so a recycled view never
		// opens the previous item.
		convertView.setOnClickListener(new InterestRecordClickListener(
				this, model));

		return convertView;
	}
	
	/**
	 * 打开详情
	 */
	public void openDetail(AssetBill model) {
		if (model !=null && model.paid==true) {
			Intent intent = new Intent(context,
					InterestDetailActivity.class);
			intent.putExtra("interestModel", model);
			context.startActivity(intent);
		}
	}
}
