package resourceserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the resource server, which can't be had here: an HTTP server on 127.0.0.1 (a free port) that
 * serves the JSON lists of a data folder, one file DATAID.json a data set.
 * GET /data/getOssUrlByDataId?dataId=X answers code 10000 with the URL of X's list, or code 10001
 * with a message when the folder has no such list; GET /list/X serves the list.
 */
public class DataServer {
    private final HttpServer server;
    private final File dataFolder;

    public DataServer(File dataFolder) throws IOException {
        this.dataFolder = dataFolder;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/data/getOssUrlByDataId", this::resolve);
        server.createContext("/list/", exchange -> {
            File list = listOf(exchange.getRequestURI().getPath().substring("/list/".length()));
            send(exchange, list.isFile() ? 200 : 404, list.isFile() ? Files.readAllBytes(list.toPath()) : new byte[0]);
        });
        server.start();
    }

    /**
     * Where it listens, such as http://127.0.0.1:8080.
     */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private File listOf(String dataId) {
        return new File(dataFolder, dataId + ".json");
    }

    private void resolve(HttpExchange exchange) throws IOException {
        String dataId = "";
        String query = exchange.getRequestURI().getQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith("dataId=")) {
                dataId = pair.substring("dataId=".length());
            }
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        if (listOf(dataId).isFile()) {
            reply.put("code", 10000);
            reply.put("msg", "");
            reply.put("data", getBaseUrl() + "/list/" + dataId);
        } else {
            reply.put("code", 10001);
            reply.put("msg", "没有这个数据: " + dataId);
        }
        send(exchange, 200, new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
