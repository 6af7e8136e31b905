/*
 * Hosts a JS-bridge WebView page and exposes native actions to it by handler name: payment, QR
 * codes, token reads and edits, brightness, logout and opening a trusted URL in a new screen.
 * onCreate loads the URL from the extras, rewritten by ServerSetting, and falls back to
 * ZHJTUtil.webviewurl. Most handlers read or rewrite the token JSON kept by ZHJTUtil and answer
 * through the CallBackFunction. The Alipay callback is parked in pendingCallbacks and completed
 * with "ok" when the Handler receives message 6668.
 */
package com.jalrorex.app.henry.orginal;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.jalrorex.app.R;
import com.jalrorex.app.henry.HenryTool;
import com.jalrorex.app.ui.activity.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class HenryActivity extends AppCompatActivity {

	private static final String TAG = "HenryActivity";

	private BridgeWebView mBridgeWebView;
	String url ="";
    ZHJTUtil zhjtUtil;
    TextView titleView;

	/**
	 * A single-slot array lets the anonymous bridge handler and the Handler share one mutable
	 * reference; a second alipayPay call replaces the first callback, so only the latest payment
	 * is answered.
	 */
	final CallBackFunction[] pendingCallbacks = new CallBackFunction[1];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_henry);
		// Created before initViews because the title listener and bridge handlers use it.
		zhjtUtil = new ZHJTUtil(this);

		try {
			initViews();
			Intent intent = getIntent();
			Bundle bundle = intent.getExtras();
			// getExtras() is null when the activity starts without extras; the resulting
			// NullPointerException is caught and the default page is loaded instead.
			url = bundle.getString("url");
			System.out.println("传来"+url);
			mBridgeWebView.loadUrl(com.jalrorex.data.http.ServerSetting.rewrite(url));

		}catch (Exception e){
			mBridgeWebView.loadUrl(com.jalrorex.data.http.ServerSetting.rewrite(ZHJTUtil.webviewurl));
			e.printStackTrace();
		}

	}

	/**
	 * Created during construction on the main thread, so it binds to the main looper and
	 * handleMessage runs on the UI thread.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if(6668 ==msg.what){
				System.out.println("回调进来了");
				// Answers the page that started the Alipay payment; only the alipayPay handler
				// stores into this slot.
				pendingCallbacks[0].onCallBack("ok");
			}
		}
	};



	/**
	 * Both URLs pass through ServerSetting.rewrite before comparing. A target matches when its
	 * rewritten host equals the default page's rewritten host, ignoring case; a null target or a
	 * URL without a host is rejected.
	 */
	private boolean isTrustedUrl(String target) {
		if (target == null) return false;
		String host = Uri.parse(com.jalrorex.data.http.ServerSetting.rewrite(target)).getHost();
		String trusted = Uri.parse(com.jalrorex.data.http.ServerSetting.rewrite(ZHJTUtil.webviewurl)).getHost();
		return host != null && host.equalsIgnoreCase(trusted);
	}

	private void initViews() {
		mBridgeWebView = (BridgeWebView) findViewById(R.id.test_bridge_webView);

		// true also drops cached disk files, so each launch fetches pages afresh.
		mBridgeWebView.clearCache(true);

		//设置浏览器默认的处理
		mBridgeWebView.setDefaultHandler(new BridgeHandler() {

			@Override
			public void handler(String data, CallBackFunction function) {
				Log.e(TAG, "DefaultHandler接收全部来自web的数据：" + data);
				function.onCallBack("DefaultHandler收到Web发来的数据，回传数据给你");
			}

		});


		//接收到WEB标题
		mBridgeWebView.setWebChromeClient(new WebChromeClient(){
			@Override
			public void onReceivedTitle(WebView view, String title) {

				// titleView is assigned near the end of initViews, but titles arrive only during
				// loading, which starts after initViews returns.
				titleView.setText(title);
				// Only the ride-code page keeps the raised brightness; any other title passes "-1"
				// to ZHJTUtil.
				if(!title.equals("乘车码")){
					//非乘车码页面恢复系统亮度
					zhjtUtil.setBrightnessAndroid("-1");
				}

			}

		});
		//支付宝支付
		mBridgeWebView.registerHandler("alipayPay", new BridgeHandler() {
			@Override
			public void handler(final String orderInfo, CallBackFunction function) {
				Log.e(TAG, "支付宝支付：" + orderInfo);
				//开起一个线程进行支付
				new Thread(){
					@Override
					public void run() {

						zhjtUtil.alipayPay(orderInfo,handler);
					}
				}.start();
				pendingCallbacks[0] = function;

			}

		});
		mBridgeWebView.registerHandler("submitFromWeb", new BridgeHandler() {

			@Override
			public void handler(String data, CallBackFunction function) {
				Log.e(TAG, "指定Handler接收来自web的数据：" + data);
				function.onCallBack("指定Handler收到Web发来的数据，回传数据给你");
			}

		});


//以新界面重新加载网页
		mBridgeWebView.registerHandler("loadUrl", new BridgeHandler() {
			@Override
			public void handler(final String newUrl, CallBackFunction function) {
				Log.e(TAG, "重载url：" + newUrl);
				try {
					// Untrusted URLs are dropped silently, and the page's callback is never
					// called.
					if (!isTrustedUrl(newUrl)) {
						return;
					}

					//在UI线程中重新开启一个界面
					mBridgeWebView.post(new Runnable() {
						@Override
						public void run() {
							Log.d(TAG, "重载url");
							Intent intent = new Intent(HenryActivity.this, HenryActivity.class);
							Bundle bundle = new Bundle();
							bundle.putString("url",newUrl);
							intent.putExtras(bundle);
							startActivity(intent);
						}
					});

				}catch (Exception e1){
					e1.printStackTrace();
				}


			}

		});




//更新实名等级
		mBridgeWebView.registerHandler("updateRealName", new BridgeHandler() {

			@Override
			public void handler(String data, CallBackFunction function) {
				Log.e(TAG, "updateRealName："+data);
				// Reads, changes and writes back the whole token JSON; a token that is not valid
				// JSON leaves storage unchanged and still answers "".
				String tokenstr = zhjtUtil.getToken();
				try {

					JSONObject json = new JSONObject(tokenstr);
					json.put("realname_leve",data);
					zhjtUtil.saveHttpToken(json.toString());
					function.onCallBack("");
				}catch (JSONException e){
					function.onCallBack("");
					e.printStackTrace();
				}
			}

		});


		//更改用户绑定凭证码
		mBridgeWebView.registerHandler("setCardNo", new BridgeHandler() {

			@Override
			public void handler(String data, CallBackFunction function) {
				Log.e(TAG, "setCardNo："+data);
				String tokenstr = zhjtUtil.getToken();
				try {

					JSONObject json = new JSONObject(tokenstr);
					json.put("card_no",data);
					zhjtUtil.saveHttpToken(json.toString());
					function.onCallBack("");
				}catch (JSONException e){
					function.onCallBack("");
					e.printStackTrace();
				}
			}

		});

		//取用户绑定凭证码
		mBridgeWebView.registerHandler("getCardNo", new BridgeHandler() {

			@Override
			public void handler(String data, CallBackFunction function) {
				Log.e(TAG, "getCardNo："+data);
				String tokenstr = zhjtUtil.getToken();
				try {

					JSONObject json = new JSONObject(tokenstr);
					// getString throws JSONException when card_no is absent, for example after
					// logout stored "{}", and that case is answered with "".
					if(json.getString("card_no")==null||json.getString("card_no").equals("")){
						function.onCallBack("");
					}else{
						function.onCallBack(json.getString("card_no"));
					}

				}catch (JSONException e){
					function.onCallBack("");
					e.printStackTrace();
				}
			}

		});



		//获取用户信息
		mBridgeWebView.registerHandler("getUserInfo", new BridgeHandler() {

			@Override
			public void handler(String data, CallBackFunction function) {
				Log.e(TAG, "获取token："+data);
				try {
					String tokenstr = zhjtUtil.getToken();
					// Hands the stored token JSON text to the page unchanged, or "" when there is
					// none.
					if(tokenstr==null||tokenstr.equals("")){

						function.onCallBack("");
					}else{

						function.onCallBack(tokenstr);
					}



				}catch (Exception e){
					function.onCallBack("");
					e.printStackTrace();
				}
			}

		});


		//退出登录
		mBridgeWebView.registerHandler("errorAction", new BridgeHandler() {

			@Override
			public void handler(String data, CallBackFunction function) {
				Log.e(TAG, "登出logout："+data);

				// Logs out, opens MainActivity and resets brightness without answering the page's
				// callback.
				HenryTool.logout(HenryActivity.this);
				Intent intent = new Intent(HenryActivity.this, MainActivity.class);
				startActivity(intent);

				zhjtUtil.setBrightnessAndroid("-1");
			}

		});



//WEB取公交码
		mBridgeWebView.registerHandler("getQRCodeBase64", new BridgeHandler() {

			@Override
			public void handler(String data, CallBackFunction function) {
				Log.e(TAG, "获取公交码："+data);
				// The request text goes straight to ZHJTUtil, and its result goes back to the page
				// unchanged.
				String result = zhjtUtil.getQRBUS(data);
				function.onCallBack(result);
			}

		});


		//WEB取地铁码
		mBridgeWebView.registerHandler("getMetroQRCode", new BridgeHandler() {

			@Override
			public void handler(String data, CallBackFunction function) {
				Log.e(TAG, "获取地铁码："+data);
				String result = zhjtUtil.getQRMetro(data);
				function.onCallBack(result);
			}

		});

		//支付宝免密签约
		mBridgeWebView.registerHandler("aliQuickPaySign", new BridgeHandler() {

			@Override
			public void handler(final String json, CallBackFunction function) {
				Log.e(TAG, "免密签约："+json);
				new Thread(){
					@Override
					public void run() {
						// Parsed with fastjson on a worker thread; the page receives "" right
						// away, before signing finishes.
						zhjtUtil.quickPaySign(JSON.parseObject(json));
					}
				}.start();

				function.onCallBack("");
			}

		});


		//调节应用的亮度
		mBridgeWebView.registerHandler("setBright", new BridgeHandler() {

			@Override
			public void handler(String data, CallBackFunction function) {
				Log.e(TAG, "调节亮度："+data);
				// Ignores data and always sets the fixed level "240"; the title listener resets it
				// once another page loads.
				zhjtUtil.setBrightnessAndroid("240");
				function.onCallBack("");
			}

		});


		findViewById(R.id.share_textview).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(HenryActivity.this, MainActivity.class);
				startActivity(intent);

				zhjtUtil.setBrightnessAndroid("-1");
			}
		});


		findViewById(R.id.back_imageview).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				mBridgeWebView.getOriginalUrl();
				// At the first history entry there is nothing to go back to, so it opens
				// MainActivity and restores brightness; otherwise it steps back inside the
				// WebView.
				if(mBridgeWebView.copyBackForwardList().getCurrentIndex()==0){
					Intent intent = new Intent(HenryActivity.this, MainActivity.class);
					startActivity(intent);
					//android还原亮度
					zhjtUtil.setBrightnessAndroid("-1");
				}else {

					mBridgeWebView.goBack();
				}
			}
		});

		titleView = (TextView) findViewById(R.id.title_textview);
		// Loading hasn't started yet, so the title here is usually empty; onReceivedTitle fills it
		// in later.
		titleView.setText(mBridgeWebView.getTitle());

		findViewById(R.id.to_web_default).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(HenryActivity.this, MainActivity.class);
				startActivity(intent);
			}
		});


		//测试用，客户端存储token
		findViewById(R.id.to_web).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Replaces whatever token was saved with a fixed JSON object holding token and
				// userId keys.
				JSONObject json = new JSONObject();
				try {
					json.put("token","YOUR_TOKEN");
					json.put("userId","YOUR_USER_ID");
					zhjtUtil.saveHttpToken(json.toString());

				}catch (JSONException e){
					e.printStackTrace();
				}

			}
		});
	}
}
