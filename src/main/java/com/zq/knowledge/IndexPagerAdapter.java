/*
 * Supplies the two index tabs. Each position becomes a SectionFragment for that section number,
 * and getPageTitle gives the matching title.
 */
package com.zq.knowledge;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class IndexPagerAdapter extends FragmentPagerAdapter {

	final IndexActivity activity;

	public IndexPagerAdapter(IndexActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public Fragment getItem(int position) {
		// The position is passed through as the section number; SectionFragment builds a list only
		// for 0 and 1, matching getCount.
		return SectionFragment.newInstance(position);
	}

	@Override
	public int getCount() {
		return 2;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		String title;
		switch (position) {
		case 0:
			title = "最近一天";
			break;
		case 1:
			title = "最近七天";
			break;
		// Any position outside 0 and 1 gets no title.
		default:
			title = null;
			break;
		}
		return title;
	}

}
