/*
 * Lists the kinds of membership that can be opened, and a tap starts the matching purchase screen
 * in open mode. NAMES and SCREENS are parallel arrays, and the tapped row position indexes both.
 * The label shown and the screen started stay in step only while the two arrays keep the same
 * order and length.
 */
package com.tellalin.steel.ui.activity.member;

import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.tellalin.steel.R;
import com.tellalin.steel.base.MyBaseActivity;
import com.tellalin.steel.view.TitleBuilderView;

/**
 * 更多会员：可开通的会员种类，点选进入对应的开通页
 */
public class MyMoreMemberListActivity extends MyBaseActivity implements View.OnClickListener {

    private static final String[] NAMES = {"报价会员", "企业会员", "供应会员", "求购会员", "供求会员", "圈子会员"};
    /**
     * Must match NAMES entry for entry; for example, position 2 ("供应会员") launches
     * OpenMemberSupplyActivity.
     */
    private static final Class<?>[] SCREENS = {OpenMemberOfferActivity.class, OpenMemberCompanyActivity.class,
            OpenMemberSupplyActivity.class, OpenMemberDemandActivity.class, OpenMemberSupplyDemandActivity.class,
            OpenMemberCircleActivity.class};

    private ListView mListView;

    @Override
    protected int initLayout() {
        return R.layout.activity_my_more_member_list;
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(mActivity)
                .setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("更多会员")
                .setLeftTextOrImageListener(this);
    }

    @Override
    protected void initView() {
        mListView = findViewById(R.id.id_list_view);
        mListView.setAdapter(new ArrayAdapter<>(mActivity, android.R.layout.simple_list_item_1, NAMES));
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        // moduleType "1" opens a new membership; the my-members list instead sends "2" together
        // with a memberNo.
        mListView.setOnItemClickListener((parent, view, position, id) ->
                startActivity(new Intent(mActivity, SCREENS[position]).putExtra("moduleType", "1")));
    }

    @Override
    public void onClick(View view) {
        // Only the title's back control is registered with this listener, so any click here closes
        // the screen.
        finish();
    }
}
