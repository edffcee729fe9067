/*
 * Stand-in for the Baidu ad SDK's entry point (an ad service, not served here): it keeps the
 * application that the ads run in.
 */
package com.baidu.mobads;

import android.content.Context;

public class BaiduManager {
    static Context application;

    public static void init(Context context) {
        application = context.getApplicationContext();
    }
}
