/*
 * Stand-in for the NGA ad SDK (an ad service, not served here): init fails without an app id, a
 * load goes to the video controller. Results are posted to the main looper.
 */
package cn.sirius.nga;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import cn.sirius.nga.properties.NGAVideoController;
import cn.sirius.nga.properties.NGAVideoProperties;

import java.util.Map;

public class NGASDK {

    public interface InitCallback {
        void success();

        void fail(Throwable throwable);
    }

    public void init(Activity activity, Map<String, Object> params, InitCallback callback) {
        Object appId = params.get("appId");
        new Handler(Looper.getMainLooper()).post(() -> {
            if (appId == null || appId.toString().isEmpty()) {
                callback.fail(new IllegalArgumentException("appId is missing"));
            } else {
                callback.success();
            }
        });
    }

    public void loadAd(NGAVideoProperties properties) {
        new NGAVideoController(properties).load();
    }
}
