package com.elrevan.ad;

/**
 * The listeners that the game hands to the interstitial, splash and banner ads.
 */
public interface ElreVanAdListener {

    interface InterstitialListener {
        void onInterstitiaShow();

        void onInterstitiaClicked();

        void onInterstitiaClosed();

        void onError(int code, String msg);
    }

    interface SplashAdDialogListener {
        void onSplashShow();

        void onSplashClicked();

        void onSplashDismissed();

        void onError(int code, String msg);
    }

    interface BannerAdListener {
    }
}
