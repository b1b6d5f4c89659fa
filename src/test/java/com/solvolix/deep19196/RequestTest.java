/*
 * Registers an account whose password holds &, =, space, + and %, which form encoding must escape,
 * then logs in with it through RequestApi and checks the login bean read from the server's answer.
 */
package com.solvolix.deep19196;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.solvolix.deep19196.bean.response.LoginResponse;
import com.solvolix.deep19196.http.RequestApi;

import org.junit.Test;

/** The signed form requests to the platform server and the reading of its answers into beans. */
public class RequestTest extends SdkTestBase {

    @Test
    public void valuesThatNeedFormEncodingTravelIntact() throws Exception {
        authorize();
        String password = "a&b=c +1%";
        registerOnServer("signer01", password);
        LoginResponse login = RequestApi.login(activity, "signer01", password);
        // The server's error message is the assertion message, so a failed login shows why; state
        // "1" is the success code, as registerOnServer also expects.
        assertEquals(login.getErrcMsg(), "1", login.getState());
        assertEquals("signer01", login.getUsername());
        assertFalse(login.getToken().isEmpty());
        // "a&b=c" is what the server would see if the & were sent unescaped, so state "0" here
        // shows the whole password arrived.
        assertEquals("0", RequestApi.login(activity, "signer01", "a&b=c").getState());
    }
}
