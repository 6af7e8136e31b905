/*
 * Wraps one zxClientOrderInvoice reference, stored as given with no null check, and exposes it
 * through a read-only getter.
 */
package com.jalrorex.app.event.custom;

import com.jalrorex.data.bean.home.lamai.zxClientOrderInvoice;

public class Invoice {
    private zxClientOrderInvoice zxClientOrderInvoice;

    public Invoice(zxClientOrderInvoice zxClientOrderInvoice) {

        this.zxClientOrderInvoice = zxClientOrderInvoice;
    }

    public zxClientOrderInvoice getZxClientOrderInvoice() {
        return zxClientOrderInvoice;
    }
}
