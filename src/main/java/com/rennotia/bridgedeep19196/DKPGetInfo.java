/*
 * Forwards the player's role details to DKPSDK, which reorders them for YLSYGame and converts the
 * level to text.
 */
package com.rennotia.bridgedeep19196;

import android.content.Context;

import com.rennotia.supersdk.face.IGetInfo;

public class DKPGetInfo implements IGetInfo {
    @Override
    public void setUserGameRole(Context context, String serverId, String serverName, String roleId, String roleName, String pName, int level) {
            // serverName is not passed on.
            DKPSDK.getInstance().setUserGameRole(context,serverId,roleId,roleName,pName,level);
    }
}
