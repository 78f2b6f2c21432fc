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
import com.tellalin.steel.bus.DemandRefreshBus;
import com.tellalin.steel.bus.SupplyDemandRefreshBus;
import com.tellalin.steel.bus.SupplyRefreshBus;
import com.tellalin.steel.config.InterfaceUrl;
import com.tellalin.steel.config.JGApplication;
import com.tellalin.steel.entity.BaseBean;
import com.tellalin.steel.ui.activity.circle.PlusImageActivity;
import com.tellalin.steel.utlis.CheckLoginDialog;
import com.tellalin.steel.utlis.SavePhotoUtils;
import com.tellalin.steel.view.TitleBuilderView;
import com.tellalin.steel.view.dialog.BaseShowDialog;
import com.tellalin.steel.view.dialog.SupplyDemandClassDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 发布供应（DemandReleaseActivity 以 "4" 发布采购）。表单与修改供求页相同，提交到 /supply/add。
 */
public class SupplyReleaseActivity extends MyBaseActivity implements View.OnClickListener, ImagePickerAdapter.OnRecyclerViewItemClickListener, AreaUntil.OnAreaClickListener {
    private static final int IMAGE_ITEM_ADD = -1;
    private static final int REQUEST_CODE_CHOOSE = 236;
    private static final int PICKER_VIDEO = 237;
    private RadioGroup mRgSupplyDemand;
    private TextView mTvClassification, mPriceUnitTv, mNumUnitTv, mTvNumber, mTvDetails, mTvProvince, mTvCity, mTvDistrict;
    private EditText mEtTitle, mEtPrice, mEtNumber, mEtDetails;
    private ImageView mIvVideoUrl;
    private ImagePickerAdapter adapter;
    private AreaUntil areaUntil;
    private MediaPermissionManager permissionManager;
    private RadishDialog radishDialog;
    private String supplyType;
    private String mClassifyId = "", mClassifyStr = "", mProviceName = "", mCityName = "", mNumUnit = "", mPriceUnit = "";
    private String mStrTitle, mStrNumber, mStrDetails, mStrPrice;
    private String[] numUnit = {"吨", "台"};
    private final String[] priceUnit = {"元/吨", "元/台"};
    private final ArrayList<String> mPicList = new ArrayList<>();
    private final List<MediaItem> items = new ArrayList<>();
    private final StringBuilder thumbImgUrlS = new StringBuilder();
    private File videoFile, videoImageFile;
    private String videoUrl = "", videoPic = "";

