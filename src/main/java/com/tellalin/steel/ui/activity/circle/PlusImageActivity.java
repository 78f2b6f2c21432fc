/*
 * Shows the image paths passed as "img_list" in a swipeable pager opened at "position", with a
 * page counter in the title. A title action deletes the current image and the other one finishes.
 * showPage runs at start and after every delete: it sets result 11 with the current list, closes
 * once the list is empty, and otherwise rebuilds the pager. So even leaving without deleting
 * returns the list with code 11.
 */
package com.tellalin.steel.ui.activity.circle;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.tellalin.steel.R;
import com.tellalin.steel.adapter.other.ImagePreAdapter;
import com.tellalin.steel.base.MyBaseActivity;
import com.tellalin.steel.view.TitleBuilderView;

import java.util.ArrayList;

/**
 * 已选图片预览，可删除；以 resultCode 11 交回剩下的 img_list
 */
public class PlusImageActivity extends MyBaseActivity implements View.OnClickListener {

    private ViewPager mViewPager;
    private ArrayList<String> mImgList;
    private TitleBuilderView titleBuilderView;

    @Override
    protected int initLayout() {
        return R.layout.activity_plus_image;
    }

    @Override
    protected void initView() {
        mImgList = getIntent().getStringArrayListExtra("img_list");
        mViewPager = findViewById(R.id.id_view_pager);
    }

    @Override
    protected void initTitle() {
        titleBuilderView = new TitleBuilderView(mActivity)
                .setLeftImageRes(R.mipmap.icon_back)
                .setRightText("删除")
                .setLeftTextOrImageListener(this)
                .setRightTextListener(this);
    }

    @Override
    protected void initData() {
        showPage(getIntent().getIntExtra("position", 0));
    }

    @Override
    protected void initListener() {
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The counter is 1-based: page index 0 of 3 images shows "1/3".
                titleBuilderView.setMiddleTitleText((position + 1) + "/" + mImgList.size());
            }
        });
    }

    /**
     * 交回当前列表；删空时关闭，否则重新装入（删除后页数变化），ViewPager 把越界的位置收到最后一页
     */
    private void showPage(int position) {
        setResult(11, new Intent().putStringArrayListExtra("img_list", mImgList));
        if (mImgList.isEmpty()) {
            finish();
            return;
        }
        mViewPager.setAdapter(new ImagePreAdapter(mActivity, mImgList));
        mViewPager.setCurrentItem(position);
        // getCurrentItem gives the clamped page, not the requested one. Deleting index 2 of 3
        // leaves 2 images, so setCurrentItem(2) lands on 1 and the title reads "2/2".
        titleBuilderView.setMiddleTitleText((mViewPager.getCurrentItem() + 1) + "/" + mImgList.size());
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.title_right_textview) {
            mImgList.remove(mViewPager.getCurrentItem());
            // The same index is reused so that the image after the deleted one takes its place.
            showPage(mViewPager.getCurrentItem());
        } else {
            finish();
        }
    }
}
