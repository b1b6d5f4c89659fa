/*
 * Holds one reference per SDK dialog type, before and after login, in fields of a lazily created
 * singleton, and offers show and close methods for each, plus isShowing checks for most
 * after-login ones. Most show methods close the stored dialog and build a new one from their
 * arguments. The loading, logining, exit-login and refresh-id dialogs are different: they reuse a
 * stored dialog and ignore new constructor arguments. Every close method nulls its field, so a
 * later show starts fresh. Where a dismiss listener is attached, a user dismissal runs the
 * matching close method, and closeAllDialog and isAfterLandingShow fan out over many of these
 * per-dialog methods.
 */
package com.solvolix.deep19196.manager;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.solvolix.deep19196.bean.PersonalInfo;
import com.solvolix.deep19196.bean.UserName;
import com.solvolix.deep19196.callback.function.ActionCallBack;
import com.solvolix.deep19196.callback.function.ChoosePhotoFromCallBack;
import com.solvolix.deep19196.callback.function.SelectAddressCallBack;
import com.solvolix.deep19196.callback.function.SelectDataCallBack;
import com.solvolix.deep19196.dialog.LoadingDialog;
import com.solvolix.deep19196.dialog.afterlogin.AccountCenterDialog;
import com.solvolix.deep19196.dialog.afterlogin.AccountSafetyDialog;
import com.solvolix.deep19196.dialog.afterlogin.BindSafetyDialog;
import com.solvolix.deep19196.dialog.afterlogin.CancelPayOverDialog;
import com.solvolix.deep19196.dialog.afterlogin.ChoosePhotoFromDialog;
import com.solvolix.deep19196.dialog.afterlogin.DeleteAccountDialog;
import com.solvolix.deep19196.dialog.afterlogin.DepositBoxDialog;
import com.solvolix.deep19196.dialog.afterlogin.ExitGameDialog;
import com.solvolix.deep19196.dialog.afterlogin.ExitLoginDialog;
import com.solvolix.deep19196.dialog.afterlogin.GameCenterDialog;
import com.solvolix.deep19196.dialog.afterlogin.GiftDialog;
import com.solvolix.deep19196.dialog.afterlogin.GiftKeyDialog;
import com.solvolix.deep19196.dialog.afterlogin.IDCardDialog;
import com.solvolix.deep19196.dialog.afterlogin.LBCZDialog;
import com.solvolix.deep19196.dialog.afterlogin.NoticeDialog;
import com.solvolix.deep19196.dialog.afterlogin.PayCancelDialog;
import com.solvolix.deep19196.dialog.afterlogin.PayRecordDialog;
import com.solvolix.deep19196.dialog.afterlogin.RefreshIdInfoDialog;
import com.solvolix.deep19196.dialog.afterlogin.SelectAddressDialog;
import com.solvolix.deep19196.dialog.afterlogin.SelectDataDialog;
import com.solvolix.deep19196.dialog.afterlogin.SwitchAccountDialog;
import com.solvolix.deep19196.dialog.afterlogin.TipIdCardDialog;
import com.solvolix.deep19196.dialog.afterlogin.TipPayDialog;
import com.solvolix.deep19196.dialog.afterlogin.UpdatePwdDialog;
import com.solvolix.deep19196.dialog.beforelogin.AgreementDialog;
import com.solvolix.deep19196.dialog.beforelogin.FindPwdDialog;
import com.solvolix.deep19196.dialog.beforelogin.LoginBackDoorDialog;
import com.solvolix.deep19196.dialog.beforelogin.LoginDialog;
import com.solvolix.deep19196.dialog.beforelogin.LoginingDialog;
import com.solvolix.deep19196.dialog.beforelogin.RegByAccountDialog;
import com.solvolix.deep19196.dialog.beforelogin.RegByPhoneFirstDialog;
import com.solvolix.deep19196.dialog.beforelogin.RegByPhoneSecondDialog;
import com.solvolix.deep19196.dialog.beforelogin.ResetPwdDialog;
import com.solvolix.deep19196.dialog.beforelogin.SelectUserDialog;
import com.rennotia.fixpatch.AntilazyLoad;

import java.util.ArrayList;

/**
 * All dialog state lives in the fields below. Callers reach it only through getInstance(), and
 * since the constructor is private, every caller shares the same references. No method here
 * synchronizes access to these fields.
 */
public class DialogManager {
    /**
     * Set once by getInstance() and never reset.
     */
    private static DialogManager mDialogManager;


