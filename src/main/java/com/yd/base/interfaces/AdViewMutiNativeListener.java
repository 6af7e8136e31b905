/*
 * Callback through which a multi-native ad load reports a YdError failure.
 */
package com.yd.base.interfaces;

import com.yd.config.exception.YdError;

public interface AdViewMutiNativeListener {

    void onAdFailed(YdError error);
}
