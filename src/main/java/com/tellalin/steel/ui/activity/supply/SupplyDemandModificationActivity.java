/*
 * Edits an existing supply or demand listing that arrives as the "supplyDetailsBean" intent extra:
 * the form is filled from that bean, the user changes type, category, area, units, pictures or
 * video, and pressing release validates the form and submits it. Pictures live in mPicList as a
 * mix of remote URLs taken from the bean and local paths returned by the media picker, and items
 * mirrors the picker's own selection so it can be preselected and trimmed. Submission is an
 * asynchronous chain: uploadPictures, then uploadVideo, then uploadVideoImage, then mLoadData.
 * Each step starts the next one from its callback, and any upload failure stops the chain and
 * dismisses the shared wait dialog. The endpoint comes from submitPath, which a subclass can
 * override.
 */
package com.tellalin.steel.ui.activity.supply;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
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
import com.radish.framelibrary.dialog.RadishDialog;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.SPUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;
import com.radish.framelibrary.utils.permissions.Permissions;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.arealibrary.until.AreaUntil;
import com.tellalin.mediapicker.item.MediaItem;
import com.tellalin.mediapicker.manager.MediaPermissionManager;
import com.tellalin.mediapicker.manager.MediaPickerManager;
import com.tellalin.mediapicker.utils.VideoFrameExtractor;
import com.tellalin.steel.R;
import com.tellalin.steel.adapter.ImagePickerAdapter;
import com.tellalin.steel.base.MyBaseActivity;
import com.tellalin.steel.bus.SupplyDemandRefreshBus;
import com.tellalin.steel.config.InterfaceUrl;
import com.tellalin.steel.config.JGApplication;
import com.tellalin.steel.entity.BaseBean;
import com.tellalin.steel.entity.mine.SavePhotoBean;
import com.tellalin.steel.entity.supply.SupplyDemandDetailsBean;
import com.tellalin.steel.ui.activity.circle.PlusImageActivity;
import com.tellalin.steel.utlis.CheckLoginDialog;
import com.tellalin.steel.utlis.SavePhotoUtils;
import com.tellalin.steel.view.TitleBuilderView;
import com.tellalin.steel.view.dialog.BaseShowDialog;
import com.tellalin.steel.view.dialog.ListBottomDialog;
import com.tellalin.steel.view.dialog.SupplyDemandClassDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * Registered as the title bar's left listener, the picture grid's item listener and the area
 * picker's listener, so clicks and area choices all come back into this instance.
 */
