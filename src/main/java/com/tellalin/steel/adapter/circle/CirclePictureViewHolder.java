/*
 * Shows one media entry of a post's grid. The URL is loaded as an image, and an overlay icon
 * appears only when FormatUtils classifies the URL as video.
 */
package com.tellalin.steel.adapter.circle;

import android.view.View;
import android.widget.ImageView;

import com.radish.framelibrary.base.BaseRecyclerViewHolder;
import com.radish.framelibrary.utils.FormatUtils;
import com.radish.framelibrary.utils.imageloader.GlideUtils;
import com.tellalin.steel.R;

public class CirclePictureViewHolder extends BaseRecyclerViewHolder<String> {

    ImageView mIvPicture;
    ImageView mIvSuspend;

    public CirclePictureViewHolder(View itemView) {
        super(itemView);

        mIvPicture = itemView.findViewById(R.id.id_iv_picture);
        mIvSuspend = itemView.findViewById(R.id.id_iv_suspend);

    }

    //  提供的数据，将数据与item中的控件进行绑定
    @Override
    public void setEntityView(String entity) {
        GlideUtils.loadImg(itemView.getContext(), entity, 20, mIvPicture);
        String fileType = FormatUtils.getFileType(entity);
        // Both branches set visibility, so a recycled cell that showed a video does not keep the
        // overlay for a picture. Putting the literal first means a null file type simply counts as
        // not video.
        if ("video".equals(fileType)) {
            mIvSuspend.setVisibility(View.VISIBLE);
        } else {
            mIvSuspend.setVisibility(View.GONE);
        }
    }

}
