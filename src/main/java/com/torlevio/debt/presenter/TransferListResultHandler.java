/*
 * Reports a TransferListRequest reply: success sends the TransferListData as 528 or 529 depending
 * on the page, failure sends its message as 530.
 */
package com.torlevio.debt.presenter;

import com.torlevio.debt.api.transfer.model.TransferListData;
import com.torlevio.library.request.core.BaseResponse;
import com.torlevio.library.request.core.ResponseHandler;

/**
 * Reports one page of the transfer list; page is the first argument given to loadTransferList.
 */
class TransferListResultHandler extends ResponseHandler
{

    final BorrowPresenter presenter;
    final Integer page;

    TransferListResultHandler(BorrowPresenter presenter, Integer page)
    {
        this.presenter = presenter;
        this.page = page;
    }

    @Override
    public void onFailure(BaseResponse response)
    {
        onListFailure((TransferListData)response);
    }

    @Override
    public void onSuccess(BaseResponse response)
    {
        onListSuccess((TransferListData)response);
    }

    public void onListSuccess(TransferListData data)
    {
        // Example: page 1, or 0 or below, sends 528; page 2 sends 529. A null page throws
        // NullPointerException on unboxing.
        if (page.intValue() > 1)
        {
            presenter.sendMessage(529, data);
            return;
        } else
        {
            presenter.sendMessage(528, data);
            return;
        }
    }

    public void onListFailure(TransferListData data)
    {
        // Unlike the borrow list handlers, failure here carries the response's message text.
        presenter.sendMessage(530, data.message);
    }
}
