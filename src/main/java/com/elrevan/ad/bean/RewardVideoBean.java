/*
 * Names the reward video to load: BaseAd.loadRewardVideoAd keeps this bean for the adapter, and
 * unset ids stay null.
 */
package com.elrevan.ad.bean;

public class RewardVideoBean {
    private String appId;
    private String codeId;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getCodeId() {
        return codeId;
    }

    public void setCodeId(String codeId) {
        this.codeId = codeId;
    }
}
