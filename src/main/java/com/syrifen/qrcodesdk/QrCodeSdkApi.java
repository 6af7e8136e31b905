package com.syrifen.qrcodesdk;

import android.content.Context;
import android.os.Bundle;

import java.util.Map;

public interface QrCodeSdkApi {
    int startH5(Context context, Bundle bundle);

    int startQrCode(Context context, Bundle bundle);

	int install(Context context);

	int clearData();

	int logout();

	Map<String,Object> getQRCode(Context context, int style, int troCount);
}
