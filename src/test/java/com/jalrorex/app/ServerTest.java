package com.jalrorex.app;

import com.jalrorex.app.helper.TokenHelper;
import com.jalrorex.data.utils.DataSpUtils;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;
import java.util.function.Function;

import backend.BackendServer;
import backend.State;
import device.keystore.AndroidKeyStoreStandIn;

import static org.junit.Assert.fail;

/**
 * Base of the job tests: each test runs the app (Robolectric, the manifest's Application) against a
 * fresh stand-in backend on a free port, reached through the app's own setting (app.server).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {

    protected BackendServer server;

    @BeforeClass
    public static void deviceKeyStore() {
        // the device's key store (a phone has it; the host gets the stand-in)
        java.security.Security.addProvider(new AndroidKeyStoreStandIn());
    }

    /** A test class in another Robolectric sandbox must install its own copy of the key store. */
    @AfterClass
    public static void removeDeviceKeyStore() {
        java.security.Security.removeProvider(AndroidKeyStoreStandIn.NAME);
    }

    @Before
    public void startServer() {
        server = BackendServer.start(0);
        System.setProperty("app.server", server.url());
    }

    @After
    public void stopServer() {
        System.clearProperty("app.server");
        server.stop();
    }

    /** Logs in as LoginPresenter leaves it, with a token the stand-in issued for the code it sent. */
    protected String logIn(String phone) {
        State state = server.state();
        String token;
        synchronized (state) {
            token = state.login(phone, state.newCode(phone));
        }
        TokenHelper.addToken(token, "nonce");
        DataSpUtils.login(MyApplication.mContext, token, phone, "nonce");
        return phone;
    }

    /** Runs the main looper while the app's background calls finish, until the condition holds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 800; i++) {
            ShadowLooper.idleMainLooper();
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            Thread.sleep(25);
        }
        fail("timed out waiting");
    }

    /** Lets the main looper and the app's background calls run for a while. */
    public static void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        ShadowLooper.idleMainLooper();
    }

    /** A server other than the stand-in, on a free port, answering each request with the text answer makes of it. */
    public static HttpServer answering(Function<HttpExchange, String> answer) throws IOException {
        HttpServer site = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        site.createContext("/", exchange -> {
            byte[] body = answer.apply(exchange).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        site.start();
        return site;
    }

    /** The HTTP status of a GET of url (a page the app loads from the stand-in). */
    public static int status(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            return connection.getResponseCode();
        } finally {
            connection.disconnect();
        }
    }
}
