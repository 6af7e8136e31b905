/*
 * Reads and writes the privacy consent flag and the theme color in the preferences file owned by
 * common.app.core.util.UserPrefs. That file is fetched again for each call.
 */
package core.common.app.util;

import android.content.SharedPreferences;

/**
 * 是否已同意隐私政策、主题色，与 common.app.core.util.UserPrefs 同一个文件。
 */
public class UserPrefs {

    private static final String PRIVACY_ACCEPTED = "privacyAccepted";
    private static final String THEME_COLOR = "themeColor";

    private static UserPrefs instance;

    public static synchronized UserPrefs getInstance() {
        if (instance == null) {
            instance = new UserPrefs();
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return common.app.core.util.UserPrefs.getInstance().getPrefs();
    }

    public boolean isPrivacyAccepted() {
        // Defaults to false, so an install that has never stored the flag counts as not having
        // agreed.
        return prefs().getBoolean(PRIVACY_ACCEPTED, false);
    }

    public void setPrivacyAccepted(boolean accepted) {
        prefs().edit().putBoolean(PRIVACY_ACCEPTED, accepted).apply();
    }

    /**
     * 主题色，如 "#RRGGBB"；未设置时为 null。
     */
    public String getThemeColor() {
        return prefs().getString(THEME_COLOR, null);
    }
}
