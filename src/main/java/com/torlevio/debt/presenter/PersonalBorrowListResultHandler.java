/*
 * Reports one page of the personal borrow list requested by loadPersonalBorrows, picking the code
 * from the page number captured when the request was built.
 */
package com.torlevio.debt.presenter;

import com.torlevio.debt.api.transfer.model.BorrowGroup;
import com.torlevio.library.request.core.BaseResponse;
import com.torlevio.library.request.core.ResponseHandler;
import com.torlevio.library.util.AppLog;

class PersonalBorrowListResultHandler extends ResponseHandler
{

    final BorrowPresenter presenter;
    final Integer page;

    PersonalBorrowListResultHandler(BorrowPresenter presenter, Integer page)
    {
        this.presenter = presenter;
        this.page = page;
    }

    @Override
    public void onFailure(BaseResponse response)
    {
        onPersonalListFailure((BorrowGroup)response);
    }

    @Override
    public void onSuccess(BaseResponse response)
    {
        onPersonalListSuccess((BorrowGroup)response);
    }

    public void onPersonalListSuccess(BorrowGroup group)
    {
        // Example: page 1 (or 0 or below) sends 524 and page 3 sends 526; a null page throws
        // NullPointerException on unboxing.
        if (page.intValue() > 1)
        {
            presenter.sendMessage(526, group);
            return;
        } else
        {
            presenter.sendMessage(524, group);
            return;
        }
    }

    public void onPersonalListFailure(BorrowGroup group)
    {
        // The log text matches the general list handler's, so the two failures look alike in logs;
        // 525 carries no payload.
        AppLog.info(BorrowPresenter.tag, "Query Borrow List Failed");
        presenter.sendEmptyMessage(525);
    }
}
