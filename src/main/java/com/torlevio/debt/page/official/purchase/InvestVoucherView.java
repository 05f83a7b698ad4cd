/*
 * Lets the user pick a voucher for an investment and keeps the expected-earnings line in step with
 * the typed amount. updateVouchers stores the list and shows or hides the voucher row. Tapping the
 * row opens a bottom dialog, and VoucherSelectHandler writes the pick back into selectedVoucher,
 * then calls checkVoucherLimit, applyVoucher and refreshEarnings. Every edit of the amount field
 * recomputes earnings and re-checks the chosen voucher's minimum. selectedVoucher, voucherDialog
 * and bonusAmount are shared state, read by that handler and by the getters.
 */
package com.torlevio.debt.page.official.purchase;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.torlevio.debt.R;
import com.torlevio.debt.api.transfer.model.BorrowItem;
import com.torlevio.debt.api.voucher.Voucher;
import com.torlevio.debt.page.base.holder.ActivityHolder;
import com.torlevio.debt.page.view.dialog.VoucherListDialog;
import com.torlevio.debt.util.EventTracker;
import com.torlevio.debt.util.InterestCalculator;
import com.torlevio.debt.util.MoneyFormat;
import com.torlevio.library.base.manager.MessageManager;
import com.torlevio.library.base.ui.BaseActivity;

import java.math.BigDecimal;
import java.util.List;

/**
 * 投资专用抵用券选择视图
 *
 */
public class InvestVoucherView extends ActivityHolder implements View.OnClickListener {
  /** 抵用券View **/
  View vouchersView;
  /** 抵用券信息 **/
  TextView vouchersInfo;
  /** 抵用券说明 **/
  TextView vouchersDesc;
  /** 投资金额 **/
  EditText investPart;
  /** 预期收益View **/
  View earningsView;
  /** 预期收益 **/
  TextView earningsText;

  /**
   * Until setBorrowItem supplies this, calcEarnings yields zero.
   */
  private BorrowItem product;
  View rootView;

  private List<Voucher> vouchers;
  /** 当前选择的优惠券 **/
  Voucher selectedVoucher;
  /** 优惠券选择的Dialog **/
  private VoucherListDialog voucherDialog;

  /** 加息奖励 **/
  private BigDecimal bonusAmount;

  public InvestVoucherView(BaseActivity activity, View rootView) {
    super(activity);
    this.rootView = rootView;
    // Runs after rootView is assigned, because every lookup searches inside it.
    bindViews();
  }

  public void setBorrowItem(BorrowItem product) {
    this.product = product;
  }

  private void bindViews() {
    vouchersView = rootView.findViewById(R.id.vouchers_view);
    vouchersInfo = (TextView) rootView.findViewById(R.id.vouchers_info);
    vouchersDesc = (TextView) rootView.findViewById(R.id.vouchers_desc);
    investPart = (EditText) rootView.findViewById(R.id.invest_part);
    earningsView = rootView.findViewById(R.id.earnings_view);
    earningsText = (TextView) rootView.findViewById(R.id.earnings_text);

    vouchersView.setOnClickListener(this);
    investPart.addTextChangedListener(investWatcher);
  }

  /**
   * 初始化抵用券
   */
  public void updateVouchers(List<Voucher> list) {
    // A different list instance clears the selection and the cached dialog, which was built with
    // the old list. Passing the same instance, or null on either side, keeps them.
    if (vouchers != null && list != null) {
      if (list != vouchers) {
        selectedVoucher = null;
        voucherDialog = null;
      }
    }
    this.vouchers = list;
    if (vouchers != null && vouchers.size() > 0) {
      // Fades in only when the row was hidden, so repeated updates with a non-empty list do not
      // replay the animation.
      if (vouchersView.getVisibility() == View.GONE) {
        vouchersView.setVisibility(View.VISIBLE);
        YoYo.with(Techniques.FadeIn).duration(400).playOn(vouchersView);
      }
      showVoucherInfo();
    } else {
      vouchersView.setVisibility(View.GONE);
    }

    refreshEarnings();
  }

