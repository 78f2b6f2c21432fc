/*
 * Screen for composing and publishing a supply or demand post with text, a type picked from a
 * server list, title, quantity, price, pictures and one video. Pictures and the video are picked
 * through MediaPickerManager and kept as paths and files in activity fields, and picker and
 * preview results come back through onActivityResult to refresh the grid adapter or the video
 * tile. Tapping release reads and checks the text, then runs a callback chain of uploadVideo,
 * uploadVideoImage, uploadPictures and mLoadData. Each step starts the next from its success
 * callback, or directly when it has nothing to upload. The final post carries the uploaded URLs
 * with the form fields, and a successful response posts a CircleRefreshBus event and closes the
 * screen, at once or after a confirmation dialog.
 */
package com.tellalin.steel.ui.activity.circle;

import android.app.Dialog;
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
import com.tellalin.steel.utlis.ImgCompressImage;
import com.tellalin.steel.utlis.MapParamsUtils;
import com.tellalin.steel.utlis.SavePhotoUtils;
import com.tellalin.steel.view.TitleBuilderView;
import com.tellalin.steel.view.dialog.BaseShowDialog;
import com.tellalin.steel.view.dialog.ListBottomDialog;
import com.tellalin.steel.weight.EditInfoLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class CircleReleaseActivity extends MyBaseActivity implements View.OnClickListener, ImagePickerAdapter.OnRecyclerViewItemClickListener {
    /**
     * Request code for the multi-image picker; onActivityResult tells it apart from the video
     * picker code below and from the preview request code 10.
     */
    protected static final int REQUEST_CODE_CHOOSE = 236;
    /**
     * Request code for the single-video picker started by getVideo.
     */
    protected static final int CIRCLE_PICKER_VIDEO = 237;
    /**
     * Position value that onItemClick treats as the add tile; any other position opens the preview
     * at that picture.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    @BindView(R.id.circle_release_content_et)
    EditText mContentEt;
    @BindView(R.id.circle_release_input_num_tv)
    TextView mControlInputTv;
    /**
     * Text of the content box, copied by getInputContent on each release tap and sent as both
     * content and shareContent.
     */
    private String content;
    /***类型***/
    private String type;
    private String longitude = "";
    private String latitude = "";
    @BindView(R.id.etl_type)
    EditInfoLayout etlType;
    @BindView(R.id.etl_title)
    EditInfoLayout etlTitle;
    @BindView(R.id.etl_num)
    EditInfoLayout etlNum;
    @BindView(R.id.etl_price)
    EditInfoLayout etlPrice;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rb_demand)
    RadioButton rbDemand;
    @BindView(R.id.rb_supply)
    RadioButton rbSupply;
    @BindView(R.id.rg_add_circle)
    RadioGroup rgAddCircle;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_loc_switch)
    TextView tvLocSwitch;

    /**
     * Type names shown in the picker dialog, rebuilt in the same order as userTyList so one dialog
     * position indexes both lists.
     */
    private List<String> identitList = new ArrayList<>();
    /**
     * Local paths of picked pictures; the adapter displays this list, the preview screen receives
     * it, and uploadPictures compresses each entry.
     */
    private ArrayList<String> mPicList = new ArrayList<>();
    /**
     * Compressed files gathered by uploadPictures for the batch upload, emptied at the start of
     * that step.
     */
    private List<File> mPicFileList = new ArrayList<>();

    @BindView(R.id.iv_head)
    ImageView iv_head;
    private ImagePickerAdapter adapter;

    /**
     * Wait dialog shown for the whole publish chain; the failure branches and the final server
     * response dismiss it.
     */
    RadishDialog radishDialog;
    /**
     * Comma-joined picture URLs, created fresh on each release tap so URLs from an earlier attempt
     * are not sent again; mLoadData adds it as pic only when non-empty.
     */
    private StringBuffer thumbImgUrlS;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionManager.handlePermissionResult(requestCode, grantResults);
    }

    @Override
    protected void initView() {
        permissionManager = new MediaPermissionManager(this);
        type = getIntent().getStringExtra("type");
        ImageLoaderManager.loadImage(this, JGApplication.getUserTypeBean().getData().getAvatarUrl(), iv_head);
        tv_name.setText(JGApplication.getUserTypeBean().getData().getName());
        // A missing or empty type extra falls back to the supply string, so type is never null
        // when the radio button and quantity label are set below.
        if (StringUtil.isEmpty(type)) {
            type = "供应";
        }
        if (type.equals("供应")) {
            rbSupply.setChecked(true);
        } else {
            rbDemand.setChecked(true);
        }

        // The quantity label is the type text plus a suffix; initListener redoes this whenever the
        // radio choice changes.
        etlNum.setLeftText(type + "量");
        // With no key listener the field takes no typing, so its text can only come from the
        // picker dialog opened by setIdentity.
        etlType.etRight.setKeyListener(null);
        etlType.etRight.setHint("请选择");
        etlType.etRight.setOnClickListener(v -> {
            // Double-click guard keeps quick taps from opening two picker dialogs.
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            setIdentity();
        });

    }


    @Override
    protected void initBundle() {

    }


    @Override
    protected void initTitle() {
        ImmersionBar.with(this).statusBarColor(R.color.title).statusBarDarkFont(true).init();
        new TitleBuilderView(this)
                .setBackgroundRes(R.color.title)
                .setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("发布供求")
                .setLeftTextOrImageListener(this);
    }

    @Override
    protected void initData() {
        // The adapter is given mPicList, and setImages is called again after each change to that
        // list.
        adapter = new ImagePickerAdapter(this, mPicList, 2);
        adapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        // Types are fetched here so they are ready when the type field is tapped; until they
        // arrive the picker dialog has no rows.
        getUserTYpe();
    }


    @Override
    public void onItemClick(View view, final int position) {
        // The add tile asks for image permission first; a denial sends the user to the app's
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
            return;
        } else {
            viewPluImg(position);
        }
    }

    /**
     * Opens the preview screen with the current paths; it answers with request code 10, result
     * code 11 and the kept paths under img_list, handled in onActivityResult.
     */
    private void viewPluImg(int position) {
        Intent intentPreview = new Intent(mActivity, PlusImageActivity.class);
        intentPreview.putStringArrayListExtra("img_list", mPicList);
        intentPreview.putExtra("position", position);
        startActivityForResult(intentPreview, 10);
    }

    /**
     * Passing items as preselected reopens the picker with earlier picks marked, which is why
     * onActivityResult can replace both lists with the returned selection.
     */
    private void selectPic() {
        MediaPickerManager.with(this)
                .multiSelect(true)  // 开启多选模式
                .showImage(true)    // 显示图片
                .showVideo(false)   // 隐藏视频
                .maxSelectCount(2)  // 最多选择2个文件
                .preselected(items) // 上次选择过的文件记录
                .start(REQUEST_CODE_CHOOSE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Preview result: items is filtered to the paths the preview kept, in items' own order,
        // and mPicList takes the returned list as is. Example: picks A and B, preview removes A,
        // the list is [B], and both lists end holding only B, so the next picker preselects only
        // B.
        if (requestCode == 10 && resultCode == 11) {

            ArrayList<String> list = data.getStringArrayListExtra("img_list");
            List<MediaItem> resultList = new ArrayList<>();
            for (MediaItem mediaItem : items) {
                if (list.contains(mediaItem.getPath())) {
                    resultList.add(mediaItem);
                }
            }
            items.clear();
            items.addAll(resultList);

            mPicList.clear();
            mPicList.addAll(list);
            adapter.setImages(mPicList);
            return;
        }

        // items and mPicList are both replaced by the new selection (non-null paths, each once), so
        // a picture left out of it is neither shown nor uploaded.
        if (requestCode == REQUEST_CODE_CHOOSE) {
            try {
                // 获取多选的文件列表
                ArrayList<MediaItem> selectedItems = MediaPickerManager.getSelectedMediaItems(data);
                items.clear();
                items.addAll(selectedItems);
                LogUtils.i("" + items.size());
                LogUtils.i("" + mPicList.size());
                mPicList.clear();
                for (MediaItem mediaItem : selectedItems) {
                    String path = mediaItem.getPath();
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
            // 获取选择的文件路径
            ArrayList<String> selectedPaths = MediaPickerManager.getSelectedPaths(data);
            LogUtils.i(videoPic);
            if (selectedPaths != null && !selectedPaths.isEmpty()) {
                // 使用选中的视频路径
                String videoFilePath = selectedPaths.get(0);
                videoFile = new File(videoFilePath);
                // The picked video file is also shown as the image of the video tile.
                ImageLoaderManager.loadImage(mActivity, videoFile, mIvVideoUrl);
                // 提取第一帧并保存为文件
                try {
                    // The first frame is saved as a file and later uploaded as the cover
                    // (videoPic). If extraction throws, there is no cover file, so an earlier
                    // video's cover is not sent with this one.
                    videoImageFile = new File(VideoFrameExtractor.extractFirstFrame(mActivity, videoFilePath));
                } catch (Exception e) {
                    videoImageFile = null;
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Asks for page 0 with the largest int as page size, so all types come in one page. On code
     * 000 userTyList is replaced and identitList rebuilt from it; an error or any other code
     * leaves both as they were.
     */
    private void getUserTYpe() {
        Map<String, String> params = new HashMap<>();
        params.put("page", "0");
        params.put("size", Integer.MAX_VALUE+"");

        OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/user/userType/getList"))
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                    }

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

    private String categoryDesc = "";

    /**
     * The position from the dialog indexes both identitList and userTyList, which line up because
     * identitList is built from userTyList in order; the type field shows the name and
     * categoryDesc keeps it for the post.
     */
    private void setIdentity() {
        if (userTyList == null) {
            return;
        }
        ListBottomDialog listBottomDialog = new ListBottomDialog(this);
        listBottomDialog.setList(identitList);
        listBottomDialog.setCallback(position -> {
            etlType.setRightText(identitList.get(position));
            // categoryDesc is sent with the post and stays "" until a type is picked.
            categoryDesc = userTyList.get(position).getName();
        });
        listBottomDialog.show();
    }


    @Override
    protected void initListener() {
        // Switching radio button changes the type sent with the post and the quantity label; the
        // demand button maps to the purchase string, any other id to supply.
        rgAddCircle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_demand) {
                    type = "采购";

                } else {
                    type = "供应";

                }
                etlNum.setLeftText(type + "量");
            }
        });
        mContentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counter shows the length of the whole current text, recomputed on every change.
                mControlInputTv.setText(mContentEt.getText().toString().length() + "");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_circle_release;
    }


    @Override
    public void onClick(View view) {
        // Only the title bar back image is handled here; it closes the screen.
        switch (view.getId()) {
            case R.id.title_left_imageview:
                finish();
                break;
        }
    }

    @OnClick({R.id.id_btn_release, R.id.id_iv_video_url, R.id.etl_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Release: content is read and must be non-empty, then the wait dialog shows and
            // uploadVideo starts the upload chain that ends in mLoadData.
            case R.id.id_btn_release:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                getInputContent();
                if (mJudgeData()) {
                    radishDialog = BaseShowDialog.showWaitForDialog(mActivity, "发布圈子");
                    thumbImgUrlS = new StringBuffer();
                    uploadVideo();
                }
                break;
            case R.id.id_iv_video_url:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // The video tile uses the same image permission request as the picture grid before
                // modifyVideo runs.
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
            // Same action as the click listener set on the type field's input in initView, with
            // its own double-click guard.
            case R.id.etl_type:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                setIdentity();
                break;
        }
    }

    /**
     * With a video already picked, a two-row dialog offers delete at row 0 or pick again at row 1;
     * with none, the video picker opens at once.
     */
    private void modifyVideo() {
        if (videoFile != null) {
            List<String> list = new ArrayList<>();
            list.add("删除视频");
            list.add("上传视频");
            ListBottomDialog bottomDialog = new ListBottomDialog(mActivity);
            bottomDialog.setList(list);
            bottomDialog.setCallback(position -> {
                switch (position) {
                    case 0:
                        // Delete clears the file, the cover file and both URLs, so the post sends
                        // empty video fields and the tile shows the add image again.
                        videoFile = null;
                        videoImageFile = null;
                        videoPic = "";
                        videoUrl = "";
                        mIvVideoUrl.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.selector_image_add));
                        break;
                    case 1:
                        getVideo();
                        break;

                }
            });
            bottomDialog.show();
        } else {
            getVideo();
        }


    }

    /**
     * Single-select video picker with no earlier picks marked; the chosen path comes back under
     * CIRCLE_PICKER_VIDEO.
     */
    private void getVideo() {
        MediaPickerManager.with(this)
                .multiSelect(false)  // 关闭多选
                .showImage(false)    // 隐藏图片
                .showVideo(true)     // 只显示视频
                .maxSelectCount(1)   // 最多选择1个视频
                .showLastSelected(false)
                .start(CIRCLE_PICKER_VIDEO);
    }

    /**
     * URLs of the uploaded video and cover, filled during the chain and sent by mLoadData; empty
     * strings when there is no video.
     */
    private String videoUrl = "";
    private String videoPic = "";
    /***视频**/
    private File videoFile;
    /**
     * First frame of the picked video saved as an image file, uploaded as the cover.
     */
    private File videoImageFile;

    @BindView(R.id.id_iv_video_url)
    ImageView mIvVideoUrl;


    /**
     * First link of the chain: uploads videoFile under the /video/circle path, or goes straight to
     * the cover step when no video was picked.
     */
    private void uploadVideo() {
        if (videoFile != null) {
            SavePhotoUtils.saveFile(videoFile, "/video/circle", new SavePhotoUtils.FileCallBack() {
                @Override
                public void onFileCallBack(SavePhotoBean savePhotoBean) {
                    if (savePhotoBean != null) {
                        // Code 1 means the upload succeeded, and the first https URL is kept. Any
                        // other code ends the wait with a failure toast and the chain goes no
                        // further.
                        if(1 == savePhotoBean.getCode()) {
                            videoUrl = savePhotoBean.getUrl().getHttps().get(0);
                            uploadVideoImage();
                        } else {
                            radishDialog.dismiss();
                            ToastUtil.showLong(CircleReleaseActivity.this, "圈子发布失败");
                        }
                    }


                }
            });
        } else {
            uploadVideoImage();
        }
    }


    /**
     * Step two uploads the cover frame. The chain continues only on code 1; otherwise the wait ends
     * with a failure toast.
     */
    private void uploadVideoImage() {
        // With no cover file, as when no video was picked or frame extraction failed, the pictures
        // step runs next without a cover upload.
        if (videoImageFile != null) {
            SavePhotoUtils.savePhoto(videoImageFile, "/video/circle", new SavePhotoUtils.PhotoCallBack() {
                @Override
                public void onPhotoCallBack(SavePhotoBean savePhotoBean) {
                    if (savePhotoBean != null && 1 == savePhotoBean.getCode()) {
                        videoPic = savePhotoBean.getUrl().getHttps().get(0);
                        uploadPictures();
                    } else {
                        radishDialog.dismiss();
                        ToastUtil.showLong(mActivity, "圈子发布失败");
                    }
                }
            });
        } else {
            uploadPictures();
        }

    }


    /**
     * Step three compresses each picked picture and collects the results in mPicFileList, emptied
     * first so an earlier attempt's files are not sent again, then uploads them in one batch.
     */
    private void uploadPictures() {
        mPicFileList.clear();
        // Each path gets its own ImgCompressImage, and its callback adds the compressed file to
        // mPicFileList.
        for (String filePth : mPicList) {
            ImgCompressImage imgCompressImage = new ImgCompressImage(mActivity);
            imgCompressImage.compressImage(new File(filePth));
            imgCompressImage.setOnCompressBack(new ImgCompressImage.OnCompressBack() {
                @Override
                public void compressBackFile(File file) {
                    mPicFileList.add(file);
                }
            });
        }

        // The batch upload runs only if the list holds files at this point; otherwise mLoadData
        // posts without a pic field.
        if (mPicFileList != null && mPicFileList.size() > 0) {
            SavePhotoUtils.savePhotoMore(mActivity, "/circle", mPicFileList, new SavePhotoUtils.PhotoMoreCallBack() {
                @Override
                public void onPhotoCallBack(SavePhotoBean savePhotoBean) {
                    // URLs are joined with commas, for example two URLs give "a,b". When the
                    // upload code is not 1 the wait ends with a failure toast and nothing is
                    // posted, rather than posting without the pictures.
                    if (1 == savePhotoBean.getCode()) {
                        SavePhotoBean.UrlBean url = savePhotoBean.getUrl();
                        for (int i = 0; i < url.getHttps().size(); i++) {
                            if (url.getHttps().size() - 1 == i) {
                                thumbImgUrlS.append(url.getHttps().get(i));
                            } else {
                                thumbImgUrlS.append(url.getHttps().get(i) + ",");
                            }
                        }
                    } else {
                        radishDialog.dismiss();
                        ToastUtil.showLong(mActivity, "圈子发布失败");
                        return;
                    }
                    mLoadData();
                }
            });
        } else {
            mLoadData();
        }

    }


    /**
     * 发布圈子
     **/
    private void mLoadData() {
        Map<String, String> params = new HashMap<>();
        // Base parameters go in first, so every key put after this replaces a base entry of the
        // same name.
        params.putAll(MapParamsUtils.getMap());
        params.put("categoryId", "1");
        params.put("modelId", "1");

        params.put("type", type);
        params.put("memberType", "516");
        // District from preferences is sent only while the location switch view is in its selected
        // state.
        if (tvLocSwitch.isSelected()) {
            params.put("district", (String) SPUtils.get(JGApplication.context, "district", ""));
        }
        if (thumbImgUrlS.length() > 0) {
            params.put("pic", thumbImgUrlS.toString());
        }
        params.put("title", etlTitle.getText());
        ConfigSystem configSystem = JGApplication.getConfigSystem();
        // Share title comes from the loaded system config, or from a string resource when no
        // config is loaded.
        if (configSystem != null) {
            params.put("shareTitle", configSystem.getData().getShareTitle());
        } else {
            params.put("shareTitle", getString(R.string.txt_shareTitle));
        }
        params.put("categoryDesc", categoryDesc);
        params.put("totalPrice", etlPrice.getText());
        params.put("count", etlNum.getText());
        params.put("content", content);

        params.put("shareContent", content);
        params.put("videoUrl", videoUrl);
        params.put("videoPic", videoPic);

        // User id, name and phone come from preferences, each an empty string when not stored.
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
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showLong(mActivity, "圈子发布失败");
                        radishDialog.dismiss();
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The wait dialog is dismissed on every response; only code 000 goes
                        // further, and any other code leaves the user on this screen with no
                        // message.
                        radishDialog.dismiss();
                        LogUtils.i(response);
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        if ("000".equals(baseBean.getCode())) {
                            // Data 32 shows a dialog whose confirm button closes the screen; other
                            // data shows the server message and closes at once. Both branches post
                            // a CircleRefreshBus event.
                            if ("32".equals(baseBean.getData())) {
                                GeneralDialog generalDialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
                                generalDialog.setTitleTxt("发布成功");
                                generalDialog.setContentTxt("产品已发布，请耐心等待客服审核，审核通过后会在相应版块展示！");
                                generalDialog.setCure(View.GONE);
                                generalDialog.setYesTxt("确定");
                                generalDialog.setOnSureButtonClickListener(dialog1 -> {
                                    dialog1.dismiss();
                                    finish();
                                });
                                generalDialog.setOnCureButtonClickListener(Dialog::dismiss);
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
     * Type entries from the server; starts empty and is replaced by getUserTYpe on success.
     */
    private List<UserType> userTyList = new ArrayList<>();

    private void getInputContent() {
        content = mContentEt.getText().toString();
    }

    /**
     * The only check before publishing is non-empty content text, so a text of spaces passes;
     * title, quantity, price and type may all be empty.
     */
    private boolean mJudgeData() {
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showShort(mActivity, "内容不能为空！");
            return false;
        }
        return true;
    }


    /**
     * Created in initView and used by both permission requests and by onRequestPermissionsResult.
     */
    MediaPermissionManager permissionManager;

    /**
     * MediaItem records matching mPicList, passed to the picker as preselected; both result
     * branches in onActivityResult keep them in step with mPicList.
     */
    List<MediaItem> items = new ArrayList<>();
}
