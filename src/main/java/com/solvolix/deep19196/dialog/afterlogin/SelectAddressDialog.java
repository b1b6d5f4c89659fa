/*
 * Lets the user pick a province and a city on two wheels of the shared "yl_dialog_select_wheel"
 * layout, with the third wheel hidden. Provinces come from the array resource "yl_provinces".
 * Cities come from "yl_city_" plus the selected province index, so the two sets of arrays must
 * line up by index. onCreate preselects the province and city found in the location string.
 * Turning the province wheel reloads the city wheel through onChanged. Confirm passes the two
 * selected names to the callback.
 */
package com.solvolix.deep19196.dialog.afterlogin;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.solvolix.deep19196.base.BaseNothingDialog;
import com.solvolix.deep19196.callback.function.SelectAddressCallBack;
import com.solvolix.deep19196.manager.DialogManager;
import com.solvolix.deep19196.resource.ReflectResource;
import com.solvolix.deep19196.widget.selectzoneutils.ArrayWheelAdapter;
import com.solvolix.deep19196.widget.selectzoneutils.OnWheelChangedListener;
import com.solvolix.deep19196.widget.selectzoneutils.WheelView;
import com.rennotia.fixpatch.AntilazyLoad;

/**
 * 地区选择：省、市两个滚轮（数据来自数组资源yl_provinces与yl_city_序号），预选location所在的省市
 */
public class SelectAddressDialog extends BaseNothingDialog implements View.OnClickListener, OnWheelChangedListener {

    private View contentView;
    private WheelView wvProvince;
    private WheelView wvCity;
    private Button btCancel;
    private Button btConfirm;
    private String[] provinces;
    private String[] cities;
    private String location;
    private SelectAddressCallBack mSelectAddressCallBack;

    public SelectAddressDialog(Context context, String location, SelectAddressCallBack callBack) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        this.location = location;
        this.mSelectAddressCallBack = callBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = ReflectResource.getInstance(mContext).getLayoutView("yl_dialog_select_wheel");
        ((TextView) ReflectResource.getInstance(mContext).getWidgetView(contentView, "tv_wheel_title")).setText("选择地区");
        wvProvince = (WheelView) ReflectResource.getInstance(mContext).getWidgetView(contentView, "wheel_first");
        wvCity = (WheelView) ReflectResource.getInstance(mContext).getWidgetView(contentView, "wheel_second");
        ReflectResource.getInstance(mContext).getWidgetView(contentView, "wheel_third").setVisibility(View.GONE);
        btCancel = (Button) ReflectResource.getInstance(mContext).getWidgetView(contentView, "btn_wheel_cancel");
        btConfirm = (Button) ReflectResource.getInstance(mContext).getWidgetView(contentView, "btn_wheel_confirm");

        provinces = getArray("yl_provinces");
        wvProvince.setViewAdapter(new ArrayWheelAdapter<String>(mContext, provinces));
        int province = 0;
        // The loop does not break, so the last province that location starts with wins. When
        // nothing matches, index 0 is kept.
        for (int i = 0; i < provinces.length; i++) {
            if (!TextUtils.isEmpty(location) && location.startsWith(provinces[i])) {
                province = i;
            }
        }
        wvProvince.setCurrentItem(province);
        // Must run before the city search, because the search reads the cities array for the
        // chosen province.
        updateCities();
        // 市名在省名之后找（如"吉林长春"：吉林省的城市也有"吉林"）
        String city = TextUtils.isEmpty(location) || !location.startsWith(provinces[province]) ? "" : location.substring(provinces[province].length());
        // No break here either, so the last city name contained in the remainder is selected. If
        // none is contained, the wheel keeps item 0, which updateCities set.
        for (int i = 0; i < cities.length; i++) {
            if (city.contains(cities[i])) {
                wvCity.setCurrentItem(i);
            }
        }
        // Registered only after the preselection, so the setCurrentItem calls above never reach
        // onChanged. Only the province wheel listens, because the city wheel's position does not
        // change the city list.
        wvProvince.addChangingListener(this);
        btCancel.setOnClickListener(this);
        btConfirm.setOnClickListener(this);
        setContentView(contentView);
    }

    private String[] getArray(String name) {
        return mContext.getResources().getStringArray(ReflectResource.getInstance(mContext).getIdentifier(name, "array"));
    }

    private void updateCities() {
        // The array name comes from the province position. For example, province index 3 loads
        // "yl_city_3". The city wheel is reset to its first item, so a stale index from the
        // previous province is never kept.
        cities = getArray("yl_city_" + wvProvince.getCurrentItem());
        wvCity.setViewAdapter(new ArrayWheelAdapter<String>(mContext, cities));
        wvCity.setCurrentItem(0);
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        updateCities();
    }

    @Override
    public void onClick(View v) {
        DialogManager.getInstance().closeSelectAddressDialog();
        if (v.getId() == btConfirm.getId()) {
            // Reads the current names from the provinces and cities arrays that the wheels are
            // showing. A confirm click needs a non-null callback.
            mSelectAddressCallBack.onSelectAddressResult(provinces[wvProvince.getCurrentItem()], cities[wvCity.getCurrentItem()]);
        }
    }
}
