/*
 * Shows the user's asset totals and routes to the account, transfer, flow, recharge and withdraw
 * screens. Assets load on every resume and on pull-to-refresh, both through refreshAssets, and
 * come back in handleMessage. That method fills the text views or shows an error, and in either
 * case closes the dialog and ends the refresh. Recharge and withdraw first re-fetch the user; the
 * callback saves it to UserSession and posts a code to userInfoHandler, which then calls
 * openRecharge or openWithdraw so they read the fresh session.
 */
package com.torlevio.debt.page.asset.official;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mzule.activityrouter.annotation.Router;
import com.torlevio.debt.R;
import com.torlevio.debt.session.UserSession;
import com.torlevio.debt.api.ApiClient;
import com.torlevio.debt.api.asset.bean.TzjAccountAssetsBean;
import com.torlevio.debt.api.user.UserApi;
import com.torlevio.debt.page.action.ConditionGuard;
import com.torlevio.debt.page.action.IdCardBankPwdCondition;
import com.torlevio.debt.page.action.RechargeCondition;
import com.torlevio.debt.presenter.AssetPresenter;
import com.torlevio.debt.util.EventTracker;
import com.torlevio.debt.util.MoneyFormat;
import com.torlevio.debt.util.Navigator;
import com.torlevio.debt.page.asset.official.capitalflow.CapitalFlowActivity;
import com.torlevio.debt.page.asset.official.current.CurrentAccountActivity;
import com.torlevio.debt.page.asset.official.recharge.RechargeActivity;
import com.torlevio.debt.page.asset.official.recharge.RechargeModeSelectionActivity;
import com.torlevio.debt.page.asset.official.regular.RegularAccountActivity;
import com.torlevio.debt.page.asset.official.regular.autobuy.AutoBuyActivity;
import com.torlevio.debt.page.asset.official.regular.renew.RenewListActivity;
import com.torlevio.debt.page.asset.official.regular.transfer.TransferBorrowsActivity;
import com.torlevio.debt.page.asset.official.withdraw.WithdrawActivity;
import com.torlevio.debt.page.base.ui.AppBaseActivity;
import com.torlevio.debt.page.view.pulltorefresh.PtrCustomFrameLayout;
import com.torlevio.library.base.manager.ServiceLocator;

@Router
public class OfficialAssetActivity extends AppBaseActivity {

    @BindView(R.id.ptr_frame_layout)
    PtrCustomFrameLayout mPullToRefreshLayout;

    @BindView(R.id.ptr_scrollview)
    ScrollView mScrollView;

    @BindView(R.id.tv_total_asset)
    TextView mTotalAssetTV;

    @BindView(R.id.tv_balance_amount)
    TextView mBalanceAmountTV;

    //当前持有
    @BindView(R.id.tv_current_hold_amount)
    TextView mCurrentHoldAmountTV;

    //定期待收
    @BindView(R.id.tv_regular_await_amount)
    TextView mRegularAwaitAmountTV;

    @BindView(R.id.tv_frozen_asset)
    TextView mFrozenAssetTV;

    /**
     * Assigned only in initServices; refreshAssets calls it without a null check, so initServices
     * must have run first.
     */
    private AssetPresenter accountService;

    /**
     * Created in a field initializer, so it is bound to the looper of the thread that constructs
     * the activity; the two user-fetch callbacks post codes 1 to 4 here.
     */
    Handler userInfoHandler = new OfficialAssetHandler(this);

    @Override
    protected void initTopBar() {
        super.initTopBar();
        // Keeps the refresh header visible for at least 1000 ms even when the data returns sooner.
        mPullToRefreshLayout.setLoadingMinTime(1000);
        mPullToRefreshLayout.setPtrHandler(new PullRefreshHandler(this));
        // This dialog stays up until handleMessage receives the result of the load started in
        // onResume.
        showLoadingDialog();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_official_asset;
    }

    @OnClick(R.id.rl_current)
    public void gotoCurrent() {
        Navigator.openIfLoggedIn(
                this,
                new Intent(this, CurrentAccountActivity.class)
        );
    }

    @OnClick(R.id.rl_regular)
    public void gotoRegular() {
        // Uses launch instead of openIfLoggedIn, and unlike the other entries it logs no event.
        Navigator.launch(this, RegularAccountActivity.class);
    }

    @OnClick(R.id.ll_auto_purchase)
    public void gotoAutoPurchase() {
        EventTracker.trackEvent(this, "my_asset_autobuy");
        Navigator.openIfLoggedIn(
                this,
                new Intent(this, AutoBuyActivity.class)
        );
    }

    @OnClick(R.id.ll_renew)
    public void gotoAutoRenew() {
        EventTracker.trackEvent(this, "my_asset_renew");
        Navigator.openIfLoggedIn(
                this,
                new Intent(this, RenewListActivity.class)
        );
    }

