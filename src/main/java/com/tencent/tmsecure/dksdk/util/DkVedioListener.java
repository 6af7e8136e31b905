/*
 * Callbacks for the life of a video ad, from loading through click, download, install and play to
 * close; VideoListenerManage forwards each event to one registered implementation.
 */
package com.tencent.tmsecure.dksdk.util;

public interface DkVedioListener {


    void onLoadFail(String adName, String errorMsg); // 加载视频广告出错回调

    void onAdClick(String adName, String adPackageName, String productId, String orderId); // 视频广告素材内容在被点击时回调

    void onDownloadBegin(String adName, String adPackageName, String productId, String orderId); // 下载类广告素材内容开始下载时回调

    void onDownloadFinished(String eCPMLevel, String adPackageName, String productId); // 下载类广告素材内容下载完成时回调

    void onInstalled(String adPackageName, String productId);//下载类广告素材内容安装完成时回调

    void onPlayed(String adName, String adPackageName);

    /**
     * Reports that the ad was displayed, identified by name, package and product id.
     */
    void onShow(String adName, String adPackageName, String productId);


    /**
     * Carries the coin amount as text, whether playback finished, and the duration as an int.
     */
    void onClosed(String coinNum, String adPackageName, boolean isPlayCompleted, int dutation,
                  String orderId, String productId);//广告视频播放完毕时回调。

}
