/*
 * Small dialog that shows one gift code given to its constructor. The copy button puts that code
 * on the system clipboard, shows a short toast and asks DialogManager to close the dialog.
 */
package com.solvolix.deep19196.dialog.afterlogin;

import android.annotation.TargetApi;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.solvolix.deep19196.base.BaseNothingDialog;
import com.solvolix.deep19196.manager.DialogManager;
import com.solvolix.deep19196.resource.ReflectResource;
import com.solvolix.deep19196.util.ToastUtil;

/**
 * @Description: 展示礼包码
 */
public class GiftKeyDialog extends BaseNothingDialog {

	private TextView tvGiftKey;
	private Button btnCopy;
	private View contentView;
	/**
	 * Code that is both shown and copied; it stays the same for the dialog's lifetime.
	 */
	private String giftKey;
	
	public GiftKeyDialog(Context context, String giftKey) {
		super(context);
		this.giftKey = giftKey;
	}
	
	 @Override
	 protected void onCreate(Bundle savedInstanceState) {  
		 super.onCreate(savedInstanceState);
		 contentView = ReflectResource.getInstance(mContext).getLayoutView("yl_dialog_giftkey_get");
		 initView();
		 setContentView(contentView);
	 }

	private void initView() { 
		tvGiftKey = (TextView)ReflectResource.getInstance(mContext).getWidgetView(contentView, "tv_gift_key");
		btnCopy =  (Button)ReflectResource.getInstance(mContext).getWidgetView(contentView, "btn_gift_copy");
		tvGiftKey.setText(giftKey);
		
		btnCopy.setOnClickListener(new View.OnClickListener() {
			
			// Uses android.content.ClipboardManager, which exists from API 11, as this annotation
			// marks; its setText stores the code as plain text.
			@TargetApi(Build.VERSION_CODES.HONEYCOMB)
			@Override
			public void onClick(View view) {
				//获取剪切板
				ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
				//把文本存到剪贴板
				cmb.setText(giftKey);
				// The toast is shown before the dialog is closed, and both use mContext.
				ToastUtil.showToast(mContext, "礼包码已复制到剪切板", Toast.LENGTH_SHORT);
				DialogManager.getInstance().closeGiftKeyDialog();
			}
		});
	}

}