    /**
     * Static, like most dialog fields here: a stored dialog keeps the Context it was built with
     * until its close method nulls the reference.
     */
    private static LoadingDialog mLoadingDialog;
    private static LoginDialog mLoginDialog;
    /**
     * One of two instance fields, the other being mExitLoginDialog. Because getInstance() only
     * ever hands out one DialogManager, they behave the same as the static ones.
     */
    private LoginingDialog mLoginingDialog;
    private static RegByAccountDialog mRegByAccountDialog;
    private static SelectUserDialog mSelectUserDialog;
    private static RegByPhoneFirstDialog mRegByPhoneFirstDialog;
    private static RegByPhoneSecondDialog mRegByPhoneSecondDialog;
    private static AgreementDialog mAgreementDialog;
    private static FindPwdDialog mFindPwdDialog;
    private static ResetPwdDialog mResetPwdDialog;
    private static LBCZDialog mLBCZDialog;
    private static GameCenterDialog mGameCenterDialog;
    private static GiftDialog mGiftDialog;
    private static GiftKeyDialog mGiftKeyDialog;
    private static NoticeDialog mNoticeDialog;
    private static AccountCenterDialog mAccountCenterDialog;
    private static SwitchAccountDialog mSwitchAccountDialog;
    private static ExitGameDialog mExitGameDialog;
    private static PayRecordDialog mPayRecordDialog;
    private static DepositBoxDialog mDepositBoxDialog;
    private static AccountSafetyDialog mAccountSafetyDialog;
    private static UpdatePwdDialog mUpdatePwdDialog;
    private static BindSafetyDialog mBindSafetyDialog;
    private static SelectDataDialog mSelectDataDialog;
    private static SelectAddressDialog mSelectAddressDialog;
    private static ChoosePhotoFromDialog mChoosePhotoFromDialog;
    private static PayCancelDialog mPayCancelDialog;
    private static CancelPayOverDialog mCancelPayOverDialog;
    private ExitLoginDialog mExitLoginDialog;
    private static LoginBackDoorDialog mLoginBackDoorDialog;
    private static RefreshIdInfoDialog mRefreshIdInfoDialog;
    private static TipIdCardDialog mTipIdCardDialog;
    private static IDCardDialog mIdCardDialog;
    private static DeleteAccountDialog mDeleteAccountDialog;
    private static TipPayDialog mTipPayDialog;
    /**
     * Builds the single instance on the first call with a plain null check and returns it on every
     * later call; there is no locking around the check.
     */
    public static DialogManager getInstance() {
        if (mDialogManager == null) {
            mDialogManager = new DialogManager();
        }
        return mDialogManager;
    }

    private DialogManager() {
        // keeps the hot-fix patch class referenced
        if (Boolean.FALSE) {
            // Boolean.FALSE unboxes to false, so this print never runs; only the class literal
            // reference inside the constructor matters.
            System.out.println(AntilazyLoad.class);
        }
    }

    /**
     * Calls each listed close method in turn. Each one tolerates a null field, so the order does
     * not matter and dialogs that were never shown cost nothing. The game center, LBCZ,
     * select-user and login-back-door dialogs are not in this list, so they keep their state after
     * this call.
     */
    public void closeAllDialog() {
        closeLoadingDialog();
        closeLoginDialog();
        closeLoginingDialog();
        closeResetPwdDialog();
        closeRegByPhoneFirstDialog();
        closeRegByPhoneSecondDialog();
        closeRegByAccountDialog();
        closeAgreementDialog();
        closeFindPwdDialog();
        closeResetPwdDialog();
        closeGiftDialog();
        closeGiftKeyDialog();
        closeNoticeDialog();
        closeAccountCenterDialog();
        closeSwitchAccountDialog();
        closeExitGameDialog();
        closePayRecordDialog();
        closeDepositBoxDialog();
        closeAccountSafetyDialog();
        closeBindSafetyDialog();
        closeUpdatePwdDialog();
        closeSelectDataDialog();
        closeSelectAddressDialog();
        closeChoosePhotoFromDialog();
        closePayCancelDialog();
        closeCancelPayOverDialog();
        closeExitLoginDialog();
        closeRefreshIdInfoDialog();
        closeTipIdCardDialog();
        closeIdCardDialog();
        closeDeleteAccountDialog();
        closeTipPayDialog();
    }

    /**
     * True as soon as any listed after-login dialog is on screen, and the || chain stops at the
     * first true. Each isXShow treats a null field as not showing. The notice and exit-game
     * dialogs are not part of this check even though they have their own isShow methods, and no
     * before-login dialog is checked.
     */
    public boolean isAfterLandingShow() {
        return isGameCenterDialogShow()
                || isLBCZDialogShow()
                || isGiftDialogShow()
                || isGiftKeyDialogShow()
                || isAccountCenterDialogShow()
                || isSwitchAccountDialogShow()
                || isPayRecordDialogShow()
                || isDepositBoxDialogShow()
                || isAccountSafetyDialogShow()
                || isBindSafetyDialogShow()
                || isUpdatePwdDialogShow()
                || isSelectDataDialogShow()
                || isSelectAddressDialogShow()
                || isChoosePhotoFromDialogShow()
                || isPayCancelDialogShow()
                || isCancelPayOverDialogShow()
                || isExitLoginDialogShow()
                || isRefreshIdInfoDialogShow()
                || isTipIdCardDialogShow()
                || isIdCardDialogShow()
                || isDeleteAccountDialogShow()
                || isTipPayDialogShow();
    }

