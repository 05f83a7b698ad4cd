/*
 * Runs the purchase screen for one borrow listing, which arrives as a serialized Borrow in the
 * launching Intent along with an integer borrowType. obtainExtraData reads those extras and
 * derives periodDays. initLogics fetches the account, borrow and user services. initUI binds the
 * views and fills them from the Intent copy. onResume asks the services to refresh the account,
 * the borrow and the vouchers, and the replies come back as Message objects that
 * handleStateMessage turns into view updates. The two fields borrowType and quotaType decide the
 * title, the product URL, which quota row shows, whether vouchers are queried and the
 * exclusive-quota flag sent with a purchase.
 */
package com.torlevio.debt.ui.borrow;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.torlevio.debt.R;
import com.torlevio.debt.config.AppConfig;
import com.torlevio.debt.logic.AccountService;
import com.torlevio.debt.logic.BorrowManager;
import com.torlevio.debt.logic.UserManager;
import com.torlevio.debt.util.ActivityUtil;
import com.torlevio.debt.util.DateFormatter;
import com.torlevio.debt.util.MoneyFormatter;
import com.torlevio.debt.util.Navigator;
import com.torlevio.debt.ui.check.BankBindChecker;
import com.torlevio.debt.ui.check.PwdCheckListener;
import com.torlevio.debt.ui.check.RechargeCheckListener;
import com.torlevio.debt.ui.asset.RechargeActivity;
import com.torlevio.debt.ui.base.DebtBaseActivity;
import com.torlevio.debt.ui.base.VoucherFragment;
import com.torlevio.debt.ui.view.dialog.ExclusiveQuotaDialog;
import com.torlevio.debt.ui.view.dialog.NoviceQuotaDialog;
import com.torlevio.debt.ui.view.dialog.VoucherDialog;
import com.torlevio.platform.api.account.model.AccountInfo;
import com.torlevio.platform.api.borrow.model.BalanceResult;
import com.torlevio.platform.api.borrow.model.Borrow;
import com.torlevio.platform.api.borrow.model.PurchaseResult;
import com.torlevio.platform.api.request.RequestTask;
import com.torlevio.platform.api.voucher.Voucher;
import com.torlevio.platform.api.voucher.VoucherList;
import com.torlevio.platform.base.config.PlatformConfig;
import com.torlevio.platform.base.manager.ServiceManager;
import com.torlevio.platform.log.Logger;

import java.math.BigDecimal;
import java.util.List;

/**
 * <strong>项目说明</strong><br/>
 * 债权购买页面
 */
public class BorrowPurchaseActivity extends DebtBaseActivity {
    /**
     * Tag passed to Logger.debug in onResume.
     */
    static final String TAG = BorrowPurchaseActivity.class.getSimpleName();
    /**
     * 产品详情显示区域
     */
    View productDetailView;
    /**
     * 产品调查按钮区
     */
    View investSecurityView;
    /**
     * 余额标签
     */
    TextView balanceAmountHint;
    /**
     * 余额
     */
    TextView balanceAmount;
    /**
     * 充值区域
     */
    View rechargeLink;
    /**
     * 剩余可投
     */
    TextView borrowScale;
    /**
     * 预期收益率
     */
    TextView borrowRate;
    /**
     * 期限
     */
    TextView borrowPeriod;
    /**
     * 期限单位
     */
    TextView borrowPeriodUnit;
    /**
     * 剩余可投
     */
    TextView borrowScaleHint;
    /**
     * 还款方式文字
     */
    TextView repaymentType;
    /**
     * 可投额度
     */
    View nonExclusiveQuotaView;
    /**
     * 细分类型额度
     */
    View exclusiveQuotaView;
    /**
     * 专属额度
     */
    TextView exclusiveQuota;
    /**
     * 投资金额标签
     */
    TextView investPartHint;
    /**
     * 投资金额
     */
    EditText investPart;
    /**
     * 最大金额标签
     */
    View maxInvestPart;
    /**
     * 抵用券View
     */
    View vouchersView;
    /**
     * 抵用券标签
     */
    TextView vouchersInfo;
    /**
     * 交易密码
     */
    EditText tradePwd;
    /**
     * 忘记交易密码
     */
    View forgetTradePwd;
    /**
     * 购买按钮
     */
    Button borrowBuyBtn;
    /**
     * 借款模型
     */
    private Borrow borrowModel;
    /**
     * 债券类型
     */
    private int borrowType;
    /**
     * 产品详情地址
     */
    private String productUrl;
    /**
     * 抵用券列表
     */
    private List vouchers;
    /**
     * 选中的抵用券
     */
    Voucher selectedVoucher;
    /**
     * 抵用券选择对话框
     */
    VoucherDialog voucherDialog;
    /**
     * 抵用券浮动层
     */
    private VoucherFragment voucherFragment;
    // 业务
    private AccountService accountManager;
    /**
     * The three services are looked up in initLogics and stay null until it runs, so onResume and
     * every click path depend on initLogics having run first.
     */
    private BorrowManager borrowService;
    private UserManager userService;
    /**
     * 绑定银行卡工具类
     */
    BankBindChecker authChecker;
    //===================== 页面逻辑相关 ================================
    /**
     * 期限天数
     */
    private int periodDays;
    /**
     * 借款子类型
     */
    private int quotaType = 0;