    @OnClick(R.id.ll_transfer)
    public void gotoTransfer() {
        EventTracker.trackEvent(this, "my_asset_transfer");
        Navigator.openIfLoggedIn(
                this,
                new Intent(this, TransferBorrowsActivity.class)
        );
    }

    @OnClick(R.id.ll_capital_flow)
    public void gotoCapitalFlow() {
        EventTracker.trackEvent(this, "my_asset_capitalflow");
        Navigator.openIfLoggedIn(
                this,
                new Intent(this, CapitalFlowActivity.class)
        );
    }

    /**
     * Fetches the user first so UserSession is updated before openRecharge checks it.
     * userInfoHandler closes the dialog on either outcome.
     */
    @OnClick(R.id.btn_recharge)
    public void gotoRecharge() {
        EventTracker.trackEvent(this, "my_asset_recharge");
        showLoadingDialog();
        ApiClient.getInstance().create(UserApi.class)
                .fetchUser()
                .enqueue(new RechargeInfoCallback(this));
    }

    /**
     * Same flow as recharge, but userInfoHandler receives codes 3 and 4 and then opens withdraw.
     */
    @OnClick(R.id.btn_withdraw)
    public void gotoWithDraw() {
        EventTracker.trackEvent(this, "my_asset_withdraw");
        showLoadingDialog();
        ApiClient.getInstance().create(UserApi.class)
                .fetchUser()
                .enqueue(new WithdrawInfoCallback(this));
    }

    @Override
    protected void initServices() {
        super.initServices();
        accountService = ServiceLocator.get(AssetPresenter.class);
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Only 5381 and 5382 are acted on here; any other code gets only the base class handling
        // above.
        switch (msg.what) {
            // Both handled codes close the dialog and end the pull-to-refresh, so neither stays
            // stuck after a success or an error.
            case 5381:
                dismissLoadingDialog();
                mPullToRefreshLayout.refreshComplete();
                // A success message with a null obj still ends loading but leaves the previous
                // figures on screen.
                if (msg.obj != null) {
                    showAssets((TzjAccountAssetsBean) msg.obj);
                }
                break;
            case 5382:
                dismissLoadingDialog();
                mPullToRefreshLayout.refreshComplete();
                // obj is cast to String, so the sender of this code must put the error text in
                // obj.
                showErrorToast((String) msg.obj);
                break;
            default:
                break;
        }
    }

    /**
     * Every figure goes through MoneyFormat.formatCurrency. All but the total get the rmb string
     * appended, so the total is shown without the unit.
     */
    private void showAssets(TzjAccountAssetsBean assets) {
        mTotalAssetTV.setText(MoneyFormat.formatCurrency(assets.totalAmount));
        mBalanceAmountTV.setText(MoneyFormat.formatCurrency(assets.totalBalance) + getString(R.string.rmb));
        mCurrentHoldAmountTV.setText(MoneyFormat.formatCurrency(assets.currentAmount) + getString(R.string.rmb));
        mRegularAwaitAmountTV.setText(MoneyFormat.formatCurrency(assets.debtWaitAmount) + getString(R.string.rmb));
        mFrozenAssetTV.setText(MoneyFormat.formatCurrency(assets.frozenAmount) + getString(R.string.rmb));
    }

    final void refreshAssets() {
        // Only starts the fetch; the result reaches the page through handleMessage rather than a
        // return value.
        accountService.fetchTzjAccountInfo();
    }

    @Override
    protected String getMiddleTitle() {
        return getString(R.string.official_product);
    }

    final void openRecharge() {
        // When showIfBlocked returns true the guard has already shown its prompt, and nothing is
        // opened.
        ConditionGuard guard = new ConditionGuard(new RechargeCondition(), this);
        if (guard.showIfBlocked()) {
            return;
        }
        // Reads the session just saved by RechargeInfoCallback. A bound card goes straight to
        // RechargeActivity; otherwise the user chooses a recharge mode first.
        if (UserSession.isRechargeCardBound()) {
            Intent intent = new Intent();
            intent.setClass(OfficialAssetActivity.this, RechargeActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.setClass(OfficialAssetActivity.this, RechargeModeSelectionActivity.class);
            startActivity(intent);
        }
    }

    final void openWithdraw() {
        // Withdraw checks IdCardBankPwdCondition rather than the recharge condition, then still
        // goes through the login-gated open.
        ConditionGuard guard = new ConditionGuard(new IdCardBankPwdCondition(), this);
        if (guard.showIfBlocked()) {
            return;
        }
        Navigator.openIfLoggedIn(
                OfficialAssetActivity.this,
                new Intent(OfficialAssetActivity.this, WithdrawActivity.class)
        );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so the figures reflect changes made on the screens opened from
        // here.
        refreshAssets();
    }
}
