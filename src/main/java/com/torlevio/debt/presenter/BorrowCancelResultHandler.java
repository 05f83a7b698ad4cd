package com.torlevio.debt.presenter;

import com.torlevio.debt.api.transfer.model.RecommendedData;
import com.torlevio.library.request.core.BaseResponse;
import com.torlevio.library.request.core.ResponseHandler;

/**
 * Reports the result of cancelBorrow's RecommendedRequest: 538 carries the RecommendedData and 539
 * only its message text. Nothing is logged on either path.
 */
class BorrowCancelResultHandler extends ResponseHandler
{

    final BorrowPresenter presenter;

    BorrowCancelResultHandler(BorrowPresenter presenter1)
    {
        presenter = presenter1;
    }

    @Override
    public void onFailure(BaseResponse baseresponse)
    {
        onCancelFailure((RecommendedData)baseresponse);
    }

    @Override
    public void onSuccess(BaseResponse baseresponse)
    {
        onCancelSuccess((RecommendedData)baseresponse);
    }

    public void onCancelSuccess(RecommendedData recommendeddata)
    {
        presenter.sendMessage(538, recommendeddata);
    }

    public void onCancelFailure(RecommendedData recommendeddata)
    {
        presenter.sendMessage(539, recommendeddata.message);
    }
}
