package com.syrifen.jsbridge.nfc;

/**
 * Holds no fields or methods.
 */
class NfcPlaceholder {
}