public class SupplyDemandModificationActivity extends MyBaseActivity implements View.OnClickListener, ImagePickerAdapter.OnRecyclerViewItemClickListener, AreaUntil.OnAreaClickListener {
    @BindView(R.id.id_rb_supply)
    RadioButton mRbSupply;
    @BindView(R.id.id_rb_demand)
    RadioButton mRbDemand;
    @BindView(R.id.id_rg_supply_demand)
    RadioGroup mRgSupplyDemand;
    @BindView(R.id.id_tv_classification)
    TextView mTvClassification;
    @BindView(R.id.id_et_title)
    EditText mEtTitle;
    @BindView(R.id.id_et_price)
    EditText mEtPrice;
    @BindView(R.id.id_tv_release_price_unit)
    TextView mPriceUnitTv;
    @BindView(R.id.id_tv_number)
    TextView mTvNumber;
    @BindView(R.id.id_et_number)
    EditText mEtNumber;
    @BindView(R.id.id_tv_release_number_unit)
    TextView mNumUnitTv;
    @BindView(R.id.id_tv_details)
    TextView mTvDetails;
    @BindView(R.id.id_et_details)
    EditText mEtDetails;
    @BindView(R.id.id_tv_province)
    TextView mTvProvince;
    @BindView(R.id.id_tv_city)
    TextView mTvCity;
    @BindView(R.id.id_tv_district)
    TextView mTvDistrict;
    @BindView(R.id.id_iv_video_url)
    ImageView mIvVideoUrl;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.id_tv_max_upload)
    TextView mTvMaxUpload;

    /**
     * Backed by mPicList, shown in a three-column grid and capped at six, the same limit given to
     * the image picker.
     */
    private ImagePickerAdapter adapter;
    /**
     * A grid position equal to this value opens the image picker; any other position opens the
     * viewer at that index.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    /**
     * Category id sent as categoryId; mJudgeData empties it when the category text is "全部".
     */
    private String mClassifyId;
    /**
     * Area names; mLoadData sends only the province and city, joined with "/".
     */
    private String mProviceName, mCityName, mCountyName;
    /**
     * Trimmed snapshots of the inputs, taken by getInputContent just before validation.
     */
    private String mStrTitle, mStrNumber, mStrDetails, mStrPrice;
    private String mClassifyStr;     //分类
    private AreaUntil areaUntil;
    /**
     * Default number units, replaced by the comma-split list from getUnit when that request
     * succeeds.
     */
    private String[] numUnit = {"吨", "台"};
    private String[] priceUnit = {"元/吨", "元/台"};
    /**
     * Number unit is always required by mJudgeData; the price unit only when a price was entered.
     */
    private String mNumUnit = "";
    private String mPriceUnit = "";
    /**
     * Created when release passes validation and dismissed by the last step of the chain or by the
     * first upload failure.
     */
    private RadishDialog radishDialog;
    /**
     * Comma-terminated list of remote picture URLs; uploadPictures clears and rebuilds it, and
     * mLoadData strips the final comma, e.g. "u1,u2," becomes "u1,u2".
     */
    private StringBuffer thumbImgUrlS = new StringBuffer();
    /**
     * Shared with the adapter; entries without "http" are treated as local files still to be
     * uploaded.
     */
    private ArrayList<String> mPicList = new ArrayList<>();
    private List<File> mPicFileList = new ArrayList<>();
    protected static final int REQUEST_CODE_CHOOSE = 236;
    protected static final int CIRCLE_PICKER_VIDEO = 237;
    /**
     * Start as the saved video and cover URLs; replaced by fresh upload results, or set to empty
     * when the video is deleted, and sent as they stand.
     */
    String videoUrl = "";
    String videoPic = "";
    /**
     * "2" means supply and "4" means demand, matching the two radio buttons.
     */
    String supplyType = "";
    /**
     * Set only by a new video pick; a non-null value makes uploadVideo upload it, and the
     * extracted first frame in videoImageFile becomes the cover.
     */
    private File videoFile;
    private File videoImageFile;
    /**
     * Created in initView and fed permission results below, so its callbacks in onItemClick and
     * the video click can fire.
     */
    MediaPermissionManager permissionManager;
    //图片视频信息
    List<MediaItem> items = new ArrayList<>();

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionManager.handlePermissionResult(requestCode, grantResults);
    }
    @Override
    protected void initBundle() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_supply_demand_modification;
    }

    @Override
    protected void initView() {
        permissionManager = new MediaPermissionManager(this);
        // setSupplyDetailsView dereferences this bean right away, so the extra has to be present.
        supplyDemandDetailsBean = (SupplyDemandDetailsBean) getIntent().getSerializableExtra("supplyDetailsBean");
        areaUntil = new AreaUntil(mActivity);
        setSupplyDetailsView();
        getUnit();
    }
    /**
     * Fetches number units for module 6 without blocking; on code "000" the comma-separated data
     * replaces numUnit, e.g. "a,b,c" gives three choices, and on error the defaults stay.
     */
    private void getUnit() {
        HashMap<String, String> params = new HashMap<>();
        params.put("module","6");
        OkHttpUtils.get()//
                .url(InterfaceUrl.getInterfaceUrl("/supply/getUnit"))//
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(params)
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);

                        if ("000".equals(baseBean.getCode())) {
                            String data = baseBean.getData(); //单位数组
                            numUnit = data.split(",");
                        }
                    }
                });
    }


    private SupplyDemandDetailsBean supplyDemandDetailsBean;
    /**
     * modifyVideo clears the video fields of this data object when the video is deleted, which
     * changes what later taps on the video view show.
     */
    private SupplyDemandDetailsBean.DataBean supplyDetailsBeanData;
    //设置供求详情页数据
    private void setSupplyDetailsView() {
        supplyDetailsBeanData = supplyDemandDetailsBean.getData();
        mEtTitle.setText(supplyDetailsBeanData.getTitle());
        //分类
        mClassifyId = String.valueOf(supplyDetailsBeanData.getCategory());
        mClassifyStr = supplyDetailsBeanData.getCategoryDesc();
        mTvClassification.setText(supplyDetailsBeanData.getCategoryDesc());
        //所在地区
        String district = supplyDetailsBeanData.getDistrict();
        if (StringUtils.isNotEmpty(district)) {
            // The saved area is "province/city/district"; a shorter value such as "A/B" sets
            // province and city, then index 2 throws, the catch swallows it, and the district
            // stays unset.
            String[] strsDis = district.split("/");
            try {
                mTvProvince.setText(strsDis[0]);
                mProviceName = strsDis[0];
                mTvCity.setText(strsDis[1]);
                mCityName = strsDis[1];
                mTvDistrict.setText(strsDis[2]);
                mCountyName = strsDis[2];
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mEtNumber.setText(supplyDetailsBeanData.getCount());
        mEtPrice.setText(supplyDetailsBeanData.getTotalPrice());
        mEtDetails.setText(supplyDetailsBeanData.getRemark());
        //价格单位
        mPriceUnit = supplyDetailsBeanData.getMoneyUnit();
        mPriceUnitTv.setText(supplyDetailsBeanData.getMoneyUnit());
        //数量单位
        mNumUnit = supplyDetailsBeanData.getUnit();
        mNumUnitTv.setText(supplyDetailsBeanData.getUnit());
        //图片
        String pic = supplyDetailsBeanData.getPic();
        if (StringUtils.isNotEmpty(pic)) {
            // Empty pieces are skipped, so "u1,u2," yields two pictures; uploadPictures later
            // rebuilds thumbImgUrlS from mPicList anyway.
            String[] strsPic = pic.split(",");
            try {
                for (String picUrl : strsPic) {
                    if (StringUtils.isNotEmpty(picUrl)) {
                        mPicList.add(picUrl);
                        thumbImgUrlS.append(picUrl).append(",");
                    }
                }
                adapter.setImages(mPicList);
            } catch (Exception e) {

            }
        }
        //视频：原样保留，删除或重新上传时才改
        if (StringUtils.isNotEmpty(supplyDetailsBeanData.getVideoUrl())) {
            videoUrl = supplyDetailsBeanData.getVideoUrl();
            videoPic = supplyDetailsBeanData.getVideoPic();
        }
        //供应求购
        supplyType = String.valueOf(supplyDetailsBeanData.getSupplyType());
        if ("2".equals(supplyType)) {
            mRbSupply.setChecked(true);
        } else if ("4".equals(supplyType)) {
            mRbDemand.setChecked(true);
        }
    }

    @Override
    protected void initTitle() {
        // Passing this as the left listener makes the back icon call onClick, which finishes the
        // screen.
        TitleBuilderView builderView = new TitleBuilderView(this);
        builderView.setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("修改供求")
                .setLeftTextOrImageListener(this);
    }

    @Override
    protected void initData() {
        adapter = new ImagePickerAdapter(this, mPicList, 6);
        adapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(View view, int position) {
        if (position == IMAGE_ITEM_ADD) {
            permissionManager.requestImagePermission(new MediaPermissionManager.PermissionCallback() {
                @Override
                public void onPermissionGranted() {
                    //去添加图片
                    selectPic();
                }

                @Override
                public void onPermissionDenied() {
                    // On denial the user is sent to the system permission settings instead of the
                    // picker.
                    Permissions.gotoPermissionSettings(mActivity);
                }
            });

        } else {
            // 查看图片
            viewPluImg(position);

        }
    }

    //查看图片
    private void viewPluImg(int position) {
        // Request code 10 pairs with the branch in onActivityResult that takes back a result code
        // 11 carrying the remaining "img_list".
        Intent intentPlus = new Intent(mActivity, PlusImageActivity.class);
        intentPlus.putStringArrayListExtra("img_list", mPicList);
        intentPlus.putExtra("position", position);
        startActivityForResult(intentPlus, 10);
    }

    private void selectPic() {
        // Preselecting items lets the picker show the current local picks; its result replaces
        // them.
        MediaPickerManager.with(this)
                .multiSelect(true)
                .showImage(true)
                .showVideo(false)
                .maxSelectCount(6)
                .preselected(items)
                .start(REQUEST_CODE_CHOOSE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After the viewer, items keeps only the picks whose paths are still listed, and mPicList
        // is replaced wholesale by the returned list, remote URLs included.
        if (requestCode == 10 && resultCode == 11) {
            ArrayList<String> imgListTemp = data.getStringArrayListExtra("img_list");
            List<MediaItem> list = new ArrayList<>();
            for (MediaItem item : items) {
                if (imgListTemp.contains(item.getPath())) {
                    list.add(item);
                }
            }
            items.clear();
            items.addAll(list);
            mPicList.clear();
            mPicList.addAll(imgListTemp);
            adapter.setImages(mPicList);
        } else if (requestCode == REQUEST_CODE_CHOOSE) {
            try {
                ArrayList<MediaItem> selectedMediaItems = MediaPickerManager.getSelectedMediaItems(data);
                // The previous picks leave the grid; the ones still selected come back below.
                for (MediaItem item : items) {
                    mPicList.remove(item.getPath());
                }
                items.clear();
                items.addAll(selectedMediaItems);
                LogUtils.i(items.size() + "");
                LogUtils.i(mPicList.size() + "");
                // New paths are appended behind what remains; e.g. mPicList [url1, p1] with items
                // [p1] and a pick of [p1, p2] becomes [url1] and then [url1, p1, p2].
                for (MediaItem item : selectedMediaItems) {
                    String path = item.getPath();
                    if (path != null && !mPicList.contains(path)) {
                        mPicList.add(path);
                    }
                }
                LogUtils.i(mPicList.size() + "");
                adapter.setImages(mPicList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == CIRCLE_PICKER_VIDEO) {
            // A cancelled or empty pick returns early and leaves any earlier video choice in
            // place.
            ArrayList<String> selectedPaths = MediaPickerManager.getSelectedPaths(data);
            LogUtils.i(videoPic);
            if (selectedPaths == null || selectedPaths.isEmpty()) {
                return;
            }
            String videoPath = selectedPaths.get(0);
            videoFile = new File(videoPath);
            // The picked video is shown as the thumbnail in the video slot.
            ImageLoaderManager.loadImage(mActivity, videoFile, mIvVideoUrl);
            try {
                // The first frame is written to a file that uploadVideoImage sends as the cover;
                // if extraction throws, videoImageFile keeps its earlier value.
                videoImageFile = new File(VideoFrameExtractor.extractFirstFrame(mActivity, videoPath));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void initListener() {
        areaUntil.setOnAreaClickListener(this);
        // Switching type rewrites supplyType and swaps the labels and hints between supply and
        // demand wording.
        mRgSupplyDemand.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.id_rb_demand:
                    supplyType = "4";
                    mTvDetails.setText(R.string.demand_details);
                    mEtDetails.setHint("请输入采购详情");
                    mTvNumber.setText(R.string.demand_volume);
                    mEtNumber.setHint("请输入采购量");
                    break;
                case R.id.id_rb_supply:
                    supplyType = "2";
                    mTvDetails.setText(R.string.supply_details);
                    mEtDetails.setHint("请输入供应详情");
                    mTvNumber.setText(R.string.supply_volume);
                    mEtNumber.setHint("请输入供应量");
                    break;
                default:
                    break;
            }
        });
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    @OnClick({R.id.id_tv_province, R.id.id_tv_city, R.id.id_tv_district, R.id.id_btn_release,
            R.id.id_tv_release_number_unit, R.id.id_tv_release_price_unit, R.id.id_iv_video_url, R.id.id_tv_classification})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_tv_province:
                // The province choice arrives in OnProvinceClickListener, which also clears the
                // city and district.
                areaUntil.getProvinceDatas();
                break;
            case R.id.id_tv_city:
                // City lists are looked up by province name, so a province has to be chosen first;
                // the district list likewise needs a city.
                if (TextUtils.isEmpty(mProviceName) || "请选择".equals(mProviceName) || "".equals(mProviceName)) {
                    ToastUtil.showShort(mActivity, "请先选择省份");
                    return;
                }
                areaUntil.getCityDatasName(mProviceName);
                break;
            case R.id.id_tv_district:
                if (TextUtils.isEmpty(mCityName) || "请选择".equals(mCityName) || "".equals(mCityName)) {
                    ToastUtil.showShort(mActivity, "请先选择市区");
                    return;
                }
                areaUntil.getDistrictDatasName(mProviceName, mCityName);
                break;
            case R.id.id_tv_classification:
                SupplyDemandClassDialog dialog = new SupplyDemandClassDialog(mActivity);
                // The dialog hands back both the id sent to the server and the text checked by
                // mJudgeData.
                dialog.setOfferClassDialogClickListener((classifyId, classifyStr) -> {
                    mClassifyId = classifyId;
                    mClassifyStr = classifyStr;
                    mTvClassification.setText(classifyStr);
                });
                dialog.show();
                break;
            case R.id.id_btn_release:
                // Ignoring rapid repeat taps keeps a second upload chain and wait dialog from
                // starting.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                //先判断用户是否已经登录
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                    return;
                }
                // Validation reads the snapshot fields, so they are refreshed first.
                getInputContent();
                //判断输入内容
                if (mJudgeData()) {
                    // The wait dialog is dismissed in mLoadData's callbacks or when an upload fails.
                    radishDialog = BaseShowDialog.showWaitForDialog(mActivity, "发布供应");
                    // Starts the chain; uploadPictures hands off to the video upload, the cover
                    // upload and finally mLoadData.
                    uploadPictures();
                }
                break;
            case R.id.id_tv_release_number_unit:
                AlertDialog.Builder numUnitDia = new AlertDialog.Builder(mActivity);
                numUnitDia.setTitle("单位");
                // -1 preselects nothing; the array is read at click time, so a unit list that
                // getUnit has already loaded is the one offered.
                numUnitDia.setSingleChoiceItems(numUnit, -1, (dialog1, which) -> {
                    mNumUnit = numUnit[which];
                    mNumUnitTv.setText(mNumUnit);
                    dialog1.dismiss();
                });
                numUnitDia.show();
                break;
            case R.id.id_tv_release_price_unit:
                AlertDialog.Builder priceUnitDia = new AlertDialog.Builder(mActivity);
                priceUnitDia.setTitle("单位");
                priceUnitDia.setSingleChoiceItems(priceUnit, -1, (dialog1, which) -> {
                    mPriceUnit = priceUnit[which];
                    mPriceUnitTv.setText(mPriceUnit);
                    dialog1.dismiss();
                });
                priceUnitDia.show();
                break;
            case R.id.id_iv_video_url:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // The video slot asks for the same image permission before any video choice is
                // offered.
                permissionManager.requestImagePermission(new MediaPermissionManager.PermissionCallback() {
                    @Override
                    public void onPermissionGranted() {
                        modifyVideo(); //修改视频
                    }

                    @Override
                    public void onPermissionDenied() {
                        Permissions.gotoPermissionSettings(mActivity); //打开权限设置
                    }
                });

                break;
            default:
                break;
        }
    }

    /**
     * The menu appears only while the bean still holds a saved video URL; after deletion clears
     * it, taps go straight to the picker.
     */
    private void modifyVideo() {
        if (StringUtils.isNotEmpty(supplyDetailsBeanData.getVideoUrl())) {
            ArrayList<String> strings = new ArrayList<>();
            strings.add("删除视频");
            strings.add("上传视频");
            ListBottomDialog listBottomDialog = new ListBottomDialog(mActivity);
            listBottomDialog.setList(strings);
            listBottomDialog.setCallback(position -> {
                switch (position) {
                    case 0:
                        // Clearing the bean fields hides this menu on later taps, and clearing the
                        // files means nothing is uploaded, so empty videoUrl and videoPic are
                        // submitted.
                        supplyDetailsBeanData.setVideoUrl("");
                        supplyDetailsBeanData.setVideoPic("");
                        videoUrl = "";
                        videoPic = "";
                        videoFile = null;
                        videoImageFile = null;
                        mIvVideoUrl.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.selector_image_add));
                        break;
                    case 1:
                        AlbumVideo();
                        break;
                    default:
                        break;
                }
            });
            listBottomDialog.show();
        } else {
            AlbumVideo();
        }
    }

    private void AlbumVideo() {
        MediaPickerManager.with(this)
                .multiSelect(false)   // 单选模式
                .showImage(false)     // 不显示图片
                .showVideo(true)      // 只显示视频
                .maxSelectCount(1)    // 最大选择数
                .showLastSelected(false) // 不显示上次选择
                .start(CIRCLE_PICKER_VIDEO);
    }

    /**
     * 图片先上传
     */
    private void uploadPictures() {
        // 每次发布都按当前图片列表重新拼接
        thumbImgUrlS.setLength(0);
        if (mPicList != null && mPicList.size() > 0) {
            mPicFileList = new ArrayList<>();
            for (String picUrl : mPicList) {
                if (picUrl.indexOf("http") == -1) {
                    mPicFileList.add(new File(picUrl));
                } else {
                    thumbImgUrlS.append(picUrl).append(",");
                }
            }
        }

        if (mPicFileList != null && mPicFileList.size() > 0) {
            // Newly uploaded URLs are appended after the kept remote ones, so remote pictures come
            // first in the submitted list whatever their order in the grid.
            SavePhotoUtils.savePhotoMore(mActivity, "/supply", mPicFileList, bean -> {
                // Only a successful picture upload moves the chain on to the video; a failure
                // ends the wait and says so.
                if (1 == bean.getCode()) {
                    SavePhotoBean.UrlBean url = bean.getUrl();
                    for (int i = 0; i < url.getHttps().size(); i++) {
                        // 末尾逗号在提交时统一去掉
                        thumbImgUrlS.append(url.getHttps().get(i)).append(",");
                    }
                    uploadVideo();
                } else {
                    radishDialog.dismiss();
                    ToastUtil.showShort(mActivity, "上传失败");
                }
            });
        } else {
            // With no local pictures to send, the chain goes straight to the video step.
            uploadVideo();
        }
    }

    private void uploadVideo() {
        // Only a newly picked video is uploaded; otherwise the saved videoUrl, or the empty one
        // left by a deletion, goes out unchanged.
        if (videoFile != null) {
            // Only a successful upload (a non-null bean with code 1) goes on to the cover upload.
            // Any other result ends the chain and the wait here, and mLoadData is not called.
            SavePhotoUtils.saveFile(videoFile, "/video/supply", bean -> {
                if (bean != null && 1 == bean.getCode()) {
                    // The first returned https URL becomes the video URL that mLoadData sends.
                    videoUrl = bean.getUrl().getHttps().get(0);
                    uploadVideoImage();
                } else {
                    radishDialog.dismiss();
                    ToastUtil.showShort(mActivity, "上传失败");
                }
            });
        } else {
            uploadVideoImage();
        }
    }

    private void uploadVideoImage() {
        // The cover is uploaded only when a first frame was extracted; its URL replaces videoPic
        // before the form is posted.
        if (videoImageFile != null) {
            SavePhotoUtils.savePhoto(videoImageFile, "/video/supply", bean -> {
                if (bean != null && 1 == bean.getCode()) {
                    videoPic = bean.getUrl().getHttps().get(0);
                    mLoadData();
                } else {
                    radishDialog.dismiss();
                    ToastUtil.showShort(mActivity, "上传失败");
                }
            });
        } else {
            mLoadData();
        }
    }

    /**
     * 获取输入内容
     */
    private void getInputContent() {
        // Trimming means whitespace-only input counts as empty in mJudgeData.
        mStrTitle = mEtTitle.getText().toString().trim();
        mStrNumber = mEtNumber.getText().toString().trim();
        mStrDetails = mEtDetails.getText().toString().trim();
        mStrPrice = mEtPrice.getText().toString().trim();
    }

    /**
     * 判断用户数据是否全
     */
    private boolean mJudgeData() {
        if (!TextUtils.isEmpty(mStrTitle) && !"".equals(mStrTitle)) {
            // Category "全部" passes with an empty id instead of being rejected.
            if ("全部".equals(mClassifyStr)) {
                mClassifyId = "";
            } else if (TextUtils.isEmpty(mClassifyId) || "".equals(mClassifyId) || StringUtils.isEmpty(mClassifyStr)) {
                ToastUtil.showShort(mActivity, "请选择分类！");
                return false;
            }
            // Price is optional, but a price entered without a unit is rejected.
            if (StringUtils.isNotEmpty(mStrPrice) && StringUtils.isEmpty(mPriceUnit)) {
                if ("4".equals(supplyType)) {
                    ToastUtil.showShort(mActivity, "请重新输入采购价格！");
                } else {
                    ToastUtil.showShort(mActivity, "请重新输入供应价格！");
                }
                return false;
            }
            if (TextUtils.isEmpty(mStrNumber) || "".equals(mStrNumber)) {
                if ("4".equals(supplyType)) {
                    ToastUtil.showShort(mActivity, "请输入采购量！");
                } else {
                    ToastUtil.showShort(mActivity, "请输入供应量！");
                }
                return false;
            }
            // Any count that parses to zero, such as "0" or "00", is rejected.
            if (Long.parseLong(mStrNumber) == 0) {
                if ("4".equals(supplyType)) {
                    ToastUtil.showShort(mActivity, "请重新输入采购量！");
                } else {
                    ToastUtil.showShort(mActivity, "请重新输入供应量！");
                }
                return false;
            }
            // Details are checked only once a number unit is present; without a unit the unit
            // message is shown instead.
            if (!TextUtils.isEmpty(mNumUnit) && !"".equals(mNumUnit)) {
                if (TextUtils.isEmpty(mStrDetails) || "".equals(mStrDetails)) {
                    if ("4".equals(supplyType)) {
                        ToastUtil.showShort(mActivity, "请输入采购详情！");
                    } else {
                        ToastUtil.showShort(mActivity, "请输入供应详情！");
                    }
                    return false;
                }
            } else {
                if ("4".equals(supplyType)) {
                    ToastUtil.showShort(mActivity, "请选择采购量单位！");
                } else {
                    ToastUtil.showShort(mActivity, "请选择供应量单位！");
                }
                return false;
            }
            if (TextUtils.isEmpty(mProviceName) || "".equals(mProviceName) || TextUtils.isEmpty(mCityName) || "".equals(mCityName)) {
                ToastUtil.showShort(mActivity, "请选择所在地区！");
                return false;
            }
        } else {
            ToastUtil.showShort(mActivity, "请输入标题！");
            return false;
        }

        return true;
    }

    /**
     * 上传数据
     */
    private void mLoadData() {
        HashMap<String, String> params = new HashMap<>();
        // District is built from province and city only, e.g. "A" and "B" give "A/B"; the county
        // name is not sent.
        String district = StringUtils.appand(mProviceName, "/", mCityName);
        params.put("categoryId", mClassifyId);
        // The listing id from the bean tells the server which entry to change.
        params.put("supplyId", supplyDemandDetailsBean.getData().getId() + "");
        params.put("supplyType", supplyType); //供应求购状态
        params.put("district", district);
        params.put("totalPrice", mStrPrice);
        params.put("moneyUnit", mPriceUnit);
        // The final comma is dropped; with no pictures the pic parameter is left out entirely.
        if (thumbImgUrlS.length() > 0) {
            params.put("pic", thumbImgUrlS.substring(0, thumbImgUrlS.length() - 1));//图片
        }
        params.put("remark", mStrDetails);
        params.put("unit", mNumUnit);
        params.put("shareTitle", mStrTitle);
        params.put("shareContent", mStrDetails);
        params.put("title", mStrTitle);
        params.put("count", mStrNumber);
        params.put("videoUrl", videoUrl);
        params.put("videoPic", videoPic);
        // User fields come from shared preferences and fall back to empty strings.
        params.put("userId", SPUtils.get(JGApplication.context, "userId", ""));
        params.put("userName", SPUtils.get(JGApplication.context, "name", ""));
        params.put("userPhone", SPUtils.get(JGApplication.context, "phone", ""));
        LogUtils.i(params.toString());
        OkHttpUtils.post()//
                .url(InterfaceUrl.getInterfaceUrl(submitPath(params)))//
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(params)
                .build()//
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network error shows a toast, closes the wait dialog and leaves the
                        // screen open.
                        ToastUtil.showLong(mActivity, "供应修改");
                        radishDialog.dismiss();
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The dialog is closed for every response; only code "000" shows the
                        // message, closes the screen and posts the refresh event, while other
                        // codes leave the form open without a message.
                        radishDialog.dismiss();
                        LogUtils.i(response);
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);

                        if ("000".equals(baseBean.getCode())) {
                            ToastUtil.showShort(mActivity, baseBean.getMessage());
                            finish();
                            //刷新供求列表
                            EventBus.getDefault().post(new SupplyDemandRefreshBus());
                        }
                    }
                });
    }

    /**
     * 提交地址；发布页（SupplyReleaseActivity）改为 /supply/add 并去掉 supplyId。
     */
    protected String submitPath(HashMap<String, String> params) {
        return "/supply/update";
    }

    @Override
    public void OnProvinceClickListener(String ProvinceClickName, String ProvinceClickCode) {
        // City and district depend on the province, so both are cleared and have to be picked
        // again.
        mTvCity.setText("");
        mCityName = "";
        mTvDistrict.setText("");
        mCountyName = "";
        mTvProvince.setText(ProvinceClickName);
        mProviceName = ProvinceClickName.trim();
    }

    @Override
    public void OnCityClickListener(String CityClickName, String CityClickCode) {
        // A new city invalidates the district, so it is cleared.
        mTvDistrict.setText("");
        mCountyName = "";
        mCityName = CityClickName.trim();
        mTvCity.setText(CityClickName);
    }

    @Override
    public void OnCountyClickListener(String DistrictClickName, String DistrictClickCode) {
        // The district name is stored trimmed but only displayed; mLoadData does not send it.
        mCountyName = DistrictClickName.trim();
        mTvDistrict.setText(DistrictClickName);
    }
}
