/*
 * Adapts the NGA SDK to BaseAd for reward videos. The first loadRewardVideoAd call initializes the
 * SDK with the bean's app id. On Android M and later, init success first checks three runtime
 * permissions and requests any missing ones with code 1024. The load then restarts from the init
 * callback, from the permission check or from onRequestPermissionsResult once nothing is lacking.
 * Every SDK load request attaches the shared videoListener, which keeps the ready controller,
 * updates the inherited loading flags and reports to the stored load callback or the show
 * callback. showRewardVideo needs a prior onReadyAd, and each close schedules the next load after
 * three seconds.
 */
package com.elrevan.ad.ali;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.widget.Toast;

import cn.sirius.nga.NGASDK;
import cn.sirius.nga.NGASDKFactory;
import cn.sirius.nga.properties.NGAVideoController;
import cn.sirius.nga.properties.NGAVideoListener;
import cn.sirius.nga.properties.NGAVideoProperties;
import cn.sirius.nga.properties.NGAdController;

import com.elrevan.ElreVanCallBack;
import com.elrevan.ad.BaseAd;
import com.elrevan.ad.bean.AdConfig;
import com.elrevan.ad.bean.RewardVideoBean;
import com.elrevan.utils.ResultCode;
import com.elrevan.utils.WSCallBackUtil;
import com.elrevan.utils.WSLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AliAd extends BaseAd {
    public static final String TAG = "elrevanAD_AliAd";
    /**
     * Set only in onReadyAd; showRewardVideo calls showAd on it directly, so a show needs a load
     * that has already reached onReadyAd.
     */
    private NGAVideoController mController;
    /**
     * True from the first load call on; only an init failure resets it.
     */
    boolean isInit = false;
    /**
     * Set only by onCreate; the reload scheduled after a close passes this field, not the activity
     * given to the original load call.
     */
    private Activity mActivity;
    /**
     * Receives load success and failure results; show events go to the inherited
     * showRewardVideoCallBack instead.
     */
    private ElreVanCallBack loadCallBack;


    @Override
    public void init(Application mApplication, AdConfig adConfig) {
        super.init(mApplication, adConfig);
    }

    @Override
    public void loadRewardVideoAd(Activity mActivity, RewardVideoBean rewardVideoBean, ElreVanCallBack loadCallBack) {
        super.loadRewardVideoAd(mActivity, rewardVideoBean, loadCallBack);
        WSLog.i(TAG, "loadRewardVideoAd>>>AppId:" + rewardVideoBean.getAppId() + ">>>>CodeId:" + rewardVideoBean.getCodeId());
        // A null callback keeps the previous one. Internal reloads after close, init or a
        // permission grant pass null, so their results still reach the last caller's callback,
        // the first call's included.
        if (loadCallBack != null) {
            this.loadCallBack = loadCallBack;
        }
        // isInit is set before init finishes, so a second call made during init goes straight to
        // loadAd.
        if (!isInit) {
            WSLog.i(TAG, "loadRewardVideoAd——init");
            isInit = true;
            initAd(mActivity);
        } else {
            WSLog.i(TAG, "loadRewardVideoAd——load");
            // Each request builds new properties from the bean's app id and code id with the
            // shared listener, so every load reports through the same callbacks.
            NGAVideoProperties properties = new NGAVideoProperties(mActivity, rewardVideoBean.getAppId(),
                    rewardVideoBean.getCodeId());
            properties.setListener(videoListener);
            NGASDKFactory.getNGASDK().loadAd(properties);
        }
    }


    @Override
    public void showRewardVideo(Activity activity, ElreVanCallBack elreVanCallBack) {
        super.showRewardVideo(activity, elreVanCallBack);
        // The show callback is stored before showAd so that the show, click, completion and close
        // events of this ad reach it.
        showRewardVideoCallBack = elreVanCallBack;
        mController.showAd();

    }

    NGAVideoListener videoListener = new NGAVideoListener() {

        @Override
        public void onRequestAd() {
            WSLog.i(TAG, "onRequestAd");
        }

        @Override
        public <T extends NGAdController> void onReadyAd(T controller) {
            WSLog.i(TAG, "onReadyAd");
            // The new controller replaces any earlier one, and it is what the next showRewardVideo
            // will show.
            mController = (NGAVideoController) controller;
            // Both flags are updated before the success callback runs, so a caller reacting to it
            // already sees the ad as loaded.
            rewardVideoAdIsLoad = true;
            rewardVideoAdIsLoadIng = false;
            WSCallBackUtil.callBack(loadCallBack, ResultCode.AdEncouragLoadSucces);
        }

        @Override
        public void onClickAd() {
            WSLog.i(TAG, "onClickAd");
            callBack(showRewardVideoCallBack, ResultCode.AdEncouragClick);
        }

        @Override
        public void onShowAd() {
            WSLog.i(TAG, "onShowAd");
            callBack(showRewardVideoCallBack, ResultCode.AdEncouragShow);
        }

        @Override
        public void onCompletedAd() {
            WSLog.i(TAG, "onCompletedAd");
            callBack(showRewardVideoCallBack, ResultCode.AdEncouragPlayCompletion);
        }

        @Override
        public void onCloseAd() {
            WSLog.i(TAG, "onCloseAd");
            callBack(showRewardVideoCallBack, ResultCode.AdEncouragClose);
            // new Handler() binds to the looper of the thread running onCloseAd; after 3000 ms the
            // next ad is loaded with a null callback, so its result goes to the last stored load
            // callback.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    WSLog.i(TAG, "handler.postDelayed");
                    loadRewardVideoAd(mActivity, rewardVideoBean, null);
                }
            }, 3000);

        }

        @Override
        public void onErrorAd(int code, String message) {
            // The ad counts as neither loaded nor loading again; the SDK code and message are only
            // logged, while the caller gets ResultCode.ERROR with a fixed text.
            rewardVideoAdIsLoad = false;
            rewardVideoAdIsLoadIng = false;
            WSLog.i(TAG, "onErrorAd>>>code:" + code + ">>>>message:" + message);
            WSCallBackUtil.callBack(loadCallBack, ResultCode.ERROR, "广告加载失败");
        }
    };

    @Override
    public void onCreate(Activity mActivity) {
        this.mActivity = mActivity;
    }

    private void initAd(final Activity activity) {
        // The init map carries only the app id under the key appId; the code id is used later, per
        // load request.
        Map<String, Object> initParam = new HashMap<>();
        initParam.put("appId", rewardVideoBean.getAppId());
        NGASDKFactory.getNGASDK().init(activity, initParam, new NGASDK.InitCallback() {
            @Override
            public void success() {
                WSLog.i(TAG, "初始化成功");
                // Runtime permissions exist from API 23 (M); below that they are granted at
                // install, so the load follows init directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    //app需要申请权限
                    checkAndRequestPermission(activity);
                } else {
                    loadRewardVideoAd(activity, rewardVideoBean, null);
                    //sdk初始化完毕即可进行请求广告操作
                }
            }

            @Override
            public void fail(Throwable throwable) {
                WSLog.i(TAG, "初始化失败" + throwable.toString());
                // The next load starts init again.
                isInit = false;
                WSCallBackUtil.callBack(loadCallBack, ResultCode.ERROR, "广告加载失败");
            }
        });
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void checkAndRequestPermission(Activity activity) {
        List<String> lackedPermission = new ArrayList<String>();
        List<String> necessaryPermissions = getNecessaryPermissions();
        for (String permission : necessaryPermissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                lackedPermission.add(permission);
            }
        }
        if (lackedPermission.size() == 0) {
            //说明权限都已经通过，可以做你想做的事情去
            loadRewardVideoAd(activity, rewardVideoBean, null);
        } else {
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            // Code 1024 must match the check in onRequestPermissionsResult, or a grant would not
            // restart the load.
            activity.requestPermissions(requestPermissions, 1024);
        }
    }

    /**
     * Protected, so a subclass can change which permissions gate the load; the fixed-size list
     * from Arrays.asList is only read.
     */
    protected List<String> getNecessaryPermissions() {
        return Arrays.asList(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Override
    public void onRequestPermissionsResult(Activity activity,int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(activity,requestCode, permissions, grantResults);
        // An empty grantResults passes hasAllPermissionsGranted and restarts the load; results
        // with other request codes get only the super call.
        if (requestCode == 1024 && hasAllPermissionsGranted(grantResults)) {
            loadRewardVideoAd(activity, rewardVideoBean, null);
        } else if (requestCode == 1024) {
            //如果没有获取相应的权限则跳转至应用详情界面
            Toast.makeText(activity, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();
            // Opens this app's system details page so the user can grant the permissions there; no
            // load is retried from this branch.
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + activity.getPackageName()));
            activity.startActivity(intent);
        }
    }

    /**
     * Returns false at the first PERMISSION_DENIED; any other value, and an empty array, counts as
     * granted. For example {0, -1} returns false at the second entry.
     */
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }
}
