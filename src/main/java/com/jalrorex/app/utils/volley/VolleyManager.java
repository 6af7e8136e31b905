/*
 * Sends form-encoded POST requests through one lazily created Volley queue and hands callers the
 * response body as a JSONObject. getJson passes the URL through ServerSetting.rewrite, wraps it in
 * JsonRequest and queues it. Volley then reads the parameters and parses the body, delivering
 * success to the listener and failures, including bodies that do not parse, to the error listener.
 */
package com.jalrorex.app.utils.volley;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.Volley;
import com.jalrorex.app.InitApplication;
import com.jalrorex.data.http.ServerSetting;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * Volley requests of the older interfaces: form parameters posted, a JSON object back.
 */
public class VolleyManager {

    private static RequestQueue mQueue;

    /**
     * synchronized so concurrent first calls create only one queue; InitApplication.mContext must
     * be set before the first request.
     */
    private static synchronized RequestQueue getQueue() {
        if (mQueue == null) {
            mQueue = Volley.newRequestQueue(InitApplication.mContext);
        }
        return mQueue;
    }

    public static void getJson(String url, final Map<String, String> params, Response.Listener<JSONObject> listener,
                               Response.ErrorListener errorListener) {
        getQueue().add(new JsonRequest(ServerSetting.rewrite(url), params, listener, errorListener));
    }

    private static class JsonRequest extends Request<JSONObject> {

        private final Map<String, String> mParams;

        private final Response.Listener<JSONObject> mListener;

        JsonRequest(String url, Map<String, String> params, Response.Listener<JSONObject> listener,
                    Response.ErrorListener errorListener) {
            super(Method.POST, url, errorListener);
            mParams = params;
            mListener = listener;
        }

        @Override
        protected Map<String, String> getParams() {
            // Volley form-encodes this map as the POST body; a null map sends no body.
            return mParams;
        }

        @Override
        protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
            try {
                // The charset comes from the Content-Type header, or UTF-8 when it names none; a
                // body that is not valid JSON becomes a ParseError for the error listener.
                String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
                return Response.success(new JSONObject(json), HttpHeaderParser.parseCacheHeaders(response));
            } catch (UnsupportedEncodingException | JSONException e) {
                return Response.error(new ParseError(e));
            }
        }

        @Override
        protected void deliverResponse(JSONObject response) {
            mListener.onResponse(response);
        }
    }
}
