/*
 * Handles a renew row's action button: it starts RenewConfigActivity through the adapter's
 * context, with the row's AssetRecord as the "renewalModel" extra.
 */
package com.torlevio.debt.page.asset.official.regular.renew;

import android.content.Intent;
import android.view.View;

import com.torlevio.debt.api.asset.model.AssetRecord;

class RenewItemClickListener implements View.OnClickListener{
	
	private final RenewAdapter adapter;
	private final AssetRecord item; 

	RenewItemClickListener(RenewAdapter adapter,AssetRecord item){
		this.adapter=adapter;
		this.item=item;
	}
	@Override
	public void onClick(View v) {
	    Intent intent = new Intent(adapter.context, RenewConfigActivity.class);
        intent.putExtra("renewalModel", item);
        adapter.context.startActivity(intent);
	}

}
