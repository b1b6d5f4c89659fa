/*
 * Drives the game's Android glue through MyPlatform's static entry points, the way the native game
 * calls them, and checks what comes back into the game. GameNative.log holds those calls as lines
 * "name[args]", and GameNative also has the role fields MyPlatform reads. So each test sets
 * fields, calls an entry point and reads the log filtered by calls(). Each test starts from a
 * fresh Fire activity and an empty log. Work posted to the main looper or done on threads is
 * awaited with idleUntil.
 */
package com.welnoria.fire;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.media.MediaRecorder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.bridevan.sdk.FDSDK;
import com.bridevan.sdk.PayParams;
import com.bridevan.sdk.UserExtraData;
import com.bridevan.sdk.plugin.FDPay;
import com.bridevan.sdk.plugin.FDUser;
import com.bridevan.sdk.verify.UToken;
import com.hg.cylc.Fire;
import com.hg.cylc.GameNative;
import com.welnoria.fire.utils.PhoneHelper;
import com.sun.net.httpserver.HttpServer;

import io.sigpipe.jbsdiff.Diff;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

/** The game glue, driven through MyPlatform's static entry points as the game's native side calls them. */
@RunWith(RobolectricTestRunner.class)
public class MyPlatformTest {
    /**
     * The activity built before each test; the intents its shadow records show what MyPlatform's
     * entry points started.
     */
    private Fire game;

    @Before
    public void startGame() {
        // The log is shared static state, so it is cleared before the activity is built and logs
        // its set-up calls.
        GameNative.log.clear();
        game = Robolectric.buildActivity(Fire.class).setup().get();
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds, each advancing the looper's clock 10 ms and sleeping 10 ms, so both
        // delayed messages and background threads can finish; the final assert fails if done never
        // holds.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The native calls whose log line starts with one of the prefixes, in order. */
    private static List<String> calls(String... prefixes) {
        List<String> out = new ArrayList<>();
        // Background work such as unzipping may log while the list is read, so it is walked under
        // the log's own lock.
        synchronized (GameNative.log) {
            for (String line : GameNative.log)
                for (String p : prefixes)
                    if (line.startsWith(p + "[")) out.add(line);
        }
        return out;
    }

    @Test
    public void initSdkTellsTheGameItsSetupAndProbesRecording() {
        // Building the activity runs the SDK's set-up, which sends these values into the game in
        // this order; PlatformConf supplies the write path.
        assertEquals(Arrays.asList("pfSetPlatformId[1]", "pfSetExtWritePath[" + PlatformConf.extWritePath + "]",
                "pfSetPackageName[" + game.getPackageName() + "]", "pfSetFullChannelId[huguan21]",
                "pfSetHCChannelId[huguan21]", "pfSetChannelId[0]"),
                calls("pfSetPlatformId", "pfSetExtWritePath", "pfSetPackageName", "pfSetFullChannelId",
                        "pfSetHCChannelId", "pfSetChannelId"));
        // Phone info is sent exactly once and equals what PhoneHelper builds for the same
        // activity.
        assertEquals("[pfSetPhoneInfo[" + PhoneHelper.getPhoneInfo(game) + "]]", calls("pfSetPhoneInfo").toString());
        // The recording probe made at set-up leaves isPermissionRecord true under Robolectric.
        assertTrue(MyPlatform.isPermissionRecord());
    }

    @Test
    public void loginThroughFdSendsItsTokenToTheGame() {
        // The FD sign-in answers before the call returns, so its result is already logged.
        MyPlatform.pfLoginRequest();
        List<String> login = calls("pfLoginRequest");
        assertEquals(1, login.size());
        // Strips the name and the brackets, then splits the arguments on comma-space.
        String[] args = login.get(0).replaceAll("^pfLoginRequest\\[|\\]$", "").split(", ");
        assertTrue(args[0].startsWith("fd"));
        assertFalse(args[1].isEmpty());
        // The second and third arguments carry the same value.
        assertEquals(args[1], args[2]);
        assertEquals("1", args[3]);
        // a failed sign-in is not passed on
        FDSDK.getInstance().getSDKListener().onAuthResult(new UToken(false, "x", "y"));
        assertEquals(1, calls("pfLoginRequest").size());
    }

    @Test
    public void payRequestHandsTheRoleToFdPayAndTheUnpaidAnswerGoesNowhere() {
        // Role fields MyPlatform reads from GameNative when it builds the order.
        GameNative.pid = 4242;
        GameNative.serverId = 7;
        GameNative.aid = 3;
        GameNative.serverName = "七区";
        // 600 reaches PayParams as the price unchanged.
        MyPlatform.pfPayRequest(600);
        PayParams p = FDPay.getInstance().getPayParams();
        assertEquals(600, p.getPrice());
        assertEquals("元宝", p.getProductName());
        assertEquals("4242", p.getRoleId());
        assertEquals("7", p.getServerId());
        // The extension is serverId, aid and pid joined by dashes, 7-3-4242 here, then a dash and
        // a ten-digit number.
        assertTrue(p.getExtension(), p.getExtension().matches("7-3-4242-\\d{10}"));
        assertTrue(p.getPayNotifyUrl().endsWith("/payment/callback/huguan21"));
        // MyPlatform's onPayResult does nothing: the game is told nothing of the unpaid answer
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, calls("pfPayResponse").size());
    }

