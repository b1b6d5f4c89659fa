/*
 * Logs a player in through the host bridge and the real login dialog, then submits a role through
 * DKPGetInfo and checks that the server got it on both role paths with the same fields. The dialog
 * is driven by typing into its fields and clicking its button, and YLSYGame.isLogin is the sign
 * that the asynchronous login has finished.
 */
package com.solvolix.deep19196;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import com.rennotia.bridgedeep19196.DKPGetInfo;
import com.rennotia.bridgedeep19196.DKPLogin;
import com.rennotia.supersdk.callback.YLLoginCallBack;
import com.rennotia.supersdk.model.params.UserInfo;
import com.solvolix.deep19196.main.YLSYGame;

import org.json.JSONObject;
import org.junit.Test;

import java.util.List;

public class RoleTest extends SdkTestBase {

    @Test
    public void hostSubmitsTheRoleToBothServerPaths() throws Exception {
        authorize();
        registerOnServer("player02", "secret02");
        // The callback only has to exist; the test waits on YLSYGame.isLogin rather than on these
        // methods.
        new DKPLogin().Login(activity, new YLLoginCallBack() {
            public void onLoginSuccess(UserInfo userInfo) { }
            public void onLoginFailed() { }
            public void onLoginCanceled() { }
        });
        // fragment() runs pending transactions first, so the dialog that Login showed can be found
        // by its tag.
        View root = fragment("LoginDialog").getView();
        ((EditText) view(root, "loginaccount")).setText("player02");
        ((EditText) view(root, "loginpassword")).setText("secret02");
        view(root, "login").performClick();
        idleUntil(YLSYGame::isLogin);
        // the host's order: serverId, serverName, roleId, roleName, pName, level
        new DKPGetInfo().setUserGameRole(activity, "s1", "一区", "role77", "剑客", "双线一区", 35);
        // The two submissions arrive as separate entries, and the test does not rely on their
        // order: it waits for both, then tells them apart by path.
        idleUntil(() -> server.roles().size() == 2);
        List<JSONObject> roles = server.roles();
        JSONObject submit = roles.get(0).getString("path").equals("role/submit") ? roles.get(0) : roles.get(1);
        // deep is whichever entry is not submit, so it must carry the other path.
        JSONObject deep = submit == roles.get(0) ? roles.get(1) : roles.get(0);
        assertEquals("deep/submitRole", deep.getString("path"));
        for (JSONObject role : roles) {
            assertEquals("player02", role.getString("username"));
            assertEquals("role77", role.getString("roleId"));
            // The level 35 arrives as a string.
            assertEquals("35", role.getString("roleLevel"));
            assertEquals("剑客", role.getString("roleName"));
        }
        assertEquals("双线一区", submit.getString("serverName")); // the bridge hands pName on as the server name
    }
}
