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

    TransferListResultHandler(BorrowPresenter presenter1, Integer integer)
    {
        presenter = presenter1;
        page = integer;
    }

    @Override
    public void onFailure(BaseResponse baseresponse)
    {
        onListFailure((TransferListData)baseresponse);
    }

    @Override
    public void onSuccess(BaseResponse baseresponse)
    {
        onListSuccess((TransferListData)baseresponse);
    }

    public void onListSuccess(TransferListData transferlistdata)
    {
        // A page of 1 or lower sends 528, and later pages send 529. A failure always sends 530,
        // whatever the page.
        if (page.intValue() > 1)
        {
            presenter.sendMessage(529, transferlistdata);
            return;
        } else
        {
            presenter.sendMessage(528, transferlistdata);
            return;
        }
    }

    public void onListFailure(TransferListData transferlistdata)
    {
        presenter.sendMessage(530, transferlistdata.message);
    }
}
