/*
 * Wraps Baidu mobile ads behind BaseAd for reward video, interstitial, splash and banner
 * placements. init registers the configured app id with the video manager and with AdView, then
 * initializes BaiduManager. Each reward-video load creates a new RewardVideoAd. Its listener
 * updates the inherited loading flags, reports success to that load's callback, forwards show
 * events to showRewardVideoCallBack and retries failed loads through a shared counter. The
 * interstitial is shown as soon as it is ready, while splash and banner views are placed into the
 * container the caller passes.
 */
package com.elrevan.ad.baiduqingteng;

import android.app.Activity;
import android.app.Application;
import android.view.ViewGroup;

import com.baidu.mobad.video.XAdManager;
import com.baidu.mobads.AdSettings;
import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.baidu.mobads.AppActivity;
import com.baidu.mobads.BaiduManager;
import com.baidu.mobads.InterstitialAd;
import com.baidu.mobads.InterstitialAdListener;
import com.baidu.mobads.SplashAd;
import com.baidu.mobads.SplashLpCloseListener;
import com.baidu.mobads.rewardvideo.RewardVideoAd;
import com.elrevan.ElreVanCallBack;
import com.elrevan.ad.BaseAd;
import com.elrevan.ad.ElreVanAdListener;
import com.elrevan.ad.bean.AdConfig;
import com.elrevan.ad.bean.RewardVideoBean;
import com.elrevan.utils.ResultCode;
import com.elrevan.utils.WSCallBackUtil;
import com.elrevan.utils.WSLog;

import org.json.JSONObject;

/**
 * 百度清腾广告
 */
public class BaiDuQingTengAD extends BaseAd {

    public static final String TAG = "elrevanAD_BaiDuQingTengAD";
    /**
     * Replaced by each load call; show, pause and resume act on the most recent instance, and
     * pause and resume skip it while no load has run.
     */
    public RewardVideoAd mRewardVideoAd;
    Activity activity;
    InterstitialAd mInterAd;
    /**
     * Counts retries in onAdFailed; a successful video download resets it to 0.
     */
    int loadIndex = 0;

    @Override
    public void init(Application mApplication, AdConfig adConfig) {
        super.init(mApplication, adConfig);
        advertisers = 2;
        // The same app id goes to the video manager and to AdView, so reward video and the
        // view-based placements share it.
        XAdManager.getInstance(mApplication).setAppSid(adConfig.getAppId());
        AdView.setAppSid(mApplication, adConfig.getAppId());
        AppActivity.setActionBarColorTheme(AppActivity.ActionBarColorTheme.ACTION_BAR_WHITE_THEME);
        AdSettings.setSupportHttps(true);
        BaiduManager.init(mApplication);

    }

    @Override
    public void loadRewardVideoAd(Activity mActivity, RewardVideoBean rewardVideoBean, final ElreVanCallBack callBack) {
        super.loadRewardVideoAd(mActivity, rewardVideoBean, callBack);
        this.activity = mActivity;
        try {
            // The listener below captures this call's callBack, so success is reported to the
            // caller of the load that created this instance.
            mRewardVideoAd = new RewardVideoAd(mActivity, rewardVideoBean.getCodeId(),
                    new RewardVideoAd.RewardVideoAdListener() {
                        @Override
                        public void onAdShow() {
                            WSLog.i(TAG, "onAdShow");
                            callBack(showRewardVideoCallBack, ResultCode.AdEncouragShow);
                        }

                        @Override
                        public void onAdClick() {
                            WSLog.i(TAG, "onAdClick");
                            callBack(showRewardVideoCallBack, ResultCode.AdEncouragClick);
                        }

                        @Override
                        public void playCompletion() {
                            WSLog.i(TAG, "playCompletion");
                            callBack(showRewardVideoCallBack, ResultCode.AdEncouragPlayCompletion);
                        }

                        @Override
                        public void onVideoDownloadSuccess() {
                            // Resetting the counter gives the next failing load a full series of
                            // retries.
                            loadIndex = 0;
                            WSLog.i(TAG, "onVideoDownloadSuccess,isReady=" + mRewardVideoAd.isReady());
                            rewardVideoAdIsLoadIng = false;
                            rewardVideoAdIsLoad = true;
                            WSCallBackUtil.callBack(callBack, ResultCode.AdEncouragLoadSucces);
                        }

                        @Override
                        public void onVideoDownloadFailed() {
                            WSLog.i(TAG, "onVideoDownloadFailed");
                            // A failed download only clears the flags: there is no retry and the
                            // load callback is not told.
                            rewardVideoAdIsLoadIng = false;
                            rewardVideoAdIsLoad = false;
                        }

                        @Override
                        public void onAdClose(float progress) {
                            WSLog.i(TAG, "onAdClose" + progress);
                            // progress is truncated, so 0.99 becomes 0 and reports AdEncouragNoPlayClose.
                            // Only values from 1.0 up to just below 2.0 report AdEncouragClose.
                            int playScale = (int) progress;
                            if (playScale == 1) {
                                callBack(showRewardVideoCallBack, ResultCode.AdEncouragClose);
                            } else {
                                callBack(showRewardVideoCallBack, ResultCode.AdEncouragNoPlayClose);
                            }

                        }

                        @Override
                        public void onAdFailed(String reason) {
                            WSLog.i(TAG, "onAdFailed>>>>" + reason);
                            // Retries while loadIndex is below 5. Starting from 0, the first five
                            // failures see 0 to 4 and each calls load again. The sixth sees 5,
                            // does not retry and resets to 0, and the increment leaves 1, so the
                            // next failing load gets four retries unless a download succeeds
                            // first. No failure reaches the load callback.
                            if (loadIndex < 5)
                                mRewardVideoAd.load();
                            if (loadIndex == 5)
                                loadIndex = 0;
                            loadIndex++;
                            rewardVideoAdIsLoadIng = false;
                            rewardVideoAdIsLoad = false;
                        }
                    }, false);
            mRewardVideoAd.load();
        } catch (Exception e) {

        }
    }