    //===================== 页面逻辑相关 ================================
    @Override
    protected int getContentView() {
        return R.layout.activity_borrow_buy;
    }

    @Override
    protected String getMiddleText() {
        // Picks the title by borrowType: 0 gives new_user_tag_buy, 2 gives
        // full_market_borrows_buy, 3 gives personal_transfer_borrows_buy, and any other value,
        // including the Intent default 1, gives official_borrows_buy.
        int res = R.string.official_borrows_buy;
        if (borrowType == 0) {
            res = R.string.new_user_tag_buy;
        } else if (borrowType == 2) {
            res = R.string.full_market_borrows_buy;
        } else if (borrowType == 3) {
            res = R.string.personal_transfer_borrows_buy;
        }
        return getResources().getString(res);
    }


    @Override
    protected void handleStateMessage(Message msg) {
        // The base class handles the message first, and then the switch below reacts to the
        // message codes this screen knows, each noted by the comment above its case. The failure
        // cases treat msg.obj as a String and show it as a toast.
        super.handleStateMessage(msg);
        int action = msg.what;
        switch (action) {
            // 查询余额成功
            case 1342177287:
                if (msg.obj != null) {
                    // The null check guards the cast, so a message carrying no object leaves the
                    // balance and quota rows as they were.
                    AccountInfo info = (AccountInfo) msg.obj;
                    showAccountQuota(info);
                }
                break;
            case 1342177288:
                showToast((String) msg.obj);
                break;
            // 查询债权成功
            case 268435466:
                if (msg.obj != null) {
                    Borrow borrow = (Borrow) msg.obj;
                    // Passing true means the button is only darkened when the fresh copy is full.
                    // It is not reset to the normal style or countdown text.
                    bindBorrow(borrow, true);
                }
                break;

            case 268435467:
                showToast((String) msg.obj);
                break;

            // 查询用户成功
            case 1073741829:
                // This case is reached after loadUserInfo showed the loading dialog, so the dialog
                // is closed before the bank-binding check may open another screen.
                dismissLoadingDialog();
                checkBalanceOrRecharge();

                break;

            case 1073741830:
                dismissLoadingDialog();
                showToast(R.string.query_userinfo_failed);
                break;

            // 查询抵用券成功
            case 1073741838:
                if (msg.obj != null) {
                    VoucherList voucherList = (VoucherList) msg.obj;
                    // A new list object (compared by reference) clears the chosen voucher and the
                    // cached dialog, so the next showVoucherPicker builds a dialog from the new
                    // list. On the first load vouchers is still null, so nothing is cleared.
                    if (vouchers != null && voucherList.vouchers != null && voucherList.vouchers != vouchers) {
                        selectedVoucher = null;
                        voucherDialog = null;
                    }
                    vouchers = voucherList.vouchers;
                    // A null or empty list hides the voucher row. A non-empty list shows the row
                    // and also tries to add the voucher overlay fragment.
                    if (vouchers != null && vouchers.size() > 0) {
                        vouchersView.setVisibility(View.VISIBLE);
                        vouchersInfo.setText(R.string.use_cash_voucher_hint);
                        showVoucherFragment();
                    } else {
                        vouchersView.setVisibility(View.GONE);
                    }
                }
                break;

            case 1073741839:
                showToast((String) msg.obj);
                break;
            // 查询最大可投成功
            case 268435464:
                dismissLoadingDialog();
                if (msg.obj != null) {
                    BalanceResult balanceResult = (BalanceResult) msg.obj;
                    // The returned balance string is put straight into the amount field, replacing
                    // whatever the user typed.
                    investPart.setText(balanceResult.balance);
                }
                break;

            case 268435465:
                dismissLoadingDialog();
                showToast((String) msg.obj);
                break;

            // 购买成功
            case 268435462:
                dismissLoadingDialog();
                if (msg.obj != null) {
                    PurchaseResult buyResult = (PurchaseResult) msg.obj;
                    // The extra keys borrowModel, borrowType and purchaseResult must match the
                    // keys PurchaseSuccessActivity reads. Note that the Borrow sent is this
                    // screen's Intent copy, not the reloaded one.
                    Intent intent = new Intent(this, PurchaseSuccessActivity.class);
                    intent.putExtra("borrowModel", borrowModel);
                    intent.putExtra("borrowType", borrowType);
                    intent.putExtra("purchaseResult", buyResult);
                    startActivity(intent);
                }
                break;

            case 268435463:
                dismissLoadingDialog();
                showToast((String) msg.obj);
                break;

            // 移除抵用券浮层
            case 4:
                // Removing the fragment also nulls it, so a later voucher reply creates a new
                // instance.
                removeVoucherFragment();
                break;

            // 倒计时
            case 1879048193:
                // Each tick takes one second off the countdown on borrowModel.
                tickCountdown();
                break;

            default:
                break;
        }
    }

