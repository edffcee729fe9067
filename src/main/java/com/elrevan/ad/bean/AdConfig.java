/*
 * Carries the settings an ad adapter's init reads, the app id and the splash and interstitial
 * position ids that BaseAd.init copies. Values have no defaults, so unset ones stay null.
 */
package com.elrevan.ad.bean;

public class AdConfig {
    private String appId;
    private String splashPosId;
    private String interstitialPosId;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getSplashPosId() {
        return splashPosId;
    }

    public void setSplashPosId(String splashPosId) {
        this.splashPosId = splashPosId;
    }

    public String getInterstitialPosId() {
        return interstitialPosId;
    }

    public void setInterstitialPosId(String interstitialPosId) {
        this.interstitialPosId = interstitialPosId;
    }
}
