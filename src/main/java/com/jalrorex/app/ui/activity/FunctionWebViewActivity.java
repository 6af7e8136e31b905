/*
 * Hosts a web page with JavaScript and DOM storage turned on, and answers the page's bridge calls,
 * mainly for the device position and for a photo picked from the gallery. getPosition asks for
 * location permission and starts the AMap client once. It then either answers at once from the
 * stored fix or holds the response until the listener's first successful fix, or until the
 * permission is denied, which answers an empty string. getPhoto launches the gallery picker and
 * answers with the chosen image as a base64 data URI. The other handlers echo, return a key or the
 * app version, open or close pages, or start an update check.
 */
package com.jalrorex.app.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.webkit.WebSettings;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.jalrorex.app.entity.DeliverData;

import common.bridge.web.js.JsHandler;
import common.bridge.web.js.JsResponse;

import common.core.app.utils.AppUtils;
import common.core.app.utils.BitmapUtils;
import common.core.app.utils.CoordinateConverter;
import common.core.app.utils.KeyProvider;
import common.core.app.utils.Logger;
import common.core.app.utils.UpdateChecker;
import common.core.app.utils.UserPrefs;

import java.util.HashMap;

import org.json.JSONObject;

public class FunctionWebViewActivity extends CommonWebViewActivity {
  /**
   * Raw coordinates from the last successful fix, as the location client reports them.
   */
  public double longitude;
  public double latitude;
  /**
   * The same fix passed through CoordinateConverter; these fill the lng and lat fields of the
   * getPosition answer.
   */
  public double convertedLng;
  public double convertedLat;
  public String addressName;
  public String cityCode;
  
  public LocationManager locationManager;
    public LocationListener locationListener;
    public final int permissionRequestCode = 1;
  public AMapLocationClient locationClient = null;
    /**
     * Guards startLocationIfNeeded so the AMap client is created at most once per activity.
     */
    public boolean locationStarted = false;
    /**
     * Set while a permission prompt is outstanding so repeated getPosition calls do not stack
     * prompts; a denial clears it so the next call asks again.
     */
    public boolean permissionRequested = false;
    /**
     * True while a getPosition response waits in positionCallbacks for a fix or for a denial.
     */
    public boolean pendingPosition = false;
    /**
     * Becomes true after the first fix with error code 0 and stays true; later fixes only refresh
     * the stored values.
     */
    public boolean locationReady = false;
    /**
     * One-slot holder so the anonymous handler and the location listener can share the waiting
     * response; a newer waiting call replaces the older one.
     */
    public JsResponse[] positionCallbacks = new JsResponse[1];
    /**
     * Bound to the looper of the thread that builds the activity; onDestroy drops everything
     * posted to it.
     */
    public Handler mainHandler = new Handler();

