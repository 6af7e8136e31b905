package com.sydeNia.b;

import android.content.IntentFilter;
import android.nfc.NfcAdapter;
import android.nfc.tech.IsoDep;

/**
 * 充值页面前台读卡所用的过滤条件：ISO-DEP 公交卡
 */
public class NfcConfig {

    public static IntentFilter[] intentFilters = {new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED)};

    public static String[][] techLists = {{IsoDep.class.getName()}};
}
