/*
 * Callback through which a native ad load reports failure as a YdError.
 */
package com.yd.base.interfaces;

import com.yd.config.exception.YdError;

public interface AdViewNativeListener {

    void onAdFailed(YdError error);
}
