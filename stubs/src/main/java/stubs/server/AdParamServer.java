/*
 * Stand-in for the ad-param server of the ad mediation SDK (com.valdavo.cache.AdParamApi), served
 * by StubHost on https://ys.sdk-host.example and ys-test.sdk-host.example. The code POSTs plain
 * JSON (e=0: not encoded) to /info (V1) or /ys2 (V2). A body that carries states (an array of
 * objects with a "state") is an ad-state report: it is recorded and answered with the result
 * alone. Any other body is a fetch: /info answers the V1 queue, /ys2 the V2 params, both read
 * from ad-params.json next to this class (stubs/src/main/resources).
 */
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class AdParamServer implements HttpHandler {

    private static final List<String> REQUESTS = new ArrayList<>();
    private static final List<JsonObject> REPORTS = new ArrayList<>();

    private final JsonObject params;

    private AdParamServer() throws IOException {
        try (Reader in = new InputStreamReader(AdParamServer.class.getResourceAsStream("ad-params.json"),
                StandardCharsets.UTF_8)) {
            params = JsonParser.parseReader(in).getAsJsonObject();
        }
    }

    /** Serves both host names (again after a class loader change) and forgets what was received. */
    public static synchronized void start() throws IOException {
        AdParamServer server = new AdParamServer();
        REQUESTS.clear();
        REPORTS.clear();
        StubHost.route("ys.sdk-host.example", server);
        StubHost.route("ys-test.sdk-host.example", server);
    }

    /** Each request received, as "host/path" (e.g. "ys.sdk-host.example/ys2"), in order. */
    public static synchronized List<String> requests() {
        return new ArrayList<>(REQUESTS);
    }

    /** The body of each ad-state report received, in order. */
    public static synchronized List<JsonObject> reports() {
        return new ArrayList<>(REPORTS);
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String query = ex.getRequestURI().getQuery();
        if (!"POST".equals(ex.getRequestMethod()) || !"e=0".equals(query)
                || !("/info".equals(path) || "/ys2".equals(path))) {
            StubHost.reply(ex, 404, "text/plain", "no such call");
            return;
        }
        JsonObject body;
        try {
            body = JsonParser.parseString(StubHost.body(ex)).getAsJsonObject();
        } catch (RuntimeException e) {
            StubHost.reply(ex, 400, "text/plain", "body is not a JSON object");
            return;
        }
        JsonObject reply = new JsonObject();
        JsonObject result = new JsonObject();
        result.addProperty("code", 0);
        result.addProperty("desc", "success");
        reply.add("result", result);
        boolean report = false;
        for (Map.Entry<String, JsonElement> member : body.entrySet()) {
            if (member.getValue().isJsonArray()) {
                for (JsonElement state : member.getValue().getAsJsonArray()) {
                    report |= state.isJsonObject() && state.getAsJsonObject().has("state");
                }
            }
        }
        synchronized (AdParamServer.class) {
            REQUESTS.add(ex.getRequestHeaders().getFirst("Host").replaceFirst(":.*", "") + path);
            if (report) {
                REPORTS.add(body);
            }
        }
        if (!report) {
            String key = "/info".equals(path) ? "queue" : "paramV2";
            reply.add(key, params.get(key));
        }
        StubHost.reply(ex, 200, "application/json; charset=utf-8", reply.toString());
    }
}
