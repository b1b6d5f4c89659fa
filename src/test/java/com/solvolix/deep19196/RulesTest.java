package com.solvolix.deep19196;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.AsyncTask;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.EditText;

import com.solvolix.deep19196.base.BaseYLException;
import com.solvolix.deep19196.bean.PayOrderInfo;
import com.solvolix.deep19196.bean.UserInfo;
import com.solvolix.deep19196.bean.response.ResultWrapper;
import com.solvolix.deep19196.callback.function.RequestCallBack;
import com.solvolix.deep19196.database.UserInfoDao;
import com.solvolix.deep19196.thread.BaseAsyncTask;
import com.solvolix.deep19196.thread.PayAsyncTask;
import com.solvolix.deep19196.util.CheckUtil;
import com.solvolix.deep19196.util.Md5Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Callable;

/** The rules the jobs rest on: input checks, the account list, the tasks' result codes, MD5. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** The dialogs treat a null or empty answer as valid. */
    private static boolean ok(String error) {
        return TextUtils.isEmpty(error);
    }

    private static String repeat(char c, int n) {
        char[] a = new char[n];
        Arrays.fill(a, c);
        return new String(a);
    }

    @Test
    public void accountPasswordAndCodeChecks() {
        // login account 4-20 characters
        assertFalse(ok(CheckUtil.checkAccountVaild("")));
        assertFalse(ok(CheckUtil.checkAccountVaild("abc")));
        assertTrue(ok(CheckUtil.checkAccountVaild("abcd")));
        assertTrue(ok(CheckUtil.checkAccountVaild(repeat('a', 20))));
        assertFalse(ok(CheckUtil.checkAccountVaild(repeat('a', 21))));
        // registration account: a letter, then 5-15 letters, digits or _
        for (String good : new String[]{"a12345", "Ab_c9z", "a" + repeat('1', 15)}) {
            assertTrue(good, ok(CheckUtil.checkNomalAccountVaild(good)));
        }
        for (String bad : new String[]{"", "a1234", "1abcde", "_abcde", "abc-de", "ab cde", "a" + repeat('1', 16)}) {
            assertFalse(bad, ok(CheckUtil.checkNomalAccountVaild(bad)));
        }
        // password 6-16, and its confirmation
        assertFalse(ok(CheckUtil.checkPasswdVaild("")));
        assertFalse(ok(CheckUtil.checkPasswdVaild("12345")));
        assertTrue(ok(CheckUtil.checkPasswdVaild("123456")));
        assertTrue(ok(CheckUtil.checkPasswdVaild(repeat('x', 16))));
        assertFalse(ok(CheckUtil.checkPasswdVaild(repeat('x', 17))));
        assertTrue(ok(CheckUtil.checkPasswdVaild("secret1", "secret1")));
        assertFalse(ok(CheckUtil.checkPasswdVaild("secret1", "secret2")));
        assertFalse(ok(CheckUtil.checkPasswdVaild("12345", "12345")));
        // 6-digit code
        assertTrue(ok(CheckUtil.checkCodeVaild("012345")));
        for (String bad : new String[]{"", "12345", "1234567", "12a456"}) {
            assertFalse(bad, ok(CheckUtil.checkCodeVaild(bad)));
        }
        // mainland phone number
        assertTrue(CheckUtil.isPhoneNumberValid("13812345678"));
        assertTrue(CheckUtil.isPhoneNumberValid("19912345678"));
        for (String bad : new String[]{null, "", "12812345678", "1381234567", "138123456789", "1381234567a"}) {
            assertFalse(bad, CheckUtil.isPhoneNumberValid(bad));
        }
    }

    @Test
    public void idCardAdultAndRealNameChecks() {
        assertTrue(CheckUtil.isIDCard("11010519491231002X"));
        assertTrue(CheckUtil.isIDCard("440304199001010011"));
        for (String bad : new String[]{null, "110105194912310020", "440304199001010012", "44030419900101001",
                "4403041990010100111", "44030419900101001A"}) {
            assertFalse(bad, CheckUtil.isIDCard(bad));
        }
        // adult on the 18th birthday, not the day before it
        Calendar born = Calendar.getInstance();
        born.add(Calendar.YEAR, -18);
        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd");
        assertTrue(CheckUtil.isAdult("110105" + day.format(born.getTime()) + "0011"));
        born.add(Calendar.DAY_OF_MONTH, 1);
        assertFalse(CheckUtil.isAdult("110105" + day.format(born.getTime()) + "0011"));
        assertFalse(CheckUtil.isAdult("11010520200101001X"));
        // real name: 2-15 Chinese characters
        assertTrue(CheckUtil.isValidRealName("张三"));
        assertTrue(CheckUtil.isValidRealName(repeat('王', 15)));
        for (String bad : new String[]{null, "张", repeat('王', 16), "张3", "张 三", "Zhang"}) {
            assertFalse(bad, CheckUtil.isValidRealName(bad));
        }
    }

    @Test
    public void payParamsCheckAndSpaceFilter() {
        assertFalse(ok(CheckUtil.checkPayParamsVaild(null)));
        String[][] orders = { // order, product, amount, valid?
                {"A1", "元宝", "6", "y"}, {"A1", "元宝", "6.5", "y"}, {"A1", "元宝", "0.01", "y"},
                {"", "元宝", "6", "n"}, {"A1", "", "6", "n"}, {"A1", "元宝", "", "n"}, {"A1", "元宝", "0", "n"},
                {"A1", "元宝", "-6", "n"}, {"A1", "元宝", "6.001", "n"}, {"A1", "元宝", "abc", "n"}};
        for (String[] o : orders) {
            PayOrderInfo info = new PayOrderInfo();
            info.setOrder(o[0]);
            info.setProductName(o[1]);
            info.setAmount(o[2]);
            assertEquals(Arrays.toString(o), "y".equals(o[3]), ok(CheckUtil.checkPayParamsVaild(info)));
        }
        EditText edit = new EditText(app);
        CheckUtil.inputFilterSpace(edit);
        edit.setText(" ab c ");
        assertEquals("abc", edit.getText().toString());
        edit.getText().append("d e");
        assertEquals("abcde", edit.getText().toString());
    }

    private static UserInfo account(String account, String password) {
        UserInfo info = new UserInfo();
        info.setAccount(account);
        info.setPassword(password);
        return info;
    }

    private static List<String> accounts(UserInfoDao dao) {
        List<String> list = new ArrayList<>();
        for (UserInfo info : dao.getUserInfoList()) {
            list.add(info.getAccount() + ":" + info.getPassword());
        }
        return list;
    }

    @Test
    public void accountListNewestLoginFirst() {
        UserInfoDao dao = new UserInfoDao(app);
        assertNull(dao.getLastLoginUserInfo().getAccount());
        dao.insert(account("alice01", "pa"));
        dao.insert(account("bob001", "pb"));
        dao.insert(account("carol1", "pc"));
        assertEquals(Arrays.asList("carol1:pc", "bob001:pb", "alice01:pa"), accounts(dao));
        dao.insert(account("alice01", "pa2"));
        assertEquals(Arrays.asList("alice01:pa2", "carol1:pc", "bob001:pb"), accounts(dao));
        dao.insertOldData(account("bob001", "old"));
        dao.insertOldData(account("dave01", "pd"));
        List<String> list = accounts(dao);
        assertEquals(4, list.size());
        assertTrue(list.toString(), list.contains("bob001:pb") && list.contains("dave01:pd"));
        dao.insert(account("bob001", "pb"));
        assertEquals("bob001", dao.getLastLoginUserInfo().getAccount());
        dao.closeDataBase();
        assertEquals(4, accounts(new UserInfoDao(app)).size());
    }

    /** Runs a task as the controls do and returns each answer as "code message result". */
    private List<String> run(boolean pay, Callable<Object> work, boolean cancel) throws Exception {
        final List<String> answers = new ArrayList<>();
        final CountDownLatch release = new CountDownLatch(1);
        RequestCallBack callBack = new RequestCallBack() {
            @Override
            public Object doInBackground() throws BaseYLException {
                try {
                    release.await();
                    return work.call();
                } catch (BaseYLException e) {
                    throw e;
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void onPreExecute() {
            }

            @Override
            public void onResponse(int resultCode, String resMessage, Object resultObj) {
                answers.add(resultCode + " " + resMessage + " " + (resultObj instanceof ResultWrapper
                        ? "rw" + ((ResultWrapper) resultObj).getState() : resultObj));
            }
        };
        BaseAsyncTask task = pay ? new PayAsyncTask(app, callBack) : new BaseAsyncTask(app, callBack);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        if (cancel) {
            task.onCancel();
        }
        release.countDown();
        long end = System.currentTimeMillis() + 5000;
        while (task.getStatus() != AsyncTask.Status.FINISHED && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return answers;
    }

    private static ResultWrapper wrapper(String state, String errcMsg) {
        ResultWrapper w = new ResultWrapper();
        w.setState(state);
        w.setErrcMsg(errcMsg);
        return w;
    }

    @Test
    public void tasksAnswerWithTheirResultCodes() throws Exception {
        assertEquals(Arrays.asList("1 null rw1"), run(false, () -> wrapper("1", "成功"), false));
        assertEquals(Arrays.asList("1 null data"), run(false, () -> "data", false));
        assertEquals(Arrays.asList("2 账号或密码错误 rw0"), run(false, () -> wrapper("0", "账号或密码错误"), false));
        assertEquals(Arrays.asList("2 网络错误 null"), run(false, () -> {
            throw new BaseYLException("网络错误");
        }, false));
        assertEquals(Arrays.asList("3 null null"), run(false, () -> "late", true));

        assertEquals(Arrays.asList("5 null rw1"), run(true, () -> wrapper("1", "成功"), false));
        assertEquals(Arrays.asList("5 null <html/>"), run(true, () -> "<html/>", false));
        assertEquals(Arrays.asList("6 余额不足 rw0"), run(true, () -> wrapper("0", "余额不足"), false));
        assertEquals(Arrays.asList("6 支付失败 null"), run(true, () -> {
            throw new BaseYLException("支付失败");
        }, false));
        assertEquals(Arrays.asList("3 null null"), run(true, () -> "late", true));
    }

    @Test
    public void md5OfTextAndFileIsUpperCaseHex() throws Exception {
        assertEquals("D41D8CD98F00B204E9800998ECF8427E", Md5Util.getMd5(""));
        assertEquals("900150983CD24FB0D6963F7D28E17F72", Md5Util.getMd5("abc"));
        assertEquals("A8105204604A0B11E916F3879AAE3B0B", Md5Util.getMd5("密码"));
        File file = File.createTempFile("md5", ".bin", app.getCacheDir());
        Files.write(file.toPath(), repeat('a', 1000000).getBytes("UTF-8"));
        assertEquals("7707D6AE4E027C70EEA2A935C2296F21", Md5Util.getMd5ByFile(file));
    }
}
