package com.elrevan;

import com.elrevan.init.common.bean.InitBean;

/**
 * Holds the init bean that the game hands in at start.
 */
public class ElrevanSDK {
    private static InitBean initBean;

    public static void setInitBean(InitBean initBean) {
        ElrevanSDK.initBean = initBean;
    }

    public static InitBean getInitBean() {
        return initBean;
    }
}
