/*
 * Connects the ElreVan SDK layer to the UC game SDK obtained from UCGameSdk.defaultSdk(). onCreate
 * stores the activity, reads pull-up data from the launching intent, initializes the SDK with the
 * orientation of the current screen configuration, and then registers the static receiver. login,
 * logout, exit, pay and submitRoleData each build parameters and call into the SDK. Results for
 * login, pay, logout and exit come back later as events, which the receiver maps to ResultCode
 * values on the inherited callbacks. The static mActivity is shared by onCreate, ucSdkInit and the
 * receiver.
 */
package com.elrevan.thirdsdk.ali;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.open.OrderInfo;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.open.UCOrientation;
import cn.gundam.sdk.shell.param.SDKParams;
import cn.uc.gamesdk.UCGameSdk;

import com.elrevan.init.common.bean.ThirdInitBean;
import com.elrevan.init.common.bean.WSThirdPayRequset;
import com.elrevan.thirdsdk.BaseSdk;
import com.elrevan.thirdsdk.ThirdSdk;
import com.elrevan.thirdsdk.utils.ThirdInfo;
import com.elrevan.thirdsdk.utils.ThirdInit;
import com.elrevan.utils.MoneyUtil;
import com.elrevan.utils.ResultCode;
import com.elrevan.utils.WSCallBackUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Adapter for the UC game SDK. Event results reach the ElreVan callbacks through the static
 * receiver, which onCreate registers.
 */
public class AliUCSdk extends BaseSdk {

    /**
     * Filled only by getInstance; no other method in this class reads it.
     */
    static AliUCSdk aliUCSdk;
    /**
     * Set both in onCreate and again in ucSdkInit to the same activity; the receiver uses it for
     * the init-failure toast and for login requests.
     */
    static Activity mActivity;
    protected static Handler handler;

    /**
     * Static, so all instances share one receiver. It reports through the ElreVan login, pay, logout
     * and exit callbacks.
     */
    static SDKEventReceiver receiver = new SDKEventReceiver() {
        @Subscribe(event = 1)
        private void onInitSucc() {
        }
        @Subscribe(event = 2)
        private void onInitFailed(String data) {
            // The toast is shown directly on whichever thread delivers the event, using the
            // activity stored by onCreate.
            Toast.makeText(mActivity, "init failed", Toast.LENGTH_SHORT).show();
        }
        @Subscribe(event = 4)
        private void onLoginSucc(String sid) {
            /**
             * 通过sid请求我方登录接口
             */
            try {
                ThirdInfo data = new ThirdInfo();
                data.setThirdSession(sid);
                ThirdSdk.thirdLoginRequest(mActivity, data, elreVanLoginCallBack);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        @Subscribe(event = 5)
        private void onLoginFailed(String desc) {
            // The SDK's description is forwarded as the message, under ResultCode.ERROR.
            WSCallBackUtil.callBack(elreVanLoginCallBack, ResultCode.ERROR, desc);
        }
        @Subscribe(event = 7)
        private void onCreateOrderSucc(OrderInfo orderInfo) {
            // SUCCESS with a fixed message is reported as soon as this event arrives; the
            // OrderInfo is not read.
            WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.SUCCESS, "\u8ba2\u5355\u751f\u6210\u6210\u529f");
        }
        @Subscribe(event = 8)
        private void onPayUserExit(OrderInfo orderInfo) {
            /**
             * 在用户退出充值界面时,SDK会回调此方法 *
             */
            WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.PayCannle);
        }
        @Subscribe(event = 13)
        private void onLogoutSucc() {
            WSCallBackUtil.callBack(elreVanLogoutCallBack, ResultCode.SUCCESS, "\u6ce8\u9500\u6210\u529f");
        }
        @Subscribe(event = 14)
        private void onLogoutFailed() {
            WSCallBackUtil.callBack(elreVanLogoutCallBack, ResultCode.LogoutFail);
        }
        @Subscribe(event = 15)
        private void onExit(String desc) {
            WSCallBackUtil.callBack(elreVanExitCallBack, ResultCode.SUCCESS, "\u9000\u51fa\u6210\u529f");
        }
        @Subscribe(event = 16)
        private void onExitCanceled(String desc) {
            WSCallBackUtil.callBack(elreVanExitCallBack, ResultCode.ExitCannle);
        }
    };

