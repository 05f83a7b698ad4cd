/*
 * Reports the reply to queryMaxInvestPart: both paths log a fixed line under BorrowPresenter.tag,
 * then success sends the MaxInvestPartData as 520 and failure sends only its message as 521.
 */
package com.torlevio.debt.presenter;

import com.torlevio.debt.api.transfer.model.MaxInvestPartData;
import com.torlevio.library.request.core.BaseResponse;
import com.torlevio.library.request.core.ResponseHandler;
import com.torlevio.library.util.AppLog;

class MaxInvestPartResultHandler extends ResponseHandler
{

    final BorrowPresenter presenter;

    MaxInvestPartResultHandler(BorrowPresenter presenter)
    {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(BaseResponse response)
    {
        // Failure also comes as MaxInvestPartData, whose message becomes the payload of 521; any
        // other response type throws ClassCastException here.
        onMaxPartFailure((MaxInvestPartData)response);
    }

    @Override
    public void onSuccess(BaseResponse response)
    {
        onMaxPartSuccess((MaxInvestPartData)response);
    }

    public void onMaxPartSuccess(MaxInvestPartData data)
    {
        AppLog.info(BorrowPresenter.tag, "Get Max Invest Part Succeed");
        presenter.sendMessage(520, data);
    }

    public void onMaxPartFailure(MaxInvestPartData data)
    {
        AppLog.info(BorrowPresenter.tag, "Get Max Invest Part Failed");
        presenter.sendMessage(521, data.message);
    }
}
