/*
 * Lets a logged-in user change their password, choosing how identity is checked from server
 * account data. onCreate requests the user's personal info. The reply decides whether the
 * original-password row or the phone-code row is shown. Only then are click listeners attached, so
 * the buttons do nothing before that reply. On confirm, the new password pair is validated, then
 * identity is checked (original password via a user-info request, or the SMS code via
 * CheckCodeControl) and on success UpdataPwdControl sends the change. A loading dialog opens
 * before verification and is closed by whichever callback ends the chain.
 */
package com.solvolix.deep19196.dialog.afterlogin;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solvolix.deep19196.base.BaseFullScreenDialog;
import com.solvolix.deep19196.bean.PersonalInfo;
import com.solvolix.deep19196.bean.UserInfo;
import com.solvolix.deep19196.callback.function.ActionCallBack;
import com.solvolix.deep19196.constant.ResponseConstants;
import com.solvolix.deep19196.control.CheckCodeControl;
import com.solvolix.deep19196.control.GetCodeControl;
import com.solvolix.deep19196.control.GetUserInfoControl;
import com.solvolix.deep19196.control.UpdataPwdControl;
import com.solvolix.deep19196.database.UserHelper;
import com.solvolix.deep19196.manager.DialogManager;
import com.solvolix.deep19196.resource.ReflectResource;
import com.solvolix.deep19196.util.CheckUtil;
import com.solvolix.deep19196.util.ToastUtil;
import com.solvolix.deep19196.widget.TimeTextView;
import com.rennotia.fixpatch.AntilazyLoad;

/**
 * @desc 修改密码对话框
 */
public class UpdatePwdDialog extends BaseFullScreenDialog implements View.OnClickListener {

	/**
	 * 根布局
	 */
	private View contentView;

	private ImageView imgBack;
	private TextView tvTtitle;

	private LinearLayout phoneCodeLayout;// 新手机验证码布局
	private LinearLayout originalLayout;// 原始密码布局
	private View lineCode;// 验证码下方的线

	private EditText etOriginalPwd;// 原始密码
	private EditText etNewPwd;// 新密码
	private EditText etConfirmPwd;// 确认密码
	private EditText etCode;// 验证码
	private Button btnConfirm;// 确定按钮
	private TimeTextView tvGetCode;// 获取验证码

	/**
	 * Null or empty means no phone is bound. Only getUserInfoCallBack sets it; resetPasswd uses it
	 * to pick the route, and the code request sends to it.
	 */
	private String mBindPhone;// 绑定的手机号码
	private CheckCodeControl mCheckVerifyControl;// 检查验证码
	private GetCodeControl mGetCodeControl;// 获取验证码
	private GetUserInfoControl mGetUserInfoControl;// 获取用户信息
	private UpdataPwdControl mUpdataPwdControl;// 重置密码

	private ActionCallBack getUserInfoCallBack;

	private ActionCallBack getCodeCallBack;

	private ActionCallBack checkVerifyCallBack;

	private ActionCallBack updataPwdCallBack;

	/**
	 * A second user-info request used only to check the typed original password; a success reply
	 * counts as the password being correct.
	 */
	private GetUserInfoControl checkPasswdControl;
	private ActionCallBack checkPasswdCallBack;

	public UpdatePwdDialog(Context context) {
		super(context);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		contentView = ReflectResource.getInstance(mContext).getLayoutView("yl_dialog_update_pwd");
		setContentView(contentView);
		
		initView();
		initCallBack();
		getBindPhoneForSercice();
	}

