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

/**
 * Builds and executes borrow requests. Each request gets a fresh handler bound to this presenter,
 * and some handlers also keep the page or purchase details they need after the response arrives.
 */
public class BorrowPresenter extends BaseDebtPresenter {
    public BorrowPresenter(Context appContext)
    {
        super(appContext);
    }

    public void loadBorrowDetail(String s)
    {
        AppLog.info(tag, (new StringBuilder()).append("Get Borrow Detail ,  borrowId:").append(s).toString());
        BorrowDetailRequest borrowdetailrequest = new BorrowDetailRequest(new BorrowDetailResultHandler(this));
        borrowdetailrequest.borrowId = s;
        borrowdetailrequest.execute();
    }

    public void loadBorrowList(Integer integer, Integer integer1)
    {
        AppLog.info(tag, (new StringBuilder()).append("Query Borrow List, page:").append(integer).append("; perPage:").append(integer1).toString());
        // The page goes to the handler as well as the request, because the handler uses it to
        // choose between the first-page message and the later-page message.
        BorrowListRequest borrowlistrequest = new BorrowListRequest(new BorrowListResultHandler(this, integer));
        borrowlistrequest.page = integer;
        borrowlistrequest.perPage = integer1;
        borrowlistrequest.execute();
    }

    public void loadPersonalBorrows(Integer integer, Integer integer1, String s, String s1)
    {
        AppLog.info(tag, (new StringBuilder()).append("Query Personal Borrows List, page:").append(integer).append("; perPage:").append(integer1).toString());
        // Follows the same page rule as loadBorrowList; filterType and filterSort are passed
        // through unchanged.
        TransferBorrowsRequest transferborrowsrequest = new TransferBorrowsRequest(new PersonalBorrowListResultHandler(this, integer));
        transferborrowsrequest.page = integer;
        transferborrowsrequest.perPage = integer1;
        transferborrowsrequest.filterType = s;
        transferborrowsrequest.filterSort = s1;
        transferborrowsrequest.execute();
    }

    public void buyBorrow(String s, double d, String s1, String s2)
    {
        // borrowId and investPart are also handed to the handler so that its success and failure
        // log lines can name them.
        BorrowBuyRequest borrowbuyrequest = new BorrowBuyRequest(new BorrowBuyResultHandler(this, s, d));
        borrowbuyrequest.borrowId = s;
        borrowbuyrequest.investPart = d;
        // tradePwd is set only on the request and is never written to the log here.
        borrowbuyrequest.tradePwd = s1;
        borrowbuyrequest.vouchers = s2;
        borrowbuyrequest.execute();
    }

    public void queryMaxInvestPart(String s, Voucher voucher)
    {
        MaxInvestPartRequest maxinvestpartrequest = new MaxInvestPartRequest(new MaxInvestPartResultHandler(this));
        maxinvestpartrequest.borrowId = s;
        maxinvestpartrequest.voucher = voucher;
        maxinvestpartrequest.execute();
    }

    public void loadTransferList(Integer integer, Integer integer1, Integer integer2)
    {
        // integer is the page, used both by the request and by the handler's first-page check.
        // integer2 becomes listType.
        TransferListRequest transferlistrequest = new TransferListRequest(new TransferListResultHandler(this, integer));
        transferlistrequest.page = integer;
        transferlistrequest.perPage = integer1;
        transferlistrequest.listType = integer2;
        transferlistrequest.execute();
    }

    public void applyTransfer(String s, String s1, String s2, String s3)
    {
        // Argument order matters: borrowId, investId, transferAmount, tradePwd, all of them
        // strings.
        TransferApplyRequest transferapplyrequest = new TransferApplyRequest(new TransferApplyResultHandler(this));
        transferapplyrequest.borrowId = s;
        transferapplyrequest.investId = s1;
        transferapplyrequest.transferAmount = s2;
        transferapplyrequest.tradePwd = s3;
        transferapplyrequest.execute();
    }

    public void loadRecommended()
    {
        RecommendedRequest recommendedrequest = new RecommendedRequest(new RecommendedResultHandler(this));
        recommendedrequest.execute();
    }

    /**
     * Shared log tag, also read by the handlers in this package.
     */
    static final String tag = BorrowPresenter.class.getSimpleName();

}
