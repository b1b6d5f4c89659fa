/*
 * Lets the user choose camera or album for a photo, then starts the matching system activity for a
 * result through the Activity found from the dialog's context. The callback gets true only when
 * that activity was started. It gets false on the cancel button, when the dialog is cancelled, or
 * when no app can handle the intent. The picture itself arrives in that Activity's
 * onActivityResult under EDIT_PHOTO_CAMERA or EDIT_PHOTO_PICKPHOTO.
 */
package com.solvolix.deep19196.dialog.afterlogin;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;

import com.solvolix.deep19196.base.BaseNothingDialog;
import com.solvolix.deep19196.callback.function.ChoosePhotoFromCallBack;
import com.solvolix.deep19196.constant.ResponseConstants;
import com.solvolix.deep19196.manager.DialogManager;
import com.solvolix.deep19196.resource.ReflectResource;
import com.solvolix.deep19196.util.TelephoneUtil;
import com.rennotia.fixpatch.AntilazyLoad;

/**
 * 选择图片来源：拍照或相册，结果由Activity的onActivityResult按请求码接收
 */
public class ChoosePhotoFromDialog extends BaseNothingDialog implements View.OnClickListener, DialogInterface.OnCancelListener {

    private View contentView;
    private Button btCamera;
    private Button btAlbum;
    private Button btCancel;
    private ChoosePhotoFromCallBack mChoosePhotoFromCallBack;

    public ChoosePhotoFromDialog(Context context, ChoosePhotoFromCallBack callBack) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        this.mChoosePhotoFromCallBack = callBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = ReflectResource.getInstance(mContext).getLayoutView("yl_dialog_choose_photo");
        btCamera = (Button) ReflectResource.getInstance(mContext).getWidgetView(contentView, "btn_photo_camera");
        btAlbum = (Button) ReflectResource.getInstance(mContext).getWidgetView(contentView, "btn_photo_album");
        btCancel = (Button) ReflectResource.getInstance(mContext).getWidgetView(contentView, "btn_photo_cancel");
        btCamera.setOnClickListener(this);
        btAlbum.setOnClickListener(this);
        btCancel.setOnClickListener(this);
        // Cancelling the dialog, for example with back, goes to onCancel, so the caller still gets
        // a false result.
        setOnCancelListener(this);
        setContentView(contentView);
    }

    @Override
    public void onClick(View v) {
        // The dialog is closed first, whichever button was pressed.
        DialogManager.getInstance().closeChoosePhotoFromDialog();
        int id = v.getId();
        if (id == btCancel.getId()) {
            mChoosePhotoFromCallBack.onChooseResult(false);
            return;
        }
        Intent intent;
        int requestCode;
        if (id == btCamera.getId()) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            requestCode = ResponseConstants.EDIT_PHOTO_CAMERA;
        } else {
            intent = new Intent(Intent.ACTION_PICK);
            // Picks from external image content and accepts any image type.
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            requestCode = ResponseConstants.EDIT_PHOTO_PICKPHOTO;
        }
        try {
            // The request goes through the found Activity, so the result comes to its
            // onActivityResult and not to this dialog.
            TelephoneUtil.scanForActivity(mContext).startActivityForResult(intent, requestCode);
            mChoosePhotoFromCallBack.onChooseResult(true);
        } catch (ActivityNotFoundException e) {
            mChoosePhotoFromCallBack.onChooseResult(false);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        DialogManager.getInstance().closeChoosePhotoFromDialog();
        mChoosePhotoFromCallBack.onChooseResult(false);
    }
}
