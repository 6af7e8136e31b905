// Stand-in for cn.jpush.android.api.JPushInterface of the JPush SDK (not served by any registry
// here): the keys under which a push notification's title and text reach the screen it opens, and
// the alias/tag calls of the app's JPushHelper (push is a service that is not rebuilt: they reach
// no server and do nothing).
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public class JPushInterface {

    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";

    public static void setAlias(Context context, int sequence, String alias) {
    }

    public static void deleteAlias(Context context, int sequence) {
    }

    public static void setTags(Context context, int sequence, Set<String> tags) {
    }
}
