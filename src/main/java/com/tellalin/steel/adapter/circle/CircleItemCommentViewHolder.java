/*
 * Binds a compact comment line made of the author name followed by a colon and then the comment
 * text. Tapping the name posts an empty CircleCommentBus on the default EventBus. Taps that
 * NoDoubleClickUtils reports as double clicks are skipped.
 */
package com.tellalin.steel.adapter.circle;

import android.view.View;
import android.widget.TextView;

import com.radish.framelibrary.base.BaseRecyclerViewHolder;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.tellalin.steel.R;
import com.tellalin.steel.bus.CircleCommentBus;
import com.tellalin.steel.entity.circle.CircleCommentBean;

import org.greenrobot.eventbus.EventBus;

public class CircleItemCommentViewHolder extends BaseRecyclerViewHolder<CircleCommentBean> implements View.OnClickListener {

    private TextView mTvRealname;

    private TextView mTvContent;

    public CircleItemCommentViewHolder(View itemView) {
        super(itemView);
        mTvRealname = itemView.findViewById(R.id.id_tv_realname);
        // The listener is set once here, because the posted event carries nothing from the bound
        // comment.
        mTvRealname.setOnClickListener(this);
        mTvContent = itemView.findViewById(R.id.id_tv_content);
    }

    //  提供的数据，将数据与item中的控件进行绑定
    @Override
    public void setEntityView(CircleCommentBean entity) {
        // The colon is appended here, so a user named Li shows as "Li:"; a null name would show as
        // "null:" through string concatenation.
        mTvRealname.setText(entity.getUserName() + ":");
        mTvContent.setText(entity.getContent());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_tv_realname:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                EventBus.getDefault().post(new CircleCommentBus());
                break;
            default:
        }
    }

}
