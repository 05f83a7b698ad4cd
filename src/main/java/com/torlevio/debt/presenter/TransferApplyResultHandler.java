/*
 * Hands the server's answer to applyTransfer back to the BorrowPresenter as message codes, and
 * leaves all display work to whatever handles those codes.
 */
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

    TransferApplyResultHandler(BorrowPresenter presenter)
    {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(BaseResponse response)
    {
        // Both paths cast to TransferApplyData, so a response of another type throws
        // ClassCastException before any message is sent.
        onApplyFailure((TransferApplyData)response);
    }

    @Override
    public void onSuccess(BaseResponse response)
    {
        onApplySuccess((TransferApplyData)response);
    }

    public void onApplySuccess(TransferApplyData data)
    {
        presenter.sendMessage(531, data);
    }

    public void onApplyFailure(TransferApplyData data)
    {
        // data must be non-null because its message field is read, and receivers of 532 get only a
        // String.
        presenter.sendMessage(532, data.message);
    }
}
