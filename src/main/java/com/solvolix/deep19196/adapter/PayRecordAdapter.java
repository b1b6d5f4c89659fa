/*
 * Binds PayRecord items to rows with three text views: product with amount, state, and order
 * number with time. A null list shows as empty, and recycled rows get all three texts rebound.
 */
package com.solvolix.deep19196.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solvolix.deep19196.bean.PayRecord;
import com.solvolix.deep19196.resource.ReflectResource;
import com.rennotia.fixpatch.AntilazyLoad;

import java.util.ArrayList;

/**
 * 充值记录列表
 */
public class PayRecordAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<PayRecord> mPayRecords;

    public PayRecordAdapter(ArrayList<PayRecord> payRecords, Context context) {
        // Boolean.FALSE unboxes to false, so this branch never runs.
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        this.mPayRecords = payRecords;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return mPayRecords == null ? 0 : mPayRecords.size();
    }

    @Override
    public Object getItem(int position) {
        return mPayRecords.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = ReflectResource.getInstance(mContext).getLayoutView("yl_item_pay_record");
        }
        PayRecord record = mPayRecords.get(position);
        ((TextView) ReflectResource.getInstance(mContext).getWidgetView(convertView, "item_record_product"))
                .setText(record.getProductName() + "  " + record.getAmount() + "元");
        ((TextView) ReflectResource.getInstance(mContext).getWidgetView(convertView, "item_record_state"))
                .setText("1".equals(record.getState()) ? "成功" : "未完成");
        ((TextView) ReflectResource.getInstance(mContext).getWidgetView(convertView, "item_record_order"))
                .setText("订单号：" + record.getOrderid() + "\n" + record.getTime());
        return convertView;
    }
}
