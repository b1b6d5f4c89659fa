/*
 * Opens the account center for a logged-in player and follows its game center and notice entries,
 * checking which URLs the web views load and which they hand to YXWebGameCenterActivity. follow
 * calls the page's WebViewClient directly, so no page loads; the started Intent shows the url
 * passed on. find, click and top come from AccountCenterTest.
 */
package com.solvolix.deep19196;

import static com.solvolix.deep19196.AccountCenterTest.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.solvolix.deep19196.activity.YXWebGameCenterActivity;
import com.solvolix.deep19196.constant.YLSYSContants;
import com.solvolix.deep19196.database.UserHelper;
import com.solvolix.deep19196.manager.DialogManager;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The account center's web pages: game center and notice. */
public class WebPagesTest extends SdkTestBase {

    @After
    public void closeGameCenter() {
        // JUnit runs this before the base class's @After, so the game center dialog is closed
        // before the other dialogs and the server.
        DialogManager.getInstance().closeGameCenterDialog();
    }

    private WebView open(String entry, String webId) throws Exception {
        loggedInAs("player01", "secret01");
        DialogManager.getInstance().showAccountCenterDialog(activity);
        // Clicks the entry in the top dialog and looks up the web view by resource name in the
        // view that click returns.
        return find(click(top(), entry), webId);
    }

    /** Follows a link in the page; returns the url handed to the next game-center screen. */
    private String follow(Activity from, WebView web, String url) {
        // Calls the client as a WebView would on a link tap; only the activity it starts is
        // checked, not its return value.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(YXWebGameCenterActivity.class.getName(), next.getComponent().getClassName());
        return next.getStringExtra("url");
    }

    @Test
    public void gameCenterAddsTheTokenToGameLinks() throws Exception {
        WebView web = open("ac_game_center", "win_bbs_web");
        // Game center links carry the player's game token as the Token query parameter.
        String token = "?Token=" + UserHelper.getUserInfo().getGameToken();
        String base = YLSYSContants.BASE_URL + "gamecenter";
        assertEquals(base + token, shadowOf(web).getLastLoadedUrl());
        // A news link is passed on unchanged, because only game links get the token.
        assertEquals(base + "/news/2", follow(activity, web, base + "/news/2"));
        String game = follow(activity, web, base + "/game/1");
        assertEquals(base + "/game/1" + token, game);
        // A game link ending in a slash with nothing after it still gets the token.
        assertEquals(base + "/game/" + token, follow(activity, web, base + "/game/"));
        // A link to another host is passed on unchanged even though its path contains /game/.
        assertEquals("http://example.com/game/3.html", follow(activity, web, "http://example.com/game/3.html"));

        // the game opens in its own screen, which adds the token only to game links of the game center's host
        Activity page = Robolectric.buildActivity(YXWebGameCenterActivity.class,
                new Intent(activity, YXWebGameCenterActivity.class).putExtra("url", game)).setup().get();
        WebView pageWeb = find(page.getWindow().getDecorView(), "frag_card_webview");
        // The game url already carries the token and is loaded as given, without a second token.
        assertEquals(game, shadowOf(pageWeb).getLastLoadedUrl());
        assertEquals(base + "/game/2.html" + token, follow(page, pageWeb, base + "/game/2.html"));
        assertEquals(base + "/game/" + token, follow(page, pageWeb, base + "/game/"));
        assertEquals("http://example.com/game/3.html", follow(page, pageWeb, "http://example.com/game/3.html"));
    }

    @Test
    public void noticeLoadsTheNoticePage() throws Exception {
        WebView web = open("ac_notice", "webview_notice");
        // The notice entry loads the fixed NOTICE_URL with no token added.
        assertEquals(YLSYSContants.NOTICE_URL, shadowOf(web).getLastLoadedUrl());
    }
}
