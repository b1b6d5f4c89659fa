/*
 * Checks the CheckUtil input rules that the SDK's dialogs use and the result codes that
 * BaseAsyncTask and PayAsyncTask hand to a RequestCallBack. The check methods return an error
 * message, so ok() maps a null or empty one to valid. The task tests use run(), which holds the
 * background work on a latch until the task has been started and, when asked, cancelled. It then
 * pumps the main looper until the task finishes, so the answer posted there is collected.
 */
package com.solvolix.deep19196;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.AsyncTask;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.EditText;

import com.solvolix.deep19196.base.BaseYLException;
import com.solvolix.deep19196.bean.PayOrderInfo;
import com.solvolix.deep19196.callback.function.RequestCallBack;
import com.solvolix.deep19196.thread.BaseAsyncTask;
import com.solvolix.deep19196.thread.PayAsyncTask;
import com.solvolix.deep19196.util.CheckUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Callable;

/** The rules the dialogs and controls rest on: input checks and the tasks' result codes. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    /**
     * The Robolectric application serves as the context for the tasks and the EditText.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** The dialogs treat a null or empty answer as valid. */
    private static boolean ok(String error) {
        return TextUtils.isEmpty(error);
    }

    @Test
    public void accountPasswordAndCodeChecks() {
        // login account: empty, then 4-20 characters
        assertFalse(ok(CheckUtil.checkAccountVaild("")));
        // Three characters is one below the lower bound of four.
        assertFalse(ok(CheckUtil.checkAccountVaild("abc")));
        assertTrue(ok(CheckUtil.checkAccountVaild("abcd")));
        // registration account: a letter, then 5-15 letters, digits or _
        assertTrue(ok(CheckUtil.checkNomalAccountVaild("Ab_c9z")));
        // A leading digit breaks the rule that the first character is a letter.
        assertFalse(ok(CheckUtil.checkNomalAccountVaild("1abcde")));
        // password 6-16, and its confirmation
        assertFalse(ok(CheckUtil.checkPasswdVaild("12345")));
        assertTrue(ok(CheckUtil.checkPasswdVaild("123456")));
        // The two-argument form compares password and confirmation; both are valid lengths, so
        // only the mismatch makes the next case fail.
        assertTrue(ok(CheckUtil.checkPasswdVaild("secret1", "secret1")));
        assertFalse(ok(CheckUtil.checkPasswdVaild("secret1", "secret2")));
        // 6-digit code
        assertTrue(ok(CheckUtil.checkCodeVaild("012345")));
        // The length is six, so only the letter among the digits makes it fail.
        assertFalse(ok(CheckUtil.checkCodeVaild("12a456")));
        // mainland phone number
        assertTrue(CheckUtil.isPhoneNumberValid("13812345678"));
        // Eleven digits like the valid one, but a different second digit is rejected.
        assertFalse(CheckUtil.isPhoneNumberValid("12812345678"));
    }

    @Test
    public void idCardAdultAndRealNameChecks() {
        assertTrue(CheckUtil.isIDCard("11010519491231002X"));
        assertFalse(CheckUtil.isIDCard("110105194912310020")); // wrong check digit
        assertFalse(CheckUtil.isIDCard("44030419900101001A")); // not 17 digits and a check character
        // adult on the 18th birthday, not the day before it
        Calendar born = Calendar.getInstance();
        // born is exactly eighteen years before today, so the built number has today as its 18th
        // birthday; "110105" and "0011" pad the date to 18 characters.
        born.add(Calendar.YEAR, -18);
        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd");
        assertTrue(CheckUtil.isAdult("110105" + day.format(born.getTime()) + "0011"));
        // One day later, the 18th birthday is tomorrow.
        born.add(Calendar.DAY_OF_MONTH, 1);
        assertFalse(CheckUtil.isAdult("110105" + day.format(born.getTime()) + "0011"));
        // real name: 2-15 Chinese characters
        assertTrue(CheckUtil.isValidRealName("张三"));
        // A digit among the characters fails even though the length is two.
        assertFalse(CheckUtil.isValidRealName("张3"));
    }

    @Test
    public void payParamsCheckAndSpaceFilter() {
        // A null order gives an error message rather than an exception.
        assertFalse(ok(CheckUtil.checkPayParamsVaild(null)));
        // Each failing row breaks one rule: empty order, empty product, an amount with three
        // decimals, and a zero amount, while 6.5 passes.
        String[][] orders = { // order, product, amount, valid?
                {"A1", "元宝", "6.5", "y"}, {"", "元宝", "6", "n"}, {"A1", "", "6", "n"},
                {"A1", "元宝", "6.001", "n"}, {"A1", "元宝", "0", "n"}};
        for (String[] o : orders) {
            PayOrderInfo info = new PayOrderInfo();
            info.setOrder(o[0]);
            info.setProductName(o[1]);
            info.setAmount(o[2]);
            // Arrays.toString(o) names the failing row in the assertion message.
            assertEquals(Arrays.toString(o), "y".equals(o[3]), ok(CheckUtil.checkPayParamsVaild(info)));
        }
        EditText edit = new EditText(app);
        CheckUtil.inputFilterSpace(edit);
        // The filter drops every space, leading, inner and trailing, so " ab c " becomes "abc".
        edit.setText(" ab c ");
        assertEquals("abc", edit.getText().toString());
    }

    /** Runs a task as the controls do and returns each answer as "code message result". */
    private List<String> run(boolean pay, Callable<Object> work, boolean cancel) throws Exception {
        final List<String> answers = new ArrayList<>();
        // The latch holds doInBackground until the test has started the task and, if asked,
        // cancelled it, so the cancel always comes before the work returns.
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
                answers.add(resultCode + " " + resMessage + " " + resultObj);
            }
        };
        // pay picks PayAsyncTask, whose failure code is 6 where BaseAsyncTask's is 2, as the test
        // below shows.
        BaseAsyncTask task = pay ? new PayAsyncTask(app, callBack) : new BaseAsyncTask(app, callBack);
        // THREAD_POOL_EXECUTOR runs the work on a real background thread, so the loop below has to
        // wait for it.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        if (cancel) {
            task.onCancel();
        }
        release.countDown();
        // Waits at most five seconds, idling the main looper so the task's posted completion can
        // run and set its status to FINISHED.
        long end = System.currentTimeMillis() + 5000;
        while (task.getStatus() != AsyncTask.Status.FINISHED && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        // One more idle delivers anything posted after the last status check.
        shadowOf(Looper.getMainLooper()).idle();
        return answers;
    }

    /** A failed request and a cancel, which the other tests do not reach, answer with their result codes. */
    @Test
    public void tasksAnswerFailuresAndCancelWithTheirResultCodes() throws Exception {
        // A BaseYLException in a plain task answers code 2 with the exception's message and no
        // result.
        assertEquals(Arrays.asList("2 网络错误 null"), run(false, () -> {
            throw new BaseYLException("网络错误");
        }, false));
        assertEquals(Arrays.asList("6 支付失败 null"), run(true, () -> {
            throw new BaseYLException("支付失败");
        }, false));
        // A cancelled task answers code 3 with no message and no result, even though its work
        // returned "late".
        assertEquals(Arrays.asList("3 null null"), run(false, () -> "late", true));
    }
}
