/*
 * Holds one row's bill and, on click, hands it to the adapter's openDetail, which decides whether
 * a detail screen opens.
 */
package com.torlevio.debt.page.asset.official.regular.interest;

import android.view.View;

import com.torlevio.debt.api.asset.model.AssetBill;

class InterestRecordClickListener implements View.OnClickListener {

	final InterestRecordAdapter adapter;
	final AssetBill bill;
	
	InterestRecordClickListener(InterestRecordAdapter adapter, AssetBill bill) {
		this.adapter = adapter;
		this.bill = bill;
	}
	
	@Override
	public void onClick(View view) {
		adapter.openDetail(bill);
	}
}
