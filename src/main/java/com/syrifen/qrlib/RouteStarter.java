/*
 * A deferred step handed to the login flow; when run after login, it opens the H5 page at the
 * stored route.
 */
package com.syrifen.qrlib;

import android.content.Context;

class RouteStarter implements Runnable {

    final QrCodeSdkImpl owner;
    final Context context;
    final String route;

    RouteStarter(final QrCodeSdkImpl owner, final Context context, final String route) {
        this.owner = owner;
        this.context = context;
        this.route = route;
    }

    @Override
    public void run() {
        QRSdk.startActivityRoute(context, route);
    }
}
