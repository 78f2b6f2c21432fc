/*
 * Serves the fragments of a caller-supplied list to the pager, so page i shows element i and the
 * page count is the list size.
 */
package com.tellalin.steel.adapter.mine;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * 主页页签，页面顺序即列表顺序
 */
public class TabFragmentPagerAdapter extends FragmentPagerAdapter {
    /**
     * Holds the caller's list by reference, so changes made to that list later change what the
     * pager sees.
     */
    private ArrayList<Fragment> mList;

    public TabFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> list) {
        super(fm);
        mList = list;
    }

    @Override
    public Fragment getItem(int position) {
        return mList.get(position);
    }

    @Override
    public int getCount() {
        return mList.size();
    }
}
