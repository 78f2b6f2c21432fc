/*
 * A full-width drop-down list of identity names. The list begins with a fixed "全部" entry, and the
 * constructor appends the server's user types to it. Picking a row marks it selected in
 * IdentityListAdapter and passes the name to the listener, but the popup stays open. show() and
 * dismissal turn the arrow image between 180 and 0 degrees.
 */
package com.tellalin.steel.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSON;
import com.tellalin.steel.adapter.user.IdentityListAdapter;
import com.tellalin.steel.config.InterfaceUrl;
import com.tellalin.steel.entity.user.UserType;
import com.tellalin.steel.entity.user.UserTypeBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 身份筛选下拉框："全部" + 服务端的用户身份列表，点选后回调身份名（由调用方关闭）
 */
public class MyIdentityPopupWindow extends PopupWindow {
    private final ImageView mArrowIv;
    /**
     * "全部" always sits at index 0, and server names are appended after it. The adapter wraps this
     * same list, so changes here show up after notifyDataSetChanged.
     */
    private final List<String> mIdentityList = new ArrayList<>();
    private final IdentityListAdapter mAdapter;
    private OnIdentityPopClickListener onIdentityPopClickListener;

    public MyIdentityPopupWindow(Activity activity, ImageView arrowIv) {
        super(activity);
        mArrowIv = arrowIv;
        mIdentityList.add("全部");
        mAdapter = new IdentityListAdapter(activity, mIdentityList);
        // The selection is recorded before the listener runs. The popup is not dismissed here.
        mAdapter.setOnMyItemClickListener(item -> {
            mAdapter.setSelectStr(item);
            if (onIdentityPopClickListener != null) {
                onIdentityPopClickListener.OnIdentityPopClickListener(item);
            }
        });
        ListView listView = new ListView(activity);
        listView.setAdapter(mAdapter);
        setContentView(listView);
        // The popup is full width and wraps its content height. Being outside-touchable and
        // focusable lets a tap outside it close it.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);
        setFocusable(true);
        // This undoes the rotation that show() applies to the arrow.
        setOnDismissListener(() -> {
            if (mArrowIv != null) mArrowIv.setRotation(0);
        });
        // The request is made once, per instance. Rows may arrive after the popup is already
        // showing, and notifyDataSetChanged then refreshes them.
        loadIdentity();
    }

    private void loadIdentity() {
        Map<String, String> params = new HashMap<>();
        // Page 0 with size Integer.MAX_VALUE (sent as "2147483647") requests every user type in
        // one page.
        params.put("page", "0");
        params.put("size", Integer.MAX_VALUE + "");
        OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/user/userType/getList")).params(params)
                .build().execute(new StringCallback() {
            // Failures are ignored, so the list keeps only "全部".
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                UserTypeBean bean = JSON.parseObject(response, UserTypeBean.class);
                // Names are appended only when the code is "000". Any other code leaves the list
                // unchanged.
                if ("000".equals(bean.getCode())) {
                    for (UserType type : bean.getData().getContent()) {
                        mIdentityList.add(type.getName());
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * The popup is anchored below anchor, offset by xoff and yoff, and the arrow is rotated to
     * point up.
     */
    public void show(View anchor, int xoff, int yoff) {
        showAsDropDown(anchor, xoff, yoff);
        if (mArrowIv != null) mArrowIv.setRotation(180);
    }

    public void setOnIdentityPopClickListener(OnIdentityPopClickListener listener) {
        this.onIdentityPopClickListener = listener;
    }

    public interface OnIdentityPopClickListener {
        void OnIdentityPopClickListener(String identityName);
    }
}
