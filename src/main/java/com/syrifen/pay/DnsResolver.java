package com.syrifen.pay;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

import okhttp3.Dns;

/**
 * Name lookup of the HttpUtil clients; it asks the system resolver.
 */
class DnsResolver implements Dns {
    final HttpUtil client;

    DnsResolver(HttpUtil client) {
        this.client = client;
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        return Dns.SYSTEM.lookup(hostname);
    }
}
