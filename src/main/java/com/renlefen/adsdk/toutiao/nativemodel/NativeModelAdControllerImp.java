/*
 * Loads one feed ad and builds a list-item view for it from a layout. loadAd sets the app id,
 * requests one feed ad and accepts only large-image or video ads, which it hands to the listener
 * as a NativeModelADDatas. The host then calls getADView, which builds the view through
 * createNativeContainer, and onExposured, which registers that view so the SDK reports clicks and
 * shows. The ad field, the view fields and isShow are shared between these steps, and a later load
 * replaces the ad that earlier callbacks read.
 */
package com.renlefen.adsdk.toutiao.nativemodel;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.androidquery.AQuery;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.renlefen.adsdk.mine.utils.DensityUtils;
import com.renlefen.adsdk.toutiao.R;
import com.renlefen.adsdk.toutiao.SdkInitImp;
import com.renlefen.adsdk.tpadmobsdk.ad.listener.AdcdnNativeModelAdListener;
import com.renlefen.adsdk.tpadmobsdk.ad.nativemodel.AdcdnNativeModelView;
import com.renlefen.adsdk.tpadmobsdk.entity.ADIntent;
import com.renlefen.adsdk.tpadmobsdk.entity.NativeAdModelController;
import com.renlefen.adsdk.tpadmobsdk.entity.NativeModelADDatas;

import java.util.ArrayList;
import java.util.List;

public class NativeModelAdControllerImp implements NativeAdModelController {
       private String TAG = "NativeModelAdControllerImp";
       private TTAdNative nativeAD;
       /**
        * Limits listener.onExposured to the first show; nothing in this class sets it back to
        * false.
        */
       private boolean isShow = false;

       /**
        * These view references are overwritten each time createNativeContainer runs.
        */
       private View resultView;
       private FrameLayout frameLayout;
       private ImageView imageView;
       private ImageView adlogo;
       private AQuery aQuery;
       private TTFeedAd ad;

       public View createNativeContainer(final AdcdnNativeModelView adView, TTFeedAd ad) {
              if (adView == null || adView.isDestroy()) return null;

              // Inflating with a null root drops the layout root's own params; params are set on
              // it at the end of this method.
              resultView = LayoutInflater.from(adView.getActivity()).inflate(R.layout.tt_listitem_ad,null,false);
              frameLayout = (FrameLayout) resultView.findViewById(R.id.iv_listitem_video);
              imageView = (ImageView) resultView.findViewById(R.id.iv_listitem_image);
              adlogo = (ImageView) resultView.findViewById(R.id.iv_logo);
              aQuery = new AQuery(resultView);
              // For a large image the video frame is hidden and the first valid image URL is
              // loaded by AQuery with memory caching off and file caching on.
              if (ad.getImageMode() == TTAdConstant.IMAGE_MODE_LARGE_IMG) {
                     frameLayout.setVisibility(View.GONE);
                     imageView.setVisibility(View.VISIBLE);
                     if (ad.getImageList().size() > 0) {
                            TTImage image = ad.getImageList().get(0);
                            if (image != null && image.isValid()) {
                                   aQuery.id(R.id.iv_listitem_image).image(image.getImageUrl(),false,true);
                            }
                     }
              } else if (ad.getImageMode() == TTAdConstant.IMAGE_MODE_VIDEO) {
                     frameLayout.setVisibility(View.VISIBLE);
                     imageView.setVisibility(View.GONE);
                     final View videoView = ad.getAdView();
                     if (videoView != null) {
                            if (videoView.getParent() == null) {
                                   frameLayout.removeAllViews();
                                   frameLayout.addView(videoView);
                            }
                     }
              } else {
                     // Other image modes give no view; loadAd already passes only these two modes
                     // on to the host.
                     return null;
              }
              adlogo.setImageBitmap(ad.getAdLogo());
              // The image view's FrameLayout params object is changed here and then also set on
              // the root, so both views share one params instance.
              FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
              if (adView.getADSize() != null) {
                     layoutParams.width = adView.getADSize().getWidth();
                     layoutParams.height = adView.getADSize().getHeight();
              } else {
                     layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                     layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
              }
              // A WRAP_CONTENT height becomes 0.5625 of the width, a 16:9 ratio; for example a
              // width of 640 gives a height of 360, while for MATCH_PARENT the width comes from
              // DensityUtils.getWidth of the activity.
              if (layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                     if (layoutParams.width != ViewGroup.LayoutParams.MATCH_PARENT) {
                            layoutParams.height = (int) (layoutParams.width *0.5625);
                     } else {
                            layoutParams.height = (int) (DensityUtils.getWidth(adView.getActivity()) * 0.5625);
                     }
              }
              resultView.setLayoutParams(layoutParams);
              return resultView;
       }

