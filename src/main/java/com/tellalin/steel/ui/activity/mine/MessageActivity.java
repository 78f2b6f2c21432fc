/*
 * Shows system messages as a paged list by supplying the generic list screen's title, request
 * path, item class and adapter.
 */
package com.tellalin.steel.ui.activity.mine;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tellalin.steel.R;
import com.tellalin.steel.base.PageListActivity;
import com.tellalin.steel.entity.mine.MessageBean;
import com.tellalin.steel.utlis.DateUtils;

/**
 * 系统消息列表（服务端在取列表时标为已读）
 */
public class MessageActivity extends PageListActivity<MessageBean> {

    @Override
    protected String title() {
        return "消息";
    }

    @Override
    protected String path() {
        return "/systemMessage/getList";
    }

    @Override
    protected Class<MessageBean> itemClass() {
        return MessageBean.class;
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        // The adapter is built on the inherited list, so it shows the rows the paging base loads
        // into that list.
        return new BaseQuickAdapter<MessageBean, BaseViewHolder>(R.layout.item_my_list, list) {
            @Override
            protected void convert(BaseViewHolder helper, MessageBean item) {
                // Each row shows the title, the creation date formatted as year-month-day with the
                // time of day dropped, and the content.
                helper.setText(R.id.tv_title, item.getTitle())
                        .setText(R.id.tv_time, DateUtils.convertToString(item.getCreateTime(), "yyyy-MM-dd"))
                        .setText(R.id.tv_content, item.getContent());
            }
        };
    }
}
