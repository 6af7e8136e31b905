/*
 * Returns the stored login token, with a missing token turned into "".
 */
package common.core.app.utils;

/**
 * H5 页面取的 key：当前登录用户的 token，未登录时为 ""。
 */
public class KeyProvider {

    public static String getKey() {
        String token = common.app.core.util.UserPrefs.getInstance().getToken();
        return token == null ? "" : token;
    }
}
