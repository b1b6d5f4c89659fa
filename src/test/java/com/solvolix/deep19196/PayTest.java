/*
 * Exercises the pay flow from DKPPay.Pay through PayCenterActivity to each payment method, with
 * results recording what the host's YLPayCallBack heard. Each test logs a buyer in, calls pay,
 * takes the intent the host activity started and builds PayCenterActivity from it; taps then drive
 * the buttons and the dialogs found among those shown. Outcomes come from results, the latest
 * toast, intents a page started, PudMethod's last params and whether the pay center is finishing.
 * Alipay answers are queued ahead with PayTask.setNextResult.
 */
package com.solvolix.deep19196;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.pudding.safetypay.bean.PudBaseParams;
import com.pudding.safetypay.yl.PudMethod;
import com.rennotia.bridgedeep19196.DKPLogin;
import com.rennotia.bridgedeep19196.DKPPay;
import com.rennotia.supersdk.callback.YLLoginCallBack;
import com.rennotia.supersdk.callback.YLPayCallBack;
import com.rennotia.supersdk.model.params.PayParams;
import com.rennotia.supersdk.model.params.UserInfo;
import com.solvolix.deep19196.activity.PayCenterActivity;
import com.solvolix.deep19196.activity.WXGFWebActivity;
import com.solvolix.deep19196.bean.PayOrderInfo;
import com.solvolix.deep19196.dialog.LoadingDialog;
import com.solvolix.deep19196.dialog.afterlogin.CancelPayOverDialog;
import com.solvolix.deep19196.dialog.afterlogin.IDCardDialog;
import com.solvolix.deep19196.dialog.afterlogin.PayCancelDialog;
import com.solvolix.deep19196.dialog.afterlogin.TipIdCardDialog;
import com.solvolix.deep19196.dialog.afterlogin.TipPayDialog;
import com.solvolix.deep19196.http.RequestApi;
import com.solvolix.deep19196.main.YLSYGame;
import com.solvolix.deep19196.manager.YLActivityManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PayTest extends SdkTestBase {

    /** What the host's YLPayCallBack was told, in order. */
    private final List<String> results = new ArrayList<>();

    /**
     * Each method appends one word, so a test checks both which outcome came and that exactly one
     * came.
     */
    private final YLPayCallBack payCallBack = new YLPayCallBack() {
        public void onPaySuccess() { results.add("success"); }
        public void onPayFailed() { results.add("failed"); }
        public void onPayCancel() { results.add("cancel"); }
        public void onPayChecking() { results.add("checking"); }
    };

    @Before
    public void forgetOldPayCenters() {
        YLActivityManager.getInstance().closeAllActivity(); // WXGFWebActivity reports to the first one it finds
    }

    @Test
    @Config(qualifiers = "w640dp-h360dp-land")
    public void hostPaysWithAlipayInThePayCenter() throws Exception {
        logIn("buyer01", "110105199003071239");
        // The landscape qualifier gives a screen only 360dp tall, too short for all pay buttons at
        // once, which is why the last button's height is checked.
        PayCenterActivity center = payCenter();
        assertEquals("账号：buyer01", this.<TextView>find(center, "pay_center_user").getText().toString());
        assertTrue(find(center, "pay_center_wxh5").getHeight() > 0); // the last pay button scrolls into reach
        tap(center, "pay_center_alipay"); // the stand-in answers unpaid (6001): the pay center stays
        idleUntil(() -> shown(LoadingDialog.class) == null);
        assertTrue(results.isEmpty());
        assertFalse(center.isFinishing());
        // The next Alipay answer carries status 9000 inside the braces, which the pay center
        // reports as success before finishing.
        PayTask.setNextResult("resultStatus={9000};memo={};result={}");
        tap(center, "pay_center_alipay");
        idleUntil(() -> !results.isEmpty());
        assertEquals(Arrays.asList("success"), results);
        assertTrue(center.isFinishing());
    }

    @Test
    public void alipayResultStatusDecidesTheOutcome() throws Exception {
        logIn("buyer01", "110105199003071239");
        // Each status maps to one callback and, like 9000, finishes the pay center; 6001 is the
        // only status in these tests that leaves it open.
        String[][] cases = {{"8000", "checking"}, {"4000", "failed"}};
        for (String[] c : cases) {
            // Every case gets a new pay center and order, since the previous center is already
            // finishing.
            results.clear();
            PayCenterActivity center = payCenter();
            PayTask.setNextResult("resultStatus={" + c[0] + "};memo={};result={}");
            tap(center, "pay_center_alipay");
            idleUntil(() -> !results.isEmpty());
            assertEquals(Arrays.asList(c[1]), results);
            assertTrue(center.isFinishing());
        }
    }

    @Test
    public void payIsRefusedWithoutLoginForAnotherUserAndWithABadAmount() throws Exception {
        authorize();
        // With nobody logged in the pay is refused by a toast and the host hears nothing.
        pay("", "6"); // nobody logged in
        assertEquals("请联系客服：YLSY has not logged", ShadowToast.getTextOfLatestToast());
        assertTrue(results.isEmpty());
        logIn("buyer01", null);
        // Once logged in, a wrong user name and a zero amount are each refused with their own
        // toast and a cancel, giving two cancels in all.
        pay("someoneelse", "6");
        assertEquals("用户信息不正确，请退出游戏重新登录!(username)", ShadowToast.getTextOfLatestToast());
        pay("buyer01", "0");
        assertEquals("充值金额不正确", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("cancel", "cancel"), results);
    }

    @Test
    public void unverifiedBuyerMustPassTheIdCardCheckBeforePaying() throws Exception {
        // Registered without an ID card, buyer02 is unverified, so every pay first shows
        // TipIdCardDialog.
        logIn("buyer02", null);
        pay("buyer02", "6");
        idleUntil(() -> shown(TipIdCardDialog.class) != null);
        tap(shown(TipIdCardDialog.class), "negativeButton"); // 去认证
        tap(shown(IDCardDialog.class), "id_card_win_back"); // leaves without verifying
        // Leaving the ID card dialog unverified cancels that pay.
        assertEquals(Arrays.asList("cancel"), results);

        pay("buyer02", "6");
        idleUntil(() -> shown(TipIdCardDialog.class) != null);
        tap(shown(TipIdCardDialog.class), "negativeButton");
        IDCardDialog card = shown(IDCardDialog.class);
        this.<EditText>find(card, "id_card_et_name").setText("张三");
        this.<EditText>find(card, "id_card_et_idcard").setText("110105202003071233"); // born 2020
        tap(card, "id_card_bnt_submit");
        // An ID number of someone under age is refused inside the dialog with the error text, and
        // the dialog stays open.
        assertEquals("！请输入成人身份证号码", this.<TextView>find(card, "id_card_tv_errmsg").getText().toString());
        this.<EditText>find(card, "id_card_et_idcard").setText("110105199003071239");
        tap(card, "id_card_bnt_submit");
        // The success mark turning visible shows the adult ID was accepted.
        idleUntil(() -> find(card, "id_card_imageView_check_success").getVisibility() == View.VISIBLE);
        tap(card, "id_card_win_back"); // verified: the pay goes on to the pay center
        assertNotNull(payCenterIntent());
        // The verified buyer's pay reaches the pay center, and results still holds only the first
        // attempt's cancel.
        assertEquals(Arrays.asList("cancel"), results);
    }

    @Test
    public void lbBalancePaysOnlyWhenItCoversTheAmount() throws Exception {
        logIn("buyer01", "110105199003071239");
        PayCenterActivity center = payCenter();
        // The first balance attempt fails with a toast and a failed callback; after setBalance
        // gives 10, which covers the amount 6 that pay sends, a second pay center succeeds and
        // finishes.
        tap(center, "pay_center_lb");
        idleUntil(() -> !results.isEmpty());
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        server.setBalance("buyer01", 10);
        center = payCenter();
        tap(center, "pay_center_lb");
        idleUntil(() -> results.size() == 2);
        assertEquals(Arrays.asList("failed", "success"), results);
        assertTrue(center.isFinishing());
    }

    @Test
    public void wxH5PageReportsCancelPayingAndSuccessToThePayCenter() throws Exception {
        logIn("buyer01", "110105199003071239");
        PayCenterActivity center = payCenter();
        tap(center, "pay_center_wxh5");
        // The WX H5 button starts WXGFWebActivity with an encoded page in its html extra that
        // holds a weixin pay link.
        Intent page = startedBy(center);
        assertEquals(WXGFWebActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(Uri.decode(page.getStringExtra("html")).contains("weixin://wap/pay?"));

        WXGFWebActivity web = Robolectric.buildActivity(WXGFWebActivity.class, page).setup().get();
        // The page loads the html extra unchanged as its URL.
        assertEquals(page.getStringExtra("html"), shadowOf(webView(web)).getLastLoadedUrl());
        back(web); // not paid: the pay center stays
        assertTrue(results.isEmpty());

        web = Robolectric.buildActivity(WXGFWebActivity.class, page).setup().get();
        // A weixin link is handed to an outside activity by its scheme, and from then on back asks
        // before leaving.
        shadowOf(webView(web)).getWebViewClient().shouldOverrideUrlLoading(webView(web), "weixin://wap/pay?prepayid=wx1");
        assertEquals("weixin", shadowOf(web).getNextStartedActivity().getData().getScheme());
        back(web); // paying: asks whether the payment is done
        // Answering not finished leaves results empty and the pay center open.
        tap(shown(CancelPayOverDialog.class), "positiveButton"); // 未完成
        assertTrue(results.isEmpty());
        assertFalse(center.isFinishing());

        web = Robolectric.buildActivity(WXGFWebActivity.class, page).setup().get();
        // Loading the pay API's own URL counts as the paid return: the page reports success to the
        // pay center, which finishes.
        shadowOf(webView(web)).getWebViewClient().shouldOverrideUrlLoading(webView(web), "http://api.pay.example/Api/");
        assertEquals(Arrays.asList("success"), results);
        assertTrue(center.isFinishing());
    }

    @Test
    public void wxPlugInNeedsItsAppThenGetsTheParamsAndAsksOnReturn() throws Exception {
        logIn("buyer01", "110105199003071239");
        ActivityController<PayCenterActivity> controller = payCenterController();
        PayCenterActivity center = controller.get();
        tap(center, "pay_center_wxgf");
        // With the plug-in package absent the tap only shows TipPayDialog, never the loading
        // dialog.
        assertNotNull(shown(TipPayDialog.class)); // the plug-in app is missing: no pay yet
        assertNull(shown(LoadingDialog.class));
        tap(shown(TipPayDialog.class), "yl_pay_tip_installapp"); // copies the plug-in's APK and starts its installer
        Intent install = startedBy(center);
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content", install.getData().getScheme()); // the APK stays in the app's own files
        tap(shown(TipPayDialog.class), "yl_pay_tip_close");
        // Closing the tip dialog dismisses it without starting any pay.
        assertNull(shown(TipPayDialog.class));

        // Installing a package under the plug-in's name lets the same tap go on to the pay.
        PackageInfo plugIn = new PackageInfo();
        plugIn.packageName = "com.pudding.jhpay";
        shadowOf(center.getPackageManager()).installPackage(plugIn);
        // Every method must pass PudMethod the pay center's own order id together with its channel
        // type.
        String order = ((PayOrderInfo) center.getIntent().getSerializableExtra("order")).getOrder();
        // Each button paired with the channel type string the plug-in must receive.
        String[][] methods = {{"pay_center_wxxyt", "10001"}, {"pay_center_wxgf", "10002"}, {"pay_center_wxwft", "10003"}};
        for (String[] m : methods) {
            tap(center, m[0]);
            idleUntil(() -> {
                PudBaseParams p = PudMethod.getMethod().getLastParams();
                return p != null && m[1].equals(p.getJhPayChannelType()) && order.equals(p.getJuhe_orderId());
            });
            // Cycling the activity through stop and restart makes it treat the next resume as a
            // return, which shows CancelPayOverDialog.
            controller.pause().stop().restart().start().resume(); // back from the plug-in
            // The first two answers keep the pay going; the last presses negativeButton, which
            // reports checking and finishes the pay center.
            tap(shown(CancelPayOverDialog.class), m[1].equals("10003") ? "negativeButton" : "positiveButton");
        }
        assertEquals(Arrays.asList("checking"), results); // only 已完成支付 ends the pay
        assertTrue(center.isFinishing());
    }

    @Test
    public void sftAndCardOpenTheirPageInTheWebActivity() throws Exception {
        logIn("buyer01", "110105199003071239");
        PayCenterActivity center = payCenter();
        // MSF takes the card's code path (CMBCPayControl extends CardPayControl)
        String[][] cases = {{"pay_center_sft", "盛付通支付"}, {"pay_center_card", "点卡支付"}};
        for (String[] c : cases) {
            tap(center, c[0]);
            Intent page = startedBy(center);
            assertEquals(WXGFWebActivity.class.getName(), page.getComponent().getClassName());
            String html = page.getStringExtra("html");
            // The page is an inline data URL whose decoded text holds the method's title; the html
            // is the failure message.
            assertTrue(html, html.startsWith("data:text/html") && Uri.decode(html).contains(c[1]));
        }
        assertTrue(results.isEmpty());
    }

    @Test
    public void backKeyAsksAndOnlyAConfirmedExitCancels() throws Exception {
        logIn("buyer01", "110105199003071239");
        PayCenterActivity center = payCenter();
        back(center);
        tap(shown(PayCancelDialog.class), "positiveButton"); // 继续支付
        assertTrue(results.isEmpty());
        back(center);
        tap(shown(PayCancelDialog.class), "negativeButton"); // 确定退出
        assertEquals(Arrays.asList("cancel"), results);
        assertTrue(center.isFinishing());
    }

    // ---- helpers ----

    /** Registers the account (verified when an ID card is given) and logs it in through the host's login dialog. */
    private void logIn(String account, String idcard) throws Exception {
        authorize();
        // Registration must answer state "1"; a name is sent only when an ID card is given.
        assertEquals("1", RequestApi.register(activity, account, "secret01", null, idcard == null ? null : "张三", idcard, "1").getState());
        new DKPLogin().Login(activity, new YLLoginCallBack() {
            public void onLoginSuccess(UserInfo userInfo) { }
            public void onLoginFailed() { }
            public void onLoginCanceled() { }
        });
        View root = fragment("LoginDialog").getView();
        ((EditText) view(root, "loginaccount")).setText(account);
        ((EditText) view(root, "loginpassword")).setText("secret01");
        view(root, "login").performClick();
        // Waits on the global login state rather than a callback, since this callback records
        // nothing.
        idleUntil(YLSYGame::isLogin);
    }

    private void pay(String username, String amount) {
        PayParams params = new PayParams();
        params.setUsername(username);
        params.setAmount(amount);
        // A nanoTime order id keeps every pay distinct, as several tests pay more than once.
        params.setOrderid("g" + System.nanoTime());
        params.setRolename("剑客");
        params.setProductname("60钻石");
        params.setGameServerId("s1");
        params.setExtra("x");
        // Runs on the host activity, which starts PayCenterActivity only when the pay passes its
        // checks.
        new DKPPay().Pay(activity, params, payCallBack);
    }

    private Intent payCenterIntent() {
        // Fails unless the pay really started PayCenterActivity, so a refused pay surfaces here.
        Intent intent = startedBy(activity);
        assertEquals(PayCenterActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private ActivityController<PayCenterActivity> payCenterController() {
        pay("buyer01", "6");
        // setup runs the activity through create, start and resume, so its views are laid out
        // before any tap.
        return Robolectric.buildActivity(PayCenterActivity.class, payCenterIntent()).setup();
    }

    private PayCenterActivity payCenter() {
        return payCenterController().get();
    }

    private Intent startedBy(Activity from) {
        Intent[] started = new Intent[1];
        // The array carries the intent out of the lambda; idling goes on until the activity has
        // started something, and that intent is consumed.
        idleUntil(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        return started[0];
    }

    private <T extends Dialog> T shown(Class<T> type) {
        // Dismissed dialogs stay in the shadow's list, so only the first one of the type that is
        // still showing is returned, or null.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog) && dialog.isShowing()) {
                return type.cast(dialog);
            }
        }
        return null;
    }

    private <T extends View> T find(Object window, String idName) {
        // Dialogs and activities both resolve to their window's decor view; any other object fails
        // the cast.
        View root = window instanceof Dialog ? ((Dialog) window).getWindow().getDecorView()
                : ((Activity) window).getWindow().getDecorView();
        return view(root, idName);
    }

    private void tap(Object window, String idName) {
        find(window, idName).performClick();
        // Idles the main looper so work the click posted, such as opening the next dialog, is done
        // before the test looks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private WebView webView(Activity web) {
        return find(web, "mywebView");
    }

    private void back(Activity on) {
        // Calls onKeyDown directly so the activity's own back handling runs, then idles for any
        // dialog it shows.
        on.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
