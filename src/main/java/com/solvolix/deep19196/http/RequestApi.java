/*
 * Wraps every platform endpoint as a static method. Each method lists its form fields as
 * name/value pairs and calls post or postText. postText adds pid, time and sign, sends the form as
 * a POST to BASE_URL plus the path, and returns the reply text. post then maps that text onto the
 * response class with JsonBeanUtil. All calls do blocking network I/O and throw on failure, so
 * callers must run them off the Android main thread and catch exceptions.
 */
package com.solvolix.deep19196.http;

import android.content.Context;

import com.solvolix.deep19196.bean.GameGift;
import com.solvolix.deep19196.bean.GameGiftList;
import com.solvolix.deep19196.bean.PayInfoWrapper;
import com.solvolix.deep19196.bean.PayOrderInfo;
import com.solvolix.deep19196.bean.PersonalInfo;
import com.solvolix.deep19196.bean.response.DeepCreateResponse;
import com.solvolix.deep19196.bean.response.LoginResponse;
import com.solvolix.deep19196.bean.response.PayRecordResponse;
import com.solvolix.deep19196.bean.response.ResultWrapper;
import com.solvolix.deep19196.bean.response.UserNameListResponse;
import com.solvolix.deep19196.constant.YLSYSContants;
import com.solvolix.deep19196.util.DataTransformUtil;
import com.solvolix.deep19196.util.Md5Util;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * 平台服务器接口：POST表单(含pid、time、sign)，按字段名解析JSON回复
 */
public class RequestApi {

    /**
     * Milliseconds, used for both the connect timeout and the read timeout.
     */
    private static final int TIMEOUT = 15000;

    public static LoginResponse login(Context context, String account, String password) throws Exception {
        // The field names here are the form keys sent to the server. A null account or password is
        // simply left out of the request, as postText does with any null value.
        return post(LoginResponse.class, "user/login", "account", account, "password", password);
    }

    public static LoginResponse register(Context context, String account, String password, String code, String iname,
                                         String idcard, String type) throws Exception {
        // The source id, introduction and other fields come from YLSYSContants and are added to
        // every registration.
        return post(LoginResponse.class, "user/register", "account", account, "password", password, "code", code,
                "iname", iname, "idcard", idcard, "type", type, "sourceid", YLSYSContants.SOURCEID,
                "introduction", YLSYSContants.INTRODUCTION, "other", YLSYSContants.OTHER);
    }

    public static ResultWrapper sendCode(Context context, String phone) throws Exception {
        return post(ResultWrapper.class, "user/sendCode", "phone", phone);
    }

    public static ResultWrapper checkCode(Context context, String phone, String code) throws Exception {
        return post(ResultWrapper.class, "user/checkCode", "phone", phone, "code", code);
    }

    public static UserNameListResponse getUserNameList(Context context, String phone, String code) throws Exception {
        return post(UserNameListResponse.class, "user/nameList", "phone", phone, "code", code);
    }

    public static ResultWrapper resetPwd(Context context, String username, String password) throws Exception {
        return post(ResultWrapper.class, "user/resetPwd", "username", username, "password", password);
    }

    public static PersonalInfo getUserInfo(Context context, String username, String token, String password) throws Exception {
        return post(PersonalInfo.class, "user/info", "username", username, "token", token, "password", password);
    }

    public static ResultWrapper updateId(Context context, String username, String idcard, String iname) throws Exception {
        return post(ResultWrapper.class, "user/updateId", "username", username, "idcard", idcard, "iname", iname);
    }

    public static ResultWrapper bindPhone(Context context, String username, String phone, String code) throws Exception {
        return post(ResultWrapper.class, "user/bindPhone", "username", username, "phone", phone, "code", code);
    }

    public static ResultWrapper deleteUser(Context context, String username, String token) throws Exception {
        return post(ResultWrapper.class, "user/delete", "username", username, "token", token);
    }

    public static ResultWrapper submitRole(Context context, String username, String serverName, String roleName,
                                           String roleLevel, String roleId) throws Exception {
        return post(ResultWrapper.class, "role/submit", "username", username, "serverName", serverName,
                "roleName", roleName, "roleLevel", roleLevel, "roleId", roleId);
    }

