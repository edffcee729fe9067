/*
 * Serves a pay entry activity. weiXinPayInit builds a fresh API from meta-data ELREVAN_WX_APP_ID
 * and dispatches the start intent. The handler's answer goes to weiXinPayResponse, which reports
 * SUCCESS, PayCannle or PayFail with the error text through BaseSdk's static pay callback and then
 * finishes the activity.
 */
package com.elrevan.wxutils;

import android.app.Activity;

import com.elrevan.thirdsdk.BaseSdk;
import com.elrevan.thirdsdk.utils.ThirdInit;
import com.elrevan.utils.ResultCode;
import com.elrevan.utils.WSCallBackUtil;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat payment for the game's WXPayEntryActivity: hands WeChat's intent to the open SDK and its
 * answer to the pay callback.
 */
public class ElreVanPayUtils {

    /**
     * Keeps no API instance, unlike the login util, so only the intent that started the activity
     * is handled.
     */
    public static void weiXinPayInit(Activity activity, IWXAPIEventHandler handler) {
        WXAPIFactory.createWXAPI(activity, ThirdInit.getMetaData(activity).getString("ELREVAN_WX_APP_ID"))
                .handleIntent(activity.getIntent(), handler);
    }

    public static void weiXinPayResponse(Activity activity, BaseResp resp) {
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            WSCallBackUtil.callBack(BaseSdk.elreVanPayCallBack, ResultCode.SUCCESS);
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            WSCallBackUtil.callBack(BaseSdk.elreVanPayCallBack, ResultCode.PayCannle);
        } else {
            WSCallBackUtil.callBack(BaseSdk.elreVanPayCallBack, ResultCode.PayFail, resp.errStr);
        }
        activity.finish();
    }
}
