package com.torlevio.debt.presenter;

import com.torlevio.debt.api.transfer.model.BorrowItem;
import com.torlevio.library.request.core.BaseResponse;
import com.torlevio.library.request.core.ResponseHandler;

/**
 * Reports a borrow detail through sendResult: 522 carries the item and 523 only its message. The
 * failure response also arrives as a BorrowItem, so the same cast serves both paths.
 */
class BorrowDetailResultHandler extends ResponseHandler
{

    final BorrowPresenter presenter;

    BorrowDetailResultHandler(BorrowPresenter presenter1)
    {
        presenter = presenter1;
    }

    @Override
    public void onFailure(BaseResponse baseresponse)
    {
        onDetailFailure((BorrowItem)baseresponse);
    }

    @Override
    public void onSuccess(BaseResponse baseresponse)
    {
        onDetailSuccess((BorrowItem)baseresponse);
    }

    public void onDetailSuccess(BorrowItem borrowitem)
    {
        presenter.sendResult(522, borrowitem);
    }

    public void onDetailFailure(BorrowItem borrowitem)
    {
        presenter.sendResult(523, borrowitem.message);
    }
}
