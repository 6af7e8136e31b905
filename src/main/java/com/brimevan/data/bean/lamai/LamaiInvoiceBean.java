/*
 * Empty Serializable class; it declares no fields to serialize.
 */
package com.brimevan.data.bean.lamai;

import java.io.Serializable;

public class LamaiInvoiceBean implements Serializable {
}
