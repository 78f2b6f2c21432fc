/*
 * Loads the province/city/district tree from assets/area.json once into a static cache and offers
 * three pickers, each showing one level as an AlertDialog list and passing the picked name and
 * code to the registered OnAreaClickListener. Callers chain the levels themselves: the province
 * name from OnProvinceClickListener feeds getCityDatasName, and that name plus the city name feed
 * getDistrictDatasName. Names are matched with equals, so a name that is not found gives an empty
 * dialog rather than an error. If no listener is set, a pick reports nothing.
 */
package com.tellalin.arealibrary.until;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.alibaba.fastjson.JSON;
import com.tellalin.arealibrary.model.CModel;
import com.tellalin.arealibrary.model.PModel;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * 省/市/区县选择：每个 get 方法弹出该级的列表，选中后回调名称和编码（区县无编码，回调 ""）。
 * 地区数据在 assets/area.json（结构见 PModel）。
 */
public class AreaUntil {
    /**
     * Parsed tree shared by every instance and by AreaLinkageMenuPoup; it stays null until the
     * first getAreaData call.
     */
    private static PModel sAreaData;
    private final Activity mActivity;
    private OnAreaClickListener onAreaClickListener;

    public AreaUntil(Activity activity) {
        mActivity = activity;
    }

    /**
     * 读取并缓存全部省市区数据
     */
    public static PModel getAreaData(Context context) {
        if (sAreaData == null) {
            try (InputStream in = context.getAssets().open("area.json")) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
                // The whole file is decoded as UTF-8 only after all reads finish, so a multi-byte
                // character split across two 8192-byte reads stays intact.
                sAreaData = JSON.parseObject(new String(out.toByteArray(), StandardCharsets.UTF_8), PModel.class);
            } catch (IOException e) {
                // A missing or unreadable asset becomes an unchecked exception, so callers need
                // not declare IOException; sAreaData stays null and the next call tries again.
                throw new IllegalStateException("area.json", e);
            }
        }
        return sAreaData;
    }

    public void setOnAreaClickListener(OnAreaClickListener onAreaClickListener) {
        this.onAreaClickListener = onAreaClickListener;
    }

    public void getProvinceDatas() {
        List<PModel.ProvinceBean> provinces = getAreaData(mActivity).getSub();
        String[] names = new String[provinces.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = provinces.get(i).getName();
        }
        show("选择省份", names, (dialog, which) -> {
            if (onAreaClickListener != null) {
                // which is the tapped row index, and names was filled in the same order as
                // provinces, so one index picks both the name and the code of the same province.
                onAreaClickListener.OnProvinceClickListener(names[which], provinces.get(which).getCode());
            }
        });
    }

    public void getCityDatasName(String provinceName) {
        List<CModel> cities = findCities(provinceName);
        show("选择城市", namesOf(cities), (dialog, which) -> {
            if (onAreaClickListener != null) {
                onAreaClickListener.OnCityClickListener(cities.get(which).getName(), codeOf(cities.get(which)));
            }
        });
    }

    public void getDistrictDatasName(String provinceName, String cityName) {
        List<CModel> districts = new ArrayList<>();
        for (CModel city : findCities(provinceName)) {
            // Every city with a matching name adds its districts; a city without a sub list adds
            // nothing, which leaves the dialog empty.
            if (city.getName().equals(cityName) && city.getSub() != null) {
                districts.addAll(city.getSub());
            }
        }
        show("选择区县", namesOf(districts), (dialog, which) -> {
            if (onAreaClickListener != null) {
                // codeOf sends "" in place of a null code, so the listener never receives null as
                // the id.
                onAreaClickListener.OnCountyClickListener(districts.get(which).getName(), codeOf(districts.get(which)));
            }
        });
    }

    private List<CModel> findCities(String provinceName) {
        for (PModel.ProvinceBean province : getAreaData(mActivity).getSub()) {
            if (province.getName().equals(provinceName)) {
                return province.getSub();
            }
        }
        return new ArrayList<>();
    }

    private static String[] namesOf(List<CModel> list) {
        String[] names = new String[list.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = list.get(i).getName();
        }
        return names;
    }

    private static String codeOf(CModel model) {
        return model.getCode() == null ? "" : model.getCode();
    }

    private void show(String title, String[] names, DialogInterface.OnClickListener onPick) {
        new AlertDialog.Builder(mActivity).setTitle(title).setItems(names, onPick).show();
    }

    public interface OnAreaClickListener {
        void OnProvinceClickListener(String name, String id);

        void OnCityClickListener(String name, String id);

        void OnCountyClickListener(String name, String id);
    }
}
