/*
 * Wraps one public type string, set by the constructor and directly reassignable afterwards.
 */
package com.jalrorex.data.http.bean.request.cuestom;

public class RE_LamaiServicePhone {
    public RE_LamaiServicePhone(String type) {
        this.type = type;
    }

    /**
     * type : ysjzx
     */

    public String type;
}
