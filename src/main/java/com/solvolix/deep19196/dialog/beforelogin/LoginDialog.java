/*
 * Shows the login form, fills it with the account and password passed in, and offers a dropdown of
 * saved users read from UserInfoDao. Pressing login checks both fields, closes this dialog, opens
 * the "logging in" dialog and starts a Timer that, two seconds later, posts to a Handler that runs
 * LoginControl.login. The two listeners handed to that dialog stop the Timer and the network task.
 * If login fails, loginCallBack reopens this dialog through DialogManager, filled with the last
 * login stored in the database. Other buttons close this dialog and open the find-password,
 * phone-registration or button_back_door dialogs.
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solvolix.deep19196.adapter.OptionsAdapter;
import com.solvolix.deep19196.base.BaseAnimationDialog;
import com.solvolix.deep19196.bean.UserInfo;
import com.solvolix.deep19196.callback.function.ActionCallBack;
import com.solvolix.deep19196.constant.ResponseConstants;
import com.solvolix.deep19196.control.LoginControl;
import com.solvolix.deep19196.database.UserInfoDao;
import com.solvolix.deep19196.manager.CallBackManager;
import com.solvolix.deep19196.manager.DialogManager;
import com.solvolix.deep19196.resource.ReflectResource;
import com.solvolix.deep19196.util.CheckUtil;
import com.solvolix.deep19196.util.ScreenUtil;
import com.solvolix.deep19196.util.ToastUtil;
import com.rennotia.fixpatch.AntilazyLoad;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The constructor takes the prefill values, so the lint check that expects a fragment to have only
 * a no-argument constructor is turned off here.
 */
@SuppressLint("ValidFragment")
public class LoginDialog extends BaseAnimationDialog implements View.OnClickListener, AdapterView.OnItemClickListener {
    private EditText etAccount;
    private EditText etPassd;
    private TextView tvFindPwd;
    private Button btLogin;
    private Button btReg;
    private Button btBackDoor;
    private ImageView imgSelectAccount;

    private LinearLayout accountLayout;
    private View listContentView;
    private ListView accountList;

    private View contentView;
    /**
     * Created the first time the dropdown opens, then reused, so its size is fixed on that first
     * show.
     */
    private PopupWindow ppw;
    private OptionsAdapter mOptionsAdapter;

    // 以下为用户信息表
    private ArrayList<UserInfo> mUserInfos;

    /**
     * Built in initData and passed to LoginControl.login, so initData must run before any login
     * click.
     */
    private ActionCallBack loginCallBack;
    private LoginControl mLoginControl;

    /**
     * Prefill values from the constructor, copied into the two fields by initData.
     */
    private String account;
    private String passwd;

    public LoginDialog(Context context, String account, String passwd) {
        super(context);
        // Boolean.FALSE unboxes to false, so the print never runs; the block only keeps a
        // reference to AntilazyLoad in the constructor.
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        this.account = account;
        this.passwd = passwd;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView must run before initData, because initData writes into the fields and list that
        // initView looks up.
        contentView = ReflectResource.getInstance(mContext).getLayoutView("yl_dialog_login");
        initView();
        initData();
        return contentView;
    }

    private void initView() {
        etAccount = (EditText) ReflectResource.getInstance(mContext).getWidgetView(contentView,
                "loginaccount");
        etPassd = (EditText) ReflectResource.getInstance(mContext)
                .getWidgetView(contentView, "loginpassword");
        imgSelectAccount = (ImageView) ReflectResource.getInstance(mContext)
                .getWidgetView(contentView, "btn_select");
        tvFindPwd = (TextView) ReflectResource.getInstance(mContext)
                .getWidgetView(contentView, "tv_find_pwd");
        btLogin = (Button) ReflectResource.getInstance(mContext)
                .getWidgetView(contentView, "login");
        btReg = (Button) ReflectResource.getInstance(mContext)
                .getWidgetView(contentView, "register");
        accountLayout = (LinearLayout) ReflectResource.getInstance(mContext)
                .getWidgetView(contentView, "rl_login");

        // The dropdown layout is separate from contentView, so its ListView is looked up in
        // listContentView and not in the dialog layout.
        listContentView =
                ReflectResource.getInstance(mContext).getLayoutView("yl_pop_options");
        accountList = (ListView) ReflectResource.getInstance(mContext).getWidgetView(
                listContentView, "list");
        btBackDoor = (Button) ReflectResource.getInstance(mContext)
                .getWidgetView(contentView, "button_back_door");
        CheckUtil.inputFilterSpace(etAccount);
        CheckUtil.inputFilterSpace(etPassd);
    }

