package com.torlevio.debt.presenter;

import com.torlevio.debt.api.transfer.model.TransferApplyData;
import com.torlevio.library.request.core.BaseResponse;
import com.torlevio.library.request.core.ResponseHandler;

/**
 * Reports the transfer application made by createBorrow: 531 carries the whole TransferApplyData
 * and 532 only its message. Neither path logs anything.
 */
class BorrowCreateResultHandler extends ResponseHandler
{

    final BorrowPresenter presenter;

    BorrowCreateResultHandler(BorrowPresenter presenter1)
    {
        presenter = presenter1;
    }

    @Override
    public void onFailure(BaseResponse baseresponse)
    {
        onCreateFailure((TransferApplyData)baseresponse);
    }

    @Override
    public void onSuccess(BaseResponse baseresponse)
    {
        onCreateSuccess((TransferApplyData)baseresponse);
    }

    public void onCreateSuccess(TransferApplyData transferapplydata)
    {
        presenter.sendMessage(531, transferapplydata);
    }

    public void onCreateFailure(TransferApplyData transferapplydata)
    {
        presenter.sendMessage(532, transferapplydata.message);
    }
}
