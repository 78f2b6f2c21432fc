/*
 * Fetches the notices for one notice position and shows their titles in an auto-polling
 * RecyclerView inside a container layout. The request runs asynchronously. On a "000" response,
 * the container is shown with a list when there are notices and hidden when there are none. Errors
 * and other codes leave the container as it was. A private adapter binds each notice's title to a
 * single text row.
 */
package com.tellalin.steel.utlis;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.radish.framelibrary.utils.LogUtils;
import com.tellalin.steel.R;
import com.tellalin.steel.config.InterfaceUrl;
import com.tellalin.steel.entity.advertisement.NoticeBean;
import com.tellalin.steel.entity.advertisement.NoticeListBean;
import com.tellalin.steel.view.AutoPollRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 按公告位加载公告标题到滚动列表；"000" 且有公告时显示通知栏，"000" 且为空时隐藏，其他情况不变
 */
public class NoticeUtil {

    /**
     * The layout, list and activity are used only when the response arrives, so they must still be
     * attached then; the activity serves as the context for the layout manager.
     */
    public static void setNoticeView(LinearLayout layout, AutoPollRecyclerView recyclerView, Activity activity, String annPosition) {
        HashMap<String, String> params = new HashMap<>();
        params.put("annPosition", annPosition);
        OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/ann/getList"))
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network errors are only logged, and visibility is not changed.
                        LogUtils.i("公告列表" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("公告列表" + response);
                        NoticeListBean bean = JSON.parseObject(response, NoticeListBean.class);
                        // Any code other than "000" is ignored, leaving the layout at its current
                        // visibility.
                        if ("000".equals(bean.getCode())) {
                            // The data object must be present when the code is "000"; a null or
                            // empty content list hides the layout.
                            List<NoticeBean> content = bean.getData().getContent();
                            if (content != null && content.size() > 0) {
                                layout.setVisibility(View.VISIBLE);
                                // A new layout manager and adapter are set on every response, so
                                // calling again for the same views replaces the previous list.
                                recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                                recyclerView.setAdapter(new NoticeAdapter(content));
                            } else {
                                layout.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }

    /**
     * The adapter keeps the list it was given without copying it; getItemCount and binding read it
     * directly.
     */
    private static class NoticeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<NoticeBean> mList;

        NoticeAdapter(List<NoticeBean> list) {
            mList = list;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_textview, parent, false);
            // An anonymous ViewHolder subclass is enough because the row's text view is looked up
            // on each bind instead of being cached in the holder.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Each row layout must contain a TextView with the id id_tv_name.
            TextView textView = holder.itemView.findViewById(R.id.id_tv_name);
            textView.setText(mList.get(position).getTitle());
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }
    }
}