	/**
	 * 初始化布局
	 */
	private void initView() {
		// Back-press closes the dialog even before the bind-phone reply arrives.
		setCancelable(true);

		imgBack = (ImageView) ReflectResource.getInstance(mContext).getWidgetView(contentView, "win_back");
		tvTtitle = (TextView) ReflectResource.getInstance(mContext).getWidgetView(contentView, "win_title");
		tvTtitle.setText("修改密码");
		imgBack.setVisibility(View.VISIBLE);

		etOriginalPwd = (EditText) ReflectResource.getInstance(mContext).getWidgetView(contentView, "et_update_pwd_original_pwd");
		etNewPwd = (EditText) ReflectResource.getInstance(mContext).getWidgetView(contentView, "et_update_pwd_new_pwd");
		etConfirmPwd = (EditText) ReflectResource.getInstance(mContext).getWidgetView(contentView, "et_update_pwd_confirm_pwd");
		etCode = (EditText) ReflectResource.getInstance(mContext).getWidgetView(contentView, "et_update_pwd_code");
		btnConfirm = (Button) ReflectResource.getInstance(mContext).getWidgetView(contentView, "btn_update_pwd_confirm");
		tvGetCode = (TimeTextView) ReflectResource.getInstance(mContext).getWidgetView(contentView, "tv_getCode");
		originalLayout = (LinearLayout) ReflectResource.getInstance(mContext).getWidgetView(contentView, "ll_original_pwd");
		phoneCodeLayout = (LinearLayout) ReflectResource.getInstance(mContext).getWidgetView(contentView, "ll_phone_code");
		lineCode = ReflectResource.getInstance(mContext).getWidgetView(contentView, "line_code");
		
		// 去除输入空格
		CheckUtil.inputFilterSpace(etOriginalPwd);
		CheckUtil.inputFilterSpace(etNewPwd);
		CheckUtil.inputFilterSpace(etConfirmPwd);
		CheckUtil.inputFilterSpace(etCode);
	}

	private void initCallBack() {
		getUserInfoCallBack = new ActionCallBack() {
			{
				if (Boolean.FALSE) {
					System.out.println(AntilazyLoad.class);
				}
			}

			@Override
			public void onActionResult(int resultCode, Object data) {
				if (resultCode == ResponseConstants.REQUEST_SUCCESS) {
					// The cast assumes a success result always carries a PersonalInfo.
					PersonalInfo personalData = (PersonalInfo) data;
					mBindPhone = personalData.getBindPhone();// 绑定的手机号码
					if (TextUtils.isEmpty(mBindPhone)) {// 未绑定手机号码
						originalLayout.setVisibility(View.VISIBLE);
						phoneCodeLayout.setVisibility(View.GONE);
						lineCode.setVisibility(View.GONE);
					} else {
						originalLayout.setVisibility(View.GONE);
						phoneCodeLayout.setVisibility(View.VISIBLE);
						lineCode.setVisibility(View.VISIBLE);
					}
					// Listeners are attached only here, so on a failed reply the dialog closes
					// without its controls ever being wired.
					initListener();
				} else {
					mBindPhone = null;
					ToastUtil.showToast(mContext, "获取绑定信息失败， 请稍后重试", Toast.LENGTH_SHORT);
					DialogManager.getInstance().closeUpdatePwdDialog();
				}
			}
		};

		getCodeCallBack = new ActionCallBack() {
			{
				if (Boolean.FALSE) {
					System.out.println(AntilazyLoad.class);
				}
			}

			@Override
			public void onActionResult(int resultCode, Object data) {
				if (resultCode != ResponseConstants.REQUEST_SUCCESS) {// 发送验证码失败
					// Stops the countdown that onClick started before the request, so the user can
					// ask for a code again.
					tvGetCode.stopRun();
				}
			}
		};

		checkVerifyCallBack = new ActionCallBack() {
			{
				if (Boolean.FALSE) {
					System.out.println(AntilazyLoad.class);
				}
			}

			@Override
			public void onActionResult(int resultCode, Object data) {
				if (resultCode == ResponseConstants.REQUEST_SUCCESS) {// 验证码正确
					// The new password is read from the field when the reply arrives, so an edit
					// made while waiting is what gets sent.
					UserInfo user = UserHelper.getUserInfo();
					String account = user.getUserName();
					String newPswd = etNewPwd.getText().toString();
					mUpdataPwdControl = new UpdataPwdControl(mContext);
					mUpdataPwdControl.updataPasswd(account, newPswd, updataPwdCallBack);
				} else {
					// Only the loading dialog closes; the form stays open for another try and no
					// message is shown here.
					DialogManager.getInstance().closeLoadingDialog();
				}
			}
		};

		updataPwdCallBack = new ActionCallBack() {
			{
				if (Boolean.FALSE) {
					System.out.println(AntilazyLoad.class);
				}
			}

			@Override
			public void onActionResult(int resultCode, Object data) {
				// Closed on every result; on failure the password dialog stays open with no
				// message from this class.
				DialogManager.getInstance().closeLoadingDialog();
				if (resultCode == ResponseConstants.REQUEST_SUCCESS) {
					ToastUtil.showToast("密码修改成功", mContext);
					DialogManager.getInstance().closeUpdatePwdDialog();
				}
			}
		};

		checkPasswdCallBack = new ActionCallBack() {
			{
				if (Boolean.FALSE) {
					System.out.println(AntilazyLoad.class);
				}
			}

			@Override
			public void onActionResult(int resultCode, Object data) {
				if (resultCode == ResponseConstants.REQUEST_SUCCESS) {
					mUpdataPwdControl = new UpdataPwdControl(mContext);
					// Same update call as the code route, reached once the original password has
					// been accepted.
					mUpdataPwdControl.updataPasswd(UserHelper.getUserInfo().getUserName(), etNewPwd.getText().toString(), updataPwdCallBack);
				} else {
					DialogManager.getInstance().closeLoadingDialog();
				}
			}
		};
	}

