/*
 * Builds a fresh error-status TsmReturnApdu on each call.
 */
package com.obrinor.jsykt.utils;

import com.obrinor.jsykt.tsm.entity.cu.TsmReturnApdu;

/**
 * 指令执行异常
 */
public class ErrorUtil {

    /**
     * 状态为 "error" 的返回指令，调用方据此中止指令集
     */
    public static TsmReturnApdu getErrorReturnApdu() {
        TsmReturnApdu tsmReturnApdu = new TsmReturnApdu();
        tsmReturnApdu.setStatus("error");
        // Response data is empty rather than null, so readers of the failed result still get a
        // string.
        tsmReturnApdu.setResponseData("");
        return tsmReturnApdu;
    }
}
