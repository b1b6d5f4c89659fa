/*
 * Lets the user pick a date on three wheels: years from 1900 to the current year, months 1 to 12,
 * and the days of the chosen month. Each change on the year or month wheel rebuilds the day wheel
 * through updateDays. Confirm formats the three wheel positions as "yyyy-MM-dd" and hands that
 * string to the callback. The uid constructor argument is not stored.
 */
package com.solvolix.deep19196.dialog.afterlogin;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.solvolix.deep19196.base.BaseNothingDialog;
import com.solvolix.deep19196.callback.function.SelectDataCallBack;
import com.solvolix.deep19196.manager.DialogManager;
import com.solvolix.deep19196.resource.ReflectResource;
import com.solvolix.deep19196.widget.selectzoneutils.ArrayWheelAdapter;
import com.solvolix.deep19196.widget.selectzoneutils.OnWheelChangedListener;
import com.solvolix.deep19196.widget.selectzoneutils.WheelView;
import com.rennotia.fixpatch.AntilazyLoad;

import java.util.Calendar;
import java.util.Locale;

/**
 * 日期选择：年、月、日三个滚轮，确定后回调"yyyy-MM-dd"
 */
public class SelectDataDialog extends BaseNothingDialog implements View.OnClickListener, OnWheelChangedListener {

    /**
     * Year wheel item i stands for year START_YEAR + i, so every year conversion in this class
     * adds or subtracts this value.
     */
    private static final int START_YEAR = 1900;
    // 默认选中的年份
    private static final int DEFAULT_YEAR = 1990;

    private View contentView;
    private WheelView wvYear;
    private WheelView wvMonth;
    private WheelView wvDay;
    private Button btCancel;
    private Button btConfirm;
    private SelectDataCallBack mSelectDataCallBack;

    public SelectDataDialog(Context context, String uid, SelectDataCallBack callBack) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        this.mSelectDataCallBack = callBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = ReflectResource.getInstance(mContext).getLayoutView("yl_dialog_select_wheel");
        ((TextView) ReflectResource.getInstance(mContext).getWidgetView(contentView, "tv_wheel_title")).setText("选择日期");
        wvYear = (WheelView) ReflectResource.getInstance(mContext).getWidgetView(contentView, "wheel_first");
        wvMonth = (WheelView) ReflectResource.getInstance(mContext).getWidgetView(contentView, "wheel_second");
        wvDay = (WheelView) ReflectResource.getInstance(mContext).getWidgetView(contentView, "wheel_third");
        btCancel = (Button) ReflectResource.getInstance(mContext).getWidgetView(contentView, "btn_wheel_cancel");
        btConfirm = (Button) ReflectResource.getInstance(mContext).getWidgetView(contentView, "btn_wheel_confirm");

        // Year wheel items run from START_YEAR to the current calendar year inclusive, so the list
        // grows by one item each year.
        wvYear.setViewAdapter(new ArrayWheelAdapter<Integer>(mContext, numbers(START_YEAR, Calendar.getInstance().get(Calendar.YEAR))));
        wvMonth.setViewAdapter(new ArrayWheelAdapter<Integer>(mContext, numbers(1, 12)));
        // Item index 90 (1990 − 1900) selects 1990 as the starting year.
        wvYear.setCurrentItem(DEFAULT_YEAR - START_YEAR);
        updateDays();
        wvYear.addChangingListener(this);
        wvMonth.addChangingListener(this);
        btCancel.setOnClickListener(this);
        btConfirm.setOnClickListener(this);
        setContentView(contentView);
    }

    /**
     * Builds the inclusive range from..to. For example, numbers(1, 12) gives 12 items, 1 to 12,
     * and item i holds from + i.
     */
    private static Integer[] numbers(int from, int to) {
        Integer[] items = new Integer[to - from + 1];
        for (int i = 0; i < items.length; i++) {
            items[i] = from + i;
        }
        return items;
    }

    /**
     * 按所选年月更新天数
     */
    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        // Month item index n is passed straight to Calendar, whose months are zero-based: item 0
        // is January. The day is pinned to 1 so the month cannot roll over. For example, year item
        // 100 with month item 1 gives February 2000, whose actual maximum is 29, so the wheel
        // shows 1 to 29.
        calendar.set(START_YEAR + wvYear.getCurrentItem(), wvMonth.getCurrentItem(), 1);
        wvDay.setViewAdapter(new ArrayWheelAdapter<Integer>(mContext, numbers(1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH))));
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        updateDays();
    }

    @Override
    public void onClick(View v) {
        DialogManager.getInstance().closeSelectDataDialog();
        if (v.getId() == btConfirm.getId()) {
            // Each wheel index is turned back into a value: year 1900 + index, month index + 1,
            // day index + 1. For example, indexes 90, 0, 14 give "1990-01-15". Locale.US keeps the
            // digits ASCII.
            mSelectDataCallBack.onSelectDataResult(String.format(Locale.US, "%04d-%02d-%02d",
                    START_YEAR + wvYear.getCurrentItem(), wvMonth.getCurrentItem() + 1, wvDay.getCurrentItem() + 1));
        }
    }
}
