/*
 * Drives the login flow under Robolectric: each test authorizes, calls DKPLogin.Login with a
 * callback that appends to events, then works the LoginDialog fragment's views and waits for the
 * outcome. The tests cover a typed login, the saved-account dropdown fed from UserInfoDao,
 * refusals for empty fields and a wrong password, and auto-login with the account switch on.
 * Results are read from the events list, the latest toast, DialogManager's logining-dialog flag
 * and YLSYGame.isLogin.
 */
package com.solvolix.deep19196;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.rennotia.bridgedeep19196.DKPLogin;
import com.rennotia.supersdk.api.ZalvoFenSDK;
import com.rennotia.supersdk.callback.YLLoginCallBack;
import com.rennotia.supersdk.model.params.UserInfo;
import com.solvolix.deep19196.database.UserInfoDao;
import com.solvolix.deep19196.main.YLSYGame;
import com.solvolix.deep19196.manager.DialogManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

public class LoginTest extends SdkTestBase {

    /** The host's login callback: records "login name", "loginFailed" or "loginCanceled". */
    static YLLoginCallBack host(List<String> events) {
        // Static and package-visible so PasswordTest and RegisterTest reuse it; the success entry
        // carries the user name, which RegisterTest compares with a phone number or a proposed
        // account name.
        return new YLLoginCallBack() {
            @Override
            public void onLoginSuccess(UserInfo userInfo) {
                events.add("login " + userInfo.getUserName());
            }

            @Override
            public void onLoginFailed() {
                events.add("loginFailed");
            }

            @Override
            public void onLoginCanceled() {
                events.add("loginCanceled");
            }
        };
    }

    /**
     * Writes an account straight into the local store the login dialog reads its saved accounts
     * from, without touching the server; the DAO is closed after each insert, so every call opens
     * and releases its own handle.
     */
    private void save(String account, String password) {
        com.solvolix.deep19196.bean.UserInfo info = new com.solvolix.deep19196.bean.UserInfo();
        info.setAccount(account);
        info.setPassword(password);
        UserInfoDao dao = new UserInfoDao(activity);
        dao.insert(info);
        dao.closeDataBase();
    }

    @Test
    public void hostLogsInThroughTheLoginDialog() throws Exception {
        authorize();
        registerOnServer("player01", "secret01");
        new DKPLogin().Login(activity, host(events));
        View root = fragment("LoginDialog").getView();
        ((EditText) view(root, "loginaccount")).setText("player01");
        ((EditText) view(root, "loginpassword")).setText("secret01");
        view(root, "login").performClick();
        // events already holds one entry before any login (the refused-login test expects a size
        // of 1 with no login), so the login lands at index 1.
        idleUntil(() -> events.size() > 1);
        assertEquals("login player01", events.get(1));
        // A fresh DKPLogin reports the login, so the logged-in state does not live in the instance
        // that started it.
        assertTrue(new DKPLogin().isLogin());
    }

    @Test
    public void savedAccountDropdownAndRefusedLogins() throws Exception {
        authorize();
        registerOnServer("player01", "secret01");
        // Saved in this order, player02 is the newer one and comes filled in, while the dropdown
        // lists player01 at position 1.
        save("player01", "secret01");
        save("player02", "secret02");
        new DKPLogin().Login(activity, host(events));
        View root = fragment("LoginDialog").getView();
        EditText account = view(root, "loginaccount");
        EditText password = view(root, "loginpassword");
        assertEquals("player02", account.getText().toString()); // the last account comes filled in

        view(root, "btn_select").performClick();
        // The dropdown opens in its own window outside the dialog's view tree, so it is found as
        // the newest window root.
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        ListView list = view(windows.get(windows.size() - 1), "list");
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("player01", ((TextView) view(row, "item_account")).getText().toString());
        // Picking a row fills both the account and its saved password and closes the popup.
        list.performItemClick(row, 1, 1);
        assertEquals("player01", account.getText().toString());
        assertEquals("secret01", password.getText().toString());
        assertFalse(list.isAttachedToWindow());

        // An empty account or password is refused by a toast alone; the logining dialog never
        // opens for either.
        account.setText("");
        view(root, "login").performClick();
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        account.setText("player01");
        password.setText("");
        view(root, "login").performClick();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        assertFalse(DialogManager.getInstance().isLoginingDialogShow());

        // A wrong password opens the logining dialog while the request runs; on refusal that
        // dialog closes, the toast shows and LoginDialog comes back, and the host hears nothing,
        // so events keeps its single entry.
        password.setText("wrongpw1");
        view(root, "login").performClick();
        assertTrue(DialogManager.getInstance().isLoginingDialogShow());
        idleUntil(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        idleUntil(() -> fragment("LoginDialog") != null);
        assertFalse(DialogManager.getInstance().isLoginingDialogShow());
        assertFalse(YLSYGame.isLogin());
        assertEquals(1, events.size());

        // Destroys the host while the login dialog is up and then closes it through DialogManager;
        // the test fails if either step throws.
        host.pause().stop().destroy(); // the host closes with the login dialog open
        DialogManager.getInstance().closeLoginDialog();
    }

    @Test
    public void autoLoginWithTheAccountSwitch() throws Exception {
        // account switch on and no YLBackDoor.ini among the assets: LoginDefault counts as true
        ZalvoFenSDK.configure(1, false, true, "19196", "deep19196key", "0", "0", "0", "");
        authorize();
        registerOnServer("player03", "secret03");
        new DKPLogin().Login(activity, host(events)); // nothing saved yet: the login dialog
        assertNotNull(fragment("LoginDialog"));
        DialogManager.getInstance().closeLoginDialog();
        // With an account saved, the next Login skips LoginDialog and starts logging in the newest
        // saved account.
        save("player03", "secret03");

        new DKPLogin().Login(activity, host(events));
        // The logining dialog is a plain Dialog, not a fragment, so its views are read from the
        // latest dialog's decor view.
        View logining = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("player03，登陆中...", ((TextView) view(logining, "message_textview")).getText().toString());
        view(logining, "switch_textview").performClick(); // switching cancels the auto-login
        assertNotNull(fragment("LoginDialog"));
        // Three seconds is past the delay after which the auto-login runs (the last block needs
        // two), so a cancelled attempt that still fired would log in here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(YLSYGame.isLogin());
        DialogManager.getInstance().closeLoginDialog();

        // Left alone, the auto-login waits out its delay with the logining dialog up, then logs
        // player03 in and closes the dialog.
        new DKPLogin().Login(activity, host(events));
        assertTrue(DialogManager.getInstance().isLoginingDialogShow());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        idleUntil(() -> events.size() > 1);
        assertEquals("login player03", events.get(1));
        assertFalse(DialogManager.getInstance().isLoginingDialogShow());
    }
}
