/*
 * Grid adapter for one filter's options. A comma-separated list of labels and a parallel list of
 * values become StringPair rows, and each row shows its label. One selected row is drawn with the
 * highlight background and colour. Callers move the selection with setSelectedIndex or reset it
 * with clearSelection, and getSelectedValue reads the value half of the pair at that index.
 */
package com.torlevio.debt.page.platform.bid;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torlevio.debt.R;
import com.torlevio.debt.api.platform.a.StringPair;

import java.util.ArrayList;
import java.util.List;

/**
 * 投资平台过滤条件选择
 * 
 */
public class BidFilterGridAdapter extends BaseAdapter {
	private List<StringPair> filterItems = new ArrayList<StringPair>();
	private Context context;
	/**
	 * Index into filterItems of the highlighted row. It starts at 0, so the first option is
	 * selected by default, and setFilterData does not reset it when new items load.
	 */
	private int selectedIndex;

	public BidFilterGridAdapter(Context context) {
		this.context = context;
		this.selectedIndex = 0;
	}

	/**
	 * Pairs the i-th name with the i-th value, so names "A,B" and values "1,2" give (A,1) and
	 * (B,2). values must have at least as many entries as names, or the loop throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public void setFilterData(String names, String values) {
		filterItems.clear();
		String[] namesArry = names.split(",");
		String[] valuesAry = values.split(",");
		for (int j = 0; j < namesArry.length; j++) {
			StringPair item = new StringPair(namesArry[j], valuesAry[j]);
			filterItems.add(item);
		}
		this.notifyDataSetInvalidated();
	}

	@Override
	public int getCount() {
		return filterItems.size();
	}

	@Override
	public Object getItem(int position) {
		return getFilterItem(position);
	}

	public StringPair getFilterItem(int position) {
		return filterItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so callers cannot use item ids to tell options apart.
		return 0;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.layout_platform_filter_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		StringPair bundle = filterItems.get(pos);
		holder.tvFilterText.setText(bundle.key);
		if(this.selectedIndex==pos){
			holder.tvFilterText.setBackgroundResource(R.drawable.bg_filter_selected);
			holder.tvFilterText.setTextColor(context.getResources().getColor(R.color.common_tzj_color));
		}else{
			holder.tvFilterText.setBackgroundResource(R.drawable.bg_filter_normal);
			holder.tvFilterText.setTextColor(context.getResources().getColor(R.color.default_text_color));
		}
		return convertView;
	}
	
	public void setSelectedIndex(int index){
		this.selectedIndex = index;
		this.notifyDataSetChanged();
	}
	
	/**
	 * An empty grid returns "" instead of indexing into an empty list.
	 */
	public String getSelectedValue(){
		String value = "";
		if(filterItems.size() == 0) {
			return value;
		}
		StringPair bundle = filterItems.get(selectedIndex);
		if(bundle != null) {
			value = bundle.value;
		}
		return value;
	}
	
	public void clearSelection(){
		this.selectedIndex=0;
		this.notifyDataSetChanged();
	}

	class ViewHolder {
		@BindView(R.id.tv_filter_text)
		TextView tvFilterText;

		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}

	}
}
