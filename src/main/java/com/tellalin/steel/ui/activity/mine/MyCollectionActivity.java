/*
 * Shows the user's collections in two swipeable tabs, circles first and purchases second, each
 * backed by its own fragment. TABS and the fragment list must line up by index, because the titles
 * are set by position.
 */
package com.tellalin.steel.ui.activity.mine;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.tellalin.steel.R;
import com.tellalin.steel.adapter.mine.TabFragmentPagerAdapter;
import com.tellalin.steel.base.MyBaseActivity;
import com.tellalin.steel.ui.fragment.collection.CollectionCircleListFragment;
import com.tellalin.steel.ui.fragment.collection.CollectionDemandListFragment;
import com.tellalin.steel.view.TitleBuilderView;

import java.util.ArrayList;

/**
 * 我的收藏：圈子、采购两页。
 */
public class MyCollectionActivity extends MyBaseActivity {
    private static final String[] TABS = {"圈子", "采购"};

    @Override
    protected void initBundle() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_my_collection;
    }

    @Override
    protected void initView() {
        // Fragment order sets tab order: index 0 is circles and index 1 is purchases, matching
        // TABS.
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new CollectionCircleListFragment());
        fragments.add(new CollectionDemandListFragment());
        ViewPager viewPager = findViewById(R.id.id_view_pager);
        viewPager.setAdapter(new TabFragmentPagerAdapter(getSupportFragmentManager(), fragments));
        TabLayout tabLayout = findViewById(R.id.id_tab_layout);
        // setupWithViewPager rebuilds the tabs from the pager, so the titles are set only after
        // this call.
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < TABS.length; i++) {
            // getTabAt returns null for an index past the page count, so TABS must not be longer
            // than the fragment list.
            tabLayout.getTabAt(i).setText(TABS[i]);
        }
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this).setLeftImageRes(R.mipmap.icon_back).setMiddleTitleText("我的收藏")
                .setLeftTextOrImageListener(v -> finish());
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }
}