	private void initListener() {
		imgBack.setOnClickListener(this);
		tvGetCode.setOnClickListener(this);
		btnConfirm.setOnClickListener(this);
	}

	/**
	 * 从服务器获取绑定的手机
	 */
	private void getBindPhoneForSercice() {
		mGetUserInfoControl = new GetUserInfoControl(mContext);
		mGetUserInfoControl.getUserInfo(UserHelper.getUserInfo(), getUserInfoCallBack);
	}

	/**
	 * 重置密码
	 */
	private void resetPasswd() {
		// The check returns an error message, and empty means valid; a non-empty message goes
		// straight to a toast.
		String validResetPasswd = CheckUtil.checkPasswdVaild(etNewPwd.getText().toString(), etConfirmPwd.getText().toString());
		if (!TextUtils.isEmpty(validResetPasswd)) {// 输入不合法
			ToastUtil.showToast(mContext, validResetPasswd, Toast.LENGTH_SHORT);
		} else {
			if (TextUtils.isEmpty(mBindPhone)) {// 未绑定手机
				// 获取原始密码
				final String originalPswd = etOriginalPwd.getText().toString();
				if (TextUtils.isEmpty(originalPswd)) {
					ToastUtil.showToast(mContext, "请输入原始密码", Toast.LENGTH_SHORT);
				} else {
					DialogManager.getInstance().showLoadingDialog(mContext, "正在修改...");
					// 认证密码
					checkPasswdControl = new GetUserInfoControl(mContext);
					// The typed original password is set on this UserInfo, so the user-info
					// request is sent with it instead of the stored one.
					UserInfo userInfo = new UserInfo(UserHelper.getUserInfo(), false);
					userInfo.setPassword(originalPswd);
					checkPasswdControl.getUserInfo(userInfo, checkPasswdCallBack);
				}
			} else {// 已绑定手机
				// 获取验证码
				final String code = etCode.getText().toString();
				// Same contract as the password check: a non-empty string is the message to show.
				String validCode = CheckUtil.checkCodeVaild(code);
				if (!TextUtils.isEmpty(validCode)) {// 验证码不合法
					ToastUtil.showToast(mContext, validCode, Toast.LENGTH_SHORT);
				} else {
					DialogManager.getInstance().showLoadingDialog(mContext, "正在修改...");
					mCheckVerifyControl = new CheckCodeControl(mContext);
					mCheckVerifyControl.checkCode(mBindPhone, code, checkVerifyCallBack);
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == imgBack.getId()) {
			DialogManager.getInstance().closeUpdatePwdDialog();
		} else if (id == tvGetCode.getId()) {
			// The countdown starts before the request; getCodeCallBack stops it if sending fails.
			tvGetCode.starRun();
			// Cancels an earlier request that may still be running, so only the latest reply
			// reaches getCodeCallBack.
			if (mGetCodeControl != null) {
				mGetCodeControl.cancelTask();
			}
			mGetCodeControl = new GetCodeControl(mContext);
			// mBindPhone is set here because the get-code view sits in the phone row, which is
			// shown only when a phone is bound.
			mGetCodeControl.getCode(mBindPhone, getCodeCallBack);
		} else if (id == btnConfirm.getId()) {
			resetPasswd();
		}
	}

}
