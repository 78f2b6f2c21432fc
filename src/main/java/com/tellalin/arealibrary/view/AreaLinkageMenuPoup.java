/*
 * Builds a half-screen drop-down with two side-by-side lists: provinces on the left, headed by a
 * synthetic "全国" entry, and the cities of the selected province on the right. Tapping a province
 * refills the shared mCityList and refreshes the city adapter; tapping "全国" or a city reports a
 * pair through the listener. show() opens it under an anchor and turns the optional arrow image to
 * 180 degrees, and the dismiss listener turns it back to 0.
 */
package com.tellalin.arealibrary.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.tellalin.arealibrary.adapter.AreaLinkageCityMenuAdapter;
import com.tellalin.arealibrary.adapter.AreaLinkageProviceMenuAdapter;
import com.tellalin.arealibrary.model.CModel;
import com.tellalin.arealibrary.model.PModel;
import com.tellalin.arealibrary.until.AreaUntil;

import java.util.ArrayList;
import java.util.List;

/**
 * 地区筛选下拉框：左列省份（首项"全国"），右列所选省份的城市；
 * 选"全国"回调 ("全国", "全国")，选城市回调 (省名, 城市名)，由调用方关闭
 */
public class AreaLinkageMenuPoup extends PopupWindow {
    private final ImageView mArrowIv;
    /**
     * Handed to the city adapter once and afterwards only cleared and refilled in place, never
     * reassigned.
     */
    private final List<CModel> mCityList = new ArrayList<>();
    private OnAreaLinkageMenuClickListener onAreaLinkageMenuClickListener;

    public AreaLinkageMenuPoup(Activity activity, ImageView arrowIv) {
        super(activity);
        mArrowIv = arrowIv;
        List<PModel.ProvinceBean> provinces = new ArrayList<>();
        // A bare ProvinceBean with no code and a null sub stands for the whole country at index 0,
        // so real provinces start at index 1.
        PModel.ProvinceBean all = new PModel.ProvinceBean();
        all.setName("全国");
        provinces.add(all);
        provinces.addAll(AreaUntil.getAreaData(activity).getSub());
        AreaLinkageProviceMenuAdapter provinceAdapter = new AreaLinkageProviceMenuAdapter(activity, provinces);
        AreaLinkageCityMenuAdapter cityAdapter = new AreaLinkageCityMenuAdapter(activity, mCityList);

        ListView provinceList = new ListView(activity);
        provinceList.setAdapter(provinceAdapter);
        ListView cityList = new ListView(activity);
        cityList.setAdapter(cityAdapter);
        provinceList.setOnItemClickListener((parent, view, position, id) -> {
            provinceAdapter.setSelectedPosition(position);
            provinceAdapter.notifyDataSetChanged();
            mCityList.clear();
            cityAdapter.setSelectedPosition(-1);
            // Index 0 is the "全国" entry: its null sub must not reach addAll, and since there is no
            // city step it is reported at once with "全国" in both places.
            if (position == 0) {
                cityAdapter.notifyDataSetChanged();
                report("全国", "全国");
                return;
            }
            mCityList.addAll(provinces.get(position).getSub());
            cityAdapter.notifyDataSetChanged();
        });
        cityList.setOnItemClickListener((parent, view, position, id) -> {
            cityAdapter.setSelectedPosition(position);
            cityAdapter.notifyDataSetChanged();
            // The province name is read back from the province adapter's position when the city is
            // tapped; cities are only listed after a province other than index 0 was tapped.
            report(provinces.get(provinceAdapter.getPosition()).getName(), mCityList.get(position).getName());
        });

        LinearLayout root = new LinearLayout(activity);
        root.addView(provinceList, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        root.addView(cityList, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Half the screen height in pixels, so a 1920 px high screen gives a 960 px popup.
        setHeight(activity.getResources().getDisplayMetrics().heightPixels / 2);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);
        // Focusable together with outside-touchable lets an outside tap or the back key dismiss
        // the popup, which also runs the arrow reset below.
        setFocusable(true);
        setOnDismissListener(() -> {
            if (mArrowIv != null) mArrowIv.setRotation(0);
        });
    }

    private void report(String first, String second) {
        if (onAreaLinkageMenuClickListener != null) {
            onAreaLinkageMenuClickListener.OnLinkageMenuClickListener(first, second);
        }
    }

    public void show(View anchor, int xoff, int yoff) {
        showAsDropDown(anchor, xoff, yoff);
        if (mArrowIv != null) mArrowIv.setRotation(180);
    }

    public void setOnAreaPopClickListener(OnAreaLinkageMenuClickListener listener) {
        this.onAreaLinkageMenuClickListener = listener;
    }

    public interface OnAreaLinkageMenuClickListener {
        void OnLinkageMenuClickListener(String first, String second);
    }
}