    /**
     * 请求初始化SDK
     * @param activity
     */
    @Override
    public void onCreate(final Activity activity) {
        // Order matters: mActivity is set before init so that ucSdkInit and later events can use
        // it, and the receiver is registered only after initSdk has been called. An exception
        // anywhere in the block is printed and the remaining steps are skipped.
        try {
            mActivity = activity;
            ucNetworkAndInitUCGameSDK(activity, getPullupInfo(activity.getIntent()));
            handler = new Handler(Looper.getMainLooper());
            UCGameSdk.defaultSdk().registerSDKEventReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 创建单例实例
     */
    public static void getInstance() {
        // Creates aliUCSdk the first time it runs; later calls leave it unchanged, and nothing is
        // returned.
        if (aliUCSdk == null) {
            aliUCSdk = new AliUCSdk();
        }
    }

    /**
     * 登录
     * @param activity
     */
    @Override
    public void login(Activity activity) {
        try {
            // Params are passed as null. AliNotInitException is the only case that reports
            // LoginFail here; AliLackActivityException is just printed.
            UCGameSdk.defaultSdk().login(activity,null);
        } catch (AliLackActivityException e) {
            e.printStackTrace();
        }catch (AliNotInitException e){
            e.printStackTrace();
            WSCallBackUtil.callBack(elreVanLoginCallBack, ResultCode.LoginFail);
        }
    }

    /**
     * 注销
     * @param activity
     */
    @Override
    public void logout(Activity activity) {
        try {
            // Both exceptions are only printed; logout results reach the callback only through the
            // receiver's handlers.
            UCGameSdk.defaultSdk().logout(activity,null);
        } catch (AliLackActivityException e) {
            e.printStackTrace();
        }catch (AliNotInitException e){
            e.printStackTrace();
        }
    }

    /**
     * 退出游戏
     * @param activity
     */
    @Override
    public void exit(Activity activity) {
        try {
            // Every exception is caught and printed, so a failing exit call fires no exit callback
            // from here.
            UCGameSdk.defaultSdk().exit(activity,null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 支付
     * @param activity
     * @param wsThirdPayRequset
     */
    @Override
    public void pay(Activity activity, WSThirdPayRequset wsThirdPayRequset) {
        // Values are gathered in a map first and copied into SDKParams with putAll; the price is
        // converted with MoneyUtil.convertCent2Yuan and sent as a string.
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("callbackInfo", wsThirdPayRequset.getPassback());
        paramMap.put("notifyUrl", wsThirdPayRequset.getNotifyUrl());
        paramMap.put("amount",  MoneyUtil.convertCent2Yuan(wsThirdPayRequset.getPayPrice()).toString());
        paramMap.put("cpOrderId", wsThirdPayRequset.getOrderId());
        paramMap.put("accountId", wsThirdPayRequset.getThirdUserId());
        // signType declares MD5 as the signature kind. The signature itself is not computed here:
        // it is taken from getThirdSign and added after putAll.
        paramMap.put("signType", "MD5");

        SDKParams sdkParams = new SDKParams();
        sdkParams.putAll(paramMap);
        sdkParams.put("sign", wsThirdPayRequset.getThirdSign());
        // An exception during the call becomes PayFail; otherwise the outcome comes through the
        // receiver.
        try {
            UCGameSdk.defaultSdk().pay(activity, sdkParams);
        } catch (Exception e) {
            e.printStackTrace();
            WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.PayFail);
        }

    }

    /**
     * 提交角色信息
     * @param activity
     * @param thirdInitBean
     */
    @Override
    public void submitRoleData(Activity activity, ThirdInitBean thirdInitBean) {
        // The outer catch covers IllegalArgumentException from any put. If one is thrown, the
        // later keys are skipped and submitRoleData is not called.
        SDKParams sdkParams=null;
        try {
            sdkParams = new SDKParams();
            sdkParams.put("roleId", thirdInitBean.getGameRoleId());//角色ID
            sdkParams.put("roleName", thirdInitBean.getGameName());//角色名称
            try {
                // The level is cast to long. If reading it throws, the exception is printed and
                // roleLevel is left out, while the other keys are still added.
                sdkParams.put("roleLevel", (long) thirdInitBean.getGameLevel());//角色等级
            }catch (Exception e){
                e.printStackTrace();
            }
            // roleCTime first gets the role id, and the next put replaces it with the parsed
            // creation time. For example, "1600000000" is stored as 1600000000L, while null or
            // "abc" throws NumberFormatException and the role id stays.
            sdkParams.put("roleCTime",thirdInitBean.getGameRoleId() );//角色创建时间
            try {
                sdkParams.put("roleCTime",Long.valueOf(thirdInitBean.getRoleCreatTime()));//角色创建时间
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            sdkParams.put("zoneId", thirdInitBean.getAreaId());//游戏区服ID
            sdkParams.put("zoneName", thirdInitBean.getAreaName());//游戏区服名称

            try {
                // Either SDK exception is only printed; no callback is made for role data.
                UCGameSdk.defaultSdk().submitRoleData(activity, sdkParams);
            } catch (AliNotInitException e) {
                e.printStackTrace();
            }catch (AliLackActivityException e){
                e.printStackTrace();
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Prefers the intent's data URI string. When that is null or empty, it falls back to the
     * "data" extra, which may itself be null. For example, an intent with no data URI and the
     * extra data=x yields "x", and a null intent yields null.
     */
    private static String getPullupInfo(Intent intent) {
        if (intent == null) {
            return null;
        }
        String data = intent.getDataString();
        if (TextUtils.isEmpty(data)) {
            data = intent.getStringExtra("data");
        }
        return data;
    }

    /**
     * 设置初始化信息
     * @param activity
     * @param pullUpInfo
     */
    public static void ucNetworkAndInitUCGameSDK(Activity activity, String pullUpInfo) {
        // Only delegates to ucSdkInit; because it is public and static, it can run without an
        // instance.
        ucSdkInit(activity, pullUpInfo);
    }

    private static void ucSdkInit(Activity activity, String pullUpInfo) {
        mActivity = activity;
        ParamInfo gameParamInfo = new ParamInfo();
        gameParamInfo.setGameId(ThirdInit.getIntGanmeId(mActivity));
        // The orientation comes from the current configuration, not from the init bean. Any value
        // other than landscape or portrait leaves the ParamInfo orientation unset.
        int orientation = activity.getResources().getConfiguration().orientation; //获取屏幕方向
        if (orientation==Configuration.ORIENTATION_LANDSCAPE) {
            gameParamInfo.setOrientation(UCOrientation.LANDSCAPE);
        } else if (orientation==Configuration.ORIENTATION_PORTRAIT) {
            gameParamInfo.setOrientation(UCOrientation.PORTRAIT);
        }

        // The pull-up info may be null when the intent has none, and it is put under pullup_info
        // either way. Only AliLackActivityException is caught below, so other exceptions propagate
        // to the catch in onCreate.
        SDKParams sdkParams = new SDKParams();
        sdkParams.put("gameParams", gameParamInfo);
        sdkParams.put("pullup_info", pullUpInfo);

        try {
            UCGameSdk.defaultSdk().initSdk(mActivity,sdkParams);
        } catch (AliLackActivityException e) {
            e.printStackTrace();
        }
    }
}
