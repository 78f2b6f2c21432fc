/*
 * Shows and edits the signed-in user's profile: avatar, name, identity, province/city/district,
 * company and supply/demand text. initData sends two requests at once, one filling the form from
 * /user/userInfo/get and one loading the identity choices. The AreaUntil pickers call back into
 * the three area listener methods, and each one resets the levels below it. A new avatar goes
 * through the media picker and ClippingViewActivity and is kept in headFile. Saving reads the form
 * into the string fields and uploads headFile first when it is set. It then posts everything to
 * /user/userInfo/update and, on success, caches key fields in SPUtils, posts LoginInBus(3) and
 * finishes.
 */
package com.tellalin.steel.ui.activity.user;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.gyf.immersionbar.ImmersionBar;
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
import com.tellalin.mediapicker.manager.MediaPermissionManager;
import com.tellalin.mediapicker.manager.MediaPickerManager;
import com.tellalin.mediapicker.utils.UriToFileUtils;
import com.tellalin.steel.R;
import com.tellalin.steel.base.MyBaseActivity;
import com.tellalin.steel.bus.LoginInBus;
import com.tellalin.steel.config.InterfaceUrl;
import com.tellalin.steel.config.JGApplication;
import com.tellalin.steel.entity.BaseBean;
import com.tellalin.steel.entity.user.UserDetailsBean;
import com.tellalin.steel.entity.user.UserType;
import com.tellalin.steel.entity.user.UserTypeBean;
import com.tellalin.steel.ui.activity.other.ClippingViewActivity;
import com.tellalin.steel.utlis.CheckLoginDialog;
import com.tellalin.steel.utlis.SavePhotoUtils;
import com.tellalin.steel.view.ClearWriteEditText;
import com.tellalin.steel.view.TitleBuilderView;
import com.tellalin.steel.view.dialog.BaseShowDialog;
import com.tellalin.steel.view.dialog.ListBottomDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 说明: 个人资料
 */