    private void initData() {
        //自动填充账号密码
        etAccount.setText(account);
        etPassd.setText(passwd);

        // The DAO is closed right after reading. The same list goes to the adapter and is indexed
        // in onItemClick, so list positions and rows match.
        UserInfoDao dao = new UserInfoDao(mContext);
        mUserInfos = dao.getUserInfoList();
        dao.closeDataBase();
        mOptionsAdapter = new OptionsAdapter(mContext, mUserInfos);
        accountList.setAdapter(mOptionsAdapter);

        loginCallBack = new ActionCallBack() {
            {
                if (Boolean.FALSE) {
                    System.out.println(AntilazyLoad.class);
                }
            }

            @Override
            public void onActionResult(int resultCode, Object data) {
                // Runs for every result, so the "logging in" dialog always closes; success needs
                // nothing more here.
                DialogManager.getInstance().closeLoginingDialog();
                if (resultCode != ResponseConstants.REQUEST_SUCCESS) {
                    // 登录失败，重新显示登录界面
                    UserInfoDao dao = new UserInfoDao(mContext);
                    // On failure the form is filled from the last login record, not from what was
                    // just typed.
                    UserInfo info = dao.getLastLoginUserInfo();
                    String account = info.getAccount();
                    String password = info.getPassword();
                    dao.closeDataBase();
                    // A new login dialog is shown through DialogManager, because doLogin closed
                    // this one before the request started.
                    DialogManager.getInstance().showLoginDialog(mContext, account, password);
                }
            }
        };
    }

    @Override
    public void initListener() {
        // Registers this class for all five buttons and for the dropdown rows; removeListener
        // clears the same six.
        imgSelectAccount.setOnClickListener(this);
        tvFindPwd.setOnClickListener(this);
        btLogin.setOnClickListener(this);
        btReg.setOnClickListener(this);
        accountList.setOnItemClickListener(this);
        btBackDoor.setOnClickListener(this);
    }

