/*
 * Lazily created shared instance that reports whether the telecom wallet app is installed by
 * passing its fixed package name to ApkInstallOperator.
 */
package com.obrinor.jsykt.tsm.service.ct;

import android.content.Context;

import com.obrinor.jsykt.utils.ApkInstallOperator;

/**
 * 电信钱包（空发中间件）
 */
public class CTCCWalletOperator {

    /**
     * Matched exactly by the package manager lookup.
     */
    private static final String PACKAGE_NAME = "chinatelecom.mwallet.open";

    private static CTCCWalletOperator mInstance;

    public static synchronized CTCCWalletOperator getInstance() {
        if (mInstance == null) {
            mInstance = new CTCCWalletOperator();
        }
        return mInstance;
    }

    public boolean isCTCCPkgInstalled(Context context) {
        return ApkInstallOperator.isAppInstall(context, PACKAGE_NAME);
    }
}
