/*
 * Stand-in for the Baidu ad SDK's splash (an ad service, not served here). Once created it fails
 * as AdView.rejects says, or presents a view in its container, which a tap clicks and which is
 * dismissed SHOW_MS later. Results are posted to the main looper.
 */
package com.baidu.mobads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class SplashAd {
    static final long SHOW_MS = 5000;

    public SplashAd(Context context, ViewGroup container, SplashLpCloseListener listener, String placeId, boolean canClick) {
        View splash = new View(context);
        splash.setBackgroundColor(Color.GREEN);
        splash.setOnClickListener(v -> listener.onAdClick());
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> {
            String error = AdView.rejects(placeId);
            if (error != null) {
                listener.onAdFailed(error);
                return;
            }
            container.addView(splash);
            listener.onAdPresent();
            main.postDelayed(() -> {
                container.removeView(splash);
                listener.onAdDismissed();
            }, SHOW_MS);
        });
    }
}