    @Override
    protected void initUI() {
        super.initUI();
        // This checker uses PwdCheckListener. It is separate from the RechargeCheckListener
        // checker built in checkBalanceOrRecharge.
        authChecker = new BankBindChecker(new PwdCheckListener(), this);
        productDetailView = findViewById(R.id.product_detail);
        investSecurityView = findViewById(R.id.invest_security);
        balanceAmountHint = (TextView) findViewById(R.id.balance_amount_hint);
        balanceAmount = (TextView) findViewById(R.id.balance_amount);
        rechargeLink = findViewById(R.id.recharge_link);
        borrowScale = (TextView) findViewById(R.id.borrow_scale);
        borrowRate = (TextView) findViewById(R.id.borrow_rate);
        borrowPeriod = (TextView) findViewById(R.id.borrow_peroid);
        borrowPeriodUnit = (TextView) findViewById(R.id.borrow_peroid_unit);
        borrowScaleHint = (TextView) findViewById(R.id.borrow_scale_hint);
        repaymentType = (TextView) findViewById(R.id.repayment_type);
        nonExclusiveQuotaView = findViewById(R.id.non_exclusive_quota_view);
        exclusiveQuotaView = findViewById(R.id.exclusive_quota_view);
        exclusiveQuota = (TextView) findViewById(R.id.exclusive_quota);
        investPartHint = (TextView) findViewById(R.id.invest_part_hint);
        investPart = (EditText) findViewById(R.id.invest_part);
        maxInvestPart = findViewById(R.id.max_invest_part);
        vouchersView = findViewById(R.id.vouchers_view);
        vouchersInfo = (TextView) findViewById(R.id.vouchers_info);
        tradePwd = (EditText) findViewById(R.id.trade_pwd);
        forgetTradePwd = findViewById(R.id.forget_trade_pwd);
        borrowBuyBtn = (Button) findViewById(R.id.borrow_buy_btn);

        exclusiveQuotaView.setOnClickListener(this);
        productDetailView.setOnClickListener(this);
        investSecurityView.setOnClickListener(this);
        rechargeLink.setOnClickListener(this);
        maxInvestPart.setOnClickListener(this);
        vouchersView.setOnClickListener(this);
        forgetTradePwd.setOnClickListener(this);
        borrowBuyBtn.setOnClickListener(this);
        // Both calls read borrowModel: subType, repaymentMethod, progress and remainingTime. So
        // obtainExtraData must already have filled it, or these calls would dereference null.
        updateDetailView();
        // The first bind uses the Intent copy with isReload false, which sets the full button
        // style or the normal style with countdown text.
        bindBorrow(borrowModel, false);
    }

