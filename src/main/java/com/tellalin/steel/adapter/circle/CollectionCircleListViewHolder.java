/*
 * Shows a collected circle post the same way as CircleListViewHolder, but its own onClick maps the
 * share, collect, comment and delete views to a CollectionCircleListBus type and posts it with the
 * bound entity on the default EventBus.
 */
package com.tellalin.steel.adapter.circle;

import android.view.View;

import com.tellalin.steel.R;
import com.tellalin.steel.bus.CollectionCircleListBus;
import com.tellalin.steel.entity.circle.CircleBean;

import org.greenrobot.eventbus.EventBus;

/**
 * 收藏的圈子：与圈子列表相同的显示，点击发送 CollectionCircleListBus（1 转发 2 收藏 3 评论 4 删除）
 */
public class CollectionCircleListViewHolder extends CircleListViewHolder {
    private CircleBean entity;

    public CollectionCircleListViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setEntityView(CircleBean entity) {
        // Kept here because onClick needs the bound entity; it is set before the parent binds the
        // views.
        this.entity = entity;
        super.setEntityView(entity);
    }

    @Override
    public void onClick(View v) {
        int type;
        switch (v.getId()) {
            case R.id.id_ll_share:
                type = CollectionCircleListBus.CIRCLE_SHARE;
                break;
            case R.id.id_ll_collect:
                type = CollectionCircleListBus.CIRCLE_COLLECT;
                break;
            case R.id.id_ll_comment:
                type = CollectionCircleListBus.CIRCLE_COMMENT;
                break;
            case R.id.id_ll_delete:
                type = CollectionCircleListBus.CIRCLE_DELETE;
                break;
            // Taps on any other view are ignored and nothing is posted.
            default:
                return;
        }
        // 防重复点击由订阅方 CollectionCircleListFragment 判断（全局状态，这里再判断会让它丢掉这次点击）
        EventBus.getDefault().post(new CollectionCircleListBus(entity, type));
    }
}
