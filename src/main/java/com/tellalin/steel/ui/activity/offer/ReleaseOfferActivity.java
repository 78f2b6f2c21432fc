/*
 * Builds and submits a price quote. It loads the quote categories into a selectable grid, collects
 * a title, content and an up, down or flat status, and posts them with the bearer token. The
 * category field is shared state: the category response sets it to the first item, a grid tap
 * replaces it, and release() reads it. Submission stops on a double tap, on a failed login check,
 * or on an empty field, and each empty field shows a toast. A successful post broadcasts
 * OfferRefreshBus and closes the page.
 */
package com.tellalin.steel.ui.activity.offer;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioGroup;

import com.alibaba.fastjson.JSON;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.steel.R;
import com.tellalin.steel.adapter.offer.PriceClassifyAdapter;
import com.tellalin.steel.base.MyBaseActivity;
import com.tellalin.steel.bus.OfferRefreshBus;
import com.tellalin.steel.config.InterfaceUrl;
import com.tellalin.steel.config.JGApplication;
import com.tellalin.steel.entity.BaseBean;
import com.tellalin.steel.entity.classification.AllClassificationBean;
import com.tellalin.steel.entity.classification.AllClassificationContentBean;
import com.tellalin.steel.utlis.CheckLoginDialog;
import com.tellalin.steel.view.TitleBuilderView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 发布报价：分类（报价模块 "1"）、标题、涨跌、内容，提交到 /price/add。
 */
public class ReleaseOfferActivity extends MyBaseActivity {
    /**
     * The adapter holds this same list instance, so the list is cleared and refilled in place
     * rather than replaced.
     */
    private final List<AllClassificationContentBean> classifyList = new ArrayList<>();
    private PriceClassifyAdapter classifyAdapter;
    private GridView mGvClassify;
    private EditText mEtTitle, mEtContent;
    private RadioGroup mRgStatus;
    /**
     * Empty until the categories load; while empty, release() stops at the category check.
     */
    private String category = "";

    @Override
    protected void initBundle() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_release_offer;
    }

    @Override
    protected void initView() {
        mGvClassify = findViewById(R.id.id_gv_classify);
        mEtTitle = findViewById(R.id.id_et_title);
        mEtContent = findViewById(R.id.id_et_content);
        mRgStatus = findViewById(R.id.id_rg_price_status);
        classifyAdapter = new PriceClassifyAdapter(mActivity, classifyList);
        mGvClassify.setAdapter(classifyAdapter);
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this).setLeftImageRes(R.mipmap.icon_back).setMiddleTitleText("发布报价")
                .setLeftTextOrImageListener(v -> finish());
    }

    @Override
    protected void initData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("module", "1");
        OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/category/getList/root/all")).params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On failure the grid stays empty and category stays "", so release() stops at the
                // category check.
                LogUtils.i("报价分类" + e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                AllClassificationBean bean = JSON.parseObject(response, AllClassificationBean.class);
                if ("000".equals(bean.getCode())) {
                    classifyList.clear();
                    classifyList.addAll(bean.getData().getContent());
                    // 适配器默认高亮第一项，即默认分类
                    category = classifyList.isEmpty() ? "" : classifyList.get(0).getId();
                    classifyAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected void initListener() {
        mGvClassify.setOnItemClickListener((parent, view, position, id) -> {
            // The stored id and the highlight change together; otherwise the highlighted item and
            // the submitted category would disagree.
            category = classifyList.get(position).getId();
            classifyAdapter.setSelectedPosition(position);
            classifyAdapter.notifyDataSetChanged();
        });
        findViewById(R.id.id_btn_release).setOnClickListener(v -> release());
    }

    private void release() {
        // The double-tap guard runs first, so a rejected repeat tap never reaches the login check.
        if (NoDoubleClickUtils.isDoubleClick() || !CheckLoginDialog.againJudgeLogin(mActivity)) {
            return;
        }
        // Both texts are trimmed, so input made only of spaces counts as empty.
        String title = mEtTitle.getText().toString().trim();
        String content = mEtContent.getText().toString().trim();
        // The checks run in the order category, title, content, and only the first missing one is
        // reported.
        if (TextUtils.isEmpty(category)) {
            ToastUtil.showShort(mActivity, "请选择分类！");
            return;
        }
        if (TextUtils.isEmpty(title)) {
            ToastUtil.showShort(mActivity, "请输入标题！");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showShort(mActivity, "请输入内容！");
            return;
        }
        // The value is -1 when no button is checked; that value, and any id other than up or down,
        // becomes "0".
        int checked = mRgStatus.getCheckedRadioButtonId();
        HashMap<String, String> params = new HashMap<>();
        params.put("category", category);
        params.put("title", title);
        // 1 涨，-1 跌，0 平
        params.put("priceStatus", checked == R.id.id_rb_up ? "1" : checked == R.id.id_rb_down ? "-1" : "0");
        params.put("content", content);
        OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl("/price/add"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure only shows a toast; the form keeps its input for another try.
                ToastUtil.showShort(mActivity, "发布失败");
            }

            @Override
            public void onResponse(String response, int id) {
                BaseBean bean = JSON.parseObject(response, BaseBean.class);
                // The server's message is shown for success and failure alike.
                ToastUtil.showShort(mActivity, bean.getMessage());
                if ("000".equals(bean.getCode())) {
                    // The event is posted before finish so that listening quote lists can reload.
                    EventBus.getDefault().post(new OfferRefreshBus());
                    finish();
                }
            }
        });
    }
}
