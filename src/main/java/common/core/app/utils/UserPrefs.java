/*
 * Writes the caring mode flag into the preferences file owned by common.app.core.util.UserPrefs.
 * This singleton holds no preference state of its own.
 */
package common.core.app.utils;

/**
 * 关怀模式开关，与 common.app.core.util.UserPrefs 同一个文件。
 */
public class UserPrefs {

    private static final String CARING_MODE = "caringMode";

    private static UserPrefs instance;

    public static synchronized UserPrefs getInstance() {
        if (instance == null) {
            instance = new UserPrefs();
        }
        return instance;
    }

    public void setCaringMode(boolean caringMode) {
        common.app.core.util.UserPrefs.getInstance().getPrefs().edit().putBoolean(CARING_MODE, caringMode).apply();
    }
}
