// Stand-in for the Baidu Mobile Ads SDK (com.baidu.mobads / com.baidu.mobad.feeds, not on Maven Central): a plain local ad service.
package com.baidu.mobads;

/** The SDK's landing page; only its action bar colours are set by the app. */
public class AppActivity {
    private static ActionBarColorTheme theme = ActionBarColorTheme.ACTION_BAR_WHITE_THEME;

    public enum ActionBarColorTheme {
        ACTION_BAR_WHITE_THEME, ACTION_BAR_BLACK_THEME
    }

    public static void setActionBarColorTheme(ActionBarColorTheme colorTheme) {
        theme = colorTheme;
    }
}