    //loading dialog
    public LoadingDialog showLoadingDialog(Context context, CharSequence message) {
        // Reuses an existing loading dialog instead of rebuilding it, so the Context passed here
        // is used only when no dialog is stored. After closeLoadingDialog, the next call builds a
        // new one with the new Context.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(context);
        }
        // Set on every call, replacing the previous listener. It is attached before show(), so a
        // dismissal from any source also runs closeLoadingDialog and clears the field.
        mLoadingDialog.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                closeLoadingDialog();
            }
        });
        // The message is applied after show(). A null or empty message leaves whatever text the
        // dialog already holds, for example the previous message when the dialog is reused while
        // still open.
        mLoadingDialog.show();
        if (!TextUtils.isEmpty(message)) {
            mLoadingDialog.setMessage(message);
        }
        return mLoadingDialog;
    }

    /**
     * Only updates a loading dialog that is currently showing. With no stored dialog, or one that
     * exists but is hidden, the new text is dropped rather than kept for the next show.
     */
    public void setLoadingDialogMessage(CharSequence message) {
        if (mLoadingDialog != null &&
                mLoadingDialog.isShowing()) {
            mLoadingDialog.setMessage(message);
        }
    }

    /**
     * Same reuse rule as the CharSequence overload, but here the message is set before the
     * listener is attached and before show().
     */
    public LoadingDialog showLoadingDialog(Context context, int resId) {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(context);
        }
        // A resId of 0 is treated as no message and leaves the current text, so 0 cannot be used
        // to clear it.
        if (resId != 0) {
            mLoadingDialog.setMessage(resId);
        }
        mLoadingDialog.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                closeLoadingDialog();
            }
        });
        mLoadingDialog.show();
        return mLoadingDialog;
    }

    /**
     * Dismisses only if showing, then always drops the reference. The dismiss listener also calls
     * this, so after a user dismissal the second pass finds the dialog hidden and just nulls the
     * field.
     */
    public void closeLoadingDialog() {
        if (mLoadingDialog != null
                && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        mLoadingDialog = null;
    }

    //登陆dialog
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public LoginDialog showLoginDialog(Context context, String uname, String password) {
        // Any stored login dialog is torn down first and a new one is built every time, so uname
        // and password always reach a fresh dialog. The returned reference is the same one held in
        // mLoginDialog.
        if (mLoginDialog != null) {
            closeLoginDialog();
        }
        mLoginDialog = new LoginDialog(context, uname, password);
        // Shown through customShow rather than show(), and no dismiss listener is attached here,
        // so mLoginDialog is cleared only when closeLoginDialog runs.
        mLoginDialog.customShow();
        return mLoginDialog;
    }

    /**
     * customDismiss is called without an isShowing check, then the field is nulled; with nothing
     * stored, this just nulls an already-null field.
     */
    public void closeLoginDialog() {
        if (mLoginDialog != null) {
            mLoginDialog.customDismiss();
        }
        mLoginDialog = null;
    }

    //注册dialog
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public RegByAccountDialog showRegByAccountDialog(Context context) {
        // Same rebuild-on-every-call rule as the login dialog: an open registration dialog is
        // closed through customDismiss before the new one is created and shown with customShow.
        if (mRegByAccountDialog != null) {
            closeRegByAccountDialog();
        }
        mRegByAccountDialog = new RegByAccountDialog(context);
        mRegByAccountDialog.customShow();
        return mRegByAccountDialog;
    }

    public void closeRegByAccountDialog() {
        if (mRegByAccountDialog != null) {
            mRegByAccountDialog.customDismiss();
        }
        mRegByAccountDialog = null;
    }

    //选择用户dialog
    public SelectUserDialog showSelectUserDialog(Context context, ArrayList<UserName> data) {
        // The user list is handed to a new dialog on every call, and an open selector is closed
        // first. With no dismiss listener, the reference is released only by
        // closeSelectUserDialog.
        if (mSelectUserDialog != null) {
            closeSelectUserDialog();
        }
        mSelectUserDialog = new SelectUserDialog(context, data);
        mSelectUserDialog.customShow();
        return mSelectUserDialog;
    }

    public void closeSelectUserDialog() {
        if (mSelectUserDialog != null) {
            mSelectUserDialog.customDismiss();
        }
        mSelectUserDialog = null;
    }

    //phone reg first dialog
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public RegByPhoneFirstDialog showRegByPhoneFirstDialog(Context context, String phoneNumber, String type) {
        // phoneNumber and type go to a freshly built dialog each time; the previous first-step
        // dialog, if any, is closed via customDismiss first.
        if (mRegByPhoneFirstDialog != null) {
            closeRegByPhoneFirstDialog();
        }
        mRegByPhoneFirstDialog = new RegByPhoneFirstDialog(context, phoneNumber, type);
        mRegByPhoneFirstDialog.customShow();
        return mRegByPhoneFirstDialog;
    }

    public void closeRegByPhoneFirstDialog() {
        if (mRegByPhoneFirstDialog != null) {
            mRegByPhoneFirstDialog.customDismiss();
        }
        mRegByPhoneFirstDialog = null;
    }

    //phone reg second dialog
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public RegByPhoneSecondDialog showRegByPhoneSecondDialog(Context context, String phoenNumber, String type) {
        // Mirrors the first phone step: any stored second-step dialog is closed before a new one
        // is built with the phone number and type. The two phone steps use separate fields, so
        // opening the second does not close the first.
        if (mRegByPhoneSecondDialog != null) {
            closeRegByPhoneSecondDialog();
        }
        mRegByPhoneSecondDialog = new RegByPhoneSecondDialog(context, phoenNumber, type);
        mRegByPhoneSecondDialog.customShow();
        return mRegByPhoneSecondDialog;
    }

    public void closeRegByPhoneSecondDialog() {
        if (mRegByPhoneSecondDialog != null) {
            mRegByPhoneSecondDialog.customDismiss();
        }
        mRegByPhoneSecondDialog = null;
    }

    //findpwd dialog
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public FindPwdDialog showFindPwdDialog(Context context) {
        // Rebuilds the find-password dialog on every call and, like the other before-login
        // dialogs, leaves clearing the field to closeFindPwdDialog.
        if (mFindPwdDialog != null) {
            closeFindPwdDialog();
        }
        mFindPwdDialog = new FindPwdDialog(context);
        mFindPwdDialog.customShow();
        return mFindPwdDialog;
    }

    public void closeFindPwdDialog() {
        if (mFindPwdDialog != null) {
            mFindPwdDialog.customDismiss();
        }
        mFindPwdDialog = null;
    }

    //AgreementDialog
    public AgreementDialog showAgreementDialog(Context context) {
        if (mAgreementDialog != null) {
            closeAgreementDialog();
        }
        mAgreementDialog = new AgreementDialog(context);
        // Unlike the after-login dialogs, this listener is attached before show(). A replaced
        // dialog reports its dismissal later, and then leaves the new one open.
        mAgreementDialog.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Example: show A, then show B. closeAgreementDialog dismisses A and nulls the
                // field, and B is stored. When A's dismissal arrives, dialog is A while
                // mAgreementDialog holds B, so B is left alone. B's own dismissal matches and
                // clears the field.
                if (dialog == mAgreementDialog) {
                    closeAgreementDialog();
                }
            }
        });
        // Shown with plain show() rather than customShow, matching the plain dismiss() in
        // closeAgreementDialog.
        mAgreementDialog.show();
        return mAgreementDialog;
    }

    /**
     * dismiss() runs whether or not the dialog is showing, then the field is nulled. The listener
     * above calls back into this only for the dialog that is still stored.
     */
    public void closeAgreementDialog() {
        if (mAgreementDialog != null) {
            mAgreementDialog.dismiss();
        }
        mAgreementDialog = null;
    }

    //Reset pwd dialog
    public ResetPwdDialog showResetPwdDialog(Context context, String phoneNumber) {
        // Rebuilds the reset-password dialog with the given phone number on every call; the
        // previous one is closed via customDismiss first.
        if (mResetPwdDialog != null) {
            closeResetPwdDialog();
        }
        mResetPwdDialog = new ResetPwdDialog(context, phoneNumber);
        mResetPwdDialog.customShow();
        return mResetPwdDialog;
    }

    public void closeResetPwdDialog() {
        if (mResetPwdDialog != null) {
            mResetPwdDialog.customDismiss();
        }
        mResetPwdDialog = null;
    }

    //LB dialog
    public LBCZDialog showLBCZDialog(Context context, String vip, String yb) {
        // Close-build-show-listen sequence shared by most after-login methods below: close any
        // stored dialog, build a new one from the arguments, show() it, then attach a listener
        // that runs the close method. Here vip and yb are passed straight to the constructor.
        if (mLBCZDialog != null) {
            closeLBCZDialog();
        }
        mLBCZDialog = new LBCZDialog(context, vip, yb);
        mLBCZDialog.show();
        // Attached after show(). When the user dismisses the dialog, closeLBCZDialog calls
        // dismiss() again on the now-hidden dialog and nulls the field, so isLBCZDialogShow then
        // reports false.
        mLBCZDialog.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                closeLBCZDialog();
            }
        });
        return mLBCZDialog;
    }

    /**
     * False when no dialog is stored; otherwise defers to Dialog.isShowing(), so a stored but
     * hidden dialog also counts as not shown.
     */
    public boolean isLBCZDialogShow() {
        return mLBCZDialog == null ? false : mLBCZDialog.isShowing();
    }

    /**
     * Unlike the loading dialog, there is no isShowing guard: dismiss() is called on any stored
     * dialog before the reference is dropped.
     */
    public void closeLBCZDialog() {
        if (mLBCZDialog != null) {
            mLBCZDialog.dismiss();
        }
        mLBCZDialog = null;
    }

    //GameCenter dialog
    public GameCenterDialog showGameCenterDialog(Context context) {
        // Builds a new game center dialog on each call after closing the stored one, then ties its
        // dismissal to closeGameCenterDialog.
        if (mGameCenterDialog != null) {
            closeGameCenterDialog();
        }
        mGameCenterDialog = new GameCenterDialog(context);
        mGameCenterDialog.show();
        mGameCenterDialog.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                closeGameCenterDialog();
            }
        });
        return mGameCenterDialog;
    }

    /**
     * Checked first in isAfterLandingShow, so an open game center short-circuits that method.
     */
    public boolean isGameCenterDialogShow() {
        return mGameCenterDialog == null ? false : mGameCenterDialog.isShowing();
    }

    public void closeGameCenterDialog() {
        if (mGameCenterDialog != null) {
            mGameCenterDialog.dismiss();
        }
        mGameCenterDialog = null;
    }

    //Gift dialog
    public GiftDialog showGiftDialog(Context context) {
        // Same close-build-show-listen sequence as the LBCZ dialog, with no extra arguments.
        if (mGiftDialog != null) {
            closeGiftDialog();
        }
        mGiftDialog = new GiftDialog(context);
        mGiftDialog.show();
        mGiftDialog.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                closeGiftDialog();
            }
        });
        return mGiftDialog;
    }

    public boolean isGiftDialogShow() {
        return mGiftDialog == null ? false : mGiftDialog.isShowing();
    }

    public void closeGiftDialog() {
        if (mGiftDialog != null) {
            mGiftDialog.dismiss();
        }
        mGiftDialog = null;
    }

    //GiftKey dialog
    public GiftKeyDialog showGiftKeyDialog(Context context, String rewardMes) {
        // The reward message goes to a new dialog on every call, so showing a second message
        // replaces the first dialog rather than updating it.
        if (mGiftKeyDialog != null) {
            closeGiftKeyDialog();
        }
        mGiftKeyDialog = new GiftKeyDialog(context, rewardMes);
        mGiftKeyDialog.show();
        mGiftKeyDialog.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                closeGiftKeyDialog();
            }
        });
        return mGiftKeyDialog;
    }

    public boolean isGiftKeyDialogShow() {
        return mGiftKeyDialog == null ? false : mGiftKeyDialog.isShowing();
    }

    public void closeGiftKeyDialog() {
        if (mGiftKeyDialog != null) {
            mGiftKeyDialog.dismiss();
        }
        mGiftKeyDialog = null;
    }

    //notice dialog
    public NoticeDialog showNoticeDialog(Context context, String noticeMes) {
        // Same replacement rule as the gift-key dialog: new notice text means a new NoticeDialog,
        // with the old one closed first.
        if (mNoticeDialog != null) {
            closeNoticeDialog();
        }
        mNoticeDialog = new NoticeDialog(context, noticeMes);
        mNoticeDialog.show();
        mNoticeDialog.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                closeNoticeDialog();
            }
        });
        return mNoticeDialog;
    }

    /**
     * Not consulted by isAfterLandingShow, so an open notice alone does not make that method
     * return true.
     */
    public boolean isNoticeDialogShow() {
        return mNoticeDialog == null ? false : mNoticeDialog.isShowing();
    }

    public void closeNoticeDialog() {
        if (mNoticeDialog != null) {
            mNoticeDialog.dismiss();
        }
        mNoticeDialog = null;
    }

    //AccountCenter dialog
    public AccountCenterDialog showAccountCenterDialog(Context context) {
        // Rebuilds the account center on each call; the refresh methods below only act on the
        // instance stored here.
        if (mAccountCenterDialog != null) {
            closeAccountCenterDialog();
        }
        mAccountCenterDialog = new AccountCenterDialog(context);
        mAccountCenterDialog.show();
        mAccountCenterDialog.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                closeAccountCenterDialog();
            }
        });
        return mAccountCenterDialog;
    }

    public boolean isAccountCenterDialogShow() {
        return mAccountCenterDialog == null ? false : mAccountCenterDialog.isShowing();
    }

    /**
     * Forwards new personal info only while the account center is showing. When it is closed or
     * hidden, the update is dropped, and the next showAccountCenterDialog builds a dialog without
     * it.
     */
    public void refreshAccountCenterUserInfo(PersonalInfo info) {
        if (isAccountCenterDialogShow()) {
            mAccountCenterDialog.refreshUserInfo(info);
        }
    }

    /**
     * Same guard and same call as refreshAccountCenterUserInfo, so the two have the same effect.
     */
    public void refreshAccountCenterDialog(PersonalInfo info) {
        if (isAccountCenterDialogShow()) {
            mAccountCenterDialog.refreshUserInfo(info);
        }
    }

    /**
     * Passes the bind status string through unchanged, again only to a visible account center.
     */
    public void refreshAccountCenterBindStatus(String isBind) {
        if (isAccountCenterDialogShow()) {
            mAccountCenterDialog.refreshBindPhoneStatus(isBind);
        }
    }

    /**
     * After this, every refresh call above is a no-op until the account center is shown again.
     */
    public void closeAccountCenterDialog() {
        if (mAccountCenterDialog != null) {
            mAccountCenterDialog.dismiss();
        }
        mAccountCenterDialog = null;
    }

    //SwitchAccount dialog
    public SwitchAccountDialog showSwitchAccountDialog(Context context) {
        // Rebuilds the switch-account dialog each time and ties its dismissal to
        // closeSwitchAccountDialog.
        if (mSwitchAccountDialog != null) {
            closeSwitchAccountDialog();
        }
        mSwitchAccountDialog = new SwitchAccountDialog(context);
        mSwitchAccountDialog.show();
        mSwitchAccountDialog.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                closeSwitchAccountDialog();
            }
        });
        return mSwitchAccountDialog;
    }

    public boolean isSwitchAccountDialogShow() {
        return mSwitchAccountDialog == null ? false : mSwitchAccountDialog.isShowing();
    }

    public void closeSwitchAccountDialog() {
        if (mSwitchAccountDialog != null) {
            mSwitchAccountDialog.dismiss();
        }
        mSwitchAccountDialog = null;
    }

    //ExitGame dialog
    public ExitGameDialog showExitGameDialog(Context context) {
        // Follows the after-login sequence, but isAfterLandingShow does not check this dialog.
        if (mExitGameDialog != null) {
            closeExitGameDialog();
        }
        mExitGameDialog = new ExitGameDialog(context);
        mExitGameDialog.show();
        mExitGameDialog.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                closeExitGameDialog();
            }
        });
        return mExitGameDialog;
    }

    public boolean isExitGameDialogShow() {
        return mExitGameDialog == null ? false : mExitGameDialog.isShowing();
    }

    public void closeExitGameDialog() {
        if (mExitGameDialog != null) {
            mExitGameDialog.dismiss();
        }
        mExitGameDialog = null;
    }

    //PayRecord dialog
    public PayRecordDialog showPayRecordDialog(Context context) {
        // A fresh pay-record dialog is built on every call; the stored one, if any, is dismissed
        // first.
        if (mPayRecordDialog != null) {
            closePayRecordDialog();
        }
        mPayRecordDialog = new PayRecordDialog(context);
        mPayRecordDialog.show();
        mPayRecordDialog.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                closePayRecordDialog();
            }
        });
        return mPayRecordDialog;
    }

    public boolean isPayRecordDialogShow() {
        return mPayRecordDialog == null ? false : mPayRecordDialog.isShowing();
    }

    public void closePayRecordDialog() {
        if (mPayRecordDialog != null) {
            mPayRecordDialog.dismiss();
        }
        mPayRecordDialog = null;
    }

    //DepositBox dialog
    public DepositBoxDialog showDepositBoxDialog(Context context) {
        // Same close-build-show-listen sequence, with no extra arguments.
        if (mDepositBoxDialog != null) {
            closeDepositBoxDialog();
        }
        mDepositBoxDialog = new DepositBoxDialog(context);
        mDepositBoxDialog.show();
        mDepositBoxDialog.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                closeDepositBoxDialog();
            }
        });
        return mDepositBoxDialog;
    }

    public boolean isDepositBoxDialogShow() {
        return mDepositBoxDialog == null ? false : mDepositBoxDialog.isShowing();
    }

    public void closeDepositBoxDialog() {
        if (mDepositBoxDialog != null) {
            mDepositBoxDialog.dismiss();
        }
        mDepositBoxDialog = null;
    }

    //AccountSafety dialog
    public AccountSafetyDialog showAccountSafetyDialog(Context context, String phoneSafety, String mailSafety) {
        // Both safety strings go to a new dialog each time, so reopening with changed values shows
        // the new values rather than the old dialog's.
        if (mAccountSafetyDialog != null) {
            closeAccountSafetyDialog();
        }
        mAccountSafetyDialog = new AccountSafetyDialog(context, phoneSafety, mailSafety);
        mAccountSafetyDialog.show();
        mAccountSafetyDialog.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                closeAccountSafetyDialog();
            }
        });
        return mAccountSafetyDialog;
    }

    public boolean isAccountSafetyDialogShow() {
        return mAccountSafetyDialog == null ? false : mAccountSafetyDialog.isShowing();
    }

    public void closeAccountSafetyDialog() {
        if (mAccountSafetyDialog != null) {
            mAccountSafetyDialog.dismiss();
        }
        mAccountSafetyDialog = null;
    }

    //BindSafety dialog
    public BindSafetyDialog showBindSafetyDialog(Context context, String phoenNumberSafety, String type) {
        // The phone number and type are passed unchanged to a newly built dialog; any stored bind
        // dialog is closed first.
        if (mBindSafetyDialog != null) {
            closeBindSafetyDialog();
        }
        mBindSafetyDialog = new BindSafetyDialog(context, phoenNumberSafety, type);
        mBindSafetyDialog.show();
        mBindSafetyDialog.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                closeBindSafetyDialog();
            }
        });
        return mBindSafetyDialog;
    }

    public boolean isBindSafetyDialogShow() {
        return mBindSafetyDialog == null ? false : mBindSafetyDialog.isShowing();
    }

    public void closeBindSafetyDialog() {
        if (mBindSafetyDialog != null) {
            mBindSafetyDialog.dismiss();
        }
        mBindSafetyDialog = null;
    }

    //UpdatePwd dialog
    public UpdatePwdDialog showUpdatePwdDialog(Context context) {
        // Rebuilds the update-password dialog each call and ties its dismissal to
        // closeUpdatePwdDialog.
        if (mUpdatePwdDialog != null) {
            closeUpdatePwdDialog();
        }
        mUpdatePwdDialog = new UpdatePwdDialog(context);
        mUpdatePwdDialog.show();
        mUpdatePwdDialog.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                closeUpdatePwdDialog();
            }
        });
        return mUpdatePwdDialog;
    }

    public boolean isUpdatePwdDialogShow() {
        return mUpdatePwdDialog == null ? false : mUpdatePwdDialog.isShowing();
    }

    public void closeUpdatePwdDialog() {
        if (mUpdatePwdDialog != null) {
            mUpdatePwdDialog.dismiss();
        }
        mUpdatePwdDialog = null;
    }

    //SelectData dialog
    public SelectDataDialog showSelectDataDialog(Context context, String uid, SelectDataCallBack selectDataCallBack) {
        // The uid and callback belong to the new dialog only. A previously stored select-data
        // dialog, and the callback it was built with, are dismissed and released first.
        if (mSelectDataDialog != null) {
            closeSelectDataDialog();
        }
        mSelectDataDialog = new SelectDataDialog(context, uid, selectDataCallBack);
        mSelectDataDialog.show();
        mSelectDataDialog.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                closeSelectDataDialog();
            }
        });
        return mSelectDataDialog;
    }

    public boolean isSelectDataDialogShow() {
        return mSelectDataDialog == null ? false : mSelectDataDialog.isShowing();
    }

    public void closeSelectDataDialog() {
        if (mSelectDataDialog != null) {
            mSelectDataDialog.dismiss();
        }
        mSelectDataDialog = null;
    }

    //SelectAddress dialog
    public SelectAddressDialog showSelectAddressDialog(Context context, String location, SelectAddressCallBack selectAddressCallBack) {
        // location and the callback go to a new dialog; the previous address dialog and its
        // callback are dropped before it is built.
        if (mSelectAddressDialog != null) {
            closeSelectAddressDialog();
        }
        mSelectAddressDialog = new SelectAddressDialog(context, location, selectAddressCallBack);
        mSelectAddressDialog.show();
        mSelectAddressDialog.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                closeSelectAddressDialog();
            }
        });
        return mSelectAddressDialog;
    }

    public boolean isSelectAddressDialogShow() {
        return mSelectAddressDialog == null ? false : mSelectAddressDialog.isShowing();
    }

    public void closeSelectAddressDialog() {
        if (mSelectAddressDialog != null) {
            mSelectAddressDialog.dismiss();
        }
        mSelectAddressDialog = null;
    }

    //ChoosePhotoFrom dialog
    public ChoosePhotoFromDialog showChoosePhotoFromDialog(Context context, ChoosePhotoFromCallBack mChoosePhotoFromCallBack) {
        // Each call builds a new chooser bound to the given callback, after closing any stored
        // one.
        if (mChoosePhotoFromDialog != null) {
            closeChoosePhotoFromDialog();
        }
        mChoosePhotoFromDialog = new ChoosePhotoFromDialog(context, mChoosePhotoFromCallBack);
        mChoosePhotoFromDialog.show();
        mChoosePhotoFromDialog.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                closeChoosePhotoFromDialog();
            }
        });
        return mChoosePhotoFromDialog;
    }

    public boolean isChoosePhotoFromDialogShow() {
        return mChoosePhotoFromDialog == null ? false : mChoosePhotoFromDialog.isShowing();
    }

    public void closeChoosePhotoFromDialog() {
        if (mChoosePhotoFromDialog != null) {
            mChoosePhotoFromDialog.dismiss();
        }
        mChoosePhotoFromDialog = null;
    }

    //pay cancel dialog
    public PayCancelDialog showPayCancelDialog(Context context, ActionCallBack mPayCancelCallBack) {
        // The callback is passed to a new dialog each call; the previous pay-cancel dialog is
        // closed first.
        if (mPayCancelDialog != null) {
            closePayCancelDialog();
        }
        mPayCancelDialog = new PayCancelDialog(context, mPayCancelCallBack);
        mPayCancelDialog.show();
        mPayCancelDialog.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                closePayCancelDialog();
            }
        });
        return mPayCancelDialog;
    }

    public boolean isPayCancelDialogShow() {
        return mPayCancelDialog == null ? false : mPayCancelDialog.isShowing();
    }

    public void closePayCancelDialog() {
        if (mPayCancelDialog != null) {
            mPayCancelDialog.dismiss();
        }
        mPayCancelDialog = null;
    }

    //cancel pay over dialog
    public CancelPayOverDialog showCancelPayOverDialog(Context context, ActionCallBack mCancelPayOverCallBack) {
        // Same close-build-show-listen sequence as the pay-cancel dialog, with its own callback
        // and field.
        if (mCancelPayOverDialog != null) {
            closeCancelPayOverDialog();
        }
        mCancelPayOverDialog = new CancelPayOverDialog(context, mCancelPayOverCallBack);
        mCancelPayOverDialog.show();
        mCancelPayOverDialog.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                closeCancelPayOverDialog();
            }
        });
        return mCancelPayOverDialog;
    }

    public boolean isCancelPayOverDialogShow() {
        return mCancelPayOverDialog == null ? false : mCancelPayOverDialog.isShowing();
    }

    public void closeCancelPayOverDialog() {
        if (mCancelPayOverDialog != null) {
            mCancelPayOverDialog.dismiss();
        }
        mCancelPayOverDialog = null;
    }

    //ExitLoginDialog dialog
    public void showExitLoginDialog(Context context
            , View.OnClickListener exitLoginCallBack) {
        // Reuses a stored exit-login dialog: if one exists, this call's Context and
        // exitLoginCallBack are not used, and the dialog keeps the listener it was built with.
        // Because closeExitLoginDialog nulls the field, a call after a close always builds a new
        // one.
        if (mExitLoginDialog == null) {
            mExitLoginDialog = new ExitLoginDialog(context, exitLoginCallBack);
        }
        // Set before show() and replaced on each call, so a user dismissal clears
        // mExitLoginDialog.
        mExitLoginDialog.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                closeExitLoginDialog();
            }
        });
        // Unlike most show methods here, nothing is returned; callers reach this dialog only
        // through the is and close methods.
        mExitLoginDialog.show();
    }

    public boolean isExitLoginDialogShow() {
        return mExitLoginDialog == null ? false : mExitLoginDialog.isShowing();
    }

    /**
     * Guarded by isShowing, so when the dismiss listener calls back in after a user dismissal,
     * this only nulls the field.
     */
    public void closeExitLoginDialog() {
        if (mExitLoginDialog != null
                && mExitLoginDialog.isShowing()) {
            mExitLoginDialog.dismiss();
        }
        mExitLoginDialog = null;
    }

    //Logining dialog
    public void showLoginingDialog(Context context, String loadingMes, View.OnClickListener chgAccountCallBack
            , View.OnClickListener cancelLandingCallBack) {
        // Same reuse rule as the exit-login dialog: loadingMes and both click callbacks are used
        // only when no logining dialog is stored.
        if (mLoginingDialog == null) {
            mLoginingDialog = new LoginingDialog(context, loadingMes
                    , chgAccountCallBack, cancelLandingCallBack);
        }
        mLoginingDialog.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                closeLoginingDialog();
            }
        });
        mLoginingDialog.show();
    }

    /**
     * Not part of isAfterLandingShow, which checks only the after-login dialogs it lists.
     */
    public boolean isLoginingDialogShow() {
        return mLoginingDialog == null ? false : mLoginingDialog.isShowing();
    }

    /**
     * Dismisses only when showing, then clears the field; closeAllDialog calls this whether or not
     * a logining dialog exists.
     */
    public void closeLoginingDialog() {
        if (mLoginingDialog != null
                && mLoginingDialog.isShowing()) {
            mLoginingDialog.dismiss();
        }
        mLoginingDialog = null;
    }

    //RefreshIdInfo dialog
    public RefreshIdInfoDialog showRefreshIdInfoDialog(Context context, CharSequence message, boolean landing, ActionCallBack mRefreshIdInfoCallBack) {
        // Reuse rule: landing and mRefreshIdInfoCallBack are taken only when no dialog is stored,
        // while message is applied on every call.
        if (mRefreshIdInfoDialog == null) {
            mRefreshIdInfoDialog = new RefreshIdInfoDialog(context, landing, mRefreshIdInfoCallBack);
        }
        mRefreshIdInfoDialog.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                closeRefreshIdInfoDialog();
            }
        });
        mRefreshIdInfoDialog.show();
        // Set after show(); a null or empty message keeps the dialog's current text.
        if (!TextUtils.isEmpty(message)) {
            mRefreshIdInfoDialog.setMessage(message);
        }
        return mRefreshIdInfoDialog;
    }

    public boolean isRefreshIdInfoDialogShow() {
        return mRefreshIdInfoDialog == null ? false : mRefreshIdInfoDialog.isShowing();
    }

    /**
     * Same isShowing guard as the other reused dialogs, so the listener's call back in after a
     * user dismissal only clears the field.
     */
    public void closeRefreshIdInfoDialog() {
        if (mRefreshIdInfoDialog != null
                && mRefreshIdInfoDialog.isShowing()) {
            mRefreshIdInfoDialog.dismiss();
        }
        mRefreshIdInfoDialog = null;
    }

    //idcard dialog
    public IDCardDialog showIdCardDialog(Context context, ActionCallBack mIDCallBack, int from, boolean isEdited, String name, String idCard, String username) {
        // Any stored ID-card dialog is closed first, so each call starts from the arguments given
        // here, including isEdited and the prefilled name, ID number and username.
        if (mIdCardDialog != null) {
            closeIdCardDialog();
        }
        // All arguments go to the dialog unchanged, including from, which is not range-checked
        // here.
        mIdCardDialog = new IDCardDialog(context, mIDCallBack, from, isEdited, name, idCard, username);
        mIdCardDialog.show();
        mIdCardDialog.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                closeIdCardDialog();
            }
        });
        return mIdCardDialog;
    }

    public boolean isIdCardDialogShow() {
        return mIdCardDialog == null ? false : mIdCardDialog.isShowing();
    }

    public void closeIdCardDialog() {
        if (mIdCardDialog != null) {
            mIdCardDialog.dismiss();
        }
        mIdCardDialog = null;
    }

    //TipIdCard dialog
    public TipIdCardDialog showTipIdCardDialog(Context context, boolean cancelable, ActionCallBack mIDCallBack, String username) {
        // cancelable is handed to the dialog constructor unchanged. This class does not act on it,
        // and the dismiss listener below runs however the dialog is dismissed.
        if (mTipIdCardDialog != null) {
            closeTipIdCardDialog();
        }
        mTipIdCardDialog = new TipIdCardDialog(context, cancelable, mIDCallBack, username);
        mTipIdCardDialog.show();
        mTipIdCardDialog.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                closeTipIdCardDialog();
            }
        });
        return mTipIdCardDialog;
    }

    public boolean isTipIdCardDialogShow() {
        return mTipIdCardDialog == null ? false : mTipIdCardDialog.isShowing();
    }

    public void closeTipIdCardDialog() {
        if (mTipIdCardDialog != null) {
            mTipIdCardDialog.dismiss();
        }
        mTipIdCardDialog = null;
    }

    //DeleteAccount dialog
    public DeleteAccountDialog showDeleteAccountDialog(Context context, String uid, String authCode) {
        // uid and authCode are passed unchanged to a new dialog on each call; the stored one is
        // closed first.
        if (mDeleteAccountDialog != null) {
            closeDeleteAccountDialog();
        }
        mDeleteAccountDialog = new DeleteAccountDialog(context, uid, authCode);
        mDeleteAccountDialog.show();
        mDeleteAccountDialog.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                closeDeleteAccountDialog();
            }
        });
        return mDeleteAccountDialog;
    }

    public boolean isDeleteAccountDialogShow() {
        return mDeleteAccountDialog == null ? false : mDeleteAccountDialog.isShowing();
    }

    public void closeDeleteAccountDialog() {
        if (mDeleteAccountDialog != null) {
            mDeleteAccountDialog.dismiss();
        }
        mDeleteAccountDialog = null;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public LoginBackDoorDialog showLoginBackDoorDialog(Context context) {
        if (mLoginBackDoorDialog != null) {
            closeLoginBackDoorDialog();
        }
        mLoginBackDoorDialog = new LoginBackDoorDialog(context);
        mLoginBackDoorDialog.customShow();
        return mLoginBackDoorDialog;
    }

    public void closeLoginBackDoorDialog() {
        if (mLoginBackDoorDialog != null) {
            mLoginBackDoorDialog.customDismiss();
        }
        mLoginBackDoorDialog = null;
    }

    //TipPay dialog
    public TipPayDialog showTipPayDialog(Context context, ActionCallBack payCallBack) {
        // Rebuilt on each call with the given payCallBack. Its dismissal is routed to
        // closeTipPayDialog, which also unregisters the dialog's receiver.
        if (mTipPayDialog != null) {
            closeTipPayDialog();
        }
        mTipPayDialog = new TipPayDialog(context, payCallBack);
        mTipPayDialog.show();
        mTipPayDialog.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                closeTipPayDialog();
            }
        });
        return mTipPayDialog;
    }

    public boolean isTipPayDialogShow() {
        return mTipPayDialog == null ? false : mTipPayDialog.isShowing();
    }

    public void closeTipPayDialog() {
        if (mTipPayDialog != null) {
            // Runs before dismiss() and only for a stored dialog. Because the field is nulled
            // right after, a later call from the dismiss listener finds null and does not
            // unregister twice; a user dismissal reaches this line exactly once through the
            // listener.
            mTipPayDialog.unregisterReceiver();
            mTipPayDialog.dismiss();
        }
        mTipPayDialog = null;
    }
}
