/*
 * Binds one advertisement entry in the circle list. It shows the content text and a contact label
 * whose text comes from the entity, and it builds a picture grid from a comma-separated string.
 * setEntityView fills the texts and passes the picture string to setCirclePictureRecyclerAdapter.
 * That method drops empty addresses, then either shows the grid with a preview click handler or
 * hides it. Tapping the contact label dials the member phone only when one is present.
 */
package com.tellalin.steel.adapter.circle;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.radish.framelibrary.base.BaseRecyclerViewHolder;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.UiManager;
import com.radish.framelibrary.widget.MyGridView;
import com.tellalin.steel.R;
import com.tellalin.steel.adapter.other.AdverteGridVieAdapter;
import com.tellalin.steel.entity.advertisement.AdvertisementBean;
import com.tellalin.steel.ui.activity.other.ImagePreActivity;
import com.radish.framelibrary.utils.CallPhoneUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * 圈子列表广告
 */
public class CircleAdvertisementListViewHolder extends BaseRecyclerViewHolder<AdvertisementBean> {

    private TextView mAdvertContentTv;
    private TextView mContactTv;
    private MyGridView mAdvertImgGv;

    public CircleAdvertisementListViewHolder(View itemView) {
        super(itemView);
        mAdvertContentTv = itemView.findViewById(R.id.circle_list_adverte_content_tv);
        mAdvertImgGv = itemView.findViewById(R.id.circle_list_adverte_pics_gv);
        mContactTv = itemView.findViewById(R.id.circle_list_adverte_contact_tv);
    }

    @Override
    public void setEntityView(AdvertisementBean entity) {
        mAdvertContentTv.setText(entity.getContent());
        mContactTv.setText(entity.getButtonName());
        setCirclePictureRecyclerAdapter(entity.getPic());
        // The listener is replaced on every bind, so a recycled holder dials the phone of the
        // entity bound last.
        mContactTv.setOnClickListener(v -> {
            if (StringUtils.isNotEmpty(entity.getMemberPhone())) {
                CallPhoneUtils.DIALPhone(itemView.getContext(), entity.getMemberPhone());
            }
        });
    }

    private void setCirclePictureRecyclerAdapter(String pic) {
        // Doubled commas leave empty items: "a.jpg,,b.jpg" splits into three entries, and the loop
        // below drops the middle one, leaving two cells.
        String[] split = pic.split(",");
        List<String> strings = Arrays.asList(split);
        // Arrays.asList gives a fixed-size list whose iterator cannot remove, so the entries are
        // copied into an ArrayList before filtering; that ArrayList is also what the cast in the
        // preview bundle relies on.
        List<String> imageList = new ArrayList<>(strings);

        //  去掉空的图片地址
        Iterator<String> iterator = imageList.iterator();
        while (iterator.hasNext()) {
            String o = iterator.next();
            if (StringUtils.isEmpty(o)) {
                iterator.remove();
            }
        }
        // An empty result, for example from an empty pic string, hides the grid so no blank area
        // is left.
        if (imageList.size() > 0) {
            mAdvertImgGv.setVisibility(View.VISIBLE);
            AdverteGridVieAdapter adverteGridVieAdapter = new AdverteGridVieAdapter(itemView.getContext(), imageList);
            mAdvertImgGv.setAdapter(adverteGridVieAdapter);
            mAdvertImgGv.setOnItemClickListener((parent, view, position, id) -> {
                //  打开图片预览
                Bundle bundle = new Bundle();
                bundle.putInt("imagePosition", position);
                // The preview receives the filtered list, so the clicked position matches the
                // cells that are shown.
                bundle.putStringArrayList("imageList", (ArrayList<String>) imageList);
                UiManager.startActivity(itemView.getContext(), ImagePreActivity.class, bundle);
            });
        } else {
            mAdvertImgGv.setVisibility(View.GONE);
        }
    }
}
