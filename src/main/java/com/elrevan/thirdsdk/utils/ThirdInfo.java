/*
 * Wraps the session that ThirdSdk.thirdLoginRequest posts; a null session is sent as an empty
 * string.
 */
package com.elrevan.thirdsdk.utils;

public class ThirdInfo {
    private String thirdSession;

    public String getThirdSession() {
        return thirdSession;
    }

    public void setThirdSession(String thirdSession) {
        this.thirdSession = thirdSession;
    }
}
