/*
 * Connects the ElreVan SDK layer to the UC game SDK singleton returned by UCGameSdk.defaultSdk().
 * onCreate must run first: it stores the activity in the static mActivity, registers the receiver
 * and calls initSdk, with the orientation taken from the ElreVan init bean. login, pay, logout and
 * exit only start a UC flow. Their results arrive later as events on the receiver, whose
 * subscribed handlers turn them into ResultCode values on the login, pay and exit callbacks
 * inherited from BaseSdk. Exceptions thrown during a call are either turned into failure codes or
 * only printed.
 */
package com.elrevan.thirdsdk.ali;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.open.UCOrientation;
import cn.gundam.sdk.shell.param.SDKParams;
import cn.uc.gamesdk.UCGameSdk;

import com.elrevan.ElrevanSDK;
import com.elrevan.init.common.bean.WSThirdPayRequset;
import com.elrevan.thirdsdk.BaseSdk;
import com.elrevan.thirdsdk.ThirdSdk;
import com.elrevan.thirdsdk.utils.ThirdInfo;
import com.elrevan.thirdsdk.utils.ThirdInit;
import com.elrevan.utils.MoneyUtil;
import com.elrevan.utils.ResultCode;
import com.elrevan.utils.WSCallBackUtil;
import com.elrevan.utils.WSLog;

/**
 * Adapter that drives the UC game SDK through UCGameSdk.defaultSdk() and turns its events into the
 * ElreVan login, pay and exit callbacks.
 */
public class AliUCAloneSdk extends BaseSdk {

