package com.elrevan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.robolectric.RuntimeEnvironment;

/**
 * Plays WeChat's part for the tests and the example, with the open SDK's own classes.
 */
public class WeChat {

    /**
     * The intent with which WeChat starts the game's activity (WXEntryActivity or
     * WXPayEntryActivity) to hand it the answer.
     */
    public static Intent answer(BaseResp resp, String activity) {
        Application app = RuntimeEnvironment.getApplication();
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = app.getPackageName() + ".wxapi." + activity;
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        MMessageActV2.send(new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        }, args);
        return shadowOf(app).getNextStartedActivity()
                .putExtra(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
    }
}
