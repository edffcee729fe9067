/*
 * Stand-in for the Baidu ad SDK's interstitial (an ad service, not served here). loadAd makes it
 * ready, or fails as AdView.rejects says; showAd presents a view over the activity, which a tap
 * clicks and which is dismissed SHOW_MS later. Results are posted to the main looper.
 */
package com.baidu.mobads;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class InterstitialAd {
    static final long SHOW_MS = 5000;
    private final String placeId;
    private final Handler main = new Handler(Looper.getMainLooper());
    private InterstitialAdListener listener;

    public InterstitialAd(Activity activity, String placeId) {
        this.placeId = placeId;
    }

    public void setListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        main.post(() -> {
            String error = AdView.rejects(placeId);
            if (error != null) {
                listener.onAdFailed(error);
            } else {
                listener.onAdReady();
            }
        });
    }

    public void showAd(Activity activity) {
        View ad = new View(activity);
        ad.setBackgroundColor(Color.BLUE);
        ad.setOnClickListener(v -> listener.onAdClick(this));
        main.post(() -> {
            activity.addContentView(ad, new ViewGroup.LayoutParams(-1, -1));
            listener.onAdPresent();
        });
        main.postDelayed(() -> {
            ((ViewGroup) ad.getParent()).removeView(ad);
            listener.onAdDismissed();
        }, SHOW_MS);
    }
}
