/*
 * Has only the implicit no-argument constructor, so every instance holds appType 2.
 */
package com.jalrorex.data.http.bean.request.cuestom;

public class RE_ObtainAdvertType {
    private int appType = 2;
}
