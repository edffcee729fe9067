/*
 * Stand-in for the NGA ad SDK's reward video (an ad service, not served here). A load is ready
 * unless the ad place is empty; a shown video is a view over the activity, which a tap clicks,
 * and which plays PLAY_MS, completes and closes. Results are posted to the main looper.
 */
package cn.sirius.nga.properties;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class NGAVideoController implements NGAdController {
    static final long PLAY_MS = 15000;
    private final NGAVideoProperties properties;
    private final Handler main = new Handler(Looper.getMainLooper());

    public NGAVideoController(NGAVideoProperties properties) {
        this.properties = properties;
    }

    public void load() {
        NGAVideoListener listener = properties.listener;
        listener.onRequestAd();
        main.post(() -> {
            if (properties.posId == null || properties.posId.isEmpty()) {
                listener.onErrorAd(4001, "ad place is empty");
            } else {
                listener.onReadyAd(this);
            }
        });
    }

    public void showAd() {
        NGAVideoListener listener = properties.listener;
        View video = new View(properties.activity);
        video.setBackgroundColor(Color.DKGRAY);
        video.setOnClickListener(v -> listener.onClickAd());
        main.post(() -> {
            properties.activity.addContentView(video, new ViewGroup.LayoutParams(-1, -1));
            listener.onShowAd();
        });
        main.postDelayed(() -> {
            listener.onCompletedAd();
            ((ViewGroup) video.getParent()).removeView(video);
            listener.onCloseAd();
        }, PLAY_MS);
    }
}
