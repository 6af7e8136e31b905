package com.jalrorex.app.presenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.jalrorex.app.presenter.view.WelcomeView;
import com.jalrorex.data.bean.advertnew.StartAdvertBean;
import com.jalrorex.data.utils.DataSpUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * With app.server set, the presenter's request through HttpMethods reaches the local server (by
 * path) and its answer is parsed into the beans.
 */
@RunWith(RobolectricTestRunner.class)
public class WelcomePresenterServerTest {

    private HttpServer server;

    @After
    public void tearDown() {
        System.clearProperty("app.server");
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void imageConfigComesFromTheServerOfTheSetting() throws Exception {
        final String[] path = new String[1];
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            path[0] = exchange.getRequestURI().getPath();
            byte[] body = ("{\"status\":true,\"list\":[{\"type\":\"1\",\"value\":\"1\",\"imgUrl\":\"http://img/wuxi.png\"},"
                    + "{\"type\":\"2\",\"value\":\"2\",\"imgUrl\":\"http://img/collect.png\"}]}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty("app.server", "http://127.0.0.1:" + server.getAddress().getPort());

        Context context = RuntimeEnvironment.getApplication();
        new WelcomePresenter(new NoView(), context).getImageConfig();

        for (int i = 0; i < 250 && TextUtils.isEmpty(DataSpUtils.getCache(context, "collect")); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("/f/zxAdvertiseInfo/listImgConfig", path[0]);
        assertEquals("http://img/wuxi.png", DataSpUtils.getCache(context, "wuxi"));
        assertEquals("http://img/collect.png", DataSpUtils.getCache(context, "collect"));
    }

    private static class NoView implements WelcomeView {
        @Override public void loadLocalDefaultAdvert() { }
        @Override public void loadSDK1Advert() { }
        @Override public void loadSDK2Advert() { }
        @Override public void loadAdvertSuccess(String url) { }
        @Override public void intentWebView(StartAdvertBean startAdvertBean) { }
        @Override public void showLoading() { }
        @Override public void hideLoading() { }
        @Override public void disPlay(String msg) { }
        @Override public void tokenInvalid() { }
    }
}
