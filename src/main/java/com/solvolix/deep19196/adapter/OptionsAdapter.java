/*
 * Shows each saved UserInfo as a row containing only its account, using the position as the item
 * id. The adapter holds the caller's list itself, so changes to that list appear after the caller
 * notifies the adapter.
 */
package com.solvolix.deep19196.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solvolix.deep19196.bean.UserInfo;
import com.solvolix.deep19196.resource.ReflectResource;
import com.rennotia.fixpatch.AntilazyLoad;

import java.util.ArrayList;

/**
 * 登录框下拉的已保存账号列表
 */
public class OptionsAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<UserInfo> mUserInfos;

    public OptionsAdapter(Context context, ArrayList<UserInfo> userInfos) {
        // Boolean.FALSE unboxes to false, so this branch never runs.
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        this.mContext = context;
        this.mUserInfos = userInfos;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getView is never asked for a row.
        return mUserInfos == null ? 0 : mUserInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return mUserInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its old view; only the account text is rebound.
        if (convertView == null) {
            convertView = ReflectResource.getInstance(mContext).getLayoutView("yl_item_options");
        }
        TextView tvAccount = (TextView) ReflectResource.getInstance(mContext).getWidgetView(convertView, "item_account");
        tvAccount.setText(mUserInfos.get(position).getAccount());
        return convertView;
    }
}
