/*
 * Checks that ThirdSdk.thirdLoginRequest reports ResultCode.ERROR in two cases: a ThirdInfo
 * without a session while the login server runs, and a refused connection once that server is
 * stopped.
 */
package com.elrevan.thirdsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.elrevan.Recorder;
import com.elrevan.thirdsdk.utils.ThirdInfo;
import com.elrevan.utils.ResultCode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThirdSdkTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final Recorder result = new Recorder();

    @Test
    public void serverErrorAndRefusedConnectionGiveError() throws Exception {
        Recorder.startLoginServer();
        ThirdSdk.thirdLoginRequest(activity, new ThirdInfo(), result);
        result.await(1);
        assertEquals(ResultCode.ERROR, (int) result.codes.get(0));
        assertEquals("thirdSession is empty", result.msgs.get(0));

        // Stopping the server and clearing the field makes the next request's connection refused.
        // The server is started again before the asserts, so a failed assert does not leave it
        // down for later tests.
        Recorder.loginServer.stop(0);
        Recorder.loginServer = null;
        ThirdInfo info = new ThirdInfo();
        info.setThirdSession("sid");
        ThirdSdk.thirdLoginRequest(activity, info, result);
        result.await(2);
        Recorder.startLoginServer();
        assertEquals(ResultCode.ERROR, (int) result.codes.get(1));
        assertTrue(result.msgs.get(1), result.msgs.get(1).contains("ConnectException"));
    }
}
