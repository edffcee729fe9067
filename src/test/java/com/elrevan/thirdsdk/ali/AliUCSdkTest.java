/*
 * Tests AliUCSdk against UCGameSdk, starting each activity with an ACTION_VIEW intent whose URI is
 * expected to reach init as pullup_info. Calls answer through events posted to the main looper, so
 * idle delivers them; a login that passes through the login server is awaited on the recorder
 * instead. The two received helpers, also used by AliUCAloneSdkTest, read the parameters of UC's
 * last call. They must therefore run after the call they check and after restart, which replaces
 * the SDK they read from.
 */
package com.elrevan.thirdsdk.ali;

import static org.junit.Assert.assertEquals;
import static com.elrevan.Recorder.idle;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.open.UCOrientation;
import cn.gundam.sdk.shell.param.SDKParams;
import cn.uc.gamesdk.UCGameSdk;

import com.elrevan.Recorder;
import com.elrevan.init.common.bean.ThirdInitBean;
import com.elrevan.init.common.bean.WSThirdPayRequset;
import com.elrevan.thirdsdk.BaseSdk;
import com.elrevan.utils.ResultCode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AliUCSdkTest {
    private Activity activity;
    private final AliUCSdk sdk = new AliUCSdk();
    private final Recorder result = new Recorder();

    @Before
    public void setUp() throws Exception {
        Recorder.startLoginServer();
        UCGameSdk.restart();
        activity = Robolectric.buildActivity(Activity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("ucgame://pullup?from=ad"))).setup().get();
        sdk.onCreate(activity);
        idle(0);
        // All four callbacks go to one recorder, so codes from logout and exit can be asserted as
        // one sequence.
        BaseSdk.elreVanLoginCallBack = BaseSdk.elreVanPayCallBack = BaseSdk.elreVanLogoutCallBack = BaseSdk.elreVanExitCallBack = result;
    }

    static SDKParams received() {
        return UCGameSdk.defaultSdk().lastParams;
    }

    /**
     * Looks up each name in the last call's parameters, giving null for a name the call did not
     * set.
     */
    static List<Object> received(String... names) {
        List<Object> values = new ArrayList<>();
        for (String name : names) {
            values.add(received().get(name));
        }
        return values;
    }

    @Test
    public void initsAndLogsInThroughTheLoginServer() throws Exception {
        ParamInfo game = (ParamInfo) received().get("gameParams");
        assertEquals(1234567, game.getGameId());
        assertEquals(UCOrientation.PORTRAIT, game.getOrientation());
        assertEquals("ucgame://pullup?from=ad", received().get("pullup_info"));

        sdk.login(activity);
        assertEquals(Arrays.asList(ResultCode.SUCCESS), result.await(1).codes);
        // The message joins 1234567 and UC's session sid1.
        assertEquals("1234567_sid1", result.msgs.get(0));

        // Here a failed login is reported as ERROR carrying UC's text unchanged.
        UCGameSdk.defaultSdk().answerNext(5, "network error");
        sdk.login(activity);
        idle(0);
        assertEquals(ResultCode.ERROR, (int) result.codes.get(1));
        assertEquals("network error", result.msgs.get(1));
    }

    @Test
    public void landscapeConfigurationInitsLandscape() {
        // With the landscape qualifier set, onCreate on a new activity inits with LANDSCAPE, while
        // the setUp activity inited with PORTRAIT.
        RuntimeEnvironment.setQualifiers("+land");
        sdk.onCreate(Robolectric.buildActivity(Activity.class).setup().get());
        assertEquals(UCOrientation.LANDSCAPE, ((ParamInfo) received().get("gameParams")).getOrientation());
    }

    @Test
    public void initFailureShowsAToast() {
        // UC answers init with event 2, which leaves it uninitialised, and the SDK shows the toast
        // "init failed".
        UCGameSdk.defaultSdk().answerNext(2, "no network");
        sdk.onCreate(activity);
        idle(0);
        assertEquals("init failed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void payHandsTheOrderToUcAndReportsItsAnswer() {
        WSThirdPayRequset request = new WSThirdPayRequset();
        request.setPassback("pass");
        request.setNotifyUrl("http://127.0.0.1/notify");
        // 650 cents is sent as "6.50". The sign type is fixed to MD5, while the sign and the
        // account come from the request.
        request.setPayPrice(650);
        request.setOrderId("order-1");
        request.setThirdUserId("uc-account");
        request.setThirdSign("sign-1");
        sdk.pay(activity, request);
        idle(0);
        assertEquals(Arrays.asList("pass", "http://127.0.0.1/notify", "6.50", "order-1", "uc-account", "MD5", "sign-1"),
                received("callbackInfo", "notifyUrl", "amount", "cpOrderId", "accountId", "signType", "sign"));

        UCGameSdk.defaultSdk().answerNext(7, "paid");
        sdk.pay(activity, request);
        idle(0);
        assertEquals(Arrays.asList(ResultCode.PayCannle, ResultCode.SUCCESS), result.codes);
    }

    @Test
    public void logoutAndExitReportTheirAnswers() {
        // The first logout gets the default answer 13, reported as SUCCESS. answerNext makes the
        // second answer 14, reported as LogoutFail.
        sdk.logout(activity);
        UCGameSdk.defaultSdk().answerNext(14, null);
        sdk.logout(activity);
        idle(0);
        sdk.exit(activity);
        UCGameSdk.defaultSdk().answerNext(16, null);
        sdk.exit(activity);
        idle(0);
        assertEquals(Arrays.asList(ResultCode.SUCCESS, ResultCode.LogoutFail, ResultCode.SUCCESS, ResultCode.ExitCannle), result.codes);
    }

    @Test
    public void submitRoleDataFallsBackToTheRoleIdForAnUnreadableCreationTime() {
        ThirdInitBean role = new ThirdInitBean();
        role.setGameRoleId("42");
        role.setGameName("hero");
        role.setGameLevel(7);
        // A numeric creation time is sent as a long, and level 7 is also sent as a long.
        role.setRoleCreatTime("1700000000");
        role.setAreaId("s1");
        role.setAreaName("zone one");
        sdk.submitRoleData(activity, role);
        assertEquals(Arrays.asList("42", "hero", 7L, 1700000000L, "s1", "zone one"),
                received("roleId", "roleName", "roleLevel", "roleCTime", "zoneId", "zoneName"));

        // A time that does not parse as a number is replaced by the role id, which stays a string.
        role.setRoleCreatTime("yesterday");
        sdk.submitRoleData(activity, role);
        assertEquals("42", received().get("roleCTime"));
    }
}
