/*
 * Serves a login entry activity. weiXinEntryInit builds the open SDK's API with the app id from
 * meta-data ELREVAN_WX_APP_ID and dispatches the start intent, weiXinHandIntent dispatches later
 * intents, and the handler passes the answer to weiXinEntryResponse. An authorised answer starts
 * ThirdSdk's server request, a cancel reports LoginCannle and anything else reports ERROR, each
 * through BaseSdk's static login callback, which must be set beforehand.
 */
package com.elrevan.wxutils;

import android.app.Activity;
import android.content.Intent;

import com.elrevan.thirdsdk.BaseSdk;
import com.elrevan.thirdsdk.ThirdSdk;
import com.elrevan.thirdsdk.utils.ThirdInfo;
import com.elrevan.thirdsdk.utils.ThirdInit;
import com.elrevan.utils.ResultCode;
import com.elrevan.utils.WSCallBackUtil;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat login for the game's WXEntryActivity: hands WeChat's intent to the open SDK and its
 * answer to the login callback.
 */
public class ElreVanNewWXEntryUtils {
    /**
     * Shared by both handle methods; weiXinHandIntent throws NullPointerException if
     * weiXinEntryInit has not run first.
     */
    static IWXAPI api;

    public static void weiXinEntryInit(Activity activity, IWXAPIEventHandler handler) {
        api = WXAPIFactory.createWXAPI(activity, ThirdInit.getMetaData(activity).getString("ELREVAN_WX_APP_ID"));
        api.handleIntent(activity.getIntent(), handler);
    }

    public static void weiXinHandIntent(Intent intent, IWXAPIEventHandler handler) {
        api.handleIntent(intent, handler);
    }

    /**
     * An authorised login sends its code as the third session to the ElreVan login server.
     */
    public static void weiXinEntryResponse(Activity activity, BaseResp resp) {
        // The type check keeps a successful answer that is not a login from being cast; such an
        // answer falls through to the ERROR branch.
        if (resp.errCode == BaseResp.ErrCode.ERR_OK && resp instanceof SendAuth.Resp) {
            ThirdInfo thirdInfo = new ThirdInfo();
            thirdInfo.setThirdSession(((SendAuth.Resp) resp).code);
            ThirdSdk.thirdLoginRequest(activity, thirdInfo, BaseSdk.elreVanLoginCallBack);
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            WSCallBackUtil.callBack(BaseSdk.elreVanLoginCallBack, ResultCode.LoginCannle);
        } else {
            WSCallBackUtil.callBack(BaseSdk.elreVanLoginCallBack, ResultCode.ERROR, resp.errStr);
        }
        // Runs in every branch. ThirdSdk reads the activity's meta-data before its thread starts
        // and answers via the main looper, so finishing here does not cut the request off.
        activity.finish();
    }
}