    @Override
    protected void initLogics() {
        super.initLogics();
        accountManager = (AccountService) ServiceManager.getService(AccountService.class);
        borrowService = (BorrowManager) ServiceManager.getService(BorrowManager.class);
        userService = (UserManager) ServiceManager.getService(UserManager.class);
    }

    @Override
    protected void obtainExtraData() {
        super.obtainExtraData();
        // The extra is cast without a check and dereferenced on the next lines, so the launching
        // Intent must carry a Borrow under the key borrow.
        borrowModel = (Borrow) getIntent().getSerializableExtra("borrow");
        borrowType = getIntent().getIntExtra("borrowType", 1);
        // A periodUnit longer than one character is treated as months of 30 days. For example,
        // period 3 becomes periodDays 90. A null, empty or one-character unit keeps period as the
        // day count. periodDays is only sent with the voucher query in onResume.
        if (!TextUtils.isEmpty(borrowModel.periodUnit) && borrowModel.periodUnit.length() > 1) {
            periodDays = borrowModel.period * 30;
        } else {
            periodDays = borrowModel.period;
        }
    }

    // ====================== 基础方法 --------------------------

    /**
     * 查询用户信息
     */
    public void loadUserInfo() {
        showLoadingDialog(R.string.dlg_loading);
        // Only the loading dialog is shown here. The user-info reply closes it and then runs
        // checkBalanceOrRecharge, or shows query_userinfo_failed.
        userService.queryUserInfo(false);
    }

    /**
     * 加载最大可购买数量
     */
    public void loadMaxInvestPart() {
        showLoadingDialog(R.string.get_max_investpart_loading);
        // The reply fills investPart with the returned balance, or shows the error text. Both
        // outcomes close this loading dialog.
        borrowService.queryMaxInvestPart(borrowModel.id, borrowType);
    }

    /**
     * 请求重置交易密码
     */
    public void requestTradePwdReset() {
        // The task is started before the loading dialog is shown. Closing that dialog is left to
        // TradePwdResetListener.
        RequestTask requestTask = new RequestTask(new TradePwdResetListener(this));
        requestTask.start();
        showLoadingDialog(R.string.dlg_loading);
    }

    /**
     * 购买债权
     */
    public void submitPurchase() {
        // 满标不可购买
        if (borrowModel.progress.intValue() == 100) {
            // Checks run in a fixed order, and each failure shows one toast and returns before any
            // loading dialog appears. The order is: progress 100, empty amount, unparseable
            // amount, zero amount, then empty trade password.
            showToast(R.string.borrow_cannot_buy);
            return;
        }
        // 金额验证
        String part = investPart.getText().toString();
        if (TextUtils.isEmpty(part)) {
            showToast(R.string.invest_part_not_empty);
            return;
        }
        double partVal;
        try {
            // Double.parseDouble also accepts forms such as "1e3" (giving 1000.0). Text such as
            // "abc" throws, which shows invest_part_not_valid.
            partVal = Double.parseDouble(part);
        } catch (Exception e) {
            showToast(R.string.invest_part_not_valid);
            return;
        }
        if (partVal == 0) {
            showToast(R.string.borrow_buy_not_valid);
            return;
        }
        String tradePwdVal = this.tradePwd.getText().toString();
        if (TextUtils.isEmpty(tradePwdVal)) {
            showToast(R.string.trade_pwd_not_empty);
            return;
        }
        showLoadingDialog(R.string.borrow_buy_loading);
        // 抵用券
        String voucherId = null;
        // voucherId stays null when no voucher was picked or when a new voucher list cleared the
        // selection.
        if (selectedVoucher != null) {
            voucherId = selectedVoucher.id;
        }
        // The flag is true only for quotaType 1.
        boolean isExclusiveQuota = (quotaType == 1);
        // The amount is sent as the parsed double. The reply either opens PurchaseSuccessActivity
        // or shows the error text.
        borrowService.purchase(borrowModel.id, partVal, tradePwdVal, isExclusiveQuota, borrowType, voucherId);
    }