  /**
   * 打开抵用券选择窗口
   */
  public void openVoucherPicker() {
    EventTracker.trackEvent(activity, "debt_select_voucher");
    // Built once and reused, so it keeps its list until updateVouchers swaps in a different list
    // and clears it.
    if (voucherDialog == null) {
      voucherDialog = new VoucherListDialog(activity, vouchers, new VoucherSelectHandler(this));
    }

    showVoucherDialog();
  }

  final void showVoucherInfo() {
    // Serves as the nothing-selected state: it shows the voucher count, resets the colour and
    // clears the description. It does nothing when the list is null or empty.
    if (vouchers != null && vouchers.size() > 0) {
      vouchersInfo.setText(activity.getResources().getString(R.string.purchase_avaliable_vouchers_info, String.valueOf(vouchers.size())));
      vouchersInfo.setTextColor(activity.getResources().getColor(R.color.common_tzj_color));
      vouchersDesc.setText("");
    }
  }

  private void showVoucherDialog() {
    voucherDialog.show();
    // Gravity and width are set after show(), pinning the dialog to the bottom at the full display
    // width.
    voucherDialog.getWindow().setGravity(Gravity.BOTTOM);
    Display display = activity.getWindowManager().getDefaultDisplay();
    WindowManager.LayoutParams wl = voucherDialog.getWindow().getAttributes();
    wl.width = display.getWidth();
    voucherDialog.getWindow().setAttributes(wl);
  }

  /**
   * 检查抵用券的信息
   * @return validate
   */
  boolean checkVoucherLimit(double amount) {
    // 不为空,且不能使用的时
    if (selectedVoucher.type == 2) {
      // Precondition: selectedVoucher is non-null. Only type 2 has a minimum amount, and an empty
      // minAmount means no minimum.
      String param = selectedVoucher.minAmount;
      // For example, minAmount "1000" with an amount of 500 clears the selection, shows a toast,
      // posts message 541 after 500 ms, reverts the row to the count and recomputes earnings
      // without a voucher. The method then returns false.
      if (!TextUtils.isEmpty(param) && Double.parseDouble(param) > amount) {
        selectedVoucher = null;
        activity.showToast(R.string.voucher_not_valid);
        MessageManager.getInstance().sendEmptyMessageDelayed(541, 500L);
        showVoucherInfo();
        refreshEarnings();
        return false;
      }
    }

    return true;
  }

  void applyVoucher(Voucher voucher) {
    vouchersInfo.setTextColor(activity.getResources().getColor(R.color.platform_orange_value_text_color));
    // Type 4 shows the voucher's rate and its cap. Type 5 and every other type show the voucher
    // amount and the minimum, using different strings.
    if (voucher.type == 4) {
      vouchersInfo.setText(activity.getResources().getString(R.string.voucher_award_rate_value_selected, voucher.interestRate));
      vouchersDesc.setText(activity.getResources().getString(R.string.voucher_award_rate_desc, voucher.maxAmount));
    } else if (voucher.type == 5) {
      vouchersInfo.setText(activity.getResources().getString(R.string.voucher_red_value_selected, voucher.amount));
      vouchersDesc.setText(activity.getResources().getString(R.string.voucher_red_desc, voucher.minAmount));
    } else {
      vouchersInfo.setText(activity.getResources().getString(R.string.voucher_invest_value_selected, voucher.amount));
      vouchersDesc.setText(activity.getResources().getString(R.string.voucher_invest_desc, voucher.minAmount));
    }

  }

