/*
 * Carries one public int flag. The four FLAG_ constants pair school or special with success or
 * failure, and implementing Serializable lets an instance be written out with that flag.
 */
package com.jalrorex.app.event.custom.skip;

import java.io.Serializable;

public class SkipOrderPage implements Serializable {
    public static final int FLAG_SCHOOL_SUCCESS = 1;
    public static final int FLAG_SCHOOL_FAILED = 2;
    public static final int FLAG_SPECIAL_SUCCESS = 3;
    public static final int FLAG_SPECIAL_FAILED = 4;

    /**
     * 1 校车 收到成功
     * 2 校车 收到失败
     * 3 包车 收到成功
     * 4 包车 收到失败
     */
    public int flag;

    /**
     * Any int is accepted and stored; nothing limits it to 1 through 4.
     */
    public SkipOrderPage(int flag) {
        this.flag = flag;
    }
}
