/*
 * Turns a BorrowDetailRequest reply into result 522 carrying the BorrowItem, or 523 carrying only
 * its message, through BorrowPresenter.sendResult.
 */
package com.torlevio.debt.presenter;

import com.torlevio.debt.api.transfer.model.BorrowItem;
import com.torlevio.library.request.core.BaseResponse;
import com.torlevio.library.request.core.ResponseHandler;

class BorrowDetailResultHandler extends ResponseHandler
{

    final BorrowPresenter presenter;

    BorrowDetailResultHandler(BorrowPresenter presenter)
    {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(BaseResponse response)
    {
        // Failure also arrives as a BorrowItem, which is where the message text for 523 is read.
        onDetailFailure((BorrowItem)response);
    }

    @Override
    public void onSuccess(BaseResponse response)
    {
        onDetailSuccess((BorrowItem)response);
    }

    public void onDetailSuccess(BorrowItem item)
    {
        presenter.sendResult(522, item);
    }

    public void onDetailFailure(BorrowItem item)
    {
        presenter.sendResult(523, item.message);
    }
}
