package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the app's server, which can't be had here: a small HTTP server on this machine
 * that answers the app's calls under /appManage/app/ from a JSON data file (app-data.json beside
 * this file). Every reply is {"code", "msg", "data"}; a reply with no data leaves "data" out.
 * Start: java -cp target/classes:GSON_JAR server.AppServer [port] [data file]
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
        JsonObject data;
        try (InputStreamReader reader = new InputStreamReader(new FileInputStream(dataFile), StandardCharsets.UTF_8)) {
            data = new JsonParser().parse(reader).getAsJsonObject();
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/appManage/app/", new AppServer(data));
        server.start();
        return server;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        String path = exchange.getRequestURI().getPath().substring("/appManage/app/".length());
        JsonElement answer;
        switch (path) {
            case "nj/list":
                answer = data.get("stages");
                break;
            case "kc/list":
                answer = courses(query.get("njId"));
                break;
            case "banner/list":
                answer = data.get("banners");
                break;
            case "kb/list":
                answer = packages(query.get("kcId"), query.get("key"), Integer.parseInt(query.get("pageNo")));
                break;
            default:
                reply(exchange, 404, "no such call: " + path, null);
                return;
        }
        reply(exchange, 200, "ok", answer);
    }

    /** The courses of a grade, or of all the grades of a stage. */
    private JsonArray courses(String njId) {
        JsonArray found = new JsonArray();
        JsonObject byGrade = data.getAsJsonObject("courses");
        for (JsonElement stage : data.getAsJsonArray("stages")) {
            if (stage.getAsJsonObject().get("id").getAsString().equals(njId)) {
                for (JsonElement grade : stage.getAsJsonObject().getAsJsonArray("childList")) {
                    String gradeId = grade.getAsJsonObject().get("id").getAsString();
                    if (byGrade.has(gradeId)) {
                        found.addAll(byGrade.getAsJsonArray(gradeId));
                    }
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
        JsonObject byCourse = data.getAsJsonObject("packages");
        if (byCourse.has(kcId)) {
            for (JsonElement pack : byCourse.getAsJsonArray(kcId)) {
                if (key == null || pack.getAsJsonObject().get("name").getAsString().contains(key)) {
                    matches.add(pack);
                }
            }
        }
        JsonArray list = new JsonArray();
        for (int i = (pageNo - 1) * PAGE_SIZE; i >= 0 && i < Math.min(matches.size(), pageNo * PAGE_SIZE); i++) {
            list.add(matches.get(i));
        }
        if (list.size() == 0) {
            return null;
        }
        JsonObject page = new JsonObject();
        page.add("list", list);
        page.addProperty("count", matches.size());
        page.addProperty("pageNo", pageNo);
        return page;
    }

    private static void reply(HttpExchange exchange, int code, String msg, JsonElement answer) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("msg", msg);
        if (answer != null && !(answer.isJsonArray() && answer.getAsJsonArray().size() == 0)) {
            body.add("data", answer);
        }
        byte[] bytes = new Gson().toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
