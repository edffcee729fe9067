/*
 * Tests AliUCAloneSdk against UCGameSdk. setUp gives a fresh SDK and an empty InitBean, runs
 * onCreate so init is answered, and points the login, pay and exit callbacks at one recorder. Each
 * test then reads the parameters UC last received, through AliUCSdkTest.received, and the result
 * codes in arrival order.
 */
package com.elrevan.thirdsdk.ali;

import static com.elrevan.Recorder.idle;
import static com.elrevan.thirdsdk.ali.AliUCSdkTest.received;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.open.UCOrientation;
import cn.uc.gamesdk.UCGameSdk;

import com.elrevan.ElrevanSDK;
import com.elrevan.Recorder;
import com.elrevan.init.common.bean.InitBean;
import com.elrevan.init.common.bean.WSThirdPayRequset;
import com.elrevan.thirdsdk.BaseSdk;
import com.elrevan.utils.ResultCode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AliUCAloneSdkTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final AliUCAloneSdk sdk = new AliUCAloneSdk();
    private final Recorder result = new Recorder();

    @Before
    public void setUp() throws Exception {
        Recorder.startLoginServer();
        // A new UCGameSdk drops receivers left by earlier tests and restarts its login count, so
        // the first login's session is sid1.
        UCGameSdk.restart();
        ElrevanSDK.setInitBean(new InitBean());
        sdk.onCreate(activity);
        idle(0);
        BaseSdk.elreVanLoginCallBack = BaseSdk.elreVanPayCallBack = BaseSdk.elreVanExitCallBack = result;
    }

    @Test
    public void initsFromTheInitBeanAndLogsInOnline() throws Exception {
        assertEquals(UCOrientation.LANDSCAPE, ((ParamInfo) received().get("gameParams")).getOrientation());
        sdk.login(activity);
        assertEquals(false, received().get("offline_login"));
        assertEquals(Arrays.asList(ResultCode.SUCCESS), result.await(1).codes);
        assertEquals("1234567_sid1", result.msgs.get(0));
    }

    @Test
    public void loginFailureIsCancelOrFail() {
        // Both failures answer event 5. The test expects the cancel text to map to LoginCannle and
        // any other text to LoginFail.
        UCGameSdk.defaultSdk().answerNext(5, "用户取消登录");
        sdk.login(activity);
        idle(0);
        UCGameSdk.defaultSdk().answerNext(5, "network error");
        sdk.login(activity);
        idle(0);
        assertEquals(Arrays.asList(ResultCode.LoginCannle, ResultCode.LoginFail), result.codes);
    }

    @Test
    public void payHandsTheOrderToUcAndTellsCancelFromFailure() {
        WSThirdPayRequset request = new WSThirdPayRequset();
        request.setGameName("game");
        request.setProductName("60 gems");
        // The price is in cents: 600 is sent as the amount "6.00".
        request.setPayPrice(600);
        request.setNotifyUrl("http://127.0.0.1/notify");
        request.setPassback("pass");
        request.setOrderId("order-2");
        // The first pay gets UC's default unpaid answer, "Canceled", which is reported as
        // PayCannle. Event 8 with any other text is reported as PayFail.
        sdk.pay(activity, request);
        idle(0);
        assertEquals(Arrays.asList("game", "60 gems", "6.00", "http://127.0.0.1/notify", "pass", "order-2"),
                received("app_name", "product_name", "order_amount", "notify_url", "attach_info", "cp_order_id"));
        UCGameSdk.defaultSdk().answerNext(7, "paid");
        sdk.pay(activity, request);
        idle(0);
        UCGameSdk.defaultSdk().answerNext(8, "network error");
        sdk.pay(activity, request);
        idle(0);
        assertEquals(Arrays.asList(ResultCode.PayCannle, ResultCode.SUCCESS, ResultCode.PayFail), result.codes);
    }

    @Test
    public void exitReportsItsAnswer() {
        // The first exit gets the default answer 15, reported as SUCCESS. The second is made to
        // answer 16, reported as ExitCannle.
        sdk.exit(activity);
        UCGameSdk.defaultSdk().answerNext(16, null);
        sdk.exit(activity);
        idle(0);
        assertEquals(Arrays.asList(ResultCode.SUCCESS, ResultCode.ExitCannle), result.codes);
    }
}
