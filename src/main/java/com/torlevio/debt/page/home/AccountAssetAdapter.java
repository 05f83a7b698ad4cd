/*
 * Backs a list of per-platform asset rows. setAssets swaps in the data and triggers a redraw, and
 * getView fills each recycled row through a ButterKnife-bound ViewHolder stored in the row's tag.
 * Each row shows a quick-invest tag when flagged, the platform logo, and the total and balance
 * amounts as formatted currency. A divider appears below every row except the last.
 */
package com.torlevio.debt.page.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torlevio.debt.R;
import com.torlevio.debt.api.asset.bean.PlatformAssetsBean;
import com.torlevio.debt.util.ImageDisplayer;
import com.torlevio.debt.util.MoneyFormat;

import java.util.ArrayList;
import java.util.List;

public class AccountAssetAdapter extends BaseAdapter {

    private Context context;

    /**
     * Starts empty so getCount returns 0 before any data arrives.
     */
    private List<PlatformAssetsBean> assets;

    @Override
    public Object getItem(int position) {
        return getAsset(position);
    }

    public AccountAssetAdapter(Context context) {
        this.context = context;
        assets = new ArrayList<>();
    }

    /**
     * A null list is ignored and the old data stays. A non-null list is stored as this exact
     * reference, so later edits to it need another notifyDataSetChanged to show.
     */
    public void setAssets(List<PlatformAssetsBean> assets){
        if(assets != null){
            this.assets = assets;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return assets.size();
    }

    public PlatformAssetsBean getAsset(int position) {
        return assets.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AccountAssetAdapter.ViewHolder holder = null;
        // Reuses the row view and its holder when the list passes one back, and inflates and binds
        // only for new rows.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.layout_account_asset_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (AccountAssetAdapter.ViewHolder) convertView.getTag();
        }

        PlatformAssetsBean data = getAsset(position);
        // A null entry leaves the row's views untouched, so a recycled row keeps the previous
        // item's values.
        if (data != null) {
            holder.mFastInvestIV.setVisibility(data.showQuickInvestTag ? View.VISIBLE : View.GONE);
            ImageDisplayer.getInstance().displayUrl(data.logo, holder.mPlatformLogoIV);
            holder.mTotalAmountTV.setText(MoneyFormat.formatCurrency(data.totalAmount));
            holder.mBalanceAmountTV.setText(MoneyFormat.formatCurrency(data.balanceAmount));
            // With 3 items, positions 0 and 1 show the divider and position 2 hides it.
            holder.mDefaultDividerTV.setVisibility((position != getCount() -1) ? View.VISIBLE : View.GONE );
        }

        return convertView;
    }

    /**
     * Fields are filled by ButterKnife from the ids in the annotations and must exist in
     * layout_account_asset_item.
     */
    class ViewHolder {

        @BindView(R.id.iv_fast_invest)
        ImageView mFastInvestIV;
        @BindView(R.id.iv_platform_logo)
        ImageView mPlatformLogoIV;
        @BindView(R.id.tv_total_amount)
        TextView mTotalAmountTV;
        @BindView(R.id.tv_balance_amount)
        TextView mBalanceAmountTV;
        @BindView(R.id.tv_default_divider)
        TextView mDefaultDividerTV;

        public ViewHolder(View v) {
            // Looks up every annotated view in v at construction, so each view is found once per
            // inflated row.
            ButterKnife.bind(this, v);
        }
    }

}
