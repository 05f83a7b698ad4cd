/*
 * Handles a tap on a whole can-transfer row. It starts TransferActivity with the row's
 * TransferItem under the transferBorrowModel extra and request code 1, which
 * TransferBorrowsActivity.onActivityResult checks. The adapter's context must be a
 * TransferBorrowsActivity, otherwise the cast throws.
 */
package com.torlevio.debt.page.asset.official.regular.transfer;

import android.content.Intent;
import android.view.View;

import com.torlevio.debt.api.transfer.model.TransferItem;

class CanTransferClickListener implements View.OnClickListener {

    final CanTransferAdapter adapter;
    final TransferItem borrow;

    CanTransferClickListener(CanTransferAdapter adapter, TransferItem borrow) {
        this.adapter = adapter;
        this.borrow = borrow;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, TransferActivity.class);
        intent.putExtra("transferBorrowModel", borrow);
        ((TransferBorrowsActivity) adapter.context).startActivityForResult(intent, 1);
    }
}
