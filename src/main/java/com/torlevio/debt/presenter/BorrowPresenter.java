/*
 * Starts borrow and transfer requests: each public method builds a request object around a new
 * result handler, copies its arguments (if any) into the request's fields, then calls execute. The
 * handler receives the reply and sends a result code back through this presenter, so no method
 * returns a value; results arrive only as those codes. List handlers that pick a code by page
 * number get the same page value the request carries. The shared tag labels log lines here and in
 * the handlers.
 */
package com.torlevio.debt.presenter;

import android.content.Context;

import com.torlevio.debt.api.borrow.BorrowBuyRequest;
import com.torlevio.debt.api.borrow.BorrowDetailRequest;
import com.torlevio.debt.api.borrow.BorrowListRequest;
import com.torlevio.debt.api.borrow.MaxInvestPartRequest;
import com.torlevio.debt.api.borrow.RecommendedRequest;
import com.torlevio.debt.api.borrow.TransferBorrowsRequest;
import com.torlevio.debt.api.borrow.TransferListRequest;
import com.torlevio.debt.api.borrow.TransferApplyRequest;
import com.torlevio.debt.api.voucher.Voucher;
import com.torlevio.library.util.AppLog;

public class BorrowPresenter extends BaseDebtPresenter {
    public BorrowPresenter(Context appContext)
    {
        super(appContext);
    }

    public void loadBorrowDetail(String borrowId)
    {
        AppLog.info(tag, (new StringBuilder()).append("Get Borrow Detail ,  borrowId:").append(borrowId).toString());
        // The handler is bound before the fields are set; all fields must be assigned before
        // execute, which is the last step in every method here.
        BorrowDetailRequest request = new BorrowDetailRequest(new BorrowDetailResultHandler(this));
        request.borrowId = borrowId;
        request.execute();
    }

    public void loadBorrowList(Integer page, Integer perPage)
    {
        AppLog.info(tag, (new StringBuilder()).append("Query Borrow List, page:").append(page).append("; perPage:").append(perPage).toString());
        // The handler gets page too, to choose between 515 and 517 on success.
        BorrowListRequest request = new BorrowListRequest(new BorrowListResultHandler(this, page));
        request.page = page;
        request.perPage = perPage;
        request.execute();
    }

    public void loadPersonalBorrows(Integer page, Integer perPage, String filterType, String filterSort)
    {
        AppLog.info(tag, (new StringBuilder()).append("Query Personal Borrows List, page:").append(page).append("; perPage:").append(perPage).toString());
        // filterType and filterSort go only to the request; the handler sees just page, to choose
        // 524 or 526.
        TransferBorrowsRequest request = new TransferBorrowsRequest(new PersonalBorrowListResultHandler(this, page));
        request.page = page;
        request.perPage = perPage;
        request.filterType = filterType;
        request.filterSort = filterSort;
        request.execute();
    }

    public void buyBorrow(String borrowId, double investPart, String tradePwd, String vouchers)
    {
        // borrowId and investPart go both to the handler, for logging, and to the request;
        // tradePwd and vouchers go only to the request and are never logged.
        BorrowBuyRequest request = new BorrowBuyRequest(new BorrowBuyResultHandler(this, borrowId, investPart));
        request.borrowId = borrowId;
        request.investPart = investPart;
        request.tradePwd = tradePwd;
        request.vouchers = vouchers;
        request.execute();
    }

    public void queryMaxInvestPart(String borrowId, Voucher voucher)
    {
        MaxInvestPartRequest request = new MaxInvestPartRequest(new MaxInvestPartResultHandler(this));
        request.borrowId = borrowId;
        request.voucher = voucher;
        request.execute();
    }

    public void loadTransferList(Integer page, Integer perPage, Integer listType)
    {
        // page is used both by the request and by the handler's first-page check.
        TransferListRequest request = new TransferListRequest(new TransferListResultHandler(this, page));
        request.page = page;
        request.perPage = perPage;
        request.listType = listType;
        request.execute();
    }

    public void applyTransfer(String borrowId, String investId, String transferAmount, String tradePwd)
    {
        TransferApplyRequest request = new TransferApplyRequest(new TransferApplyResultHandler(this));
        request.borrowId = borrowId;
        request.investId = investId;
        request.transferAmount = transferAmount;
        request.tradePwd = tradePwd;
        request.execute();
    }

    public void loadRecommended()
    {
        // No fields are set; the request is executed as constructed.
        RecommendedRequest request = new RecommendedRequest(new RecommendedResultHandler(this));
        request.execute();
    }

    /**
     * The simple class name, "BorrowPresenter", used as the AppLog tag by this class and by the
     * borrow result handlers.
     */
    static final String tag = BorrowPresenter.class.getSimpleName();

}
