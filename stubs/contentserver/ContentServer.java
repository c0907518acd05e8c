/*
 * Stand-in for the app's content server (plain http). Its tables are read from tables.json in the
 * content folder: {"table_spiral": [{id, icon, link, lock1, text_name, download_count, style,
 * type_art}], "table_ad_list": [{id, name, icon, link, type}]}; any other GET serves the file at
 * that path in the folder. Run: ContentServer <content folder> <port>
 */
package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContentServer {
    private final File folder;
    private final JSONObject tables;
    private final HttpServer server;

    public ContentServer(File folder, int port) throws Exception {
        this.folder = folder;
        tables = new JSONObject(new String(Files.readAllBytes(new File(folder, "tables.json").toPath()), "UTF-8"));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> form = parseForm(exchange.getRequestBody());
        JSONArray rows = new JSONArray();
        String table = "table_spiral";
        try {
            if (path.equals("/public_html/android_spiral/get_list_spiral.php")) {
                rows = select("table_spiral", "style", form.get("style"));
            } else if (path.equals("/public_html/android_spiral/get_type_art.php")) {
                for (JSONObject row : iterate(select("table_spiral", "style", form.get("style"))))
                    rows.put(new JSONObject().put("type_art", row.opt("type_art")));
            } else if (path.equals("/public_html/android_ads/get_list_ad.php")) {
                table = "table_ad_list";
                rows = tables.optJSONArray(table);
            } else if (path.equals("/public_html/android_spiral/update_download_count.php")) {
                for (JSONObject row : iterate(select("table_spiral", "link", form.get("name"))))
                    rows.put(row.put("download_count", row.optInt("download_count") + 1));
            } else {
                sendFile(exchange, new File(folder, path));
                return;
            }
            JSONObject answer = new JSONObject();
            if (rows != null && rows.length() > 0)
                answer.put("success", 1).put(table, rows);
            else
                answer.put("success", 0);
            send(exchange, 200, answer.toString().getBytes("UTF-8"));
        } catch (Exception e) {
            send(exchange, 500, String.valueOf(e).getBytes("UTF-8"));
        }
    }

    private JSONArray select(String table, String column, String value) {
        JSONArray rows = new JSONArray();
        for (JSONObject row : iterate(tables.optJSONArray(table)))
            if (row.optString(column).equals(value))
                rows.put(row);
        return rows;
    }

    private static Iterable<JSONObject> iterate(JSONArray array) {
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++)
            list.add(array.optJSONObject(i));
        return list;
    }

    private static Map<String, String> parseForm(InputStream body) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(body.readAllBytes(), "UTF-8").split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0)
                form.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"),
                        URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
        }
        return form;
    }

    private static void sendFile(HttpExchange exchange, File file) throws IOException {
        if (!file.isFile()) {
            send(exchange, 404, "Not found".getBytes("UTF-8"));
            return;
        }
        exchange.sendResponseHeaders(200, file.length());
        try (InputStream in = new FileInputStream(file); OutputStream out = exchange.getResponseBody()) {
            in.transferTo(out);
        }
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws Exception {
        ContentServer server = new ContentServer(new File(args[0]), Integer.parseInt(args[1]));
        System.out.println("Content server on http://localhost:" + server.getPort() + " serving " + args[0]);
    }
}