public class PersonalInfoActivity extends MyBaseActivity implements AreaUntil.OnAreaClickListener, View.OnClickListener {
    /**
     * Created in initView; onRequestPermissionsResult forwards every result to it, so it must
     * exist before any permission request is made.
     */
    MediaPermissionManager permissionManager;
    @BindView(R.id.id_tv_identity)
    TextView mTvIdentity;
    @BindView(R.id.id_et_member_name)
    ClearWriteEditText mEtMemberName;
    @BindView(R.id.id_tv_province)
    TextView mTvProvince;
    @BindView(R.id.id_tv_city)
    TextView mTvCity;
    @BindView(R.id.id_tv_district)
    TextView mTvDistrict;
    @BindView(R.id.id_et_corporate_name)
    ClearWriteEditText mEtCorporateName;
    @BindView(R.id.id_et_demand_information)
    ClearWriteEditText mEtDemandInformation;
    @BindView(R.id.id_et_supply_information)
    ClearWriteEditText mEtSupplyInformation;
    @BindView(R.id.id_et_scale)
    ClearWriteEditText mEtScale;
    @BindView(R.id.id_et_corporate_details)
    EditText mEtCompanyDetails;
    @BindView(R.id.id_iv_head_portrait)
    ImageView mIvHeadPortrait;
    @BindView(R.id.id_ll_head_portrait)
    LinearLayout mLlHeadPortrait;
    @BindView(R.id.id_ll_identity)
    LinearLayout mLlIdentity;
    private TitleBuilderView titleBuilderView;
    private RadishDialog radishDialog;
    /**
     * Read from the "title" intent extra; when it is empty, initTitle falls back to the default
     * title text.
     */
    String title;
    /**
     * Raw district string from the server, split into province, city and district by
     * setUserInformation.
     */
    private String mDistrictStr;
    // 相册返回码
    protected final static int REQUEST_CODE_CHOOSE = 236;
    // 返回码
    public static final int PICTURE_CROPPING_CODE = 200;
    // 选择图片的最大数
    private final int maxImgCount = 1;
    /**
     * Stays null until the user type request succeeds; setIdentity does nothing while it is null.
     */
    private List<UserType> userTypeList;
    //身份集合
    private List<String> identityList;
    //省市端
    private AreaUntil areaUntil;
    /**
     * Current area names. The city picker needs a province name and the district picker needs a
     * city name, and saving joins all three with "/".
     */
    private String mCityName = "", mProviceName = "", mDistrictName = "";
    /**
     * Ids reported by the AreaUntil callbacks, cleared whenever a higher level is picked again.
     */
    private String cityId = "", provinceId = "", districtId = "";
    //发布需求
    private String mStrSeekInfo = "";
    //供应信息
    private String mStrSupplyInfo = "";
    //	规模
    private String mStrScale = "";
    //	公司名称
    private String mStrCompanyName = "";
    //	公司详情
    private String mStrCompanyDetails = "";
    // 身份
    private String mStrIdentity = "";
    // 会员姓名/企业联系人
    private String mStrName = "";
    /**
     * Local avatar image waiting to be uploaded. It is first the picked file, then the cropped
     * file; when it is non-null, preservation uploads it before saving.
     */
    private File headFile;
    /**
     * Server avatar URL. It is cleared when a new image is picked or the avatar is deleted, and
     * replaced by the uploaded URL on save.
     */
    private String imgUrl = "";
    /**
     * Holds the previous imgUrl at each point where a new pick or an empty image list clears it.
     */
    private String oldHead = "";
    /**
     * Loaded profile. preservation returns early while it is null, and saveInfo copies its album
     * and picture fields unchanged so the update keeps them.
     */
    private UserDetailsBean.DataBean data;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Needed so the callback given to requestImagePermission actually fires.
        permissionManager.handlePermissionResult(requestCode, grantResults);
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_personal_info;
    }

    @Override
    protected void initView() {
        permissionManager = new MediaPermissionManager(this);
        // Colours the status bar to match the title bar background set in initTitle, with dark
        // icons.
        ImmersionBar.with(this).statusBarColor(R.color.title).statusBarDarkFont(true).init();
        // Must be read here, before initTitle uses it to choose the title text.
        title = getIntent().getStringExtra("title");
        areaUntil = new AreaUntil(this);
    }

    @Override
    protected void initTitle() {
        if (!TextUtils.isEmpty(title)) {
            titleBuilderView = new TitleBuilderView(this).setLeftImageRes(R.mipmap.icon_back_white).setMiddleTitleText(title)
                    .setLeftTextOrImageListener(this);
        } else {
            titleBuilderView = new TitleBuilderView(this).setLeftImageRes(R.mipmap.icon_back_white).setMiddleTitleText("我的资料")
                    .setLeftTextOrImageListener(this);
        }
        titleBuilderView.setBackgroundRes(R.color.title);
    }

    @Override
    protected void initData() {
        // Created before loadData so the user type callback can clear and fill it.
        identityList = new ArrayList<>();
        loadData();
    }

    private void loadData() {
        // Profile request. On code "000" it copies the server fields into the string fields and
        // shows them through setUserInformation. Other codes and errors are only logged, which
        // leaves the form empty and data null, so save does nothing.
        OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl("/user/userInfo/get")).addHeader("Authorization", "bearer" + JGApplication.getAccess_token()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i(e.toString());
            }

            @Override
            public void onResponse(String result, int id) {
                LogUtils.i(result);
                UserDetailsBean bean = JSON.parseObject(result, UserDetailsBean.class);
                if ("000".equals(bean.getCode())) {
                    data = bean.getData();
                    mStrName = data.getName();
                    mDistrictStr = data.getDistrict();
                    mStrCompanyName = data.getCompanyName();
                    mStrSeekInfo = data.getDemandInfo();
                    mStrSupplyInfo = data.getSupplyInfo();
                    imgUrl = data.getAvatarUrl();
                    mStrIdentity = data.getUserType();
                    mStrScale = data.getScale();
                    mStrCompanyDetails = data.getCompanyDetails();
                    setUserInformation();
                }
            }
        });
        HashMap<String, String> params = new HashMap<>();
        params.put("page", "0");
        // Page 0 with size Integer.MAX_VALUE (2147483647) asks for all user types in one page.
        params.put("size", Integer.MAX_VALUE + "");
        OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/user/userType/getList")).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i(e.toString());
            }

            @Override
            public void onResponse(String result, int id) {
                LogUtils.i(result);
                UserTypeBean bean = JSON.parseObject(result, UserTypeBean.class);
                if ("000".equals(bean.getCode())) {
                    userTypeList = bean.getData().getContent();
                    // Cleared before refilling so a repeated response does not duplicate names;
                    // each index in identityList matches the same index in userTypeList.
                    identityList.clear();
                    for (UserType userType : userTypeList) {
                        identityList.add(userType.getName());
                    }
                }
            }
        });
    }

    private void setUserInformation() {
        //头像
        ImageLoaderManager.loadRoundImage(mActivity, imgUrl, mIvHeadPortrait, 150);
        //	会员姓名
        mEtMemberName.setText(mStrName);
        //	公司名称
        mEtCorporateName.setText(mStrCompanyName);
        //发布需求
        mEtDemandInformation.setText(mStrSeekInfo);
        //供应信息
        mEtSupplyInformation.setText(mStrSupplyInfo);
        //身份
        mTvIdentity.setText(mStrIdentity);
        //规模
        mEtScale.setText(mStrScale);
        //公司详情
        mEtCompanyDetails.setText(mStrCompanyDetails);
        //省市县
        if (StringUtils.isNotEmpty(mDistrictStr)) {
            // Both "/" and "-" are accepted as separators, and "/" is tried first. For example
            // "A/B/C" sets province A, city B and district C. With fewer than three parts, the
            // missing index throws after the earlier levels are set; the exception is caught and
            // printed, so "A/B" fills only the province and city. A string with neither separator
            // leaves all three empty.
            if (mDistrictStr.indexOf("/") != -1) {
                String[] split = mDistrictStr.split("/");
                try {
                    mTvProvince.setText(split[0]);
                    mProviceName = split[0];
                    mTvCity.setText(split[1]);
                    mCityName = split[1];
                    mTvDistrict.setText(split[2]);
                    mDistrictName = split[2];
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (mDistrictStr.indexOf("-") != -1) {
                String[] split = mDistrictStr.split("-");
                try {
                    mTvProvince.setText(split[0]);
                    mProviceName = split[0];
                    mTvCity.setText(split[1]);
                    mCityName = split[1];
                    mTvDistrict.setText(split[2]);
                    mDistrictName = split[2];
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    @Override
    protected void initListener() {
        areaUntil.setOnAreaClickListener(this);
    }


    /**
     * ButterKnife binds these ids. The save button here and the title bar's right text in onClick
     * both lead to preservation.
     */
    @OnClick({R.id.id_tv_identity, R.id.id_ll_identity, R.id.id_tv_province, R.id.btn_save, R.id.id_tv_city, R.id.id_tv_district, R.id.id_iv_head_portrait, R.id.id_ll_head_portrait})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_iv_head_portrait:
            case R.id.id_ll_head_portrait:
                //头像
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // 检查图片权限
                permissionManager.requestImagePermission(new MediaPermissionManager.PermissionCallback() {
                    @Override
                    public void onPermissionGranted() {
                        addHeadPortrait();
                    }

                    @Override
                    public void onPermissionDenied() {
                        // On denial the user is sent to the app's permission settings, and no
                        // picker is opened.
                        Permissions.gotoPermissionSettings(mActivity);
                    }
                });
                break;
            case R.id.id_tv_identity:
            case R.id.id_ll_identity:
                //身份
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                setIdentity();
                break;
            case R.id.id_tv_province:
                // The province list is always available; the city and district lists depend on it.
                areaUntil.getProvinceDatas();
                break;
            case R.id.id_tv_city:
                // An empty province or the placeholder "请选择" blocks the city list and shows a
                // toast instead.
                if (TextUtils.isEmpty(mProviceName) || "请选择".equals(mProviceName) || "".equals(mProviceName)) {
                    ToastUtil.showShort(mActivity, "请先选择省份");
                    return;
                }
                areaUntil.getCityDatasName(mProviceName);
                break;
            case R.id.id_tv_district:
                // Same rule one level down: a district needs a real city name first.
                if (TextUtils.isEmpty(mCityName) || "请选择".equals(mCityName) || "".equals(mCityName)) {
                    ToastUtil.showShort(mActivity, "请先选择市区");
                    return;
                }
                areaUntil.getDistrictDatasName(mProviceName, mCityName);
                break;
            case R.id.btn_save:
                preservation();
                //保存
                break;
        }

    }

    /**
     * 添加头像
     */
    private void addHeadPortrait() {
        // When an avatar exists as a server URL or a local file, a list offers delete (position 0)
        // or update (position 1). Delete clears both, so the next save sends an empty avatarUrl;
        // with no avatar the picker opens directly.
        if (StringUtils.isNotEmpty(imgUrl) || headFile != null) {
            ArrayList<String> list = new ArrayList<>();
            list.add("删除头像");
            list.add("更新头像");
            ListBottomDialog dialog = new ListBottomDialog(mActivity);
            dialog.setList(list);
            dialog.setCallback(position -> {
                switch (position) {
                    case 0:
                        headFile = null;
                        imgUrl = "";
                        ImageLoaderManager.loadRoundImage(mActivity, R.mipmap.icon_default_head, mIvHeadPortrait, 250);
                        break;
                    case 1:
                        selectPhotos();
                        break;
                }
            });
            dialog.show();
        } else {
            selectPhotos();
        }
    }

    /**
     * 选取图片
     */
    private void selectPhotos() {
        // Opens a single-image picker, without video, limited to maxImgCount (1); the result comes
        // back to onActivityResult under REQUEST_CODE_CHOOSE.
        MediaPickerManager.with(this).multiSelect(false).showImage(true).showVideo(false).maxSelectCount(maxImgCount).start(REQUEST_CODE_CHOOSE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 10 with result 11 returns an "img_list"; an empty list clears the avatar, keeps
        // the old URL in oldHead and shows the logo.
        if (requestCode == 10 && resultCode == 11) {
            ArrayList<String> strings = data.getStringArrayListExtra("img_list");
            if (strings.size() == 0) {
                headFile = null;
                oldHead = imgUrl;
                imgUrl = "";
                ImageLoaderManager.loadRoundImage(mActivity, R.mipmap.icon_logo, mIvHeadPortrait, 250);
            }
        } else if ((requestCode == REQUEST_CODE_CHOOSE)) {
            try {
                ArrayList<String> paths = MediaPickerManager.getSelectedPaths(data);
                // A non-null but empty list makes get(0) throw; that exception, and one from null
                // data, is caught and printed with no change.
                if (paths != null) {
                    String path = paths.get(0);
                    headFile = new File(path);
                    ImageLoaderManager.loadRoundImage(mActivity, headFile, mIvHeadPortrait, 250);
                    String newPath = UriToFileUtils.addPrefix(path, "_new");
                    LogUtils.i("文件名" + newPath);
                    Intent intent = new Intent(mActivity, ClippingViewActivity.class);
                    intent.putExtra("fileNews", headFile);
                    intent.putExtra("news", newPath);
                    startActivityForResult(intent, PICTURE_CROPPING_CODE);
                    oldHead = imgUrl;
                    imgUrl = "";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == PICTURE_CROPPING_CODE && resultCode == 666) {
            String newPath = data.getStringExtra("news");
            headFile = new File(newPath);
            LogUtils.i(newPath);
            ImageLoaderManager.loadRoundImage(mActivity, headFile, mIvHeadPortrait, 250);

        }
    }

    /**
     * 选择身份
     */
    private void setIdentity() {
        // Returns until the user type list has loaded, so the dialog never shows an empty or stale
        // list.
        if (userTypeList == null) return;
        ListBottomDialog dialog = new ListBottomDialog(this);
        dialog.setList(identityList);
        // The chosen name is only written to mTvIdentity; getInputContent reads it back when
        // saving.
        dialog.setCallback(position -> mTvIdentity.setText(identityList.get(position)));
        dialog.show();
    }


    /**
     * Picking a province clears the city and district names, ids and text, so lower levels from
     * the old province are never saved with the new one.
     */
    @Override
    public void OnProvinceClickListener(String provice, String id) {
        mTvCity.setText("");
        mTvDistrict.setText("");
        districtId = "";
        mDistrictName = "";
        cityId = "";
        mCityName = "";
        provinceId = id;
        mTvProvince.setText(provice);
        mProviceName = provice;
    }

    /**
     * Picking a city clears the district for the same reason.
     */
    @Override
    public void OnCityClickListener(String city, String id) {
        mTvDistrict.setText("");
        districtId = "";
        mDistrictName = "";
        cityId = id;
        mCityName = city;
        mTvCity.setText(city);
    }

    @Override
    public void OnCountyClickListener(String county, String id) {
        districtId = id;
        mDistrictName = county;
        mTvDistrict.setText(county);
    }

    /**
     * Title bar click listener: the back image finishes without saving, and the right text saves.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_left_imageview:
                finish();
                break;
            case R.id.title_right_textview:
                preservation();
                //保存
                break;
        }
    }

    /**
     * 保存
     */
    private void preservation() {
        // Order matters: debounce, then the login check, then a loaded profile, then reading the
        // inputs, then the upload and save.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        if (!CheckLoginDialog.againJudgeLogin(PersonalInfoActivity.this)) {
            return;
        }
        if (data == null) return;
        // Inputs are read before the upload starts, so the upload callback's saveInfo sends the
        // text as it was at the moment of tapping.
        getInputContent();
        //如果有头像
        if (headFile != null) {
            // The upload callback stops silently on a null bean. Code 1 takes the first https URL
            // as the new avatar and saves; any other code is shown in a toast and nothing is
            // saved.
            SavePhotoUtils.savePhoto(headFile, "/avater", bean -> {
                if (bean == null) {
                    return;
                }
                int code = bean.getCode();
                if (1 == code) {
                    List<String> https = bean.getUrl().getHttps();
                    imgUrl = https.get(0);
                    saveInfo(imgUrl);
                } else {
                    ToastUtil.showLong(PersonalInfoActivity.this, code);
                }
            });
        } else {
            saveInfo(imgUrl);
        }
    }

    private void saveInfo(String imgUrl) {
        // Wait dialog, dismissed in both request callbacks.
        radishDialog = BaseShowDialog.showWaitForDialog(mActivity, "修改资料");
        // Keeps the field in step with the argument, so the success path caches the uploaded URL.
        this.imgUrl = imgUrl;
        HashMap<String, String> params = new HashMap<>();
        params.put("addCard", "true");
        //公司名称
        params.put("companyName", mStrCompanyName);
        //地区
        params.put("district", StringUtils.appand(mProviceName, "/", mCityName, "/", mDistrictName));
        //姓名
        params.put("name", mStrName);
        //密码
        params.put("password", SPUtils.get(mActivity, "password", "").toUpperCase());
        //手机号
        params.put("phone", SPUtils.get(mActivity, "username", ""));
        //身份
        params.put("userType", mStrIdentity);
        //头像
        params.put("avatarUrl", imgUrl);
        //求购信息
        params.put("demandInfo", mStrSeekInfo);
        //供货信息
        params.put("supplyInfo", mStrSupplyInfo);
        // Fields this screen does not edit are copied from the loaded profile so the update does
        // not blank them.
        params.put("enterpriseAlbum", data.getEnterpriseAlbum());
        params.put("enterpriseAlbumIntroduce", data.getEnterpriseAlbumIntroduce());
        params.put("factoryPic", data.getFactoryPic());
        params.put("scale", mStrScale);
        params.put("companyDetails", mStrCompanyDetails);
        params.put("mainBusiness", data.getMainBusiness());
        params.put("factoryPic", data.getFactoryPic());
        params.put("companyPic", data.getCompanyPic());
        params.put("adPic", data.getAdPic());
        params.put("productPic", data.getProductPic());
        params.put("productPicIntroduce", data.getProductPicIntroduce());
        // 日志中不输出密码
        HashMap<String, String> logParams = new HashMap<>(params);
        logParams.remove("password");
        LogUtils.i(logParams.toString());
        LogUtils.i(InterfaceUrl.getInterfaceUrl("/user/userInfo/update"));
        OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl("/user/userInfo/update")).addHeader("Authorization", "bearer" + JGApplication.getAccess_token()).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showShort(mActivity, "修改失败");
                radishDialog.dismiss();
                LogUtils.i("修改失败" + e.toString());
            }

            @Override
            public void onResponse(String result, int id) {
                radishDialog.dismiss();
                LogUtils.i("修改成功" + result);
                BaseBean bean = JSON.parseObject(result, BaseBean.class);
                // On code "000" it caches name, avatar, identity, district and phone, posts
                // LoginInBus(3) through EventBus and closes. Any other code shows the server
                // message and keeps the screen open for another try.
                if ("000".equals(bean.getCode())) {
                    ToastUtil.showShort(mActivity, bean.getMessage());
                    SPUtils.put(mActivity, "name", mStrName);
                    SPUtils.put(mActivity, "avatarUrl", imgUrl);
                    SPUtils.put(mActivity, "userType", mStrIdentity);
                    SPUtils.put(mActivity, "district", StringUtils.appand(mProviceName, "/", mCityName, "/", mDistrictName));
                    SPUtils.put(mActivity, "phone", SPUtils.get(mActivity, "username", ""));
                    EventBus.getDefault().post(new LoginInBus(3));
                    finish();
                } else {
                    ToastUtil.showShort(mActivity, bean.getMessage());
                }
            }
        });
    }

    /**
     * Trimmed values; identity comes from the TextView set by setIdentity or the loaded profile.
     */
    private void getInputContent() {
        mStrName = mEtMemberName.getText().toString().trim();
        mStrIdentity = mTvIdentity.getText().toString().trim();
        mStrCompanyName = mEtCorporateName.getText().toString().trim();
        mStrSupplyInfo = mEtSupplyInformation.getText().toString().trim();
        mStrSeekInfo = mEtDemandInformation.getText().toString().trim();
        mStrScale = mEtScale.getText().toString().trim();
        mStrCompanyDetails = mEtCompanyDetails.getText().toString().trim();
    }


}
