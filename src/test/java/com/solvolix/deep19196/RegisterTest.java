/*
 * Covers the screens reached from the login dialog: two-step phone registration, account
 * registration with a proposed name, the back-door dialog that registers or logs in, DialogManager
 * replacing a before-login dialog it holds, and the agreement text. Each test opens LoginDialog
 * through DKPLogin with LoginTest's host callback, fills fields through type, and ends on the
 * host's login event, a toast, or which fragments are still added.
 */
package com.solvolix.deep19196;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Fragment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.rennotia.bridgedeep19196.DKPLogin;
import com.solvolix.deep19196.main.YLSYGame;
import com.solvolix.deep19196.manager.DialogManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;

public class RegisterTest extends SdkTestBase {

    /** Authorizes, lets the host open the login dialog and clicks one of its views. */
    private void fromLogin(String idName) {
        authorize();
        new DKPLogin().Login(activity, LoginTest.host(events));
        view(fragment("LoginDialog").getView(), idName).performClick();
    }

    private View dialog(String name) {
        return fragment(name).getView();
    }

    private void type(View root, String idName, String text) {
        ((EditText) view(root, idName)).setText(text);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void registerByPhone() {
        String phone = "13800138000";
        fromLogin("register");
        View first = dialog("RegByPhoneFirstDialog");
        // A seven-digit number is refused by a toast.
        type(first, "et_label_phone", "1380013");
        view(first, "getPhoneCode").performClick();
        assertEquals("请输入正确的手机号", toast());
        type(first, "et_label_phone", phone);
        view(first, "getPhoneCode").performClick();
        idleUntil(() -> server.lastCode(phone) != null);
        String code = server.lastCode(phone);
        // Changes the first digit, to 0 when it is already 9 and to 9 otherwise, so the typed code
        // always differs from the sent one.
        type(first, "et_phone_code", code.charAt(0) == '9' ? "0" + code.substring(1) : "9" + code.substring(1));
        ((CheckBox) view(first, "cb_regist_phone")).setChecked(false);
        // With the agreement box unchecked the submit is refused by a toast.
        view(first, "sendPhoneCode").performClick();
        assertEquals("请同意19196平台协议", toast());
        ((CheckBox) view(first, "cb_regist_phone")).setChecked(true);
        // Step one moves on even with the wrong code; the code is only judged when step two
        // registers.
        view(first, "sendPhoneCode").performClick();

        View second = dialog("RegByPhoneSecondDialog");
        type(second, "loginpassword2", "phonepw1");
        view(second, "login2").performClick();
        idleUntil(() -> "验证码错误".equals(toast())); // a wrong code: no user, back to step one
        assertFalse(YLSYGame.isLogin());
        view(second, "regist_back").performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the closed step two reports its dismissal, as on a device
        // Step one comes back with the phone still filled in, so only the code is retyped.
        first = dialog("RegByPhoneFirstDialog");
        assertEquals(phone, ((EditText) view(first, "et_label_phone")).getText().toString());
        type(first, "et_phone_code", code);
        view(first, "sendPhoneCode").performClick();
        second = dialog("RegByPhoneSecondDialog");
        type(second, "loginpassword2", "phonepw1");
        view(second, "login2").performClick();
        idleUntil(() -> events.size() > 1);
        // The phone number becomes the user name the host is told.
        assertEquals("login " + phone, events.get(1));
        // Step two's fragment is removed once registration succeeds.
        assertNull(fragment("RegByPhoneSecondDialog"));
    }

    @Test
    public void registerByAccount() {
        fromLogin("register");
        view(dialog("RegByPhoneFirstDialog"), "tv_regist_normal").performClick();
        View reg = dialog("RegByAccountDialog");
        // The dialog fills in a proposed account name, which is later registered as it stands.
        String proposed = ((EditText) view(reg, "loginaccount2")).getText().toString();
        type(reg, "loginaccount2", "9player");
        view(reg, "login2").performClick();
        // A name must start with a letter, so 9player is refused by a toast.
        assertEquals("账号须为字母开头的6-16位字母、数字或下划线", toast());
        type(reg, "loginaccount2", proposed);
        type(reg, "loginpassword2", "acctpw01");
        ((CheckBox) view(reg, "cb_regist_normal")).setChecked(false);
        view(reg, "login2").performClick();
        assertEquals("请同意示例平台协议", toast());
        ((CheckBox) view(reg, "cb_regist_normal")).setChecked(true);
        view(reg, "login2").performClick();
        idleUntil(() -> events.size() > 1);
        assertEquals("login " + proposed, events.get(1));
        assertNull(fragment("RegByAccountDialog"));
    }

    @Test
    public void backDoorRegisterAndLogin() {
        fromLogin("button_back_door");
        View door = dialog("LoginBackDoorDialog");
        type(door, "loginaccount", "backdoor1");
        type(door, "loginpassword", "backpw01");
        // The back-door dialog's register button registers and logs in in one step, then closes
        // the dialog.
        view(door, "register").performClick();
        idleUntil(() -> events.size() > 1);
        assertEquals("login backdoor1", events.get(1));
        assertNull(fragment("LoginBackDoorDialog"));

        // Logging out lets Login show LoginDialog again.
        new DKPLogin().logoutAccount();
        new DKPLogin().Login(activity, LoginTest.host(events));
        view(dialog("LoginDialog"), "button_back_door").performClick();
        door = dialog("LoginBackDoorDialog");
        type(door, "loginaccount", "backdoor1");
        type(door, "loginpassword", "wrongpw1");
        view(door, "login").performClick(); // logs in 2 s later, fails, and the dialog comes back
        idleUntil(() -> fragment("LoginBackDoorDialog") != null);
        assertEquals("账号或密码错误", toast());
        door = dialog("LoginBackDoorDialog");
        type(door, "loginaccount", "backdoor1");
        type(door, "loginpassword", "backpw01");
        view(door, "login").performClick();
        // The retry is the third event, after the earlier back-door login.
        idleUntil(() -> events.size() > 2);
        assertEquals("login backdoor1", events.get(2));
    }

    @Test
    public void showingABeforeLoginDialogAgainReplacesTheHeldOne() {
        authorize();
        new DKPLogin().Login(activity, LoginTest.host(events));
        DialogManager dialogs = DialogManager.getInstance();
        // Showing a dialog DialogManager already holds replaces it: the earlier fragments are no
        // longer added and the earlier agreement is dismissed, while LoginDialog stays.
        Fragment reg = dialogs.showRegByAccountDialog(activity);
        dialogs.showRegByAccountDialog(activity);
        Fragment reset = dialogs.showResetPwdDialog(activity, "player01");
        dialogs.showResetPwdDialog(activity, "player01");
        Dialog agreement = dialogs.showAgreementDialog(activity);
        Dialog second = dialogs.showAgreementDialog(activity);
        shadowOf(Looper.getMainLooper()).idle(); // the replaced agreement reports its dismissal
        assertNotNull(fragment("LoginDialog"));
        assertFalse(reg.isAdded());
        assertFalse(reset.isAdded());
        assertFalse(agreement.isShowing());
        assertTrue(second.isShowing());
    }

    @Test
    public void agreementShowsTheRawText() throws Exception {
        fromLogin("register");
        view(dialog("RegByPhoneFirstDialog"), "tv_agreement_text").performClick();
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement.isShowing());
        TextView text = view(agreement.getWindow().getDecorView(), "agreement_text");
        // The view must show the raw resource decoded as UTF-8 character for character, read from
        // the source tree relative to the working directory.
        assertEquals(new String(Files.readAllBytes(Paths.get("src/main/res/raw/yl_agreement.txt")), "UTF-8"),
                text.getText().toString());
        // Back dismisses the agreement dialog.
        agreement.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(agreement.isShowing());
    }
}