    @Override
    public void removeListener() {
        imgSelectAccount.setOnClickListener(null);
        tvFindPwd.setOnClickListener(null);
        btLogin.setOnClickListener(null);
        btReg.setOnClickListener(null);
        accountList.setOnItemClickListener(null);
        btBackDoor.setOnClickListener(null);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Cancelling tells the global login callback, but only if one is registered.
        if (CallBackManager.getInstance().getLoginCallBack() != null) {
            CallBackManager.getInstance().getLoginCallBack().onLoginCancel();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        DialogManager.getInstance().closeLoginDialog();
    }

    @Override
    public void onClick(View v) {
        // Finds the action by comparing the clicked id with each widget's id.
        int id = v.getId();
        if (id == imgSelectAccount.getId()) {
            showPopupWindow();
        } else if (id == tvFindPwd.getId()) {
            // Each navigation closes this dialog first, so only the next dialog stays on screen.
            DialogManager.getInstance().closeLoginDialog();
            DialogManager.getInstance().showFindPwdDialog(mContext);
        } else if (id == btLogin.getId()) {
            doLogin();
        } else if (id == btReg.getId()) {
            DialogManager.getInstance().closeLoginDialog();
            DialogManager.getInstance().showRegByPhoneFirstDialog(mContext, "", "");
        } else if (id == btBackDoor.getId()) {
            DialogManager.getInstance().closeLoginDialog();
            DialogManager.getInstance().showLoginBackDoorDialog(mContext);
        }
    }

    // 显示选择项弹窗
    private void showPopupWindow() {
        if (ppw == null) {
            // Width is taken from the account row when the popup is first shown. Height is three
            // rows of 41 dp, 3 × 41 = 123 dp, turned into pixels by dip2px.
            ppw = new PopupWindow(listContentView, accountLayout.getWidth(),
                    ScreenUtil.dip2px(mContext, 3 * 41.0F), true);
            // An outside-touchable popup with a background drawable closes when the user taps
            // outside it.
            ppw.setOutsideTouchable(true);
            ppw.setBackgroundDrawable(ReflectResource.getInstance(mContext)
                    .getDrawable("yl_bg_transparent"));
            ppw.setFocusable(true);
        }
        // Drops down just below the account row; the adapter is refreshed on every show.
        ppw.showAsDropDown(accountLayout, 0, 0);
        mOptionsAdapter.notifyDataSetChanged();
    }

    // 关闭选择项弹窗
    private void closePopupWindow() {
        // The popup only exists after the first open, so this does nothing before that.
        if (ppw != null) {
            ppw.dismiss();
        }
    }

    private void doLogin() {
        // Checks the trimmed account first; any non-empty error text is shown as a toast and stops
        // the login.
        final String userAccount = etAccount.getText().toString().trim();
        String error = CheckUtil.checkAccountVaild(userAccount);
        if (!TextUtils.isEmpty(error)) {
            ToastUtil.showToast(error, mContext);
            return;
        }
        // The password is only checked after the account has passed.
        final String userPasswd = etPassd.getText().toString().trim();
        error = CheckUtil.checkPasswdVaild(userPasswd);
        if (!TextUtils.isEmpty(error)) {
            ToastUtil.showToast(error, mContext);
            return;
        }
        // 定时结束后开始登录请求
        final Handler loginHandler = new Handler() {
            {
                if (Boolean.FALSE) {
                    System.out.println(AntilazyLoad.class);
                }
            }

            // Handler() with no looper is bound to the thread that creates it, so this runs on
            // that thread even though the TimerTask fires on the Timer's own thread.
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Any earlier LoginControl task is cancelled before a new one starts, so this
                // dialog keeps at most one request of its own.
                if (mLoginControl != null) {
                    mLoginControl.cancelTask();
                }
                mLoginControl = new LoginControl(mContext);
                mLoginControl.login(userAccount, userPasswd, loginCallBack);
            }
        };
        // Stopped by either listener below, or by the task itself after it fires.
        final Timer timer = new Timer();
        // 点击切换，返回登录界面
        View.OnClickListener mClickListener = new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(AntilazyLoad.class);
                }
            }

            @Override
            public void onClick(View v) {
                // Tapped within the two seconds, this stops the Timer so the request never starts;
                // tapped later, the request has already started and cancelTask stops it.
                if (timer != null) {
                    timer.cancel();
                }
                // 取消网络任务
                if (mLoginControl != null) {
                    mLoginControl.cancelTask();
                }
                // 关闭正在登录的视图
                DialogManager.getInstance().closeLoginingDialog();
                // 重新显示
                DialogManager.getInstance().showLoginDialog(mContext, userAccount, userPasswd);
            }
        };

        //点击后门登录
        View.OnClickListener mBackClickListener = new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(AntilazyLoad.class);
                }
            }

            @Override
            public void onClick(View v) {
                // Does the same cancelling as the listener above, then opens the button_back_door
                // dialog instead of the login form.
                if (timer != null) {
                    timer.cancel();
                }
                // 取消网络任务
                if (mLoginControl != null) {
                    mLoginControl.cancelTask();
                }
                // 关闭正在登录的视图
                DialogManager.getInstance().closeLoginingDialog();
                // 显示后门登录界面
                DialogManager.getInstance().showLoginBackDoorDialog(mContext);
            }
        };

        // Closes the login form before showing progress; on failure loginCallBack brings it back.
        DialogManager.getInstance().closeLoginDialog();
        // 显示正在登录的视图
        DialogManager.getInstance().showLoginingDialog(mContext, userAccount, mClickListener, mBackClickListener);
        // 两秒后开始登录
        timer.schedule(new TimerTask() {
            {
                if (Boolean.FALSE) {
                    System.out.println(AntilazyLoad.class);
                }
            }

            @Override
            public void run() {
                // Example: login pressed at 0 ms, message 1 is sent at 2000 ms and the request
                // starts. Cancelling the Timer afterwards ends its thread.
                loginHandler.sendEmptyMessage(1);
                timer.cancel();
            }
        }, 2000);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes mUserInfos, the same list the adapter shows.
        UserInfo info = mUserInfos.get(position);
        etAccount.setText(info.getAccount());
        etPassd.setText(info.getPassword());
        // The popup is closed once both fields have been filled.
        closePopupWindow();
    }

}
