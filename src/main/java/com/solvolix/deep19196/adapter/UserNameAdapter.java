/*
 * Binds UserName items to rows with the username and a radio button that is checked when isSelect
 * is "1". A null list shows as empty, and recycled rows are fully rebound.
 */
package com.solvolix.deep19196.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.solvolix.deep19196.bean.UserName;
import com.solvolix.deep19196.resource.ReflectResource;
import com.rennotia.fixpatch.AntilazyLoad;

import java.util.ArrayList;

/**
 * 找回密码时手机号下的用户名列表，isSelect为"1"的一项显示选中
 */
public class UserNameAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<UserName> mUserNames;

    public UserNameAdapter(Context context, ArrayList<UserName> userNames) {
        if (Boolean.FALSE) {
            // Boolean.FALSE unboxes to false, so this branch never runs.
            System.out.println(AntilazyLoad.class);
        }
        this.mContext = context;
        this.mUserNames = userNames;
    }

    @Override
    public int getCount() {
        return mUserNames == null ? 0 : mUserNames.size();
    }

    @Override
    public Object getItem(int position) {
        return mUserNames.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = ReflectResource.getInstance(mContext).getLayoutView("yl_item_username");
        }
        UserName userName = mUserNames.get(position);
        ((TextView) ReflectResource.getInstance(mContext).getWidgetView(convertView, "item_username")).setText(userName.getUsername());
        ((RadioButton) ReflectResource.getInstance(mContext).getWidgetView(convertView, "item_check")).setChecked("1".equals(userName.getIsSelect()));
        return convertView;
    }
}
