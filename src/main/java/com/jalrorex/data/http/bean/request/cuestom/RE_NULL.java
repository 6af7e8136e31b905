/*
 * Declares no members, so an instance carries no field values at all.
 */
package com.jalrorex.data.http.bean.request.cuestom;

public class RE_NULL {
}
