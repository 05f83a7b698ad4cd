/*
 * Renders platform rows for a paged list, one PlatformBean per row. getContentView reuses the row
 * view and its ViewHolder through the view tag. It then fills the logo, credit level, average
 * rate, trade volume, quick-invest badge and up to two tags, and it hides the divider on the last
 * row.
 */
package com.torlevio.debt.page.platform.plat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torlevio.debt.R;
import com.torlevio.debt.api.platform.bean.PlatformBean;
import com.torlevio.debt.page.base.adapter.PagedAdapter;
import com.torlevio.debt.util.ImageDisplayer;
import com.torlevio.debt.util.MoneyFormat;
import com.torlevio.library.util.StringUtils;

import java.util.List;

public class PlatformAdapter
  extends PagedAdapter<PlatformBean>
{
  public PlatformAdapter(Context context)
  {
    super(context);
  }
  
  @Override
  protected View getContentView(int position, View convertView)
  {
    PlatformAdapter.ViewHolder holder = null;
    // A fresh row inflates the layout and stores its holder in the tag; a recycled row reads its
    // holder back from that tag.
    if (convertView == null)
    {
      convertView = LayoutInflater.from(this.context).inflate(R.layout.layout_platforms_item, null);
      holder = new PlatformAdapter.ViewHolder(convertView);
      convertView.setTag(holder);
    }
    else
    {
      holder = (PlatformAdapter.ViewHolder)convertView.getTag();
    }
    // position indexes items directly, and getCount is used for the last-row divider check below.
    PlatformBean platform = this.items.get(position);
    
    ImageDisplayer.getInstance().displayUrl(platform.logo, holder.mPlatformLogoIV);
    holder.mLevelTV.setText(platform.creditLevel);
    holder.mAvgRateTV.setText(MoneyFormat.formatCurrency(platform.avgRate));
    holder.mDealAmountValueTV.setText(MoneyFormat.formatCurrency(platform.tradeVolume));

    // No divider below the last row
    holder.mDefaultDividerTV.setVisibility(position == getCount() - 1 ? View.GONE : View.VISIBLE);
    

    // Each property is set in both states, so a recycled row never keeps the previous platform's
    // badge or tags.
    holder.mFastInvestIV.setVisibility(platform.showQuickInvestTag ? View.VISIBLE : View.GONE);
    
    List<String> tags = platform.tags;
    if ((tags != null) && (tags.size() > 0)) {
      // Only the first two tags are shown, so three tags show the first two. A blank tag hides its
      // own label, but its text is still set.
      if (tags.size() == 1)
      {
        String tag = tags.get(0);
        holder.mTagOneTV.setVisibility(StringUtils.isBlankString(tag) ? View.GONE : View.VISIBLE);
        holder.mTagOneTV.setText(tag);
        holder.mTagTwoTV.setVisibility(View.GONE);
      }
      else
      {
        String tag = tags.get(0);
        String tagTwo = tags.get(1);
        holder.mTagOneTV.setVisibility(StringUtils.isBlankString(tag) ? View.GONE : View.VISIBLE);
        holder.mTagOneTV.setText(tag);
        holder.mTagTwoTV.setVisibility(StringUtils.isBlankString(tagTwo) ? View.GONE : View.VISIBLE);
        holder.mTagTwoTV.setText(tagTwo);
      }
    } else {
      // A null or empty tag list hides both labels.
      holder.mTagOneTV.setVisibility(View.GONE);
      holder.mTagTwoTV.setVisibility(View.GONE);
    }
    return convertView;
  }
  
  class ViewHolder
  {
    @BindView(R.id.iv_platform_logo)
    ImageView mPlatformLogoIV;
    @BindView(R.id.tv_level_value)
    TextView mLevelTV;
    @BindView(R.id.tv_tag_one)
    TextView mTagOneTV;
    @BindView(R.id.tv_tag_two)
    TextView mTagTwoTV;
    @BindView(R.id.tv_rate)
    TextView mAvgRateTV;
    @BindView(R.id.tv_deal_amount_value)
    TextView mDealAmountValueTV;
    @BindView(R.id.tv_default_divider)
    TextView mDefaultDividerTV;
    @BindView(R.id.iv_fast_invest)
    ImageView mFastInvestIV;
    
    public ViewHolder(View view)
    {
      ButterKnife.bind(this, view);
    }
  }
}
