/*
 * Shows a small loading dialog while it fetches the current user's real-name verification info,
 * then sends the user on to the matching next step. onCreate inflates the layout, starts the
 * spinner and requests the info through GetUserInfoControl with mActionCallBack. The callback
 * branches on whether the user is verified and on mIsPaying. During payment it either reports back
 * through mPayCallback or opens the verification tip dialog; otherwise it opens the ID card
 * dialog. Failure and cancel close this dialog, restore the float window that onAttachedToWindow
 * released and show a toast, and during payment they report code 3 to mPayCallback.
 */
package com.solvolix.deep19196.dialog.afterlogin;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.solvolix.deep19196.base.BaseNothingDialog;
import com.solvolix.deep19196.bean.PersonalInfo;
import com.solvolix.deep19196.bean.UserInfo;
import com.solvolix.deep19196.callback.function.ActionCallBack;
import com.solvolix.deep19196.constant.ResponseConstants;
import com.solvolix.deep19196.control.GetUserInfoControl;
import com.solvolix.deep19196.database.UserHelper;
import com.solvolix.deep19196.manager.DialogManager;
import com.solvolix.deep19196.manager.FloatWindowManager;
import com.solvolix.deep19196.resource.ReflectResource;
import com.solvolix.deep19196.util.ScreenUtil;
import com.solvolix.deep19196.util.ToastUtil;
import com.rennotia.fixpatch.AntilazyLoad;

public class RefreshIdInfoDialog extends BaseNothingDialog implements DialogInterface.OnCancelListener {

    /**
     * Dialog size in dp, converted to pixels with ScreenUtil.dip2px in show().
     */
    private final int DEFAULT_WIDTH = 285;
    private final int DEFAULT_HEIGHT = 80;

    private View contentView;
    private ImageView mImageLoading;
    private TextView mTvHint;

    private Context mContext;
    /**
     * True when the dialog is opened from a payment flow; it decides which callback or dialog each
     * outcome leads to.
     */
    private boolean mIsPaying = false;
    private ActionCallBack mPayCallback;
    private ActionCallBack mActionCallBack;
    private GetUserInfoControl mGetUserInfoControl;

