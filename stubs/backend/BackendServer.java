/*
 * Stand-in for the app's backend servers, which can't be had here: the data host (Retrofit base
 * URL and HttpMethods' full-URL constants), the realtime (RT), nextbus (NB) and ads (AD) hosts.
 * One small HTTP server answers all their paths from in-memory state seeded from seed.json.
 * The app reaches it through the system property app.server (http://127.0.0.1:PORT), which
 * rewrites the host of every request and keeps path and query, so routing is by path only.
 */
package backend;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

/**
 * A plain HTTP/1.1 server on a loopback socket, one request per connection. (The JDK's
 * com.sun.net.httpserver refuses request targets such as "//f/zxOpinion/updateIsLook", which the
 * app's full-URL paths produce, so the request line is read here.)
 * <p>
 * From a test: {@code BackendServer server = BackendServer.start(0);
 * System.setProperty("app.server", server.url()); ... server.stop();} — server.state() gives the
 * SMS code sent (codeFor) and lets the test fix the bus clock (setMinuteOfDay).
 * <p>
 * A job adds its endpoints in a class like StartEndpoints, whose register(Routes) is called from
 * the constructor: {@code routes.add(path, call -> Reply.bean(...))}, or addWithToken for calls
 * that need the login token.
 */
public class BackendServer {

    /** One endpoint: computes the answer to a call (a Reply, or any object sent as JSON). */
    public interface Endpoint {
        Object answer(Call call) throws Exception;
    }

    /** The table of path → endpoint. Paths are compared after repeated slashes are collapsed. */
    public static class Routes {
        private final Map<String, Endpoint> exact = new LinkedHashMap<>();
        private final Map<String, Endpoint> prefixes = new LinkedHashMap<>();

        public void add(String path, Endpoint endpoint) {
            exact.put(Call.normalise(path), endpoint);
        }

        /** An endpoint that needs the login token: without a valid one the app's token error (545) is sent. */
        public void addWithToken(String path, final Endpoint endpoint) {
            add(path, call -> call.user() == null ? Reply.tokenError() : endpoint.answer(call));
        }

        /** An endpoint for every path that starts with the prefix (e.g. "/img/"). */
        public void addPrefix(String prefix, Endpoint endpoint) {
            prefixes.put(prefix, endpoint);
        }

        Endpoint find(String path) {
            Endpoint e = exact.get(path);
            if (e != null) {
                return e;
            }
            for (Map.Entry<String, Endpoint> p : prefixes.entrySet()) {
                if (path.startsWith(p.getKey())) {
                    return p.getValue();
                }
            }
            return null;
        }
    }

    private final ServerSocket socket;
    private final ExecutorService executor;
    private final State state;
    private final Routes routes = new Routes();
    private final String base;

    private BackendServer(int port) throws IOException {
        this.state = State.fromSeed();
        InetAddress loopback = InetAddress.getLoopbackAddress();
        this.socket = new ServerSocket(port, 50, loopback);
        this.base = "http://" + loopback.getHostAddress() + ":" + socket.getLocalPort();
        // Each group of endpoints registers its paths here.
        StartEndpoints.register(routes);
        JsyktEndpoints.register(routes);
        QrSdkEndpoints.register(routes);
        CardEndpoints.register(routes);
        OrderEndpoints.register(routes);
        MyEndpoints.register(routes);
        RealtimeEndpoints.register(routes);
        CustomBusEndpoints.register(routes);
        this.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        executor.execute(this::accept);
    }

    /** Starts the server on the port (0 = a free one), on the loopback address. */
    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in cannot listen on port " + port, e);
        }
    }

    public int port() {
        return socket.getLocalPort();
    }

    /** The value for -Dapp.server, e.g. http://127.0.0.1:8080 */
    public String url() {
        return base;
    }

    public State state() {
        return state;
    }

    public void stop() {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
        executor.shutdownNow();
    }

    private void accept() {
        while (!socket.isClosed()) {
            try {
                final Socket client = socket.accept();
                try {
                    executor.execute(() -> serve(client));
                } catch (RejectedExecutionException e) {
                    // taken while stop() ran: close it, so the caller fails now and not at its timeout
                    client.close();
                }
            } catch (IOException e) {
                // closed by stop()
            }
        }
    }

    private void serve(Socket client) {
        try (Socket s = client) {
            InputStream in = new BufferedInputStream(s.getInputStream());
            String[] request = readLine(in).split(" ");
            if (request.length < 2) {
                return;
            }
            Map<String, String> headers = new HashMap<>();
            for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) {
                int colon = line.indexOf(':');
                if (colon > 0) {
                    headers.put(line.substring(0, colon).trim().toLowerCase(), line.substring(colon + 1).trim());
                }
            }
            byte[] body = readBody(in, headers);
            String target = request[1].replaceFirst("^[a-zA-Z]+://[^/]*", "");
            Reply reply = answer(new Call(state, request[0], target, headers, body, base));
            OutputStream out = s.getOutputStream();
            String head = "HTTP/1.1 " + reply.status + (reply.status == 200 ? " OK" : " Error") + "\r\n"
                    + "Content-Type: " + reply.type + "\r\n"
                    + "Content-Length: " + reply.bytes.length + "\r\n"
                    + "Connection: close\r\n\r\n";
            out.write(head.getBytes(StandardCharsets.ISO_8859_1));
            out.write(reply.bytes);
            out.flush();
        } catch (IOException e) {
            // the client went away
        }
    }

    private Reply answer(Call call) {
        try {
            Endpoint endpoint = routes.find(call.path);
            if (endpoint == null) {
                System.err.println("backend: no endpoint for " + call.method + " " + call.path);
                return Reply.json(404, Reply.beanFail("404", "no endpoint for " + call.path));
            }
            Object answer;
            synchronized (state) {
                answer = endpoint.answer(call);
            }
            return answer instanceof Reply ? (Reply) answer : Reply.json(answer);
        } catch (Exception e) {
            e.printStackTrace();
            return Reply.json(500, Reply.beanFail("500", String.valueOf(e)));
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int c = in.read(); c != -1 && c != '\n'; c = in.read()) {
            if (c != '\r') {
                line.write(c);
            }
        }
        return line.toString(StandardCharsets.ISO_8859_1);
    }

    private static byte[] readBody(InputStream in, Map<String, String> headers) throws IOException {
        if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            for (int size = Integer.parseInt(readLine(in).split(";")[0].trim(), 16); size > 0;
                 size = Integer.parseInt(readLine(in).split(";")[0].trim(), 16)) {
                body.write(in.readNBytes(size));
                readLine(in);
            }
            readLine(in);
            return body.toByteArray();
        }
        String length = headers.get("content-length");
        return length == null ? new byte[0] : in.readNBytes(Integer.parseInt(length));
    }

    /** Runs the server until the process ends: {@code BackendServer [port]} (default 8080). */
    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BackendServer server = start(port);
        System.out.println("Backend stand-in listening on " + server.url()
                + " (run the app with -Dapp.server=" + server.url() + ")");
        Thread.currentThread().join();
    }
}
