/*
 * Callbacks for a splash ad request, which on success delivers a list of ad entities with the view
 * to show them in.
 */
package com.tencent.tmsecure.dksdk.util;

import android.view.View;

import com.tmsdk.module.ad.StyleAdEntity;

import java.util.List;

public interface SplashInteractionListener {

    void onLoadFail(String message);

    void onLoadSuccess(List<StyleAdEntity> list,View view);

    void onAdShow();
    
    void onAdClicked();

    void onAdTimeOver();

    void onLoadEmpty();

    void onAdSkip();
}
