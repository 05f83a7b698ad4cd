/*
 * Sets up process-wide state when the application starts. It initialises the library AppConfig,
 * stores the app version name under "x_version", and registers sixteen services and presenters
 * with ServiceLocator, each keyed by its own class. Every instance is built with the application
 * context, not an activity context, so it is not tied to any one screen's lifetime. Because all
 * registrations happen in onCreate, every later ServiceLocator lookup made by these classes can
 * rely on them being present.
 */
package com.torlevio.debt;

import android.app.Application;

import com.torlevio.debt.presenter.AccountService;
import com.torlevio.debt.presenter.CurrentAccountService;
import com.torlevio.debt.presenter.AssetPresenter;
import com.torlevio.debt.presenter.OfficialAssetPresenter;
import com.torlevio.debt.presenter.AutoBuyService;
import com.torlevio.debt.presenter.BorrowPresenter;
import com.torlevio.debt.presenter.ConfigPresenter;
import com.torlevio.debt.presenter.HeartbeatPresenter;
import com.torlevio.debt.presenter.LogUploadService;
import com.torlevio.debt.presenter.MessageService;
import com.torlevio.debt.presenter.PlatformPresenter;
import com.torlevio.debt.presenter.RechargePresenter;
import com.torlevio.debt.presenter.SmsPresenter;
import com.torlevio.debt.presenter.UserPresenter;
import com.torlevio.debt.presenter.VoucherPresenter;
import com.torlevio.debt.presenter.WeixinService;
import com.torlevio.debt.util.AppUtils;
import com.torlevio.library.base.config.AppConfig;
import com.torlevio.library.base.manager.ServiceLocator;

/**
 * app入口
 */
public class TzjApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		// Preferences are initialised before anything else, so AppConfig and the services can read
		// stored values. Each service is registered once per process with the application context
		// and is later fetched through ServiceLocator.get.
		AppConfig.init(getApplicationContext());
		// The version name is saved under "x_version" on every start, so the stored value always
		// matches the installed build.
		AppConfig.put("x_version", AppUtils.getVersionName(getApplicationContext()));
		// Each class is used both as the lookup key and as the type of the registered instance.
		ServiceLocator.register(AccountService.class, new AccountService(getApplicationContext()));
		ServiceLocator.register(CurrentAccountService.class, new CurrentAccountService(getApplicationContext()));
		ServiceLocator.register(UserPresenter.class, new UserPresenter(getApplicationContext()));
		ServiceLocator.register(ConfigPresenter.class, new ConfigPresenter(getApplicationContext()));
		ServiceLocator.register(SmsPresenter.class, new SmsPresenter(getApplicationContext()));
		ServiceLocator.register(AssetPresenter.class, new AssetPresenter(getApplicationContext()));
		ServiceLocator.register(OfficialAssetPresenter.class, new OfficialAssetPresenter(getApplicationContext()));
		ServiceLocator.register(BorrowPresenter.class, new BorrowPresenter(getApplicationContext()));
		ServiceLocator.register(PlatformPresenter.class, new PlatformPresenter(getApplicationContext()));
		ServiceLocator.register(RechargePresenter.class, new RechargePresenter(getApplicationContext()));
		ServiceLocator.register(VoucherPresenter.class, new VoucherPresenter(getApplicationContext()));
		ServiceLocator.register(MessageService.class, new MessageService(getApplicationContext()));
		ServiceLocator.register(WeixinService.class, new WeixinService(getApplicationContext()));
		ServiceLocator.register(AutoBuyService.class, new AutoBuyService(getApplicationContext()));
		ServiceLocator.register(LogUploadService.class, new LogUploadService(getApplicationContext()));
		ServiceLocator.register(HeartbeatPresenter.class, new HeartbeatPresenter(getApplicationContext()));
	}

}
