/*
 * Holds the role data that BaseSdk.submitRoleData takes, as plain get and set pairs with no
 * checks.
 */
package com.elrevan.init.common.bean;

/**
 * The role data that the game submits. gameName is the role's name, roleCreatTime its creation time in seconds.
 */
public class ThirdInitBean {
    private String gameRoleId;
    private String gameName;
    /**
     * A primitive int, so an unset level reads as 0, not null.
     */
    private int gameLevel;
    /**
     * Stored as a string, so nothing here parses it or checks its range.
     */
    private String roleCreatTime;
    /**
     * areaId and areaName are set separately; nothing keeps them consistent.
     */
    private String areaId;
    private String areaName;

    public String getGameRoleId() {
        return gameRoleId;
    }

    public void setGameRoleId(String gameRoleId) {
        this.gameRoleId = gameRoleId;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public int getGameLevel() {
        return gameLevel;
    }

    public void setGameLevel(int gameLevel) {
        this.gameLevel = gameLevel;
    }

    public String getRoleCreatTime() {
        return roleCreatTime;
    }

    public void setRoleCreatTime(String roleCreatTime) {
        this.roleCreatTime = roleCreatTime;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }
}
