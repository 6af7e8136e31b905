/*
 * Returns the service agreement and privacy policy URLs, read from PrivicyShowActivity's static
 * fields on each call.
 */
package core.common.app.config;

import com.jalrorex.app.ui.activity.PrivicyShowActivity;

/**
 * 服务协议、隐私政策的地址。
 */
public class UrlConfig {

    public static String getAgreementUrl() {
        return PrivicyShowActivity.service_rul;
    }

    public static String getPrivacyUrl() {
        return PrivicyShowActivity.privacy_url;
    }
}
