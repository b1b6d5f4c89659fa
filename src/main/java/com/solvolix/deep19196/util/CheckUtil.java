/*
 * Validates input for login, registration, passwords, verification codes, phone numbers, ID card
 * numbers, real names and payment orders. The String checks return null when input is valid and
 * otherwise the message to show; the boolean checks just answer. It also checks network
 * connectivity and strips spaces from typed text.
 */
package com.solvolix.deep19196.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.EditText;

import com.solvolix.deep19196.bean.PayOrderInfo;

import java.util.Calendar;

/**
 * 输入校验：check方法合法时返回null，否则返回提示信息
 */
public class CheckUtil {

    /**身份证前17位的加权因子(GB 11643)*/
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};

    /**身份证校验码*/
    private static final String ID_CHECK_CODES = "10X98765432";

    // 登录账号
    public static String checkAccountVaild(String account) {
        if (TextUtils.isEmpty(account)) {
            return "请输入账号";
        }
        // Any characters are accepted here; only the length is checked, so "abc" fails and "abcd"
        // passes.
        if (account.length() < 4 || account.length() > 20) {
            return "账号长度为4-20位";
        }
        return null;
    }

    // 注册账号：字母开头，6-16位字母、数字或下划线
    public static String checkNomalAccountVaild(String account) {
        if (TextUtils.isEmpty(account)) {
            return "请输入账号";
        }
        // One leading letter plus 5 to 15 more characters gives 6 to 16 in total: "a12345" passes,
        // while "1abcde" and "a1234" fail.
        if (!account.matches("^[a-zA-Z][a-zA-Z0-9_]{5,15}$")) {
            return "账号须为字母开头的6-16位字母、数字或下划线";
        }
        return null;
    }

    // 密码6-16位
    public static String checkPasswdVaild(String passwd) {
        if (TextUtils.isEmpty(passwd)) {
            return "请输入密码";
        }
        if (passwd.length() < 6 || passwd.length() > 16) {
            return "密码长度为6-16位";
        }
        return null;
    }

    // 密码与确认密码
    public static String checkPasswdVaild(String passwd, String confirm) {
        // The confirmation is compared only after the first password passes its own checks, so a
        // too-short password reports its length, not a mismatch. A null confirm counts as a
        // mismatch.
        String error = checkPasswdVaild(passwd);
        if (error != null) {
            return error;
        }
        if (!passwd.equals(confirm)) {
            return "两次输入的密码不一致";
        }
        return null;
    }

    // 6位数字验证码
    public static String checkCodeVaild(String code) {
        if (TextUtils.isEmpty(code)) {
            return "请输入验证码";
        }
        if (!code.matches("^\\d{6}$")) {
            return "验证码为6位数字";
        }
        return null;
    }

    // 大陆手机号
    public static boolean isPhoneNumberValid(String phone) {
        // Eleven digits, starting with 1 followed by a digit from 3 to 9.
        return phone != null && phone.matches("^1[3-9]\\d{9}$");
    }

    // 18位身份证号及校验码
    public static boolean isIDCard(String idCard) {
        // The format check guarantees 17 digits plus a digit or X at the end, so the loop below
        // can read every one of the first 17 characters as a digit.
        if (idCard == null || !idCard.matches("^\\d{17}[0-9Xx]$")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        // The remainder, 0 to 10, picks the expected last character from ID_CHECK_CODES; for
        // example, remainder 2 expects X. A lowercase x is accepted because it is upper-cased
        // first.
        return ID_CHECK_CODES.charAt(sum % 11) == Character.toUpperCase(idCard.charAt(17));
    }

    // 按身份证出生日期判断是否成年
    public static boolean isAdult(String idCard) {
        // Expects an 18-character number already checked by isIDCard, since it reads the year,
        // month and day from positions 6-9, 10-11 and 12-13; shorter or non-numeric input throws.
        Calendar adult = Calendar.getInstance();
        // Clearing the time fields puts the 18th birthday at midnight, so a person counts as adult
        // from the start of that day.
        adult.clear();
        // The month is reduced by one because Calendar months start at 0.
        adult.set(Integer.parseInt(idCard.substring(6, 10)), Integer.parseInt(idCard.substring(10, 12)) - 1,
                Integer.parseInt(idCard.substring(12, 14)));
        adult.add(Calendar.YEAR, 18);
        // Adult when the 18th birthday is today or earlier.
        return !adult.after(Calendar.getInstance());
    }

    // 2-15个汉字的真实姓名
    public static boolean isValidRealName(String name) {
        // Only characters in the common CJK ideograph range count, so letters, spaces and dots are
        // rejected.
        return name != null && name.matches("^[\\u4e00-\\u9fa5]{2,15}$");
    }

    // 支付参数
    public static String checkPayParamsVaild(PayOrderInfo info) {
        if (info == null) {
            return "订单参数不能为空";
        }
        if (TextUtils.isEmpty(info.getOrder())) {
            return "订单号不能为空";
        }
        if (TextUtils.isEmpty(info.getProductName())) {
            return "商品名称不能为空";
        }
        // The amount must be digits with at most two decimals and above zero: "12.5" passes,
        // "12.345" fails the pattern, and "0.00" matches but is rejected as not positive.
        if (TextUtils.isEmpty(info.getAmount()) || !info.getAmount().matches("^\\d+(\\.\\d{1,2})?$")
                || Double.parseDouble(info.getAmount()) <= 0) {
            return "充值金额不正确";
        }
        return null;
    }

    // 网络是否连接
    public static boolean checkNetworkConnection(Activity activity) {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means no connection at all.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    // 输入时去掉空格
    public static void inputFilterSpace(EditText editText) {
        // setFilters replaces any filters already on the field, such as a length limit.
        editText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String text = source.subSequence(start, end).toString();
                // Returning null keeps the typed text unchanged; otherwise the text is inserted
                // with its spaces removed, so pasting "ab c" enters "abc".
                return text.contains(" ") ? text.replace(" ", "") : null;
            }
        }});
    }
}
