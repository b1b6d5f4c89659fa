/*
 * Reports a channel role's id, name and level for a user through one background request.
 */
package com.solvolix.deep19196.control.deep;

import android.content.Context;

import com.solvolix.deep19196.callback.function.ActionCallBack;
import com.solvolix.deep19196.control.BaseRequestControl;
import com.solvolix.deep19196.http.RequestApi;

import java.util.concurrent.Callable;

/**
 * 提交渠道角色信息
 */
public class DeepSubmitRoleControl extends BaseRequestControl {

	public DeepSubmitRoleControl(Context context) {
		super(context);
	}

	public void submitRoleData(final String username, final String roleId, final String roleName, final String roleLevel, ActionCallBack actionCallBack) {
		start(new Callable<Object>() {
			@Override
			public Object call() throws Exception {
				// The order is roleId, roleName, roleLevel, which differs from SubmitRoleControl;
				// no value is checked before sending.
				return RequestApi.deepSubmitRole(mContext, username, roleId, roleName, roleLevel);
			}
		}, actionCallBack);
	}

}
