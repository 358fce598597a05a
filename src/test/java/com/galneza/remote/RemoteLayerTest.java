package com.galneza.remote;

import android.content.Context;

import com.galneza.backend.BackendStub;
import com.galneza.config.AppConfig;
import com.galneza.remote.api.ApiCall;
import com.galneza.remote.api.RemoteRequestSigner;
import com.galneza.remote.api.ResultCallback;
import com.galneza.remote.api.model.ApiResult;
import com.galneza.remote.bean.LoginDao;
import com.galneza.remote.params.ParamBuilder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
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
 * The SDK's network layer against the backend stand-in: a host group that fails three times in a
 * row is left for the next one.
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
        // Waits at most 500 rounds of 10 ms, about 5 seconds. Each round idles the main looper,
        // since callbacks posted there run only when the test idles it.
        for (int i = 0; i < 500 && !callback.outcome.completed; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        // The outcome is returned only after onCompleted, so result and error are read once
        // delivery has ended.
        assertTrue("no answer from the SDK's call", callback.outcome.completed);
        return callback.outcome;
    }

    private Outcome<LoginDao> login(String name, String password) throws InterruptedException {
        HashMap<String, Object> params = ParamBuilder.loginParams(context, AppConfig.appId, name, password, "0");
        // The empty body makes an anonymous subclass, so the type argument LoginDao stays in its
        // generic superclass at run time.
        return await(ApiClient.getInstance().login("" + AppConfig.appId, AppConfig.appKey, params),
                new Callback<LoginDao>() { });
    }

    @Test
    public void threeFailedAttemptsMoveToTheNextHost() throws Exception {
        backend.addAccount("player2028", "secret66");
        // The group is the host after "login.". For example, "login.a.example" gives "a.example".
        // A host without "login." would give a wrong group.
        String host = URI.create(ApiManager.getInstance().getApiUrl(2)).getHost();
        String group = host.substring(host.indexOf("login.") + "login.".length());
        backend.downHosts.add(group);
        // Three failures in a row is the count the class comment names for leaving a host group.
        for (int i = 0; i < 3; i++) {
            Outcome<LoginDao> failed = login("player2028", "secret66");
            assertNull(failed.result);
            assertNotNull(failed.error);
        }
        String next = URI.create(ApiManager.getInstance().getApiUrl(2)).getHost();
        assertNotEquals(host, next);
        assertTrue(login("player2028", "secret66").result.isSuccess());
        assertEquals("the login goes through TLS", "[]", backend.cleartext.toString());
    }

    @Test
    public void aRequestsPlainParametersStayOutOfTheLog() throws Exception {
        HashMap<String, Object> params = ParamBuilder.loginParams(context, AppConfig.appId, "player2029", "secret67", "0");
        RemoteRequestSigner signer = new RemoteRequestSigner();
        // All four calls get the same map object, so any change one call makes is seen by the
        // calls after it.
        signer.encryptRequest("" + AppConfig.appId, null, "sj", AppConfig.appKey, params);
        signer.signRequest("" + AppConfig.appId, "sj", AppConfig.appKey, params);
        signer.encryptRequestAlt("" + AppConfig.appId, null, "sj", AppConfig.appKey, params);
        signer.signRequestAlt("" + AppConfig.appId, "sj", AppConfig.appKey, params);
        // ShadowLog keeps every android.util.Log line of this test. None of them may hold the
        // plain password.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(item.msg, item.msg.contains("secret67"));
        }
    }
}
