/*
 * Handles the transfer button inside a can-transfer row exactly as a row tap does. It starts
 * TransferActivity from the hosting TransferBorrowsActivity with the row's TransferItem under
 * transferBorrowModel and request code 1, which onActivityResult reacts to. The adapter's context
 * must be that activity for the cast to succeed.
 */
package com.torlevio.debt.page.asset.official.regular.transfer;

import android.content.Intent;
import android.view.View;

import com.torlevio.debt.api.transfer.model.TransferItem;

class TransferButtonClickListener implements View.OnClickListener {

    final CanTransferAdapter adapter;
    final TransferItem borrow;

    TransferButtonClickListener(CanTransferAdapter adapter, TransferItem borrow) {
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
