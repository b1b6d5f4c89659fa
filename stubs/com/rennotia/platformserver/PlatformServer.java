// Stand-in for the platform server (the sign-in, account and billing back end of the SDK): a small HTTP server on
// 127.0.0.1 that does the work on its own in-memory data. The SMS gateway is not rebuilt: each code is printed to
// stdout.
package com.rennotia.platformserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class PlatformServer {
    private static final String PID = "19196";
    private static final String PKEY = "deep19196key";

    private final int mPort;
    private HttpServer mServer;
    private final Random mRandom = new Random();
    private final Map<String, User> mUsers = new LinkedHashMap<>(); // by username
    private final Map<String, String> mCodes = new HashMap<>(); // phone -> last SMS code
    private final Map<String, JSONObject> mOrders = new LinkedHashMap<>(); // by orderid; a paid-for one is a pay record
    private final List<JSONObject> mRoles = new ArrayList<>();
    private final List<Gift> mGifts = new ArrayList<>();
    private int mNextUserId = 10001;
    private int mNextOrder = 1;

    private static class User {
        String id, username, password, phone = "", email = "", idcard = "", iname = "", token, gameToken;
        boolean verified;
        BigDecimal balance = BigDecimal.ZERO;
    }

    private static class Gift {
        String id, name, content;
        List<String> keys = new ArrayList<>(); // free keys
        Map<String, String> taken = new HashMap<>(); // username -> key
    }

    public PlatformServer(int port) {
        mPort = port;
        String[][] seed = {{"新手礼包", "金币x1000，体力药水x5"}, {"进阶礼包", "钻石x100，强化石x10"}, {"豪华礼包", "钻石x500，坐骑x1"}};
        for (String[] g : seed) {
            addGift(g[0], g[1]);
        }
    }

    /** Adds a gift with three keys (the seed, and tests that need more than one page). */
    public synchronized void addGift(String name, String content) {
        Gift gift = new Gift();
        gift.id = String.valueOf(mGifts.size() + 1);
        gift.name = name;
        gift.content = content;
        for (int k = 1; k <= 3; k++) {
            gift.keys.add(String.format("DEEP%s%04d", gift.id, k));
        }
        mGifts.add(gift);
    }

    public void start() throws IOException {
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", mPort), 0);
        mServer.createContext("/", this::handle);
        mServer.start();
    }

    public int getPort() {
        return mServer.getAddress().getPort();
    }

    public void stop() {
        mServer.stop(0);
    }

    /** For tests: the last SMS code sent to that phone. */
    public synchronized String lastCode(String phone) {
        return mCodes.get(phone);
    }

    /** For tests: sets a user's LB balance. */
    public synchronized void setBalance(String username, int lb) {
        mUsers.get(username).balance = BigDecimal.valueOf(lb);
    }

    /** For tests: the role submits received so far (each request's form plus its path), oldest first. */
    public synchronized List<JSONObject> roles() {
        return new ArrayList<>(mRoles);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        String type = "text/html; charset=utf-8";
        String body;
        int status = 200;
        if ("GET".equals(exchange.getRequestMethod())) {
            body = page(path);
            if (body == null) {
                status = 404;
                body = "Not Found";
            }
        } else {
            Map<String, String> form = new HashMap<>();
            for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) {
                    form.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
                }
            }
            Object answer;
            try {
                synchronized (this) {
                    answer = answer(path, form);
                }
            } catch (Exception e) {
                answer = "{\"state\":\"0\",\"errcMsg\":" + JSONObject.quote("服务器错误：" + e) + "}";
                type = "application/json; charset=utf-8";
            }
            if (answer instanceof JSONObject) {
                type = "application/json; charset=utf-8";
            }
            body = answer.toString();
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    /** A POST of the API: a JSONObject, or the raw page of pay methods 4 and 5. */
    private Object answer(String path, Map<String, String> form) throws Exception {
        String pid = form.get("pid");
        if (!PID.equals(pid)) {
            return fail("pid错误");
        }
        if (form.get("time") == null || !md5(pid + form.get("time") + PKEY).equals(form.get("sign"))) {
            return fail("签名错误");
        }
        User user = mUsers.get(form.get("username"));
        if (form.containsKey("username") && user == null) {
            return fail("用户不存在");
        }
        String phone = form.get("phone");
        switch (path) {
            case "user/login": {
                User u = mUsers.get(form.get("account"));
                if (u == null || !u.password.equals(form.get("password"))) {
                    return fail("账号或密码错误");
                }
                return login(u);
            }
            case "user/register":
                return register(form);
            case "user/sendCode": {
                String code = String.format("%06d", mRandom.nextInt(1000000));
                mCodes.put(phone, code);
                System.out.println("短信验证码 " + phone + ": " + code);
                return ok();
            }
            case "user/checkCode":
                return codeOk(phone, form.get("code")) ? ok() : fail("验证码错误");
            case "user/nameList": {
                if (!codeOk(phone, form.get("code"))) {
                    return fail("验证码错误");
                }
                JSONArray names = new JSONArray();
                for (User u : mUsers.values()) {
                    if (u.phone.equals(phone)) {
                        names.put(new JSONObject().put("username", u.username));
                    }
                }
                return names.length() == 0 ? fail("该手机号未绑定账号") : ok().put("userData", names);
            }
            case "user/resetPwd":
                user.password = form.get("password");
                return ok();
            case "user/info": {
                String password = form.get("password");
                boolean byPassword = password != null && !password.isEmpty();
                if (byPassword ? !password.equals(user.password) : !user.token.equals(form.get("token"))) {
                    return fail(byPassword ? "密码错误" : "登录已失效，请重新登录");
                }
                // UserInfoResult's names, and the LB balance
                return ok().put("user_id", user.id).put("user_name", user.username).put("user_phone", user.phone)
                        .put("user_email", user.email).put("user_idcard", user.idcard).put("user_iname", user.iname)
                        .put("isIdVerified", user.verified).put("balance", user.balance.stripTrailingZeros().toPlainString());
            }
            case "user/updateId":
                user.idcard = form.get("idcard");
                user.iname = form.get("iname");
                user.verified = true;
                return ok();
            case "user/bindPhone":
                if (!codeOk(phone, form.get("code"))) {
                    return fail("验证码错误");
                }
                user.phone = phone;
                return ok();
            case "user/delete":
                if (!user.token.equals(form.get("token"))) {
                    return fail("登录已失效，请重新登录");
                }
                mUsers.remove(user.username);
                return ok();
            case "role/submit":
            case "deep/submitRole":
                mRoles.add(new JSONObject(form).put("path", path));
                return ok();
            case "deep/createOrder": {
                String orderid = String.format("%d%04d", System.currentTimeMillis(), mNextOrder++);
                mOrders.put(orderid, new JSONObject(form).put("orderid", orderid));
                return ok().put("orderid", orderid);
            }
            case "pay/params":
                return payParams(user, form.get("payMethod"), mOrders.get(form.get("orderid")));
            case "pay/record":
                return payRecord(user, Integer.parseInt(form.get("page")), Integer.parseInt(form.get("pageSize")));
            case "gift/list":
                return giftList(user, Integer.parseInt(form.get("page")), Integer.parseInt(form.get("pageSize")));
            case "gift/get":
                for (Gift gift : mGifts) {
                    if (gift.id.equals(form.get("giftId"))) {
                        String key = gift.taken.get(user.username);
                        if (key == null) {
                            if (gift.keys.isEmpty()) {
                                return fail("礼包已领完");
                            }
                            key = gift.keys.remove(0);
                            gift.taken.put(user.username, key);
                        }
                        return ok().put("id", gift.id).put("name", gift.name).put("content", gift.content).put("key", key);
                    }
                }
                return fail("礼包不存在");
            default:
                return fail("未知接口");
        }
    }

    private JSONObject register(Map<String, String> form) throws Exception {
        String account = form.get("account");
        boolean byPhone = "2".equals(form.get("type"));
        if (account == null || account.isEmpty() || form.get("password") == null || form.get("password").isEmpty()) {
            return fail("账号或密码不能为空");
        }
        if (mUsers.containsKey(account)) {
            return fail("账号已存在");
        }
        if (byPhone && !codeOk(account, form.get("code"))) {
            return fail("验证码错误");
        }
        User user = new User();
        user.id = String.valueOf(mNextUserId++);
        user.username = account;
        user.password = form.get("password");
        user.phone = byPhone ? account : "";
        user.iname = form.get("iname") == null ? "" : form.get("iname");
        user.idcard = form.get("idcard") == null ? "" : form.get("idcard");
        user.verified = !user.idcard.isEmpty() && !user.iname.isEmpty();
        mUsers.put(account, user);
        return login(user);
    }

    private JSONObject login(User user) throws Exception {
        user.token = UUID.randomUUID().toString().replace("-", "");
        user.gameToken = UUID.randomUUID().toString().replace("-", "");
        return ok().put("username", user.username).put("token", user.token).put("gamename", user.username)
                .put("data", user.id).put("gameId19196", user.id).put("gameToken", user.gameToken);
    }

    private Object payParams(User user, String method, JSONObject order) throws Exception {
        if (order == null || !user.username.equals(order.optString("username"))) {
            return fail("订单不存在");
        }
        String orderid = order.getString("orderid");
        String amount = order.getString("amount");
        String product = order.optString("productName");
        String notifyUrl = "http://127.0.0.1:" + getPort() + "/pay/notify";
        String nonce = UUID.randomUUID().toString().replace("-", "");
        order.put("payMethod", method).put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()))
                .put("state", "0");
        switch (method) {
            case "1":
                return ok().put("partner", "2088000000019196").put("seller_id", "2088000000019196").put("out_trade_no", orderid)
                        .put("subject", product).put("body", product).put("total_fee", amount).put("notify_url", notifyUrl)
                        .put("_input_charset", "utf-8").put("sign", md5(orderid + amount + PKEY)).put("sign_type", "MD5");
            case "2":
                return ok().put("payUrl", dataUrl(html("盛付通支付", product + " " + amount + "元，订单号 " + orderid)));
            case "3": {
                BigDecimal cost = new BigDecimal(amount);
                if (user.balance.compareTo(cost) < 0) {
                    return fail("余额不足");
                }
                user.balance = user.balance.subtract(cost);
                order.put("state", "1");
                return ok();
            }
            case "4":
            case "5":
                return html("4".equals(method) ? "点卡支付" : "MSF支付", product + " " + amount + "元，订单号 " + orderid);
            case "8":
                return ok().put("appId", "19196xyt").put("mhtOrderNo", orderid).put("mhtOrderName", product)
                        .put("mhtOrderAmt", new BigDecimal(amount).movePointRight(2).toBigInteger().toString())
                        .put("mhtOrderDetail", product).put("mhtOrderStartTime", new SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date()))
                        .put("notifyUrl", notifyUrl).put("mhtOrderType", "01").put("mhtCurrencyType", "156").put("mhtCharset", "UTF-8")
                        .put("payChannelType", "13").put("mhtSignType", "MD5").put("msg", product).put("mhtSignature", md5(orderid + amount + PKEY));
            case "9":
                return ok().put("appId", "wx19196").put("partnerId", "19196").put("prepayId", "wx" + orderid)
                        .put("packageValue", "Sign=WXPay").put("nonceStr", nonce).put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000))
                        .put("sign", md5(orderid + nonce + PKEY));
            case "11":
                return ok().put("tokenid", nonce);
            case "12":
                return ok().put("payUrl", dataUrl(html("微信支付", "<a href=\"weixin://wap/pay?prepayid=wx" + orderid + "\">支付 " + amount + "元</a>")));
            default:
                return fail("不支持的支付方式");
        }
    }

    private JSONObject payRecord(User user, int page, int pageSize) throws Exception {
        List<JSONObject> records = new ArrayList<>();
        for (JSONObject order : mOrders.values()) {
            if (user.username.equals(order.optString("username")) && order.has("payMethod")) {
                records.add(0, order);
            }
        }
        JSONArray data = new JSONArray();
        for (int i = page * pageSize; i < Math.min(records.size(), (page + 1) * pageSize); i++) { // page 0 first
            JSONObject r = records.get(i);
            data.put(new JSONObject().put("orderid", r.get("orderid")).put("productName", r.optString("productName"))
                    .put("amount", r.get("amount")).put("payMethod", r.get("payMethod")).put("time", r.get("time")).put("state", r.get("state")));
        }
        return ok().put("total", String.valueOf(records.size())).put("data", data);
    }

    private JSONObject giftList(User user, int page, int pageSize) throws Exception {
        JSONArray data = new JSONArray();
        for (int i = Math.max(0, (page - 1) * pageSize); i < Math.min(mGifts.size(), page * pageSize); i++) { // page 1 first
            Gift gift = mGifts.get(i);
            data.put(new JSONObject().put("id", gift.id).put("name", gift.name).put("content", gift.content)
                    .putOpt("key", gift.taken.get(user.username)));
        }
        return ok().put("total", String.valueOf(mGifts.size())).put("max_page", (mGifts.size() + pageSize - 1) / pageSize)
                .put("game_log", "").put("data", data);
    }

    private String page(String path) {
        if (path.startsWith("gamecenter/game/")) {
            return html("游戏", "游戏 " + path.substring("gamecenter/game/".length()));
        } else if (path.startsWith("gamecenter")) {
            return html("游戏中心", "<a href=\"/gamecenter/game/1\">深渊</a>");
        } else if (path.startsWith("notice")) {
            return html("公告", "欢迎来到游戏，祝您游戏愉快！");
        } else if (path.startsWith("lb/recharge")) {
            return html("LB充值", "1元=1LB <a href=\"weixin://wap/pay?prepayid=lb\">微信充值</a>");
        }
        return null;
    }

    private boolean codeOk(String phone, String code) {
        return code != null && code.equals(mCodes.get(phone));
    }

    private static JSONObject ok() throws Exception {
        return new JSONObject().put("state", "1").put("errcMsg", "成功");
    }

    private static JSONObject fail(String message) throws Exception {
        return new JSONObject().put("state", "0").put("errcMsg", message);
    }

    private static String html(String title, String body) {
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3>"
                + body + "</body></html>";
    }

    private static String dataUrl(String html) throws Exception {
        return "data:text/html;charset=utf-8," + URLEncoder.encode(html, "UTF-8").replace("+", "%20");
    }

    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032X", new BigInteger(1, digest));
    }
}
