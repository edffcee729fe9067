package com.elrevan.init.common.bean;

/**
 * What the game hands ElrevanSDK at start. orientation: true for portrait.
 */
public class InitBean {
    private boolean orientation;

    public boolean isOrientation() {
        return orientation;
    }

    public void setOrientation(boolean orientation) {
        this.orientation = orientation;
    }
}
