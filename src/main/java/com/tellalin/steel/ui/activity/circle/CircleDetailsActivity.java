/*
 * Shows one circle post and its actions. initView reads circleId and, if given, a preloaded
 * CircleDetailsBean to show at once; initData then fetches /circle/getDetail, and setDetails fills
 * the author header, the media grid, the comments, the collect label and the own-post buttons.
 * Collect, cancel-collect and delete go through post(); comments use a popup, reports use a
 * dialog, and sharing opens ShareActivity. Each successful change posts CircleRefreshBus, which
 * this page also receives and answers by reloading. Every action waits until circleDetailsBean has
 * been set.
 */
package com.tellalin.steel.ui.activity.circle;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.SPUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.radish.framelibrary.utils.UiManager;
import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;
import com.radish.framelibrary.widget.GeneralDialog;
import com.radish.framelibrary.widget.ShowCommentPopupWindows;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.steel.R;
import com.tellalin.steel.adapter.circle.CircleCommentRecyclerAdapter;
import com.tellalin.steel.adapter.circle.CirclePictureRecyclerAdapter;
import com.tellalin.steel.adapter.circle.CircleReportAdapter;
import com.tellalin.steel.base.MyBaseActivity;
import com.tellalin.steel.bus.CircleCommentBus;
import com.tellalin.steel.bus.CircleRefreshBus;
import com.tellalin.steel.config.InterfaceUrl;
import com.tellalin.steel.config.JGApplication;
import com.tellalin.steel.entity.BaseBean;
import com.tellalin.steel.entity.circle.CircleBean;
import com.tellalin.steel.entity.circle.CircleCommentBean;
import com.tellalin.steel.entity.circle.CircleDetailsBean;
import com.tellalin.steel.ui.activity.mine.ShareActivity;
import com.tellalin.steel.ui.activity.other.ImagePreActivity;
import com.tellalin.steel.utlis.CheckLoginDialog;
import com.tellalin.steel.utlis.SetViewPermissionDialogUtils;
import com.tellalin.steel.utlis.TimeFormat;
import com.tellalin.steel.view.TitleBuilderView;
import com.tellalin.steel.wxapi.WXCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 圈子详情：extras circleId、可选的 CircleDetailsBean（首字母大写）；自己再取 /circle/getDetail。
 * 评论、收藏、分享、举报；自己的帖子可编辑、删除。改动后发 CircleRefreshBus。
 */
public class CircleDetailsActivity extends MyBaseActivity implements View.OnClickListener {
    private ImageView mIvHeadPortrait;
    private TextView mTvName, mTvIdentity, mTvReleaseTime, mTvContent, mTvAddress, mTvCollect, mTvEdit, mTvDelete;
    /**
     * Shared with the picture adapter and passed as-is to the image preview, so preview positions
     * match the grid.
     */
    private final ArrayList<String> pictureList = new ArrayList<>();
    private final List<CircleCommentBean> commentList = new ArrayList<>();
    private CirclePictureRecyclerAdapter pictureAdapter;
    private CircleCommentRecyclerAdapter commentAdapter;
    private String circleId;
    /**
     * Last shown details; null until setDetails runs, and every action returns early while it is
     * null.
     */
    private CircleDetailsBean circleDetailsBean;
    /**
     * Index of the chosen report reason, read by the submit button.
     */
    private int reportPosition;

