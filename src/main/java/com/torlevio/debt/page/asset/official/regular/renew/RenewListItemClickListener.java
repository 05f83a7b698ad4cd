/*
 * Opens RenewConfigActivity for a tapped row of the renew list: the row's AssetRecord is read from
 * the activity's renewAdapter by position and passed as the "renewalModel" extra.
 */
package com.torlevio.debt.page.asset.official.regular.renew;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.torlevio.debt.api.asset.model.AssetRecord;

/**
 * 点击续投条目，打开续投设置
 */
class RenewListItemClickListener implements AdapterView.OnItemClickListener {
    final RenewListActivity activity;

    RenewListItemClickListener(RenewListActivity frag) {
        activity = frag;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast requires renewAdapter to hold AssetRecord items.
        AssetRecord record = (AssetRecord) activity.renewAdapter.getItem(position);
        Intent intent = new Intent(activity, RenewConfigActivity.class);
        intent.putExtra("renewalModel", record);
        activity.startActivity(intent);
    }
}
