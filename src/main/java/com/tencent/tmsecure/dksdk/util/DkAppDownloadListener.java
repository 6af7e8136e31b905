/*
 * Callbacks a caller implements to hear how a single ad with its view loads, is clicked, times out
 * or is skipped.
 */
package com.tencent.tmsecure.dksdk.util;

import android.view.View;

import com.tmsdk.module.ad.StyleAdEntity;

public interface DkAppDownloadListener {
    void onLoadFail(String message);

    void onLoadSuccess(StyleAdEntity styleAdEntity,View view);

    void onLoadEmpty();
    
    void onAdClicked();

    void onAdTimeOver();
    
    void onAdSkip();
}
