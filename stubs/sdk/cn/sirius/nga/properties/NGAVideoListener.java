/*
 * Stand-in for the NGA ad SDK's reward-video listener (an ad service, not served here).
 */
package cn.sirius.nga.properties;

public interface NGAVideoListener {
    void onRequestAd();

    <T extends NGAdController> void onReadyAd(T t);

    void onClickAd();

    void onShowAd();

    void onCompletedAd();

    void onCloseAd();

    void onErrorAd(int code, String message);
}