    public static DeepCreateResponse deepCreateOrder(Context context, PayOrderInfo order) throws Exception {
        // Amount and the other order fields are sent as the PayOrderInfo getters return them. Any
        // getter that returns null drops its field from the form.
        return post(DeepCreateResponse.class, "deep/createOrder", "username", order.getUserName(),
                "amount", order.getAmount(), "order", order.getOrder(), "productName", order.getProductName(),
                "serverNum", order.getServerNum(), "playerName", order.getPlayerName(), "extra", order.getExtra());
    }

    public static ResultWrapper deepSubmitRole(Context context, String username, String roleId, String roleName,
                                               String roleLevel) throws Exception {
        return post(ResultWrapper.class, "deep/submitRole", "username", username, "roleId", roleId,
                "roleName", roleName, "roleLevel", roleLevel);
    }

    /**
     * cls为String.class时返回原始文本
     */
    public static Object getPayParams(Class<?> cls, Context context, PayInfoWrapper info) throws Exception {
        PayOrderInfo order = info.getOrderInfo();
        // payMethod is turned into a string here, because the form builder only accepts string
        // values.
        String text = postText("pay/params", "orderid", order.getOrder(), "payMethod", String.valueOf(info.getPayMethod()),
                "username", order.getUserName(), "amount", order.getAmount(), "productName", order.getProductName());
        // A String class returns the reply text untouched, so callers can read replies that are
        // not JSON objects. Any other class is parsed field by field.
        return cls == String.class ? text : JsonBeanUtil.parse(text, cls);
    }

    public static PayRecordResponse getPayRecord(Context context, String username, int page, int pageSize) throws Exception {
        return post(PayRecordResponse.class, "pay/record", "username", username, "page", String.valueOf(page),
                "pageSize", String.valueOf(pageSize));
    }

    public static GameGiftList getGiftList(Context context, String username, int page, int pageSize) throws Exception {
        return post(GameGiftList.class, "gift/list", "username", username, "page", String.valueOf(page),
                "pageSize", String.valueOf(pageSize));
    }

    public static GameGift getGiftKey(Context context, String username, String giftId) throws Exception {
        return post(GameGift.class, "gift/get", "username", username, "giftId", giftId);
    }

    private static <T> T post(Class<T> cls, String path, String... params) throws Exception {
        // Parse errors propagate to the caller, the same way network errors do.
        return JsonBeanUtil.parse(postText(path, params), cls);
    }

    /**
     * params为名、值交替；值为null的项不发送
     */
    private static String postText(String path, String... params) throws Exception {
        // Unix time in seconds. The same value is sent as "time" and mixed into the signature, so
        // both sides can rebuild the signature.
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        StringBuilder body = new StringBuilder();
        // The signature is the MD5 of the raw PID, time and PKEY joined with no separator. Only
        // the pid value is URL-encoded in the body.
        body.append("pid=").append(encode(YLSYSContants.PID)).append("&time=").append(time)
                .append("&sign=").append(Md5Util.getMd5(YLSYSContants.PID + time + YLSYSContants.PKEY));
        // Pairs are read two at a time: params[i] is the key and params[i + 1] is its value. For
        // example, ("phone", p, "code", null) sends only phone=….
        for (int i = 0; i < params.length; i += 2) {
            if (params[i + 1] != null) {
                body.append('&').append(params[i]).append('=').append(encode(params[i + 1]));
            }
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(YLSYSContants.BASE_URL + path).openConnection();
        try {
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            out.close();
            // getInputStream throws for HTTP error statuses, so a failed status reaches the caller
            // as an exception instead of a body.
            return DataTransformUtil.getTXT2String(conn.getInputStream());
        } finally {
            // Runs whether the read succeeds or throws, so the connection is always released.
            conn.disconnect();
        }
    }

    private static String encode(String value) throws Exception {
        // null is sent as an empty value here. Form values never reach this with null, because
        // postText skips them first.
        return URLEncoder.encode(value == null ? "" : value, "UTF-8");
    }
}
