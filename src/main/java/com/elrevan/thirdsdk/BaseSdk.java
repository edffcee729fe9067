package com.elrevan.thirdsdk;

import android.app.Activity;

import com.elrevan.ElreVanCallBack;
import com.elrevan.init.common.bean.ThirdInitBean;
import com.elrevan.init.common.bean.WSThirdPayRequset;

/**
 * Base of the channel SDK adapters. The callbacks are static, as the adapters' event receivers
 * are: the game sets one before it calls the matching method.
 */
public class BaseSdk {
    public static ElreVanCallBack elreVanLoginCallBack;
    public static ElreVanCallBack elreVanPayCallBack;
    public static ElreVanCallBack elreVanLogoutCallBack;
    public static ElreVanCallBack elreVanExitCallBack;

    public void onCreate(Activity activity) {
    }

    public void login(Activity activity) {
    }

    public void logout(Activity activity) {
    }

    public void exit(Activity activity) {
    }

    public void pay(Activity activity, WSThirdPayRequset wsThirdPayRequset) {
    }

    public void submitRoleData(Activity activity, ThirdInitBean thirdInitBean) {
    }
}
