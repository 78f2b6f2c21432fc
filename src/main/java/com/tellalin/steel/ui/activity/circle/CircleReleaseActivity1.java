/*
 * Lets the user compose and publish a circle post made of text, up to two pictures, an optional
 * video with its first-frame cover, a supply or purchase type and, optionally, the saved district.
 * Pictures and the video are chosen through MediaPickerManager and come back in onActivityResult,
 * which keeps mPicList (what the grid shows) and items (the picker selections) in step. Publishing
 * runs as a chain of callbacks in a fixed order: uploadVideo, uploadVideoImage, uploadPictures,
 * then mLoadData. Each step starts the next only after its own upload succeeds. thumbImgUrlS
 * gathers picture URLs across those steps. The user-type list is fetched at start so the type
 * dialog has entries.
 */
package com.tellalin.steel.ui.activity.circle;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.gyf.immersionbar.ImmersionBar;
import com.radish.framelibrary.dialog.RadishDialog;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.SPUtils;
import com.radish.framelibrary.utils.StringUtil;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;
import com.radish.framelibrary.utils.permissions.Permissions;
import com.radish.framelibrary.widget.GeneralDialog;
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
import com.tellalin.steel.entity.ConfigSystem;
import com.tellalin.steel.entity.mine.SavePhotoBean;
import com.tellalin.steel.entity.user.UserType;
import com.tellalin.steel.entity.user.UserTypeBean;
import com.tellalin.steel.utlis.MapParamsUtils;
import com.tellalin.steel.utlis.SavePhotoUtils;
import com.tellalin.steel.view.TitleBuilderView;
import com.tellalin.steel.view.dialog.BaseShowDialog;
import com.tellalin.steel.view.dialog.ListBottomDialog;
import com.tellalin.steel.view.dialog.SelectDialog;
import com.tellalin.steel.weight.EditInfoLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 发布圈子
 */
public class CircleReleaseActivity1 extends MyBaseActivity implements View.OnClickListener, ImagePickerAdapter.OnRecyclerViewItemClickListener {
    @BindView(R.id.circle_release_content_et)
    EditText mContentEt;
    /**
     * Shows the current character count of mContentEt, refreshed by the TextWatcher set in
     * initListener.
     */
    @BindView(R.id.circle_release_input_num_tv)
    TextView mControlInputTv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Shows the chosen video's thumbnail, or the add icon after the video is removed; a click on
     * it opens the video flow in onViewClicked.
     */
    @BindView(R.id.id_iv_video_url)
    ImageView mIvVideoUrl;
    /**
     * Comma-separated picture URLs for the post, filled during uploadPictures; each release click
     * replaces it with a fresh buffer, so URLs from an earlier attempt are not sent again.
     */
    private StringBuffer thumbImgUrlS;
    /**
     * Request code for the image picker; CIRCLE_PICKER_VIDEO marks the video picker, and 10 is the
     * request code used for the preview screen.
     */
    protected static final int REQUEST_CODE_CHOOSE = 236;
    protected static final int CIRCLE_PICKER_VIDEO = 237;
    private ImagePickerAdapter adapter;
    /**
     * type is sent with the post as 供应 or 采购; categoryDesc receives the name picked in the type
     * dialog.
     */
    private String type, categoryDesc;
    private final String longitude = "", latitude = "";
    /**
     * Position the adapter reports for the add tile, which opens the picker instead of the
     * preview.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * Type names in the same order as userTyList, so a position from the dialog indexes both
     * lists.
     */
    private final List<String> identitList = new ArrayList<>();
    /**
     * Paths or URLs of the pictures in the grid; this same list object is given to the adapter and
     * the preview screen, and it is cleared and refilled in place.
     */
    private final ArrayList<String> mPicList = new ArrayList<>();
    /**
     * URLs of the uploaded video and its cover; mLoadData sends each only when it is non-empty.
     */
    String videoUrl = "";
    String videoPic = "";
    /**
     * Picker selections that match mPicList, passed back as preselected so reopening the picker
     * shows the current choice.
     */
    List<MediaItem> items = new ArrayList<>();
    @BindView(R.id.etl_title)
    EditInfoLayout etlTitle;
    @BindView(R.id.etl_type)
    EditInfoLayout etlType;
    @BindView(R.id.etl_price)
    EditInfoLayout etlPrice;
    @BindView(R.id.etl_num)
    EditInfoLayout etlNum;
    @BindView(R.id.rg_add_circle)
    RadioGroup rgAddCircle;
    @BindView(R.id.rb_supply)
    RadioButton rbSupply;
    @BindView(R.id.rb_demand)
    RadioButton rbDemand;
    /**
     * When this view is selected, mLoadData adds the saved district to the post.
     */
    @BindView(R.id.tv_loc_switch)
    TextView tvLocSwitch;

