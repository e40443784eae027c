package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the app's server, which can't be had here: a small HTTP server on this machine that
 * answers the app's calls under /appManage/app/ from a JSON data file (app-data.json beside this
 * file). Every reply is {"code", "msg", "data"}; a reply with no data leaves "data" out.
 * Start: AppServer [port] [data file]
 */
public class AppServer implements HttpHandler {
    static final int PAGE_SIZE = 4;
    private final JsonObject data;

    private AppServer(JsonObject data) {
        this.data = data;
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 18089,
                args.length > 1 ? args[1] : "stubs/server/app-data.json");
    }

    public static HttpServer start(int port, String dataFile) throws IOException {
        String json = new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/appManage/app/", new AppServer(new JsonParser().parse(json).getAsJsonObject()));
        server.start();
        return server;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] keyValue = pair.split("=", 2);
            query.put(keyValue[0], URLDecoder.decode(keyValue[1], "UTF-8"));
        }
        String path = exchange.getRequestURI().getPath().substring("/appManage/app/".length());
        if (path.equals("nj/list")) {
            reply(exchange, 200, data.get("stages"));
        } else if (path.equals("kc/list")) {
            reply(exchange, 200, courses(query.get("njId")));
        } else if (path.equals("banner/list")) {
            reply(exchange, 200, data.get("banners"));
        } else if (path.equals("kb/list")) {
            reply(exchange, 200, packages(query.get("kcId"), query.get("key"), Integer.parseInt(query.get("pageNo"))));
        } else {
            reply(exchange, 404, null);
        }
    }

    /** The courses of a grade, or of all the grades of a stage. */
    private JsonArray courses(String njId) {
        JsonObject byGrade = data.getAsJsonObject("courses");
        JsonArray found = new JsonArray();
        for (JsonElement stage : data.getAsJsonArray("stages")) {
            if (stage.getAsJsonObject().get("id").getAsString().equals(njId)) {
                for (JsonElement grade : stage.getAsJsonObject().getAsJsonArray("childList")) {
                    found.addAll(courses(grade.getAsJsonObject().get("id").getAsString()));
                }
            }
        }
        if (byGrade.has(njId)) {
            found.addAll(byGrade.getAsJsonArray(njId));
        }
        return found;
    }

    /** Page pageNo of the course's packages whose names hold key, with the count of all of them. */
    private JsonObject packages(String kcId, String key, int pageNo) {
        JsonArray matches = new JsonArray();
        JsonArray all = data.getAsJsonObject("packages").getAsJsonArray(kcId);
        for (JsonElement pack : all == null ? new JsonArray() : all) {
            if (pack.getAsJsonObject().get("name").getAsString().contains(key == null ? "" : key)) {
                matches.add(pack);
            }
        }
        JsonArray list = new JsonArray();
        for (int i = Math.max(0, (pageNo - 1) * PAGE_SIZE); i < Math.min(matches.size(), pageNo * PAGE_SIZE); i++) {
            list.add(matches.get(i));
        }
        JsonObject page = new JsonObject();
        page.add("list", list);
        page.addProperty("count", matches.size());
        page.addProperty("pageNo", pageNo);
        return list.size() == 0 ? null : page;
    }

    private static void reply(HttpExchange exchange, int code, JsonElement answer) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("msg", code == 200 ? "ok" : "no such call");
        if (answer != null) {
            body.add("data", answer);
        }
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
