/*
 * Drives every adapter once inside a Robolectric activity, in this order: AliAd's reward video
 * with its permission round trip; BaiDuQingTengAD's reward video, interstitial, splash and banner;
 * the AliUCSdk and AliUCAloneSdk channel jobs; and the two WeChat entry activities. It starts the
 * test login server first, so logins sent through ThirdSdk have somewhere to post. Results reach
 * the console through print callbacks and Listener. After each asynchronous step, run lets the
 * main looper deliver what other threads posted and then advances its clock.
 */
package com.elrevan;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.uc.gamesdk.UCGameSdk;

import com.elrevan.ad.ElreVanAdListener;
import com.elrevan.ad.ali.AliAd;
import com.elrevan.ad.baiduqingteng.BaiDuQingTengAD;
import com.elrevan.ad.bean.AdConfig;
import com.elrevan.ad.bean.RewardVideoBean;
import com.elrevan.init.common.bean.InitBean;
import com.elrevan.init.common.bean.ThirdInitBean;
import com.elrevan.init.common.bean.WSThirdPayRequset;
import com.elrevan.thirdsdk.BaseSdk;
import com.elrevan.thirdsdk.ali.AliUCAloneSdk;
import com.elrevan.thirdsdk.ali.AliUCSdk;
import com.elrevan.utils.ResultCode;
import com.og.ttgj.ws.aligames.wxapi.WXEntryActivity;
import com.og.ttgj.ws.aligames.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/**
 * The example: plays the game's part, drives each job once and prints one line per result.
 * Run it with: mvn -q test -Dtest=Example
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    /**
     * Scans every public field of ResultCode and keeps the last name whose value equals code; an
     * unknown code prints as its number, and a null or empty msg adds nothing.
     */
    static ElreVanCallBack print(String job) {
        return (code, msg) -> {
            String name = String.valueOf(code);
            for (Field field : ResultCode.class.getFields()) {
                try {
                    name = field.getInt(null) == code ? field.getName() : name;
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
            System.out.println(job + ": " + name + (msg == null || msg.isEmpty() ? "" : " " + msg));
        };
    }

    /**
     * One class serves both listener kinds, so the interstitial and splash jobs print the same
     * words.
     */
    static class Listener implements ElreVanAdListener.InterstitialListener, ElreVanAdListener.SplashAdDialogListener {
        final String job;
        Listener(String job) { this.job = job; }
        void say(String what) { System.out.println(job + ": " + what); }
        public void onInterstitiaShow() { say("shown"); }
        public void onInterstitiaClicked() { say("clicked"); }
        public void onInterstitiaClosed() { say("closed"); }
        public void onSplashShow() { say("shown"); }
        public void onSplashClicked() { say("clicked"); }
        public void onSplashDismissed() { say("closed"); }
        public void onError(int code, String msg) { say("error " + code + " " + msg); }
    }

    /**
     * Lets the main looper run: what other threads post, then millis of its clock.
     */
    static void run(long millis) throws InterruptedException {
        // Thirty rounds of a 10 ms sleep followed by idle give posts from worker threads, such as
        // the login answer, about 300 ms to arrive; idle alone runs only what is already queued.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Recorder.idle(millis);
    }

    static void tapAd(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Clicks the content view's most recently added child; if the content view is empty,
        // getChildAt(-1) returns null and the click throws.
        content.getChildAt(content.getChildCount() - 1).performClick();
    }

    @Test
    public void run() throws Exception {
        Recorder.startLoginServer();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);

        // 1-3: NGA reward video
        AliAd aliAd = new AliAd();
        RewardVideoBean nga = new RewardVideoBean();
        nga.setAppId("nga-app");
        nga.setCodeId("nga-video");
        aliAd.onCreate(activity);
        aliAd.loadRewardVideoAd(activity, nga, print("1 NGA load"));
        run(0);
        System.out.println("1 NGA load: permissions requested, code " + shadowOf(activity).getLastRequestedPermission().requestCode);
        String[] permissions = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        // Answers with the same request code 1024 and all zeros, which is PERMISSION_GRANTED for
        // each permission.
        aliAd.onRequestPermissionsResult(activity, 1024, permissions, new int[permissions.length]);
        run(0);
        aliAd.showRewardVideo(activity, print("3 NGA show"));
        run(0);
        tapAd(activity);
        // 15000 ms of looper clock covers the video up to its close, and the further 3000 ms
        // covers the wait before a new ad loads, as AliAdTest checks.
        run(15000 + 3000);

        // 4-7: Baidu
        BaiDuQingTengAD baidu = new BaiDuQingTengAD();
        AdConfig config = new AdConfig();
        config.setAppId("baidu-app");
        config.setSplashPosId("splash-1");
        config.setInterstitialPosId("inter-1");
        baidu.init(activity.getApplication(), config);
        RewardVideoBean video = new RewardVideoBean();
        video.setCodeId("baidu-video");
        baidu.loadRewardVideoAd(activity, video, print("4 Baidu load"));
        run(0);
        baidu.showRewardVideo(activity, print("4 Baidu show"));
        run(0);
        tapAd(activity);
        // Pause then resume exercises the lifecycle hooks while the video is on screen.
        baidu.onPause(activity);
        baidu.onResume(activity);
        run(10000);
        baidu.showInterstitial(activity, new Listener("5 Baidu interstitial"));
        run(0);
        tapAd(activity);
        run(5000);
        System.out.println("6 Baidu splash: returned " + baidu.showSplash(activity, container, new Listener("6 Baidu splash")));
        run(0);
        // Assumes showSplash put its view at index 0 of container.
        container.getChildAt(0).performClick();
        run(5000);
        // The listener is null because BannerAdListener declares no methods; the next line reports
        // the class of container's first child.
        baidu.showBanner(activity, container, 640, 100, null);
        System.out.println("7 Baidu banner: " + container.getChildAt(0).getClass().getSimpleName() + " added");

        // 8-11: UC
        AliUCSdk uc = new AliUCSdk();
        uc.onCreate(activity);
        run(0);
        // Each static callback is set before its call, because the adapters report through
        // BaseSdk's static fields.
        BaseSdk.elreVanLoginCallBack = print("8 UC login");
        uc.login(activity);
        run(0);
        WSThirdPayRequset order = new WSThirdPayRequset();
        order.setOrderId("order-1");
        order.setPayPrice(600);
        order.setProductName("60 gems");
        BaseSdk.elreVanPayCallBack = print("9 UC pay");
        uc.pay(activity, order);
        BaseSdk.elreVanLogoutCallBack = print("10 UC logout");
        uc.logout(activity);
        BaseSdk.elreVanExitCallBack = print("10 UC exit");
        uc.exit(activity);
        // One run after both logout and exit lets both results arrive.
        run(0);
        ThirdInitBean role = new ThirdInitBean();
        role.setGameRoleId("42");
        role.setGameName("hero");
        role.setGameLevel(7);
        role.setRoleCreatTime("1700000000");
        uc.submitRoleData(activity, role);
        System.out.println("11 UC role data: UC received " + UCGameSdk.defaultSdk().lastParams);

        // 12-14: the other UC adapter, as a game that ships it starts
        UCGameSdk.restart();
        InitBean initBean = new InitBean();
        initBean.setOrientation(true);
        // Stored statically on ElrevanSDK before alone.onCreate, so it is in place whenever the
        // adapter reads it.
        ElrevanSDK.setInitBean(initBean);
        AliUCAloneSdk alone = new AliUCAloneSdk();
        alone.onCreate(activity);
        run(0);
        BaseSdk.elreVanLoginCallBack = print("12 UC alone login");
        alone.login(activity);
        run(0);
        BaseSdk.elreVanPayCallBack = print("13 UC alone pay");
        // Reuses the order from the first UC pay job.
        alone.pay(activity, order);
        BaseSdk.elreVanExitCallBack = print("14 UC alone exit");
        alone.exit(activity);
        run(0);

        // 15-16: WeChat
        BaseSdk.elreVanLoginCallBack = print("15 WeChat login");
        SendAuth.Resp auth = new SendAuth.Resp();
        auth.code = "wx-code";
        // WeChat.answer builds the intent WeChat would send. auth keeps the default errCode of 0,
        // which is the open SDK's ERR_OK, so this is a successful login, and the run that follows
        // lets the server's answer arrive.
        Robolectric.buildActivity(WXEntryActivity.class, WeChat.answer(auth, "WXEntryActivity")).setup();
        run(0);
        BaseSdk.elreVanPayCallBack = print("16 WeChat pay");
        PayResp pay = new PayResp();
        // Cancel is the only pay outcome this example drives.
        pay.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        Robolectric.buildActivity(WXPayEntryActivity.class, WeChat.answer(pay, "WXPayEntryActivity")).setup();
    }
}
