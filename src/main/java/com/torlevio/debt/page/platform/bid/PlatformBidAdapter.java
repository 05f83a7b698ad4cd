/*
 * List adapter for bid rows built on PagedAdapter. Incoming BidInfo lists are wrapped one by one
 * into BidBean objects, which then either replace the held items or are appended to them. Each row
 * is filled from its BidBean through a ViewHolder stored as the row view's tag. MoneyFormat
 * handles rate and amount formatting, and ImageDisplayer handles logo loading.
 */
package com.torlevio.debt.page.platform.bid;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torlevio.debt.R;
import com.torlevio.debt.api.platform.bean.BidBean;
import com.torlevio.debt.api.platform.a.BidInfo;
import com.torlevio.debt.page.base.adapter.PagedAdapter;
import com.torlevio.debt.util.ImageDisplayer;
import com.torlevio.debt.util.MoneyFormat;
import com.torlevio.library.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class PlatformBidAdapter extends PagedAdapter<BidBean> {

    public PlatformBidAdapter(Context context) {
        super(context);
    }

    /**
     * Replaces all rows, whereas appendBids keeps the existing rows and adds the new ones after
     * them.
     */
    public void setBids(List<BidInfo> bidList) {
        setItems(toBidBeans(bidList));
    }

    public void appendBids(List<BidInfo> bidList) {
        addItems(toBidBeans(bidList));
    }

    /**
     * A null or empty input yields an empty list rather than null, so setItems and addItems always
     * receive a list.
     */
    private List<BidBean> toBidBeans(List<BidInfo> bidList) {
        List<BidBean> bidBeanList = new ArrayList<BidBean>();
        if (bidList != null && !bidList.isEmpty()) {
            for (BidInfo bidInfo : bidList) {
                bidBeanList.add(new BidBean(bidInfo));
            }
        }
        return bidBeanList;
    }

    @Override
    protected View getContentView(int position, View convertView) {
        ViewHolder holder;
        // A new row is inflated and its holder stored as the view's tag, while a recycled row
        // reuses that tag. Every field below must therefore be set on every call to overwrite the
        // previous bid's data.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.layout_platform_bids_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Reads the bean at position from the inherited items list. Further down, the divider is
        // hidden only for position getCount() - 1, so with a count of 10 only position 9 hides it.
        // Every other row sets it visible again.
        BidBean bidBean = items.get(position);
        holder.mRateTV.setText(MoneyFormat.formatCurrency(bidBean.totalRate));// 利率
        // 期限
        holder.mPeriodValueTV.setText(bidBean.period);
        holder.mPeriodUnitTV.setText(bidBean.periodUnit);
        // 可投金额
        holder.mAmountValueTV.setText(MoneyFormat.formatWanTrimmed(bidBean.remainAmount));
        // Value and unit come from the same remainAmount, so the number shown and its unit stay in
        // step.
        holder.mAmountUnitTV.setText(MoneyFormat.wanUnit(bidBean.remainAmount));
        // 安全等级
        holder.mCreditLevelTV.setText(
                context.getString(R.string.platform_bid_safelevel, bidBean.creditLevel));

        //最后一项隐藏默认分割线
        holder.mDefaultDividerTV.setVisibility(position == this.getCount() - 1 ? View.GONE : View.VISIBLE);
        // 营销说明
        if (bidBean.extra != null && !StringUtils.isBlankString(bidBean.extra.title)) {
            // Html.fromHtml renders any markup in the title instead of showing the tags as text.
            holder.mMarketDescTV.setText(Html.fromHtml(bidBean.extra.title));
        } else {
            // Cleared explicitly so a recycled row does not keep the previous bid's marketing
            // text.
            holder.mMarketDescTV.setText("");
        }

        // load image
        ImageDisplayer.getInstance().displayUrl(bidBean.platLogoRecommendUrl, holder.mPlatformLogoIV);

        // Set both ways, again because the row view may be recycled.
        holder.mFastInvestIV.setVisibility(bidBean.showQuickInvestTag ? View.VISIBLE : View.GONE);

        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.tv_rate)
        public TextView mRateTV;
        @BindView(R.id.tv_rate_text)
        public TextView mRateTextTV;
        @BindView(R.id.tv_period_value)
        public TextView mPeriodValueTV;
        @BindView(R.id.tv_period_unit)
        public TextView mPeriodUnitTV;
        @BindView(R.id.tv_credit_level)
        public TextView mCreditLevelTV;
        @BindView(R.id.tv_amount_value)
        public TextView mAmountValueTV;
        @BindView(R.id.tv_amount_unit)
        public TextView mAmountUnitTV;
        @BindView(R.id.iv_platform_logo)
        public ImageView mPlatformLogoIV;
        @BindView(R.id.tv_default_divider)
        public TextView mDefaultDividerTV;
        @BindView(R.id.tv_bid_market_desc)
        public TextView mMarketDescTV;
        @BindView(R.id.iv_fast_invest)
        public ImageView mFastInvestIV;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

}
