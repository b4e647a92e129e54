/*
 * Stand-in plumbing for the servers that can't be had (not part of the app): one loopback
 * listener on port 80 (HTTP) and one on 443 (HTTPS, test certificate from target/stubs) that hand
 * each request to the stand-in server registered for its Host name. The code's host names reach
 * it through -Djdk.net.hosts.file=stubs/hosts; clients trust it through -Djavax.net.ssl.trustStore.
 */
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubHost {

    /** Kept in the system properties so that every class loader (Robolectric makes its own) shares one listener. */
    private static final String ROUTES = "stubs.routes";

    private static final ThreadFactory DAEMONS = new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }
    };

    private StubHost() {
    }

    /** Serves {@code host} (and nothing else) with {@code handler}, starting the listeners once. */
    @SuppressWarnings("unchecked")
    public static synchronized void route(String host, HttpHandler handler) {
        Map<String, HttpHandler> routes;
        synchronized (System.getProperties()) {
            routes = (Map<String, HttpHandler>) System.getProperties().get(ROUTES);
            if (routes == null) {
                routes = new ConcurrentHashMap<>();
                start(routes);
                System.getProperties().put(ROUTES, routes);
            }
        }
        routes.put(host.toLowerCase(), handler);
    }

    private static void start(final Map<String, HttpHandler> routes) {
        HttpHandler dispatch = new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).toLowerCase();
                int colon = host.indexOf(':');
                HttpHandler h = routes.get(colon < 0 ? host : host.substring(0, colon));
                try {
                    if (h == null) {
                        reply(ex, 404, "text/plain", "no stand-in for " + host);
                    } else {
                        h.handle(ex);
                    }
                } catch (RuntimeException e) {
                    reply(ex, 500, "text/plain", String.valueOf(e));
                } finally {
                    ex.close();
                }
            }
        };
        try {
            InetAddress lo = InetAddress.getByName("127.0.0.1");
            HttpServer http = HttpServer.create(new InetSocketAddress(lo, Integer.getInteger("stubs.httpPort", 80)), 0);
            http.createContext("/", dispatch);
            http.setExecutor(Executors.newCachedThreadPool(DAEMONS));
            http.start();
            String store = System.getProperty("stubs.keystore", "target/stubs/keystore.jks");
            char[] pass = "changeit".toCharArray();
            KeyStore ks = KeyStore.getInstance("JKS");
            try (InputStream in = new FileInputStream(store)) {
                ks.load(in, pass);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
            kmf.init(ks, pass);
            SSLContext ssl = SSLContext.getInstance("TLS", "SunJSSE");
            ssl.init(kmf.getKeyManagers(), null, null);
            HttpsServer https = HttpsServer.create(new InetSocketAddress(lo, Integer.getInteger("stubs.httpsPort", 443)), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(ssl));
            https.createContext("/", dispatch);
            https.setExecutor(Executors.newCachedThreadPool(DAEMONS));
            https.start();
        } catch (Exception e) {
            throw new IllegalStateException("stand-in listeners could not start", e);
        }
    }

    /** The whole request body as text. */
    public static String body(HttpExchange ex) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        InputStream in = ex.getRequestBody();
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    public static void reply(HttpExchange ex, int code, String contentType, String text) throws IOException {
        reply(ex, code, contentType, text.getBytes(StandardCharsets.UTF_8));
    }

    /** Answers with a PNG of one solid colour (the stand-ins' placeholder art). */
    public static void replyPng(HttpExchange ex, int width, int height, int rgb) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        reply(ex, 200, "image/png", out.toByteArray());
    }

    public static void reply(HttpExchange ex, int code, String contentType, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }
}
