/*
 * Stand-in for the UC game SDK (a sign-in and billing service, not served here). Each call answers
 * with an event, posted to the main looper, to every registered receiver's @Subscribe methods of
 * that number; a handler gets the event's text, its order or a Bundle with the text as "response",
 * as its parameter asks. Events: 1/2 init, 4/5 login (a sid or a text), 7/8 paid or payment left,
 * 13/14 logout, 15/16 exit. Init, login, logout and exit succeed; pay answers unpaid, "Canceled".
 * Only a test's answerNext changes the next answer. Calls before init or without an activity throw.
 */
package cn.uc.gamesdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.open.OrderInfo;
import cn.gundam.sdk.shell.param.SDKParams;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public class UCGameSdk {
    private static UCGameSdk defaultSdk = new UCGameSdk();
    private final Set<SDKEventReceiver> receivers = new LinkedHashSet<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean inited;
    private int logins;
    private int nextEvent;
    private String nextText;
    /**
     * The parameters of the last call, as the SDK received them.
     */
    public SDKParams lastParams;

    public static UCGameSdk defaultSdk() {
        return defaultSdk;
    }

    /**
     * For tests and the example: a new SDK, as at the app's next start.
     */
    public static void restart() {
        defaultSdk = new UCGameSdk();
    }

    /**
     * For tests: the next call whose answer is one of the pair that event belongs to answers
     * event with text.
     */
    public void answerNext(int event, String text) {
        nextEvent = event;
        nextText = text;
    }

    public void registerSDKEventReceiver(SDKEventReceiver receiver) {
        receivers.add(receiver);
    }

    public void initSdk(Activity activity, SDKParams params) throws AliLackActivityException {
        if (activity == null) {
            throw new AliLackActivityException();
        }
        lastParams = params;
        inited = answer(1, null, 2) == 1;
    }

    public void login(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
        check(activity, params);
        answer(4, "sid" + ++logins, 5);
    }

    public void logout(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
        check(activity, params);
        answer(13, null, 14);
    }

    public void exit(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
        check(activity, params);
        answer(15, null, 16);
    }

    public void pay(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
        check(activity, params);
        answer(8, "Canceled", 7);
    }

    public void submitRoleData(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
        check(activity, params);
    }

    private void check(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
        if (activity == null) {
            throw new AliLackActivityException();
        }
        if (!inited) {
            throw new AliNotInitException();
        }
        lastParams = params;
    }

    private int answer(int event, String text, int other) {
        if (nextEvent == event || nextEvent == other) {
            event = nextEvent;
            text = nextText;
            nextEvent = 0;
        }
        int answer = event;
        String answerText = text;
        main.post(() -> send(answer, answerText));
        return event;
    }

    private void send(int event, String text) {
        Bundle bundle = new Bundle();
        bundle.putString("response", text);
        for (SDKEventReceiver receiver : new ArrayList<>(receivers)) {
            for (Method method : receiver.getClass().getDeclaredMethods()) {
                Subscribe subscribe = method.getAnnotation(Subscribe.class);
                if (subscribe == null || subscribe.event() != event) {
                    continue;
                }
                Class<?>[] types = method.getParameterTypes();
                Object[] args = new Object[types.length];
                for (int i = 0; i < types.length; i++) {
                    args[i] = types[i] == OrderInfo.class ? new OrderInfo() : types[i] == Bundle.class ? bundle : text;
                }
                method.setAccessible(true);
                try {
                    method.invoke(receiver, args);
                } catch (InvocationTargetException e) {
                    throw new RuntimeException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
