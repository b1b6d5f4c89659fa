package com.rennotia.bridgedeep19196;

import android.content.Context;

import com.rennotia.supersdk.face.IGetInfo;

public class DKPGetInfo implements IGetInfo {
    @Override
    public void setUserGameRole(Context context, String s, String s1, String s2, String s3, String s4, int i) {
            // s, s2, s3 and s4 become serverId, roleId, roleName and pName.
            DKPSDK.getInstance().setUserGameRole(context,s,s2,s3,s4,i);
    }
}
