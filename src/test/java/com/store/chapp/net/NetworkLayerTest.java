/*
 * Calls the app's request classes directly against the backend, without any screen: SMS code,
 * register and login, plus a request to a path the server does not have. setUp starts the backend,
 * initialises HttpManager with DefaultNetConfig and points AppConfig.BASE_URL at the backend's
 * URL. Backend.call runs a request and returns the response body, or an error string that starts
 * with "error: "; params turns alternating keys and values into the query. In these answers code 1
 * means success and code 0 refusal.
 */
package com.store.chapp.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.store.chapp.Backend.call;
import static com.store.chapp.Backend.params;

import com.store.chapp.AppConfig;
import com.store.chapp.Backend;
import com.store.chapp.api.repository.LoginRequest;
import com.store.chapp.api.repository.RegisterRequest;
import com.store.chapp.api.repository.SmsCodeRequest;
import com.store.chapp.net.client.DefaultNetConfig;
import com.store.chapp.net.interceptor.HttpManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import backend.StoreBackend;

@RunWith(RobolectricTestRunner.class)
public class NetworkLayerTest {
    /**
     * Used to read the SMS code the backend issued for a number.
     */
    private StoreBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        // HttpManager is initialised before any request; BASE_URL then sends every request to the
        // backend.
        HttpManager.getInstance().init(new DefaultNetConfig(RuntimeEnvironment.getApplication()));
        AppConfig.BASE_URL = backend.url();
    }


    @Test
    public void registerWithIssuedCodeThenLogin() throws Exception {
        // Each test registers its own number, so one test's user never answers another's request.
        String mobile = "13800000001";
        assertEquals(1, new JSONObject(call(new SmsCodeRequest().query(params("mobile", mobile)))).getInt("code"));
        // The code has to be the one issued for this number; the register call below checks it.
        String code = backend.smsCode(mobile);

        JSONObject registered = new JSONObject(call(new RegisterRequest().query(
                params("mobile", mobile, "code", code, "password", "secret1", "invitation_code", ""))));
        assertEquals(1, registered.getInt("code"));

        JSONObject login = new JSONObject(call(new LoginRequest().query(params("mobile", mobile, "password", "secret1"))));
        assertEquals(1, login.getInt("code"));
        // A successful login carries a non-empty token in data.
        assertFalse(login.getJSONObject("data").getString("token").isEmpty());
    }

    @Test
    public void registerRefusesAWrongCodeAndLoginAWrongPassword() throws Exception {
        String mobile = "13800000002";
        call(new SmsCodeRequest().query(params("mobile", mobile)));
        JSONObject refused = new JSONObject(call(new RegisterRequest().query(
                params("mobile", mobile, "code", "x" + backend.smsCode(mobile), "password", "secret1"))));
        assertEquals(0, refused.getInt("code"));

        // Registration failed, so this number has no user and login is refused with the same
        // message as for a wrong password.
        JSONObject login = new JSONObject(call(new LoginRequest().query(params("mobile", mobile, "password", "nope"))));
        assertEquals(0, login.getInt("code"));
        assertEquals("wrong mobile or password", login.getString("msg"));
    }

    @Test
    public void unknownPathFailsWithTheHooksMessage() {
        // The extra path segment makes every request path unknown to the server.
        AppConfig.BASE_URL = backend.url() + "missing/";
        String result = call(new LoginRequest().query(params("mobile", "1", "password", "2")));
        // result is passed as the assert message so a failure shows what came back.
        assertTrue(result, result.equals("error: 链接错误"));
    }
}
