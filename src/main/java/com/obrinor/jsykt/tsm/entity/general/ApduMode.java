/*
 * One TSM command with the status pattern its answer should match. Both are plain strings; nothing
 * here compiles or checks the pattern.
 */
package com.obrinor.jsykt.tsm.entity.general;

/**
 * TSM 下发的一条指令及期望状态字（正则）
 */
public class ApduMode {

    private String apdu;
    private String expStatusRegEx;

    public String getApdu() {
        return apdu;
    }

    public void setApdu(String apdu) {
        this.apdu = apdu;
    }

    public String getExpStatusRegEx() {
        return expStatusRegEx;
    }

    public void setExpStatusRegEx(String expStatusRegEx) {
        this.expStatusRegEx = expStatusRegEx;
    }
}
