/*
 * Shows one comment in the circle detail screen: a circular avatar, the author's name, the
 * creation time and the text. The name label is the only view wired to onClick. A tap on it posts
 * an empty CircleCommentBus event on the default EventBus, so the event carries no comment data
 * and the subscriber decides what happens.
 */
package com.tellalin.steel.adapter.circle;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.radish.framelibrary.base.BaseRecyclerViewHolder;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.imageloader.GlideUtils;
import com.tellalin.steel.R;
import com.tellalin.steel.bus.CircleCommentBus;
import com.tellalin.steel.entity.circle.CircleCommentBean;

import org.greenrobot.eventbus.EventBus;

public class CircleCommentViewHolder extends BaseRecyclerViewHolder<CircleCommentBean> implements View.OnClickListener {

    private ImageView mIvHeadPortrait;

    private TextView mTvRealname;

    private TextView mTvTime;

    private TextView mTvContent;

    public CircleCommentViewHolder(View itemView) {
        super(itemView);
        mIvHeadPortrait = itemView.findViewById(R.id.id_iv_head_portrait);
        mTvRealname = itemView.findViewById(R.id.id_tv_realname);
        mTvTime = itemView.findViewById(R.id.id_tv_time);
        mTvContent = itemView.findViewById(R.id.id_tv_content);
        // Registered once in the constructor, since the click posts no per-item data and needs no
        // bound entity.
        mTvRealname.setOnClickListener(this);
    }

    //  提供的数据，将数据与item中的控件进行绑定
    @Override
    public void setEntityView(CircleCommentBean entity) {
        // The avatar is loaded into a circular image; the other three fields are plain text set
        // straight from the entity.
        GlideUtils.loadCircularImg(itemView.getContext(), entity.getUserAvatar(), mIvHeadPortrait);
        mTvRealname.setText(entity.getUserName());
        mTvTime.setText(entity.getCreateTime());
        mTvContent.setText(entity.getContent());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_tv_realname:
                // A tap that NoDoubleClickUtils reports as a double click is dropped before any
                // event is posted.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                EventBus.getDefault().post(new CircleCommentBus());
                break;
            default:
        }
    }

}
