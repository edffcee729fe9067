/*
 * Receives WeChat payment results. onCreate passes this activity to ElreVanPayUtils.weiXinPayInit,
 * and onResp hands each payment response back to ElreVanPayUtils.
 */
package com.og.ttgj.ws.aligames.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.elrevan.wxutils.ElreVanPayUtils;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "WXPayEntryActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ElreVanPayUtils.weiXinPayInit(this, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onReq(BaseReq req) {

    }

    /**
     * Every payment response goes to ElreVanPayUtils. Incoming requests are ignored.
     */
    @Override
    public void onResp(BaseResp resp) {
        ElreVanPayUtils.weiXinPayResponse(this, resp);
    }

}
