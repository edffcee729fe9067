/*
 * Gives the login and WeChat code their settings through getMetaData.
 */
package com.elrevan.thirdsdk.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Reads the channel settings from the manifest's meta-data.
 */
public class ThirdInit {

    /**
     * Bundle.getInt returns 0 when the key is absent or not an int, so a missing id is sent as 0
     * instead of failing.
     */
    public static int getIntGanmeId(Context context) {
        return getMetaData(context).getInt("ELREVAN_UC_GAME_ID");
    }

    /**
     * The metaData Bundle is null when the manifest declares none, and callers dereference it
     * directly.
     */
    public static Bundle getMetaData(Context context) {
        try {
            return context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            // Rethrown unchecked so callers need no catch for a lookup of the app's own package.
            throw new IllegalStateException(e);
        }
    }
}
