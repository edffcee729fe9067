/*
 * Stand-in for the Baidu ad SDK's interstitial listener (an ad service, not served here).
 */
package com.baidu.mobads;

public interface InterstitialAdListener {
    void onAdReady();

    void onAdPresent();

    void onAdClick(InterstitialAd ad);

    void onAdDismissed();

    void onAdFailed(String reason);
}
