// Stand-in for cn.jpush.android.api.JPushInterface of the JPush SDK (not served by any registry
// here): the keys under which a push notification's title and text reach the screen it opens.
package cn.jpush.android.api;

public class JPushInterface {

    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
}