    public RefreshIdInfoDialog(Context context, boolean isPaying, ActionCallBack callBack) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }

        this.mContext = context;
        this.mIsPaying = isPaying;
        this.mPayCallback = callBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        contentView = ReflectResource.getInstance(mContext).getLayoutView("yl_dialog_loading");
        setContentView(contentView);
        // The back key cancels the dialog and reaches onCancel, but a touch outside the dialog
        // does not.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        setOnCancelListener(this);

        initView();
        initCallBack();

        // Runs last so the views and the callback exist before the request can answer.
        getIdInfo();
    }

    /**
     * 初始化View
     */
    private void initView() {
        mTvHint = (TextView) ReflectResource.getInstance(mContext).getWidgetView(contentView, "loading_tv_hint");
        // The loading image's background must be an AnimationDrawable, or the cast below throws
        // ClassCastException.
        mImageLoading = (ImageView) ReflectResource.getInstance(mContext).getWidgetView(contentView, "loading_img");

        ((AnimationDrawable) mImageLoading.getBackground()).start();
    }

    private void initCallBack() {
        mActionCallBack = new ActionCallBack() {
            {
                if (Boolean.FALSE) {
                    System.out.println(AntilazyLoad.class);
                }
            }

            @Override
            public void onActionResult(int resultCode, Object data) {
                // Only REQUEST_SUCCESS and REQUEST_FAIL are handled; any other result code leaves
                // this dialog open with its animation running.
                if (resultCode == ResponseConstants.REQUEST_SUCCESS) {

                    // A successful response must carry a PersonalInfo, or this cast throws
                    // ClassCastException.
                    PersonalInfo info = (PersonalInfo) data;
                    if (info.isIdVerified()) {
                        // 已实名

                        if (mIsPaying) {
                            mPayCallback.onActionResult(1, null);        // 完成实名，进入支付流程
                        } else {
                            // 提示已经实名过，显示个人信息

                            DialogManager.getInstance().closeRefreshIdInfoDialog();

                            // The ID card dialog stays editable unless both fields are filled. A
                            // name with an empty ID number leaves editable true, and a name with
                            // an ID number sets it false.
                            boolean editable = true;

                            if (!TextUtils.isEmpty(info.getIdcard()) && !TextUtils.isEmpty(info.getiName())) {
                                editable = false;
                            }

                            DialogManager.getInstance().showIdCardDialog(mContext,
                                    null,
                                    1,
                                    editable,
                                    info.getiName(),
                                    info.getIdcard(), UserHelper.getUserInfo().getUserName());

                        }
                    } else {
                        // 未实名，判断 是否属于支付过程

                        if (mIsPaying) {
                            DialogManager.getInstance().closeRefreshIdInfoDialog();
                            // mPayCallback is passed on to the tip dialog together with the user
                            // name from the response.
                            DialogManager.getInstance().showTipIdCardDialog(mContext, true, mPayCallback,  info.getUsername());

                        } else {
                            // 非支付过程，进入实名认证Dialog
                            DialogManager.getInstance().closeRefreshIdInfoDialog();
                            // Unlike the verified branch, the name and ID number are passed as
                            // null and editable is passed as false.
                            DialogManager.getInstance().showIdCardDialog(mContext,
                                    null,
                                    1,
                                    false,
                                    null,
                                    null, UserHelper.getUserInfo().getUserName());
                        }
                    }

                } else if (resultCode == ResponseConstants.REQUEST_FAIL) {
                    DialogManager.getInstance().closeRefreshIdInfoDialog();
                    // Restores the float window whose views onAttachedToWindow released, since no
                    // further dialog follows this path.
                    FloatWindowManager.getInstance().showCurrentFloatWindow(mContext);

                    if (mIsPaying) {
                        // 返回支付，调用支付失败
                        ToastUtil.showToast(mContext, "支付过程异常（获取实名认证信息失败）， 请稍后重试", Toast.LENGTH_SHORT);
                        // Code 3 is the failure result given to mPayCallback, here and in
                        // onCancel; the verified path passes 1.
                        mPayCallback.onActionResult(3, null);
                    }else {
                        ToastUtil.showToast(mContext, "获取实名认证信息失败， 请稍后重试", Toast.LENGTH_SHORT);
                    }
                }
            }
        };
    }

    /**
     * 获取用户信息
     */
    private void getIdInfo() {
        mGetUserInfoControl = new GetUserInfoControl(mContext);
        // Wraps the stored user info in a new UserInfo for the request.
        UserInfo info = new UserInfo(UserHelper.getUserInfo(), false);
        mGetUserInfoControl.getUserInfo(info, mActionCallBack);
    }

    /**
     * 设置文本
     */
    @Override
    public void setMessage(CharSequence text) {
        // mTvHint is set in initView, so both setMessage overloads work only after onCreate has
        // run.
        mTvHint.setText(text);
    }

    public void setMessage(int textId) {
        mTvHint.setText(textId);
    }

    @Override
    public void show() {
        // The window attributes are changed after super.show(), which sets the fixed size and
        // centres the dialog.
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ScreenUtil.dip2px(mContext, DEFAULT_WIDTH);
        attributes.height = ScreenUtil.dip2px(mContext, DEFAULT_HEIGHT);
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removes the float window's views while this dialog is shown; the failure and cancel
        // paths bring the float window back.
        FloatWindowManager.getInstance().releaseAllViews();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // mGetUserInfoControl is created in onCreate, before the dialog can be cancelled, so the
        // pending request is stopped before the dialog closes.
        mGetUserInfoControl.cancelUserInfoTask();
        DialogManager.getInstance().closeRefreshIdInfoDialog();
        FloatWindowManager.getInstance().showCurrentFloatWindow(mContext);

        if (mIsPaying) {
            ToastUtil.showToast(mContext, "取消支付（请先进行实名认证）", Toast.LENGTH_SHORT);
            mPayCallback.onActionResult(3, null);
        }else {
            ToastUtil.showToast(mContext, "获取实名认证信息失败， 请稍后重试", Toast.LENGTH_SHORT);
        }
    }

}
