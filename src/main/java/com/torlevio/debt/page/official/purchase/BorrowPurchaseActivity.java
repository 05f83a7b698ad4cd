/*
 * Runs the screen where a user buys a share of a loan. It reads the loan id from the launching
 * intent and, on each resume, asks presenters for the loan detail, the account balance and the
 * vouchers. Their results come back as numbered messages in handleMessage, which fill the views
 * and keep borrowModel and quotaType current. submitPurchase validates the input; for novice-only
 * loans it first refreshes the user through UserInfoCallback and BorrowPurchaseHandler, which call
 * it again with needRefresh set. A successful buy opens PurchaseSuccessActivity with the loan, the
 * result and any voucher bonus. The loan-based click handlers read borrowModel, so they expect the
 * detail message to have arrived first.
 */
package com.torlevio.debt.page.official.purchase;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mzule.activityrouter.annotation.Router;
import com.torlevio.debt.R;
import com.torlevio.debt.session.UserSession;
import com.torlevio.debt.api.ApiClient;
import com.torlevio.debt.api.asset.bean.AssetsBalanceBean;
import com.torlevio.debt.api.transfer.model.BorrowItem;
import com.torlevio.debt.api.transfer.model.MaxInvestPartData;
import com.torlevio.debt.api.transfer.model.TransferFeeDetail;
import com.torlevio.debt.api.user.UserApi;
import com.torlevio.debt.api.voucher.VoucherGatherResult;
import com.torlevio.debt.page.action.ConditionGuard;
import com.torlevio.debt.page.action.RechargeCondition;
import com.torlevio.debt.page.asset.official.recharge.RechargeActivity;
import com.torlevio.debt.page.asset.official.recharge.RechargeModeSelectionActivity;
import com.torlevio.debt.page.base.ui.AppBaseActivity;
import com.torlevio.debt.page.user.info.GetVerifyActivity;
import com.torlevio.debt.page.view.dialog.ExclusiveDescriptionDialog;
import com.torlevio.debt.page.view.dialog.NewUserDialog;
import com.torlevio.debt.page.view.dialog.VoucherListDialog;
import com.torlevio.debt.presenter.AssetPresenter;
import com.torlevio.debt.presenter.BorrowPresenter;
import com.torlevio.debt.presenter.UserPresenter;
import com.torlevio.debt.util.DateUtils;
import com.torlevio.debt.util.EventTracker;
import com.torlevio.debt.util.MoneyFormat;
import com.torlevio.debt.util.Navigator;
import com.torlevio.library.base.manager.ServiceLocator;

import java.math.BigDecimal;

@Router
public class BorrowPurchaseActivity extends AppBaseActivity {

    /**
     * These annotated fields are filled by BorrowPurchaseActivity_ViewBinding; the plain view
     * fields further down are looked up in initTopBar instead.
     */
    @BindView(R.id.tv_period_value)
    TextView mBorrowPeriod;
    @BindView(R.id.tv_period_unit)
    TextView mBorrowPeroidUnit;
    @BindView(R.id.tv_rate)
    TextView mBorrowRate;

    @BindView(R.id.debt_purchase_view) View mDebtPurchaseView;
    @BindView(R.id.tv_amount_value) TextView mLeftInvestPart;

    /**
     * Set from the intent; it switches the title to the personal-transfer wording and is passed on
     * to the success screen.
     */
    private boolean isTransferBorrow;
    private String borrowId;
    /**
     * Holds the last loan detail from message 522 and is null until then; tickCountdown counts its
     * deadline down in place.
     */
    private BorrowItem borrowModel;

    /**
     * Owns voucher selection: its selected voucher goes into max-part queries and purchases, and
     * its bonus amount goes to the success screen.
     */
    private InvestVoucherView voucherManager;
    /**
     * Starts at 0 and is overwritten from the loan's tagType. -1 marks a novice-only loan (novice
     * quota, novice dialog, user refresh before buying) and 1 an exclusive one; any other value
     * shows no quota row.
     */
    private int quotaType = 0;//default common type
    private BorrowPresenter purchaseService;
    private UserPresenter userService;
    private AssetPresenter assetService;

