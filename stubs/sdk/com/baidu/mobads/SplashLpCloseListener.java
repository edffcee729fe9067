/*
 * Stand-in for the Baidu ad SDK's splash listener (an ad service, not served here).
 */
package com.baidu.mobads;

public interface SplashLpCloseListener {
    void onLpClosed();

    void onAdDismissed();

    void onAdFailed(String reason);

    void onAdPresent();

    void onAdClick();
}
