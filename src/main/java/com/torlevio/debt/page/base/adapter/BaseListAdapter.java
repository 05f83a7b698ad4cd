/*
 * Backs a ListView with a list of items and a Context used for string lookups. replaceItems swaps
 * in a new list object, while appendItems adds to whichever list is current; both then call
 * notifyDataSetChanged so the view redraws. Subclasses supply getView.
 */
package com.torlevio.debt.page.base.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 自定义BaseAdapter，支持批量添加新数据，删除原来的数据
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected List<T> items;
    public Context context;

    public BaseListAdapter(List<T> items, Context context) {
        this.items = items;
        this.context = context;
    }

    /**
     * Keeps the given list by reference, so later changes to that list show up here.
     */
    public synchronized void replaceItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Adds into the current list object, which is the one last passed to the constructor or to
     * replaceItems.
     */
    public synchronized void appendItems(List<T> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Counts pages of 20 rows, rounded up, with at least one page. For example, 0 items give 1
     * page, 40 give 2, and 45 give 2 plus 1 for the remainder, so 3.
     */
    public int getPageCount() {
        int pageCount = 1;
        if (getCount() == 0) { //表示最少一页
            pageCount = 1;
        } else {
            pageCount = getCount() / 20;
            if (getCount() % 20 != 0) {
                pageCount += 1;
            }
        }
        return pageCount;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    protected String getString(int resId) {
        return context.getString(resId);
    }

    protected String getFormattedString(int resId, Object... formatArgs) {
        return context.getString(resId, formatArgs);
    }
}
