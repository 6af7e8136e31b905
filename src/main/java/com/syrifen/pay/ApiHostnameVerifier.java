/*
 * Hostname verifier for ApiClient's TLS setup that passes every check to the platform's default
 * HttpsURLConnection verifier.
 */
package com.syrifen.pay;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

class ApiHostnameVerifier implements HostnameVerifier {
  final ApiClient owner;

  ApiHostnameVerifier(ApiClient apiclient) {

    owner = apiclient;
  }

  @Override
  public boolean verify(String hostname, SSLSession session) {
    return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
  }
}
