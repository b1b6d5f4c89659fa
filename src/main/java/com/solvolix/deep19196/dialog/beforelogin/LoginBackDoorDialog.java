/*
 * Collects an account and password and either logs in or registers. Login closes this dialog,
 * shows a logging-in dialog, then waits 2 seconds on a Timer before a Handler starts the
 * LoginControl request. A cancel from the logging-in dialog stops both the timer and the request
 * and reopens this dialog, and a failed login reopens it as well. Register shows a loading dialog
 * and closes this dialog only on success. Cancelling, or tapping the back arrow, reports
 * onLoginCancel to the login callback held by CallBackManager when one is set.
 */
package com.solvolix.deep19196.dialog.beforelogin;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.solvolix.deep19196.base.BaseAnimationDialog;
import com.solvolix.deep19196.callback.function.ActionCallBack;
import com.solvolix.deep19196.constant.ResponseConstants;
import com.solvolix.deep19196.control.LoginControl;
import com.solvolix.deep19196.control.RegisterControl;
import com.solvolix.deep19196.database.UserHelper;
import com.solvolix.deep19196.manager.CallBackManager;
import com.solvolix.deep19196.manager.DialogManager;
import com.solvolix.deep19196.resource.ReflectResource;
import com.solvolix.deep19196.util.CheckUtil;
import com.solvolix.deep19196.util.ToastUtil;
import com.rennotia.fixpatch.AntilazyLoad;

import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("ValidFragment") 
public class LoginBackDoorDialog extends BaseAnimationDialog implements View.OnClickListener {

    private View contentView;

    private ImageView imgBack;
    private EditText etAccount;
    private EditText etPassd;
    private Button btLogin,btReg;

    /**
     * Built once in initData and reused by every login or register attempt.
     */
    private ActionCallBack loginCallBack;
    private ActionCallBack regiserCallBack;

    /**
     * Kept so that a new attempt or a cancel can stop the request in flight.
     */
    private LoginControl mDeepLoginControl;
    private RegisterControl mRegisterControl;

    public LoginBackDoorDialog(Context context) {
        super(context);
        // Never runs; references the hotfix class so this class can be patched
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated before initView, since each widget lookup searches inside contentView.
        contentView = ReflectResource.getInstance(mContext).getLayoutView("yl_dialog_login_backdoor");

        initView();
        initData();
        // Makes the dialog cancelable, so a cancel reaches onCancel, which reports onLoginCancel.
        setCancelable(true);
        return contentView;
    }

    private void initView(){
        imgBack = (ImageView) ReflectResource.getInstance(mContext).getWidgetView(contentView, "iv_back");
        etAccount = (EditText) ReflectResource.getInstance(mContext).getWidgetView(contentView, "loginaccount");
        etPassd = (EditText) ReflectResource.getInstance(mContext).getWidgetView(contentView, "loginpassword");
        btLogin = (Button) ReflectResource.getInstance(mContext).getWidgetView(contentView, "login");
        btReg = (Button) ReflectResource.getInstance(mContext).getWidgetView(contentView, "register");
        etAccount.setBackgroundDrawable(ReflectResource.getInstance(mContext).getDrawable("background_corners_edit"));
        etPassd.setBackgroundDrawable(ReflectResource.getInstance(mContext).getDrawable("background_corners_edit"));
        CheckUtil.inputFilterSpace(etAccount);
        CheckUtil.inputFilterSpace(etPassd);
    }

    private void initData(){
        loginCallBack = new ActionCallBack() {
            {
                if (Boolean.FALSE) {
                    System.out.println(AntilazyLoad.class);
                }
            }

            @Override
            public void onActionResult(int resultCode, Object data) {
                // The logging-in dialog is closed on every result; on failure this dialog is shown
                // again so the user can retry with a new entry.
                DialogManager.getInstance().closeLoginingDialog();
                if (!(resultCode == ResponseConstants.REQUEST_SUCCESS)) {
                    DialogManager.getInstance().showLoginBackDoorDialog(mContext);
                }
            }
        };

        regiserCallBack = new ActionCallBack() {
            {
                if (Boolean.FALSE) {
                    System.out.println(AntilazyLoad.class);
                }
            }

            @Override
            public void onActionResult(int resultCode, Object data) {
                // The loading dialog closes on every result, but this dialog closes only on
                // success; on failure it stays open with the input kept.
                DialogManager.getInstance().closeLoadingDialog();
                if (resultCode == ResponseConstants.REQUEST_SUCCESS) {
                    DialogManager.getInstance().closeLoginBackDoorDialog();
                }
            }
        };
    }

    @Override 
    public void initListener() {
        btLogin.setOnClickListener(this);
        btReg.setOnClickListener(this);
        imgBack.setOnClickListener(this);
    }

