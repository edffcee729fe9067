/*
 * Stand-in for the Baidu ad SDK's settings (an ad service, not served here).
 */
package com.baidu.mobads;

public class AdSettings {
    static boolean supportHttps;

    public static void setSupportHttps(boolean supportHttps) {
        AdSettings.supportHttps = supportHttps;
    }
}
