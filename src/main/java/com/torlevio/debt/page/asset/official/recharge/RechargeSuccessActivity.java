package com.torlevio.debt.page.asset.official.recharge;

import android.view.KeyEvent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torlevio.debt.R;
import com.torlevio.debt.page.base.ui.AppBaseActivity;
import com.torlevio.debt.util.Navigator;
import com.torlevio.library.util.StringUtils;

/**
 * Confirmation screen. Its extras come from RechargeActivity.handlePayResult.
 */
public class RechargeSuccessActivity extends AppBaseActivity {

	@BindView(R.id.recharge_bankname)
	TextView bankNameView;
	@BindView(R.id.recharge_bankno)
	TextView bankNoView;
	@BindView(R.id.recharge_amount)
	TextView amountView;
	boolean isFirstRecharge;
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_recharge_success;
	}

	@Override
	protected String getMiddleTitle() {
		return getResources().getString(R.string.recharge);
	}

	@Override
	protected void initTopBar() {
		super.initTopBar();

		bankNameView.setText(getIntent().getStringExtra("bankname"));
		// Only the masked card number is shown.
		bankNoView.setText(StringUtils.maskExceptTail(getIntent().getStringExtra("bankno")));
		// A missing amount shows as 0.0.
		amountView.setText(getResources().getString(R.string.rmb_symbol)
				+ String.valueOf(getIntent().getDoubleExtra("amount", 0)));

		isFirstRecharge=getIntent().getBooleanExtra("isFirstRecharge", false);
		
	}

	/**
	 * Back (top bar or button): after a first recharge it leads home to the assets, else back to
	 * the recharge screen.
	 */
	@Override
	@OnClick(R.id.btn_back)
	public void toBackUI() {

		if(isFirstRecharge){
			goHome();
		}else{
			super.toBackUI();
		}

	}

	/**
	 * Home with the personal tab, where the assets show.
	 */
	@OnClick(R.id.go_to_my_asset)
	public void goToMyAsset() {
		goHome();
	}
	
	/**
	 * The refresh_personal key asks HomeActivity (brought to the front) to show the personal tab.
	 */
	private void goHome(){
		
		Navigator.openHomeWithRefreshKey(this, "refresh_personal");
		
	}
	
	/**
	 * On a first recharge the back key goes home and consumes the event. Otherwise default back
	 * handling applies.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (keyCode) {

			case KeyEvent.KEYCODE_BACK:
				
					if(isFirstRecharge){
						goHome();
					}else{
						return super.onKeyDown(keyCode, event);
					}
					
					return true;
				

			default:
				return super.onKeyDown(keyCode, event);

			}
		}

		return super.onKeyDown(keyCode, event);
	}


}
