/*
 * Checked exception that CryptoUtil.decrypt throws when decryption fails.
 */
package com.syrifen.pay;

public class QrCryptException extends Exception {
    public QrCryptException(String format) {
        super(format);
    }
}
