package com.syrifen.pay;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

import okhttp3.Dns;

/**
 * Name lookup of the ApiClient's OkHttp client; it asks the system resolver.
 */
class ApiClientDns implements Dns {
    final ApiClient owner;

    ApiClientDns(ApiClient owner) {
        this.owner = owner;
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        return Dns.SYSTEM.lookup(hostname);
    }
}
