package com.brimevan.data.bean.order;

/**
 * The order of {@link com.jalrorex.data.bean.home.special.OrderBean}, under the package of this
 * lineage.
 */
public class OrderBean extends com.jalrorex.data.bean.home.special.OrderBean {
}
