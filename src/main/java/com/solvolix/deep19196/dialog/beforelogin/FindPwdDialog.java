/*
 * Lets a user recover an account by phone: the user requests a verification code, then submits
 * phone and code to fetch the user names bound to that number. onCreateView inflates the layout by
 * name, finds the widgets and builds both result callbacks, while initListener and removeListener
 * attach and detach click handling. With exactly one name the flow moves straight to the
 * reset-password dialog; with several it marks the first as selected and opens the select-user
 * dialog. Each request cancels the earlier control of its kind before starting, and the back arrow
 * or a cancel returns to login through UserHelper.login.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.solvolix.deep19196.base.BaseAnimationDialog;
import com.solvolix.deep19196.bean.UserName;
import com.solvolix.deep19196.bean.response.UserNameListResponse;
import com.solvolix.deep19196.callback.function.ActionCallBack;
import com.solvolix.deep19196.constant.ResponseConstants;
import com.solvolix.deep19196.control.GetCodeControl;
import com.solvolix.deep19196.control.GetUserNameListControl;
import com.solvolix.deep19196.database.UserHelper;
import com.solvolix.deep19196.manager.DialogManager;
import com.solvolix.deep19196.resource.ReflectResource;
import com.solvolix.deep19196.util.CheckUtil;
import com.solvolix.deep19196.util.ToastUtil;
import com.solvolix.deep19196.widget.TimeTextView;
import com.rennotia.fixpatch.AntilazyLoad;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class FindPwdDialog extends BaseAnimationDialog implements View.OnClickListener{

    private View contentView;

    private ImageView imgBack;
    private EditText etTel;
    private EditText etCode;
    private TimeTextView btGetCode;
    private Button btSubmit;

    /**
     * Last request started of each kind, kept so a repeat click can cancel it before a new one
     * replaces it.
     */
    private GetUserNameListControl mGetUserNameListControl;
    private GetCodeControl mGetCodeControl;

    /**
     * Built once in initCallBack and reused for every request of its kind.
     */
    private ActionCallBack getCodeCallBack;
    private ActionCallBack mGetUserNameListCallBack;

    public FindPwdDialog(Context context) {
        super(context);
        // Never runs; references the hotfix class so this class can be patched
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Must be inflated before initView, since every widget lookup searches inside contentView.
        contentView = ReflectResource.getInstance(mContext).getLayoutView("yl_dialog_find_pwd_by_phone");

        initView();
        initCallBack();
        return contentView;
    }

    private void initView(){
                imgBack = (ImageView) ReflectResource.getInstance(mContext).getWidgetView(contentView, "iv_back");

        etTel = (EditText) ReflectResource.getInstance(mContext).getWidgetView(contentView, "findpwd_index_et_phone");
        etCode = (EditText) ReflectResource.getInstance(mContext).getWidgetView(contentView, "et_veri_code");

        btGetCode = (TimeTextView) ReflectResource.getInstance(mContext).getWidgetView(contentView, "btn_resend_veri_code");
        btSubmit = (Button) ReflectResource.getInstance(mContext).getWidgetView(contentView, "findpwd_verify_btn_submit");

    }

    @Override
    public void initListener() {
        imgBack.setOnClickListener(this);
        btGetCode.setOnClickListener(this);
        btSubmit.setOnClickListener(this);
    }

    @Override
    public void removeListener() {
        imgBack.setOnClickListener(null);
        btGetCode.setOnClickListener(null);
        btSubmit.setOnClickListener(null);
    }

    private void initCallBack(){
        getCodeCallBack = new ActionCallBack() {
            {
                if (Boolean.FALSE) {
                    System.out.println(AntilazyLoad.class);
                }
            }

            @Override
            public void onActionResult(int resultCode, Object data) {
                // Any result other than REQUEST_SUCCESS calls stopRun, undoing the starRun made in
                // getCode; on success the widget is left running.
                if(!(resultCode == ResponseConstants.REQUEST_SUCCESS))
                    btGetCode.stopRun();
            }
        };

        mGetUserNameListCallBack = new ActionCallBack() {
            {
                if (Boolean.FALSE) {
                    System.out.println(AntilazyLoad.class);
                }
            }

            @Override
            public void onActionResult(int resultCode, Object data) {
                // The loading dialog opened in next() is closed first, whatever the result code.
                DialogManager.getInstance().closeLoadingDialog();
                if(resultCode == ResponseConstants.REQUEST_SUCCESS){
                    // On success the data is cast to UserNameListResponse; other result codes
                    // leave the dialog open with nothing shown.
                    UserNameListResponse resp = (UserNameListResponse) data;
                    ArrayList<UserName> userData = resp.getUserData();
                    // A null or empty list leaves this dialog open with no message.
                    if(userData != null && userData.size() > 0){
                        if(userData.size() == 1){
                            DialogManager.getInstance().closeFindPwdDialog();
                            DialogManager.getInstance().showResetPwdDialog(mContext, userData.get(0).getUsername());
                        }else{
                            // Example: with three names the first gets "1" and the other two "0",
                            // so the select dialog opens with the first one preselected.
                            for(int i = 0;i < userData.size();i ++){
                                if(i == 0)
                                    userData.get(i).setIsSelect("1");
                                else
                                    userData.get(i).setIsSelect("0");
                            }
                            DialogManager.getInstance().closeFindPwdDialog();
                            DialogManager.getInstance().showSelectUserDialog(mContext, userData);
                        }
                    }
                }
            }
        };
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Clicks are told apart by view id, so the three widgets need distinct ids for each branch
        // to be reachable.
        if(id == imgBack.getId()){
            DialogManager.getInstance().closeFindPwdDialog();
            // Closing here is followed by reopening the login flow, the same as onCancel does.
            UserHelper.login(mContext);
        }else if(id == btGetCode.getId()){
            String tel = etTel.getText().toString();
            getCode(tel);
        }else if(id == btSubmit.getId()){
            next();
        }
    }

    private void getCode(String tel){
        // An invalid number only shows a toast: no request is made and starRun is not called.
        if(!CheckUtil.isPhoneNumberValid(tel)){
            ToastUtil.showToast("请输入正确的手机号", mContext);
        }else{
            // starRun comes before the request so getCodeCallBack can stop it if the request
            // fails.
            btGetCode.starRun();
            // A code request still held here is cancelled before a new control replaces it.
            if(mGetCodeControl != null)
                mGetCodeControl.cancelTask();
            mGetCodeControl = new GetCodeControl(mContext);
            mGetCodeControl.getCode(tel, getCodeCallBack);
        }
    }

    private void next(){
        String tel = etTel.getText().toString();
        if(!CheckUtil.isPhoneNumberValid(tel)){
            ToastUtil.showToast("请输入正确的手机号", mContext);
            return;
        }
        String code = etCode.getText().toString();
        // checkCodeVaild returns an error message, or an empty one when the code is acceptable; a
        // non-empty message is toasted and nothing is sent.
        String errormsg = CheckUtil.checkCodeVaild(code);
        if(!TextUtils.isEmpty(errormsg)){
            ToastUtil.showToast(errormsg, mContext);
            return;
        }
        // Shown before the request starts; mGetUserNameListCallBack closes it when any result
        // arrives.
        DialogManager.getInstance().showLoadingDialog(mContext, "数据加载中，请稍候");
        if(mGetUserNameListControl != null){
            mGetUserNameListControl.cancelTask();
        }
        mGetUserNameListControl = new GetUserNameListControl(mContext);
        // Phone and code go together in one request; the outcome is handled only in
        // mGetUserNameListCallBack.
        mGetUserNameListControl.getUserNameList(tel, code, mGetUserNameListCallBack);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        DialogManager.getInstance().closeFindPwdDialog();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // A cancel acts like the back arrow: close this dialog and reopen login.
        super.onCancel(dialog);
        DialogManager.getInstance().closeFindPwdDialog();
        UserHelper.login(mContext);
    }
    @Override
    public void onDestroy() {
        // Cancels a pending code request when the dialog is destroyed.
        super.onDestroy();
        if(mGetCodeControl != null)
            mGetCodeControl.cancelTask();
    }

}
