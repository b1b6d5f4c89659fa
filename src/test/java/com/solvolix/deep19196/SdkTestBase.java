/*
 * Sets up every SDK test. Before each test it starts a PlatformServer, points the SDK's base URL
 * at it, configures the SDK and builds a host activity. After each test it closes dialogs and
 * float views, clears the stored users and stops the server. The helpers are used in order:
 * authorize, then registerOnServer, then a login, with idleUntil pumping the main looper until the
 * asynchronous answer arrives. events collects host callbacks so tests can check their order.
 */
package com.solvolix.deep19196;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.os.Looper;
import android.view.View;

import com.rennotia.bridgedeep19196.DKPAuth;
import com.rennotia.platformserver.PlatformServer;
import com.rennotia.supersdk.api.ZalvoFenSDK;
import com.rennotia.supersdk.callback.YLAuthCallBack;
import com.solvolix.deep19196.callback.LoginCallBack;
import com.solvolix.deep19196.constant.YLSYSContants;
import com.solvolix.deep19196.database.UserHelper;
import com.solvolix.deep19196.http.RequestApi;
import com.solvolix.deep19196.main.YLSYGame;
import com.solvolix.deep19196.manager.CallBackManager;
import com.solvolix.deep19196.manager.DialogManager;
import com.solvolix.deep19196.manager.FloatWindowManager;
import com.solvolix.deep19196.resource.ReflectResource;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Shared set-up of the SDK's tests: the platform server stand-in, a host activity, and waiting helpers. */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase {

    protected PlatformServer server;
    protected ActivityController<Activity> host;
    protected Activity activity;
    /** Every host callback a test saw, in order. */
    protected final List<String> events = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        // The port is read back from the server after start, so the base URL follows whatever port
        // it took.
        server = new PlatformServer(0);
        server.start();
        // Has to be set before any request, so that RequestApi and the page URLs built on BASE_URL
        // target the local server.
        YLSYSContants.setBaseUrl("http://127.0.0.1:" + server.getPort() + "/");
        ZalvoFenSDK.configure(1, false, false, "19196", "deep19196key", "0", "0", "0", "");
        host = Robolectric.buildActivity(Activity.class).setup();
        activity = host.get();
    }

    @After
    public void stopServer() {
        // The managers and UserHelper keep their state across tests, so they are reset here before
        // the server stops.
        DialogManager.getInstance().closeAllDialog();
        FloatWindowManager.getInstance().releaseAllViews();
        UserHelper.setUserInfo(null);
        UserHelper.setDeepUserInfo(null);
        server.stop();
    }

    /** Runs the main looper until the condition holds (background requests post their answers there). */
    protected void idleUntil(BooleanSupplier condition) {
        // Gives up after 15 seconds and then fails on the final check instead of hanging.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            // Idling first lets answers that are already posted run before the condition is read.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                // The short sleep lets background requests make progress between idles.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        assertTrue("condition not reached in time", condition.getAsBoolean());
    }

    /** Authorizes the SDK as the host does, through DKPAuth. */
    protected void authorize() {
        // The assertion right after this needs DKPAuth to have reported success by the time auth
        // returns; the event list is the failure message.
        new DKPAuth().auth(activity, new YLAuthCallBack() {
            @Override
            public void onAuthSuccess() {
                events.add("authSuccess");
            }

            @Override
            public void onAuthFailed() {
                events.add("authFailed");
            }
        });
        assertTrue(events.toString(), events.contains("authSuccess"));
    }

    /** Makes an account on the server through the SDK's own client. */
    protected void registerOnServer(String account, String password) throws Exception {
        // Register answers state "1" on success, and any other state fails the test at once.
        assertTrue("1".equals(RequestApi.register(activity, account, password, null, null, null, "1").getState()));
    }

    /** Registers and logs the account in through UserHelper, as the login dialog does. */
    protected void loggedInAs(String account, String password) throws Exception {
        authorize();
        registerOnServer(account, password);
        // YLSYGame.login sets the game's login callback before any login starts
        CallBackManager.getInstance().setLoginCallBack(new LoginCallBack() {
            @Override
            public void onLoginSuccess(com.solvolix.deep19196.bean.UserInfo userInfo) {
                events.add("login " + userInfo.getUserName());
            }

            @Override
            public void onLoginFail() {
                events.add("loginFailed");
            }

            @Override
            public void onLoginCancel() {
                events.add("loginCanceled");
            }
        });
        // Goes straight to the request the login dialog makes, without its UI; the answer arrives
        // on the main looper, hence the wait.
        UserHelper.login(activity, account, password);
        idleUntil(YLSYGame::isLogin);
    }

    protected Fragment fragment(String simpleName) {
        // Dialog fragments are added by transaction, which may still be pending, so they are run
        // first or the tag lookup returns null.
        activity.getFragmentManager().executePendingTransactions();
        return activity.getFragmentManager().findFragmentByTag(simpleName);
    }

    protected <T extends View> T view(View root, String idName) {
        @SuppressWarnings("unchecked")
        T v = (T) ReflectResource.getInstance(activity).getWidgetView(root, idName);
        return v;
    }
}
