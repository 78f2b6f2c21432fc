/*
 * Edits the signed-in user's profile and business-card showcase: three single pictures (avatar,
 * company picture, top poster), three picture grids, text fields and a province/city/district
 * choice. initData loads the profile from /user/userInfo/get and the identity names.
 * setUserInformation then fills the form, keeping picture URLs in singlePics and picLists. Picking
 * a picture puts a local file path into those same arrays. On save, uploadNext uploads each local
 * path one at a time and swaps in the returned URL, then saveInfo posts every field, caches a few
 * of them, posts LoginInBus(3) and closes. The area picker callbacks keep the three area names
 * consistent, clearing the lower levels when a higher one changes.
 */
package com.tellalin.steel.ui.activity.businesscard;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.tellalin.mediapicker.manager.MediaPermissionManager;
import com.tellalin.mediapicker.manager.MediaPickerManager;
import com.tellalin.steel.R;
import com.tellalin.steel.adapter.ImagePickerAdapter;
import com.tellalin.steel.base.MyBaseActivity;
import com.tellalin.steel.bus.LoginInBus;
import com.tellalin.steel.config.InterfaceUrl;
import com.tellalin.steel.config.JGApplication;
import com.tellalin.steel.entity.BaseBean;
import com.tellalin.steel.entity.mine.SavePhotoBean;
import com.tellalin.steel.entity.user.UserDetailsBean;
import com.tellalin.steel.entity.user.UserType;
import com.tellalin.steel.entity.user.UserTypeBean;
import com.tellalin.steel.ui.activity.circle.PlusImageActivity;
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
 * 编辑企业资料：个人资料的字段加上企业展示的文字与图片，保存到 /user/userInfo/update；
 * 本页不显示的资料（密码、手机号、规模、公司详情）原样带回。字段由 EditEnterpriseInformationActivity_ViewBinding 绑定。
 */
public class EditEnterpriseInformationActivity extends MyBaseActivity implements AreaUntil.OnAreaClickListener {
    /**
     * View fields have no assignment here; they are set by the binding class named in the class
     * comment, and onViewClicked dispatches on their layout ids.
     */
    ImageView mIvHeadPortrait;
    LinearLayout mLlHeadPortrait;
    ClearWriteEditText mEtMemberName;
    TextView mTvIdentity;
    LinearLayout mLlIdentity;
    ClearWriteEditText mEtCorporateName;
    TextView mTvProvince;
    TextView mTvCity;
    TextView mTvDistrict;
    ClearWriteEditText mEtDemandInformation;
    ClearWriteEditText mEtSupplyInformation;
    ClearWriteEditText mEtRawMaterial;
    ClearWriteEditText mEtEnterpriseIntroduction;
    ClearWriteEditText mEtMainBusiness;
    ClearWriteEditText mEtProductPicIntroduce;
    ImageView mIvCompanyMap;
    ImageView mIvTopPoster;
    RecyclerView mRecyclerViewMainPublicityMap;
    RecyclerView mRecyclerViewCompanyProductDiagram;
    RecyclerView mRecyclerViewRawMaterial;

