/*
 * Shows five welcome images in a swipeable pager with a dot indicator, and on each creation writes
 * startup state to AppConfig. It marks first boot, records the current version code and removes
 * the stored "Authorization" and "startup_config_url" entries. It then seeds the default
 * pull-to-refresh hints and the filter option lists. Each filter is a pair of comma-separated
 * lists, one of labels and one of request parameters.
 */
package com.torlevio.debt.page.guide;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.torlevio.debt.R;
import com.torlevio.library.base.config.AppConfig;
import com.torlevio.library.base.ui.BaseActivity;
import com.torlevio.debt.util.AppUtils;
import com.viewpagerindicator.CirclePageIndicator;

/**
 * 启动页
 *
 */
public class GuideActivity extends BaseActivity {

    ViewPager pager;
    CirclePageIndicator indicator;
    private GuidePagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        pager = findViewById(R.id.pager);
        indicator = findViewById(R.id.indicator);
        // Array order sets page order. The adapter always reports five pages, so this array needs
        // at least five entries.
        pagerAdapter = new GuidePagerAdapter(getSupportFragmentManager(),new int[]{
                R.drawable.welcome_first,R.drawable.welcome_second,R.drawable.welcome_third,R.drawable.welcome_fourth,R.drawable.welcome_fifth
        });
        pager.setAdapter(pagerAdapter);
        indicator.setViewPager(pager);
        // These writes run on every onCreate, including when the activity is recreated, and they
        // overwrite any earlier values.
        AppConfig.put("first_boot", true);
        AppConfig.put("app_version", AppUtils.getVersionCode(this));
        AppConfig.remove("Authorization");
        AppConfig.remove("startup_config_url");
        saveDefaultFilters();
    }

    /**
     * Each "_text" list lines up by index with its "_param" list. For example, "国资系" at index 2
     * maps to "stateOwnedAsset", and the leading "不限" maps to the empty first parameter.
     */
    private void saveDefaultFilters() {
        AppConfig.put("pull_refresh_recommend","网贷有风险，投资需谨慎");
        AppConfig.put("pull_refresh_official","网贷有风险，投资需谨慎");
        AppConfig.put("pull_refresh_brand","网贷有风险，投资需谨慎");
        AppConfig.put("pull_refresh_transfer","网贷有风险，投资需谨慎");
        AppConfig.put("pull_refresh_novicebidlist","网贷有风险，投资需谨慎");
        AppConfig.put("pull_refresh_bidlist","网贷有风险，投资需谨慎");
        AppConfig.put("pull_refresh_platformlist","网贷有风险，投资需谨慎");
        AppConfig.put("pull_refresh_wallet","钱包－包含精选、品牌和转让的资产");
        AppConfig.put("pull_refresh_platform","平台的投资记录在这里哦");

        AppConfig.put("platform_filter_background_text", "不限,上市系,国资系,银行系,风投系,民营系");
        AppConfig.put("platform_filter_background_param", ",marketOwnedAsset,stateOwnedAsset,bankOwnedAsset,ventureOwnedAsset,privatelyOwnedAsset");

        AppConfig.put("platform_filter_level_text", "不限,AAA,AA以上,A以上,BBB以上,BB以上");
        AppConfig.put("platform_filter_level_param", ",AAA,AA,A,BBB,BB");

        // Rate and period parameters are "lower_upper" ranges, so "10_14" pairs with "10%-14%" and
        // "30_90" pairs with "1-3个月".
        AppConfig.put("bid_filter_rate_text", "不限,14%以上,10%-14%,10%以下");
        AppConfig.put("bid_filter_rate_param", ",14_30,10_14,0_10");

        AppConfig.put("bid_filter_period_text", "不限,30天以内,1-3个月,3-6个月,6-12个月,12个月以上");
        AppConfig.put("bid_filter_period_param", ",0_30,30_90,90_180,180_360,360_1080");

        AppConfig.put("bid_filter_background_text", "不限,上市系,国资系,银行系,风投系,民营系");
        AppConfig.put("bid_filter_background_param", ",marketOwnedAsset,stateOwnedAsset,bankOwnedAsset,ventureOwnedAsset,privatelyOwnedAsset");

        AppConfig.put("bid_filter_level_text", "不限,AAA,AA以上,A以上,BBB以上,BB以上");
        AppConfig.put("bid_filter_level_param", ",AAA,AA,A,BBB,BB");
    }
}