    @Override
    protected void initBundle() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_circle_details;
    }

    @Override
    protected boolean registerEventBus() {
        // Returning true lets the two @Subscribe handlers below receive events.
        return true;
    }

    @Override
    protected void initView() {
        // Used as the post id by every request on this page.
        circleId = getIntent().getStringExtra("circleId");
        mIvHeadPortrait = findViewById(R.id.id_iv_head_portrait);
        mTvName = findViewById(R.id.id_tv_name);
        mTvIdentity = findViewById(R.id.id_tv_identity);
        mTvReleaseTime = findViewById(R.id.id_tv_release_time);
        mTvContent = findViewById(R.id.id_tv_content);
        mTvAddress = findViewById(R.id.id_tv_address);
        mTvCollect = findViewById(R.id.id_tv_collect);
        mTvEdit = findViewById(R.id.id_tv_edit);
        mTvDelete = findViewById(R.id.id_tv_delete);

        RecyclerView pictureView = findViewById(R.id.id_recycler_view_picture);
        pictureView.setLayoutManager(new GridLayoutManager(mActivity, 3));
        pictureAdapter = new CirclePictureRecyclerAdapter(mActivity, pictureList);
        pictureView.setAdapter(pictureAdapter);
        RecyclerView commentView = findViewById(R.id.id_recycler_view_circle_comment);
        commentView.setLayoutManager(new LinearLayoutManager(mActivity));
        commentAdapter = new CircleCommentRecyclerAdapter(mActivity, commentList);
        commentView.setAdapter(commentAdapter);

        // A preloaded bean shows content before the network reply; loadData still runs and
        // overwrites it.
        CircleDetailsBean bean = (CircleDetailsBean) getIntent().getSerializableExtra("CircleDetailsBean");
        if (bean != null && bean.getData() != null) {
            setDetails(bean);
        }
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this).setLeftImageRes(R.mipmap.icon_back).setMiddleTitleText("圈子详情")
                .setLeftTextOrImageListener(v -> finish())
                .setRightText("举报").setRightTextListener(v -> report())
                .setRightImageRes1(R.mipmap.icon_detail_share).setRightImage1Listener(v -> share());
    }

    @Override
    protected void initData() {
        // Loads details even when a preloaded bean was shown, so counts and collect state are
        // current.
        loadData();
    }

    @Override
    protected void initListener() {
        pictureAdapter.setOnItemClickListener((view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putInt("imagePosition", position);
            bundle.putStringArrayList("imageList", pictureList);
            UiManager.startActivity(mActivity, ImagePreActivity.class, bundle);
        });
        findViewById(R.id.id_tv_comment).setOnClickListener(this);
        mTvCollect.setOnClickListener(this);
        mTvEdit.setOnClickListener(this);
        mTvDelete.setOnClickListener(this);
    }

    private void loadData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("circleId", circleId);
        GetBuilder builder = OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/circle/getDetail")).params(params);
        // The token is added only when present, so logged-out users can still load the post.
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            builder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i(e.toString());
                ToastUtil.showShort(mActivity, "获得失败");
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(response);
                // A reply with any code other than "000" goes to the permission dialog, which gets
                // a CircleBean holding only the id.
                CircleDetailsBean bean = JSON.parseObject(response, CircleDetailsBean.class);
                if ("000".equals(bean.getCode())) {
                    setDetails(bean);
                } else {
                    // 推送直接打开时没有先查权限
                    CircleBean circleBean = new CircleBean();
                    circleBean.setId(circleId);
                    new SetViewPermissionDialogUtils(mActivity).setCircleViewPermissionDialog(circleBean, bean);
                }
            }
        });
    }

    private void setDetails(CircleDetailsBean bean) {
        circleDetailsBean = bean;
        CircleDetailsBean.DataBean data = bean.getData();
        ImageLoaderManager.loadCircleImage(mActivity, data.getAvatar(), mIvHeadPortrait);
        mTvName.setText(data.getUserName());
        mTvIdentity.setText(data.getUserType());
        // An updateTime of 0 shows a blank time rather than a formatted one.
        mTvReleaseTime.setText(data.getUpdateTime() != 0L ? new TimeFormat(mActivity, data.getUpdateTime()).getTime() : "");
        mTvContent.setText(data.getTitle());
        mTvAddress.setText(data.getDistrict());
        // 视频排在图片前面，空段去掉
        String pics = StringUtils.isNotEmpty(data.getVideoUrl()) ? data.getVideoUrl() + "," + (data.getPic() == null ? "" : data.getPic()) : data.getPic();
        pictureList.clear();
        if (StringUtils.isNotEmpty(pics)) {
            for (String url : pics.split(",")) {
                if (StringUtils.isNotEmpty(url)) {
                    pictureList.add(url);
                }
            }
        }
        pictureAdapter.notifyDataSetChanged();
        commentList.clear();
        if (data.getComments() != null) {
            commentList.addAll(data.getComments());
        }
        commentAdapter.notifyDataSetChanged();
        // The label follows isCollect; onClick reads the same flag to choose the add or cancel
        // endpoint.
        mTvCollect.setText(data.isCollect() ? "取消收藏" : "收藏");
        // The post counts as the user's own only when its userId equals the stored "userId"; an
        // empty userId never matches, so the edit and delete buttons stay hidden.
        boolean own = StringUtils.isNotEmpty(data.getUserId()) && data.getUserId().equals(SPUtils.get(mActivity, "userId", ""));
        mTvEdit.setVisibility(own ? View.VISIBLE : View.GONE);
        mTvDelete.setVisibility(own ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        // One guard covers all four buttons: details loaded, not a repeated tap, and the user
        // logged in.
        if (circleDetailsBean == null || NoDoubleClickUtils.isDoubleClick() || !CheckLoginDialog.againJudgeLogin(mActivity)) {
            return;
        }
        switch (v.getId()) {
            case R.id.id_tv_comment:
                comment();
                break;
            case R.id.id_tv_collect:
                // Collect toggling sends the id as "circleId" and keeps the page open. The refresh
                // event then reloads it, which updates isCollect and the label.
                post(circleDetailsBean.getData().isCollect() ? "/circle/collect/cancel" : "/circle/collect/add", "circleId", false);
                break;
            case R.id.id_tv_edit:
                // The edit page gets the bean under the lower-case key "circleDetailsBean", not
                // the key read in initView.
                startActivity(new Intent(mActivity, CircleModificationActivity.class).putExtra("circleDetailsBean", circleDetailsBean));
                break;
            case R.id.id_tv_delete:
                GeneralDialog generalDialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
                generalDialog.setContentTxt("是否删除此条圈子信息");
                generalDialog.setYesTxt("马上删除");
                generalDialog.setCureTxt("稍后再去");
                generalDialog.setOnSureButtonClickListener(dialog -> {
                    dialog.dismiss();
                    // Delete sends the id as "ids" and closes this page on success.
                    post("/circle/remove", "ids", true);
                });
                generalDialog.setOnCureButtonClickListener(Dialog::dismiss);
                generalDialog.show();
                break;
        }
    }

    /**
     * 收藏、取消收藏、删除：只带帖子 id；成功后通知各圈子列表与本页刷新。
     */
    private void post(String path, String idKey, boolean finishAfter) {
        HashMap<String, String> params = new HashMap<>();
        // Only the post id is sent, under the key each endpoint expects.
        params.put(idKey, circleId);
        OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl(path))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showShort(mActivity, "操作失败");
            }

            @Override
            public void onResponse(String response, int id) {
                BaseBean bean = JSON.parseObject(response, BaseBean.class);
                ToastUtil.showShort(mActivity, bean.getMessage());
                if ("000".equals(bean.getCode())) {
                    // finish() runs before the event is posted; onEvent(CircleRefreshBus) checks
                    // isFinishing, so a deleted post is not reloaded.
                    if (finishAfter) {
                        finish();
                    }
                    EventBus.getDefault().post(new CircleRefreshBus());
                }
            }
        });
    }

    private void comment() {
        ShowCommentPopupWindows popupWindow = new ShowCommentPopupWindows(mActivity);
        popupWindow.setOnItemClickListener((view, content, position) -> {
            // Blank comments are rejected, and so is anything over 50 characters (51 fails). In
            // both cases the popup stays open, since dismiss is only reached after sending.
            if (TextUtils.isEmpty(content)) {
                ToastUtil.showShort(mActivity, "评论不能为空");
                return;
            }
            if (content.length() > 50) {
                ToastUtil.showShort(mActivity, "评论最多为50字！");
                return;
            }
            HashMap<String, String> params = new HashMap<>();
            params.put("circleId", circleId);
            params.put("content", content);
            OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl("/circle/comment/add"))
                    .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                    .params(params).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    ToastUtil.showShort(mActivity, "评论失败");
                }

                @Override
                public void onResponse(String response, int id) {
                    BaseBean bean = JSON.parseObject(response, BaseBean.class);
                    ToastUtil.showShort(mActivity, bean.getMessage());
                    if ("000".equals(bean.getCode())) {
                        // The refresh event reloads this page, which brings in the new comment.
                        EventBus.getDefault().post(new CircleRefreshBus());
                    }
                }
            });
            // The popup closes as soon as the request is sent, without waiting for the reply.
            popupWindow.dismiss();
        });
        // The popup is anchored to the content text at the bottom of the screen.
        popupWindow.show(mTvContent, Gravity.BOTTOM, 0, 0);
    }

    private void share() {
        // Sharing needs loaded details and a logged-in user; the share text, URL and title all
        // come from the loaded data.
        if (circleDetailsBean == null || !CheckLoginDialog.againJudgeLogin(mActivity)) {
            return;
        }
        CircleDetailsBean.DataBean data = circleDetailsBean.getData();
        Bundle bundle = new Bundle();
        bundle.putString("shareDesc", data.getShareContent());
        bundle.putString("shareUrl", data.getShareUrl());
        bundle.putString("shareTitle", data.getShareTitle());
        // The post id and module type are stored on WXCallBack's static fields before the share
        // page opens.
        WXCallBack.detailsId = circleId;
        WXCallBack.moduleType = "6";
        UiManager.startActivity(mActivity, ShareActivity.class, bundle);
    }

    /**
     * 举报：选一个理由（默认第一项）后提交 /circle/report。
     */
    private void report() {
        if (circleDetailsBean == null || !CheckLoginDialog.againJudgeLogin(mActivity)) {
            return;
        }
        CircleReportAdapter reportAdapter = new CircleReportAdapter(mActivity);
        // Reset each time the dialog opens, so the first reason is the default even after an
        // earlier report chose another.
        reportPosition = 0;
        ListView listView = new ListView(mActivity);
        listView.setAdapter(reportAdapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            reportPosition = position;
            reportAdapter.setSelectedPosition(position);
            reportAdapter.notifyDataSetChanged();
        });
        new AlertDialog.Builder(mActivity).setTitle("举报").setView(listView).setNegativeButton("取消", null)
                .setPositiveButton("提交", (dialog, which) -> {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("circleId", circleId);
                    // The reason sent is the text at the chosen index of the adapter's
                    // mReportContent.
                    params.put("content", reportAdapter.mReportContent[reportPosition]);
                    OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl("/circle/report"))
                            .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                            .params(params).build().execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            ToastUtil.showShort(mActivity, "举报失败");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            // Both success and failure replies only show the server message;
                            // nothing on the page changes.
                            ToastUtil.showShort(mActivity, JSON.parseObject(response, BaseBean.class).getMessage());
                        }
                    });
                }).show();
    }

    /**
     * 评论里点了人名：接着评论。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CircleCommentBus bus) {
        // The login is checked again before the comment popup opens.
        if (CheckLoginDialog.againJudgeLogin(mActivity)) {
            comment();
        }
    }

    /**
     * 本页或修改圈子页改动后重新加载；删除后本页已关闭。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CircleRefreshBus bus) {
        // No reload once the page is closing, for example right after its post was deleted.
        if (!isFinishing()) {
            loadData();
        }
    }
}
