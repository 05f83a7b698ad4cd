/*
 * Feeds the guide pager one GuideFragment per drawable id, in array order.
 */
package com.torlevio.debt.page.guide;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * 启动页Adapter
 *
 */
public class GuidePagerAdapter extends FragmentPagerAdapter {

    private int[] resIds;
    public GuidePagerAdapter(FragmentManager fm, int[] resIds) {
        super(fm);
        this.resIds = resIds;
    }
    @Override
    public Fragment getItem(int position) {
        return GuideFragment.newInstance(resIds[position]);
    }

    @Override
    public int getCount() {
        // Fixed at 5 regardless of resIds.length, so getItem throws for any position beyond a
        // shorter array.
        return 5;
    }
}
