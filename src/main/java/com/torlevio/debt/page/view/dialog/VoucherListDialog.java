/*
 * Bottom dialog with one row per voucher, built in onCreate from the list given to the
 * constructor. Rows share selectedPosition, container, vouchers and listener with
 * VoucherItemClickListener, which keeps the single selection and reports it. A selectedPosition of
 * -1 means no row is selected. The close icon only dismisses the dialog and does not notify the
 * listener.
 */
package com.torlevio.debt.page.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torlevio.debt.R;
import com.torlevio.debt.api.voucher.Voucher;
import com.torlevio.debt.page.view.VoucherItemView;

import java.util.List;

public class VoucherListDialog extends Dialog {
    private Context context;
    List<Voucher> vouchers;
    int selectedPosition = -1;

    LinearLayout container;
    private ImageView closeButton;

    VoucherSelectListener listener;

    public VoucherListDialog(Context context, List<Voucher> values, VoucherSelectListener listener) {
        super(context, R.style.bottom_dialog);
        this.context = context;
        this.vouchers = values;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_voucher_list);
        initViews();
    }

    private void initViews() {
        container = (LinearLayout) findViewById(R.id.ll_voucher_container);
        closeButton = (ImageView) findViewById(R.id.iv_close);
        closeButton.setOnClickListener(new CloseClickListener(this));
        addVoucherItems();
    }

    private void addVoucherItems() {
        // Each row stores its list index so a click can map back to vouchers; an empty list leaves
        // the container empty.
        for (int index = 0; index < vouchers.size(); index++) {
            VoucherItemView itemView = new VoucherItemView(context);
            itemView.setData(vouchers.get(index));
            itemView.setPosition(index);
            itemView.setOnClickListener(new VoucherItemClickListener(this, itemView));

            container.addView(itemView);
        }
    }

    public interface VoucherSelectListener {
        void onVoucherSelected(Voucher voucher);
    }

    // 清除选中的索引
    public void clearSelection() {
        selectedPosition = -1;
        for (int index = 0; index < container.getChildCount(); index++) {
            VoucherItemView item = (VoucherItemView) container.getChildAt(index);
            item.deselect();
        }
    }
}
