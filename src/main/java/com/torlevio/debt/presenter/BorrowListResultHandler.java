/*
 * Reports one page of the general borrow list requested by loadBorrowList, choosing the message
 * code from the page number captured when the request was built.
 */
package com.torlevio.debt.presenter;

import com.torlevio.debt.api.transfer.model.BorrowGroup;
import com.torlevio.library.request.core.BaseResponse;
import com.torlevio.library.request.core.ResponseHandler;
import com.torlevio.library.util.AppLog;

class BorrowListResultHandler extends ResponseHandler
{

    final BorrowPresenter presenter;
    final Integer page;

    BorrowListResultHandler(BorrowPresenter presenter, Integer page)
    {
        this.presenter = presenter;
        this.page = page;
    }

    @Override
    public void onFailure(BaseResponse response)
    {
        onListFailure((BorrowGroup)response);
    }

    @Override
    public void onSuccess(BaseResponse response)
    {
        onListSuccess((BorrowGroup)response);
    }

    public void onListSuccess(BorrowGroup group)
    {
        // Example: page 1 (or 0, or a negative) sends 515 and page 2 sends 517; a null page throws
        // NullPointerException when unboxed.
        if (page.intValue() > 1)
        {
            presenter.sendMessage(517, group);
            return;
        } else
        {
            presenter.sendMessage(515, group);
            return;
        }
    }

    public void onListFailure(BorrowGroup group)
    {
        AppLog.info(BorrowPresenter.tag, "Query Borrow List Failed");
        // Failure sends 516 with no payload, so the response's message is not passed on.
        presenter.sendEmptyMessage(516);
    }
}
