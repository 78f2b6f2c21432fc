/*
 * Loads image ads for one ad position and shows them in a banner carousel sized to a
 * width-to-height ratio; tapping an ad goes to AdClickUitls. The constructor fixes the activity,
 * the banner and the ratio. loadSupplyDemandAdvertisement fires the asynchronous request, and
 * setBanner fills and starts the banner only when the response has ads. Errors, other codes and
 * empty lists hide the banner.
 */
package com.tellalin.steel.utlis;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.radish.framelibrary.banner.BannerAdapter;
import com.radish.framelibrary.banner.BannerView;
import com.radish.framelibrary.utils.LogUtils;
import com.tellalin.steel.config.InterfaceUrl;
import com.tellalin.steel.entity.advertisement.AdvertisementBean;
import com.tellalin.steel.entity.advertisement.AdvertisementListBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 按广告位加载图片广告到轮播图；宽高按 width:height 比例，没有广告时隐藏
 */
public class SetAdvertisementViewUtil {
    private Activity mActivity;
    private BannerView mBannerView;
    /**
     * mWidth and mHeight set only a ratio, not pixel sizes, and mWidth must not be zero.
     */
    private int mWidth;
    private int mHeight;

    public SetAdvertisementViewUtil(Activity activity, BannerView bannerView, int width, int height) {
        mActivity = activity;
        mBannerView = bannerView;
        mWidth = width;
        mHeight = height;
    }

    public void loadSupplyDemandAdvertisement(String position, String size) {
        HashMap<String, String> params = new HashMap<>();
        params.put("position", position);
        params.put("size", size);
        // Always requests the first page with the given page size, and always sends type "2".
        params.put("page", "0");
        params.put("type", "2");
        OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/ad/getList"))
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("广告列表" + e.toString());
                        mBannerView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("广告列表" + response);
                        AdvertisementListBean bean = JSON.parseObject(response, AdvertisementListBean.class);
                        // Content is taken only when the code is "000" and data is present; every
                        // other case becomes null and hides the banner.
                        List<AdvertisementBean> content = "000".equals(bean.getCode()) && bean.getData() != null ? bean.getData().getContent() : null;
                        if (content == null || content.isEmpty()) {
                            mBannerView.setVisibility(View.GONE);
                        } else {
                            setBanner(content);
                        }
                    }
                });
    }

    private void setBanner(List<AdvertisementBean> content) {
        // Picture URLs are copied in list order, so a banner position indexes the same element in
        // content.
        String[] pics = new String[content.size()];
        for (int i = 0; i < pics.length; i++) {
            pics[i] = content.get(i).getPic();
        }
        ViewGroup.LayoutParams lp = mBannerView.getLayoutParams();
        // If the banner has no layout params yet, its height is left as laid out.
        if (lp != null) {
            // Height is screen width times the ratio; for example, a 1080-pixel-wide screen with
            // 750:300 gives 1080 * 300 / 750 = 432. Multiplying before dividing keeps integer
            // division from rounding the ratio to zero.
            lp.height = mActivity.getResources().getDisplayMetrics().widthPixels * mHeight / mWidth;
            mBannerView.setLayoutParams(lp);
        }
        mBannerView.setScrollDuration(3000);
        mBannerView.setAdapter(new BannerAdapter(mActivity, ImageView.ScaleType.CENTER_CROP, pics));
        // The listener keeps content so a tapped banner position maps back to its advertisement.
        mBannerView.setOnItemClickListener((view, position) -> AdClickUitls.onAdvertisementClick(mActivity, content.get(position)));
        mBannerView.start();
        // The banner becomes visible only after the adapter and listener are in place, undoing a
        // GONE from an earlier empty load.
        mBannerView.setVisibility(View.VISIBLE);
    }
}
