/*
 * Shows a list of user names so the user can pick the one whose password will be reset, then opens
 * the reset dialog for it. Each UserName carries a selection flag held as the string "1" or "0".
 * Tapping a row flags that row alone and refreshes the adapter; Next looks for the first flagged
 * entry. With no selection a toast asks for one; otherwise this dialog closes and DialogManager
 * opens ResetPwdDialog with the chosen name. The back arrow and cancel return to the login screen.
 */
package com.solvolix.deep19196.dialog.beforelogin;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;

import com.solvolix.deep19196.adapter.UserNameAdapter;
import com.solvolix.deep19196.base.BaseAnimationDialog;
import com.solvolix.deep19196.bean.UserName;
import com.solvolix.deep19196.database.UserHelper;
import com.solvolix.deep19196.manager.DialogManager;
import com.solvolix.deep19196.resource.ReflectResource;
import com.solvolix.deep19196.util.ToastUtil;
import com.solvolix.deep19196.widget.NoScrollListView;
import com.rennotia.fixpatch.AntilazyLoad;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class SelectUserDialog extends BaseAnimationDialog implements View.OnClickListener, AdapterView.OnItemClickListener{
	
	private View contentView;
	private ImageView imgBack;
	private NoScrollListView lvUserName;
	private Button btNext;
	
	/**
	 * The list comes from the constructor and is shared with the adapter. onItemClick changes its
	 * flags in place and next() reads them, so both work on the same objects.
	 */
	private ArrayList<UserName> userNameList;
	
	private UserNameAdapter mUserNameAdapter;
	
	
	
	public SelectUserDialog(Context context, ArrayList<UserName> userNameList) {
		super(context);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
		
		
		this.userNameList =userNameList;
		
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		contentView = ReflectResource.getInstance(mContext).getLayoutView("yl_dialog_find_pwd_select_usename");
		
		
		initView();
		
		return contentView;
	}
	
	private void initView() {
		imgBack = (ImageView) ReflectResource.getInstance(mContext).getWidgetView(contentView, "iv_back");
		lvUserName = (NoScrollListView) ReflectResource.getInstance(mContext).getWidgetView(contentView, "username_chit_list");
		btNext = (Button) ReflectResource.getInstance(mContext).getWidgetView(contentView, "select_name_bt");
		
		
		// The adapter gets the same list, so flag changes show once notifyDataSetChanged runs.
		mUserNameAdapter = new UserNameAdapter(mContext, userNameList);
		lvUserName.setAdapter(mUserNameAdapter);
		
	}

	@Override
	public void initListener() {
		imgBack.setOnClickListener(this);
		btNext.setOnClickListener(this);
		
		lvUserName.setOnItemClickListener(this);
	}
	
	@Override
	public void removeListener() {
		imgBack.setOnClickListener(null);
		btNext.setOnClickListener(null);
		
		lvUserName.setOnItemClickListener(null);
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if(id == imgBack.getId()){
			
			// Back closes the picker and returns to login.
			DialogManager.getInstance().closeSelectUserDialog();
			
			UserHelper.login(mContext);
		}else if(id == btNext.getId()) {
			
			next();
		}
	}
	
	private void next() {
		
		String selectUsername = null;
		// The first entry flagged "1" wins. After any tap exactly one entry is flagged, but flags
		// set before the dialog opened are used as given.
		for(UserName userName:userNameList) {
			
			if(userName.getIsSelect().equals("1")) {
				
				selectUsername = userName.getUsername();
				break;
			}
		}
		
		// Nothing flagged, or a flagged entry with an empty name, counts as no selection.
		if(TextUtils.isEmpty(selectUsername)) {
			
			ToastUtil.showToast("请选择一个用户名", mContext);
		}else {
			
			DialogManager.getInstance().closeSelectUserDialog();
			
			// The chosen name becomes the account whose password ResetPwdDialog will update.
			DialogManager.getInstance().showResetPwdDialog(mContext, selectUsername);
		}
		
		
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		DialogManager.getInstance().closeSelectUserDialog();
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
		
		// Cancelling behaves like the back arrow: it closes the dialog and returns to login.
		DialogManager.getInstance().closeSelectUserDialog();
		UserHelper.login(mContext);
		
	}

	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// mark only the tapped user name as selected
		for(int i = 0; i < userNameList.size(); i++) {
			
			// Example: with three names and a tap at position 1, the flags become "0", "1", "0".
			if(i == position) {
				userNameList.get(i).setIsSelect("1");
			}else {
				userNameList.get(i).setIsSelect("0");
			}
		}
		
		// Redraws the rows so the new flags appear.
		mUserNameAdapter.notifyDataSetChanged();
	}

}