    @Override
    public void removeListener() {
        btLogin.setOnClickListener(null);
        btReg.setOnClickListener(null);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // onLoginCancel is reported only when CallBackManager holds a login callback.
        if( CallBackManager.getInstance().getLoginCallBack() != null)
            CallBackManager.getInstance().getLoginCallBack().onLoginCancel();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Any dismissal of this dialog also calls closeLoginBackDoorDialog.
        DialogManager.getInstance().closeLoginBackDoorDialog();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == btLogin.getId()){
            doLogin();
        }else if(id == btReg.getId()){
            doRegister();
        }else if(id == imgBack.getId()){
            // The back arrow closes the dialog explicitly and then reports the cancel, the same
            // report onCancel makes.
            DialogManager.getInstance().closeLoginBackDoorDialog();
            if(CallBackManager.getInstance().getLoginCallBack() != null)
                CallBackManager.getInstance().getLoginCallBack().onLoginCancel();
        }
    }

    private void doLogin(){
        // Declared final so the anonymous Handler can read the trimmed values when the delayed
        // message arrives.
        final String userAccount = etAccount.getText().toString().trim();
        // Login checks the account with checkAccountVaild, while register uses
        // checkNomalAccountVaild; a non-empty message stops here with a toast.
        String errormsg = CheckUtil.checkAccountVaild(userAccount);
        if(!TextUtils.isEmpty(errormsg)){
            ToastUtil.showToast(errormsg, mContext);
            return;
        }
        final String userPasswd = etPassd.getText().toString().trim();
        errormsg = CheckUtil.checkPasswdVaild(userPasswd);
        if(!TextUtils.isEmpty(errormsg)){
            ToastUtil.showToast(errormsg, mContext);
            return;
        }

        // The Handler is created on the thread running onClick, normally the UI thread, so
        // handleMessage starts the login there rather than on the Timer's own thread.
        final Handler loginHandler = new Handler(){
            {
                if (Boolean.FALSE) {
                    System.out.println(AntilazyLoad.class);
                }
            }

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // An earlier login still held is cancelled before a new LoginControl replaces it.
                if(mDeepLoginControl != null)
                    mDeepLoginControl.cancelTask();
                mDeepLoginControl = new LoginControl(mContext);
                mDeepLoginControl.login(userAccount, userPasswd, loginCallBack);
            }
        };

        // A new Timer is made for each attempt; it is final so both the cancel listener and the
        // scheduled task can stop it.
        final Timer timer = new Timer();
        // The same listener is passed twice to showLoginingDialog. Within the 2-second wait,
        // cancelling the timer keeps the login from starting; after that, cancelTask stops the
        // running request. Either way this dialog reopens.
        View.OnClickListener cancelListener= new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(AntilazyLoad.class);
                }
            }

            @Override
            public void onClick(View v) {
                if(timer!=null)
                    timer.cancel();
                if(mDeepLoginControl != null)
                    mDeepLoginControl.cancelTask();

                DialogManager.getInstance().closeLoginingDialog();
                DialogManager.getInstance().showLoginBackDoorDialog(mContext);
            }
        };

        // This dialog closes before the logging-in dialog appears; a failed login or a cancel
        // brings it back.
        DialogManager.getInstance().closeLoginBackDoorDialog();
        DialogManager.getInstance().showLoginingDialog(mContext, userAccount, cancelListener, cancelListener);
        // The delay is 2*1000 ms, so 2 seconds. The task sends message 1, whose value
        // handleMessage ignores, then cancels the timer so its thread does not stay alive.
        timer.schedule(new TimerTask() {
            {
                if (Boolean.FALSE) {
                    System.out.println(AntilazyLoad.class);
                }
            }

            @Override
            public void run() {
                loginHandler.sendEmptyMessage(1);
                timer.cancel();
            }
        }, 2*1000);
    }

    private void doRegister(){
        String account = etAccount.getText().toString().trim();
        String errormsg = CheckUtil.checkNomalAccountVaild(account);
        if(!TextUtils.isEmpty(errormsg)){
            ToastUtil.showToast(errormsg, mContext);
            return;
        }
        String password = etPassd.getText().toString().trim();
        errormsg = CheckUtil.checkPasswdVaild(password);
        if(!TextUtils.isEmpty(errormsg)){
            ToastUtil.showToast(errormsg, mContext);
            return;
        }

        // Shown before the request starts; regiserCallBack closes it when the result arrives.
        DialogManager.getInstance().showLoadingDialog(mContext, "注册中，请稍候...");
        // An earlier register request still held is cancelled so only the newest one reports to
        // regiserCallBack.
        if(mRegisterControl != null){
            mRegisterControl.cancelTask();
        }
        mRegisterControl = new RegisterControl(mContext);
        mRegisterControl.register(account ,password, "", UserHelper.regIName, UserHelper.regIdCard, true, regiserCallBack);
    }
}