       @Override
       public void destroyAd() {

       }

       @Override
       public boolean loadAd(final AdcdnNativeModelView adView, ADIntent adData, boolean isDebug, final AdcdnNativeModelAdListener listener) {
              // A null or destroyed view or null ad data returns false without calling the
              // listener.
              if (adView == null || adView.isDestroy() || adData == null)  return false;

              SdkInitImp.initAppId(adData.getAppId());
              nativeAD = SdkInitImp.get().createAdNative(adView.getApplicationContext());
              AdSlot adSlot = new AdSlot.Builder()
                      .setCodeId(adData.getAdPlaceId())
                      .setSupportDeepLink(true)
                      .setImageAcceptedSize(640, 320)
                      .setAdCount(1)
                      .build();
              // The result arrives later through this callback, so the true returned below only
              // means the request was sent.
              nativeAD.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
                     @Override
                     public void onError(int i, String s) {
                            listener.onADError(s);
                     }

                     @Override
                     public void onFeedAdLoad(List<TTFeedAd> list) {
                            // A null or empty list and a null first entry are all reported to the
                            // listener as "no ad".
                            if (list == null || list.size() <= 0) {
                                   listener.onADError("no ad");
                                   return ;
                            }
                            ad = list.get(0);
                            if (ad == null ) {
                                   listener.onADError("no ad");
                                   return;
                            }
                            // These are the only two modes createNativeContainer can lay out; any
                            // other mode reports "no ad".
                            if (ad.getImageMode() == TTAdConstant.IMAGE_MODE_LARGE_IMG
                                    || ad.getImageMode() == TTAdConstant.IMAGE_MODE_VIDEO) {
                                   //大图和视频类型可用
                                   listener.onADReceiv(new NativeModelADDatas() {
                                          @Override
                                          public View getADView() {
                                                 // Each call inflates a new view and replaces the
                                                 // stored view references.
                                                 return createNativeContainer(adView,ad);
                                          }

                                          @Override
                                          public void onExposured(final View resultView) {
                                                 // The whole container serves as both the click view
                                                 // and the creative view, and the cast needs it to be
                                                 // a ViewGroup.
                                                 List<View> clickViewList = new ArrayList<>();
                                                 clickViewList.add(resultView);
                                                 List<View> creativeViewList = new ArrayList<>();
                                                 creativeViewList.add(resultView);
                                                 ad.registerViewForInteraction((ViewGroup) resultView, clickViewList, creativeViewList, new TTNativeAd.AdInteractionListener() {
                                                        /**
                                                         * 广告item被点击
                                                         *
                                                         * @param view 触发点击的view
                                                         * @param ad   点击的广告条目
                                                         */
                                                        @Override
                                                        public void onAdClicked(View view, TTNativeAd ad) {
                                                               // A null ad skips both the log and the listener
                                                               // call.
                                                               if (ad != null) {
                                                                      Log.e("toutiao", "广告" + ad.getTitle() +"被点击");
                                                                      listener.onClicked();
                                                               }

                                                        }

                                                        /**
                                                         * 广告item创意按钮被点击
                                                         *
                                                         * @param view 触发点击的view
                                                         * @param ad   点击的广告条目
                                                         */
                                                        @Override
                                                        public void onAdCreativeClick(View view, TTNativeAd ad) {
                                                               // A creative-button click is reported through the
                                                               // same onClicked as an ordinary click.
                                                               if (ad != null) {
                                                                      Log.e("toutiao", "广告" + ad.getTitle() +"被创意按钮被点击");
                                                                      listener.onClicked();
                                                               }
                                                        }

                                                        /**
                                                         * 广告曝光回调
                                                         *
                                                         * @param ad 展示的广告条目
                                                         */
                                                        @Override
                                                        public void onAdShow(TTNativeAd ad) {
                                                               if (ad != null) {
                                                                      Log.e("toutiao", "广告" + ad.getTitle() +"展示");
                                                                      // The SDK may report a show more than once, but only
                                                                      // the first one reaches the listener.
                                                                      if (!isShow) {
                                                                             isShow = true;
                                                                             listener.onExposured();
                                                                      }
                                                               }
                                                        }
                                                 });
                                          }

                                          // These hooks do nothing for feed ads; clicks and shows
                                          // arrive through registerViewForInteraction instead.
                                          @Override
                                          public void onClicked(View resultView) {

                                          }

                                          @Override
                                          public void render() {

                                          }

                                          @Override
                                          public void destroy() {

                                          }
                                   });
                            } else {
                                   listener.onADError("no ad");
                            }
                     }
              });
              return true;
       }
}
