/*
 * Exercises BaiDuQingTengAD under Robolectric. Reward videos, interstitials, splash and banner ads
 * are requested against the activity, the main looper is advanced with idle, and the callbacks are
 * checked in order. Reward-video results land in the loaded and shown recorders, and interstitial
 * and splash results in one Events list. Retries and flags are read from the ad's log lines and
 * public fields. Every test calls init before a show or load, except the one checking that a show
 * before init stays silent.
 */
package com.elrevan.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.elrevan.Recorder.idle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.mobads.AdView;
import com.elrevan.Recorder;
import com.elrevan.ad.baiduqingteng.BaiDuQingTengAD;
import com.elrevan.ad.bean.AdConfig;
import com.elrevan.ad.bean.RewardVideoBean;
import com.elrevan.utils.ResultCode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaiDuQingTengADTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final BaiDuQingTengAD ad = new BaiDuQingTengAD();
    private final AdConfig config = new AdConfig();
    private final RewardVideoBean bean = new RewardVideoBean();
    private final Recorder loaded = new Recorder();
    private final Recorder shown = new Recorder();
    private final FrameLayout container = new FrameLayout(activity);
    private final Events events = new Events();

    /**
     * Implements both listener interfaces with the same words, so interstitial and splash tests
     * compare one list of strings. An error becomes its code and message joined by a space, as in
     * "-1 ad place is empty".
     */
    static class Events extends ArrayList<String> implements ElreVanAdListener.InterstitialListener,
            ElreVanAdListener.SplashAdDialogListener {
        public void onInterstitiaShow() { add("show"); }
        public void onInterstitiaClicked() { add("click"); }
        public void onInterstitiaClosed() { add("close"); }
        public void onSplashShow() { add("show"); }
        public void onSplashClicked() { add("click"); }
        public void onSplashDismissed() { add("close"); }
        public void onError(int code, String msg) { add(code + " " + msg); }
    }

    @Before
    public void setUp() {
        config.setAppId("baidu-app");
        config.setSplashPosId("splash-1");
        config.setInterstitialPosId("inter-1");
        bean.setCodeId("video-1");
        activity.setContentView(container);
        // Clears the log buffer so logs counts only the lines written by the current test.
        ShadowLog.clear();
    }

    private void initAndLoad() {
        ad.init(activity.getApplication(), config);
        ad.loadRewardVideoAd(activity, bean, loaded);
        idle(0);
    }

    /**
     * Returns the content view's last child, the view added most recently over the activity.
     */
    private static View shownAd(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return content.getChildAt(content.getChildCount() - 1);
    }

    /**
     * Counts the lines logged under the ad's tag that begin with start.
     */
    private static long logs(String start) {
        return ShadowLog.getLogsForTag(BaiDuQingTengAD.TAG).stream().filter(log -> log.msg.startsWith(start)).count();
    }

    @Test
    public void rewardVideoLoadsShowsPausesAndClosesPlayedThrough() {
        initAndLoad();
        assertEquals(Arrays.asList(ResultCode.AdEncouragLoadSucces), loaded.codes);
        ad.showRewardVideo(activity, shown);
        idle(0);
        shownAd(activity).performClick();
        // Pausing must hold the video: 60000 ms later only the show and the click have arrived.
        // The completion and close follow only after onResume and another 10000 ms.
        ad.onPause(activity);
        idle(60000);
        assertEquals(Arrays.asList(ResultCode.AdEncouragShow, ResultCode.AdEncouragClick), shown.codes);
        ad.onResume(activity);
        idle(10000);
        assertEquals(Arrays.asList(ResultCode.AdEncouragShow, ResultCode.AdEncouragClick,
                ResultCode.AdEncouragPlayCompletion, ResultCode.AdEncouragClose), shown.codes);
    }

    @Test
    public void videoClosedHalfwayIsNoPlayClose() {
        initAndLoad();
        ad.showRewardVideo(activity, shown);
        idle(5000);
        ((ViewGroup) shownAd(activity)).getChildAt(0).performClick();
        assertEquals(Arrays.asList(ResultCode.AdEncouragShow, ResultCode.AdEncouragNoPlayClose), shown.codes);
    }

    @Test
    public void failedLoadIsRetriedFiveTimesThenNot() {
        // An empty code id makes every load fail. Six onAdFailed lines are the first try plus five
        // retries, after which the loading flag is off and no load code is reported.
        bean.setCodeId("");
        initAndLoad();
        assertEquals(6, logs("onAdFailed"));
        assertFalse(ad.rewardVideoAdIsLoadIng);
        assertTrue(loaded.codes.isEmpty());
    }

    @Test
    public void failedDownloadOnlyClearsTheFlags() {
        initAndLoad();
        assertTrue(ad.rewardVideoAdIsLoad);
        // With no active network the reload fails: the loading flag is set at once, both flags are
        // cleared after the looper runs, and only the first load's success stays recorded.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        ad.loadRewardVideoAd(activity, bean, loaded);
        assertTrue(ad.rewardVideoAdIsLoadIng);
        idle(0);
        assertFalse(ad.rewardVideoAdIsLoad || ad.rewardVideoAdIsLoadIng);
        assertEquals(1, loaded.codes.size());
    }

    @Test
    public void interstitialIsShownWhenReady() {
        ad.init(activity.getApplication(), config);
        ad.showInterstitial(activity, events);
        idle(0);
        shownAd(activity).performClick();
        idle(5000);
        assertEquals(Arrays.asList("show", "click", "close"), events);
    }

    @Test
    public void interstitialAsksForTheConfiguredPlace() {
        // An empty interstitial place is passed on and answered as an error with code -1.
        config.setInterstitialPosId("");
        ad.init(activity.getApplication(), config);
        ad.showInterstitial(activity, events);
        idle(0);
        assertEquals(Arrays.asList("-1 ad place is empty"), events);
    }

    @Test
    public void interstitialBeforeInitDoesNothing() {
        ad.showInterstitial(activity, events);
        // Even after 60000 ms, an interstitial shown before init gives no callback at all.
        idle(60000);
        assertTrue(events.isEmpty());
    }

    @Test
    public void splashIsShownInTheContainer() {
        ad.init(activity.getApplication(), config);
        assertTrue(ad.showSplash(activity, container, events));
        idle(0);
        container.getChildAt(0).performClick();
        idle(5000);
        assertEquals(Arrays.asList("show", "click", "close"), events);
        // Closing the splash removes its view from the container again.
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void withoutAnAppIdInterstitialAndSplashFail() {
        // With an empty app id, the interstitial and the splash each answer the same error once.
        config.setAppId("");
        ad.init(activity.getApplication(), config);
        ad.showInterstitial(activity, events);
        ad.showSplash(activity, container, events);
        idle(0);
        assertEquals(Arrays.asList("-1 app sid is not set", "-1 app sid is not set"), events);
    }

    @Test
    public void bannerIsAddedToTheContainer() {
        ad.init(activity.getApplication(), config);
        // A null listener is accepted, and the 640 by 100 banner becomes the container's first
        // child as an AdView.
        ad.showBanner(activity, container, 640, 100, null);
        idle(0);
        assertTrue(container.getChildAt(0) instanceof AdView);
    }
}
