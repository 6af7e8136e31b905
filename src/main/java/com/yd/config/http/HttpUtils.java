/*
 * Performs HTTP GET and JSON POST requests on a shared background pool and reports each outcome
 * through a ResponseCall built from the caller's context and listener. Every public method returns
 * at once; the worker opens an HttpURLConnection, treats only status 200 as success, reads the
 * body as UTF-8 text or raw bytes depending on the listener overload, and disconnects in a finally
 * block. POST bodies are built from a map by getBodyForJson on the calling thread before the task
 * is queued.
 */
package com.yd.config.http;

import android.accounts.NetworkErrorException;
import android.content.Context;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpUtils {

    /**
     * A cached pool starts threads as needed and reuses idle ones, so the number of concurrent
     * requests is not capped.
     */
    static ExecutorService threadPool= Executors.newCachedThreadPool();

    /***
     * get请求
     * @param urlPath
     * @param listener
     */
    public static void doGet(final Context context,final String urlPath, final HttpCallbackStringListener listener) {
        // Queues the request and returns immediately; success delivers the body as one string,
        // failure delivers the exception.
        threadPool.execute(new Runnable() {
            public void run() {
                HttpURLConnection conn = null;
                try {
                    URL url = new URL(urlPath);
                    conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestMethod("GET");
                    // 设置基本信息
                    conn.setConnectTimeout(5 * 1000);
                    // Connect times out after 5 seconds and reads after 8; a timeout is an
                    // IOException and reaches the catch below.
                    conn.setReadTimeout(8 * 1000);
                    // 获取服务器端返回信息
                    if (conn.getResponseCode() == 200) {
                        // 数据返回过来
                        InputStream is = conn.getInputStream();
                        // readLine drops line terminators, so a body with the two lines a and b is
                        // delivered as ab.
                        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
                        StringBuffer buffer = new StringBuffer();
                        String temp = null;
                        while ((temp = bufferedReader.readLine()) != null) {
                            buffer.append(temp);
                        }
                        bufferedReader.close();
                        is.close();
                        new ResponseCall(context,listener).doSuccess(buffer.toString());
                        // The return still runs the finally block, so the connection is
                        // disconnected after the callback.
                        return;
                    } else {
                        // Any status other than 200, such as 404, becomes a NetworkErrorException
                        // whose message is response err code:404.
                        new ResponseCall(context,listener).doFail(new NetworkErrorException("response err code:"+conn.getResponseCode()));
                    }
                } catch (MalformedURLException e) { // URL转化为URL类型的异常
                    // Only these two checked exceptions are forwarded, and only when a listener
                    // was given; unchecked exceptions leave run uncaught.
                    if(listener!=null)
                        new ResponseCall(context,listener).doFail(e);
                } catch (IOException e) { // 网络未连接异常
                    if(listener!=null)
                        new ResponseCall(context,listener).doFail(e);
                } finally {
                    if (conn != null) {
                        // Runs on every path, including success, error status and exceptions.
                        conn.disconnect();
                    }
                }
            }
        });
    }

    /***
     * get请求
     * @param urlPath
     * @param listener
     */
    public static void doGet(final Context context,final String urlPath, final HttpCallbackBytesListener listener) {
        // Same flow as the string overload, but the body is kept as raw bytes, which suits images
        // such as the watermark.
        threadPool.execute(new Runnable() {
            public void run() {
                HttpURLConnection conn = null;
                try {
                    URL url = new URL(urlPath);
                    conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestMethod("GET");
                    // 设置基本信息
                    conn.setConnectTimeout(5 * 1000);
                    // Same 5 and 8 second limits as the string GET.
                    conn.setReadTimeout(8 * 1000);
                    // 获取服务器端返回信息
                    if (conn.getResponseCode() == 200) {
                        // 数据返回过来
                        InputStream is = conn.getInputStream();
                        // 下面对获取到的输入流进行读取
                        BufferedInputStream bin = new BufferedInputStream(is);
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        int len = 0;
                        // Copies in chunks of at most 1024 bytes until read returns -1, so the
                        // whole body is held in memory before the callback.
                        byte[] buf = new byte[1024];
                        while ((len = bin.read(buf)) != -1) {
                            out.write(buf, 0, len);
                        }
                        bin.close();
                        is.close();
                        new ResponseCall(context,listener).doSuccess(out.toByteArray());
                        return;
                    } else {
                        new ResponseCall(context,listener).doFail(new NetworkErrorException("response err code:"+conn.getResponseCode()));
                    }
                } catch (MalformedURLException e) { // URL转化为URL类型的异常
                    if(listener!=null)
                        new ResponseCall(context,listener).doFail(e);
                } catch (IOException e) { // 网络未连接异常
                    if(listener!=null)
                        new ResponseCall(context,listener).doFail(e);
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        });
    }
    /**
     * 发送POST请求
     *
     * @param urlPath  URL
     * @param params   添加的Json键值对
     */
    public static void doPost(final Context context,final String urlPath, final Map<String, Object> params, final HttpCallbackStringListener listener) {
        // The JSON body is built on the calling thread, so the params map is read at call time and
        // later changes to it do not affect the request.
        final String jsonSb = getBodyForJson(params).toString();
        threadPool.execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    URL url = new URL(urlPath);
                    conn = (HttpURLConnection) url.openConnection();
                    // The body is declared as JSON, and a response of any type is accepted.
                    conn.setRequestProperty("accept", "*/*");
                    conn.setRequestProperty("connection", "Keep-Alive");
                    conn.setRequestProperty("Content-Type",
                            "application/json");
                    conn.setRequestMethod("POST");
                    // 设置基本信息
                    conn.setConnectTimeout(15 * 1000);
                    // This string variant waits 15 seconds for both connect and read, longer than
                    // the 5 and 8 seconds of the other methods.
                    conn.setReadTimeout(15 * 1000);
                    conn.setDoInput(true);
                    // setDoOutput must be true before getOutputStream can be used to send the
                    // request body.
                    conn.setDoOutput(true);
                    conn.setUseCaches(false);
                            /* 把Json数据以字符缓存流形式发送到输出流 */
                    BufferedWriter out = new BufferedWriter( new OutputStreamWriter(conn.getOutputStream(), "UTF-8"));
                    out.write(jsonSb.toString());
                    // Closing the writer flushes the buffered JSON onto the connection; this must
                    // happen before getResponseCode, which completes the request.
                    out.close();
                    // 获取服务器端返回信息
                    if (conn.getResponseCode() == 200) {
                        // 数据返回过来
                        InputStream is = conn.getInputStream();
                        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
                        StringBuffer buffer = new StringBuffer();
                        String temp = null;
                        while ((temp = bufferedReader.readLine()) != null) {
                            buffer.append(temp);
                        }
                        bufferedReader.close();
                        is.close();
                        // Nothing follows the if-else inside try, so no return is needed here;
                        // finally still disconnects.
                        new ResponseCall(context,listener).doSuccess(buffer.toString());
                    } else {
                        new ResponseCall(context,listener).doFail(new NetworkErrorException("response err code:"+conn.getResponseCode()));
                    }
                } catch (MalformedURLException e) { // URL转化为URL类型的异常
                    if(listener!=null)
                        new ResponseCall(context,listener).doFail(e);
                } catch (IOException e) { // 网络未连接异常
                    if(listener!=null)
                        new ResponseCall(context,listener).doFail(e);
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        });
    }

    /**
     * 发送POST请求
     *
     * @param urlPath  URL
     * @param params   添加的Json键值对
     */
    public static void doPost(final Context context,final String urlPath, final Map<String, Object> params, final HttpCallbackBytesListener listener) {
        // Byte-response POST; unlike the string POST it uses 5 and 8 second timeouts and leaves
        // caching at its default.
        final String jsonSb = getBodyForJson(params).toString();
        threadPool.execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    URL url = new URL(urlPath);
                    conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestProperty("accept", "*/*");
                    conn.setRequestProperty("connection", "Keep-Alive");
                    conn.setRequestProperty("Content-Type",
                            "application/json");
                    conn.setRequestMethod("POST");
                    // 设置基本信息
                    conn.setConnectTimeout(5 * 1000);
                    conn.setReadTimeout(8 * 1000);
                    conn.setDoInput(true);
                    conn.setDoOutput(true);
                            /* 把Json数据以字符缓存流形式发送到输出流 */
                    BufferedWriter out = new BufferedWriter( new OutputStreamWriter(conn.getOutputStream(), "UTF-8"));
                    out.write(jsonSb.toString());
                    out.close();
                    // 获取服务器端返回信息
                    if (conn.getResponseCode() == 200) {
                        // 数据返回过来
                        InputStream is = conn.getInputStream();
                        // 下面对获取到的输入流进行读取
                        BufferedInputStream bin = new BufferedInputStream(is);
                        // Named out1 because out already holds the request writer in this scope.
                        ByteArrayOutputStream out1 = new ByteArrayOutputStream();
                        int len = 0;
                        byte[] buf = new byte[1024];
                        while ((len = bin.read(buf)) != -1) {
                            out1.write(buf, 0, len);
                        }
                        bin.close();
                        is.close();
                        new ResponseCall(context,listener).doSuccess(out1.toByteArray());

                    } else {
                        // Error statuses are reported the same way as in the other methods.
                        new ResponseCall(context,listener).doFail(new NetworkErrorException("response err code:"+conn.getResponseCode()));
                    }
                } catch (MalformedURLException e) { // URL转化为URL类型的异常
                    if(listener!=null)
                        new ResponseCall(context,listener).doFail(e);
                } catch (IOException e) { // 网络未连接异常
                    if(listener!=null)
                        new ResponseCall(context,listener).doFail(e);
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        });
    }

    /**
     **将map<>转换为json
     * @param valueMap
     * @return
     */
    private static JSONObject getBodyForJson(Map<String,Object> valueMap){
        // Converts a map to a JSONObject, recursing into values that are themselves maps; a map
        // with a=1 and b holding c=x yields {"a":1,"b":{"c":"x"}}.
        JSONObject jsonObject = new JSONObject();// 根节点
        try {
            for (Map.Entry<String, Object> entry : valueMap.entrySet()) {
                if (entry.getValue() instanceof Map) {
                    Map map = (Map) entry.getValue();
                    jsonObject.putOpt(entry.getKey(),
                            getBodyForJson(map));
                } else {
                    // putOpt skips an entry whose key or value is null, so null values never
                    // appear in the body.
                    jsonObject.putOpt(entry.getKey(),entry.getValue());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
