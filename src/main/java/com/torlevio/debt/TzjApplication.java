package com.torlevio.debt;

import com.torlevio.debt.config.AppConfig;
import com.torlevio.debt.service.AccountService;
import com.torlevio.debt.service.BankService;
import com.torlevio.debt.service.BindManager;
import com.torlevio.debt.service.BorrowManager;
import com.torlevio.debt.service.ConfigService;
import com.torlevio.debt.service.FundService;
import com.torlevio.debt.service.SmsManager;
import com.torlevio.debt.service.TimerService;
import com.torlevio.debt.service.UserManager;
import com.torlevio.platform.base.manager.BaseApplication;
import com.torlevio.platform.base.manager.ServiceManager;
import com.torlevio.platform.base.storage.AppPreferences;

/**
 * app入口
 */
public class TzjApplication extends BaseApplication {

	@Override
	public void onCreate() {
		super.onCreate();
		// Preferences are initialised before anything else, so AppConfig and the services can read
		// stored values. Each service is registered once per process with the application context
		// and is later fetched through ServiceManager.get. AppConfig.init runs only after every
		// service has been registered.
		AppPreferences.init(getApplicationContext());
		ServiceManager.register(AccountService.class, new AccountService(getApplicationContext()));
		ServiceManager.register(BankService.class, new BankService(getApplicationContext()));
		ServiceManager.register(FundService.class, new FundService(getApplicationContext()));
		ServiceManager.register(ConfigService.class, new ConfigService(getApplicationContext()));
		ServiceManager.register(BorrowManager.class, new BorrowManager(getApplicationContext()));
		ServiceManager.register(SmsManager.class, new SmsManager(getApplicationContext()));
		ServiceManager.register(UserManager.class, new UserManager(getApplicationContext()));
		ServiceManager.register(TimerService.class, new TimerService(getApplicationContext()));
		ServiceManager.register(BindManager.class, new BindManager(getApplicationContext()));
		AppConfig.init(getApplicationContext());
	}

}
