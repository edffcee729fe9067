package com.elrevan.utils;

import com.elrevan.ElreVanCallBack;

public class WSCallBackUtil {

    public static void callBack(ElreVanCallBack callBack, int code) {
        callBack(callBack, code, "");
    }

    /**
     * A null callback is skipped: internal reloads pass none.
     */
    public static void callBack(ElreVanCallBack callBack, int code, String msg) {
        if (callBack != null) {
            callBack.callBack(code, msg);
        }
    }
}