    @Override
    public void showRewardVideo(Activity activity, ElreVanCallBack elreVanCallBack) {
        super.showRewardVideo(activity, elreVanCallBack);
        showRewardVideoCallBack = elreVanCallBack;
        // Shows the instance from the last load; the callback is stored first so that the
        // listener's show, click, completion and close events reach it.
        mRewardVideoAd.show();
    }

    @Override
    public void onCreate(Activity mActivity) {
        super.onCreate(mActivity);
    }

    @Override
    public void onPause(Activity mActivity) {
        super.onPause(mActivity);
        if (mRewardVideoAd != null)
            mRewardVideoAd.pause();
    }

    @Override
    public void onResume(Activity mActivity) {
        super.onResume(mActivity);

        if (mRewardVideoAd != null)
            mRewardVideoAd.resume();
    }

    @Override
    public void showInterstitial(final Activity mActivity, final ElreVanAdListener.InterstitialListener interstitialListener) {
        super.showInterstitial(mActivity, interstitialListener);
        // isInit is inherited; while it is false nothing is loaded and the listener gets no call.
        if (this.isInit) {
            // A fresh InterstitialAd with the inherited interstitialPosId is made on each call, so
            // every call makes its own request.
            mInterAd = new InterstitialAd(mActivity, interstitialPosId);
            mInterAd.setListener(new InterstitialAdListener() {
                @Override
                public void onAdReady() {
                    WSLog.i(TAG, "onAdReady>>插屏广告加载完毕");
                    // Showing from onAdReady makes this method load-and-show; there is no separate
                    // show step.
                    mInterAd.showAd(mActivity);
                }

                @Override
                public void onAdPresent() {
                    WSLog.i(TAG, "onAdPresent>>插屏广告展开时回调");
                    interstitialListener.onInterstitiaShow();

                }

                @Override
                public void onAdClick(InterstitialAd ad) {
                    WSLog.i(TAG, "onAdClick>>插屏广告点击时回调");
                    interstitialListener.onInterstitiaClicked();
                }

                @Override
                public void onAdDismissed() {
                    WSLog.i(TAG, "onAdDismissed>>插屏广告关闭时回调");
                    interstitialListener.onInterstitiaClosed();
                }

                @Override
                public void onAdFailed(String reason) {
                    WSLog.i(TAG, "onAdFailed>>" + reason);
                    // The SDK gives only a reason text here, so -1 is passed as the code.
                    interstitialListener.onError(-1, reason);
                }

            });
            mInterAd.loadAd();
        }

    }


    @Override
    public boolean showSplash(Activity mActivity, ViewGroup mView, final ElreVanAdListener.SplashAdDialogListener splashAdListener) {
        super.showSplash(mActivity, mView, splashAdListener);
        // onLpClosed only logs; dismissal, failure, presentation and click are forwarded to the
        // caller's listener.
        SplashLpCloseListener splashLpCloseListener = new SplashLpCloseListener() {
            @Override
            public void onLpClosed() {
                WSLog.i(TAG, "onLpClosed>>跳转至您的应用主界面");
            }

            @Override
            public void onAdDismissed() {
                WSLog.i(TAG, "onAdDismissed>>跳转至您的应用主界面");
                splashAdListener.onSplashDismissed();
            }

            @Override
            public void onAdFailed(String reason) {
                WSLog.i(TAG, "onAdFailed>>>" + reason);
                splashAdListener.onError(-1, reason);
            }

            @Override
            public void onAdPresent() {
                WSLog.i(TAG, "onAdPresent");
                splashAdListener.onSplashShow();
            }

            @Override
            public void onAdClick() {
                WSLog.i(TAG, "onAdClick");
                splashAdListener.onSplashClicked();
            }
        };
        // 参数分别是： 上下文，开屏容器，监听器，开屏广告位id，是否支持点击之后打开着陆页
        new SplashAd(mActivity, mView, splashLpCloseListener, splashPosId, false);
        // Returns true without waiting for the ad; whether it appears is reported only through the
        // listener.
        return true;
    }

    @Override
    public void showBanner(Activity mActivity, ViewGroup mView, int width, int height, final ElreVanAdListener.BannerAdListener bannerAdListener) {
        super.showBanner(mActivity, mView, width, height, bannerAdListener);
        // The placement id is a fixed string in this method; width and height are passed only to
        // the super call.
        String adPlaceId = "2015351";
        AdView adView = new AdView(mActivity, adPlaceId);
        // This listener only logs, and bannerAdListener is passed only to the super call, so it
        // gets no events from here.
        adView.setListener(new AdViewListener() {
            public void onAdSwitch() {
                WSLog.i(TAG, "onAdSwitch");
            }

            public void onAdShow(JSONObject info) {
                WSLog.i(TAG, "onAdShow " + info.toString());
            }

            public void onAdReady(AdView adView) {
                WSLog.i(TAG, "onAdReady " + adView);
            }

            public void onAdFailed(String reason) {
                WSLog.i("", "onAdFailed " + reason);
            }

            public void onAdClick(JSONObject info) {
            }

            public void onAdClose(JSONObject info) {
                WSLog.i(TAG, "onAdClose");
            }
        });
        // The view is added without layout params, so the container's default params apply.
        mView.addView(adView);
    }
}
