/*
 * Turns the answer to a bills request into OfficialAssetPresenter messages: success goes through
 * dispatchResult, which picks a first-page or later-page code, and failure goes through
 * dispatchError, which sends 1832 with only the response's message. Both overrides cast to
 * AssetBillsResponse, so a response of another type throws ClassCastException.
 */
package com.torlevio.debt.presenter;

import com.torlevio.debt.api.asset.model.AssetBillsResponse;
import com.torlevio.library.request.core.BaseResponse;
import com.torlevio.library.request.core.ResponseHandler;

class InterestRecordCallback extends ResponseHandler
{

    final Integer page;
    final OfficialAssetPresenter presenter;

    /**
     * The page is fixed here, so each page request needs its own handler.
     */
    InterestRecordCallback(OfficialAssetPresenter presenter, Integer page)
    {
        this.presenter = presenter;
        this.page = page;
    }

    @Override
    public void onFailure(BaseResponse baseresponse)
    {
        dispatchError((AssetBillsResponse)baseresponse);
    }

    @Override
    public void onSuccess(BaseResponse baseresponse)
    {
        dispatchResult((AssetBillsResponse)baseresponse);
    }

    public void dispatchResult(AssetBillsResponse assetbillsresponse)
    {
        // A page above 1 sends 1831 and anything else sends 1830; for example, page 1 gives 1830
        // and page 3 gives 1831. A null page throws on intValue().
        if (page.intValue() > 1)
        {
            presenter.sendMessage(1831, assetbillsresponse);
            return;
        } else
        {
            presenter.sendMessage(1830, assetbillsresponse);
            return;
        }
    }

    public void dispatchError(AssetBillsResponse assetbillsresponse)
    {
        presenter.sendMessage(1832, (Object) assetbillsresponse.message);
    }
}
