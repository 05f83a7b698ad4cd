package com.torlevio.debt.ui.asset;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.torlevio.debt.HomeActivity;
import com.torlevio.debt.R;
import com.torlevio.debt.ui.base.DebtBaseActivity;
import com.torlevio.platform.util.CardFormatter;

/**
 * Confirmation screen. Its extras come from RechargeActivity.handlePayResult.
 */
public class RechargeSuccessActivity extends DebtBaseActivity {

	TextView bankNameView;
	TextView bankNoView;
	boolean isFirstRecharge;
	
	@Override
	protected int getContentView() {
		return R.layout.activity_recharge_success;
	}

	@Override
	protected String getMiddleText() {
		return getResources().getString(R.string.recharge);
	}

	@Override
	protected void initUI() {
		super.initUI();

		bankNameView = (TextView) findViewById(R.id.recharge_bankname);
		bankNoView = (TextView)findViewById(R.id.recharge_bankno);

		TextView amountView = (TextView) findViewById(R.id.recharge_amount);

		bankNameView.setText(getIntent().getStringExtra("bankname"));
		// Only the masked card number is shown.
		bankNoView.setText(CardFormatter.mask(getIntent().getStringExtra("bankno")));
		// A missing amount shows as 0.0.
		amountView.setText(getResources().getString(R.string.rmb_symbol)
				+ String.valueOf(getIntent().getDoubleExtra("amount", 0)));

		isFirstRecharge=getIntent().getBooleanExtra("isFirstRecharge", false);
		
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
	 
		switch (viewId) {
		case R.id.top_bar_left:

			if(isFirstRecharge){
				goHome();
			}else{
				toBackUI();	
			}
			
			break;

		}
	}
	
	/**
	 * The refreshAsset extra asks HomeActivity to reload assets. This activity is not finished
	 * here.
	 */
	private void goHome(){
		
		Intent i=new Intent(this,HomeActivity.class);
		i.putExtra("refreshAsset", true);
		startActivity(i);
		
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
