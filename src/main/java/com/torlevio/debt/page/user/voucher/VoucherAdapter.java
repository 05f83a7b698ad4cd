package com.torlevio.debt.page.user.voucher;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.torlevio.debt.api.voucher.Voucher;
import com.torlevio.debt.api.voucher.bean.VoucherBean;
import com.torlevio.debt.page.base.adapter.BaseListAdapter;
import com.torlevio.debt.page.view.VoucherItemView;

import java.util.List;

/**
 * Rows of the user's vouchers (v2/vouchers), each drawn by a VoucherItemView.
 */
public class VoucherAdapter extends BaseListAdapter<VoucherBean> {

    public VoucherAdapter(List<VoucherBean> items, Context context) {
        super(items, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VoucherItemView itemView;
        if (convertView == null) {
            itemView = new VoucherItemView(parent.getContext());
        } else {
            itemView = (VoucherItemView) convertView;
        }
        VoucherBean bean = items.get(position);
        // The row reads the shown texts of a Voucher under the same names as the bean: face value
        // and its unit, title, the limit and the expiry texts, the tag (e.g. expired) and the card
        // colour.
        Voucher voucher = new Voucher();
        voucher.denomination = bean.denomination;
        voucher.unit = bean.unit == null ? "" : bean.unit;
        voucher.title = bean.title;
        voucher.limitStr = bean.limitStr;
        voucher.expiredTimeStr = bean.expiredTimeStr;
        voucher.tagName = bean.tagName;
        voucher.backgroundColor = bean.backgroundColor;
        itemView.setData(voucher);
        itemView.setPosition(position);
        return itemView;
    }
}
