package com.elrevan;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.elrevan.loginserver.LoginServer;
import com.elrevan.thirdsdk.utils.ThirdInit;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The game's callback in the tests: keeps each code and message that arrives.
 */
public class Recorder implements ElreVanCallBack {
    public static HttpServer loginServer;
    public final List<Integer> codes = new ArrayList<>();
    public final List<String> msgs = new ArrayList<>();

    @Override
    public void callBack(int code, String msg) {
        codes.add(code);
        msgs.add(msg);
    }

    /**
     * Runs the main looper until count results have arrived, for answers from other threads.
     */
    public Recorder await(int count) throws InterruptedException {
        for (int i = 0; i < 500 && codes.size() < count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return this;
    }

    /**
     * Runs the main looper for millis of its clock.
     */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static void startLoginServer() throws IOException {
        if (loginServer == null) {
            loginServer = LoginServer.start(ThirdInit.getMetaData(RuntimeEnvironment.getApplication()).getString("ELREVAN_LOGIN_URL"));
        }
    }
}
