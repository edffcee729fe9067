/*
 * Drives WXEntryActivity and WXPayEntryActivity with WeChat responses built by WeChat.answer.
 * Login answers must reach BaseSdk's login callback and payment answers its pay callback, each
 * mapped to a ResultCode, and the activity must then finish.
 */
package com.og.ttgj.ws.aligames.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.elrevan.Recorder;
import com.elrevan.WeChat;
import com.elrevan.thirdsdk.BaseSdk;
import com.elrevan.utils.ResultCode;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
    private final Recorder login = new Recorder();
    private final Recorder pay = new Recorder();

    @Before
    public void setUp() throws Exception {
        Recorder.startLoginServer();
        BaseSdk.elreVanLoginCallBack = login;
        BaseSdk.elreVanPayCallBack = pay;
    }

    /**
     * Sets the error code and the error text "err" plus that code, so a test can predict the
     * message the callback gets.
     */
    static BaseResp withCode(BaseResp resp, int errCode) {
        resp.errCode = errCode;
        resp.errStr = "err" + errCode;
        return resp;
    }

    @Test
    public void loginAnswerReachesTheLoginCallback() throws Exception {
        SendAuth.Resp resp = (SendAuth.Resp) withCode(new SendAuth.Resp(), BaseResp.ErrCode.ERR_OK);
        resp.code = "wxcode";
        Activity activity = Robolectric.buildActivity(WXEntryActivity.class, WeChat.answer(resp, "WXEntryActivity")).setup().get();
        // The successful login passes through the login server, so the test waits for the answer.
        // The message joins 1234567 and the WeChat code.
        login.await(1);
        assertEquals(Arrays.asList(ResultCode.SUCCESS), login.codes);
        assertEquals("1234567_wxcode", login.msgs.get(0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loginCancelAndErrorArriveAlsoThroughANewIntent() {
        ActivityController<WXEntryActivity> entry = Robolectric.buildActivity(WXEntryActivity.class,
                WeChat.answer(withCode(new SendAuth.Resp(), BaseResp.ErrCode.ERR_USER_CANCEL), "WXEntryActivity")).setup();
        // This answer is delivered as a new intent to the already running activity. A denied login
        // is reported as ERROR carrying the error text.
        entry.newIntent(WeChat.answer(withCode(new SendAuth.Resp(), BaseResp.ErrCode.ERR_AUTH_DENIED), "WXEntryActivity"));
        assertEquals(Arrays.asList(ResultCode.LoginCannle, ResultCode.ERROR), login.codes);
        assertEquals("err" + BaseResp.ErrCode.ERR_AUTH_DENIED, login.msgs.get(1));
    }

    @Test
    public void paymentAnswersReachThePayCallback() {
        // OK, user cancel and a communication error map to SUCCESS, PayCannle and PayFail. Each is
        // answered by a new activity, which then finishes.
        for (int errCode : new int[]{BaseResp.ErrCode.ERR_OK, BaseResp.ErrCode.ERR_USER_CANCEL, BaseResp.ErrCode.ERR_COMM}) {
            Activity activity = Robolectric.buildActivity(WXPayEntryActivity.class,
                    WeChat.answer(withCode(new PayResp(), errCode), "WXPayEntryActivity")).setup().get();
            assertTrue(activity.isFinishing());
        }
        assertEquals(Arrays.asList(ResultCode.SUCCESS, ResultCode.PayCannle, ResultCode.PayFail), pay.codes);
    }
}
