/*
 * Shows the intro pager of four welcome images with a circle indicator. On creation it records
 * that the guide has run, saves the current version code and removes any stored Authorization
 * value.
 */
package com.torlevio.debt;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.torlevio.debt.adapter.GuidePagerAdapter;
import com.torlevio.debt.ui.base.DebtBaseActivity;
import com.torlevio.debt.util.ActivityUtil;
import com.torlevio.platform.base.storage.AppPreferences;
import com.viewpagerindicator.CirclePageIndicator;

/**
 * 
 * 引导页
 */
public class GuideActivity extends DebtBaseActivity {

   private GuidePagerAdapter pagerAdapter;

   ViewPager pager;

   CirclePageIndicator indicator;

   @Override
   protected int getContentView() {
      return R.layout.activity_guide;
   }

   @Override
   protected void initUI() {
      pager = (ViewPager) findViewById(R.id.pager);
      indicator = (CirclePageIndicator) findViewById(R.id.indicator);
      // The array order sets the page order, and the indicator draws one dot per page the adapter
      // reports.
      pagerAdapter = new GuidePagerAdapter(getSupportFragmentManager(), new int[] { R.drawable.welcome_first,
            R.drawable.welcome_second, R.drawable.welcome_third, R.drawable.welcome_fourth });
      pager.setAdapter(pagerAdapter);

      indicator.setViewPager(pager);
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      AppPreferences.put("first_boot", true);
      AppPreferences.put("app_version", ActivityUtil.getVersionCode(this));
      // With no Authorization value stored, HomeActivity.checkGestureLock resets the lock state
      // instead of opening gesture verification.
      AppPreferences.remove("Authorization");
      setSwipeBackEnable(false);
   }
}