    @Test
    public void operateExitLogoutDownloadAndIgnoredIds() {
        GameNative.log.clear();
        // These ids are ignored: none of them calls into the game or starts an activity.
        for (int id : new int[] {3, 7, 10, 11, 13, 14, 15, 99}) MyPlatform.pfOperate(id);
        assertTrue(GameNative.log.toString(), GameNative.log.isEmpty());
        assertNull(shadowOf(game).getNextStartedActivity());

        MyPlatform.pfOperate(4); // FD logout -> pfLogout
        // 17 gives the same pfLogout as 4.
        MyPlatform.pfOperate(17);
        assertEquals(Arrays.asList("pfLogout[]", "pfLogout[]"), calls("pfLogout"));

        // pfOperate(6) opens GameNative.url.
        GameNative.url = "http://127.0.0.1:8196/down";
        MyPlatform.pfOperate(6);
        Intent browse = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browse.getAction());
        assertEquals(Uri.parse(GameNative.url), browse.getData());
        // The first try names the stock browser package explicitly.
        assertEquals("com.android.browser", browse.getComponent().getPackageName());
        // Opening the page alone leaves the game running, unlike id 1.
        assertFalse(game.isFinishing());
        shadowOf(game.getApplication()).checkActivities(true); // no stock browser: any browser opens the page
        // With checkActivities(true) an intent that nothing resolves cannot start, so a resolver
        // is added for the plain VIEW intent of the url; the next call still opens it.
        shadowOf(game.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, browse.getData()), new ResolveInfo());
        MyPlatform.pfOperate(6);
        assertEquals(Uri.parse(GameNative.url), shadowOf(game).getNextStartedActivity().getData());

        MyPlatform.pfOperate(1); // download and exit
        assertEquals(Uri.parse(GameNative.url), shadowOf(game).getNextStartedActivity().getData());
        assertTrue(game.isFinishing());

        // A second Fire activity shows that 2 finishes this newer activity.
        Activity other = Robolectric.buildActivity(Fire.class).setup().get();
        MyPlatform.pfOperate(2);
        assertTrue(other.isFinishing());
    }

    @Test
    public void operateLogPutsPhoneInfoAndLogToTheLogAddress() throws Exception {
        List<String> got = new ArrayList<>();
        // A JDK HttpServer on a free local port takes the upload; its handler records method and
        // body and answers 200 "ok".
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/crash", ex -> {
            got.add(ex.getRequestMethod() + " " + new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] ok = "ok".getBytes();
            ex.sendResponseHeaders(200, ok.length);
            ex.getResponseBody().write(ok);
            ex.close();
        });
        server.start();
        // logUrl is static, so the old value is restored in finally even if the call fails, and
        // later tests do not send to this server.
        String before = PlatformConf.logUrl;
        try {
            PlatformConf.logUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/crash";
            // The upload has finished before pfOperate returns, since got is read right after with
            // no wait.
            MyPlatform.pfOperate(5);
        } finally {
            PlatformConf.logUrl = before;
            server.stop(0);
        }
        assertEquals(1, got.size());
        // The body starts with the phone info and a newline.
        assertTrue(got.get(0), got.get(0).startsWith("PUT " + PhoneHelper.getPhoneInfo(game) + "\n"));
    }

    @Test
    public void operateInstallAndPatchInstallTheApk() throws Exception {
        File apk = new File(game.getFilesDir(), "new.apk");
        // Only records the path; the file does not exist yet.
        MyPlatform.pfnoticeinstallapk(apk.getPath());
        MyPlatform.pfOperate(9); // not downloaded yet: nothing to install
        assertNull(shadowOf(game).getNextStartedActivity());
        Files.write(apk.toPath(), new byte[] {1, 2, 3});
        MyPlatform.pfOperate(9);
        // Once the file exists, 9 starts the package installer on it.
        assertInstalls(apk, shadowOf(game).getNextStartedActivity());

        // The installed APK, read from the application's sourceDir, is the old file the patch
        // applies to.
        byte[] installed = Files.readAllBytes(new File(game.getApplicationInfo().sourceDir).toPath());
        // next is the installed file grown by 64 zero bytes and with one byte changed, so the
        // patch holds both a change and an addition.
        byte[] next = Arrays.copyOf(installed, installed.length + 64);
        next[7] ^= 0x5a;
        ByteArrayOutputStream patch = new ByteArrayOutputStream();
        // jbsdiff writes a bsdiff patch that turns installed into next.
        Diff.diff(installed, next, patch);
        File patchFile = new File(game.getFilesDir(), "up.patch");
        Files.write(patchFile.toPath(), patch.toByteArray());
        GameNative.patchFileName = patchFile.getPath();
        // 8 applies the patch named by patchFileName and writes the result at that path with
        // ".apk" appended, then installs it.
        MyPlatform.pfOperate(8);
        File patched = new File(patchFile.getPath() + ".apk");
        assertInstalls(patched, shadowOf(game).getNextStartedActivity());
        // The patched file has to equal next byte for byte.
        assertArrayEquals(next, Files.readAllBytes(patched.toPath()));
    }

    private static void assertInstalls(File apk, Intent intent) {
        // The install intent is a VIEW of the file URI with the APK mime type.
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.fromFile(apk), intent.getData());
        assertEquals("application/vnd.android.package-archive", intent.getType());
    }

    @Test
    public void operateRoleEventsSubmitTheRoleWithTheirDataTypes() {
        // Role fields MyPlatform copies into the UserExtraData it submits.
        GameNative.pid = 77;
        GameNative.lvl = 12;
        GameNative.playerName = "张三";
        GameNative.serverId = 5;
        GameNative.serverName = "五区";
        GameNative.guild = "龙门";
        GameNative.vipLvl = 3;
        GameNative.creatTime = "1700000123";
        // Pairs of pfOperate id and the data type it submits: 12 gives 3, 18 gives 1, 23 gives 2,
        // 22 gives 4.
        int[][] events = {{12, 3}, {18, 1}, {23, 2}, {22, 4}};
        for (int[] e : events) {
            MyPlatform.pfOperate(e[0]);
            UserExtraData d = FDUser.getInstance().getExtraData();
            assertEquals(e[1], d.getDataType());
            // Every event carries the same role data: pid, level and name as strings, server id
            // and vip level as numbers, the creation time parsed to a number, and money always
            // 100.
            assertEquals(Arrays.asList("77", "12", "张三", 5, "五区", "龙门", 3, 1700000123, 100),
                    Arrays.asList(d.getRoleID(), d.getRoleLevel(), d.getRoleName(), d.getServerID(), d.getServerName(),
                            d.getUnionName(), d.getVipLv(), d.getCreateTime(), d.getMoneyNum()));
        }
    }

    @Test
    public void unzipReportsProgressAndFinish() throws Exception {
        File dir = new File(game.getFilesDir(), "res");
        dir.mkdirs();
        File zip = new File(dir, "pack.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // An explicit directory entry comes before the files under it.
            out.putNextEntry(new ZipEntry("img/"));
            for (String name : new String[] {"a.txt", "img/b.png", "img/c.png", "d.lua"}) {
                out.putNextEntry(new ZipEntry(name));
                out.write(("data of " + name).getBytes());
            }
        }
        // pfUnZipFile returns an empty string at once; the unzip runs afterwards and reports
        // through calls into the game.
        assertEquals("", MyPlatform.pfUnZipFile(zip.getPath()));
        idleUntil(() -> calls("pfHandleMessageUnZipFinish").size() == 1);
        // Four file entries give 25, 50, 75 and 100, so the directory entry counts no step; finish
        // 0 is success.
        assertEquals(Arrays.asList("pfHandleMessageUnZipProgress[25]", "pfHandleMessageUnZipProgress[50]",
                "pfHandleMessageUnZipProgress[75]", "pfHandleMessageUnZipProgress[100]",
                "pfHandleMessageUnZipFinish[0]"), calls("pfHandleMessageUnZipProgress", "pfHandleMessageUnZipFinish"));
        // Nested entries are written under the folder that holds the zip.
        assertEquals("data of img/c.png", new String(Files.readAllBytes(new File(dir, "img/c.png").toPath())));

        GameNative.log.clear(); // a missing zip reports failure (1)
        MyPlatform.pfUnZipFile(new File(dir, "none.zip").getPath());
        // A missing zip reports finish 1 and no progress.
        idleUntil(() -> calls("pfHandleMessageUnZipFinish").contains("pfHandleMessageUnZipFinish[1]"));
        assertEquals(Arrays.asList("pfHandleMessageUnZipFinish[1]"), calls("pfHandleMessageUnZipFinish"));
    }

    @Test
    public void voiceRecordSendStopAndPlay() throws Exception {
        GameNative.pid = 42;
        // Recording logs pfsetsound[true]; sending posts one pfPostSound and logs
        // pfsetsound[false].
        MyPlatform.pfRecordsound();
        MyPlatform.pfsendVoice();
        List<String> post = calls("pfPostSound");
        assertEquals(1, post.size());
        // the key, and its path in the tmpVoice folder of the writable path (fixed when MyPlatform loads)
        Matcher m = Pattern.compile("pfPostSound\\[(42-\\d{10}\\.amr), (/.+/tmpVoice/)\\1\\]").matcher(post.get(0));
        assertTrue(post.get(0), m.matches());
        // The folder is kept so that later voices are written where pfPlaysound looks for them.
        File root = new File(m.group(2));
        MyPlatform.pfRecordsound();
        // A stopped recording is not posted, but sound is still set back to false.
        MyPlatform.pfStopRecord();
        assertEquals(1, calls("pfPostSound").size());
        assertEquals(Arrays.asList("pfsetsound[true]", "pfsetsound[false]", "pfsetsound[true]", "pfsetsound[false]"),
                calls("pfsetsound"));

        GameNative.log.clear();
        File voice = new File(root, "42-1.amr");
        root.mkdirs();
        Files.write(voice.toPath(), new byte[] {1});
        // The shadow player needs media info for the file, here a 300 ms clip, before it can play
        // it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice.getPath()), new ShadowMediaPlayer.MediaInfo(300, 0));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Collects each new player's shadow so the test can follow its state.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // pfPlaysound takes only the key and returns an empty string; playback runs later on the
        // looper.
        assertEquals("", MyPlatform.pfPlaysound("42-1.amr"));
        idleUntil(() -> !calls("pfNoticeVoicePlayOver").isEmpty());
        assertEquals(Arrays.asList("pfsetsound[true]", "pfNoticeVoicePlayOver[42-1.amr]", "pfsetsound[false]"),
                calls("pfsetsound", "pfNoticeVoicePlayOver"));
        // After the play-over notice the player is released and reaches END.
        idleUntil(() -> players.get(0).getState() == ShadowMediaPlayer.State.END);

        GameNative.log.clear(); // a voice not downloaded yet: a toast, and the play still ends
        MyPlatform.pfPlaysound("42-2.amr");
        idleUntil(() -> calls("pfsetsound").size() == 2);
        assertEquals(Arrays.asList("pfsetsound[true]", "pfNoticeVoicePlayOver[42-2.amr]", "pfsetsound[false]"),
                calls("pfsetsound", "pfNoticeVoicePlayOver"));

        GameNative.log.clear(); // a voice played over another while recording: the first is released and told over once
        MyPlatform.pfRecordsound();
        File longVoice = new File(root, "42-3.amr");
        Files.write(longVoice.toPath(), new byte[] {1});
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(longVoice.getPath()), new ShadowMediaPlayer.MediaInfo(60000, 0));
        MyPlatform.pfPlaysound("42-3.amr");
        // The 60 s clip is still playing when the second voice is asked for.
        idleUntil(() -> players.size() == 2 && players.get(1).getState() == ShadowMediaPlayer.State.STARTED);
        MyPlatform.pfPlaysound("42-1.amr");
        // The second request releases the first player, and the short clip also ends, so both
        // reach END.
        idleUntil(() -> players.size() == 3 && players.get(1).getState() == ShadowMediaPlayer.State.END
                && players.get(2).getState() == ShadowMediaPlayer.State.END);
        MyPlatform.pfsendVoice(); // the recording is posted, not a played voice
        // Three true calls for the recording and the two plays, one play-over per voice, then
        // false twice.
        assertEquals(Arrays.asList("pfsetsound[true]", "pfsetsound[true]", "pfsetsound[true]", "pfNoticeVoicePlayOver[42-3.amr]",
                "pfNoticeVoicePlayOver[42-1.amr]", "pfsetsound[false]", "pfsetsound[false]"), calls("pfsetsound", "pfNoticeVoicePlayOver"));
        post = calls("pfPostSound");
        // Pattern.quote keeps the folder path literal in the regex.
        assertTrue(post.toString(), post.get(0).matches("pfPostSound\\[(42-\\d{10}\\.amr), " + Pattern.quote(root + "/") + "\\1\\]"));
    }

    /** A recorder that got no data, as when the talk button is let go right after it is pressed: its stop() throws. */
    @Implements(MediaRecorder.class)
    public static class ShadowRecorderWithNoData extends ShadowMediaRecorder {
        /**
         * Keeps the shadow whose stop threw, so the test can check that it was released
         * afterwards.
         */
        static ShadowMediaRecorder stopped;

        @Implementation
        protected void stop() {
            stopped = this;
            throw new RuntimeException("stop failed.");
        }
    }

    @Test
    @Config(shadows = ShadowRecorderWithNoData.class)
    public void talkLetGoRightAfterStartReleasesTheRecorderAndPostsNothing() {
        MyPlatform.pfRecordsound();
        MyPlatform.pfsendVoice();
        // pfsendVoice returns normally though stop threw, and the recorder is released.
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, ShadowRecorderWithNoData.stopped.getState());
        MyPlatform.pfRecordsound();
        MyPlatform.pfStopRecord();
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, ShadowRecorderWithNoData.stopped.getState());
        // Neither path posts a voice when stop fails.
        assertEquals(0, calls("pfPostSound").size());
    }

    @Test
    public void pickPictureHandsThePickedUriToTheGame() {
        // Starts an image picker for a result; the answer decides what reaches the game.
        MyPlatform.getSendPicPath();
        Intent pick = shadowOf(game).peekNextStartedActivityForResult().intent;
        assertEquals("android.intent.action.PICK", pick.getAction());
        assertEquals("image/*", pick.getType());
        // Delivering RESULT_OK with a data uri is what sends the uri into the game.
        shadowOf(game).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/9")));
        assertEquals(Arrays.asList("pfSendPicPath[content://media/9]"), calls("pfSendPicPath"));
    }

    @Test
    public void playVideoShowsAVideoViewAndTellsTheGameWhenDone() {
        ViewGroup content = game.findViewById(android.R.id.content);
        // The video view goes after the current children, so its index is the old count.
        int views = content.getChildCount();
        assertEquals("", MyPlatform.playVideo("file:///sdcard/fire/logo.mp4"));
        // The view is only added once the posted work runs on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        VideoView video = (VideoView) content.getChildAt(views);
        assertEquals("file:///sdcard/fire/logo.mp4", shadowOf(video).getVideoURIString());
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
        // Completion removes the view and tells the game once.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        assertEquals(views, content.getChildCount());
        assertEquals(1, calls("pfVideoFinish").size());

        MyPlatform.playVideo("file:///sdcard/fire/bad.mp4"); // a broken video also ends
        shadowOf(Looper.getMainLooper()).idle();
        // The error listener returns true, and it too removes the view and tells the game.
        assertTrue(shadowOf((VideoView) content.getChildAt(views)).getOnErrorListener().onError(null, 1, 0));
        assertEquals(views, content.getChildCount());
        assertEquals(2, calls("pfVideoFinish").size());
    }

    @Test
    public void convertBatteryAndWifi() {
        // Spaces, U+3000 and U+00A0 are removed wherever they appear, while tab and newline stay.
        assertEquals("ab\tc\nd", MyPlatform.pfConvert(" a\u3000b\tc\n d\u00a0"));
        // null gives an empty string.
        assertEquals("", MyPlatform.pfConvert(null));

        // The level is turned into a percentage of the scale: 45 of 50 gives 90.
        game.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 45).putExtra(BatteryManager.EXTRA_SCALE, 50));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(90f, MyPlatform.getBatteryInfo(), 0f);

        // isWifiConnected follows the connected state of the WIFI network info.
        ConnectivityManager cm = game.getSystemService(ConnectivityManager.class);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(MyPlatform.isWifiConnected());
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.DISCONNECTED));
        assertFalse(MyPlatform.isWifiConnected());
    }

    @Test
    public void createJsonWrapsOneValue() {
        // createJSON wraps one name and value in a new object.
        assertEquals("{\"lv\":3}", JSONUtil.createJSON("lv", 3).toString());
        try {
            // A null name fails, with the checked JSONException wrapped in a RuntimeException.
            JSONUtil.createJSON(null, 3);
            throw new AssertionError("a null name must fail");
        } catch (RuntimeException e) {
            assertEquals(org.json.JSONException.class, e.getCause().getClass());
        }
    }
}
