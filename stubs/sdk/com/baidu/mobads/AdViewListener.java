/*
 * Stand-in for the Baidu ad SDK's banner listener (an ad service, not served here).
 */
package com.baidu.mobads;

import org.json.JSONObject;

public interface AdViewListener {
    void onAdReady(AdView adView);

    void onAdShow(JSONObject info);

    void onAdFailed(String reason);
}
