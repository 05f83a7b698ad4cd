package com.torlevio.debt.presenter;

import com.torlevio.debt.api.transfer.model.TransferApplyData;
import com.torlevio.library.request.core.BaseResponse;
import com.torlevio.library.request.core.ResponseHandler;

/**
 * Reports the transfer application made by applyTransfer: 531 carries the whole TransferApplyData
 * and 532 only its message. Neither path logs anything.
 */
class TransferApplyResultHandler extends ResponseHandler
{

    final BorrowPresenter presenter;

    TransferApplyResultHandler(BorrowPresenter presenter1)
    {
        presenter = presenter1;
    }

    @Override
    public void onFailure(BaseResponse baseresponse)
    {
        onApplyFailure((TransferApplyData)baseresponse);
    }

    @Override
    public void onSuccess(BaseResponse baseresponse)
    {
        onApplySuccess((TransferApplyData)baseresponse);
    }

    public void onApplySuccess(TransferApplyData transferapplydata)
    {
        presenter.sendMessage(531, transferapplydata);
    }

    public void onApplyFailure(TransferApplyData transferapplydata)
    {
        presenter.sendMessage(532, transferapplydata.message);
    }
}
