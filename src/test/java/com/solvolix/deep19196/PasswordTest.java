/*
 * Walks the find-password path: one phone is bound to two accounts, FindPwdDialog resends a code,
 * the stale code is refused and the fresh one opens SelectUserDialog, then ResetPwdDialog sets a
 * new password that logs the chosen account in. server.lastCode is how the test learns the code
 * each send produced.
 */
package com.solvolix.deep19196;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.rennotia.bridgedeep19196.DKPLogin;
import com.solvolix.deep19196.http.RequestApi;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class PasswordTest extends SdkTestBase {

    @Test
    public void findAndResetAPassword() throws Exception {
        String phone = "13900139000";
        authorize();
        RequestApi.sendCode(activity, phone);
        String oldCode = server.lastCode(phone);
        // Registering with the code makes the phone an account of its own; binding second01 to the
        // same phone then gives two names to pick from.
        RequestApi.register(activity, phone, "phonepw1", oldCode, null, null, "2");
        registerOnServer("second01", "secondpw");
        RequestApi.bindPhone(activity, "second01", phone, oldCode); // two accounts on one phone

        new DKPLogin().Login(activity, LoginTest.host(events));
        view(fragment("LoginDialog").getView(), "tv_find_pwd").performClick();
        View find = fragment("FindPwdDialog").getView();
        EditText tel = view(find, "findpwd_index_et_phone");
        EditText code = view(find, "et_veri_code");
        tel.setText(phone);
        view(find, "btn_resend_veri_code").performClick();
        // Waits until the resend produced a new code, so oldCode is already superseded when it is
        // submitted.
        idleUntil(() -> !oldCode.equals(server.lastCode(phone)));
        code.setText(oldCode); // no longer valid
        view(find, "findpwd_verify_btn_submit").performClick();
        idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        code.setText(server.lastCode(phone));
        view(find, "findpwd_verify_btn_submit").performClick();

        idleUntil(() -> fragment("SelectUserDialog") != null);
        View select = fragment("SelectUserDialog").getView();
        ListView names = view(select, "username_chit_list");
        assertEquals(2, names.getAdapter().getCount());
        // Position 1 is second01, the account the final assertions expect; the row view is passed
        // as null because only the position is used.
        names.performItemClick(null, 1, 1);
        view(select, "select_name_bt").performClick();

        View reset = fragment("ResetPwdDialog").getView();
        ((EditText) view(reset, "update_pwd_et_pwd")).setText("brandnew1");
        view(reset, "update_btn_pwd").performClick(); // then logs in with the new password
        idleUntil(() -> events.size() > 1);
        assertEquals("login second01", events.get(1));
        // After the reset, a login with the old password is expected to answer state "0".
        assertEquals("0", RequestApi.login(activity, "second01", "secondpw").getState());
    }
}
