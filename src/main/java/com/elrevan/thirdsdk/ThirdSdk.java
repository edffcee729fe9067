package com.elrevan.thirdsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.elrevan.ElreVanCallBack;
import com.elrevan.thirdsdk.utils.ThirdInfo;
import com.elrevan.thirdsdk.utils.ThirdInit;
import com.elrevan.utils.ResultCode;
import com.elrevan.utils.WSCallBackUtil;
import com.elrevan.utils.WSLog;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * The ElreVan login interface. A channel's login result goes to the login server, whose answer
 * reaches the game's callback on the main thread.
 */
public class ThirdSdk {

    /**
     * Posts the game id and the third session as a form to the server (meta-data
     * ELREVAN_LOGIN_URL) off the main thread. Answer {"code":0,"account":...} gives SUCCESS
     * with the account; any other code gives ERROR with its msg, a failed connection ERROR with
     * its error.
     */
    public static void thirdLoginRequest(Activity activity, ThirdInfo thirdInfo, ElreVanCallBack callBack) {
        String url = ThirdInit.getMetaData(activity).getString("ELREVAN_LOGIN_URL");
        int gameId = ThirdInit.getIntGanmeId(activity);
        String session = thirdInfo.getThirdSession() == null ? "" : thirdInfo.getThirdSession();
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            int code = ResultCode.ERROR;
            String msg;
            try {
                String form = "gameId=" + gameId + "&thirdSession=" + URLEncoder.encode(session, "UTF-8");
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(form.getBytes("UTF-8"));
                }
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                try (InputStream in = connection.getInputStream()) {
                    byte[] buffer = new byte[1024];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        body.write(buffer, 0, n);
                    }
                }
                JSONObject answer = new JSONObject(body.toString("UTF-8"));
                if (answer.optInt("code", -1) == 0) {
                    code = ResultCode.SUCCESS;
                    msg = answer.getString("account");
                } else {
                    msg = answer.optString("msg");
                }
            } catch (Exception e) {
                msg = e.toString();
            }
            WSLog.i("elreVanSdk", "thirdLoginRequest>>>" + code + ">>>" + msg);
            final int result = code;
            final String message = msg;
            main.post(() -> WSCallBackUtil.callBack(callBack, result, message));
        }).start();
    }
}
