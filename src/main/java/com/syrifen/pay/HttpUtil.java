/*
 * Wraps OkHttp for the payment code: the constructor builds a 10 MB disk cache and two clients,
 * and send issues GET, POST or PUT calls through the main client. That client logs each call at
 * both interceptor levels, keeps cookies in memory per host and uses the platform trust store for
 * TLS. Each response's Date header updates timeOffset.
 */
package com.syrifen.pay;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.Dns;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.http.HttpDate;

import okio.BufferedSink;
import okio.Okio;

public class HttpUtil {

	/**
	 * Server time minus local time in milliseconds, from the last response with a Date header;
	 * e.g. server 1,000,005,000 ms against local 1,000,000,000 ms gives +5000.
	 */
	private long timeOffset;

	/**
	 * Application-level interceptor: logs once per call, even when the response comes from the
	 * cache, and times the whole chain, tagging lines with the URL hash in hex so request and
	 * response can be paired.
	 */
	private class LoggingInterceptor implements Interceptor {
		@Override
		public Response intercept(Chain chain) throws IOException {
			Request request = chain.request();

			long t1 = System.nanoTime();
			String requestHashCode = Integer.toHexString(request.url().hashCode());
			Log.i("Interceptor", String.format(request.method() + " request %s(%s) on %s%n%s",
					request.url(), requestHashCode, chain.connection(), request.headers()));

			Response response = chain.proceed(request);
			if (response != null) {
				long t2 = System.nanoTime();
				// Elapsed nanoseconds over 1e6 give milliseconds, e.g. 12,500,000 ns prints
				// 12.5ms.
				Log.i("Interceptor",
						String.format("Received response for %s in %.1fms%n%s",
								requestHashCode, (t2 - t1) / 1e6d, response.headers())
								+ "\nResponse  response:          " + response
								+ "\nResponse  cache response:    " + response.cacheResponse()
								+ "\nResponse  network response:  "
								+ response.networkResponse());
			}

			return response;
		}
	}

	/**
	 * Network-level interceptor: runs only for requests that actually go to the network, so cache
	 * hits are not logged here.
	 */
	private class NetworkLogInterceptor implements Interceptor {
		@Override
		public Response intercept(Chain chain) throws IOException {
			Request request = chain.request();

			long t1 = System.nanoTime();
			String requestHashCode = Integer.toHexString(request.url().hashCode());
			Log.i("NetworkInterceptor", String.format("Sending request %s on %s%n%s",
					requestHashCode, chain.connection(), request.headers()));

			// Bodies of non-GET requests are copied into a byte buffer only for logging; any
			// failure, such as a request without a body, is swallowed so the call still proceeds.
			if (!"GET".equals(request.method())) {
				try {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					BufferedSink sink = Okio.buffer(Okio.sink(baos));

					request.body().writeTo(sink);
					sink.flush();

					Log.i("NetworkInterceptor", requestHashCode + " / " + baos.toString());
				} catch (Exception e) {
				}
			}

			Response response = chain.proceed(request);
			if (response != null) {
				long t2 = System.nanoTime();
				Log.i("NetworkInterceptor", String.format("Received response for %s in %.1fms%n%s",
						requestHashCode, (t2 - t1) / 1e6d, response.headers()));
			}

			return response;
		}
	}

	/**
	 * Keeps cookies only in memory, keyed by host, so every path of a host shares them; each save
	 * replaces that host's whole list.
	 */
	private class MemoryCookieJar implements CookieJar {
		private final Map<String, List<Cookie>> cookieStore = new HashMap<String, List<Cookie>>();
		private final int maxCookies = 20;

		@Override
		public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
			Log.i("HttpUtil", "Cookie saveFromResponse " + url);
			if (cookies != null) {
				// The size check comes before put: with 21 hosts stored, the next save clears them
				// all and leaves just the new host, so up to 21 hosts can be held.
				if (cookieStore.size() > maxCookies) {
					cookieStore.clear();
				}
				cookieStore.put(url.host(), cookies);
			}
		}