    /**
     * 供需类型："2" 供应；DemandReleaseActivity 返回 "4"（采购）。
     */
    protected String supplyType() {
        return "2";
    }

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
        supplyType = supplyType();
        permissionManager = new MediaPermissionManager(this);
        areaUntil = new AreaUntil(mActivity);
        mRgSupplyDemand = findViewById(R.id.id_rg_supply_demand);
        mTvClassification = findViewById(R.id.id_tv_classification);
        mEtTitle = findViewById(R.id.id_et_title);
        mEtPrice = findViewById(R.id.id_et_price);
        mPriceUnitTv = findViewById(R.id.id_tv_release_price_unit);
        mTvNumber = findViewById(R.id.id_tv_number);
        mEtNumber = findViewById(R.id.id_et_number);
        mNumUnitTv = findViewById(R.id.id_tv_release_number_unit);
        mTvDetails = findViewById(R.id.id_tv_details);
        mEtDetails = findViewById(R.id.id_et_details);
        mTvProvince = findViewById(R.id.id_tv_province);
        mTvCity = findViewById(R.id.id_tv_city);
        mTvDistrict = findViewById(R.id.id_tv_district);
        mIvVideoUrl = findViewById(R.id.id_iv_video_url);
        for (int id : new int[]{R.id.id_tv_province, R.id.id_tv_city, R.id.id_tv_district, R.id.id_btn_release,
                R.id.id_tv_release_number_unit, R.id.id_tv_release_price_unit, R.id.id_iv_video_url, R.id.id_tv_classification}) {
            findViewById(id).setOnClickListener(this);
        }
        ((RadioButton) findViewById("4".equals(supplyType) ? R.id.id_rb_demand : R.id.id_rb_supply)).setChecked(true);
        setTypeText();
        getUnit();
    }

    private void setTypeText() {
        boolean demand = "4".equals(supplyType);
        mTvDetails.setText(demand ? R.string.demand_details : R.string.supply_details);
        mTvNumber.setText(demand ? R.string.demand_volume : R.string.supply_volume);
        mEtDetails.setHint(demand ? "请输入采购详情" : "请输入供应详情");
        mEtNumber.setHint(demand ? "请输入采购量" : "请输入供应量");
    }

    private void getUnit() {
        HashMap<String, String> params = new HashMap<>();
        params.put("module", "6");
        OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/supply/getUnit"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        if ("000".equals(baseBean.getCode()) && StringUtils.isNotEmpty(baseBean.getData())) {
                            numUnit = baseBean.getData().split(",");
                        }
                    }
                });
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this).setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("4".equals(supplyType) ? "发布采购" : "发布供应")
                .setLeftTextOrImageListener(v -> finish());
    }

    @Override
    protected void initData() {
        adapter = new ImagePickerAdapter(this, mPicList, 6);
        adapter.setOnItemClickListener(this);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        areaUntil.setOnAreaClickListener(this);
        mRgSupplyDemand.setOnCheckedChangeListener((group, checkedId) -> {
            supplyType = checkedId == R.id.id_rb_demand ? "4" : "2";
            setTypeText();
        });
    }

    @Override
    public void onItemClick(View view, int position) {
        if (position == IMAGE_ITEM_ADD) {
            requestPermission(() -> MediaPickerManager.with(this).multiSelect(true).showImage(true).showVideo(false)
                    .maxSelectCount(6).preselected(items).start(REQUEST_CODE_CHOOSE));
        } else {
            Intent intentPlus = new Intent(mActivity, PlusImageActivity.class);
            intentPlus.putStringArrayListExtra("img_list", mPicList);
            intentPlus.putExtra("position", position);
            startActivityForResult(intentPlus, 10);
        }
    }

    private void requestPermission(Runnable granted) {
        permissionManager.requestImagePermission(new MediaPermissionManager.PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                granted.run();
            }

            @Override
            public void onPermissionDenied() {
                Permissions.gotoPermissionSettings(mActivity);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10 && resultCode == 11) {
            // 预览页删除后剩下的图片；选择器的预选项随之删减
            ArrayList<String> imgList = data.getStringArrayListExtra("img_list");
            List<MediaItem> kept = new ArrayList<>();
            for (MediaItem item : items) {
                if (imgList.contains(item.getPath())) {
                    kept.add(item);
                }
            }
            items.clear();
            items.addAll(kept);
            mPicList.clear();
            mPicList.addAll(imgList);
            adapter.setImages(mPicList);
        } else if (requestCode == REQUEST_CODE_CHOOSE) {
            ArrayList<MediaItem> selected = MediaPickerManager.getSelectedMediaItems(data);
            if (selected == null) {
                return;
            }
            items.clear();
            items.addAll(selected);
            for (MediaItem item : selected) {
                if (item.getPath() != null && !mPicList.contains(item.getPath())) {
                    mPicList.add(item.getPath());
                }
            }
            adapter.setImages(mPicList);
        } else if (requestCode == PICKER_VIDEO) {
            ArrayList<String> paths = MediaPickerManager.getSelectedPaths(data);
            if (paths == null || paths.isEmpty()) {
                return;
            }
            videoFile = new File(paths.get(0));
            ImageLoaderManager.loadImage(mActivity, videoFile, mIvVideoUrl);
            try {
                videoImageFile = new File(VideoFrameExtractor.extractFirstFrame(mActivity, paths.get(0)));
            } catch (Exception e) {
                videoImageFile = null;
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_tv_province:
                areaUntil.getProvinceDatas();
                break;
            case R.id.id_tv_city:
                if (TextUtils.isEmpty(mProviceName)) {
                    ToastUtil.showShort(mActivity, "请先选择省份");
                    return;
                }
                areaUntil.getCityDatasName(mProviceName);
                break;
            case R.id.id_tv_district:
                if (TextUtils.isEmpty(mCityName)) {
                    ToastUtil.showShort(mActivity, "请先选择市区");
                    return;
                }
                areaUntil.getDistrictDatasName(mProviceName, mCityName);
                break;
            case R.id.id_tv_classification:
                SupplyDemandClassDialog dialog = new SupplyDemandClassDialog(mActivity);
                dialog.setOfferClassDialogClickListener((classifyId, classifyStr) -> {
                    mClassifyId = classifyId;
                    mClassifyStr = classifyStr;
                    mTvClassification.setText(classifyStr);
                });
                dialog.show();
                break;
            case R.id.id_tv_release_number_unit:
                new AlertDialog.Builder(mActivity).setTitle("单位").setSingleChoiceItems(numUnit, -1, (d, which) -> {
                    mNumUnit = numUnit[which];
                    mNumUnitTv.setText(mNumUnit);
                    d.dismiss();
                }).show();
                break;
            case R.id.id_tv_release_price_unit:
                new AlertDialog.Builder(mActivity).setTitle("单位").setSingleChoiceItems(priceUnit, -1, (d, which) -> {
                    mPriceUnit = priceUnit[which];
                    mPriceUnitTv.setText(mPriceUnit);
                    d.dismiss();
                }).show();
                break;
            case R.id.id_iv_video_url:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                requestPermission(() -> MediaPickerManager.with(this).multiSelect(false).showImage(false).showVideo(true)
                        .maxSelectCount(1).showLastSelected(false).start(PICKER_VIDEO));
                break;
            case R.id.id_btn_release:
                if (NoDoubleClickUtils.isDoubleClick() || !CheckLoginDialog.againJudgeLogin(mActivity)) {
                    return;
                }
                mStrTitle = mEtTitle.getText().toString().trim();
                mStrNumber = mEtNumber.getText().toString().trim();
                mStrDetails = mEtDetails.getText().toString().trim();
                mStrPrice = mEtPrice.getText().toString().trim();
                if (mJudgeData()) {
                    radishDialog = BaseShowDialog.showWaitForDialog(mActivity, "4".equals(supplyType) ? "发布采购" : "发布供应");
                    uploadPictures();
                }
                break;
        }
    }

    /**
     * 与修改供求页相同的校验，按顺序只提示第一项。
     */
    private boolean mJudgeData() {
        String word = "4".equals(supplyType) ? "采购" : "供应";
        String toast = null;
        if (TextUtils.isEmpty(mStrTitle)) {
            toast = "请输入标题！";
        } else if (!"全部".equals(mClassifyStr) && (TextUtils.isEmpty(mClassifyId) || TextUtils.isEmpty(mClassifyStr))) {
            toast = "请选择分类！";
        } else if (StringUtils.isNotEmpty(mStrPrice) && StringUtils.isEmpty(mPriceUnit)) {
            toast = "请重新输入" + word + "价格！";
        } else if (TextUtils.isEmpty(mStrNumber)) {
            toast = "请输入" + word + "量！";
        } else if (Long.parseLong(mStrNumber) == 0) {
            toast = "请重新输入" + word + "量！";
        } else if (TextUtils.isEmpty(mNumUnit)) {
            toast = "请选择" + word + "量单位！";
        } else if (TextUtils.isEmpty(mStrDetails)) {
            toast = "请输入" + word + "详情！";
        } else if (TextUtils.isEmpty(mProviceName) || TextUtils.isEmpty(mCityName)) {
            toast = "请选择所在地区！";
        }
        if (toast != null) {
            ToastUtil.showShort(mActivity, toast);
            return false;
        }
        if ("全部".equals(mClassifyStr)) {
            mClassifyId = "";
        }
        return true;
    }

    /**
     * 依次上传图片、视频、视频封面，再提交。
     */
    private void uploadPictures() {
        thumbImgUrlS.setLength(0);
        List<File> files = new ArrayList<>();
        for (String path : mPicList) {
            files.add(new File(path));
        }
        if (files.isEmpty()) {
            uploadVideo();
            return;
        }
        SavePhotoUtils.savePhotoMore(mActivity, "/supply", files, bean -> {
            if (1 == bean.getCode()) {
                for (String url : bean.getUrl().getHttps()) {
                    thumbImgUrlS.append(url).append(",");
                }
                uploadVideo();
            } else {
                uploadFailed();
            }
        });
    }

    private void uploadVideo() {
        if (videoFile == null) {
            uploadVideoImage();
            return;
        }
        SavePhotoUtils.saveFile(videoFile, "/video/supply", bean -> {
            if (bean != null && 1 == bean.getCode()) {
                videoUrl = bean.getUrl().getHttps().get(0);
                uploadVideoImage();
            } else {
                uploadFailed();
            }
        });
    }

    private void uploadVideoImage() {
        if (videoImageFile == null) {
            release();
            return;
        }
        SavePhotoUtils.savePhoto(videoImageFile, "/video/supply", bean -> {
            if (bean != null && 1 == bean.getCode()) {
                videoPic = bean.getUrl().getHttps().get(0);
                release();
            } else {
                uploadFailed();
            }
        });
    }

    private void uploadFailed() {
        radishDialog.dismiss();
        ToastUtil.showShort(mActivity, "上传失败");
    }

    private void release() {
        HashMap<String, String> params = new HashMap<>();
        params.put("categoryId", mClassifyId);
        params.put("supplyType", supplyType);
        params.put("district", StringUtils.appand(mProviceName, "/", mCityName));
        params.put("totalPrice", mStrPrice);
        params.put("moneyUnit", mPriceUnit);
        if (thumbImgUrlS.length() > 0) {
            params.put("pic", thumbImgUrlS.substring(0, thumbImgUrlS.length() - 1));
        }
        params.put("remark", mStrDetails);
        params.put("unit", mNumUnit);
        params.put("shareTitle", mStrTitle);
        params.put("shareContent", mStrDetails);
        params.put("title", mStrTitle);
        params.put("count", mStrNumber);
        params.put("videoUrl", videoUrl);
        params.put("videoPic", videoPic);
        params.put("userId", (String) SPUtils.get(JGApplication.context, "userId", ""));
        params.put("userName", (String) SPUtils.get(JGApplication.context, "name", ""));
        params.put("userPhone", (String) SPUtils.get(JGApplication.context, "phone", ""));
        LogUtils.i(params.toString());
        OkHttpUtils.post()
                .url(InterfaceUrl.getInterfaceUrl("/supply/add"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        radishDialog.dismiss();
                        ToastUtil.showShort(mActivity, "发布失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        radishDialog.dismiss();
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        ToastUtil.showShort(mActivity, baseBean.getMessage());
                        if ("000".equals(baseBean.getCode())) {
                            // 主线程上发送：DemandListActivity 以 POSTING 接收并刷新视图
                            EventBus.getDefault().post("4".equals(supplyType) ? new DemandRefreshBus() : new SupplyRefreshBus());
                            EventBus.getDefault().post(new SupplyDemandRefreshBus());
                            finish();
                        }
                    }
                });
    }

    @Override
    public void OnProvinceClickListener(String name, String id) {
        mProviceName = name.trim();
        mCityName = "";
        mTvProvince.setText(name);
        mTvCity.setText("");
        mTvDistrict.setText("");
    }

    @Override
    public void OnCityClickListener(String name, String id) {
        mCityName = name.trim();
        mTvCity.setText(name);
        mTvDistrict.setText("");
    }

    @Override
    public void OnCountyClickListener(String name, String id) {
        mTvDistrict.setText(name);
    }
}
