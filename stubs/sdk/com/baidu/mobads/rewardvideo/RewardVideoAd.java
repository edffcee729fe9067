/*
 * Stand-in for the Baidu ad SDK's reward video (an ad service, not served here). load fails
 * without the XAdManager app sid or with an empty place, and the download fails without a
 * network; show puts a placeholder screen over the activity, which a tap clicks. The video plays
 * PLAY_MS (pause and resume stop and restart its clock) and closes with the share played: 1.0
 * after playing through, less when its close button ends it early. Results are posted to the main
 * looper.
 */
package com.baidu.mobads.rewardvideo;

import android.app.Activity;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.baidu.mobad.video.XAdManager;

public class RewardVideoAd {
    static final long PLAY_MS = 10000;
    private final Activity activity;
    private final String placeId;
    private final RewardVideoAdListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean ready;
    private boolean playing;
    private long left;
    private long startedAt;
    private FrameLayout screen;
    private final Runnable end = () -> {
        playing = false;
        left = 0;
        close();
    };

    public interface RewardVideoAdListener {
        void onAdShow();

        void onAdClick();

        void playCompletion();

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onAdClose(float playScale);

        void onAdFailed(String reason);
    }

    public RewardVideoAd(Activity activity, String placeId, RewardVideoAdListener listener, boolean useSurfaceView) {
        this.activity = activity;
        this.placeId = placeId;
        this.listener = listener;
    }

    public void load() {
        main.post(() -> {
            String appSid = XAdManager.getInstance(activity).getAppSid();
            NetworkInfo network = activity.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
            if (appSid == null || appSid.isEmpty() || placeId == null || placeId.isEmpty()) {
                listener.onAdFailed(appSid == null || appSid.isEmpty() ? "app sid is not set" : "ad place is empty");
            } else if (network == null || !network.isConnected()) {
                listener.onVideoDownloadFailed();
            } else {
                ready = true;
                listener.onVideoDownloadSuccess();
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        main.post(() -> {
            if (!ready) {
                listener.onAdFailed("no video is ready");
                return;
            }
            ready = false;
            screen = new FrameLayout(activity);
            screen.setBackgroundColor(Color.BLACK);
            screen.setOnClickListener(v -> listener.onAdClick());
            Button closeButton = new Button(activity);
            closeButton.setText("Close");
            closeButton.setOnClickListener(v -> {
                pause();
                close();
            });
            screen.addView(closeButton, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
            activity.addContentView(screen, new ViewGroup.LayoutParams(-1, -1));
            listener.onAdShow();
            left = PLAY_MS;
            resume();
        });
    }

    public void pause() {
        if (playing) {
            playing = false;
            main.removeCallbacks(end);
            left -= SystemClock.uptimeMillis() - startedAt;
        }
    }

    public void resume() {
        if (screen != null && !playing) {
            playing = true;
            startedAt = SystemClock.uptimeMillis();
            main.postDelayed(end, left);
        }
    }

    private void close() {
        ((ViewGroup) screen.getParent()).removeView(screen);
        screen = null;
        if (left == 0) {
            listener.playCompletion();
        }
        listener.onAdClose((PLAY_MS - left) / (float) PLAY_MS);
    }
}
