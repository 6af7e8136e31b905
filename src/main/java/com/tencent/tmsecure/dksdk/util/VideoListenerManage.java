/*
 * Holds one DkVedioListener for the whole process and forwards each video ad event to it, so code
 * raising events needs no reference to the listener. The instance is created eagerly at class
 * load, a listener is registered with setDownStateListener, and each forwarding method does
 * nothing while none is set. Setting a new listener replaces the old one, and passing null
 * silences all events.
 */
package com.tencent.tmsecure.dksdk.util;

public class VideoListenerManage {

    private VideoListenerManage() {
    }

    private static VideoListenerManage manager = new VideoListenerManage();

    public static VideoListenerManage getInstance() {
        return manager;
    }

    /**
     * Public, so it can also be replaced directly without setDownStateListener.
     */
    public DkVedioListener mListener;

    public void setDownStateListener(DkVedioListener listener) {
        mListener = listener;
    }

    /**
     * Every forwarder follows this pattern: a null check, then the same arguments passed in the
     * same order.
     */
    public void onLoadFail(String adName, String errorMsg) {
        if (mListener != null) {
            mListener.onLoadFail(adName, errorMsg);
        }
    }

    public void onAdClick(String adName, String adPackageName, String productId, String orderId) {
        if (mListener != null) {
            mListener.onAdClick(adName, adPackageName, productId, orderId);
        }
    }

    public void onDownloadBegin(String adName, String adPackageName, String productId, String orderId) {
        if (mListener != null) {
            mListener.onDownloadBegin(adName, adPackageName, productId, orderId);
        }
    }

    public void onDownloadFinished(String eCPMLevel, String adPackageName, String productId) {
        if (mListener != null) {
            mListener.onDownloadFinished(eCPMLevel, adPackageName, productId);
        }
    }

    public void onInstalled(String adPackageName, String productId) {
        if (mListener != null) {
            mListener.onInstalled(adPackageName, productId);
        }
    }

    public void onPlayed(String adName, String adPackageName) {
        if (mListener != null) {
            mListener.onPlayed(adName, adPackageName);
        }
    }

    public void onShow(String adName, String adPackageName, String productId) {
        if (mListener != null) {
            mListener.onShow(adName, adPackageName, productId);
        }
    }

    /**
     * Passes duration on unchanged to the interface parameter named dutation.
     */
    public void onClosed(String coinNum, String adPackageName, boolean isPlayCompleted, int duration, String orderId, String productId) {
        if (mListener != null) {
            mListener.onClosed(coinNum, adPackageName, isPlayCompleted, duration, orderId, productId);
        }
    }

}
