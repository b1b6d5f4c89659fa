/*
 * Drives the account center dialogs through their views against the test server, as a user would.
 * Helpers find views by id name, click them, let the main looper run and hand back the dialog on
 * top, so each step reads the screen the last click opened. center logs in with password secret01,
 * registers a logout callback that adds to events, and opens the center. Each test then walks one
 * entry: exit login, password change, phone binding, real-name check, wallet and account deletion.
 */
package com.solvolix.deep19196;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.rennotia.bridgedeep19196.DKPLogin;
import com.rennotia.supersdk.callback.YLLogoutCallBack;
import com.solvolix.deep19196.constant.YLSYSContants;
import com.solvolix.deep19196.database.UserHelper;
import com.solvolix.deep19196.database.UserInfoDao;
import com.solvolix.deep19196.http.RequestApi;
import com.solvolix.deep19196.main.YLSYGame;
import com.solvolix.deep19196.manager.DialogManager;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AccountCenterTest extends SdkTestBase {

    static final String PHONE = "13800138000";

    /** closeAllDialog leaves these two open; an open one keeps the float ball away in later tests. */
    @After
    public void closeWebDialogs() {
        DialogManager.getInstance().closeGameCenterDialog();
        DialogManager.getInstance().closeLBCZDialog();
    }

    /** The content of the dialog shown last. */
    static View top() {
        // Relies on each step opening a dialog; after a click that opens none, this is still the
        // previous dialog.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** A view of the SDK's layouts by its id name. */
    static <T extends View> T find(View root, String id) {
        // The id is resolved by name at run time from the resources of package
        // com.solvolix.deep19196.
        return root.findViewById(root.getResources().getIdentifier(id, "id", "com.solvolix.deep19196"));
    }

    static String text(View root, String id) {
        // Works for any TextView subclass, such as an EditText or a Button.
        return ((TextView) find(root, id)).getText().toString();
    }

    static void type(View root, String id, String text) {
        ((EditText) find(root, id)).setText(text);
    }

    /** Clicks the view and returns the content of the dialog shown last. */
    static View click(View root, String id) {
        // performClick runs the listener at once, and the idle then runs what it posted, such as
        // showing the next dialog.
        find(root, id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return top();
    }

    /** Logs in and opens the account center as the float ball's click does, once it shows the user. */
    View center(String account) throws Exception {
        loggedInAs(account, "secret01");
        new DKPLogin().registerLogoutCallBack(new YLLogoutCallBack() {
            public void onLogoutSuccess() { events.add("logout"); }

            public void onSwitch() { events.add("switch"); }
        });
        DialogManager.getInstance().showAccountCenterDialog(activity);
        View center = top();
        // The user's details fill in after the dialog shows, so this waits until the real-name
        // label has text.
        idleUntil(() -> text(center, "ac_tv_idcard").length() > 0);
        return center;
    }

    View updatePwd(View center) {
        View pwd = click(center, "ac_update_pwd");
        // Waits until the confirm button has a click listener, so that clicks made after this are
        // not lost.
        idleUntil(() -> find(pwd, "btn_update_pwd_confirm").hasOnClickListeners());
        return pwd;
    }

    @Test
    public void centerShowsTheUserAndExitLoginEndsTheSession() throws Exception {
        View center = center("player01");
        assertEquals("player01", text(center, "ac_tv_username"));
        assertEquals("未绑定", text(center, "ac_tv_phone"));
        assertEquals("未实名", text(center, "ac_tv_idcard"));
        // The exit confirmation's negativeButton is the one that goes ahead: the session ends, the
        // center closes and the callback records logout.
        click(click(center, "ac_exit_login"), "negativeButton");
        assertFalse(YLSYGame.isLogin());
        assertFalse(DialogManager.getInstance().isAccountCenterDialogShow());
        assertEquals("[authSuccess, login player01, logout]", events.toString());
    }

    @Test
    public void changePasswordByOldPasswordElseByTheBoundPhonesCode() throws Exception {
        View center = center("player01");
        View pwd = updatePwd(center);
        type(pwd, "et_update_pwd_original_pwd", "wrong01");
        type(pwd, "et_update_pwd_new_pwd", "newpass1");
        type(pwd, "et_update_pwd_confirm_pwd", "newpass1");
        click(pwd, "btn_update_pwd_confirm");
        // The server refuses a wrong old password, and this toast shows it.
        idleUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        click(pwd, "win_back");
        pwd = updatePwd(center); // a refused try leaves the session's password as it was
        type(pwd, "et_update_pwd_original_pwd", "secret01");
        type(pwd, "et_update_pwd_new_pwd", "newpass1");
        type(pwd, "et_update_pwd_confirm_pwd", "newpass1");
        click(pwd, "btn_update_pwd_confirm");
        idleUntil(() -> !DialogManager.getInstance().isUpdatePwdDialogShow());
        // The new password now logs in, and the account saved on the device holds it too.
        assertEquals("1", RequestApi.login(activity, "player01", "newpass1").getState());
        assertEquals("newpass1", new UserInfoDao(activity).getLastLoginUserInfo().getPassword());

        // Binds the phone through the request layer, using the code the server last issued for
        // that number.
        RequestApi.sendCode(activity, PHONE);
        RequestApi.bindPhone(activity, "player01", PHONE, server.lastCode(PHONE));
        View byCode = updatePwd(center);
        // Remembers the binding code, so the wait below ends only once tv_getCode has made the
        // server issue a fresh one.
        String old = server.lastCode(PHONE);
        click(byCode, "tv_getCode");
        idleUntil(() -> !old.equals(server.lastCode(PHONE)));
        // With a phone bound, the dialog takes the new code in place of the old password.
        type(byCode, "et_update_pwd_code", server.lastCode(PHONE));
        type(byCode, "et_update_pwd_new_pwd", "newpass2");
        type(byCode, "et_update_pwd_confirm_pwd", "newpass2");
        click(byCode, "btn_update_pwd_confirm");
        idleUntil(() -> !DialogManager.getInstance().isUpdatePwdDialogShow());
        assertEquals("1", RequestApi.login(activity, "player01", "newpass2").getState());
    }

    @Test
    public void accountSafetyBindsAPhoneByItsCode() throws Exception {
        View center = center("player01");
        View safety = click(center, "ac_account_safety");
        assertEquals("绑定手机：未绑定", text(safety, "tv_safety_phone"));
        View bind = click(safety, "btn_bind_phone");
        type(bind, "et_bind_phone", PHONE);
        click(bind, "tv_bind_getcode");
        // Waits until the server has issued a code to the typed number.
        idleUntil(() -> server.lastCode(PHONE) != null);
        type(bind, "et_bind_code", server.lastCode(PHONE));
        click(bind, "btn_bind_submit");
        // A successful bind closes the bind dialog and refreshes the phone label of the center
        // still open below it.
        idleUntil(() -> PHONE.equals(text(center, "ac_tv_phone")));
        assertFalse(DialogManager.getInstance().isBindSafetyDialogShow());
    }

    @Test
    public void realNameVerificationNeedsAnAdultThenMarksTheUser() throws Exception {
        View center = center("player01");
        click(center, "ac_id_card");
        idleUntil(() -> DialogManager.getInstance().isIdCardDialogShow());
        View id = top();
        type(id, "id_card_et_name", "张三");
        type(id, "id_card_et_idcard", "110105201501010017");
        click(id, "id_card_bnt_submit");
        // The first number is refused with this message because it is not an adult's.
        assertEquals("！请输入成人身份证号码", text(id, "id_card_tv_errmsg"));
        type(id, "id_card_et_idcard", "11010519491231002X");
        click(id, "id_card_bnt_submit");
        idleUntil(() -> find(id, "id_card_imageView_check_success").getVisibility() == View.VISIBLE);
        // The server now marks the user as verified.
        assertTrue(RequestApi.getUserInfo(activity, "player01", UserHelper.getUserInfo().getToken(), null).isIdVerified());

        DialogManager.getInstance().closeIdCardDialog();
        click(center, "ac_id_card");
        idleUntil(() -> DialogManager.getInstance().isIdCardDialogShow());
        // Reopening the dialog shows the verified number already filled in.
        assertEquals("11010519491231002X", text(top(), "id_card_et_idcard"));
    }

    @Test
    public void walletShowsTheLbBalanceAndOpensTheRechargePage() throws Exception {
        View center = center("player01");
        // The balance is set after the center opens, and the wallet reads it when it opens.
        server.setBalance("player01", 88);
        View box = click(center, "ac_deposit_box");
        idleUntil(() -> "LB余额：88".equals(text(box, "tv_lb_balance")));
        WebView page = find(click(box, "btn_lb_recharge"), "win_bbs_web");
        // The recharge button opens a web dialog on LB_RECHARGE_URL and closes the wallet behind
        // it.
        assertEquals(YLSYSContants.LB_RECHARGE_URL, shadowOf(page).getLastLoadedUrl());
        assertFalse(DialogManager.getInstance().isDepositBoxDialogShow());
    }

    @Test
    public void deleteAccountRemovesTheUserAndEndsTheSession() throws Exception {
        View center = center("player01");
        // Opened directly with stale-token, the dialog sends that token, so the server answers
        // that the login has expired.
        DialogManager.getInstance().showDeleteAccountDialog(activity, "player01", "stale-token");
        click(top(), "negativeButton"); // the request carries the token the dialog is handed
        idleUntil(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        DialogManager.getInstance().closeDeleteAccountDialog();
        // positiveButton backs out and keeps the session, while negativeButton further down
        // deletes the account.
        click(click(center, "ac_delete_account"), "positiveButton");
        assertTrue(YLSYGame.isLogin());
        click(click(center, "ac_delete_account"), "negativeButton");
        idleUntil(() -> !YLSYGame.isLogin());
        // After deletion the old credentials no longer log in, and only one logout reached the
        // callback.
        assertEquals("账号或密码错误", RequestApi.login(activity, "player01", "secret01").getErrcMsg());
        assertEquals("[authSuccess, login player01, logout]", events.toString());
    }
}