		@Override
		public List<Cookie> loadForRequest(HttpUrl url) {
			Log.v("HttpUtil", "Cookie loadForRequest " + url.toString().hashCode());
			List<Cookie> cookies = cookieStore.get(url.host());
			return cookies != null ? cookies : new ArrayList<Cookie>();
		}
	}

	private Dns dns = new DnsResolver(this);
	protected final boolean cacheEnabled= true;

	protected Cache cache = null;
	protected OkHttpClient client;
	OkHttpClient cacheClient = null;

	private static final MediaType JSON_MEDIA_TYPE = MediaType
			.parse("application/json; charset=utf-8");
	protected Map<String, Object> sharedParams = new ConcurrentHashMap<String, Object>();

	/**
	 * Order matters: the cache must exist before either client is built, or neither gets one.
	 */
	HttpUtil(Context context) {
		cache = createCache(context);
		getCacheClient();
		initClient();
	}

	private synchronized OkHttpClient getCacheClient() {
		if (cacheClient == null) {
			OkHttpClient.Builder builder = new OkHttpClient.Builder()
					.addNetworkInterceptor(new CacheHeaderInterceptor(this));
			if (cache != null) {
				builder.cache(cache);
			}
			cacheClient = builder.build();
		}
		return cacheClient;
	}

	private Cache createCache(Context context) {
		if (context == null) {
			return null;
		}

		Cache tmpCache = null;
		try {
			// Prefers app-specific external storage and falls back to internal files when that is
			// unavailable.
			File cacheDir = context.getExternalFilesDir("http_cache");
			if (cacheDir == null) {
				cacheDir = context.getFilesDir();
			}
			// 10 * 1024 * 1024 is 10,485,760 bytes; any failure here is logged and leaves the
			// clients without a cache.
			tmpCache = new Cache(new File(cacheDir, "okhttp_cache"), 10 * 1024 * 1024);
		} catch (Exception e) {
			Log.w("Exception", e.getLocalizedMessage(), e);
		}

		return tmpCache;
	}

	protected void initClient() {
		OkHttpClient.Builder builder = new OkHttpClient.Builder();
		builder.readTimeout(9, TimeUnit.SECONDS);
		builder.dns(dns);
		builder.addInterceptor(new LoggingInterceptor());
		builder.addNetworkInterceptor(new NetworkLogInterceptor());

		if (cache != null) {
			builder.cache(cache);
		}

		// If TLS setup fails it only logs, and the builder keeps OkHttp's default TLS settings.
		configureTls(builder);

		builder.cookieJar(new MemoryCookieJar());

		client = builder.build();
	}

	public String get(String url) throws IOException {
		return send(url, 0, null);
	}

	private void configureTls(OkHttpClient.Builder builder) {
		try {
			final TrustManagerFactory trustManagerFactory = TrustManagerFactory
					.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			// A null KeyStore loads the platform's default trusted certificates.
			trustManagerFactory.init((KeyStore) null);
			X509TrustManager trustManager = null;
			// Takes the first X509TrustManager; the same manager goes to both the SSLContext and
			// OkHttp.
			for (TrustManager tm : trustManagerFactory.getTrustManagers()) {
				if (tm instanceof X509TrustManager) {
					trustManager = (X509TrustManager) tm;
					break;
				}
			}
			if (trustManager == null) {
				throw new IllegalStateException("No X509TrustManager available");
			}

			final SSLContext sslContext = SSLContext.getInstance("TLS");
			sslContext.init(null, new TrustManager[] { trustManager }, new SecureRandom());
			final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

			builder.sslSocketFactory(sslSocketFactory, trustManager);
			builder.hostnameVerifier(new DefaultHostnameChecker(this));
		} catch (Exception e) {
			Log.w("Exception", e.getLocalizedMessage(), e);
		}
	}

	public String post(String url, String json) throws IOException {
		return send(url, 1, json);
	}

	/**
	 * method selects the verb: 0 is GET with params in the query string, 2 is PUT, and 1 or any
	 * other value is POST; PUT and POST send json as the body.
	 */
	public String send(String url, int method, String json)
			throws IOException {
		Log.i("HttpUtil", "sendData " + method + " " + url + " " + json + " end");
		Request.Builder builder = new Request.Builder()
				.addHeader("User-Agent", "Android Mobile");
		switch (method) {
		case 1:
		default: {
			builder.url(url);
			RequestBody body = RequestBody.create(JSON_MEDIA_TYPE, json);
			builder.post(body);
			break;
		}
		case 2: {
			builder.url(url);
			RequestBody body = RequestBody.create(JSON_MEDIA_TYPE, json);
			builder.put(body);
			break;
		}

		case 0:
			// Lets a cached GET response be used if it is under 3 seconds old.
			CacheControl cc = new CacheControl.Builder().maxAge(3, TimeUnit.SECONDS).build();
			// The '?' is added even when the query is empty; e.g. {"b":2,"a":"x"} gives
			// url?a=x&b=2.
			builder.url(url + "?" + toQueryParams(json));
			builder.cacheControl(cc);
			builder.get();
			break;
		}

		Request request = builder.build();

		okhttp3.Response response = client.newCall(request).execute();

		String dateTime = response.header("Date");
		if (!TextUtils.isEmpty(dateTime)) {
			Date date = HttpDate.parse(dateTime);
			// Updated on every call whose response has a Date header, including failed ones, since
			// this runs before the status check.
			timeOffset = date.getTime() - System.currentTimeMillis();
		}

		// Non-2xx responses close the body and throw, so callers only get a body string on
		// success.
		if (!response.isSuccessful()) {
			Log.w("HttpUtil", "post response fail " + response.code());
			response.body().close();
			throw new IOException("Unexpected code " + response);
		} else {
			String responseString = response.body().string();
			Log.i("HttpUtil", "post response body = " + responseString);
			response.body().close();
			return responseString;
		}
	}

	// 将json格式转换为key_value格式
	public String toQueryParams(String params) {
		// Keys are sorted so the same object yields the same string; values are appended as they
		// are, without URL encoding.
		StringBuilder stringBuilder = new StringBuilder();
		try {
			// Must be a JSON object; on any exception the error is logged and whatever was built
			// so far is returned, possibly empty.
			JSONObject jsonObj = JSON.parseObject(params);
			Set<Map.Entry<String, Object>> entrySet = jsonObj.entrySet();
			List<String> kyeList = new ArrayList<String>();
			for (Map.Entry<String, Object> entry : entrySet) {
				kyeList.add(entry.getKey());
			}
			Collections.sort(kyeList);
			for (String key : kyeList) {
				String value = jsonObj.getString(key);
				if (stringBuilder.length() > 0) {
					stringBuilder.append("&");
				}
				stringBuilder.append(key);
				stringBuilder.append("=");
				stringBuilder.append(value);
			}
		} catch (Exception ex) {
			Log.w("Exception", ex.getLocalizedMessage(), ex);
		}
		String result = stringBuilder.toString();
		Log.i("HttpUtil", "JsonToRequestParams result : " + result);
		return result;
	}


}
