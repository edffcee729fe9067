/*
 * Groups codes by job: 0 and -1 are shared success and error, 1xx is login, 2xx is pay, 301 is
 * logout, 401 is exit, and 501 to 506 follow a reward video from load to close. Example.print maps
 * codes back to these field names by reflection, so renaming a field changes its output.
 */
package com.elrevan.utils;

/**
 * The result codes that reach the game's ElreVanCallBack.
 */
public class ResultCode {
    public static final int SUCCESS = 0;
    public static final int ERROR = -1;
    public static final int LoginCannle = 101;
    public static final int LoginFail = 102;
    public static final int PayCannle = 201;
    public static final int PayFail = 202;
    public static final int LogoutFail = 301;
    public static final int ExitCannle = 401;
    public static final int AdEncouragLoadSucces = 501;
    public static final int AdEncouragShow = 502;
    public static final int AdEncouragClick = 503;
    public static final int AdEncouragPlayCompletion = 504;
    public static final int AdEncouragClose = 505;
    public static final int AdEncouragNoPlayClose = 506;
}
