package com.brimevan.data.bean.lamai;

/**
 * The invoice of {@link com.jalrorex.data.bean.home.lamai.zxClientOrderInvoice}, under the package
 * of this lineage.
 */
public class zxClientOrderInvoice extends com.jalrorex.data.bean.home.lamai.zxClientOrderInvoice {
}
