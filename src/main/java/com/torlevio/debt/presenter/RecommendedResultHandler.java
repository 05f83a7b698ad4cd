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

    RecommendedResultHandler(BorrowPresenter presenter)
    {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(BaseResponse response)
    {
        onLoadFailed((RecommendedData)response);
    }

    @Override
    public void onSuccess(BaseResponse response)
    {
        onLoaded((RecommendedData)response);
    }

    public void onLoaded(RecommendedData data)
    {
        presenter.sendMessage(538, data);
    }

    public void onLoadFailed(RecommendedData data)
    {
        presenter.sendMessage(539, data.message);
    }
}
