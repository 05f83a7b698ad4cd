/*
 * Base for screens that request SMS verification codes: initLogics fetches the shared SmsManager
 * service, initUI looks up the check views, and handleStateMessage reacts to the code-sent and
 * code-failed messages.
 */
package com.torlevio.debt.ui.base;

import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.torlevio.debt.R;
import com.torlevio.debt.logic.SmsManager;
import com.torlevio.platform.base.manager.ServiceManager;
import com.torlevio.platform.util.CardFormatter;

/**
 * @des 带有短信验证码的Activity父类
 */
public abstract class SmsBaseActivity extends DebtBaseActivity {

	/* State Machine Object */
	protected SmsManager smsManager;
	
	/* UI Utility */
	protected View checkView;
	protected TextView checkText;
	
	/**
	 * @des 开启获取验证码倒计时
	 */
	private void startCountdown() {
		// Runs for 60000 ms in steps of 1000 ms, which gives 60 ticks; each successful send starts
		// a new timer.
		CountdownTimer timer = new CountdownTimer(this, 60 * 1000L, 1 * 1000L);
		timer.start();
	}
	
	@Override
	protected void handleStateMessage(Message msg) {
		super.handleStateMessage(msg);

		switch (msg.what) {
		// On success msg.obj holds the phone number, which CardFormatter formats for the toast
		// before the countdown starts.
		case 805306369:
			String phone = (String)msg.obj;
			String format = getResources().getString(R.string.get_verifycode_succeed,
							CardFormatter.formatPhone(phone));
			showToast(format);
			startCountdown();
			break;
		// On failure msg.obj holds the error text, which is shown as it is.
		case 805306370:
			showToast((String)msg.obj);
			break;
		}
	}

	@Override
	protected void initLogics() {
		super.initLogics();
		
		smsManager = ServiceManager.getService(SmsManager.class);
	}

	@Override
	protected void initUI() {
		super.initUI();

		checkView = (View) this.findViewById(R.id.check_view);
		checkText = (TextView) this.findViewById(R.id.check);
	}
}
