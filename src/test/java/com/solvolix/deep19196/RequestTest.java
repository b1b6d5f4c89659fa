package com.solvolix.deep19196;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.solvolix.deep19196.bean.GameGiftList;
import com.solvolix.deep19196.bean.PersonalInfo;
import com.solvolix.deep19196.bean.response.LoginResponse;
import com.solvolix.deep19196.bean.response.ResultWrapper;
import com.solvolix.deep19196.bean.response.UserNameListResponse;
import com.solvolix.deep19196.constant.YLSYSContants;
import com.solvolix.deep19196.http.RequestApi;

import org.junit.Test;

/** The signed form requests to the platform server and the reading of its answers into beans. */
public class RequestTest extends SdkTestBase {

    @Test
    public void requestsAreSignedWithThePidAndKey() throws Exception {
        authorize();
        // values that need form encoding travel intact
        String password = "a&b=c +1%";
        registerOnServer("signer01", password);
        LoginResponse login = RequestApi.login(activity, "signer01", password);
        assertEquals(login.getErrcMsg(), "1", login.getState());
        assertEquals("signer01", login.getUsername());
        assertFalse(login.getToken().isEmpty());
        assertEquals("0", RequestApi.login(activity, "signer01", "a&b=c").getState());

        String pid = YLSYSContants.PID;
        String pkey = YLSYSContants.PKEY;
        try {
            YLSYSContants.PKEY = "otherkey";
            ResultWrapper refused = RequestApi.login(activity, "signer01", password);
            assertEquals("0", refused.getState());
            assertEquals("签名错误", refused.getErrcMsg());
            YLSYSContants.PKEY = pkey;
            YLSYSContants.PID = "99999";
            refused = RequestApi.login(activity, "signer01", password);
            assertEquals("0", refused.getState());
            assertEquals("pid错误", refused.getErrcMsg());
        } finally {
            YLSYSContants.PID = pid;
            YLSYSContants.PKEY = pkey;
        }
        assertEquals("1", RequestApi.login(activity, "signer01", password).getState());
    }

    @Test
    public void answersFillSuperclassFieldsListsAndFlags() throws Exception {
        authorize();
        registerOnServer("gifter01", "secret01");
        GameGiftList page = RequestApi.getGiftList(activity, "gifter01", 1, 2);
        assertEquals("1", page.getState());
        assertEquals("3", page.getTotal());
        assertEquals(2, page.getMax_page());
        assertEquals(2, page.getData().size());
        assertEquals("进阶礼包", page.getData().get(1).getName());
        assertNull(page.getData().get(0).getKey());
        assertEquals("DEEP10001", RequestApi.getGiftKey(activity, "gifter01", "1").getKey());
        page = RequestApi.getGiftList(activity, "gifter01", 2, 2);
        assertEquals(1, page.getData().size());
        assertEquals("3", page.getData().get(0).getId());
        assertEquals("DEEP10001", RequestApi.getGiftList(activity, "gifter01", 1, 2).getData().get(0).getKey());

        String phone = "13900001111";
        RequestApi.sendCode(activity, phone);
        String code = server.lastCode(phone);
        assertEquals("1", RequestApi.register(activity, phone, "secret02", code, null, null, "2").getState());
        UserNameListResponse names = RequestApi.getUserNameList(activity, phone, code);
        assertEquals(1, names.getUserData().size());
        assertEquals(phone, names.getUserData().get(0).getUsername());
        assertEquals("验证码错误", RequestApi.getUserNameList(activity, phone, "000000").getErrcMsg());

        assertEquals("1", RequestApi.updateId(activity, phone, "11010519491231002X", "张三").getState());
        PersonalInfo info = RequestApi.getUserInfo(activity, phone, null, "secret02");
        assertTrue(info.isIdVerified());
        assertEquals(phone, info.getBindPhone());
        assertEquals("张三", info.getiName());
    }
}
