/*
 * Declares no fields or methods, so an instance carries no data at all.
 */
package com.jalrorex.data.http.bean.request.cuestom;

public class RE_LamaiMain {

}
