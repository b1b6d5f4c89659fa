package com.solvolix.deep19196;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.rennotia.bridgedeep19196.DKPLogin;
import com.rennotia.supersdk.callback.YLLoginCallBack;
import com.rennotia.supersdk.model.params.UserInfo;

import org.junit.Test;

public class LoginJobTest extends SdkTestBase {

    @Test
    public void hostLogsInThroughTheLoginDialog() throws Exception {
        authorize();
        registerOnServer("player01", "secret01");
        new DKPLogin().Login(activity, new YLLoginCallBack() {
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
        });
        View root = fragment("LoginDialog").getView();
        assertNotNull(root);
        ((EditText) view(root, "loginaccount")).setText("player01");
        ((EditText) view(root, "loginpassword")).setText("secret01");
        view(root, "login").performClick();
        idleUntil(() -> events.size() > 1);
        assertEquals("login player01", events.get(1));
        assertTrue(new DKPLogin().isLogin());
    }
}
