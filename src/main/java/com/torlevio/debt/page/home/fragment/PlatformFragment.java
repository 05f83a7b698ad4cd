/*
 * Shows the platform home tab: a configurable top banner, shortcut rows that record a tracking
 * event and then open bid, platform, newbie or activity screens, and a two-page pager of bid lists
 * driven by a tab indicator. initView uses the @BindView fields right away, so
 * PlatformFragment_ViewBinding must have filled them before it runs. The pager's adapter creates
 * one BidListFragment per page. The first page is also registered as the scrollable container of
 * the outer ScrollableLayout.
 */
package com.torlevio.debt.page.home.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.torlevio.debt.R;
import com.torlevio.debt.router.UrlRouter;
import com.torlevio.debt.util.EventTracker;
import com.torlevio.debt.util.Navigator;
import com.torlevio.debt.util.DensityUtils;
import com.torlevio.debt.util.ImageDisplayer;
import com.torlevio.debt.page.base.ui.BaseFragment;
import com.torlevio.debt.page.platform.BidListFragment;
import com.torlevio.debt.page.platform.bid.BidListActivity;
import com.torlevio.debt.page.platform.novice.NoviceBidListActivity;
import com.torlevio.debt.page.platform.plat.PlatformListActivity;
import com.torlevio.debt.page.view.scrollablelayout.ScrollableLayout;
import com.torlevio.library.util.StringUtils;
import com.torlevio.library.base.config.AppConfig;
import com.torlevio.library.base.manager.EventManager;

public class PlatformFragment extends BaseFragment {

    /**
     * Filled by PlatformFragment_ViewBinding from the ids given here. initView uses all four, so
     * binding must come first.
     */
    @BindView(R.id.iv_top_banner)
    ImageView mTopBannerIV;

    @BindView(R.id.fragment_tabmain_indicator)
    FixedIndicatorView indicator;
    @BindView(R.id.invest_viewpager)
    ViewPager mViewPager;
    @BindView(R.id.scrollable_layout)
    ScrollableLayout mScrollableLayout;

    /**
     * Null until initView creates it; selectTab checks for that.
     */
    private IndicatorViewPager indicatorViewPager;
    private ColorBar scrollBar;

