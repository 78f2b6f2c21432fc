/*
 * Binds one circle post in the feed: avatar, name, role, type, title, district, release time, top
 * and collect markers, counts, a picture grid that may start with a video, and a nested comment
 * list. setEntityView stores the bound entity, and onClick later reads it to post a CircleListBus
 * event for delete, share, collect or comment on the default EventBus. The holder itself changes
 * no data. Listeners and the grid layout manager are set once in the constructor, while the
 * picture and comment adapters are rebuilt on every bind.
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
import com.radish.framelibrary.utils.imageloader.GlideUtils;
import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;
import com.tellalin.steel.R;
import com.tellalin.steel.bus.CircleListBus;
import com.tellalin.steel.config.JGApplication;
import com.tellalin.steel.entity.circle.CircleBean;
import com.tellalin.steel.entity.circle.CircleCommentBean;
import com.tellalin.steel.entity.user.UserDetailsBean;
import com.tellalin.steel.ui.activity.other.ImagePreActivity;
import com.tellalin.steel.utlis.TimeFormat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CircleListViewHolder extends BaseRecyclerViewHolder<CircleBean> implements View.OnClickListener {

    private ImageView mIvHeadPortrait;

    private TextView mTvName;

    private TextView mTvIdentity;

    private TextView mTvAddress;

    private TextView mTvContent;

    private RecyclerView mRecyclerViewPicture;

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

    private TextView mIvTop;
    /**
     * Shows the post type and is hidden when the type is empty.
     */
    private final TextView tv_type;
    /**
     * Receives the same district text that is also written to mTvAddress.
     */
    private TextView tvAddress;
    private RecyclerView mRecyclerViewCircleComment;

    private LinearLayout mLlCircleComment;

    /**
     * Set by setEntityView and read by onClick, so a click acts on whichever post this recycled
     * holder showed last.
     */
    private CircleBean entity;

    public CircleListViewHolder(View itemView) {
        super(itemView);

        mIvHeadPortrait = itemView.findViewById(R.id.id_iv_head_portrait);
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
        mIvTop = itemView.findViewById(R.id.id_iv_top);
        tv_type = itemView.findViewById(R.id.tv_type);
        tvAddress = itemView.findViewById(R.id.tvAddress);
        mRecyclerViewCircleComment = itemView.findViewById(R.id.id_recycler_view_circle_comment);
        mLlCircleComment = itemView.findViewById(R.id.id_ll_circle_comment);

        // Listeners are attached only to the views that the inflated layout actually contains.
        if (mLlDelete != null)
            mLlDelete.setOnClickListener(this);

        if (mLlShare != null)
            mLlShare.setOnClickListener(this);

        if (mLlCollect != null)
            mLlCollect.setOnClickListener(this);

        if (mLlComment != null)
            mLlComment.setOnClickListener(this);

        //  图片
        GridLayoutManager manager = new GridLayoutManager(itemView.getContext(), 3);
        // A vertical grid of three columns: four pictures fill one full row and one cell of a
        // second row.
        manager.setOrientation(RecyclerView.VERTICAL);
        if (mRecyclerViewPicture != null)
            mRecyclerViewPicture.setLayoutManager(manager);
    }

    //  提供的数据，将数据与item中的控件进行绑定
    @Override
    public void setEntityView(CircleBean entity) {
        this.entity = entity;

        UserDetailsBean userTypeBean = JGApplication.getUserTypeBean();
        // Delete shows only when a user record exists and its id equals the post's user id. Every
        // branch sets visibility, so a recycled row never keeps a delete button from a previous
        // post.
        if (userTypeBean != null) {
            String userId = userTypeBean.getData().getUserId();
            if (entity.getUserId().equals(userId)) {
                mLlDelete.setVisibility(View.VISIBLE);
            } else {
                mLlDelete.setVisibility(View.GONE);
            }
        } else {
            mLlDelete.setVisibility(View.GONE);
        }
        // The visibility is set from the type before the text, so an empty type leaves no empty
        // label.
        tv_type.setVisibility(StringUtils.isEmpty(entity.getType()) ? View.GONE : View.VISIBLE);
        tv_type.setText(entity.getType());
        //  区域
        tvAddress.setText(entity.getDistrict());
        //  用户头像
        GlideUtils.loadCircularImg(itemView.getContext(), entity.getAvatar(), mIvHeadPortrait);
        //  角色
        if (StringUtils.isNotEmpty(entity.getUserType())) {
            mTvIdentity.setText(entity.getUserType());
            mTvIdentity.setVisibility(View.VISIBLE);
        } else {
            mTvIdentity.setVisibility(View.GONE);
        }
        //  是否收藏
        if (entity.isCollect()) {
            // Both branches load an icon, so a recycled row never keeps the previous post's
            // collect state.
            ImageLoaderManager.loadImage(itemView.getContext(), R.mipmap.icon_collection_true, mIvCollect);
        } else {
            ImageLoaderManager.loadImage(itemView.getContext(), R.mipmap.icon_collection_false, mIvCollect);
        }
        //  置顶
        if (entity.isTop()) {
            // Like the other flags, the top marker is reset in both branches because holders are
            // reused.
            mIvTop.setVisibility(View.VISIBLE);
        } else {
            mIvTop.setVisibility(View.GONE);
        }
        //  用户名
        mTvName.setText(entity.getUserName());
        //  发布时间
        if (entity.getUpdateTime() != 0) {
            // An update time of 0 counts as missing and hides the label; any other value is turned
            // into display text by TimeFormat.
            TimeFormat timeFormat = new TimeFormat(itemView.getContext(), entity.getUpdateTime());
            mTvReleaseTime.setText(timeFormat.getTime());
            mTvReleaseTime.setVisibility(View.VISIBLE);
        } else {
            mTvReleaseTime.setVisibility(View.GONE);
        }

        //  标题
        mTvContent.setText(entity.getTitle());
        //  区域
        mTvAddress.setText(entity.getDistrict());
        //  收藏数
        mTvCollectNum.setText("(" + entity.getCountCollect() + ")");
        //  评论数
        mTvCommentNum.setText("(" + entity.getCountComment() + ")");

        //  圈子图片
        String pictures = entity.getPic();
        String videoUrl = entity.getVideoUrl();
        // A video URL is put in front so it becomes the first grid cell. For example, "v.mp4" and
        // "a.jpg,b.jpg" give "v.mp4,a.jpg,b.jpg"; with no pictures it stands alone.
        if (StringUtils.isNotEmpty(videoUrl)) {
            pictures = StringUtils.isNotEmpty(pictures) ? videoUrl + "," + pictures : videoUrl;
        }

        // An empty combined string hides the grid; otherwise a new picture adapter is built for
        // this post.
        if (StringUtils.isNotEmpty(pictures)) {
            setCirclePictureRecyclerAdapter(pictures);
            mRecyclerViewPicture.setVisibility(View.VISIBLE);
        } else {
            mRecyclerViewPicture.setVisibility(View.GONE);
        }

        // Any exception while reading comments, such as a null list from getComments, hides the
        // comment block instead of breaking the bind.
        try {
            // Hidden first, so the block stays hidden unless the comments load without error.
            mLlCircleComment.setVisibility(View.GONE);
            List<CircleCommentBean> beans = entity.getComments();
            if (beans.size() > 0) {
                loadData(beans);
                mLlCircleComment.setVisibility(View.VISIBLE);
            } else {
                mLlCircleComment.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            mLlCircleComment.setVisibility(View.GONE);
        }
    }

    /**
     * Gives the nested comment list a new vertical layout manager and a new
     * CircleItemCommentRecyclerAdapter over this post's comments on each bind.
     */
    private void loadData(List<CircleCommentBean> beans) {

        //  竖直显示
        LinearLayoutManager manager = new LinearLayoutManager(itemView.getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        if (mRecyclerViewCircleComment != null) {
            mRecyclerViewCircleComment.setLayoutManager(manager);
        }

        //  适配器
        CircleItemCommentRecyclerAdapter circleCommentRecyclerAdapter = new CircleItemCommentRecyclerAdapter(itemView.getContext(), beans);
        mRecyclerViewCircleComment.setAdapter(circleCommentRecyclerAdapter);

    }

    /**
     * Splits on commas and copies into an ArrayList, because the list from Arrays.asList cannot
     * remove items. It then drops empty entries, so a video URL placed first by setEntityView
     * stays at position 0.
     */
    private void setCirclePictureRecyclerAdapter(String pictures) {
        String[] split = pictures.split(",");
        List<String> strings = Arrays.asList(split);
        List<String> imageList = new ArrayList<>(strings);

        Iterator<String> iterator = imageList.iterator();
        while (iterator.hasNext()) {
            String o = iterator.next();
            if (StringUtils.isEmpty(o)) {
                //  删除集合中为""的位置
                iterator.remove();
            }
        }
        CirclePictureRecyclerAdapter adapter = new CirclePictureRecyclerAdapter(itemView.getContext(), imageList);
        mRecyclerViewPicture.setAdapter(adapter);
        // The clicked position indexes the filtered list, which is passed whole to
        // ImagePreActivity, so a leading video is handed to the preview along with the pictures.
        adapter.setOnItemClickListener((view, position) -> {
            //  打开图片预览
            Bundle bundle = new Bundle();
            bundle.putInt("imagePosition", position);
            bundle.putStringArrayList("imageList", (ArrayList<String>) imageList);
            UiManager.startActivity(itemView.getContext(), ImagePreActivity.class, bundle);
        });
    }

    @Override
    public void onClick(View v) {
        // Logs the bound entity on every click, including clicks that are later dropped as double
        // clicks.
        LogUtils.i(entity.toString());
        switch (v.getId()) {
            //  删除
            case R.id.id_ll_delete:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // Each action posts the bound entity with its action constant; a subscriber
                // carries out delete, share, collect or comment.
                EventBus.getDefault().post(new CircleListBus(entity, CircleListBus.CIRCLE_DELETE));
                break;
            //  转发
            case R.id.id_ll_share:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                EventBus.getDefault().post(new CircleListBus(entity, CircleListBus.CIRCLE_SHARE));
                break;
            //  收藏
            case R.id.id_ll_collect:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                EventBus.getDefault().post(new CircleListBus(entity, CircleListBus.CIRCLE_COLLECT));
                break;
            //  评论
            case R.id.id_ll_comment:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                EventBus.getDefault().post(new CircleListBus(entity, CircleListBus.CIRCLE_COMMENT));
                break;
            default:
                break;
        }
    }

}