    public boolean autoLocate = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTopBarVisible(false);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true); // 支持JS
        webSettings.setDomStorageEnabled(true); // 支持DOM Storage
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE); // 不允许加载 HTTP 脚本
        }
        registerJsHandlers();
    }

    /**
     * Starts location when coarse and fine are both already granted; otherwise it asks for both
     * once, and onRequestPermissionsResult continues from there. Below API 23 the request branch
     * does nothing, since permissions there are granted at install.
     */
    public final void requestLocationPermission() {
        boolean permissionOne = ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        boolean permissionTwo = ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        // Both must be granted; holding only coarse still leads to a request.
        if (!(permissionOne && permissionTwo)) {
          // A prompt is already out; its result will deal with any waiting caller.
          if (permissionRequested) {
            return;
          }
            permissionRequested = true;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(new String[]{
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION
                }, permissionRequestCode);
            }
        }
        else {
            startLocationIfNeeded();
        }
    }

    /**
     * Registered as a field initializer because AndroidX requires registerForActivityResult to be
     * called before the activity reaches STARTED.
     */
    public final ActivityResultLauncher<Intent> photoLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                onPhotoPicked(result);
            });

    public final JsResponse[] photoCallbacks = new JsResponse[1];
    /**
     * Only a null data intent, such as a cancelled pick may return, takes the else branch and
     * answers an empty string.
     */
    private void onPhotoPicked(ActivityResult result) {
        if (result.getData() != null) {
            if (result.getResultCode() == RESULT_OK) {
                try {
                    Uri imageUri = result.getData().getData();
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(
                            getContentResolver(),
                            imageUri);
                    if (bitmap != null) {
                        // Prefixing the base64 text turns it into a data URI that the page can use
                        // directly as an image source.
                        String key = "data:image/jpg;base64,";
                        key += BitmapUtils.encodeToBase64(bitmap);
                        if (photoCallbacks[0] != null) {
                            photoCallbacks[0].respond(key);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        else {
            photoCallbacks[0].respond("");
        }
    }

  public final void registerJsHandlers() {
      webView.registerHandler("test", new JsHandler() {
          @Override
          public void handle(String data, JsResponse response) {
              // Echo handler: answers the data with six dashes in front, so abc comes back as
              // ------abc.
              response.respond("------" + data);
          }
      });
      // Always runs the permission step first, which also starts location when access is granted,
      // then answers from the stored fix or holds the response.
      webView.registerHandler("getPosition", new JsHandler() {
          @Override
          public void handle(String data, JsResponse response) {
              try {
                  requestLocationPermission();
                  if (locationReady) {
                      JSONObject result = new JSONObject();
                      // lng and lat carry the converted coordinates, longitude and latitude the
                      // raw ones.
                      result.put("lng", convertedLng);
                      result.put("lat", convertedLat);
                      result.put("longitude", longitude);
                      result.put("latitude", latitude);
                      result.put("cityCode", cityCode);
                      result.put("addressName", addressName);
                      response.respond(result.toString());
                  }
                  else {
                      // 定位尚未完成，保存回调，待定位结果返回后再回传
                      positionCallbacks[0] = response;
                      pendingPosition = true;
                  }
              } catch (Exception e) {
                  // Any failure, including a JSON error, answers an empty string so the page is
                  // not left waiting.
                  response.respond("");
                  e.printStackTrace();
              }
          }
      });
      webView.registerHandler("getKey", new JsHandler() {
          @Override
          public void handle(String data, JsResponse response) {
              String key = KeyProvider.getKey();
              response.respond(key);
          }
      });
      webView.registerHandler("getAppVersion", new JsHandler() {
          @Override
          public void handle(String data, JsResponse response) {
              try {
                  JSONObject result = new JSONObject();
                  // The answer is a JSON object with a single version field; any failure answers
                  // an empty string.
                  result.put("version", AppUtils.getVersionName(FunctionWebViewActivity.this));
                  response.respond(result.toString());
              } catch (Exception e) {
                  response.respond("");
                  e.printStackTrace();
              }
          }
      });
      webView.registerHandler("openAppH5Page", new JsHandler() {
          @Override
          public void handle(String data, JsResponse response) {
              try {
                  // The page's data string becomes the link URL of a new CommonWebViewActivity,
                  // passed as the deliverData extra; the answer is sent once the start call
                  // returns, not when the new page loads.
                  Intent intent = new Intent(FunctionWebViewActivity.this, CommonWebViewActivity.class);
                  DeliverData deliverData = new DeliverData();
                  deliverData.setLinkUrl(data);
                  intent.putExtra("deliverData", deliverData);
                  startActivity(intent);
                  response.respond("");
              }
              catch (Exception e) {
                  response.respond("");
                  e.printStackTrace();
              }
          }
      });
      webView.registerHandler("closeH5Page", new JsHandler() {
          @Override
          public void handle(String data, JsResponse response) {
              // The answer goes out before finish, so the page receives it while the activity is
              // still alive.
              response.respond("");
              finish();
          }
      });
      webView.registerHandler("checkAppUpdate", new JsHandler() {
          @Override
          public void handle(String data, JsResponse response) {
              UpdateChecker checker = new UpdateChecker(FunctionWebViewActivity.this);
              // The check's outcome is not reported; the page gets an empty answer right away.
              checker.checkUpdate();
              response.respond("");
          }
      });
      webView.registerHandler("closeCaringMode", new JsHandler() {
          @Override
          public void handle(String data, JsResponse response) {
              // Clears the caring-mode flag in UserPrefs before closing this page.
              UserPrefs.getInstance().setCaringMode(false);
              response.respond("");
              finish();
          }
      });
      webView.registerHandler("getPhoto", new JsHandler() {
          @Override
          public void handle(String data, JsResponse response) {
              Intent albumIntent = new Intent(Intent.ACTION_PICK);
              albumIntent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
              albumIntent.setType("image/*");
              // The response is stored after the launch, but the picker result only arrives after
              // this handler returns, so onPhotoPicked still finds it; a later getPhoto replaces
              // an earlier waiting response.
              photoLauncher.launch(albumIntent);
              photoCallbacks[0] = response;
          }
      });
  }

  /**
   * Builds the AMap client with a listener that records each successful fix and answers any held
   * getPosition call. Exceptions are printed and swallowed.
   */
  public final void startLocation() {
      try {
          locationClient = new AMapLocationClient(getApplicationContext());
          AMapLocationListener locationListener = new AMapLocationListener() {
              @Override
              public void onLocationChanged(AMapLocation location) {
                    if (location != null) {
                        try {
                            //解析定位结果
                            if  (location.getErrorCode() == 0) {
                                longitude = location.getLongitude();
                                latitude = location.getLatitude();
                                // CoordinateConverter returns a map keyed lon and lat, read below
                                // for the converted pair.
                                HashMap<String,Double> map = CoordinateConverter.convert(location.getLatitude(), location.getLongitude());
                                convertedLng = map.get("lon");
                                convertedLat = map.get("lat");
                                addressName = location.getPoiName();
                                cityCode = location.getCityCode();
                                // Set before answering, so any getPosition that arrives from now
                                // on is served straight from the fields.
                                locationReady = true;
                                // Answers the held caller once, with the same fields getPosition
                                // builds, then clears the flag; positionCallbacks keeps its
                                // reference.
                                if (pendingPosition) {
                                    try {
                                        JSONObject result = new JSONObject();
                                        result.put("lng", map.get("lon"));
                                        result.put("lat", map.get("lat"));
                                        result.put("longitude", longitude);
                                        result.put("latitude", latitude);
                                        result.put("cityCode", location.getCityCode());
                                        result.put("addressName", addressName);
                                        deliverPosition(result.toString());
                                    } catch (Exception e) {
                                        deliverPosition("");
                                        e.printStackTrace();
                                    }
                                    pendingPosition = false;
                                }
                            } else {
                                // A non-zero error code only logs; a held getPosition keeps
                                // waiting for a later fix.
                                Logger.log("=====" + location.getErrorCode());
                            }
                        } catch(Exception e) {
                            e.printStackTrace();
                        }
                    }
              }
          };

    //设置定位回调监听
    locationClient.setLocationListener(locationListener);
    //初始化AMapLocationClientOption对象
    AMapLocationClientOption option = new AMapLocationClientOption();
    //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
    option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
      // Fixes are requested every 30 * 1000 = 30000 ms, that is every 30 seconds.
      option.setInterval(30 * 1000);
      option.setOnceLocationLatest(true);
    //给定位客户端对象设置定位参数
    locationClient.setLocationOption(option);
    //启动定位
    locationClient.startLocation();
  } catch (Exception e) {
    e.printStackTrace();
  }
  }
  

  /**
   * Removes updates from the system LocationManager only when both the manager and its listener
   * fields are set; the AMap client is stopped separately in onDestroy.
   */
  public final void stopLocationUpdates() {
    if (locationManager != null && locationListener != null) {
      locationManager.removeUpdates(locationListener);
    }
  }

    /**
     * Answers the stored getPosition response if there is one; the slot is not cleared afterwards.
     */
    public final void deliverPosition(String result) {
        if (positionCallbacks[0] != null) {
            positionCallbacks[0].respond(result);
        }
    }
  /**
   * Stops and destroys the AMap client, drops every pending message on mainHandler (a null token
   * matches all of them), and removes system location updates, all before the parent teardown.
   */
  @Override
  public void onDestroy() {
    if (locationClient != null) {
      locationClient.stopLocation();
      locationClient.onDestroy();
    }
    try {
      if (mainHandler != null) {
        mainHandler.removeCallbacksAndMessages(null);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    stopLocationUpdates();
    super.onDestroy();
  }

  @Override
  public void onPause() {
    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
  }
  @Override
  public void onRequestPermissionsResult(
          int requestCode, String[] permissions, int[] grantResults) {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      switch (requestCode) {
          case permissionRequestCode: {
              // Starting from length > 0 treats an empty result, as when the prompt is
              // interrupted, as a denial; for {GRANTED, DENIED} the loop stops at index 1 with
              // allGranted false.
              boolean allGranted = grantResults.length > 0;
              for (int i = 0; i < grantResults.length; i++) {
                  if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                      allGranted = false;
                      break;
                  }
              }
              if (allGranted) {
                  boolean permissionOne = ContextCompat.checkSelfPermission(this,
                          Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
                  if (permissionOne) {
                      startLocationIfNeeded();
                  }
              } else {
                  // Resets the flag so the next getPosition asks again, and the waiting caller
                  // gets an empty string instead of waiting forever.
                  permissionRequested = false;
                  if (pendingPosition) {
                      pendingPosition = false;
                      deliverPosition("");
                  }
              }
          }
      }
  }
    /**
     * The flag is set before startLocation, so even a start that fails is not retried while this
     * activity lives.
     */
    public final void startLocationIfNeeded() {
        if (locationStarted) {
            return;
        }
        locationStarted = true;
        try {
            startLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
