package com.galneza.remote;

import android.content.Context;

import com.galneza.backend.BackendStub;
import com.galneza.config.AppConfig;
import com.galneza.remote.api.ApiCall;
import com.galneza.remote.api.ResultCallback;
import com.galneza.remote.api.model.ApiResult;
import com.galneza.remote.bean.InitDao;
import com.galneza.remote.bean.LoginDao;
import com.galneza.remote.bean.RegDao;
import com.galneza.remote.params.ParamBuilder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.net.URI;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The SDK's network layer against the backend stand-in: the clients, the envelope both ways and
 * the callbacks on the main thread, as the screens use them.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteLayerTest {

    private BackendStub backend;
    private Context context;

    @Before
    public void setUp() {
        backend = BackendStub.start();
        context = RuntimeEnvironment.getApplication();
        AppConfig.appId = Integer.parseInt(BackendStub.DEFAULT_APP_ID);
        AppConfig.appKey = BackendStub.DEFAULT_APP_KEY;
        ApiManager.getInstance().setEnvironment(AppConfig.appId, "ly");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Collects what the SDK delivers to a callback. */
    static class Outcome<T> {
        ApiResult<T> result;
        Throwable error;
        boolean completed;
    }

    static class Callback<T> extends ResultCallback<T> {
        final Outcome<T> outcome = new Outcome<>();

        Callback() {
            super(AppConfig.appKey, null);
        }

        @Override
        public void onNext(ApiResult<T> result) {
            outcome.result = result;
        }

        @Override
        public void onError(Throwable error) {
            outcome.error = error;
        }

        @Override
        public void networkError(IOException error) {
            outcome.error = error;
        }

        @Override
        public void onCompleted() {
            outcome.completed = true;
        }
    }

    private static <T> Outcome<T> await(ApiCall call, Callback<T> callback) throws InterruptedException {
        call.subscribe(callback);
        for (int i = 0; i < 500 && !callback.outcome.completed; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue("no answer from the SDK's call", callback.outcome.completed);
        return callback.outcome;
    }

    private Outcome<LoginDao> login(String name, String password) throws InterruptedException {
        HashMap<String, Object> params = ParamBuilder.loginParams(context, AppConfig.appId, name, password, "0");
        return await(ApiClient.getInstance().login("" + AppConfig.appId, AppConfig.appKey, params),
                new Callback<LoginDao>() { });
    }

    @Test
    public void newAccountRegistersThenLogsIn() throws Exception {
        HashMap<String, Object> params = ParamBuilder.passwordLoginParams(context, AppConfig.appId, "player2026", "secret66", "0");
        Outcome<RegDao> reg = await(AccountClient.getInstance().registerUser("" + AppConfig.appId, AppConfig.appKey, params),
                new Callback<RegDao>() { });
        assertTrue(reg.result.getMessage(), reg.result.isSuccess());
        assertEquals("secret66", backend.accounts.get("player2026").password);

        Outcome<LoginDao> login = login("player2026", "secret66");
        assertTrue(login.result.getMessage(), login.result.isSuccess());
        assertEquals(backend.accounts.get("player2026").uid, login.result.getData().getUid());
        assertEquals("player2026", login.result.getData().getUserName());
    }

    @Test
    public void wrongPasswordIsAFailedResultWithTheServersMessage() throws Exception {
        backend.addAccount("player2027", "right66");
        Outcome<LoginDao> login = login("player2027", "wrong66");
        assertNull(login.error);
        assertFalse(login.result.isSuccess());
        assertEquals("密码错误", login.result.getMessage());
    }

    @Test
    public void initReturnsItsConfiguration() throws Exception {
        HashMap<String, Object> params = ParamBuilder.autoRegParams(context, AppConfig.appId, "0", 1);
        Outcome<InitDao> init = await(InitClient.getInstance().initSdk("" + AppConfig.appId, AppConfig.appKey, params),
                new Callback<InitDao>() { });
        assertTrue(init.result.isSuccess());
        InitDao dao = init.result.getData();
        assertEquals("0", dao.getInstallApp());
        assertNotNull(dao.getNotice());
        assertTrue(dao.getDomain().contains("nsdk.host-c.example"));
        assertEquals(backend.initConfig.get("h5_game_url"), dao.getH5GameUrl());
    }

    @Test
    public void threeFailedAttemptsMoveToTheNextHost() throws Exception {
        backend.addAccount("player2028", "secret66");
        String host = URI.create(ApiManager.getInstance().getApiUrl(2)).getHost();
        String group = host.substring(host.indexOf("login.") + "login.".length());
        backend.downHosts.add(group);
        for (int i = 0; i < 3; i++) {
            Outcome<LoginDao> failed = login("player2028", "secret66");
            assertNull(failed.result);
            assertNotNull(failed.error);
        }
        String next = URI.create(ApiManager.getInstance().getApiUrl(2)).getHost();
        assertNotEquals(host, next);
        assertTrue(login("player2028", "secret66").result.isSuccess());
    }
}
