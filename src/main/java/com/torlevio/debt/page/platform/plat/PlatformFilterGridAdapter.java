/*
 * Supplies the option cells of a filter grid, built from two comma-separated strings, and tracks
 * one selected cell. getView draws the cell at the selected index with the selected background and
 * color, and draws every other cell as normal. getSelectedValue returns that cell's value, or an
 * empty string when there are no options. Changing the selection redraws the grid through
 * notifyDataSetChanged.
 */
package com.torlevio.debt.page.platform.plat;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torlevio.debt.R;
import com.torlevio.debt.api.platform.a.NameValuePair2;

import java.util.ArrayList;
import java.util.List;

public class PlatformFilterGridAdapter
  extends BaseAdapter
{
  private List<NameValuePair2> items = new ArrayList<>();
  private Context context;
  /**
   * Index into items of the highlighted option; it is 0, the first option, after construction and
   * after clearSelection.
   */
  private int selectedIndex;
  
  @Override
  public Object getItem(int position)
  {
    return getFilterItem(position);
  }
  
  public PlatformFilterGridAdapter(Context context)
  {
    this.context = context;
    this.selectedIndex = 0;
  }
  
  // Builds the options from comma-separated names and their matching values
  public void setItems(String names, String values)
  {
    this.items.clear();
    String[] nameList = names.split(",");
    // The names drive the loop, so values needs at least as many parts. Names "a,b" with values
    // "1,2,3" give two pairs and ignore the 3, while fewer values throw
    // ArrayIndexOutOfBoundsException.
    String[] valueList = values.split(",");
    for (int i = 0; i < nameList.length; i++)
    {
      NameValuePair2 pair = new NameValuePair2(nameList[i], valueList[i]);
      this.items.add(pair);
    }
    // The whole list was rebuilt, so the grid is told its data is invalid rather than merely
    // changed.
    notifyDataSetInvalidated();
  }
  
  @Override
  public int getCount()
  {
    return this.items.size();
  }
  
  public NameValuePair2 getFilterItem(int position)
  {
    return this.items.get(position);
  }
  
  @Override
  public long getItemId(int position)
  {
    // Every item reports id 0.
    return 0L;
  }
  
  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    PlatformFilterGridAdapter.ViewHolder holder = null;
    if (convertView == null)
    {
      convertView = View.inflate(this.context, R.layout.layout_platform_filter_item, null);
      holder = new PlatformFilterGridAdapter.ViewHolder(convertView);
      convertView.setTag(holder);
    }
    else
    {
      holder = (PlatformFilterGridAdapter.ViewHolder)convertView.getTag();
    }
    NameValuePair2 item = this.items.get(position);
    holder.tvFilterText.setText(item.name);
    if (this.selectedIndex == position)
    {
      holder.tvFilterText.setBackgroundResource(R.drawable.bg_filter_selected);
      holder.tvFilterText.setTextColor(this.context.getResources().getColor(R.color.common_tzj_color));
    }
    else
    {
      holder.tvFilterText.setBackgroundResource(R.drawable.bg_filter_normal);
      holder.tvFilterText.setTextColor(this.context.getResources().getColor(R.color.default_text_color));
    }
    return convertView;
  }
  
  class ViewHolder
  {
    @BindView(R.id.tv_filter_text)
    TextView tvFilterText;
    
    public ViewHolder(View view)
    {
      ButterKnife.bind(this, view);
    }
  }
  
  public void setSelectedIndex(int selectedIndex)
  {
    this.selectedIndex = selectedIndex;
    notifyDataSetChanged();
  }
  
  public String getSelectedValue()
  {
    if (this.items.size() == 0) {
      return "";
    }
    // Reads the stored index with no range check, so selectedIndex must point inside items.
    NameValuePair2 selectedPair = this.items.get(this.selectedIndex);
    return selectedPair == null ? "" : selectedPair.value;
  }
  
  public void clearSelection()
  {
    this.selectedIndex = 0;
    notifyDataSetChanged();
  }
}
