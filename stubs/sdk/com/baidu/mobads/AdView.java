/*
 * Stand-in for the Baidu ad SDK's banner (an ad service, not served here), a plain view. It also
 * keeps the app sid that banners, interstitials and splashes need. Once created the banner is
 * ready, and shown if it is in a container by then, or fails as rejects says. Results are posted
 * to the main looper.
 */
package com.baidu.mobads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import org.json.JSONObject;

public class AdView extends View {
    static String appSid;
    private AdViewListener listener;

    public AdView(Context context, String placeId) {
        super(context);
        setBackgroundColor(Color.YELLOW);
        new Handler(Looper.getMainLooper()).post(() -> {
            String error = rejects(placeId);
            if (error != null) {
                listener.onAdFailed(error);
                return;
            }
            listener.onAdReady(this);
            if (getParent() != null) {
                listener.onAdShow(new JSONObject());
            }
        });
    }

    public static void setAppSid(Context context, String appSid) {
        AdView.appSid = appSid;
    }

    public void setListener(AdViewListener listener) {
        this.listener = listener;
    }

    /**
     * Why an ad of this place can't be had: no app sid or an empty place; null when it can.
     */
    static String rejects(String placeId) {
        if (appSid == null || appSid.isEmpty()) {
            return "app sid is not set";
        }
        return placeId == null || placeId.isEmpty() ? "ad place is empty" : null;
    }
}
