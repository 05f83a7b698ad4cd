/*
 * Connects BorrowPurchaseActivity to its layout. The constructor looks up five header views into
 * the activity's fields and wires seven clickable views to listeners that call the matching
 * activity methods. It keeps each clickable view so that unbind can detach it. unbind reverses all
 * of this once, clearing the fields, the listeners and the target.
 */
package com.torlevio.debt.page.official.purchase;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlevio.debt.R;

public class BorrowPurchaseActivity_ViewBinding<T extends BorrowPurchaseActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the binding has already been
   * released.
   */
  protected T target;

  private View viewRechargeLink;

  private View viewExclusiveQuota;

  private View viewVouchers;

  private View viewRepaymentType;

  private View viewBorrowBuyBtn;

  private View viewMaxInvestPart;

  private View viewForgetTradePwd;

  @UiThread
  public BorrowPurchaseActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw with a message naming the field or method when the id is
    // missing from the layout, so a layout change must keep these ids.
    target.mDebtPurchaseView = Utils.findRequiredView(source, R.id.debt_purchase_view, "field 'mDebtPurchaseView'");
    target.mBorrowRate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'mBorrowRate'", TextView.class);
    target.mBorrowPeriod = Utils.findRequiredViewAsType(source, R.id.tv_period_value, "field 'mBorrowPeriod'", TextView.class);
    target.mBorrowPeroidUnit = Utils.findRequiredViewAsType(source, R.id.tv_period_unit, "field 'mBorrowPeroidUnit'", TextView.class);
    target.mLeftInvestPart = Utils.findRequiredViewAsType(source, R.id.tv_amount_value, "field 'mLeftInvestPart'", TextView.class);
    // Each clickable view is kept in its own field because unbind needs it to remove the listener;
    // every listener receives both this binding and the activity.
    view = Utils.findRequiredView(source, R.id.recharge_link, "method 'getUserInfo'");
    viewRechargeLink = view;
    view.setOnClickListener(new RechargeClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.exclusive_quota_view, "method 'openExclusiveDetail'");
    viewExclusiveQuota = view;
    view.setOnClickListener(new ExclusiveDetailClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.vouchers_view, "method 'openVouchersList'");
    viewVouchers = view;
    view.setOnClickListener(new VouchersClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.repayment_type_view, "method 'openRepaymentDetail'");
    viewRepaymentType = view;
    view.setOnClickListener(new RepaymentDetailClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.borrow_buy_btn, "method 'purchaseBorrow'");
    viewBorrowBuyBtn = view;
    view.setOnClickListener(new PurchaseBorrowClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.max_invest_part, "method 'getMaxInvestPart'");
    viewMaxInvestPart = view;
    view.setOnClickListener(new MaxInvestPartClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.forget_trade_pwd, "method 'findTradePwd'");
    viewForgetTradePwd = view;
    view.setOnClickListener(new FindTradePwdClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDebtPurchaseView = null;
    target.mBorrowRate = null;
    target.mBorrowPeriod = null;
    target.mBorrowPeroidUnit = null;
    target.mLeftInvestPart = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // activity.
    viewRechargeLink.setOnClickListener(null);
    viewRechargeLink = null;
    viewExclusiveQuota.setOnClickListener(null);
    viewExclusiveQuota = null;
    viewVouchers.setOnClickListener(null);
    viewVouchers = null;
    viewRepaymentType.setOnClickListener(null);
    viewRepaymentType = null;
    viewBorrowBuyBtn.setOnClickListener(null);
    viewBorrowBuyBtn = null;
    viewMaxInvestPart.setOnClickListener(null);
    viewMaxInvestPart = null;
    viewForgetTradePwd.setOnClickListener(null);
    viewForgetTradePwd = null;

    this.target = null;
  }
}
