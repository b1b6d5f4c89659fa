/*
 * Checks the SDK's authorization step. Without the resource package the host names, authorization
 * fails and login is refused; with it, the file is copied into the app's files folder.
 * Authorization also moves old data once: saved accounts from an older database and an external
 * helper file, plus the stored app info. A later authorization with the host's own introduction
 * overrides that app info.
 */
package com.solvolix.deep19196;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.rennotia.bridgedeep19196.DKPAuth;
import com.rennotia.bridgedeep19196.DKPLogin;
import com.rennotia.supersdk.api.ZalvoFenSDK;
import com.rennotia.supersdk.callback.YLAuthCallBack;
import com.solvolix.deep19196.bean.UserInfo;
import com.solvolix.deep19196.constant.FileConstants;
import com.solvolix.deep19196.constant.YLSYSContants;
import com.solvolix.deep19196.database.UserInfoDao;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

public class AuthTest extends SdkTestBase {

    private static void configure(String introduction, String resDir) {
        // Only the introduction and the resource path change between calls, and the other
        // arguments stay fixed.
        ZalvoFenSDK.configure(1, false, false, "19196", "deep19196key", introduction, "0", "0", resDir);
    }

    @Test
    public void authorizationNeedsTheResourcePackage() throws Exception {
        configure("0", new File(activity.getCacheDir(), "missing.apk").getPath());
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
        // The missing file fails authorization before auth returns, so the callback has already
        // run.
        assertEquals("[authFailed]", events.toString());
        assertFalse(new DKPAuth().isAuthed());
        new DKPLogin().Login(activity, LoginTest.host(events)); // refused before authorization
        assertEquals("请联系客服：YLSY has not auth", ShadowToast.getTextOfLatestToast());
        assertNull(fragment("LoginDialog"));

        // a package the host names is copied into the SDK's folder
        File res = new File(activity.getCacheDir(), "res.apk");
        byte[] bytes = {1, 2, 3, 4};
        Files.write(res.toPath(), bytes);
        configure("0", res.getPath());
        authorize();
        assertTrue(new DKPAuth().isAuthed());
        assertArrayEquals(bytes, Files.readAllBytes(new File(activity.getFilesDir(), FileConstants.YL_RES_URI).toPath()));
    }

    @Test
    public void oldDataMovesOnceAtAuthorization() throws Exception {
        // Builds the old database by hand: a user table with two accounts and an app_info table
        // with one row.
        File path = activity.getDatabasePath("YL_SDK");
        path.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(path, null);
        old.execSQL("CREATE TABLE user (account TEXT, password TEXT)");
        old.execSQL("CREATE TABLE app_info (introduction TEXT, souceid TEXT, other TEXT)");
        old.execSQL("INSERT INTO user VALUES ('olduser1', 'oldpass1'), ('olduser2', 'oldpass2')");
        old.execSQL("INSERT INTO app_info VALUES ('intro7', 'source7', 'other7')");
        // the old helper's file on external storage
        File helper = new File(Environment.getExternalStorageDirectory(), "deep19196.txt");
        helper.getParentFile().mkdirs();
        Files.write(helper.toPath(), "{\"username\":\"helper01\",\"password\":\"helppw01\"}".getBytes("UTF-8"));
        authorize();
        // The helper file's account comes first, then the old table's rows from the last inserted
        // to the first.
        assertEquals("[helper01/helppw01, olduser2/oldpass2, olduser1/oldpass1]", savedAccounts());
        // The stored app_info row is loaded into the three constants.
        assertEquals("intro7 source7 other7",
                YLSYSContants.INTRODUCTION + " " + YLSYSContants.SOURCEID + " " + YLSYSContants.OTHER);

        // the move runs once; the host's own introduction wins over the saved one
        old.execSQL("INSERT INTO user VALUES ('olduser3', 'oldpass3')");
        old.close();
        helper.delete();
        configure("hostintro", "");
        authorize();
        assertFalse(savedAccounts().contains("olduser3"));
        // SOURCEID and OTHER now take the configure arguments, both 0.
        assertEquals("hostintro 0 0", YLSYSContants.INTRODUCTION + " " + YLSYSContants.SOURCEID + " " + YLSYSContants.OTHER);
    }

    /**
     * Lists saved accounts as account/password pairs in the DAO's order, for example [a/p1, b/p2],
     * and closes the DAO afterwards.
     */
    private String savedAccounts() {
        UserInfoDao dao = new UserInfoDao(activity);
        StringBuilder text = new StringBuilder();
        for (UserInfo info : dao.getUserInfoList()) {
            text.append(text.length() == 0 ? "" : ", ").append(info.getAccount()).append('/').append(info.getPassword());
        }
        dao.closeDataBase();
        return "[" + text + "]";
    }
}
