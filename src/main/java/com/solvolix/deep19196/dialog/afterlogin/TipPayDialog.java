/*
 * Shows a prompt offering to install a payment plugin APK bundled in the assets, and reports the
 * outcome through the caller's ActionCallBack. Tapping install copies the APK with saveApk,
 * registers a package-change receiver, then opens the system installer on the copied file. The
 * receiver reports INSTALL_SUCCESS when a matching package is added or replaced. The close icon or
 * a cancel reports INSTALL_CANCEL. saveApk sets apk_path and onClick reads it straight after to
 * build the install URI, so the two must run in that order.
 */
package com.solvolix.deep19196.dialog.afterlogin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.pudding.safetypay.PudUtil;
import com.solvolix.deep19196.base.BaseNothingDialog;
import com.solvolix.deep19196.callback.function.ActionCallBack;
import com.solvolix.deep19196.constant.ResponseConstants;
import com.solvolix.deep19196.resource.ReflectResource;
import com.solvolix.deep19196.util.ScreenUtil;
import com.solvolix.deep19196.util.ToastUtil;
import com.rennotia.fixpatch.AntilazyLoad;

import java.io.File;

public class TipPayDialog extends BaseNothingDialog implements
		View.OnClickListener {

	/**
	 * 根布局
	 */
	private View contentView;
	private ImageView ivClose;// 关闭按钮
	private Button btInstall;// 安装应用按钮
	private String sdcard;// 路径
	private String apk_path;
	/**
	 * Receives INSTALL_CANCEL from the close icon and from cancel, and INSTALL_SUCCESS from the
	 * receiver; it is called without a null check on all those paths.
	 */
	private ActionCallBack mActionCallBack;// 安装操作回调
	/**
	 * Kept so a repeated install tap can drop the earlier receiver before registering a new one;
	 * stays null until the first successful copy.
	 */
	private BroadcastReceiver mBroadcastReceiver;

	public TipPayDialog(Context context, ActionCallBack actionCallBack) {
		super(context);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
		mActionCallBack = actionCallBack;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		contentView = ReflectResource.getInstance(mContext).getLayoutView(
				"yl_dialog_pay_tip");
		this.setContentView(contentView);
		// Being cancelable lets back-press cancel the dialog, which fires the OnCancelListener set
		// in initListener and reports INSTALL_CANCEL.
		setCancelable(true);
		initView();
		initListener();
	}

	/**
	 * 初始化布局
	 */
	private void initView() {
		ivClose = (ImageView) ReflectResource.getInstance(mContext)
				.getWidgetView(contentView, "yl_pay_tip_close");
		btInstall = (Button) ReflectResource.getInstance(mContext)
				.getWidgetView(contentView, "yl_pay_tip_installapp");
	}

	/**
	 * 初始化监听
	 */
	private void initListener() {
		ivClose.setOnClickListener(this);
		btInstall.setOnClickListener(this);
		this.setOnCancelListener(new OnCancelListener() {
			{
				if (Boolean.FALSE) {
					System.out.println(AntilazyLoad.class);
				}
			}

			@Override
			public void onCancel(DialogInterface dialog) {
				mActionCallBack.onActionResult(ResponseConstants.INSTALL_CANCEL, null);
			}
		});
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == ivClose.getId()) {
			mActionCallBack.onActionResult(ResponseConstants.INSTALL_CANCEL, null);
		} else if (id == btInstall.getId()) {
			//安装支付插件
			if(saveApk()){
				// Registered before the installer starts, so the package-added or replaced
				// broadcast arrives while a receiver is listening.
				registerReceiver();
				Intent intent = new Intent(Intent.ACTION_VIEW);
				// FLAG_ACTIVITY_NEW_TASK lets startActivity work when mContext is not an Activity;
				// the read grant lets the installer open the content URI.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
				// 7.0起安装器经content地址读取应用私有目录中的apk
				intent.setDataAndType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", new File(apk_path, "PUDSafePayPlug.apk"))
						: Uri.parse("file://" + apk_path + "/PUDSafePayPlug.apk"), "application/vnd.android.package-archive");
				mContext.startActivity(intent);
			}else{
				ToastUtil.showToast("应用安装失败", mContext);
			}
		}
	}

	private void registerReceiver() {
		// Ensures only one receiver from this dialog is registered when install is tapped more
		// than once.
		unregisterReceiver();
		mBroadcastReceiver = new BroadcastReceiver() {
			{
				if (Boolean.FALSE) {
					System.out.println(AntilazyLoad.class);
				}
			}

			@Override
			public void onReceive(Context context, Intent intent) {
				// The data string has the form "package:<name>", so the contains check matches on
				// the installed package name.
				if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED) ||
					intent.getAction().equals(Intent.ACTION_PACKAGE_REPLACED)) {
					if(intent.getDataString().contains("com.pudding.jhpay")){
						mActionCallBack.onActionResult(ResponseConstants.INSTALL_SUCCESS, null);
					}
				}
			}
		};

		IntentFilter filter = new IntentFilter();
		// Package broadcasts carry a package: data URI, so without this scheme the filter would
		// match none of them.
		filter.addDataScheme("package");
		filter.addAction(Intent.ACTION_PACKAGE_ADDED);
		filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
		mContext.registerReceiver(mBroadcastReceiver, filter);
	}

	public void unregisterReceiver(){
		// Does nothing before the first registration.
		if(mBroadcastReceiver != null){
			mContext.unregisterReceiver(mBroadcastReceiver);
		}
	}
	
	/**
	 * 保存apk：7.0以前的安装器只读文件地址，保存到sd卡；7.0起只保存到应用私有目录，其他应用无法替换
	 */
	private boolean saveApk() {
		// When external storage is not mounted, a fixed path is used instead.
		sdcard = Environment.getExternalStorageState().equalsIgnoreCase(
				Environment.MEDIA_MOUNTED) ? Environment
				.getExternalStorageDirectory().getAbsolutePath()
				: "/mnt/sdcard";
		apk_path = sdcard + "/pud_wechat/saveApk";
		// On API 24 and above the short-circuit skips the external copy, so copy is false and the
		// private directory below is always used; on older devices a failed external copy also
		// falls through to it.
		boolean copy = Build.VERSION.SDK_INT < Build.VERSION_CODES.N && PudUtil.copyApkFromAssets(mContext, "PUDSafePayPlug.apk", apk_path);

		// 判断是否已复制成功
		if (!copy) {
			// Overwrites apk_path, so onClick builds its URI from this directory.
			apk_path = mContext.getFilesDir().getPath()+"/pud_wechat/saveApk";

			copy = PudUtil.copyApkFromAssets(mContext, "PUDSafePayPlug.apk", apk_path);
		}
		// False only when the last copy attempted also failed; onClick then shows a failure toast
		// instead of launching the installer.
		return copy;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void show() {
		super.show();

		Display d = getWindow().getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// When getCurrentOrientation returns true the window takes 80% of each dimension,
		// otherwise 95% of the width and half the height; e.g. a 1080x1920 display gives 864x1536
		// or 1026x960.
		if (ScreenUtil.getCurrentOrientation(mContext)) {
			lp.height = (int) (d.getHeight() * 0.8);
			lp.width = (int) (d.getWidth() * 0.8);
		} else {
			lp.height = (int) (d.getHeight() * 0.5);
			lp.width = (int) (d.getWidth() * 0.95);
		}
		// Alpha 1 keeps the dialog fully opaque; dimAmount sets the dimming strength behind it.
		lp.alpha = 1f;
		lp.dimAmount = 0.5f;
		getWindow().setAttributes(lp);
	}
}
