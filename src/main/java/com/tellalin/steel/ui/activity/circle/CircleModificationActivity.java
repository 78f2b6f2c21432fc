/*
 * Lets the user edit an existing circle post that arrives as a serialized CircleDetailsBean. The
 * screen is filled from that bean, and the user can then change the text, the pictures and the
 * single video. mPicList mixes remote URLs kept from the post with local paths of newly picked
 * images, while items tracks only the picker's current selection. A release click runs
 * uploadVideo, uploadVideoImage, uploadPictures and mLoadData in that order, each step starting
 * the next from its upload callback and filling videoUrl, videoPic and thumbImgUrlS along the way.
 * A successful update closes the screen and posts a CircleRefreshBus event.
 */
package com.tellalin.steel.ui.activity.circle;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.gyf.immersionbar.ImmersionBar;
import com.radish.framelibrary.dialog.RadishDialog;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;
import com.radish.framelibrary.utils.permissions.Permissions;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.mediapicker.item.MediaItem;
import com.tellalin.mediapicker.manager.MediaPermissionManager;
import com.tellalin.mediapicker.manager.MediaPickerManager;
import com.tellalin.mediapicker.utils.VideoFrameExtractor;
import com.tellalin.steel.R;
import com.tellalin.steel.adapter.ImagePickerAdapter;
import com.tellalin.steel.base.MyBaseActivity;
import com.tellalin.steel.bus.CircleRefreshBus;
import com.tellalin.steel.config.InterfaceUrl;
import com.tellalin.steel.config.JGApplication;
import com.tellalin.steel.entity.BaseBean;
import com.tellalin.steel.entity.circle.CircleDetailsBean;
import com.tellalin.steel.entity.mine.SavePhotoBean;
import com.tellalin.steel.entity.user.UserType;
import com.tellalin.steel.entity.user.UserTypeBean;
import com.tellalin.steel.utlis.SavePhotoUtils;
import com.tellalin.steel.view.TitleBuilderView;
import com.tellalin.steel.view.dialog.BaseShowDialog;
import com.tellalin.steel.view.dialog.ListBottomDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the click listener for the title bar's back image and as the item click listener of
 * the picture grid adapter.
 */
