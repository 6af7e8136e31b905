/*
 * Callback through which a banner ad load reports failure as a YdError.
 */
package com.yd.base.interfaces;

import com.yd.config.exception.YdError;

public interface AdViewBannerListener {

    void onAdFailed(YdError error);
}
