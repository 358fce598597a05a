// Stand-in for the UC (Alibaba) game SDK, cn.uc.gamesdk / cn.gundam.sdk.shell, a channel sign-in and
// billing SDK that no registry serves. Only the members com.dordavex.rh.channel.newrh uses. It signs
// in at once with a new session id, creates orders and leaves them unpaid, and tells the registered
// receivers on the main thread.
package cn.uc.gamesdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.open.OrderInfo;
import cn.gundam.sdk.shell.param.SDKParams;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class UCGameSdk {
    private static final int ON_INIT_SUCC = 1;
    private static final int ON_LOGIN_SUCC = 4;
    private static final int ON_CREATE_ORDER_SUCC = 7;
    private static final int ON_EXIT_SUCC = 15;
    private static final UCGameSdk SDK = new UCGameSdk();

    private final List<SDKEventReceiver> receivers = new ArrayList<SDKEventReceiver>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean initialized;

    public static UCGameSdk defaultSdk() {
        return SDK;
    }

    public synchronized void registerSDKEventReceiver(SDKEventReceiver receiver) {
        if (!receivers.contains(receiver)) {
            receivers.add(receiver);
        }
    }

    public synchronized void unregisterSDKEventReceiver(SDKEventReceiver receiver) {
        receivers.remove(receiver);
    }

    public void initSdk(Activity activity, SDKParams params) throws AliLackActivityException {
        if (activity == null) {
            throw new AliLackActivityException();
        }
        initialized = true;
        post(ON_INIT_SUCC);
    }

    public void login(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
        check(activity);
        post(ON_LOGIN_SUCC, "sid-" + UUID.randomUUID().toString().replace("-", ""));
    }

    public void pay(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
        check(activity);
        if (params == null || params.get("sign") == null || params.get("cpOrderId") == null) {
            throw new IllegalArgumentException("pay needs cpOrderId and sign");
        }
        post(ON_CREATE_ORDER_SUCC, new OrderInfo("uc" + params.get("cpOrderId")));
    }

    public void submitRoleData(Activity activity, SDKParams params) throws AliNotInitException, AliLackActivityException {
        check(activity);
    }

    public void exit(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
        check(activity);
        post(ON_EXIT_SUCC, "exit");
    }

    private void check(Activity activity) throws AliLackActivityException, AliNotInitException {
        if (activity == null) {
            throw new AliLackActivityException();
        }
        if (!initialized) {
            throw new AliNotInitException();
        }
    }

    private void post(final int event, final Object... args) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                List<SDKEventReceiver> copy;
                synchronized (UCGameSdk.this) {
                    copy = new ArrayList<SDKEventReceiver>(receivers);
                }
                for (SDKEventReceiver receiver : copy) {
                    deliver(receiver, event, args);
                }
            }
        });
    }

    private static void deliver(SDKEventReceiver receiver, int event, Object[] args) {
        for (Method method : receiver.getClass().getDeclaredMethods()) {
            Subscribe subscribe = method.getAnnotation(Subscribe.class);
            if (subscribe == null) {
                continue;
            }
            for (int id : subscribe.event()) {
                if (id == event) {
                    try {
                        method.setAccessible(true);
                        Object[] given = new Object[method.getParameterTypes().length];
                        System.arraycopy(args, 0, given, 0, Math.min(args.length, given.length));
                        method.invoke(receiver, given);
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        }
    }
}
