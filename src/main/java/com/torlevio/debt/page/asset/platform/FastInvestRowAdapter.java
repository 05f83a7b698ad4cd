/*
 * Shows two lists of label/value entries as one ListView. The constructor joins them into a single
 * list and remembers where the second list starts. getView uses that boundary to place a separator
 * block and hide dividers at the end of each group. Rows are recycled through a ViewHolder kept in
 * each row view's tag.
 */
package com.torlevio.debt.page.asset.platform;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torlevio.debt.R;
import com.torlevio.debt.api.platform.bean.CustomItemEntity;
import com.torlevio.library.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

class FastInvestRowAdapter extends BaseAdapter {

    private List<CustomItemEntity> items;
    private Context context;
    /**
     * Index of the first entry from the second list; it stays 0 when firstList is null, so in that
     * case the separator block appears above row 0.
     */
    private int firstListSize;

    FastInvestRowAdapter(Context context, List<CustomItemEntity> firstList, List<CustomItemEntity> secondList) {
        this.context = context;
        items = new ArrayList<>();
        if (firstList != null) {
            items.addAll(firstList);
            firstListSize = items.size();
        }
        if (secondList != null) {
            items.addAll(secondList);
        }
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return getEntity(position);
    }

    /**
     * No bounds check: positions must be within 0 to getCount() - 1.
     */
    public CustomItemEntity getEntity(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // A fresh row gets a holder stored as its tag; recycled rows read it back, so every
            // row view this adapter hands out carries a ViewHolder tag.
            convertView = View.inflate(context, R.layout.layout_platform_asset_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        CustomItemEntity entity = items.get(position);

        // Example: firstList of 3 and secondList of 2 give firstListSize 3, so row 3 shows the
        // separator block, and dividers are hidden on rows 2 and 4, the last row of each group.
        viewHolder.llSeparateArea.setVisibility(position == firstListSize ? View.VISIBLE : View
                .GONE);
        viewHolder.tvDivider.setVisibility(
                position == firstListSize - 1 || position == items.size() - 1 ? View.GONE : View
                        .VISIBLE
        );
        viewHolder.tvItemName.setText(entity.label);
        // The value is parsed as HTML, so markup in entity.value is rendered as styled text.
        viewHolder.tvItemDesc.setText(Html.fromHtml(entity.value));
        // The detail arrow appears only for entries whose uri is not blank.
        viewHolder.ivItemDetail.setVisibility(StringUtils.isBlankString(entity.uri) ? View
                .GONE : View.VISIBLE);
        return convertView;
    }

    class ViewHolder {

        @BindView(R.id.tv_item_name)
        TextView tvItemName;
        @BindView(R.id.tv_item_desc)
        TextView tvItemDesc;
        @BindView(R.id.iv_item_detail)
        ImageView ivItemDetail;
        @BindView(R.id.tv_divider)
        TextView tvDivider;
        @BindView(R.id.ll_separate_area)
        LinearLayout llSeparateArea;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
