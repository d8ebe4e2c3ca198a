/* Stand-in for the railway social-insurance server behind NetworkConstants' addresses, which can't
 * be had here. It serves over HTTPS, on 127.0.0.1 with a key that keytool makes at each start, the
 * JSON operations the app POSTs (selected by "type") from the data file beside it, plus the
 * avatars under /head/, the news images, the news detail page and the update package. */
package railwayserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class RailwayServer {
    static final File DIR = new File("stubs/railwayserver");

    /** The password of keyStore. */
    public static final char[] PASSWORD = "railway".toCharArray();

    private final HttpsServer server;
    private final JsonObject data;
    private final byte[] image;
    /** https://127.0.0.1:port, where the app's paths are served. */
    public final String base;
    /** The PKCS12 key store holding the server's key and certificate (for 127.0.0.1). */
    public final File keyStore;

    public RailwayServer() throws Exception {
        byte[] json = Files.readAllBytes(new File(DIR, "data.json").toPath());
        image = Files.readAllBytes(new File(DIR, "image.png").toPath());
        keyStore = new File(Files.createTempDirectory("railwayserver").toFile(), "server.p12");
        keyStore.deleteOnExit();
        Process keytool = new ProcessBuilder(Arrays.asList(
                System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "server",
                "-keyalg", "RSA", "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1", "-validity", "2",
                "-storetype", "PKCS12", "-keystore", keyStore.getPath(), "-storepass", new String(PASSWORD)))
                .inheritIO().start();
        if (keytool.waitFor() != 0) {
            throw new IOException("keytool failed");
        }
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(keyStore.toPath())) {
            keys.load(in, PASSWORD);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, PASSWORD);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        base = "https://127.0.0.1:" + server.getAddress().getPort();
        data = com.google.gson.JsonParser.parseString(
                new String(json, StandardCharsets.UTF_8).replace("{base}", base)).getAsJsonObject();
        server.createContext("/railway/iface.do", this::iface);
        server.createContext("/policyctrl/getmPolicyDetail.do", this::newsPage);
        server.createContext("/head/", this::head);
        server.createContext("/images/", exchange -> send(exchange, 200, "image/png", image));
        server.createContext("/download/", exchange -> send(exchange, 200,
                "application/vnd.android.package-archive",
                "unsigned stand-in package".getBytes(StandardCharsets.UTF_8)));
        server.start();
    }

    private void iface(HttpExchange exchange) throws IOException {
        JsonObject req;
        try (InputStream in = exchange.getRequestBody()) {
            req = com.google.gson.JsonParser.parseReader(
                    new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        JsonObject reply = new JsonObject();
        String type = text(req, "type");
        JsonElement answer;
        switch (type) {
            case "1":
            case "2":
            case "3":
                answer = user(req, type.equals("1"));
                break;
            case "17":
                answer = data.get("version");
                break;
            default:
                answer = rows(req, type);
        }
        if (answer instanceof JsonObject && ((JsonObject) answer).has("retcode")) {
            reply = (JsonObject) answer;
        } else {
            reply.addProperty("retcode", answer == null ? "1" : "0");
            reply.addProperty("retmsg", answer == null ? "未知的请求类型" : "成功");
            reply.add("data", answer);
        }
        send(exchange, 200, "application/json; charset=UTF-8",
                reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Types 1, 2 and 3: the user's record, without the password; login checks it. */
    private JsonElement user(JsonObject req, boolean login) {
        JsonObject user = find(data.getAsJsonArray("users"), "sino", text(req, "sino"));
        if (user == null || login && !text(user, "passwd").equals(text(req, "passwd"))) {
            JsonObject error = new JsonObject();
            error.addProperty("retcode", user == null ? "4" : "3");
            error.addProperty("retmsg", user == null ? "账号不存在" : "账号或密码错误");
            return error;
        }
        JsonObject copy = user.deepCopy();
        copy.remove("passwd");
        return copy;
    }

    /** The list types: filtered by sino, citycode and ptype when given, by keyword in any field, paged by page and rows (5). */
    private JsonArray rows(JsonObject req, String type) {
        JsonArray table = data.getAsJsonObject("tables").getAsJsonArray(type);
        if (table == null) {
            return null;
        }
        JsonArray all = new JsonArray();
        for (JsonElement element : table) {
            JsonObject row = element.getAsJsonObject();
            boolean keep = true;
            for (String key : new String[] {"sino", "citycode", "ptype"}) {
                keep &= text(req, key).isEmpty() || text(row, key).equals(text(req, key));
            }
            String keyword = text(req, "keyword");
            if (!keyword.isEmpty()) {
                boolean found = false;
                for (Map.Entry<String, JsonElement> field : row.entrySet()) {
                    found |= field.getValue().getAsString().contains(keyword);
                }
                keep &= found;
            }
            if (keep) {
                all.add(row);
            }
        }
        if (!req.has("page")) {
            return all;
        }
        int rows = req.has("rows") ? Integer.parseInt(text(req, "rows")) : 5;
        int from = (Integer.parseInt(text(req, "page")) - 1) * rows;
        JsonArray page = new JsonArray();
        for (int k = Math.max(from, 0); k < Math.min(from + rows, all.size()); k++) {
            page.add(all.get(k));
        }
        return page;
    }

    /** NEWS_URL + "id=N": the page of news item N. */
    private void newsPage(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getQuery();
        String id = query == null ? "" : query.replaceFirst("^.*\\bid=", "");
        JsonObject news = find(data.getAsJsonArray("details"), "id", id);
        if (news == null) {
            send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        String page = "<html><head><meta charset=\"UTF-8\"><title>" + text(news, "title") + "</title></head><body>"
                + "<h1>" + text(news, "title") + "</h1><p>" + text(news, "publicdate") + " " + text(news, "source")
                + "</p><p>" + text(news, "contendetail") + "</p></body></html>";
        send(exchange, 200, "text/html; charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
    }

    /** HEAD_URL + card number + ".jpg": the avatar of a known user. */
    private void head(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/head/".length());
        boolean known = name.endsWith(".jpg")
                && find(data.getAsJsonArray("users"), "sino", name.substring(0, name.length() - 4)) != null;
        send(exchange, known ? 200 : 404, "image/png", known ? image : new byte[0]);
    }

    private static JsonObject find(JsonArray table, String key, String value) {
        for (JsonElement element : table) {
            if (text(element.getAsJsonObject(), key).equals(value)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
