package com.torlevio.debt.presenter;

import com.torlevio.debt.api.asset.model.AssetBillsResponse;
import com.torlevio.library.request.core.BaseResponse;
import com.torlevio.library.request.core.ResponseHandler;

/**
 * Turns an asset bills response into a presenter message. A failure forwards only the response's
 * message text.
 */
class InterestRecordCallback extends ResponseHandler
{

    final Integer mode;
    final AssetPresenter2 target;

    InterestRecordCallback(AssetPresenter2 p, Integer i)
    {
        target = p;
        mode = i;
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
        // A mode above 1 sends 1831 and anything else sends 1830; for example, mode 1 gives 1830
        // and mode 3 gives 1831. A null mode throws on intValue().
        if (mode.intValue() > 1)
        {
            target.sendMessage(1831, assetbillsresponse);
            return;
        } else
        {
            target.sendMessage(1830, assetbillsresponse);
            return;
        }
    }

    public void dispatchError(AssetBillsResponse assetbillsresponse)
    {
        target.sendMessage(1832, (Object) assetbillsresponse.message);
    }
}
