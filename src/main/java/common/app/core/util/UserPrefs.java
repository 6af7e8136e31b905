/*
 * Stores the login token and user id in one private shared preferences file, reached through a
 * lazily created singleton. The other preference classes call getPrefs, so all their keys end up
 * in this same file.
 */
package common.app.core.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalrorex.app.InitApplication;

/**
 * 用户信息（登录 token、用户 id）。core.common.app.util.UserPrefs 与 common.core.app.utils.UserPrefs
 * 读写同一个文件。
 */
public class UserPrefs {

    private static final String FILE = "user_prefs";
    private static final String TOKEN = "token";
    private static final String USER_ID = "userId";

    private static UserPrefs instance;

    public static synchronized UserPrefs getInstance() {
        if (instance == null) {
            instance = new UserPrefs();
        }
        return instance;
    }

    public SharedPreferences getPrefs() {
        // The preferences are fetched on every call from InitApplication.mContext, so that field
        // must be set before any read or write.
        return InitApplication.mContext.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /**
     * 未登录时为 null。
     */
    public String getToken() {
        return getPrefs().getString(TOKEN, null);
    }

    public String getUserId() {
        return getPrefs().getString(USER_ID, null);
    }

    public void saveLogin(String token, String userId) {
        // Both keys go into one edit, so they are written together; apply saves them to disk in
        // the background.
        getPrefs().edit().putString(TOKEN, token).putString(USER_ID, userId).apply();
    }
}
