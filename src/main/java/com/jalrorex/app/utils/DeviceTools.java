/*
 * Returns a device identifier by reflectively calling getDeviceId(int) with slot 0 on the
 * activity's TelephonyManager. The first non-null result is cached in a static field so later
 * calls skip the lookup. On any failure the message is logged and a fixed fallback string is
 * returned without being cached.
 */
package com.jalrorex.app.utils;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.brimevan.basetool.utils.DebugLog;
import com.orhanobut.logger.Logger;

import java.lang.reflect.Method;

public class DeviceTools {
	private static String deviceIdInfo = "";
	
	public static String getDeviceIMEI(Activity mActivity) {
		String deviceInfo = "862005038349565";
		try {

			// An empty cache means no identifier has been read yet, so each call retries the
			// lookup until one succeeds.
			if(deviceIdInfo.equals("")){
				TelephonyManager telephonyManager = (TelephonyManager) mActivity
						.getSystemService(Context.TELEPHONY_SERVICE);

				Class<?> cl = null;

				cl = telephonyManager.getClass();

				Method method = null;

				method = cl.getMethod("getDeviceId", new Class[] { int.class });

				// A null result keeps the fixed fallback and is not cached.
				Object result = method.invoke(telephonyManager, 0);
				if (result != null) {
					deviceInfo = String.valueOf(result);
					deviceIdInfo = deviceInfo;
				}
				Logger.i("*******imei****"+deviceInfo);
			}else {
				deviceInfo = deviceIdInfo;
			}
		} catch (Exception ex) {
			// Any exception, such as a missing method or a failed invocation, leaves deviceInfo at
			// the fallback.
			DebugLog.w(ex.getMessage());
		}
		return deviceInfo;
	}

}
