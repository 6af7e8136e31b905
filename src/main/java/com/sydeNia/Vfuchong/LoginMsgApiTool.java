package com.sydeNia.Vfuchong;

/**
 * Holds the host's LoginMsgApi for the recharge page.
 */
public class LoginMsgApiTool {

    private static LoginMsgApi mloginTool;

    public static void setMloginTool(LoginMsgApi loginTool) {
        mloginTool = loginTool;
    }

    public static LoginMsgApi getMloginTool() {
        return mloginTool;
    }
}
