/*
 * Tests AliAd's reward video under Robolectric. A first load initialises, asks for three
 * permissions with request code 1024 and reports load success only once they are granted. A denial
 * shows a toast and opens the app's settings page, and a failed init or SDK error reports ERROR. A
 * shown video reports show, click, completion and close to the show callback, then loads again 3 s
 * after close. Each test gets a fresh activity, adapter and Recorder.
 */
package com.elrevan.ad;

import static com.elrevan.Recorder.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.ViewGroup;

import com.elrevan.Recorder;
import com.elrevan.ad.ali.AliAd;
import com.elrevan.ad.bean.RewardVideoBean;
import com.elrevan.utils.ResultCode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AliAdTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final AliAd ad = new AliAd();
    private final RewardVideoBean bean = new RewardVideoBean();
    private final Recorder loaded = new Recorder();
    /**
     * The permissions, in the order the adapter is expected to request them.
     */
    private final String[] permissions = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION};

    @Before
    public void setUp() {
        bean.setAppId("nga-app");
        bean.setCodeId("nga-video");
        // onCreate runs before every load, as the game's activity would call it.
        ad.onCreate(activity);
    }

    /**
     * Returns null when no permission request was made, which the failure tests assert.
     */
    private ShadowActivity.PermissionsRequest loadAndAsk() {
        ad.loadRewardVideoAd(activity, bean, loaded);
        idle(0);
        return shadowOf(activity).getLastRequestedPermission();
    }

    @Test
    public void firstLoadInitsAsksForPermissionsAndLoadsOnceGranted() {
        ShadowActivity.PermissionsRequest request = loadAndAsk();
        assertEquals(1024, request.requestCode);
        assertEquals(Arrays.asList(permissions), Arrays.asList(request.requestedPermissions));
        assertTrue(loaded.codes.isEmpty());
        // Zeros are PERMISSION_GRANTED; nothing reaches loaded until this answer arrives.
        ad.onRequestPermissionsResult(activity, 1024, permissions, new int[]{0, 0, 0});
        idle(0);
        assertEquals(Arrays.asList(ResultCode.AdEncouragLoadSucces), loaded.codes);
    }

    @Test
    public void deniedPermissionShowsAToastAndTheSettingsPage() {
        loadAndAsk();
        // -1 is PERMISSION_DENIED for the second permission only; a single denial is enough to
        // block the load.
        ad.onRequestPermissionsResult(activity, 1024, permissions, new int[]{0, -1, 0});
        idle(0);
        // Checks that the toast contains the expected word, not the whole text.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("权限"));
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());
        assertTrue(loaded.codes.isEmpty());
    }

    @Test
    public void failedInitIsReportedAndTheNextLoadInitsAgain() {
        // An empty app id makes init fail; the retry with a valid id must ask for permissions
        // again, so the failed init was not kept as done.
        bean.setAppId("");
        assertNull(loadAndAsk());
        assertEquals(Arrays.asList(ResultCode.ERROR), loaded.codes);
        bean.setAppId("nga-app");
        assertEquals(1024, loadAndAsk().requestCode);
    }

    @Test
    public void sdkErrorReportsErrorWithItsText() {
        // Granting in advance means no request is made, so the load goes straight on and the empty
        // code id makes it fail.
        shadowOf(activity.getApplication()).grantPermissions(permissions);
        bean.setCodeId("");
        assertNull(loadAndAsk());
        assertEquals(Arrays.asList(ResultCode.ERROR), loaded.codes);
        assertEquals("广告加载失败", loaded.msgs.get(0));
    }

    @Test
    public void shownVideoReportsToTheShowCallbackAndANewAdLoads3sAfterClose() {
        shadowOf(activity.getApplication()).grantPermissions(permissions);
        loadAndAsk();
        Recorder shown = new Recorder();
        ad.showRewardVideo(activity, shown);
        idle(0);
        ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0).performClick();
        // 15000 ms of looper clock covers the whole play up to close.
        idle(15000);
        assertEquals(Arrays.asList(ResultCode.AdEncouragShow, ResultCode.AdEncouragClick,
                ResultCode.AdEncouragPlayCompletion, ResultCode.AdEncouragClose), shown.codes);
        // At 2999 ms after close no reload has happened yet; one more millisecond reaches 3000 ms,
        // and a second load success arrives on the original load callback.
        idle(2999);
        assertEquals(1, loaded.codes.size());
        idle(1);
        assertEquals(Arrays.asList(ResultCode.AdEncouragLoadSucces, ResultCode.AdEncouragLoadSucces), loaded.codes);
    }
}
