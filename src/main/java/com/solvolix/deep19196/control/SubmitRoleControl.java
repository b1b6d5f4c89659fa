/*
 * Sends a user's game role details (server, name, level and id) to the server.
 */
package com.solvolix.deep19196.control;

import android.content.Context;

import com.solvolix.deep19196.callback.function.ActionCallBack;
import com.solvolix.deep19196.http.RequestApi;

import java.util.concurrent.Callable;

/**
 * 提交游戏角色信息
 */
public class SubmitRoleControl extends BaseRequestControl {

	public SubmitRoleControl(Context context) {
		super(context);
	}

	public void submitRoleData(final String username, final String serverName, final String roleName, final String roleLevel, final String roleId, ActionCallBack actionCallBack) {
		start(new Callable<Object>() {
			@Override
			public Object call() throws Exception {
				// The order here is serverName, roleName, roleLevel, roleId, unlike
				// DeepSubmitRoleControl, which puts roleId second; keep callers in step.
				return RequestApi.submitRole(mContext, username, serverName, roleName, roleLevel, roleId);
			}
		}, actionCallBack);
	}

}
