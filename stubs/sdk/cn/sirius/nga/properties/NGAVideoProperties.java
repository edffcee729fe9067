/*
 * Stand-in for the NGA ad SDK's reward-video request (an ad service, not served here).
 */
package cn.sirius.nga.properties;

import android.app.Activity;

public class NGAVideoProperties {
    final Activity activity;
    final String appId;
    final String posId;
    NGAVideoListener listener;

    public NGAVideoProperties(Activity activity, String appId, String posId) {
        this.activity = activity;
        this.appId = appId;
        this.posId = posId;
    }

    public void setListener(NGAVideoListener listener) {
        this.listener = listener;
    }
}
