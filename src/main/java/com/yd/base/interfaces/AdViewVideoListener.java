/*
 * Callback through which a video ad load reports failure as a YdError.
 */
package com.yd.base.interfaces;

import com.yd.config.exception.YdError;

public interface AdViewVideoListener {

    void onAdFailed(YdError error);
}
