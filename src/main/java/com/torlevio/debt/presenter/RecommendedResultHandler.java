package com.torlevio.debt.presenter;

import com.torlevio.debt.api.transfer.model.RecommendedData;
import com.torlevio.library.request.core.BaseResponse;
import com.torlevio.library.request.core.ResponseHandler;

/**
 * Reports the result of loadRecommended's RecommendedRequest: 538 carries the RecommendedData and
 * 539 only its message text. Nothing is logged on either path.
 */
class RecommendedResultHandler extends ResponseHandler
{

    final BorrowPresenter presenter;

    RecommendedResultHandler(BorrowPresenter presenter1)
    {
        presenter = presenter1;
    }

    @Override
    public void onFailure(BaseResponse baseresponse)
    {
        onLoadFailed((RecommendedData)baseresponse);
    }

    @Override
    public void onSuccess(BaseResponse baseresponse)
    {
        onLoaded((RecommendedData)baseresponse);
    }

    public void onLoaded(RecommendedData recommendeddata)
    {
        presenter.sendMessage(538, recommendeddata);
    }

    public void onLoadFailed(RecommendedData recommendeddata)
    {
        presenter.sendMessage(539, recommendeddata.message);
    }
}
