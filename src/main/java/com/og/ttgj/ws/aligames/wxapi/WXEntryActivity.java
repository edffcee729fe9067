/*
 * Receives WeChat SDK callbacks for this app. onCreate hands this activity to
 * ElreVanNewWXEntryUtils, and onNewIntent hands each later intent to the same helper with this
 * activity as the event handler. onResp passes each response back to that helper.
 */
package com.og.ttgj.ws.aligames.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.elrevan.wxutils.ElreVanNewWXEntryUtils;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ElreVanNewWXEntryUtils.weiXinEntryInit(this, this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent instead of the one that started
        // the activity.
        setIntent(intent);
        ElreVanNewWXEntryUtils.weiXinHandIntent(intent, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    /**
     * Every response is passed to ElreVanNewWXEntryUtils. Requests arriving in onReq are ignored.
     */
    @Override
    public void onResp(BaseResp baseResp) {
        ElreVanNewWXEntryUtils.weiXinEntryResponse(this, baseResp);
    }

}
