/*
 * Defines the base that ad adapters extend: the game calls init, then loadRewardVideoAd before
 * showRewardVideo, and also drives the lifecycle, permission, interstitial, splash and banner
 * hooks. In this class, init copies the two position ids from the AdConfig and sets isInit, and
 * loadRewardVideoAd stores the bean and marks a load as running. Every other hook has an empty
 * body, and showSplash answers false.
 */
package com.elrevan.ad;

import android.app.Activity;
import android.app.Application;
import android.view.ViewGroup;

import com.elrevan.ElreVanCallBack;
import com.elrevan.ad.bean.AdConfig;
import com.elrevan.ad.bean.RewardVideoBean;
import com.elrevan.utils.WSCallBackUtil;

/**
 * Base of the ad adapters. The game drives an adapter through these methods; the base keeps the
 * state that the adapters share and does nothing else.
 */
public class BaseAd {
    protected RewardVideoBean rewardVideoBean;
    protected ElreVanCallBack showRewardVideoCallBack;
    /**
     * Nothing in this class sets rewardVideoAdIsLoad or clears either flag; only loadRewardVideoAd
     * sets rewardVideoAdIsLoadIng.
     */
    protected boolean rewardVideoAdIsLoad;
    protected boolean rewardVideoAdIsLoadIng;
    protected boolean isInit;
    protected int advertisers;
    protected String splashPosId;
    protected String interstitialPosId;

    /**
     * Reads adConfig without a null check, so a null config throws NullPointerException before
     * isInit is set.
     */
    public void init(Application mApplication, AdConfig adConfig) {
        splashPosId = adConfig.getSplashPosId();
        interstitialPosId = adConfig.getInterstitialPosId();
        isInit = true;
    }

    /**
     * Stores the bean and sets the loading flag but never calls loadCallBack, so the game hears
     * nothing from a load this body alone handles.
     */
    public void loadRewardVideoAd(Activity mActivity, RewardVideoBean rewardVideoBean, ElreVanCallBack loadCallBack) {
        this.rewardVideoBean = rewardVideoBean;
        rewardVideoAdIsLoadIng = true;
    }

    public void showRewardVideo(Activity activity, ElreVanCallBack elreVanCallBack) {
    }

    /**
     * Sends code with an empty message through WSCallBackUtil.
     */
    public void callBack(ElreVanCallBack callBack, int code) {
        WSCallBackUtil.callBack(callBack, code);
    }

    public void onCreate(Activity mActivity) {
    }

    public void onPause(Activity mActivity) {
    }

    public void onResume(Activity mActivity) {
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
    }

    public void showInterstitial(Activity mActivity, ElreVanAdListener.InterstitialListener interstitialListener) {
    }

    /**
     * The base answers false and leaves mView untouched.
     */
    public boolean showSplash(Activity mActivity, ViewGroup mView, ElreVanAdListener.SplashAdDialogListener splashAdListener) {
        return false;
    }

    public void showBanner(Activity mActivity, ViewGroup mView, int width, int height, ElreVanAdListener.BannerAdListener bannerAdListener) {
    }
}