    /**
     * 显示专属额度
     */
    private void showAccountQuota(AccountInfo info) {
        // The balance label is always updated. The quota rows change only for quotaType 1
        // (exclusive quota) or -1 (novice quota). Any other value leaves the rows as the layout
        // set them.
        balanceAmount.setText(getResources().getString(R.string.rmb_symbol) + MoneyFormatter.format(info.balance));
        // 显示专属额度
        if (quotaType == 1 || quotaType == -1) {
            nonExclusiveQuotaView.setVisibility(View.GONE);
            exclusiveQuotaView.setVisibility(View.VISIBLE);
            if (quotaType == 1) {
                exclusiveQuota.setText(getResources().getString(R.string.exclusive_quota, MoneyFormatter.format(info.exclusiveQuota)));
            } else {
                exclusiveQuota.setText(getResources().getString(R.string.novice_quota, MoneyFormatter.format(info.noviceQuota)));
            }
        }
    }

    /**
     * 满标时设置按钮状态
     */
    private void showFinishedButton(Borrow borrow) {
        // Used only on reloads. A listing below 100 leaves the button text and background
        // untouched.
        if (borrow.progress.intValue() == 100) {
            borrowBuyBtn.setText(R.string.progress_finished);
            borrowBuyBtn.setBackgroundResource(R.drawable.common_dark_selector);
        }
    }

    /**
     * 绑定债权数据
     */
    private void bindBorrow(Borrow borrow, boolean isReload) {
        if (borrow != null) {
            // 剩余可投
            borrowScale.setText(MoneyFormatter.format(borrow.remainAmount));
            // The bonus rate is added only when extraRate is positive. For example, rate 8.5 and
            // extraRate 1.2 show about 9.7. A null or zero bonus shows the base rate alone.
            if (borrow.extraRate != null && borrow.extraRate.floatValue() > 0) {
                borrowRate.setText(MoneyFormatter.format(new BigDecimal(borrow.rate.floatValue() + borrow.extraRate.floatValue())));
            } else {
                borrowRate.setText(MoneyFormatter.format(borrow.rate));
            }
            borrowPeriod.setText(String.valueOf(borrow.period));
            borrowPeriodUnit.setText(borrow.periodUnit);

            // This overwrites the remaining amount set a few lines above. Type 2 keeps the full
            // format, and every other type uses formatCompact.
            if (borrowType == 2) {
                borrowScale.setText(MoneyFormatter.format(borrow.remainAmount));
            } else {
                borrowScale.setText(MoneyFormatter.formatCompact(borrow.remainAmount));
            }

            // 显示购买状态
            if (!isReload) {
                // progress is unboxed for the comparison, so a null progress on the Intent copy
                // would throw here.
                if (borrow.progress == 100) {
                    borrowBuyBtn.setText(R.string.progress_finished);
                    borrowBuyBtn.setBackgroundResource(R.drawable.common_dark_selector);
                } else {
                    borrowBuyBtn.setBackgroundResource(R.drawable.common_btn_selector);
                    updateBuyButtonText();
                }
            } else {
                showFinishedButton(borrow);
            }
        }
    }

