/*
 * Covers the session after login: DKPOther's info getters before login, after it and after logout,
 * and the switch-account and exit dialogs driven by their buttons. hostLoggedIn keeps the host's
 * order of auth, register, start of login with LoginTest's host callbacks, login through
 * UserHelper, then the logout callback. Tests read that callback's events from the end of events.
 */
package com.solvolix.deep19196;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.rennotia.bridgedeep19196.DKPLogin;
import com.rennotia.bridgedeep19196.DKPOther;
import com.rennotia.supersdk.callback.YLLogoutCallBack;
import com.solvolix.deep19196.database.UserHelper;
import com.solvolix.deep19196.main.YLSYGame;
import com.solvolix.deep19196.manager.DialogManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class SessionTest extends SdkTestBase {

    /** The host logs player09 in and registers its logout callback. */
    private void hostLoggedIn() throws Exception {
        authorize();
        registerOnServer("player09", "secret09");
        new DKPLogin().Login(activity, LoginTest.host(events));
        // Logging in through UserHelper finishes the login without using the dialog that the
        // host's Login opened.
        UserHelper.login(activity, "player09", "secret09");
        idleUntil(YLSYGame::isLogin);
        new DKPLogin().registerLogoutCallBack(new YLLogoutCallBack() {
            @Override
            public void onLogoutSuccess() {
                events.add("logout");
            }

            @Override
            public void onSwitch() {
                events.add("switch");
            }
        });
    }

    private void click(String idName) {
        // Clicks a widget of the most recently shown dialog, found by resource name in its decor
        // view.
        view(ShadowDialog.getLatestDialog().getWindow().getDecorView(), idName).performClick();
    }

    @Test
    public void infoGettersThenLogout() throws Exception {
        DKPOther other = new DKPOther();
        assertEquals("3.5 3.5", other.getSDKVersion() + " " + other.getFixSDKVersion());
        // Before login all three getters give empty strings, so their concatenation is empty.
        assertEquals("", other.getUserName() + other.getToken() + other.getGameId());
        hostLoggedIn();
        assertEquals("player09", other.getUserName());
        assertEquals(UserHelper.getUserInfo().getToken(), other.getToken());
        assertEquals(UserHelper.getUserInfo().getUserId(), other.getGameId());
        assertTrue(other.getToken().length() > 0 && other.getGameId().length() > 0);
        assertNull(YLSYGame.getUserInfo().getPassword()); // the channel user carries no password

        new DKPLogin().logoutAccount();
        // logoutAccount reports to the registered callback before it returns, so the last event is
        // already "logout".
        assertEquals("logout", events.get(events.size() - 1));
        assertFalse(new DKPLogin().isLogin());
        assertEquals("", other.getUserName() + other.getToken() + other.getGameId());
    }

    @Test
    public void switchAccount() throws Exception {
        hostLoggedIn();
        DialogManager.getInstance().showSwitchAccountDialog(activity);
        click("positiveButton"); // cancel
        assertTrue(YLSYGame.isLogin());
        DialogManager.getInstance().showSwitchAccountDialog(activity);
        // The other button confirms the switch: the host's onSwitch fires and the session ends.
        click("negativeButton");
        assertEquals("switch", events.get(events.size() - 1));
        assertFalse(YLSYGame.isLogin());
    }

    @Test
    public void exitThroughTheHost() {
        new DKPOther().exit(activity, () -> events.add("exit"));
        click("positiveButton"); // keep playing
        // Keeping play closes the exit dialog without calling the host's callback.
        assertFalse(DialogManager.getInstance().isExitGameDialogShow());
        assertTrue(events.isEmpty());
        new DKPOther().exit(activity, () -> events.add("exit"));
        // The negative button confirms the exit and runs the host's callback exactly once.
        click("negativeButton");
        assertEquals("[exit]", events.toString());
    }
}