public class CircleModificationActivity extends MyBaseActivity implements View.OnClickListener, ImagePickerAdapter.OnRecyclerViewItemClickListener {
    @BindView(R.id.circle_release_content_et)
    EditText mContentEt;
    @BindView(R.id.circle_release_input_num_tv)
    TextView mControlInputTv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.id_iv_video_url)
    ImageView mIvVideoUrl;

    private ImagePickerAdapter adapter;

    /**
     * Position value that onItemClick treats as the add cell; any other position opens the picture
     * viewer.
     */
    public static final int IMAGE_ITEM_ADD = -1;

    MediaPermissionManager permissionManager;


    /**
     * 以下为临时上传数据
     */
    private final StringBuffer thumbImgUrlS = new StringBuffer();
    /**
     * Pictures on screen: URLs kept from the post plus local paths of picked images.
     * uploadPictures tells them apart by whether the string contains "http".
     */
    private final ArrayList<String> mPicList = new ArrayList<>();
    private String content;
    private final List<String> identitList = new ArrayList<>();
    /**
     * videoUrl and videoPic are sent as they stand in the update; they are empty when the post has
     * no video or it was deleted, and replaced by upload results when a new video is picked.
     */
    String videoUrl = "";
    String videoPic = "";
    String type;
    /**
     * Current picker selection, passed back as the preselection for the next pick and used to take
     * the earlier picks out of mPicList.
     */
    List<MediaItem> items = new ArrayList<>();

    /**
     * 待上传集合文件
     */
    protected static final int REQUEST_CODE_CHOOSE = 236;
    /**
     * Request code of the single-video pick, matched in onActivityResult.
     */
    protected static final int CIRCLE_PICKER_VIDEO = 237;
    /**
     * Local picture files of the current release attempt, rebuilt by uploadPictures on each run.
     */
    private List<File> mPicFileList = new ArrayList<>();
    @BindView(R.id.rb_demand)
    TextView rb_demand;
    @BindView(R.id.rb_supply)
    TextView rb_supply;
    @BindView(R.id.rg_add_circle)
    LinearLayout rg_add_circle;

    /**
     * 请求多个权限后回调结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards each permission result to permissionManager, the same instance that issues the
        // image permission requests in onItemClick and onViewClicked.
        permissionManager.handlePermissionResult(requestCode, grantResults);
    }

    private RadishDialog radishDialog;
    private List<UserType> userTyList = new ArrayList<>();
    /**
     * videoFile and videoImageFile stay null until a video is picked; uploadVideo and
     * uploadVideoImage upload only the non-null ones.
     */
    private File videoFile;
    private File videoImageFile;
    /**
     * Loaded post; mLoadData copies its id, district, share and user fields unchanged into the
     * update.
     */
    private CircleDetailsBean circleDetailsBean;

    @Override
    protected void initBundle() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_circle_modification;
    }

    @Override
    protected void initView() {
        permissionManager = new MediaPermissionManager(this);
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).init();

        // The caller must put the post under this key; setCircleView reads getData() from it
        // straight away.
        circleDetailsBean = (CircleDetailsBean) getIntent().getSerializableExtra("circleDetailsBean");
        setCircleView();
    }

    /***
     * 设置界面数据
     */
    private void setCircleView() {
        // type starts from the post. When the post has none, the type switch is hidden and the
        // literal compared below becomes the default, so mLoadData sends either the post's type or
        // that default.
        type = circleDetailsBean.getData().getType();
        if (StringUtils.isNotEmpty(circleDetailsBean.getData().getType())) {
            // Exactly one of the two options gets the filled drawable and white text; the other
            // gets the plain drawable and black text.
            if (circleDetailsBean.getData().getType().equals("供应")) {
                rb_supply.setBackground(getResources().getDrawable(R.drawable.sel_add_circle_type1));
                rb_supply.setTextColor(Color.parseColor("#FFFFFF"));
                rb_demand.setBackground(getResources().getDrawable(R.drawable.sel_add_circle_type2));
                rb_demand.setTextColor(Color.parseColor("#000000"));
            } else {
                rb_supply.setBackground(getResources().getDrawable(R.drawable.sel_add_circle_type2));
                rb_supply.setTextColor(Color.parseColor("#000000"));
                rb_demand.setBackground(getResources().getDrawable(R.drawable.sel_add_circle_type1));
                rb_demand.setTextColor(Color.parseColor("#FFFFFF"));
            }
        } else {
            rg_add_circle.setVisibility(View.GONE);
            type = "供应";
        }
        mContentEt.setText(circleDetailsBean.getData().getTitle());
        String pic = circleDetailsBean.getData().getPic();
        if (StringUtils.isNotEmpty(circleDetailsBean.getData().getVideoUrl())) {
            // The video URL itself is handed to the image loader as the thumbnail source, while
            // videoPic is only kept for the update.
            ImageLoaderManager.loadImage(mActivity, circleDetailsBean.getData().getVideoUrl(), mIvVideoUrl);
            videoUrl = circleDetailsBean.getData().getVideoUrl();
            videoPic = circleDetailsBean.getData().getVideoPic();
        }
        if (StringUtils.isNotEmpty(pic)) {
            // Example: "a.jpg,,b.jpg" splits into three parts. The empty part is skipped, so
            // mPicList gets two URLs and thumbImgUrlS becomes "a.jpg,b.jpg,".
            String[] picSplit = pic.split(",");
            try {
                for (String url : picSplit) {
                    if (StringUtils.isNotEmpty(url)) {
                        mPicList.add(url);
                        thumbImgUrlS.append(url).append(",");
                    }
                }
                adapter.setImages(mPicList);
            } catch (Exception e) {

            }
        }
    }


    @Override
    protected void initTitle() {
        new TitleBuilderView(this)
                .setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("圈子编辑")
                .setLeftTextOrImageListener(this);
    }

    @Override
    protected void initData() {
        // The adapter is built on mPicList, and every later change to that list is followed by
        // setImages.
        adapter = new ImagePickerAdapter(this, mPicList, 2);
        adapter.setOnItemClickListener(this);

        // Pictures are laid out three per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        getUserTYpe();
    }

    private void getUserTYpe() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("page", "0");
        // Page 0 with Integer.MAX_VALUE as the size asks for the whole user type list in a single
        // page.
        params.put("size", Integer.MAX_VALUE + "");
        OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/user/userType/getList"))
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        LogUtils.i(s);
                        UserTypeBean userTypeBean = JSON.parseObject(s, UserTypeBean.class);
                        // Only code "000" replaces userTyList and rebuilds identitList from the
                        // type names; any other result leaves both as they were.
                        if ("000".equals(userTypeBean.getCode())) {
                            userTyList = userTypeBean.getData().getContent();
                            identitList.clear();
                            for (UserType userType : userTyList)
                                identitList.add(userType.getName());
                        }
                    }
                });
    }

    @Override
    public void onItemClick(View view, int position) {
        // The add cell asks for image permission first. If it is denied, the user is sent to the
        // permission settings instead of the picker.
        if (position == IMAGE_ITEM_ADD) {
            permissionManager.requestImagePermission(new MediaPermissionManager.PermissionCallback() {
                @Override
                public void onPermissionGranted() {
                    selectPic();
                }

                @Override
                public void onPermissionDenied() {
                    Permissions.gotoPermissionSettings(mActivity);
                }
            });
        } else { //查看大图
            viewPluImg(position);
        }
    }

    //查看大图
    private void viewPluImg(int position) {
        Intent intent = new Intent(mActivity, PlusImageActivity.class);
        intent.putStringArrayListExtra("img_list", mPicList);
        intent.putExtra("position", position);
        // Request code 10 is matched with result code 11 in onActivityResult, where the viewer's
        // returned list replaces mPicList.
        startActivityForResult(intent, 10);
    }

    //选择图片
    private void selectPic() {
        // Up to two images per pick. Passing items as the preselection lets the earlier picks show
        // as checked, and the result then replaces them.
        MediaPickerManager.with(this)
                .multiSelect(true)
                .showImage(true)
                .showVideo(false)
                .maxSelectCount(2)
                .preselected(items)
                .start(REQUEST_CODE_CHOOSE);
    }

    //接收到选择图片返回的数据
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The viewer's list replaces mPicList. Picker items whose path is no longer in it are
        // dropped, so the next pick does not preselect them. Example: items {p1, p2} and a
        // returned list [url1, p2] keep only p2.
        if (requestCode == 10 && resultCode == 11) {
            ArrayList<String> images = data.getStringArrayListExtra("img_list");
            List<MediaItem> keptItems = new ArrayList<>();
            for (MediaItem item : items) {
                if (images.contains(item.getPath())) {
                    keptItems.add(item);
                }
            }
            items.clear();
            items.addAll(keptItems);
            mPicList.clear();
            mPicList.addAll(images);
            adapter.setImages(mPicList);
        } else if (requestCode == REQUEST_CODE_CHOOSE) {
            try {
                // Replaces the selection: the earlier picks leave mPicList (the post's own
                // pictures stay) and the new ones are added, so an unchecked picture goes. Paths
                // already in mPicList are skipped, so re-picking adds no duplicates. If reading
                // the result throws, items and mPicList stay as they were.
                ArrayList<MediaItem> selectedPhotoItems = MediaPickerManager.getSelectedMediaItems(data);
                for (MediaItem item : items) {
                    mPicList.remove(item.getPath());
                }
                items.clear();
                items.addAll(selectedPhotoItems);
                LogUtils.i("" + items.size());
                LogUtils.i("" + mPicList.size());
                for (MediaItem item : selectedPhotoItems) {
                    String imagePath = item.getPath();
                    if (imagePath != null && !mPicList.contains(imagePath))
                        mPicList.add(imagePath);
                }
                LogUtils.i("" + mPicList.size());
                adapter.setImages(mPicList);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (requestCode == CIRCLE_PICKER_VIDEO){
            // Only the first returned path is used, because the picker is limited to one video.
            ArrayList<String> paths = MediaPickerManager.getSelectedPaths(data);
            LogUtils.i(videoPic);
            if (paths != null && !paths.isEmpty()) {
                String videoPath = paths.get(0);
                videoFile = new File(videoPath);
                // The picked file is shown at once, but it is uploaded only on release.
                ImageLoaderManager.loadImage(mActivity, videoFile, mIvVideoUrl);
                try {
                    // The first frame becomes the preview uploaded as videoPic. If extraction
                    // fails, there is no new preview, so an earlier pick's is not sent.
                    videoImageFile = new File(VideoFrameExtractor.extractFirstFrame(mActivity, videoPath));
                } catch (Exception e){
                    videoImageFile = null;
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void initListener() {

        mContentEt.addTextChangedListener(new TextWatcher() {
            // Rest_Length is recomputed from the whole text in onTextChanged and shown in
            // afterTextChanged. Example: 12 characters give "300 - 12 = 288". beforeTextChanged
            // shows the value left from the previous change.
            final int MAX_LENGTH = 300;
            int Rest_Length = MAX_LENGTH;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                mControlInputTv.setText(Html.fromHtml("您还可以输入:<font color=\"red\">" + Rest_Length + "</font>字"));
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Rest_Length = MAX_LENGTH - mContentEt.getText().length();
            }

            @Override
            public void afterTextChanged(Editable s) {
                mControlInputTv.setText(Html.fromHtml("您还可以输入:<font color=\"red\">" + Rest_Length + "</font>字"));
            }
        });
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // Only the title bar's back image is handled, and it closes the screen without saving.
        switch (view.getId()) {
            case R.id.title_left_imageview: {
                finish();
                break;
            }

        }
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.id_iv_video_url, R.id.id_btn_release})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_iv_video_url: {
                // Repeated taps in quick succession are ignored.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // Picking a video also goes through the image permission request.
                permissionManager.requestImagePermission(new MediaPermissionManager.PermissionCallback() {
                    @Override
                    public void onPermissionGranted() {
                        modifyVideo();
                    }

                    @Override
                    public void onPermissionDenied() {
                        Permissions.gotoPermissionSettings(mActivity);
                    }
                });
                break;
            }
            case R.id.id_btn_release: {
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // content must be read before mJudgeData checks it. radishDialog is kept in a
                // field so any step of the upload chain can dismiss it.
                getInputContent();
                if (mJudgeData()) {
                    radishDialog = BaseShowDialog.showWaitForDialog(mActivity, "发布圈子");
                    uploadVideo();
                }
                break;
            }
        }
    }

    /**
     * 点击编辑视频
     */
    private void modifyVideo() {
        // This checks the post's original video URL, not videoUrl, so the two-choice dialog still
        // appears after the video has been deleted on this screen.
        if (StringUtils.isNotEmpty(circleDetailsBean.getData().getVideoUrl())) {
            List<String> list = new ArrayList<>();
            list.add("删除视频");
            list.add("上传视频");
            ListBottomDialog dialog = new ListBottomDialog(mActivity);
            dialog.setList(list);
            dialog.setCallback(position -> {
                // Position 0 deletes the video and position 1 picks a new one, in the order the
                // labels were added.
                switch (position) {
                    case 0: {
                        // Empty strings then go into the update request for videoUrl and videoPic,
                        // and a video picked here is no longer uploaded.
                        videoFile = null;
                        videoImageFile = null;
                        videoUrl = "";
                        videoPic = "";
                        mIvVideoUrl.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.selector_image_add));
                        break;
                    }
                    case 1: {
                        getVideo();
                        break;
                    }
                }
            });
            dialog.show();
        } else {
            getVideo();
        }
    }

    private void getVideo() {
        // A single video is picked, and the result returns in onActivityResult under
        // CIRCLE_PICKER_VIDEO.
        MediaPickerManager.with(this)
                .multiSelect(false)
                .showImage(false)
                .showVideo(true)
                .maxSelectCount(1)
                .showLastSelected(false)
                .start(CIRCLE_PICKER_VIDEO);
    }

    /**
     * 上传视频
     */
    private void uploadVideo(){
        // First step of the chain. Each step calls the next only when its upload returns code 1.
        // On any other result the chain stops before mLoadData and the wait dialog is dismissed
        // with a failure toast.
        if(videoFile != null){
            // On code 1 the first https URL returned replaces videoUrl, and then the preview
            // upload runs.
            SavePhotoUtils.saveFile(videoFile, "/video/circle", bean -> {
                if(bean != null){
                    if(1 == bean.getCode()){
                        videoUrl = bean.getUrl().getHttps().get(0);
                        uploadVideoImage();
                    } else {
                        radishDialog.dismiss();
                        ToastUtil.showLong(this, "圈子修改失败");
                    }
                }
            });
        } else {
            uploadVideoImage();
        }
    }

    /**
     * 上传视频预览图
     */
    private void uploadVideoImage(){
        if(videoImageFile != null){
            // On code 1 the first https URL returned replaces videoPic, and then the picture
            // upload runs.
            SavePhotoUtils.savePhoto(videoImageFile, "/video/circle", bean -> {
                if(bean != null){
                    if(1 == bean.getCode()){
                        videoPic = bean.getUrl().getHttps().get(0);
                        uploadPictures();
                    } else {
                        radishDialog.dismiss();
                        ToastUtil.showLong(mActivity, "圈子修改失败");
                    }
                }
            });
        } else {
            uploadPictures();
        }
    }

    /**
     * 上传图片
     */
    private void uploadPictures() {
        // rebuilt from the current picture list below
        thumbImgUrlS.setLength(0);
        mPicFileList = new ArrayList<>();
        if (mPicList != null && mPicList.size() > 0) {
            for (String url : mPicList) {
                if (url.indexOf("http") == -1) {
                    mPicFileList.add(new File(url));
                } else {
                    thumbImgUrlS.append(url).append(",");
                }
            }
        }

        // mPicFileList holds only this attempt's local files.
        if (mPicFileList != null && mPicFileList.size() > 0) {
            // All local files go up in one call under "/circle".
            SavePhotoUtils.savePhotoMore(mActivity, "/circle", mPicFileList, bean -> {
                if (1 == bean.getCode()) {
                    SavePhotoBean.UrlBean urlBean = bean.getUrl();
                    for (int i = 0; i < urlBean.getHttps().size(); i++) {
                        if ((urlBean.getHttps().size() - 1) != i)
                            thumbImgUrlS.append(urlBean.getHttps().get(i)).append(",");
                        else
                            thumbImgUrlS.append(urlBean.getHttps().get(i));
                    }
                    mLoadData();
                } else {
                    radishDialog.dismiss();
                    ToastUtil.showLong(mActivity, "圈子修改失败");
                }
            });
        } else {
            mLoadData();
        }
    }

    private void mLoadData() {
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("circleId", circleDetailsBean.getData().getId());
        params.put("district", circleDetailsBean.getData().getDistrict());
        // When no picture remains, the request carries no pic field at all.
        if (thumbImgUrlS.length() > 0) {
            params.put("pic", thumbImgUrlS.substring(0, thumbImgUrlS.length()));
        }
        // Fields not edited on this screen are copied from the loaded post.
        params.put("shareContent", circleDetailsBean.getData().getShareContent());
        params.put("shareTitle", circleDetailsBean.getData().getShareTitle());
        params.put("title", content);
        params.put("videoUrl", videoUrl);
        params.put("videoPic", videoPic);
        params.put("userId", circleDetailsBean.getData().getUserId());
        params.put("userName", circleDetailsBean.getData().getUserName());
        params.put("userPhone", circleDetailsBean.getData().getUserPhone());
        LogUtils.i(params.toString());
        OkHttpUtils.post()
                .url(InterfaceUrl.getInterfaceUrl("/circle/update"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        ToastUtil.showLong(mActivity, "圈子修改失败");
                        radishDialog.dismiss();
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        // The dialog is dismissed on any response. Only code "000" shows the
                        // message, closes the screen and posts CircleRefreshBus; other codes leave
                        // the screen open.
                        radishDialog.dismiss();
                        LogUtils.i(s);
                        BaseBean baseBean = JSON.parseObject(s, BaseBean.class);
                        if ("000".equals(baseBean.getCode())) {
                            ToastUtil.showShort(mActivity, baseBean.getMessage());
                            finish();
                            EventBus.getDefault().post(new CircleRefreshBus());
                        }
                    }
                });
    }

    //获取输入内容
    private void getInputContent() {
        content = mContentEt.getText().toString();
    }

    //判断数据类型是否符合
    private boolean mJudgeData() {
        // Only the text is required, so a post with just pictures or a video is rejected here.
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showShort(mActivity, "内容不能为空！");
            return false;
        }
        return true;
    }

}
