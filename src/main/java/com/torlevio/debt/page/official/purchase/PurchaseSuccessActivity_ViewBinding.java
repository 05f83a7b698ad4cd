/*
 * Wires the three buttons of PurchaseSuccessActivity to listeners that call gotoRecommend,
 * gotoInvestRecord and gotoOfficialAsset. Each view is kept so that unbind can remove its
 * listener, and no fields of the activity are bound. unbind may run only once and throws if it is
 * called again.
 */
package com.torlevio.debt.page.official.purchase;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlevio.debt.R;

public class PurchaseSuccessActivity_ViewBinding<T extends PurchaseSuccessActivity> implements Unbinder {
  protected T target;

  private View viewReturnToRecommend;

  private View viewInvestRecord;

  private View viewAdvertisement;

  @UiThread
  public PurchaseSuccessActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // If this id is missing from the layout, the lookup throws with a message naming the method it
    // was meant for.
    view = Utils.findRequiredView(source, R.id.btn_return_to_recommend, "method 'gotoRecommend'");
    viewReturnToRecommend = view;
    view.setOnClickListener(new GotoRecommendClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_view_invest_record, "method 'gotoInvestRecord'");
    viewInvestRecord = view;
    view.setOnClickListener(new GotoInvestRecordClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_advertisement, "method 'gotoOfficialAsset'");
    viewAdvertisement = view;
    view.setOnClickListener(new GotoOfficialAssetClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    viewReturnToRecommend.setOnClickListener(null);
    viewReturnToRecommend = null;
    viewInvestRecord.setOnClickListener(null);
    viewInvestRecord = null;
    viewAdvertisement.setOnClickListener(null);
    viewAdvertisement = null;

    // Clearing target marks the binding as released for the check at the top of unbind.
    target = null;
  }
}
