/*
 * Turns one TTFeedAd into a YdNativePojo and routes its rendering and reporting back to a
 * TtAdapter. ttToYd stores the feed ad and adapter, then builds an anonymous pojo whose bind
 * methods stash the container and click views in this object, and whose render registers those
 * views with the feed ad. Display is reported at most once per pojo through its isReportDisplay
 * flag, whether it comes from reportDisplay or the SDK's onAdShow. One instance holds state for
 * one ad; a second ttToYd call replaces the ad, adapter and pojo.
 */
package com.yd.tt.config;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.yd.base.pojo.YdNativePojo;
import com.yd.tt.TtAdapter;

import java.util.List;

public class TtPojoTransfer {


    TTFeedAd ttFeedAd;
    TtAdapter adapter;
    private ViewGroup viewGroup;
    private List<View> clickViewList;

    public TtPojoTransfer() {

    }

    YdNativePojo ydNativePojo;

    public YdNativePojo ttToYd(final TTFeedAd ttFeedAd, final TtAdapter adapter) {
        this.ttFeedAd = ttFeedAd;
        this.adapter = adapter;
        ydNativePojo = new YdNativePojo() {
            @Override
            public void bindViewGroup(ViewGroup viewGroup) {
                TtPojoTransfer.this.viewGroup = viewGroup;
            }

            @Override
            public void bindClickViews(List<View> viewList) {
                TtPojoTransfer.this.clickViewList = viewList;
            }

            @Override
            public void render() {
                // render must follow bindViewGroup and bindClickViews, because registerInteraction
                // reads the views they stored.
                registerInteraction(uuid);
            }

            @Override
            public void reportDisplay() {
                // The flag is shared with onAdShow below, so whichever fires first reports and the
                // other is skipped.
                if (!isReportDisplay) {
                    isReportDisplay = true;
                    adapter.reportDisplay(uuid);
                }
            }
        };
        ydNativePojo.title = ttFeedAd.getTitle();
        ydNativePojo.desc = ttFeedAd.getDescription();
        ydNativePojo.source = ttFeedAd.getSource();
        if (ttFeedAd.getIcon() != null) {
            ydNativePojo.iconUrl = ttFeedAd.getIcon().getImageUrl();
        }
        // Only the first image is used; an empty or null list leaves imgUrl unset.
        if (ttFeedAd.getImageList() != null && ttFeedAd.getImageList().size() > 0) {
            ydNativePojo.imgUrl = ttFeedAd.getImageList().get(0).getImageUrl();
        }
        ydNativePojo.btnText = getADButtonText(ttFeedAd.getInteractionType());
        return ydNativePojo;
    }

    /**
     * Type 4 gives the download label and type 5 the call label; 2, 3 and any other value get the
     * details label, e.g. type 4 yields "点击下载" and type 7 yields "查看详情".
     */
    private static String getADButtonText(int interactionType) {
        String buttonText;
        switch (interactionType) {
            case 2:
                buttonText = "查看详情";
                break;
            case 3:
                buttonText = "查看详情";
                break;
            case 4:
                buttonText = "点击下载";
                break;
            case 5:
                buttonText = "立即拨打";
                break;
            default:
                buttonText = "查看详情";
                break;
        }

        return buttonText;
    }

    private void registerInteraction(final String uuid) {
        // The same list is passed as both the click views and the creative views; both click
        // callbacks report, so each callback the SDK fires sends one click report.
        ttFeedAd.registerViewForInteraction(viewGroup, clickViewList, clickViewList, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ttNativeAd) {
                if (ttNativeAd != null && adapter != null) {
                    adapter.reportClick(uuid);
                }
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ttNativeAd) {
                if (ttNativeAd != null && adapter != null) {
                    adapter.reportClick(uuid);
                }
            }

            @Override
            public void onAdShow(TTNativeAd ttNativeAd) {
                // ydNativePojo is read when the callback fires, so it refers to the pojo from the
                // latest ttToYd call.
                if (ttNativeAd != null && ydNativePojo != null && !ydNativePojo.isReportDisplay) {
                    ydNativePojo.isReportDisplay = true;
                    if (adapter != null) {
                        adapter.reportDisplay(uuid);
                    }
                }
            }
        });
    }
}
