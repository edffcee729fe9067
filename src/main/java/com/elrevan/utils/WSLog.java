/*
 * Forwards to android.util.Log.i with the same tag and message.
 */
package com.elrevan.utils;

import android.util.Log;

public class WSLog {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
