/*
 * Base list adapter that can put a header row before its data and a footer row after it, chosen by
 * viewMode: 0 shows only data, 1 adds a header, and 2 adds a header and a footer. getCount,
 * getViewTypeCount and getItemViewType all derive from viewMode. getView sends each position to
 * getHeaderView, getFooterView or the subclass's getContentView. Subclasses set viewMode and
 * override the header or footer builders, which return null by default.
 */
package com.torlevio.debt.page.base.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class PagedAdapter<T> extends BaseAdapter {
    /**
     * Serves as both the number of extra rows and the number of extra view types.
     */
    protected int viewMode;
    protected Context context;
    protected int pageSize= 20;
    protected List<T> items;

    public PagedAdapter(Context context) {
        this.context = context;
        items = new ArrayList<T>();
        reset();
    }

    public void reset() {
        viewMode = 0;
    }

    /**
     * The current list is cleared before a different list replaces it. Passing null leaves an
     * empty list, and passing the same list keeps its contents.
     */
    public void setItems(List<T> items) {
        if (items != this.items) {
            this.items.clear();
        }
        if (items != null) {
            this.items = items;
        }
        this.notifyDataSetChanged();
    }

    public void addItems(List<T> items) {
        if (items != null) {
            this.items.addAll(items);
        }
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // With viewMode 2 and 10 items this gives 12 rows: the header at 0, data at 1 to 10 and
        // the footer at 11.
        return viewMode + items.size();
    }

    public int getDataSize() {
        return items.size();
    }

    /**
     * Counts pages of pageSize, rounded up and never fewer than one. For example, 45 items at 20
     * per page give 2 full pages plus 1, so 3.
     */
    public int getPageCount() {
        int pageCount = 1;
        if (items.size() == 0) { //表示最少一页
            pageCount = 1;
        } else {
            pageCount = items.size() / pageSize;
            if (items.size() % pageSize != 0) {
                pageCount += 1;
            }
        }
        return pageCount;
    }

    /**
     * Indexes items directly, without the header offset that getView positions carry.
     */
    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == 0) {
            convertView = getHeaderView(convertView);
        } else if (getItemViewType(position) == 2) {
            convertView = getFooterView(convertView);
        } else if (getItemViewType(position) == 1) {
            // The list position is passed on unchanged, so with a header the first item arrives as
            // position 1.
            convertView = getContentView(position, convertView);
        }
        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        int result = 1;
        if (viewMode == 1) {
            result = getHeaderViewType(position);
        } else if (viewMode == 2) {
            result = getEdgeViewType(position);
        }
        return result;
    }

    private int getEdgeViewType(int position) {
        if (position == 0) {
            return 0;
        } else if (position == items.size() + 1) {
            return 2;
        } else {
            return 1;
        }
    }

    private int getHeaderViewType(int position) {
        if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public int getViewTypeCount() {
        // View types run from 0 to viewMode, so modes 0, 1 and 2 need 1, 2 and 3 types.
        return viewMode + 1;
    }

    protected View getHeaderView(View convertView) {
        return null;
    }

    protected View getFooterView(View convertView) {
        return null;
    }

    protected abstract View getContentView(int position, View convertView);
}