    /**
     * Static, so every instance shares the one activity last passed to onCreate; the receiver's
     * login and init-failure handlers read it.
     */
    static Activity mActivity;
    private SDKEventReceiver receiver = new SDKEventReceiver() {
        @Subscribe(event = 15)
        private void onExit(String desc) {
            WSLog.i("elreVanSdk", "ON_EXIT_SUCC");
            WSCallBackUtil.callBack(elreVanExitCallBack, ResultCode.SUCCESS);
        }

        @Subscribe(event = 16)
        private void onExitCanceled(String desc) {
            WSCallBackUtil.callBack(elreVanExitCallBack, ResultCode.ExitCannle);
        }

        @Subscribe(event = 4)
        private void onLoginSucc(String sid) {
            // The sid is sent through ThirdSdk.thirdLoginRequest; if that call throws, the error
            // is only printed and elreVanLoginCallBack is not called here.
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
            // A description that contains the fixed substring counts as a user cancel and yields
            // LoginCannle; null, empty or any other text yields LoginFail. The callback fires
            // before the description is logged.
            if (!TextUtils.isEmpty(desc) && desc.contains("\u53d6\u6d88")) {
                WSCallBackUtil.callBack(elreVanLoginCallBack, ResultCode.LoginCannle);
            } else {
                WSCallBackUtil.callBack(elreVanLoginCallBack, ResultCode.LoginFail);
            }
            WSLog.i("elreVanSdk", "onLoginFailed>>>" + desc);
        }

        @Subscribe(event = 20)
        private void onExecutePrivilegeSucc(String data) {
            WSLog.i("elreVanSdk", "data=" + data);
        }

        @Subscribe(event = 21)
        private void onExecutePrivilegeFailed(String msg) {
        }

        @Subscribe(event = 1)
        private void onInitSucc() {
        }

        @Subscribe(event = 2)
        private void onInitFailed(String msg) {
            // runOnUiThread puts the toast on the main thread whatever thread delivers the event;
            // mActivity must already be set, which onCreate does before initSdk.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(mActivity, ">> \u521d\u59cb\u5316\u5931\u8d25", Toast.LENGTH_LONG)
                            .show();
                }
            });
        }

        @Subscribe(event = 7)
        private void onPaySucc(Bundle data) {
            // Success is reported before the bundle is read or changed, so the callback runs
            // before the result entry below is written.
            WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.SUCCESS);
            data.getString("response");
            data.putString("result", "00");
        }

        @Subscribe(event = 8)
        private void onPayFail(String data) {
            // The match is case-sensitive: only text containing "Canceled" exactly maps to
            // PayCannle, while null, empty or other text maps to PayFail.
            if (!TextUtils.isEmpty(data) && data.contains("Canceled")) {
                WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.PayCannle);
            } else {
                WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.PayFail);
            }
            WSLog.i("elreVanSdk", "pay exit>>>" + data);
        }

    };

    //登录
    @Override
    public void login(Activity activity) {
        SDKParams params = new SDKParams();
        params.put("offline_login", false);
        // Only AliNotInitException reaches the login callback; an AliLackActivityException is just
        // printed, and the caller hears nothing unless a later event arrives.
        try {
            UCGameSdk.defaultSdk().login(activity, params);
        } catch (AliNotInitException e) {
            WSCallBackUtil.callBack(elreVanLoginCallBack, ResultCode.LoginFail);
        } catch (AliLackActivityException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void pay(Activity activity, WSThirdPayRequset wsThirdPayRequset) {
        SDKParams sdkParams = new SDKParams();

        // Field values are copied straight from the ElreVan pay request; the price goes through
        // MoneyUtil.convertCent2Yuan and is sent as that result's string form.
        sdkParams.put("app_name", wsThirdPayRequset.getGameName());
        sdkParams.put("product_name", wsThirdPayRequset.getProductName());
        sdkParams.put("order_amount", MoneyUtil.convertCent2Yuan(wsThirdPayRequset.getPayPrice()).toString());
        sdkParams.put("notify_url", wsThirdPayRequset.getNotifyUrl());

        sdkParams.put("attach_info", wsThirdPayRequset.getPassback());
        sdkParams.put("cp_order_id", wsThirdPayRequset.getOrderId());

        // Any exception from the pay call is logged and reported as PayFail; otherwise the outcome
        // comes later through the pay event handlers.
        try {
            UCGameSdk.defaultSdk().pay(activity, sdkParams);
        } catch (Exception e) {
            e.printStackTrace();
            WSLog.i("elreVanSdk", "charge failed - Exception: " + e.toString() + "\n");
            WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.PayFail);
        }
    }

    //注销
    @Override
    public void logout(Activity activity) {
        try {
            // Both exception types are only printed, so this method never calls a callback on
            // failure.
            UCGameSdk.defaultSdk().logout(activity,null);
        } catch (AliLackActivityException e) {
            e.printStackTrace();
        }catch (AliNotInitException e){
            e.printStackTrace();
        }

    }
    //退出
    @Override
    public void exit(Activity activity) {
        try {
            // Exceptions are only printed; the exit callback fires only from the receiver's exit
            // handlers.
            UCGameSdk.defaultSdk().exit(activity,null);
        } catch (AliLackActivityException e) {
            e.printStackTrace();
        }catch (AliNotInitException e){
            e.printStackTrace();
        }
    }
    @Override
    public void onCreate(Activity activity) {
        // Stored before init so the event handlers have an activity to use. The receiver is
        // registered before init, so it gets the init result too.
        mActivity = activity;
        UCGameSdk.defaultSdk().registerSDKEventReceiver(receiver);
        ucSdkInit(activity);
    }

    private void ucSdkInit(Activity activity) {
        ParamInfo gameParamInfo = new ParamInfo();
        // The game id comes from ThirdInit.getIntGanmeId for the activity passed in.
        gameParamInfo.setGameId(ThirdInit.getIntGanmeId(activity));

        // Orientation comes from the ElreVan init bean: true selects portrait and false selects
        // landscape.
        if (ElrevanSDK.getInitBean().isOrientation()) {
            gameParamInfo.setOrientation(UCOrientation.PORTRAIT);
        } else {
            gameParamInfo.setOrientation(UCOrientation.LANDSCAPE);
        }

        // The ParamInfo travels under the gameParams key; an AliLackActivityException from initSdk
        // is only printed, and no init callback is made.
        SDKParams sdkParams = new SDKParams();
        sdkParams.put("gameParams", gameParamInfo);
        try {
            UCGameSdk.defaultSdk().initSdk(activity,sdkParams);
        } catch (AliLackActivityException e) {
            e.printStackTrace();
        }
    }
}