    /**
     * Looked up with findViewById in initTopBar rather than bound by ButterKnife, so these are
     * null until initTopBar runs.
     */
    TextView balanceAmount;
    View rechargeLink;
    View exclusiveQuotaView;
    TextView exclusiveQuota;
    TextView repaymentType;
    ImageView repaymentTypeQuestion;
    LinearLayout repaymentTypeView;
    EditText investPart;
    View maxInvestPart;
    View vouchersView;
    EditText tradePwd;
    View forgetTradePwd;
    Button borrowBuyBtn;

    /**
     * Records the event, then requests user info; the navigation itself happens in
     * onUserInfoLoaded once the info arrives.
     */
    @OnClick(R.id.recharge_link)
    public void getUserInfo() {
        EventTracker.trackEvent(this, "borrow_purchase_recharge");
        requestUserInfo();
    }

    @Override
    protected void onUserInfoLoaded() {
        super.onUserInfoLoaded();
        // Navigates only when the recharge guard reports no block: straight to recharge if a card
        // is bound, otherwise to choosing a recharge mode.
        ConditionGuard guard = new ConditionGuard(new RechargeCondition(), this);
        if (!guard.showIfBlocked()) {
            if (UserSession.isRechargeCardBound()) {
                Navigator.launch(this, RechargeActivity.class);
            } else {
                Navigator.launch(this, RechargeModeSelectionActivity.class);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_borrow_buy;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);

        // borrowId is used by every detail and voucher request on resume; isTransferBorrow
        // defaults to false when the extra is absent.
        borrowId = intent.getStringExtra("borrowId");
        isTransferBorrow = intent.getBooleanExtra("isTransferBorrow", false);
    }

    @Override
    protected void initServices() {
        super.initServices();

        // Presenters come from the shared ServiceLocator, and their results arrive back as
        // messages in handleMessage.
        purchaseService = ServiceLocator.get(BorrowPresenter.class);
        userService = ServiceLocator.get(UserPresenter.class);
        assetService = ServiceLocator.get(AssetPresenter.class);
    }

    /**
     * Picks the title: type 0 gives the new-user wording and any other type the official wording,
     * and a transfer loan overrides both. E.g. type 3 with isTransferBorrow true shows the
     * personal-transfer title.
     */
    private void setBuyTitle(int type) {

        int typeId = type == 0 ? R.string.new_user_tag_buy : R.string.official_borrows_buy;
        if (isTransferBorrow)
            typeId = R.string.personal_transfer_borrows_buy;
        setMiddleTitle(getResources().getString(typeId));
    }

    @Override
    protected void initTopBar() {
        super.initTopBar();

        // InvestVoucherView works on the already inflated content view, so it is built here, after
        // the layout is set.
        voucherManager = new InvestVoucherView(this, getContentView());

        balanceAmount = (TextView) findViewById(R.id.balance_amount);
        rechargeLink = findViewById(R.id.recharge_link);
        repaymentType = (TextView) findViewById(R.id.repayment_type);
        exclusiveQuotaView = findViewById(R.id.exclusive_quota_view);
        exclusiveQuota = (TextView) findViewById(R.id.exclusive_quota);
        investPart = (EditText) findViewById(R.id.invest_part);
        maxInvestPart = findViewById(R.id.max_invest_part);
        vouchersView = findViewById(R.id.vouchers_view);
        tradePwd = (EditText) findViewById(R.id.trade_pwd);
        forgetTradePwd = findViewById(R.id.forget_trade_pwd);
        borrowBuyBtn = (Button) findViewById(R.id.borrow_buy_btn);
        repaymentTypeView = (LinearLayout) findViewById(R.id.repayment_type_view);
        repaymentTypeQuestion = (ImageView) findViewById(R.id.repayment_type_question);

        // The loading dialog stays up until the loan detail message 522 dismisses it.
        showLoadingDialog();
    }

    /**
     * Fills the loan header from loan; a null loan leaves every view unchanged.
     */
    private void bindBorrowInfo(BorrowItem loan) {
        if (loan != null) {
            setBuyTitle(loan.borrowType);
            mLeftInvestPart.setText(MoneyFormat.formatCurrency(loan.balancePart));
            mBorrowRate.setText(MoneyFormat.formatCurrency(loan.rate));
            mBorrowPeriod.setText(String.valueOf(loan.borrowPeriod));
            mBorrowPeroidUnit.setText(loan.borrowPeriodUnit);
            repaymentType.setText(getString(R.string.borrow_repayment_type, loan.subTitle));
            // investCount 2 shows the question icon, and openRepaymentDetail uses the same test to
            // open the repayment explanation.
            if (loan.investCount == 2) {
                repaymentTypeQuestion.setVisibility(View.VISIBLE);
            } else {
                repaymentTypeQuestion.setVisibility(View.GONE);
            }
            mLeftInvestPart.setText(MoneyFormat.toIntegerString(loan.balancePart));
            // A fully sold loan (progress 100) gets a finished label on a dark button; otherwise
            // the button text comes from the countdown in refreshBuyButton.
            if (loan.projectProgress == 100) {
                borrowBuyBtn.setText(R.string.progress_finished);
                borrowBuyBtn.setBackgroundResource(R.drawable.common_dark_selector);
            } else {
                borrowBuyBtn.setBackgroundResource(R.drawable.selector_common_blue_btn);
                // Needs borrowModel to be set, which handleMessage does before it calls
                // bindBorrowInfo.
                refreshBuyButton();
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so the balance and vouchers are fresh again after returning from
        // recharge or other screens.
        purchaseService.loadBorrowDetail(borrowId);
        assetService.fetchUserBalance();
        userService.loadVoucher(borrowId);

    }

    /**
     * Receives messages 3 and 4 posted by UserInfoCallback; BorrowPurchaseHandler acts on them.
     */
    final Handler messageHandler = new BorrowPurchaseHandler(this);

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // borrow detail loaded
            case 522:
                dismissLoadingDialog();
                if (msg.obj != null) {
                    // Stored before bindBorrowInfo because refreshBuyButton and the click handlers
                    // read borrowModel.
                    final BorrowItem loan = borrowModel = (BorrowItem) msg.obj;
                    mDebtPurchaseView.setVisibility(View.VISIBLE);
                    voucherManager.setBorrowItem(loan);
                    bindBorrowInfo(loan);

                    // An empty tagType keeps the previous quotaType.
                    if (!TextUtils.isEmpty(loan.tagType)) {
                        quotaType = Integer.parseInt(loan.tagType);

                    }
                    // Fetches the balance again now that quotaType is known, because showBalance
                    // decides the quota row from it and the fetch from onResume may have been
                    // answered first.
                    assetService.fetchUserBalance();
                }
                break;
            case 523:
                showToast((String) msg.obj);
                break;

            // user balance loaded
            case 5379:

                if (msg.obj != null) {
                    AssetsBalanceBean balance = (AssetsBalanceBean) msg.obj;
                    showBalance(balance);
                }
                break;
            // countdown tick
            case 2049:
                // Each 2049 message counts as one second of countdown.
                tickCountdown();
                break;

            // max invest part loaded
            case 520:
                dismissLoadingDialog();
                if (msg.obj != null) {
                    MaxInvestPartData data = (MaxInvestPartData) msg.obj;
                    // The maximum-part result overwrites whatever the user typed in the amount
                    // field.
                    investPart.setText(data.maxInvestPart);
                }
                break;
            case 521:
                dismissLoadingDialog();
                showToast((String) msg.obj);
                break;
            // purchase succeeded
            case 518:

                dismissLoadingDialog();

                if (msg.obj != null) {
                    TransferFeeDetail purchaseResult = (TransferFeeDetail) msg.obj;
                    Intent intent = new Intent(this, PurchaseSuccessActivity.class);
                    // These keys must match the ones read in PurchaseSuccessActivity.handleIntent.
                    intent.putExtra("borrowModel", borrowModel);
                    intent.putExtra("isTransferBorrow", isTransferBorrow);
                    intent.putExtra("purchaseResult", purchaseResult);
                    BigDecimal bonusAmount = this.voucherManager.getBonusAmount();
                    // The bonus extra is added only when the voucher view has one, and the success
                    // screen shows its row only when the extra is present.
                    if (bonusAmount != null) {
                        intent.putExtra("tzjVoucherInterest", bonusAmount);
                    }
                    startActivity(intent);
                }
                break;
            case 519:
                dismissLoadingDialog();
                showToast((String) msg.obj);
                break;
            // vouchers loaded
            case 6403:
                if (msg.obj != null) {
                    VoucherGatherResult userVoucherResult = (VoucherGatherResult) msg.obj;
                    voucherManager.updateVouchers(userVoucherResult.dataList);
                }
                break;

            case 540:
                VoucherListDialog voucherListDialog = voucherManager.getVoucherDialog();
                if (voucherListDialog != null) {
                    // Dismisses the voucher dialog after a 500 ms delay, posted on the purchase
                    // view.
                    mDebtPurchaseView.postDelayed(new DismissDialogTask(this, voucherListDialog), 500);
                }

                break;

            case 541:
                VoucherListDialog voucherListDialog2 = voucherManager.getVoucherDialog();
                if (voucherListDialog2 != null) {
                    // Selection is cleared only on a dialog that is still showing.
                    if (voucherListDialog2.isShowing()) {
                        voucherListDialog2.clearSelection();
                    }
                }

                break;

            default:
                break;

        }
    }

    @OnClick(R.id.exclusive_quota_view)
    public void openExclusiveDetail() {
        // Nothing opens without an activityUrl; quotaType -1 gets the novice dialog, and any other
        // type gets the general exclusive description.
        String activityUrl = borrowModel.activityUrl;

        if (!TextUtils.isEmpty(activityUrl)) {
            Dialog dialog;
            // 如果是新手专享，需要弹出新手专属弹窗
            if (quotaType == -1) {
                dialog = new NewUserDialog(this, activityUrl);
            } else {
                dialog = new ExclusiveDescriptionDialog(this, activityUrl);
            }
            dialog.show();
        }
    }

    @OnClick(R.id.vouchers_view)
    public void openVouchersList() {
        voucherManager.openVoucherPicker();
    }

    @OnClick(R.id.repayment_type_view)
    public void openRepaymentDetail() {
        // Uses the same investCount 2 test as the question icon in bindBorrowInfo; for other loans
        // a tap does nothing.
        if (2 == borrowModel.investCount) {
            Navigator.openWebPage(this, getString(R.string.equal_month_repayment_profit), "https://m.invest-platform.example/introduction/average_capital_plus_interest");
        }
    }

    @OnClick(R.id.borrow_buy_btn)
    public void purchaseBorrow() {
        // A tap always starts without a user refresh; novice loans refresh and then come back
        // through BorrowPurchaseHandler.
        submitPurchase(false);
    }

    /**
     * Subtracts one second while more than one second remains. E.g. a deadline of 2500 ms becomes
     * 1500 and still shows a duration; the next tick leaves 500, and the button switches to
     * confirm. At 1000 or below nothing changes.
     */
    private void tickCountdown() {
        if (borrowModel != null && borrowModel.deadline > 1000) {
            borrowModel.deadline -= 1000L;
            refreshBuyButton();
        }
    }

    /**
     * Shows the remaining time while deadline exceeds 1000 ms and the confirm text otherwise; it
     * expects borrowModel to be set.
     */
    private void refreshBuyButton() {
        if (borrowModel.deadline > 1000) {
            borrowBuyBtn.setText(DateUtils.formatDuration(borrowModel.deadline));
        } else {
            borrowBuyBtn.setText(R.string.confirm_buy);
        }
    }

    @OnClick(R.id.max_invest_part)
    public void getMaxInvestPart() {
        EventTracker.trackEvent(this, "debt_max_invest_part");
        showLoadingDialogWithResId(R.string.get_max_investpart_loading);
        // Sends the selected voucher, which may be null, with the loan id; the answer comes back
        // as 520 or 521.
        purchaseService.queryMaxInvestPart(borrowModel.borrowId, voucherManager.getSelectedVoucher());
    }

    @OnClick(R.id.forget_trade_pwd)
    public void findTradePwd() {
        Navigator.launch(this, GetVerifyActivity.class);
    }

    /**
     * Checks in this order: sold-out loan, empty amount, unparsable amount, zero, empty trade
     * password; each failure shows a toast and stops. E.g. "abc" fails parsing, "0.00" parses to 0
     * and is rejected, and "100" continues.
     */
    public void submitPurchase(boolean needRefresh) {
        if (borrowModel.projectProgress == 100) {
            showToast(R.string.borrow_cannot_buy);
            return;
        }

        String amount = investPart.getText().toString();

        if (TextUtils.isEmpty(amount)) {
            showToast(R.string.invest_part_not_empty);
        } else {

            double amountDouble;

            try {
                amountDouble = Double.parseDouble(amount);
            } catch (Exception e) {
                showToast(R.string.invest_part_not_valid);
                return;
            }

            if (amountDouble == 0) {
                showToast(R.string.borrow_buy_not_valid);
                return;
            }

            String tradePwdStr = tradePwd.getText().toString();

            if (TextUtils.isEmpty(tradePwdStr)) {
                showToast(R.string.trade_pwd_not_empty);
            } else {
                // The voucher code stays null when no voucher is selected.
                String voucherId = null;
                if (voucherManager.getSelectedVoucher() != null) {
                    voucherId = voucherManager.getSelectedVoucher().code;
                }
                // For a novice-only loan the first call only refreshes the user; the resubmission
                // from BorrowPurchaseHandler passes true and reaches buyBorrow. Other loans buy at
                // once, and the outcome returns as 518 or 519.
                if (quotaType == -1 && !needRefresh) {
                     fetchUserInfo();
                } else {
                    EventTracker.trackEvent(this, "debt_purchase");
                    showLoadingDialogWithResId(R.string.borrow_buy_loading);
                    purchaseService.buyBorrow(borrowModel.borrowId, amountDouble, tradePwdStr, voucherId);
                }
            }
        }
    }

    /**
     * Calls the user endpoint directly; UserInfoCallback saves the user and posts 3 or 4 to
     * messageHandler, which clears this loading dialog.
     */
    private void fetchUserInfo() {
        showLoadingDialogWithResId(R.string.dlg_loading);
        UserApi userApi = ApiClient.getInstance().create(UserApi.class);
        userApi.fetchUser().enqueue(new UserInfoCallback(this));
    }

    private void showBalance(AssetsBalanceBean balance) {
        // Shows the total balance as the currency symbol, a space and the formatted amount.
        balanceAmount.setText(getResources().getString(R.string.rmb_symbol) + getResources().getString(R.string.space) + MoneyFormat.formatCurrency(balance.totalBalance));
        // quotaType 1 shows the exclusive quota and -1 the novice quota in the same row; other
        // values leave that row's visibility untouched.
        if (quotaType == 1 || quotaType == -1) {
            exclusiveQuotaView.setVisibility(View.VISIBLE);
            if (quotaType == 1) {
                exclusiveQuota.setText(getResources().getString(R.string.exclusive_quota, MoneyFormat.formatCurrency(balance.exclusiveQuota)));
            } else {
                exclusiveQuota.setText(getResources().getString(R.string.novice_quota, MoneyFormat.formatCurrency(balance.noviceQuota)));
            }

        }
    }
}
