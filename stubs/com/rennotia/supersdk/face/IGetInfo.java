// Stand-in for the super SDK (the host that loads this channel): the role report a channel implements.
package com.rennotia.supersdk.face;

import android.content.Context;

public interface IGetInfo {
    void setUserGameRole(Context context, String serverId, String serverName, String roleId, String roleName,
            String pName, int level);
}
