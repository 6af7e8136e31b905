/*
 * Checks hostnames for the HTTPS client by passing them straight to the platform's default
 * HttpsURLConnection verifier, so the outcome follows the system's own matching rules.
 */
package com.syrifen.pay;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

class DefaultHostnameChecker implements HostnameVerifier {
    final HttpUtil client;

    DefaultHostnameChecker(HttpUtil client) {
        this.client = client;
    }

    @Override
    public boolean verify(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