  public void refreshEarnings() {
    // Reset first, so getBonusAmount returns null unless a type 4 voucher applies to non-empty
    // input.
    bonusAmount = null;

    String strPart = this.investPart.getText().toString();
    if (!TextUtils.isEmpty(strPart)) {
      this.earningsView.setVisibility(View.VISIBLE);

      // 加上抵用券
      strPart = adjustInvestAmount(strPart);
      String earnings = "预期收益¥" + MoneyFormat.formatCurrency(calcEarnings(strPart));
      if (selectedVoucher != null && selectedVoucher.type == 4) {
        bonusAmount = calcBonusReward(strPart);
        earnings += " 加息奖励¥" + MoneyFormat.formatCurrency(bonusAmount);
      }
      this.earningsText.setText(earnings);
    } else {
      this.earningsText.setText("预期收益¥0.00");
    }
  }

  private String adjustInvestAmount(String strPart) {
    // For example, an input of 1000 with a voucher amount of "50" becomes "1050". A type 4 voucher
    // or no voucher leaves the input unchanged.
    if (selectedVoucher != null && selectedVoucher.type != 4) {
      BigDecimal investAmount = BigDecimal.ZERO, voucherAmount = BigDecimal.ZERO;
      try {
        investAmount = new BigDecimal(strPart);
        if (!TextUtils.isEmpty(selectedVoucher.amount)) {
          voucherAmount = new BigDecimal(selectedVoucher.amount);
        }
      } catch (NumberFormatException e) {
        e.printStackTrace();
      }
      // If the input fails to parse as a number, both values stay 0 and the result is "0". If
      // only the voucher amount fails, the input is used alone.
      strPart = investAmount.add(voucherAmount).toPlainString();
    }

    return strPart;
  }

  private BigDecimal calcEarnings(String strPart) {
    BigDecimal earning = new BigDecimal(0);
    if (product != null && !TextUtils.isEmpty(strPart)) {
      // When investCount is 2, the installment calculation uses the rate, amount and period.
      // Otherwise simple interest also takes the period unit.
      if (product.investCount == 2) {
        earning = InterestCalculator.calcInstallmentGap(product.rate, new BigDecimal(strPart), product.borrowPeriod);
      } else {
        earning = InterestCalculator.calcSimpleInterest(product.borrowPeriodUnit, product.rate, product.borrowPeriod, new BigDecimal(strPart));
      }
    }
    return earning;
  }

  private BigDecimal calcBonusReward(String strPart) {
    String amount = strPart;
    // An empty maxAmount means no cap, and the whole amount earns the bonus.
    if (!TextUtils.isEmpty(selectedVoucher.maxAmount)) {
      // The bonus is capped at maxAmount. For example, 15000 invested with a cap of 10000
      // earns bonus on 10000 only.
      if (Float.parseFloat(strPart) > Float.parseFloat(selectedVoucher.maxAmount)) {
        amount = selectedVoucher.maxAmount;
      }
    }
    // The bonus is the voucher's own rate applied over the product's period to the capped amount.
    BigDecimal bonus = InterestCalculator.calcSimpleInterest(product.borrowPeriodUnit, new BigDecimal(selectedVoucher.interestRate), product.borrowPeriod, new BigDecimal(amount));
    // The comparison is done on strings. For a plain decimal below one cent, such as "0.004", the
    // bonus is raised to 0.01.
    if ("0.01".compareTo(bonus.toString()) > 0) {
      bonus = new BigDecimal("0.01");
    }
    return bonus;
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.vouchers_view:
        openVoucherPicker();
        break;
    }
  }

  private TextWatcher investWatcher = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
      // Earnings are recomputed before the minimum check, so a failing check that clears the
      // voucher recomputes them again without it.
      refreshEarnings();

      // Runs only when a voucher is chosen and the field is not empty.
      if (selectedVoucher != null && !TextUtils.isEmpty(s)) {
        checkVoucherLimit(Double.parseDouble(s.toString()));
      }
    }
  };

  public Voucher getSelectedVoucher() {
    return selectedVoucher;
  }

  public VoucherListDialog getVoucherDialog() {
    return voucherDialog;
  }

  /**
   * Holds the value from the last refreshEarnings, and is null when no type 4 bonus applied.
   */
  public BigDecimal getBonusAmount() {
    return bonusAmount;
  }
}
