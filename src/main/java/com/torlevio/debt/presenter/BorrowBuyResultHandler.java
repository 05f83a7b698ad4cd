/*
 * Reports the outcome of the BorrowBuyRequest started by BorrowPresenter.buyBorrow: both paths log
 * the borrow id and invested part under BorrowPresenter.tag, then success sends the
 * TransferFeeDetail as result 518 and failure sends only its message as 519.
 */
package com.torlevio.debt.presenter;

import com.torlevio.debt.api.transfer.model.TransferFeeDetail;
import com.torlevio.library.request.core.BaseResponse;
import com.torlevio.library.request.core.ResponseHandler;
import com.torlevio.library.util.AppLog;

class BorrowBuyResultHandler extends ResponseHandler
{

    /**
     * borrowId and investPart are copies of buyBorrow's arguments, kept only so the log lines can
     * name the purchase; neither is sent with the result.
     */
    final String borrowId;
    final double investPart;
    final BorrowPresenter presenter;

    BorrowBuyResultHandler(BorrowPresenter presenter, String borrowId, double investPart)
    {
        this.presenter = presenter;
        this.borrowId = borrowId;
        this.investPart = investPart;
    }

    @Override
    public void onFailure(BaseResponse response)
    {
        // The cast expects a TransferFeeDetail even on failure; any other BaseResponse type throws
        // ClassCastException.
        onBuyFailure((TransferFeeDetail)response);
    }

    @Override
    public void onSuccess(BaseResponse response)
    {
        onBuySuccess((TransferFeeDetail)response);
    }

    public void onBuySuccess(TransferFeeDetail feeDetail)
    {
        AppLog.info(BorrowPresenter.tag, (new StringBuilder()).append("Borrow Buy Succeed, id:").append(borrowId).append("; investPart:").append(investPart).toString());
        presenter.sendResult(518, feeDetail);
    }

    public void onBuyFailure(TransferFeeDetail feeDetail)
    {
        AppLog.info(BorrowPresenter.tag, (new StringBuilder()).append("Borrow Buy Failed, id:").append(borrowId).append("; investPart:").append(investPart).toString());
        presenter.sendResult(519, feeDetail.message);
    }
}