    /**
     * 检查后决定是否跳转充值页面
     */
    private void checkBalanceOrRecharge() {
        // Built fresh on each call with a recharge listener. When showBindingIfNeeded returns true
        // it has taken over the flow, and no recharge screen is opened.
        BankBindChecker bindChecker = new BankBindChecker(new RechargeCheckListener(), BorrowPurchaseActivity.this);
        boolean showBinding = bindChecker.showBindingIfNeeded();
        if (!showBinding) {
            // 跳转充值页面
            Navigator.open(this, RechargeActivity.class);
        }
    }

    // ======================= 页面逻辑----------------------------------

    /**
     * 更新页面区域的文字标签
     */
    private void updateDetailView() {
        // Full-market listings (type 2) show the repayment method and keep the max-amount and
        // recharge links at their layout visibility. All other types show those links and resolve
        // the product URL, which may also set quotaType.
        if (borrowType == 2) {
            showRepaymentType();
        } else {
            showInvestFields();
        }
    }

    /**
     * 全市场债权显示还款方式
     */
    private void showRepaymentType() {
        // For type 2 the product URL is set here, so the type 2 branch in resolveProductUrl is
        // only reached if that method is called some other way.
        productUrl = AppConfig.fullMarketUrl;
        repaymentType.setVisibility(View.VISIBLE);
        repaymentType.setText(getString(R.string.borrow_repayment_type, borrowModel.repaymentMethod));
    }

    /**
     * 非全市场债权显示充值与最大可投
     */
    private void showInvestFields() {
        resolveProductUrl();
        maxInvestPart.setVisibility(View.VISIBLE);
        rechargeLink.setVisibility(View.VISIBLE);
    }

    /**
     * 根据债券类型判断产品URL
     */
    private void resolveProductUrl() {
        // quotaType is only assigned in the last branch. Types 2 and 3 keep the initial 0, so they
        // never show a quota row or send the exclusive flag.
        if (borrowType == 3) {
            productUrl = AppConfig.personalTransferUrl;
        } else if (borrowType == 2) {
            productUrl = AppConfig.fullMarketUrl;
        } else {
            // 普通标、新手标
            quotaType = Integer.parseInt(borrowModel.subType);
            if (quotaType == 3) {
                quotaType = 0;
            }
            productUrl = PlatformConfig.getString("wap_target_url") + "/dingqi/detail/" + quotaType + "/";
        }
    }


