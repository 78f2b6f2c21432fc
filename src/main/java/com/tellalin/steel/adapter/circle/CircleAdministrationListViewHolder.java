/*
 * Renders one post in the circle management list and turns taps on its action buttons into
 * EventBus messages. The constructor finds the views, registers the holder as click listener for
 * delete, share, collect and comment, and gives the picture list a three-column grid;
 * setEntityView then fills the row from a CircleBean and keeps that bean in a field, which onClick
 * reads to say which post was tapped. Pictures and video share one comma-separated list shown in a
 * nested grid whose taps open ImagePreActivity, and comments go to a nested vertical list built by
 * loadData.
 */
package com.tellalin.steel.adapter.circle;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.radish.framelibrary.base.BaseRecyclerViewHolder;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.UiManager;
import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;
import com.tellalin.steel.R;
import com.tellalin.steel.bus.CircleListBus;
import com.tellalin.steel.config.JGApplication;
import com.tellalin.steel.entity.circle.CircleBean;
import com.tellalin.steel.entity.circle.CircleCommentBean;
import com.tellalin.steel.entity.user.UserDetailsBean;
import com.tellalin.steel.ui.activity.other.ImagePreActivity;
import com.tellalin.steel.utlis.TimeFormat;
import com.tellalin.steel.view.GridDividerItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CircleAdministrationListViewHolder extends BaseRecyclerViewHolder<CircleBean> implements View.OnClickListener {

    private ImageView mIvHeadPortrait;
    private ImageView mIvState;
    private TextView mTvName;
    private TextView mTvIdentity;
    private TextView mTvAddress;
    private TextView mTvContent;
    private TextView mTvReleaseTime;
    private LinearLayout mLlDelete;
    private LinearLayout mLlGeneral;
    private TextView mTvShareNum;
    private LinearLayout mLlShare;
    private ImageView mIvCollect;
    private LinearLayout mLlCollect;
    private TextView mTvCommentNum;
    private TextView mTvCollectNum;
    private LinearLayout mLlComment;
    private RecyclerView mRecyclerViewPicture;
    private RecyclerView mRecyclerViewCircleComment;
    private LinearLayout mLlCircleComment;

    /**
     * The bean from the latest setEntityView call; onClick posts it, so it must be set before any
     * tap arrives, and rebinding a recycled holder replaces it with the new post.
     */
    private CircleBean entity;

    public CircleAdministrationListViewHolder(View itemView) {
        super(itemView);
        mIvHeadPortrait = itemView.findViewById(R.id.id_iv_head_portrait);
        mIvState = itemView.findViewById(R.id.id_iv_state);
        mTvName = itemView.findViewById(R.id.id_tv_name);
        mTvIdentity = itemView.findViewById(R.id.id_tv_identity);
        mTvAddress = itemView.findViewById(R.id.id_tv_address);
        mTvContent = itemView.findViewById(R.id.id_tv_content);
        mRecyclerViewPicture = itemView.findViewById(R.id.id_recycler_view_picture);
        mTvReleaseTime = itemView.findViewById(R.id.id_tv_release_time);
        mLlDelete = itemView.findViewById(R.id.id_ll_delete);
        mLlGeneral = itemView.findViewById(R.id.id_ll_general);
        mTvShareNum = itemView.findViewById(R.id.id_tv_share_num);
        mLlShare = itemView.findViewById(R.id.id_ll_share);
        mIvCollect = itemView.findViewById(R.id.id_iv_collect);
        mLlCollect = itemView.findViewById(R.id.id_ll_collect);
        mTvCommentNum = itemView.findViewById(R.id.id_tv_comment_num);
        mTvCollectNum = itemView.findViewById(R.id.id_tv_collect_num);
        mLlComment = itemView.findViewById(R.id.id_ll_comment);
        mRecyclerViewCircleComment = itemView.findViewById(R.id.id_recycler_view_circle_comment);
        mLlCircleComment = itemView.findViewById(R.id.id_ll_circle_comment);

        // Each action view is null-checked before the listener is attached, so construction does
        // not fail when one is absent; onClick tells the four apart by view id.
        if (mLlDelete != null) {
            mLlDelete.setOnClickListener(this);
        }

        if (mLlShare != null) {
            mLlShare.setOnClickListener(this);
        }
        if (mLlCollect != null) {
            mLlCollect.setOnClickListener(this);
        }
        if (mLlComment != null) {
            mLlComment.setOnClickListener(this);
        }

        // The picture grid gets its layout manager once here; setCirclePictureRecyclerAdapter only
        // swaps the adapter on each bind.
        GridLayoutManager mLayoutManager = new GridLayoutManager(itemView.getContext(), 3);
        mLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        if (mRecyclerViewPicture != null) {
            mRecyclerViewPicture.setLayoutManager(mLayoutManager);
        }

    }

    @Override
    public void setEntityView(CircleBean entity) {
        this.entity = entity;
        LogUtils.i(entity.toString());

        // The delete button shows only when a logged-in user bean exists and its user id equals
        // the post's; for any other user, or with no user bean, it is hidden.
        UserDetailsBean mUserTypeBean = JGApplication.getUserTypeBean();
        if (mUserTypeBean != null) {
            String userId = mUserTypeBean.getData().getUserId();
            if (entity.getUserId().equals(userId)) {
                mLlDelete.setVisibility(View.VISIBLE);
            } else {
                mLlDelete.setVisibility(View.GONE);
            }
        } else {
            mLlDelete.setVisibility(View.GONE);
        }

        if (StringUtils.isNotEmpty(entity.getAvatar())) {
            ImageLoaderManager.loadCircleImage(itemView.getContext(), entity.getAvatar(), mIvHeadPortrait);
        } else {
            // Clearing the drawable stops a recycled holder from showing the previous post's
            // avatar when this one has none.
            mIvHeadPortrait.setImageDrawable(null);
        }

        if (StringUtils.isNotEmpty(entity.getUserType())) {
            mTvIdentity.setText(entity.getUserType());
            mTvIdentity.setVisibility(View.VISIBLE);
        } else {
            mTvIdentity.setVisibility(View.GONE);
        }

        if (entity.isCollect()) {
            ImageLoaderManager.loadImage(itemView.getContext(), R.mipmap.icon_collection_true, mIvCollect);
        } else {
            ImageLoaderManager.loadImage(itemView.getContext(), R.mipmap.icon_collection_false, mIvCollect);
        }

        mTvName.setText(entity.getUserName());

        // An update time of 0 is treated as no time, and the release time is hidden instead of
        // formatted.
        if (entity.getUpdateTime() != 0L){
            TimeFormat mTimeFormat = new TimeFormat(itemView.getContext(), entity.getUpdateTime());
            mTvReleaseTime.setText(mTimeFormat.getTime());
            mTvReleaseTime.setVisibility(View.VISIBLE);
        }else {
            mTvReleaseTime.setVisibility(View.GONE);
        }

        // Status 1 gets the icon_start_up image and any other value gets icon_shield.
        if (entity.getStatus() == 1){
            ImageLoaderManager.loadImage(itemView.getContext(), R.mipmap.icon_start_up, mIvState);
        }else {
            ImageLoaderManager.loadImage(itemView.getContext(), R.mipmap.icon_shield, mIvState);
        }

        mTvContent.setText(entity.getTitle());
        mTvAddress.setText(entity.getDistrict());
        // Counts are wrapped in parentheses, so a collect count of 3 shows as (3).
        mTvCollectNum.setText("(" + entity.getCountCollect() + ")");
        mTvCommentNum.setText("(" + entity.getCountComment() + ")");

        String pics = entity.getPic();
        String videoUrl = entity.getVideoUrl();
        // The video goes first so it takes position 0 in the grid, e.g. "v.mp4" and "a.jpg,b.jpg"
        // give "v.mp4,a.jpg,b.jpg"; with no pictures it stands alone.
        if (StringUtils.isNotEmpty(videoUrl)) {
            pics = StringUtils.isNotEmpty(pics) ? videoUrl + "," + pics : videoUrl;
        }

        // The test runs on the merged string, so the grid shows when either pictures or a video is
        // present and hides only when both are empty.
        if (StringUtils.isNotEmpty(pics)) {
            setCirclePictureRecyclerAdapter(pics);
            mRecyclerViewPicture.setVisibility(View.VISIBLE);
        } else {
            mRecyclerViewPicture.setVisibility(View.GONE);
        }


        //是否置顶: pinned or not, the time shows when the post has one
        if (entity.isTop()){
            mTvReleaseTime.setVisibility(View.VISIBLE);
            mTvReleaseTime.setVisibility(entity.getUpdateTime() != 0L ? View.VISIBLE : View.GONE);
        }else {
            mTvReleaseTime.setVisibility(View.GONE);
            mTvReleaseTime.setVisibility(entity.getUpdateTime() != 0L ? View.VISIBLE : View.GONE);
        }

        //判断评论是否有数据
        try {
            // The section is hidden first so it stays hidden if getComments or size throws; a null
            // list throws on size and lands in the catch, giving the same result as an empty one.
            mLlCircleComment.setVisibility(View.GONE);
            List<CircleCommentBean> commentList = entity.getComments();
            if (commentList.size() > 0) {
                loadData(commentList);
                mLlCircleComment.setVisibility(View.VISIBLE);
            } else {
                mLlCircleComment.setVisibility(View.GONE);
            }
        }catch (Exception e) {
            mLlCircleComment.setVisibility(View.GONE);
        }

    }

    /**
     * Rebuilds the comment list on each bind: it sets a new vertical LinearLayoutManager and a
     * fresh CircleItemCommentRecyclerAdapter over the given comments, adding the divider only when
     * none is attached yet.
     */
    private void loadData(List<CircleCommentBean> commentList) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(itemView.getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);

        if (mRecyclerViewCircleComment != null) {
            // a recycled holder already carries its divider
            if (mRecyclerViewCircleComment.getItemDecorationCount() == 0) {
                mRecyclerViewCircleComment.addItemDecoration(new GridDividerItemDecoration(itemView.getContext(), 10, false));
            }
            mRecyclerViewCircleComment.setLayoutManager(linearLayoutManager);
        }

        CircleItemCommentRecyclerAdapter mAdapter = new CircleItemCommentRecyclerAdapter(itemView.getContext(), commentList);
        mRecyclerViewCircleComment.setAdapter(mAdapter);
    }

    /**
     * Turns the comma-separated string into the list behind the picture grid and the preview; for
     * example ",a.jpg,,b.jpg," splits into an empty entry, a.jpg, an empty entry and b.jpg (split
     * drops only trailing empties), and the loop removes the empty entries, leaving a.jpg and
     * b.jpg.
     */
    private void setCirclePictureRecyclerAdapter(String pics) {
        String[] split = pics.split(",");
        List<String> list = Arrays.asList(split);
        // Arrays.asList is fixed-size, so it is copied into an ArrayList before the iterator
        // removes entries; removing from the asList view would throw
        // UnsupportedOperationException.
        ArrayList imageList = new ArrayList<String>(list);
        Iterator<String> it = imageList.iterator();
        while (it.hasNext()) {
            String x = it.next();
            // Removal goes through the iterator, as calling imageList.remove inside this loop
            // would throw ConcurrentModificationException on the next step.
            if (StringUtils.isEmpty(x)) {
                it.remove();
            }
        }
        CirclePictureRecyclerAdapter mCirclePictureAdapter = new CirclePictureRecyclerAdapter(itemView.getContext(), imageList);
        mRecyclerViewPicture.setAdapter(mCirclePictureAdapter);

        // The tapped position is sent with the whole imageList, so the preview gets the same
        // ordering the grid was given; with a video prepended, index 0 is the video URL and
        // pictures start at 1.
        mCirclePictureAdapter.setOnItemClickListener((view, position) -> {
            // open the image preview at the tapped position
            Bundle bundle = new Bundle();
            bundle.putInt("imagePosition", position);
            bundle.putStringArrayList("imageList", imageList);
            UiManager.startActivity(itemView.getContext(), ImagePreActivity.class, bundle);
        });
    }

    /**
     * Every action posts a CircleListBus built from the bound entity and an action constant,
     * leaving the work to whatever subscribes on the default EventBus; the holder itself changes
     * nothing.
     */
    @Override
    public void onClick(View v) {
        LogUtils.i(entity.toString());
        switch (v.getId()) {

            /*重要：此处使用EventBus长传值，数据参考CircleListBus
             *  1: 分享
             *  2: 收藏
             *  3: 评论
             *  4: 删除
             * */

            case R.id.id_ll_collect:    //收藏
                // A tap that NoDoubleClickUtils reports as a repeat returns before posting, so it
                // sends no event; the other three cases guard the same way.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                EventBus.getDefault().post(new CircleListBus(entity, CircleListBus.CIRCLE_COLLECT));
                break;

            case R.id.id_ll_comment:    //评论
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                EventBus.getDefault().post(new CircleListBus(entity, CircleListBus.CIRCLE_COMMENT));
                break;

            case R.id.id_ll_delete:    //删除
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                EventBus.getDefault().post(new CircleListBus(entity, CircleListBus.CIRCLE_DELETE));
                break;

            case R.id.id_ll_share:    //分享
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                EventBus.getDefault().post(new CircleListBus(entity, CircleListBus.CIRCLE_SHARE));
                break;
        }
    }
}
