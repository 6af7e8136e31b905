package com.syrifen.qrcodesdk;

public class LogUtil {

	static private boolean enable;

	public static boolean isEnable() {
		return enable;
	}

	public static void setEnable(boolean enable) {
		LogUtil.enable = enable;
	}

}
