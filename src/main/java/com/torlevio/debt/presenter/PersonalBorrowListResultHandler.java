package com.torlevio.debt.presenter;

import com.torlevio.debt.api.transfer.model.BorrowGroup;
import com.torlevio.library.request.core.BaseResponse;
import com.torlevio.library.request.core.ResponseHandler;
import com.torlevio.library.util.AppLog;

/**
 * Applies the same page rule as BorrowListResultHandler but with its own message codes.
 */
class PersonalBorrowListResultHandler extends ResponseHandler
{

    final BorrowPresenter presenter;
    final Integer page;

    PersonalBorrowListResultHandler(BorrowPresenter presenter1, Integer integer)
    {
        presenter = presenter1;
        page = integer;
    }

    @Override
    public void onFailure(BaseResponse baseresponse)
    {
        onPersonalListFailure((BorrowGroup)baseresponse);
    }

    @Override
    public void onSuccess(BaseResponse baseresponse)
    {
        onPersonalListSuccess((BorrowGroup)baseresponse);
    }

    public void onPersonalListSuccess(BorrowGroup borrowgroup)
    {
        // A page of 1 or lower sends 524, and later pages send 526, so page 3 gives 526. A null
        // page throws here.
        if (page.intValue() > 1)
        {
            presenter.sendMessage(526, borrowgroup);
            return;
        } else
        {
            presenter.sendMessage(524, borrowgroup);
            return;
        }
    }

    public void onPersonalListFailure(BorrowGroup borrowgroup)
    {
        // Logs the same text as the general list failure, then sends an empty 525 with no error
        // text.
        AppLog.info(BorrowPresenter.tag, "Query Borrow List Failed");
        presenter.sendEmptyMessage(525);
    }
}
