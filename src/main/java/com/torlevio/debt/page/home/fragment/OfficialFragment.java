/*
 * Builds the investment tab: a two-page ViewPager paired with a FixedIndicatorView through
 * IndicatorViewPager, plus an optional top banner. The adapter creates an OfficialBorrowsFragment
 * for page 0 and a BorrowsFragment for page 1, and registers page 0 with the ScrollableLayout
 * helper. The banner image and its click target both come from AppConfig, and each is used only
 * when non-blank. A refresh is not handled here; it is forwarded as message 527 through
 * MessageManager.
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
import com.torlevio.debt.R;
import com.torlevio.debt.page.base.ui.BaseFragment;
import com.torlevio.debt.page.official.borrows.BorrowsFragment;
import com.torlevio.debt.page.official.featured.OfficialBorrowsFragment;
import com.torlevio.debt.page.view.scrollablelayout.ScrollableLayout;
import com.torlevio.debt.router.UrlRouter;
import com.torlevio.debt.util.DensityUtils;
import com.torlevio.debt.util.EventTracker;
import com.torlevio.debt.util.ImageDisplayer;
import com.torlevio.library.base.config.AppConfig;
import com.torlevio.library.base.manager.MessageManager;
import com.torlevio.library.util.StringUtils;

/**
 * 投资版块的Tab
 */
public class OfficialFragment extends BaseFragment {

	@BindView(R.id.fragment_tabmain_indicator)
	FixedIndicatorView indicator;
    @BindView(R.id.invest_viewPager)
    ViewPager mViewPager;
	@BindView(R.id.scrollable_layout)
	ScrollableLayout mScrollableLayout;
	@BindView(R.id.iv_top_banner)
	ImageView mTopBannerIV;
	/**
	 * Assigned in initView; while it is still null, selectTab does nothing.
	 */
	private IndicatorViewPager viewPagerHelper;
	private com.shizhefei.view.indicator.slidebar.ColorBar scrollBar;

	/**
	 * Reassigned each time the adapter builds a page, so these hold the most recently created page
	 * fragments.
	 */
	OfficialBorrowsFragment featuredFragment;
	BorrowsFragment transferFragment;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_invest;
	}

	@Override
	protected boolean isTopBarEnabled() {
		return false;
	}

	@Override
	protected String getMiddleTitle() {
		return getResources().getString(R.string.tabbar_invest);
	}

	@Override
	protected void initView(View view){
		super.initView(view);

		//初始化滚动条
		scrollBar = new com.shizhefei.view.indicator.slidebar.ColorBar(getActivity(), getResources().getColor(R.color.default_orange_color), DensityUtils.dpToPx(getActivity(),
				3.0F));
		// The bar is 55dp wide and 3dp high, converted to pixels for the device density.
		scrollBar.setWidth(DensityUtils.dpToPx(getActivity(), 55.0F));
		indicator.setScrollBar(scrollBar);

		//初始化颜色渐变监听者
		int selectedColor = getResources().getColor(R.color.default_blue_color);
		int unSelectedColor = getResources().getColor(R.color.tab_unselected_text_color);
		// Tab text colour blends between the selected and unselected colours while swiping; both
		// sizes are 16, so the text size never changes.
		indicator.setOnTransitionListener(new com.shizhefei.view.indicator.transition.OnTransitionTextListener().setColor(selectedColor, unSelectedColor).setSize(16.0F, 16.0F));

		// A limit of 2 covers the only other page, so neither page's view is torn down when the
		// user switches tabs.
		mViewPager.setOffscreenPageLimit(2);
		//viewPager + indicator
		viewPagerHelper = new IndicatorViewPager(indicator, mViewPager);
		viewPagerHelper.setAdapter(new TabPagerAdapter(getChildFragmentManager()));
		viewPagerHelper.setOnIndicatorPageChangeListener(new TabSwitchListener(this));

		// Without a configured image URL, the ImageView keeps whatever its layout defines.
		if(!StringUtils.isBlankString(AppConfig.getConfig("official_top_banner_img_url"))){
			ImageDisplayer.getInstance().displayUrl(AppConfig.getConfig("official_top_banner_img_url"), mTopBannerIV);
		}

		//默认显示第一个Tab
		selectTab(0);
	}

	/**
	 * Animated switch to the given page; it has no effect if called before initView has created
	 * the helper.
	 */
	public void selectTab(int index){
		if(viewPagerHelper != null){
			viewPagerHelper.setCurrentItem(index, true);
		}
	}

	@OnClick(R.id.iv_top_banner)
	public void gotoOfficialIntroduce(){
		// The click is ignored when no link is configured, and the event is tracked only when
		// navigation happens.
		if(!StringUtils.isBlankString(AppConfig.getConfig("official_top_banner_link_url"))){
			EventTracker.trackEvent(getActivity(), "debt_top_banner");
			UrlRouter.openUrl(getActivity(), AppConfig.getConfig("official_top_banner_link_url"));
		}
	}

	@Override
	public void onRefresh(){
		// Sends message code 527 with no payload; listeners of that code do the actual reload.
		MessageManager.getInstance().send(527);
	}

	private class TabPagerAdapter extends  IndicatorViewPager.IndicatorFragmentPagerAdapter{

		public TabPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			// Fixed at two pages; getViewForTab and getFragmentForPage handle only positions 0 and
			// 1.
			return 2;
		}

		@Override
		public View getViewForTab(int position, View convertView, ViewGroup container) {
			final int currentPosition = position;
			if(convertView == null){
				// The convertView is reused when given; the cast below requires the tab_top
				// layout's root to be a TextView.
				convertView = LayoutInflater.from(getActivity()).inflate(R.layout.tab_top, container, false);
			}

			TextView textView = (TextView) convertView;
			switch (currentPosition){
				case 0:
					textView.setText(R.string.official_borrows);
					break;
				case 1:
					textView.setText(R.string.transfer_borrows);
					break;
			}

			return convertView;
		}

		@Override
		public Fragment getFragmentForPage(int position) {
			Fragment fragment = null;
			if(position == 0){
				featuredFragment = new OfficialBorrowsFragment();
				// Only the first page is registered as the ScrollableLayout's current scrollable
				// container; the second page never is.
				mScrollableLayout.getHelper().setCurrentScrollableContainer(featuredFragment);
				fragment = featuredFragment;
			}
			else if(position == 1){
				transferFragment = new BorrowsFragment();
				fragment = transferFragment;
			}
			// Returns null for any position other than 0 or 1.
			return fragment;
		}
	}
}