    /**
     * Text read from mContentEt on release and sent as both title and shareContent.
     */
    private String content;
    /**
     * Local video and its extracted cover frame; null means there is nothing of that kind to
     * upload.
     */
    private File videoFile, videoImageFile;
    private List<UserType> userTyList = new ArrayList<>();

    @Override
    protected int initLayout() {
        return R.layout.activity_circle_release1;
    }

    @Override
    protected void initBundle() {

    }

    /**
     * Created in initView; onRequestPermissionsResult forwards results to it, so it must exist
     * before any permission request is made.
     */
    MediaPermissionManager permissionManager;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 让 manager 处理权限结果
        permissionManager.handlePermissionResult(requestCode, grantResults);
    }

    @Override
    protected void initView() {
        permissionManager = new MediaPermissionManager(this);
        type = getIntent().getStringExtra("type");
        if (StringUtil.isEmpty(type)) {
            type = "供应";
        }
        // A missing or empty type has already become 供应; any other value checks the 采购 button,
        // while type keeps the text that was passed in.
        if (type.equals("供应")) {
            //供应
            rbSupply.setChecked(true);
        } else {
            //采购
            rbDemand.setChecked(true);
        }

    }

    @Override
    protected void initTitle() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.title)
                .statusBarDarkFont(true)
                .init();
        initTitleView();

    }

    private void initTitleView() {
        new TitleBuilderView(this)
                .setBackgroundRes(R.color.title)
                .setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("发布圈子")
                .setLeftTextOrImageListener(this);
    }

    @Override
    protected void initData() {
        // The adapter gets mPicList itself; the 2 here matches maxSelectCount(2) in selectPic, and
        // the grid shows three tiles per row.
        adapter = new ImagePickerAdapter(this, mPicList, 2);
        adapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        // Loads the user types now, so the type dialog has entries when etl_type is tapped.
        getUserTYpe();
    }

    @Override
    public void onItemClick(View view, int position) {
        // The add tile asks for image permission first; if it is denied, the user is sent to the
        // permission settings.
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
        } else {
            // Any other position opens the preview at that picture.
            viewPluImg(position);
        }
    }

    private void viewPluImg(int position) {
        // The preview gets the current list and position; a result code of 11 on request 10
        // returns the kept list, which onActivityResult applies.
        Intent intentPreview = new Intent(mActivity, PlusImageActivity.class);
        intentPreview.putStringArrayListExtra("img_list", mPicList);
        intentPreview.putExtra("position", position);
        startActivityForResult(intentPreview, 10);
    }

    private void selectPic() {
        // Reopens the picker with items preselected, allowing up to two images and no video.
        MediaPickerManager.with(this)
                .multiSelect(true)
                .showImage(true)
                .showVideo(false)
                .maxSelectCount(2)
                .preselected(items)
                .start(REQUEST_CODE_CHOOSE);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The preview result keeps only the picker items whose path is still in the returned list,
        // then replaces mPicList with that list. For example, deleting one of two pictures leaves
        // one item and one path.
        if (requestCode == 10 && resultCode == 11) {
            ArrayList<String> images = data.getStringArrayListExtra("img_list");
            List<MediaItem> temp = new ArrayList<>();
            for (MediaItem s : items) {
                if (images.contains(s.getPath())) {
                    temp.add(s);
                }
            }
            items.clear();
            items.addAll(temp);
            mPicList.clear();
            mPicList.addAll(images);
            adapter.setImages(mPicList);
        } else if (requestCode == REQUEST_CODE_CHOOSE) {
            try {
                ArrayList<MediaItem> selectedItems = MediaPickerManager.getSelectedMediaItems(data);
                items.clear();
                items.addAll(selectedItems);
                LogUtils.i("" + items.size());
                LogUtils.i("" + mPicList.size());
                // 添加到列表中
                // The list is rebuilt from the selection, so a picture unchecked in the picker goes.
                mPicList.clear();
                for (MediaItem item : selectedItems) {
                    String path = item.getPath();
                    // Null paths are skipped, and a path that repeats is added once.
                    if (path != null && !mPicList.contains(path)) {
                        mPicList.add(path);
                    }
                }

                LogUtils.i("" + mPicList.size());
                adapter.setImages(mPicList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == CIRCLE_PICKER_VIDEO) {
            // 当选择视频时,有视频路径返回
            List<String> videoPaths = MediaPickerManager.getSelectedPaths(data);
            LogUtils.i(videoPic);
            // Only the first returned path is used; a null or empty result keeps the current
            // video.
            if (videoPaths != null && !videoPaths.isEmpty()) {
                String videoPath = videoPaths.get(0); // 只取第一个视频路径
                // 处理视频路径
                videoFile = new File(videoPath);
                // The thumbnail is loaded from the video file itself.
                ImageLoaderManager.loadImage(mActivity, videoFile, mIvVideoUrl);
                // If frame extraction throws, there is no cover file, so an earlier video's cover
                // is not sent with this one.
                try {
                    // 然后提取这个视频的第一帧:
                    videoImageFile = new File(VideoFrameExtractor.extractFirstFrame(mActivity, videoPath));
                } catch (Exception e) {
                    videoImageFile = null;
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Requests every user type in one page (size Integer.MAX_VALUE). On code "000" it replaces
     * userTyList and rebuilds identitList from the names. Errors are only logged, which leaves
     * both lists as they were.
     */
    private void getUserTYpe() {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", "0");
        params.put("size", Integer.MAX_VALUE + "");
        OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/user/userType/getList"))
                .params(params)
                .build()
                .execute(new StringCallback() {

                    //请求失败后被调用
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                    }

                    //请求成功后被调用
                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        UserTypeBean userTypeBean = JSON.parseObject(response, UserTypeBean.class);
                        if ("000".equals(userTypeBean.getCode())) {
                            userTyList = userTypeBean.getData().getContent();
                            identitList.clear();
                            for (UserType userType : userTyList) {
                                identitList.add(userType.getName());
                            }
                        }
                    }

                });
    }

    private void setIdentity() {

        // Returns early when the response left userTyList null.
        if (userTyList == null) {
            return;
        }
        ListBottomDialog bottomDialog = new ListBottomDialog(CircleReleaseActivity1.this);
        bottomDialog.setList(identitList);
        // The picked position indexes userTyList; it lines up with identitList because both were
        // filled from the same response.
        bottomDialog.setCallback(position -> {
            categoryDesc = userTyList.get(position).getName();
        });
        bottomDialog.show();
    }

    @Override
    protected void initListener() {
        // Keeps type in step with the radio group: the 采购 button sets 采购, and any other checked
        // button sets 供应.
        rgAddCircle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_demand) {
                    //采购
                    type = "采购";
                } else {
                    //供应
                    type = "供应";
                }

            }
        });
        mContentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the full text length after each change; for example, it reads
                // 12 after twelve characters are typed.
                mControlInputTv.setText(mContentEt.getText().toString().length() + "");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * 显示选择对话框
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        // The dialog is built either way but shown only while the activity is not finishing, so it
        // never opens on a window that is going away. The caller gets it back to dismiss it later.
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle, listener, names);
        if (!isFinishing()) {
            dialog.show();
        }
        return dialog;
    }


    @Override
    public void onClick(View v) {
        // Only the title bar's back image is handled here, and it closes the screen.
        switch (v.getId()) {
            case R.id.title_left_imageview:
                finish();
                break;

            default:
                break;
        }
    }


    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.etl_type, R.id.id_btn_release, R.id.id_iv_video_url})
    public void onViewClicked(View view) {
        // Every case first ignores a click that NoDoubleClickUtils reports as a double click.
        switch (view.getId()) {
            case R.id.etl_type: //类型选择
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                setIdentity();
                break;
            case R.id.id_iv_video_url: //视频
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // The video flow also asks for image permission before modifyVideo runs.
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
            case R.id.id_btn_release: //发布
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // Content is read before mJudgeData checks it; empty content shows a toast, and
                // nothing is uploaded.
                getInputContent();
                if (mJudgeData()) {
                    // The wait dialog is kept in radishDialog so later steps of the chain can
                    // dismiss it.
                    radishDialog = BaseShowDialog.showWaitForDialog(mActivity, "发布圈子");
                    thumbImgUrlS = new StringBuffer();
                    // Starts the upload chain, which ends by posting the circle in mLoadData.
                    uploadVideo();
                }

                break;
        }
    }

    private void modifyVideo() {
        // When a video is already chosen, a two-entry dialog offers to remove it or replace it;
        // without one, the picker opens directly.
        if (videoFile != null) {
            // 已有视频
            List<String> nameList = new ArrayList<>();
            nameList.add("删除视频");
            nameList.add("上传视频");
            ListBottomDialog bottomDialog = new ListBottomDialog(mActivity);
            bottomDialog.setList(nameList);
            bottomDialog.setCallback(position -> {
                switch (position) {
                    case 0:
                        // Removing clears both files and both URLs, so the next release sends no
                        // video fields, and it restores the add icon.
                        videoFile = null;
                        videoImageFile = null;
                        videoPic = "";
                        videoUrl = "";
                        mIvVideoUrl.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.selector_image_add));
                        break;
                    case 1: {
                        AlbumVideo();
                    }
                    break;
                }
            });
            bottomDialog.show();
        } else {
            AlbumVideo();
        }

    }

    private void AlbumVideo() {
        // Single-video picker with no earlier selection shown; its result arrives under
        // CIRCLE_PICKER_VIDEO.
        MediaPickerManager.with(this)
                .multiSelect(false)
                .showImage(false)
                .showVideo(true)
                .maxSelectCount(1)
                .showLastSelected(false)
                .start(CIRCLE_PICKER_VIDEO);
    }

    private void uploadVideo() {
        if (videoFile != null) {
            // Code 1 means the upload succeeded; any other code ends the wait with a failure toast
            // and the chain stops before mLoadData.
            SavePhotoUtils.saveFile(videoFile, "/video/circle", savePhotoBean -> {
                if (null != savePhotoBean) {
                    if (1 == savePhotoBean.getCode()) {
                        // The first https URL in the result becomes videoUrl.
                        videoUrl = savePhotoBean.getUrl().getHttps().get(0);
                        uploadVideoImage();
                    } else {
                        radishDialog.dismiss();
                        ToastUtil.showLong(CircleReleaseActivity1.this, "圈子发布失败");
                    }
                }
            });
        } else {
            // With no video, the chain goes straight to the cover step, which itself skips ahead
            // when there is no cover.
            uploadVideoImage();
        }

    }

    private void uploadVideoImage() {
        if (videoImageFile != null) {
            SavePhotoUtils.savePhoto(videoImageFile, "/video/circle", savePhotoBean -> {
                // A null or unsuccessful result stops the chain and ends the wait with a toast.
                if (null != savePhotoBean && 1 == savePhotoBean.getCode()) {
                    // The first https URL in the result becomes videoPic.
                    videoPic = savePhotoBean.getUrl().getHttps().get(0);
                    uploadPictures();
                } else {
                    radishDialog.dismiss();
                    ToastUtil.showLong(mActivity, "圈子发布失败");
                }
            });
        } else {
            uploadPictures();
        }
    }

    private List<File> mPicFileList = new ArrayList<>();

    private void uploadPictures() {
        // Builds a fresh file list on each run, so files from an earlier failed attempt are not
        // uploaded again.
        mPicFileList = new ArrayList<>();
        if (null != mPicList && mPicList.size() > 0) {
            for (String str : mPicList) {
                // An entry containing "http" is taken as an already uploaded URL and appended with
                // a trailing comma; any other entry is a local path to upload. For example, with
                // one remote URL and one local path, the URL goes into the buffer and one file is
                // uploaded.
                if (str.indexOf("http") == -1) {
                    //添加新图片的File
                    mPicFileList.add(new File(str));
                } else {
                    thumbImgUrlS.append(str).append(",");
                }
            }
        }
        if (null != mPicFileList && mPicFileList.size() > 0) {
            // All new files go up in a single call.
            SavePhotoUtils.savePhotoMore(mActivity, "/circle", mPicFileList, savePhotoBean -> {
                if (1 == savePhotoBean.getCode()) {
                    SavePhotoBean.UrlBean urlBean = savePhotoBean.getUrl();
                    // Returned URLs are joined with commas, with none after the last. With one
                    // remote picture and two new ones, the buffer ends as remote,new1,new2.
                    for (int i = 0; i < urlBean.getHttps().size(); i++) {
                        if (urlBean.getHttps().size() - 1 != i) {
                            thumbImgUrlS.append(urlBean.getHttps().get(i)).append(",");
                        } else {
                            thumbImgUrlS.append(urlBean.getHttps().get(i));
                        }
                    }
                } else {
                    // Nothing is posted without the new pictures; the wait ends with a toast.
                    radishDialog.dismiss();
                    ToastUtil.showLong(mActivity, "圈子发布失败");
                    return;
                }
                // Posting runs only after a successful picture upload.
                mLoadData();
            });
        } else {
            // With no new files, the post is made directly with any remote URLs already in the
            // buffer.
            mLoadData();
        }
    }

    private RadishDialog radishDialog;

    /**
     * Builds the form for /circle/add from the MapParamsUtils base entries, fixed ids, type,
     * picture and video URLs, share texts and the saved user's id, name and phone, then posts it
     * with the token.
     */
    private void mLoadData() {
        HashMap<String, String> params = new HashMap<>();
        params.putAll(MapParamsUtils.getMap());
        params.put("categoryId", "1");
        params.put("modelId", "1");
        params.put("type", type);
        params.put("memberType", "516");
        if (tvLocSwitch.isSelected()) {
            params.put("district", (String) SPUtils.get(JGApplication.context, "district", ""));
        }
        // pic is left out entirely when no picture URL was gathered.
        if (thumbImgUrlS.length() > 0) {
            params.put("pic", thumbImgUrlS.toString());
        }
        //添加分享圈子标题的文本
        ConfigSystem configSystem = JGApplication.getConfigSystem();
        // shareTitle comes from the cached system config when it exists, and from the string
        // resource otherwise.
        if (configSystem != null) {
            params.put("shareTitle", configSystem.getData().getShareTitle());
        } else {
            params.put("shareTitle", getString(R.string.txt_shareTitle));
        }
        params.put("title", content);
        params.put("shareContent", content);
        if (StringUtils.isNotEmpty(videoUrl)) {
            params.put("videoUrl", videoUrl);
        }
        if (StringUtils.isNotEmpty(videoPic)) {
            params.put("videoPic", videoPic);
        }
        params.put("userId", (String) SPUtils.get(JGApplication.context, "userId", ""));
        params.put("userName", (String) SPUtils.get(JGApplication.context, "name", ""));
        params.put("userPhone", (String) SPUtils.get(JGApplication.context, "phone", ""));
        LogUtils.i(params.toString());
        OkHttpUtils.post()
                .url(InterfaceUrl.getInterfaceUrl("/circle/add"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(params)
                .build()
                .execute(new StringCallback() {

                    //请求失败后被调用
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network error shows the failure toast and ends the wait.
                        ToastUtil.showLong(mActivity, "圈子发布失败");
                        radishDialog.dismiss();
                        LogUtils.i(e.toString());
                    }

                    //请求成功后被调用
                    @Override
                    public void onResponse(String response, int id) {
                        // The wait ends before parsing. Only code "000" is acted on. If data is
                        // "32", a dialog opens whose button closes the screen; any other data
                        // shows the server message and closes the screen at once. Both paths post
                        // CircleRefreshBus.
                        radishDialog.dismiss();
                        LogUtils.i(response);
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        if ("000".equals(baseBean.getCode())) {
                            if ("32".equals(baseBean.getData())) {
                                GeneralDialog generalDialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
                                generalDialog.setTitleTxt("发布成功");
                                generalDialog.setContentTxt("产品已发布，请耐心等待客服审核，审核通过后会在相应版块展示！");
                                generalDialog.setCure(View.GONE);
                                generalDialog.setYesTxt("确定");
                                generalDialog.setOnSureButtonClickListener(dialog -> {
                                    //点击确定按钮
                                    dialog.dismiss();
                                    finish();
                                });
                                generalDialog.setOnCureButtonClickListener(dialog -> dialog.dismiss());
                                generalDialog.show();
                                EventBus.getDefault().post(new CircleRefreshBus());
                            } else {
                                ToastUtil.showShort(mActivity, baseBean.getMessage());
                                finish();
                                EventBus.getDefault().post(new CircleRefreshBus());
                            }
                        }
                    }

                });

    }

    /**
     * 获取输入的内容
     */
    private void getInputContent() {
        content = mContentEt.getText().toString();
    }

    private boolean mJudgeData() {
        // Only the content is checked here; title, price, number and type do not block release.
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showShort(mActivity, "内容不能为空！");
            return false;
        }
        return true;
    }
}
