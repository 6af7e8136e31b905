package com.tencent.tmsecure.dksdk.util;

/**
 * Process-wide relay that holds at most one DkVedioListener.
 */
public class VideoListenerManage {

    private VideoListenerManage() {
    }

    private static VideoListenerManage manager = new VideoListenerManage();

    public static VideoListenerManage getInstance() {
        return manager;
    }

    public DkVedioListener mListener;

    /**
     * Replaces any earlier listener, and null clears it. Every forwarding method below does
     * nothing while no listener is set.
     */
    public void setDownStateListener(DkVedioListener listener) {
        mListener = listener;
    }

    public void onLoadFail(String code, String message) {
        if (mListener != null) {
            mListener.onLoadFail(code, message);
        }
    }

    /**
     * Parameter names differ from DkVedioListener. Values are forwarded by position, so the first
     * argument arrives as adName and the last as orderId.
     */
    public void onAdClick(String errorType, String errorTypeName, String src_levelId, String srcLevelId) {
        if (mListener != null) {
            mListener.onAdClick(errorType, errorTypeName, src_levelId, srcLevelId);
        }
    }

    public void onDownloadBegin(String errorType, String errorTypeName, String src_levelId, String srcLevelId) {
        if (mListener != null) {
            mListener.onDownloadBegin(errorType, errorTypeName, src_levelId, srcLevelId);
        }
    }

    public void onDownloadFinished(String errorType, String vendor_levelId, String protocolVersion) {
        if (mListener != null) {
            mListener.onDownloadFinished(errorType, vendor_levelId, protocolVersion);
        }
    }

    public void onInstalled(String errorType, String errorTypeName) {
        if (mListener != null) {
            mListener.onInstalled(errorType, errorTypeName);
        }
    }

    public void onPlayed(String errorType, String errorTypeName) {
        if (mListener != null) {
            mListener.onPlayed(errorType, errorTypeName);
        }
    }

    public void onShow(String errorType, String errorTypeName, String os) {
        if (mListener != null) {
            mListener.onShow(errorType, errorTypeName, os);
        }
    }

    /**
     * The first value arrives as coinNum and the duration is passed through unchanged.
     */
    public void onClosed(String vendor_price, String contentUrl, boolean isPlayCompleted, int duration, String src_levelId, String srcLevelId) {
        if (mListener != null) {
            mListener.onClosed(vendor_price, contentUrl, isPlayCompleted, duration, src_levelId, srcLevelId);
        }
    }

}