    /**
     * 显示抵用券浮层
     */
    private void showVoucherFragment() {
        // 判断抵用券层显示方式
        boolean showFloating = PlatformConfig.getBoolean("voucher_using_floating_show");

        // The overlay is only used when the config flag is false. With the flag true, vouchers are
        // picked only through the dialog.
        if (!showFloating) {
            ActivityUtil.hideSoftInput(this, investPart);
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            // The fragment is created and added once. When it already exists, an empty transaction
            // is committed. commitAllowingStateLoss lets the commit go through even after the
            // activity state has been saved.
            if (voucherFragment == null) {
                if (borrowType == 0) {
                    voucherFragment = new NewUserVoucherFragment();
                } else {
                    voucherFragment = new DefaultVoucherFragment();
                }
                fragmentTransaction.add(R.id.borrow_purchase_view, voucherFragment);
            }
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * 移除浮动对话框
     */
    private void removeVoucherFragment() {
        // The isAdded check skips removal when the fragment was never attached. In that case
        // voucherFragment is also left set.
        if (voucherFragment != null && voucherFragment.isAdded()) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.remove(voucherFragment).commitAllowingStateLoss();
            voucherFragment = null;
        }
    }

    /**
     * 打开产品详情
     */
    private void openProductDetail() {
        // productUrl is set by updateDetailView during initUI, and the borrow id is appended
        // directly to it.
        ActivityUtil.openWebPage(this, getString(R.string.product_detail), productUrl + borrowModel.id);
    }

    /**
     * 打开产品安全调查
     */
    private void openInvestSecurity() {
        ActivityUtil.openWebPage(this, getString(R.string.borrow_security_hint), AppConfig.investSecurityUrl);
    }

    /**
     * 弹出专属额度提示
     */
    private void showQuotaDialog() {
        // Nothing opens when productTip is null or empty. quotaType -1 picks the novice dialog,
        // and every other value picks the exclusive one.
        if (!TextUtils.isEmpty(borrowModel.productTip)) {
            Dialog quotaDialog;

            String message = borrowModel.productTip;
            if (quotaType == -1) {
                quotaDialog = new NoviceQuotaDialog(this, message);
            } else {
                quotaDialog = new ExclusiveQuotaDialog(this, message);
            }

            quotaDialog.show();
        }
    }

    /**
     * 显示抵用券对话框
     */
    private void showVoucherPicker() {
        // The dialog is built once from the current vouchers list and reused. It is rebuilt only
        // after a new voucher list nulls it.
        if (voucherDialog == null) {
            voucherDialog = new VoucherDialog(this, vouchers, new VoucherSelectListener(this));
        }
        voucherDialog.show();
        // The window is adjusted after show(): it is pinned to the bottom and given the full
        // display width.
        voucherDialog.getWindow().setGravity(Gravity.BOTTOM);
        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = voucherDialog.getWindow().getAttributes();
        p.width = d.getWidth();
        voucherDialog.getWindow().setAttributes(p);
    }

    /**
     * 计时逻辑
     */
    private void tickCountdown() {
        // The countdown stops changing once remainingTime is 1000 or less. For example, 2500
        // becomes 1500 and shows a countdown, the next tick gives 500 and switches to confirm_buy,
        // and later ticks do nothing.
        if (borrowModel != null && borrowModel.remainingTime > 1000) {
            borrowModel.remainingTime -= 1000;
            updateBuyButtonText();
        }
    }

    private void updateBuyButtonText() {
        // 更新结束时间
        if (borrowModel.remainingTime > 1000) {
            // Any remaining time above one second is shown as a countdown. Otherwise the button
            // invites the purchase, even if the purchase is not yet allowed.
            borrowBuyBtn.setText(DateFormatter.formatCountdown(borrowModel.remainingTime));
        } else {
            borrowBuyBtn.setText(R.string.confirm_buy);
        }
    }

    /**
     * 刷新账户，标的的数据
     */
    @Override
    protected void onResume() {
        // All three queries run on every resume, so coming back from the recharge or success
        // screens reloads the balance, the listing and the vouchers.
        super.onResume();
        Logger.debug(TAG, "onResume method was invoked");
        // 刷新账户
        accountManager.refreshAccount();
        // 查询标
        borrowService.queryBorrow(borrowType, borrowModel.id);
        // 查询抵用券
        if (quotaType != 1) {
            // Vouchers are not queried for exclusive-quota listings (quotaType 1), so the voucher
            // row keeps its layout visibility. The literal 2 is passed through as given.
            userService.queryVouchers(borrowType, borrowModel.id, 2, periodDays);
        }
    }

    @Override
    public void onClick(View v) {
        // The base class sees every click first. The switch then routes the view ids registered in
        // initUI, and other ids fall through to default.
        super.onClick(v);
        switch (v.getId()) {
            // 点击细分额度弹出提醒框
            case R.id.exclusive_quota_view:
                showQuotaDialog();
                break;
            // 点击充值
            case R.id.recharge_link:
                // The recharge link queries user info first. Recharging or bank binding only
                // happens once that reply arrives.
                loadUserInfo();
                break;

            // 投资额度
            case R.id.max_invest_part:
                loadMaxInvestPart();
                break;

            // 抵用券
            case R.id.vouchers_view:
                showVoucherPicker();
                break;
            // 忘记交易密码
            case R.id.forget_trade_pwd:
                requestTradePwdReset();
                break;


            // 购买
            case R.id.borrow_buy_btn:
                submitPurchase();
                break;
            // 产品详情
            case R.id.product_detail:
                openProductDetail();
                break;
            // 产品保护与调查
            case R.id.invest_security:
                openInvestSecurity();
                break;
            default:
                break;
        }
    }

    /**
     * Created with a reference to this activity when the instance is initialized.
     */
    Handler handler = new PurchaseHandler(this);


}
