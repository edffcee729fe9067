/*
 * Stand-in for the Baidu ad SDK's video manager (an ad service, not served here): it keeps the app
 * sid that reward videos need.
 */
package com.baidu.mobad.video;

import android.content.Context;

public class XAdManager {
    private static final XAdManager INSTANCE = new XAdManager();
    private String appSid;

    public static XAdManager getInstance(Context context) {
        return INSTANCE;
    }

    public void setAppSid(String appSid) {
        this.appSid = appSid;
    }

    public String getAppSid() {
        return appSid;
    }
}
