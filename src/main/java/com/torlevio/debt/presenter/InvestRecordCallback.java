/*
 * Turns the answer to a products request into OfficialAssetPresenter messages: success goes
 * through dispatchResult, which picks a first-page or later-page code, and failure goes through
 * dispatchError, which sends 1799 with only the response's message. Both overrides cast to
 * AssetProductsResponse, so a response of another type throws ClassCastException.
 */
package com.torlevio.debt.presenter;

import com.torlevio.debt.api.asset.model.AssetProductsResponse;
import com.torlevio.library.request.core.BaseResponse;
import com.torlevio.library.request.core.ResponseHandler;

class InvestRecordCallback extends ResponseHandler
{

    final Integer page;
    final OfficialAssetPresenter presenter;

    /**
     * The page is fixed at construction, so one handler serves a single page request and its
     * later-page choice.
     */
    InvestRecordCallback(OfficialAssetPresenter presenter, Integer page)
    {
        this.presenter = presenter;
        this.page = page;
    }

    @Override
    public void onFailure(BaseResponse baseresponse)
    {
        dispatchError((AssetProductsResponse)baseresponse);
    }

    @Override
    public void onSuccess(BaseResponse baseresponse)
    {
        dispatchResult((AssetProductsResponse)baseresponse);
    }

    public void dispatchResult(AssetProductsResponse assetproductsresponse)
    {
        // A page above 1 sends 1798, so 2 and 5 both do. A page of 1, 0 or below sends 1797. page
        // must not be null, because intValue() is called on it.
        if (page.intValue() > 1)
        {
            presenter.sendMessage(1798, assetproductsresponse);
            return;
        } else
        {
            presenter.sendMessage(1797, assetproductsresponse);
            return;
        }
    }

    public void dispatchError(AssetProductsResponse assetproductsresponse)
    {
        presenter.sendMessage(1799, (Object) assetproductsresponse.message);
    }
}