    /**
     * Limit per picture grid; the add tile asks the picker only for the free slots, e.g. 6 - 4
     * pictures already shown = 2.
     */
    private static final int MAX_PICTURES = 6;
    /**
     * 单图：0 头像 avatarUrl、1 公司图 companyPic、2 顶部海报 factoryPic；值为网址或本地路径。
     */
    private final String[] singlePics = new String[3];
    /**
     * Same order as singlePics, so index i of one matches index i of the other; request codes 200
     * to 202 map onto this index.
     */
    private ImageView[] singleViews;
    /**
     * 多图：0 主宣传图 adPic、1 公司产品图 productPic、2 原材料图 enterpriseAlbum。
     */
    private final List<ArrayList<String>> picLists = new ArrayList<>();
    /**
     * Index i matches picLists index i and the request codes 100 + i (add pictures) and 20 + i
     * (preview).
     */
    private final ImagePickerAdapter[] adapters = new ImagePickerAdapter[3];
    private MediaPermissionManager permissionManager;
    private AreaUntil areaUntil;
    private RadishDialog radishDialog;
    /**
     * Loaded profile; it stays null until /user/userInfo/get answers "000". Save is refused while
     * it is null, because saveInfo reads scale and companyDetails from it.
     */
    private UserDetailsBean.DataBean data;
    /**
     * Identity names for the bottom picker; empty until the user-type list loads, and the picker
     * does not open while it is empty.
     */
    private final List<String> identityList = new ArrayList<>();
    /**
     * Current area names, filled from the profile's "a/b/c" district and from the picker
     * callbacks. Save joins them back in the same order.
     */
    private String mProviceName = "", mCityName = "", mDistrictName = "";

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to the manager so the callback waiting in pickImages can run.
        permissionManager.handlePermissionResult(requestCode, grantResults);
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_edit_enterprise_information;
    }

    @Override
    protected void initView() {
        // Created before anything else touches it, since onRequestPermissionsResult and pickImages
        // both call it.
        permissionManager = new MediaPermissionManager(this);
        areaUntil = new AreaUntil(this);
        singleViews = new ImageView[]{mIvHeadPortrait, mIvCompanyMap, mIvTopPoster};
        RecyclerView[] recyclerViews = {mRecyclerViewMainPublicityMap, mRecyclerViewCompanyProductDiagram, mRecyclerViewRawMaterial};
        for (int i = 0; i < recyclerViews.length; i++) {
            // Effectively final copy of the loop index for the click lambda, so each grid reports
            // its own list number.
            int list = i;
            // Each grid's list is added before its adapter is built, so picLists.get(i) and
            // adapters[i] always refer to the same grid.
            picLists.add(new ArrayList<>());
            adapters[i] = new ImagePickerAdapter(this, picLists.get(i), MAX_PICTURES);
            adapters[i].setOnItemClickListener((view, position) -> onPictureClick(list, position));
            // Three columns per picture grid.
            recyclerViews[i].setLayoutManager(new GridLayoutManager(this, 3));
            recyclerViews[i].setAdapter(adapters[i]);
        }
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this).setLeftImageRes(R.mipmap.icon_back).setMiddleTitleText("编辑资料")
                .setLeftTextOrImageListener(v -> finish());
    }

    @Override
    protected void initData() {
        // Profile request with the access token in the Authorization header. Only a "000" reply
        // fills the form; a failure is only logged, which leaves data null and saving blocked.
        OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl("/user/userInfo/get")).addHeader("Authorization", "bearer" + JGApplication.getAccess_token()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i(e.toString());
            }

            @Override
            public void onResponse(String result, int id) {
                UserDetailsBean bean = JSON.parseObject(result, UserDetailsBean.class);
                if ("000".equals(bean.getCode())) {
                    data = bean.getData();
                    setUserInformation();
                }
            }
        });
        HashMap<String, String> params = new HashMap<>();
        // Page 0 with size Integer.MAX_VALUE asks for every user type in one page.
        params.put("page", "0");
        params.put("size", Integer.MAX_VALUE + "");
        OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/user/userType/getList")).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i(e.toString());
            }

            @Override
            public void onResponse(String result, int id) {
                UserTypeBean bean = JSON.parseObject(result, UserTypeBean.class);
                if ("000".equals(bean.getCode())) {
                    // Cleared first so a repeated reply does not duplicate names.
                    identityList.clear();
                    for (UserType userType : bean.getData().getContent()) {
                        identityList.add(userType.getName());
                    }
                }
            }
        });
    }

    private void setUserInformation() {
        mEtMemberName.setText(data.getName());
        mTvIdentity.setText(data.getUserType());
        mEtCorporateName.setText(data.getCompanyName());
        mEtDemandInformation.setText(data.getDemandInfo());
        mEtSupplyInformation.setText(data.getSupplyInfo());
        mEtRawMaterial.setText(data.getEnterpriseAlbumIntroduce());
        mEtEnterpriseIntroduction.setText(data.getEnterpriseIntroduction());
        mEtMainBusiness.setText(data.getMainBusiness());
        mEtProductPicIntroduce.setText(data.getProductPicIntroduce());
        // 地区为 "省/市/区"
        if (StringUtils.isNotEmpty(data.getDistrict())) {
            // For example "A/B" gives province A, city B and an empty district; the length checks
            // keep shorter strings from overrunning the array.
            String[] split = data.getDistrict().split("/");
            mProviceName = split[0];
            mCityName = split.length > 1 ? split[1] : "";
            mDistrictName = split.length > 2 ? split[2] : "";
            mTvProvince.setText(mProviceName);
            mTvCity.setText(mCityName);
            mTvDistrict.setText(mDistrictName);
        }
        // The order matches singlePics. Server values are kept as they are, so isLocal treats
        // these http URLs as already uploaded and uploadNext skips them.
        String[] single = {data.getAvatarUrl(), data.getCompanyPic(), data.getFactoryPic()};
        for (int i = 0; i < single.length; i++) {
            singlePics[i] = single[i];
            if (StringUtils.isNotEmpty(single[i])) {
                ImageLoaderManager.loadImage(mActivity, single[i], singleViews[i]);
            }
        }
        // Each value is a comma-separated URL list; "a,,b" becomes [a, b] because empty pieces are
        // dropped.
        String[] lists = {data.getAdPic(), data.getProductPic(), data.getEnterpriseAlbum()};
        for (int i = 0; i < lists.length; i++) {
            // Cleared before refilling so a second load replaces the pictures rather than
            // appending to them.
            picLists.get(i).clear();
            if (StringUtils.isNotEmpty(lists[i])) {
                for (String url : lists[i].split(",")) {
                    if (StringUtils.isNotEmpty(url)) {
                        picLists.get(i).add(url);
                    }
                }
            }
            adapters[i].setImages(picLists.get(i));
        }
    }

    @Override
    protected void initListener() {
        areaUntil.setOnAreaClickListener(this);
    }

    /**
     * 多图：加号选图（请求码 100+列表号），点图预览删除（请求码 20+列表号）。
     */
    private void onPictureClick(int list, int position) {
        // Position -1 is handled as the add tile. For example, grid 1 holding 2 pictures opens the
        // picker for up to 4 with request code 101.
        if (position == -1) {
            pickImages(MAX_PICTURES - picLists.get(list).size(), 100 + list);
        } else {
            Intent intent = new Intent(mActivity, PlusImageActivity.class);
            intent.putStringArrayListExtra("img_list", picLists.get(list));
            intent.putExtra("position", position);
            // The preview is started with 20 + list; onActivityResult accepts its reply only with
            // result code 11, and uses it to replace the whole list.
            startActivityForResult(intent, 20 + list);
        }
    }

    private void pickImages(int max, int requestCode) {
        permissionManager.requestImagePermission(new MediaPermissionManager.PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                // Multi-select is on only when more than one slot is free; single pictures always
                // pass max 1.
                MediaPickerManager.with(mActivity).multiSelect(max > 1).showImage(true).showVideo(false)
                        .maxSelectCount(max).start(requestCode);
            }

            @Override
            public void onPermissionDenied() {
                // On denial the user is sent to the app's permission settings and nothing is
                // picked.
                Permissions.gotoPermissionSettings(mActivity);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Preview reply (codes 20 to 22, result 11): the grid's list is replaced by the returned
        // list, which covers pictures deleted in the preview.
        if (requestCode >= 20 && requestCode < 23 && resultCode == 11) {
            List<String> list = picLists.get(requestCode - 20);
            list.clear();
            list.addAll(data.getStringArrayListExtra("img_list"));
            adapters[requestCode - 20].setImages(list);
        } else if (requestCode >= 100 && requestCode < 103) {
            List<String> list = picLists.get(requestCode - 100);
            list.addAll(MediaPickerManager.getSelectedPaths(data));
            adapters[requestCode - 100].setImages(list);
        } else if (requestCode >= 200 && requestCode < 203) {
            ArrayList<String> paths = MediaPickerManager.getSelectedPaths(data);
            if (!paths.isEmpty()) {
                singlePics[requestCode - 200] = paths.get(0);
                ImageLoaderManager.loadImage(mActivity, new File(paths.get(0)), singleViews[requestCode - 200]);
            }
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_iv_head_portrait:
            case R.id.id_ll_head_portrait:
                // Each single picture requests one image with code 200 + its singlePics index: 0
                // avatar, 1 company picture, 2 top poster.
                pickImages(1, 200);
                break;
            case R.id.id_iv_company_map:
                pickImages(1, 201);
                break;
            case R.id.id_iv_top_poster:
                pickImages(1, 202);
                break;
            case R.id.id_tv_identity:
            case R.id.id_ll_identity:
                // The identity names may not have loaded yet; the tap then does nothing.
                if (identityList.isEmpty()) {
                    return;
                }
                ListBottomDialog dialog = new ListBottomDialog(mActivity);
                dialog.setList(identityList);
                dialog.setCallback(position -> mTvIdentity.setText(identityList.get(position)));
                dialog.show();
                break;
            case R.id.id_tv_province:
                areaUntil.getProvinceDatas();
                break;
            case R.id.id_tv_city:
                // The city list needs a province and the district list needs a city, so the user
                // is asked to pick in that order.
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
            case R.id.id_btn_preservation:
                // Saving needs the loaded profile, a non-repeated tap and a logged-in user. The
                // wait dialog opened next is closed by uploaded() on failure or by saveInfo's
                // callbacks.
                if (data == null || NoDoubleClickUtils.isDoubleClick() || !CheckLoginDialog.againJudgeLogin(mActivity)) {
                    return;
                }
                radishDialog = BaseShowDialog.showWaitForDialog(mActivity, "修改资料");
                uploadNext();
                break;
        }
    }

    private static boolean isLocal(String path) {
        // Local means non-empty and not starting with "http", so both http and https URLs count as
        // uploaded, and null or empty slots are skipped.
        return StringUtils.isNotEmpty(path) && !path.startsWith("http");
    }

    /**
     * 逐张上传本地图片并换成网址，全部上传后保存。
     */
    private void uploadNext() {
        // Each call finds the first local path, singles first and then the grids, starts one
        // upload and returns. The callback swaps in the first returned https URL and calls
        // uploadNext again. For example, a local avatar and one local grid picture take three
        // calls: upload the avatar, upload the picture, then save. A failed upload ends the chain,
        // so saveInfo is never reached.
        for (int i = 0; i < singlePics.length; i++) {
            if (isLocal(singlePics[i])) {
                int index = i;
                // The avatar is uploaded to "/avater"; every other picture goes to "/card".
                SavePhotoUtils.savePhoto(new File(singlePics[i]), i == 0 ? "/avater" : "/card", bean -> {
                    if (uploaded(bean)) {
                        singlePics[index] = bean.getUrl().getHttps().get(0);
                        uploadNext();
                    }
                });
                return;
            }
        }
        // The lambda captures this iteration's list and index, so the returned URL replaces
        // exactly the path that was sent.
        for (ArrayList<String> list : picLists) {
            for (int i = 0; i < list.size(); i++) {
                if (isLocal(list.get(i))) {
                    int index = i;
                    SavePhotoUtils.savePhoto(new File(list.get(i)), "/card", bean -> {
                        if (uploaded(bean)) {
                            list.set(index, bean.getUrl().getHttps().get(0));
                            uploadNext();
                        }
                    });
                    return;
                }
            }
        }
        // Reached only when no local paths remain, so every picture sent is a URL.
        saveInfo();
    }

    private boolean uploaded(SavePhotoBean bean) {
        // Upload success is code 1, unlike the "000" string used by the other requests. On failure
        // the wait dialog is closed and false stops the upload chain.
        if (bean != null && 1 == bean.getCode()) {
            return true;
        }
        radishDialog.dismiss();
        ToastUtil.showShort(mActivity, "上传失败");
        return false;
    }

    private void saveInfo() {
        String name = mEtMemberName.getText().toString().trim();
        String userType = mTvIdentity.getText().toString().trim();
        // The district is rebuilt in the province/city/district slash order that
        // setUserInformation splits.
        String district = StringUtils.appand(mProviceName, "/", mCityName, "/", mDistrictName);
        HashMap<String, String> params = new HashMap<>();
        params.put("addCard", "true");
        params.put("companyName", mEtCorporateName.getText().toString().trim());
        params.put("district", district);
        params.put("name", name);
        // Password and phone are not on this form; they are read from the stored "password"
        // (upper-cased) and "username" values.
        params.put("password", SPUtils.get(mActivity, "password", "").toUpperCase());
        params.put("phone", SPUtils.get(mActivity, "username", ""));
        params.put("userType", userType);
        // A missing picture is sent as an empty string, never as null.
        params.put("avatarUrl", StringUtils.isNotEmpty(singlePics[0]) ? singlePics[0] : "");
        params.put("demandInfo", mEtDemandInformation.getText().toString().trim());
        params.put("supplyInfo", mEtSupplyInformation.getText().toString().trim());
        // Fields this page does not show are sent back unchanged from the loaded profile.
        params.put("scale", data.getScale());
        params.put("companyDetails", data.getCompanyDetails());
        params.put("enterpriseIntroduction", mEtEnterpriseIntroduction.getText().toString().trim());
        params.put("mainBusiness", mEtMainBusiness.getText().toString().trim());
        params.put("productPicIntroduce", mEtProductPicIntroduce.getText().toString().trim());
        params.put("enterpriseAlbumIntroduce", mEtRawMaterial.getText().toString().trim());
        params.put("companyPic", StringUtils.isNotEmpty(singlePics[1]) ? singlePics[1] : "");
        params.put("factoryPic", StringUtils.isNotEmpty(singlePics[2]) ? singlePics[2] : "");
        // Grids are sent as comma-joined URLs, the same form setUserInformation splits on load.
        params.put("adPic", TextUtils.join(",", picLists.get(0)));
        params.put("productPic", TextUtils.join(",", picLists.get(1)));
        params.put("enterpriseAlbum", TextUtils.join(",", picLists.get(2)));
        // Both callbacks close the wait dialog. Only a "000" reply caches the saved name, avatar
        // URL, identity and district locally, posts LoginInBus(3) and closes the page.
        OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl("/user/userInfo/update")).addHeader("Authorization", "bearer" + JGApplication.getAccess_token()).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                radishDialog.dismiss();
                ToastUtil.showShort(mActivity, "修改失败");
            }

            @Override
            public void onResponse(String result, int id) {
                radishDialog.dismiss();
                BaseBean bean = JSON.parseObject(result, BaseBean.class);
                ToastUtil.showShort(mActivity, bean.getMessage());
                if ("000".equals(bean.getCode())) {
                    SPUtils.put(mActivity, "name", name);
                    SPUtils.put(mActivity, "avatarUrl", params.get("avatarUrl"));
                    SPUtils.put(mActivity, "userType", userType);
                    SPUtils.put(mActivity, "district", district);
                    EventBus.getDefault().post(new LoginInBus(3));
                    finish();
                }
            }
        });
    }

    @Override
    public void OnProvinceClickListener(String name, String id) {
        // A new province clears city and district, so a city from another province can't be saved
        // with it.
        mProviceName = name;
        mCityName = "";
        mDistrictName = "";
        mTvProvince.setText(name);
        mTvCity.setText("");
        mTvDistrict.setText("");
    }

    @Override
    public void OnCityClickListener(String name, String id) {
        // A new city clears only the district; the province is kept.
        mCityName = name;
        mDistrictName = "";
        mTvCity.setText(name);
        mTvDistrict.setText("");
    }

    @Override
    public void OnCountyClickListener(String name, String id) {
        mDistrictName = name;
        mTvDistrict.setText(name);
    }
}
