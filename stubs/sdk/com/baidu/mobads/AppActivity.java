/*
 * Stand-in for the Baidu ad SDK's landing-page settings (an ad service, not served here): it keeps
 * the action bar theme.
 */
package com.baidu.mobads;

public class AppActivity {
    public enum ActionBarColorTheme {
        ACTION_BAR_WHITE_THEME
    }

    static ActionBarColorTheme theme;

    public static void setActionBarColorTheme(ActionBarColorTheme theme) {
        AppActivity.theme = theme;
    }
}