    /**
     * Overwritten each time the adapter builds the matching page, so each field refers to the most
     * recently created list for its tab.
     */
    BidListFragment steadyFragment;
    BidListFragment radicalFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_platform_home;
    }

    @Override
    protected String getMiddleTitle() {
        return getResources().getString(R.string.tabbar_platform);
    }

    @Override
    protected boolean isTopBarEnabled() {
        return false;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        // The bar is the default orange, 3dp tall and 70dp wide. The dp values go through
        // DensityUtils so the bar has the same physical size on any screen density.
        scrollBar = new ColorBar(getActivity(),
                getResources().getColor(R.color.default_orange_color),
                DensityUtils.dpToPx(getActivity(), 3f));
        scrollBar.setWidth(DensityUtils.dpToPx(getActivity(),70));
        indicator.setScrollBar(scrollBar);
        int selectColor = getResources().getColor(R.color.default_blue_color);
        int unSelectColor = getResources().getColor(R.color.tab_unselected_text_color);
        // Selected tab text is blue and unselected text uses tab_unselected_text_color. Both sizes
        // are 16, so only the colour changes during a swipe.
        indicator.setOnTransitionListener(new OnTransitionTextListener()
                .setColor(selectColor, unSelectColor).setSize(16, 16));
        // With only two pages, a limit of 2 keeps both list fragments alive, so switching tabs
        // does not rebuild them.
        mViewPager.setOffscreenPageLimit(2);
        indicatorViewPager = new IndicatorViewPager(indicator, mViewPager);
        indicatorViewPager.setAdapter(new PlatformPagerAdapter(getChildFragmentManager()));
        indicatorViewPager.setOnIndicatorPageChangeListener(new PlatformTabSwitchListener(this));

        // The banner image is loaded only when the config has a non-blank image URL; otherwise the
        // ImageView keeps what the layout gives it.
        if(!StringUtils.isBlankString(AppConfig.getString("platform_top_banner_img_url"))){
            ImageDisplayer.getInstance().displayUrl(AppConfig.getString("platform_top_banner_img_url"),mTopBannerIV);
        }

        // Starts on page 0, the steady list. This runs after the adapter is set, so the indicator
        // has tabs to select.
        selectTab(0);
    }

   /**
    * Public entry point for moving to a tab. It does nothing if called before initView has created
    * indicatorViewPager.
    */
   public void selectTab(int position){
        if(indicatorViewPager!=null) {
            indicatorViewPager.setCurrentItem(position,true);
        }
   }

    @Override
    public void onRefresh() {
       // Refresh is not done here directly; an event is posted through EventManager for its
       // subscribers to act on.
       EventManager.getInstance().post(8215);
    }

    /**
     * Each shortcut records a tracking event under its own key, then opens its screen.
     */
    @OnClick(R.id.ll_bid)
    public void gotoBidList(){
        EventTracker.trackEvent(getActivity(),"platform_bids");
        Navigator.launch(getActivity(), BidListActivity.class);
    }

    @OnClick(R.id.ll_platform)
    public void gotoPlatformList(){
        EventTracker.trackEvent(getActivity(),"platform_platforms");
        Navigator.launch(getActivity(),PlatformListActivity.class);
    }

    @OnClick(R.id.ll_novice)
    public void gotoNoviceList(){
        EventTracker.trackEvent(getActivity(),"platform_newbie");
        Navigator.launch(getActivity(), NoviceBidListActivity.class);
    }

    @OnClick(R.id.ll_activity)
   public void gotoActivity(){
        EventTracker.trackEvent(getActivity(),"platform_activities");
        // Opens a fixed web page, using the activity tab string as the page title.
        Navigator.openWebPage(getActivity(), getString(R.string.tab_platform_activity),
                "https://m2.sample-host.example/platform/activities");
    }

    @OnClick(R.id.iv_top_banner)
    public void gotoPlatformIntroduce(){
        // When no link URL is configured, both the tracking event and the navigation are skipped,
        // so a tap on the banner does nothing.
        if(!StringUtils.isBlankString(AppConfig.getString("platform_top_banner_link_url"))) {
            EventTracker.trackEvent(getActivity(), "platform_top_banner");
            UrlRouter.openUrl(getActivity(), AppConfig.getString("platform_top_banner_link_url"));
        }
    }

    /**
     * A non-static inner class, so it can use getActivity, mScrollableLayout and the list fields
     * of the enclosing fragment.
     */
    private class PlatformPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        public PlatformPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            // Fixed at two pages; getViewForTab and getFragmentForPage handle only positions 0 and
            // 1.
            return 2;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // Reuses a recycled tab view when one is passed in. The root of the tab_top layout
            // must be a TextView for the cast below to succeed.
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(
                        R.layout.tab_top, container, false);
            }
            TextView textView = (TextView) convertView;
            switch (position) {
                case 0:
                    textView.setText(R.string.tab_steady);
                    break;
                case 1:
                    textView.setText(R.string.tab_radical);
                    break;
            }
            return textView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // Each call creates a new BidListFragment and replaces the stored field. Page 0 gets
            // the "safe" bid type and page 1 gets "rate".
            if (position == 0) {
                steadyFragment = new BidListFragment();
                steadyFragment.setBidType("safe");
                // Only the page-0 list is set as the ScrollableLayout's current scrollable
                // container, and only at the moment it is created.
                mScrollableLayout.getHelper().setCurrentScrollableContainer(steadyFragment);
                return steadyFragment;
            }else if(position==1){
                radicalFragment = new BidListFragment();
                radicalFragment.setBidType("rate");
                return  radicalFragment;
            }
            // Not reached for the two positions that getCount allows.
            return null;
        }

    }

}
