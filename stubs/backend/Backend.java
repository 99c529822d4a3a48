// Stand-in for the app's own server (the backend replacement): a small HTTP server on 127.0.0.1 that keeps its
// state in memory and answers the envelope {errcode, message, data} read by drag_sort...cover.GsonResponseBodyConverter.
// Endpoints live in the classes of this package whose names end in "Endpoints", each with a
// `public static void register()` that calls Backend.route(...); start() finds and registers them all.
// Reference data (countries, cities, phone codes, ...) is in data.json beside this file. It also serves the H5 pages
// (/h5/<name>.html, plain pages) and the uploaded files (/upload/...).
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import drag_sort.middlelibrary.middlebase.retrofit.config.HttpParams;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public final class Backend {

    /** The setting HttpParams reads the base address from. */
    public static final String BASE_URL_PROPERTY = HttpParams.BASE_URL_SETTING;
    /** errcode the app's TokenInterceptor answers by fetching a new token (ErrorCode.TOKEN_LOSE). */
    public static final int TOKEN_LOSE = 50001;

    /** One endpoint: returns the envelope's data (or a {@link Reply}), or throws {@link Fail}. */
    public interface Handler {
        Object handle(Call call);
    }

    /** An answer with errcode other than 0. */
    public static final class Fail extends RuntimeException {
        final int errcode;

        public Fail(int errcode, String message) {
            super(message);
            this.errcode = errcode;
        }
    }

    /** Data with its own message (errcode 0). */
    public static final class Reply {
        final Object data;
        final String message;

        Reply(Object data, String message) {
            this.data = data;
            this.message = message;
        }
    }

    public static Reply reply(Object data, String message) {
        return new Reply(data, message);
    }

    /** What was sent: query, form or JSON fields, and the TOKEN header. */
    public static final class Call {
        public final String path;
        public final String token;
        private final Map<String, List<String>> params;

        Call(String path, String token, Map<String, List<String>> params) {
            this.path = path;
            this.token = token;
            this.params = params;
        }

        /** The first value sent under name, "" when none. */
        public String param(String name) {
            List<String> values = params.get(name);
            return values == null || values.isEmpty() || values.get(0) == null ? "" : values.get(0);
        }

        /** Every value sent under name (repeated fields such as "images[]"). */
        public List<String> params(String name) {
            List<String> values = params.get(name);
            return values == null ? Collections.<String>emptyList() : values;
        }

        public int intParam(String name) {
            try {
                return Integer.parseInt(param(name).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }

    public static final Gson GSON = new Gson();

    private static final Map<String, Handler> ROUTES = new ConcurrentHashMap<>();
    private static final Set<String> OPEN_ROUTES = ConcurrentHashMap.newKeySet();
    private static final Set<String> TOKENS = ConcurrentHashMap.newKeySet();
    private static HttpServer server;
    private static String baseUrl;
    private static JsonObject data;

    private Backend() {
    }

    /** Starts the server once (127.0.0.1, a free port), points the app at it and returns its base URL. */
    public static synchronized String start() {
        if (server != null) {
            // each Robolectric sandbox runs its own copy of this server: point the setting back at this one
            System.setProperty(BASE_URL_PROPERTY, baseUrl);
            return baseUrl;
        }
        try {
            openRoute("api/token/get_token.html", call -> {
                String token = UUID.randomUUID().toString().replace("-", "");
                TOKENS.add(token);
                return token;
            });
            HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            baseUrl = "http://127.0.0.1:" + s.getAddress().getPort();
            System.setProperty(BASE_URL_PROPERTY, baseUrl); // set first: the areas' seed data names served files
            registerAreas();
            s.createContext("/", Backend::serve);
            s.createContext("/upload/", Backend::serveUpload);
            s.createContext("/h5/", Backend::servePage);
            s.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "backend");
                t.setDaemon(true);
                return t;
            }));
            s.start();
            server = s;
        } catch (IOException e) {
            throw new IllegalStateException("backend replacement could not start", e);
        }
        return baseUrl;
    }

    /** Registers an endpoint that needs a token the server issued. */
    public static void route(String path, Handler handler) {
        ROUTES.put(key(path), handler);
    }

    /** Registers an endpoint that answers without a token. */
    public static void openRoute(String path, Handler handler) {
        route(path, handler);
        OPEN_ROUTES.add(key(path));
    }

    /** The reference data file (data.json beside this class). */
    public static synchronized JsonObject data() {
        if (data == null) {
            try (InputStream in = Backend.class.getResourceAsStream("data.json")) {
                data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return data;
    }

    /** The last SMS code sent to this phone (any purpose), or null. */
    public static String smsCode(String phone) {
        return AccountEndpoints.lastCode(phone);
    }

    private static final Map<String, byte[]> UPLOADS = new ConcurrentHashMap<>();

    /** Keeps an uploaded file and returns its path on this server ("/upload/..."). */
    public static String store(byte[] bytes, String name) {
        String path = "/upload/" + UPLOADS.size() + "-" + name.replaceAll("[^A-Za-z0-9._-]", "_");
        UPLOADS.put(path, bytes);
        return path;
    }

    /** The path of the file last stored under this name, or null. */
    public static String find(String name) {
        String suffix = "-" + name.replaceAll("[^A-Za-z0-9._-]", "_");
        String found = null;
        for (String path : UPLOADS.keySet()) {
            if (path.endsWith(suffix) && (found == null || index(path) > index(found))) found = path;
        }
        return found;
    }

    private static int index(String path) {
        return Integer.parseInt(path.substring("/upload/".length(), path.indexOf('-', "/upload/".length())));
    }

    /** The full address on this server of a stored file's path. */
    static String url(String path) {
        return System.getProperty(BASE_URL_PROPERTY) + path;
    }

    /** Keeps a base64-encoded image (as the app sends photos) and returns its path on this server. */
    public static String storeBase64(String base64) {
        return store(decodeBase64(base64), "image.jpg");
    }

    /** The bytes of a picture as the app sends it: a data URI ("data:image/jpeg;base64,…") or bare Base64, with line breaks. */
    static byte[] decodeBase64(String base64) {
        return java.util.Base64.getMimeDecoder().decode(base64.substring(base64.indexOf(',') + 1));
    }

    /** The bytes of a stored file, by path or full URL, or null. */
    public static byte[] upload(String pathOrUrl) {
        int at = pathOrUrl.indexOf("/upload/");
        return at < 0 ? null : UPLOADS.get(pathOrUrl.substring(at));
    }

    private static void serveUpload(HttpExchange exchange) throws IOException {
        byte[] body = UPLOADS.get(exchange.getRequestURI().getPath());
        String range = exchange.getRequestHeaders().getFirst("Range");
        int from = body == null || range == null || !range.matches("bytes=\\d+-\\d*") ? 0
                : (int) Math.min(body.length, Long.parseLong(range.substring(6, range.indexOf('-'))));
        // a resumed download: the rest of the file from the asked offset; an offset at its end asks for nothing (416)
        int status = from == 0 ? 200 : from < body.length ? 206 : 416;
        if (from > 0) {
            body = java.util.Arrays.copyOfRange(body, from, body.length);
        }
        send(exchange, status, body);
    }

    /** The H5 pages the app opens: each a plain page titled with its name, so that a load succeeds. */
    private static void servePage(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/h5/".length());
        byte[] body = name.matches("[\\w-]+\\.html")
                ? ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + name.replace(".html", "")
                + "</title></head><body></body></html>").getBytes(StandardCharsets.UTF_8) : null;
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        send(exchange, 200, body);
    }

    /** Sends body with the given status, or 404 without a body when there is none. */
    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(body == null ? 404 : status, body == null ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (body != null) {
                out.write(body);
            }
        }
    }

    private static String key(String path) {
        return path.startsWith("/") ? path.substring(1) : path;
    }

    private static void registerAreas() throws IOException {
        URL self = Backend.class.getResource("Backend.class");
        List<String> names = new ArrayList<>();
        if ("jar".equals(self.getProtocol())) {
            JarFile jar = ((JarURLConnection) self.openConnection()).getJarFile();
            for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                String name = e.nextElement().getName();
                if (name.startsWith("backend/") && name.endsWith("Endpoints.class") && name.indexOf('/', 8) < 0) {
                    names.add(name.substring(8));
                }
            }
        } else {
            String[] files = new File(URLDecoder.decode(self.getPath(), "UTF-8")).getParentFile().list();
            for (String name : files) {
                if (name.endsWith("Endpoints.class")) {
                    names.add(name);
                }
            }
        }
        Collections.sort(names);
        for (String name : names) {
            String className = "backend." + name.substring(0, name.length() - ".class".length());
            try {
                Class.forName(className, true, Backend.class.getClassLoader()).getMethod("register").invoke(null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot register " + className, e);
            }
        }
    }

    private static void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        Map<String, Object> envelope = new LinkedHashMap<>();
        try {
            String path = key(exchange.getRequestURI().getPath());
            Handler handler = ROUTES.get(path);
            if (handler == null) {
                status = 404;
                envelope.put("errcode", 404);
                envelope.put("message", "no such endpoint: " + path);
                envelope.put("data", "");
            } else {
                String token = exchange.getRequestHeaders().getFirst("TOKEN");
                Call call = new Call(path, token, readParams(exchange));
                Object result;
                if (!OPEN_ROUTES.contains(path) && (token == null || !TOKENS.contains(token))) {
                    throw new Fail(TOKEN_LOSE, "token丢失");
                }
                synchronized (Backend.class) {
                    result = handler.handle(call);
                }
                String message = "成功";
                if (result instanceof Reply) {
                    message = ((Reply) result).message;
                    result = ((Reply) result).data;
                }
                envelope.put("errcode", 0);
                envelope.put("message", message);
                envelope.put("data", result == null ? "" : result);
            }
        } catch (Fail fail) {
            envelope.put("errcode", fail.errcode);
            envelope.put("message", fail.getMessage());
            envelope.put("data", "");
        } catch (RuntimeException e) {
            status = 500;
            envelope.put("errcode", 500);
            envelope.put("message", String.valueOf(e));
            envelope.put("data", "");
        }
        byte[] body = GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, List<String>> readParams(HttpExchange exchange) throws IOException {
        Map<String, List<String>> params = new LinkedHashMap<>();
        addForm(params, exchange.getRequestURI().getRawQuery());
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
        }
        String body = bytes.toString("UTF-8");
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.contains("json") && !body.isEmpty()) {
            JsonElement json = JsonParser.parseString(body);
            if (json.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                    JsonElement v = e.getValue();
                    String value = v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString();
                    params.computeIfAbsent(e.getKey(), k -> new ArrayList<>()).add(value);
                }
            }
        } else if (type != null && type.contains("x-www-form-urlencoded")) {
            addForm(params, body);
        } else if (type != null && type.contains("multipart/form-data")) {
            addParts(params, bytes.toByteArray(), type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        }
        return params;
    }

    /** Text parts become params; file parts are stored and their param is the stored path. */
    private static void addParts(Map<String, List<String>> params, byte[] body, String boundary) {
        String raw = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : raw.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String content = part.substring(split + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (!name.find()) {
                continue;
            }
            String value = file.find() ? store(content.getBytes(StandardCharsets.ISO_8859_1), file.group(1))
                    : new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            params.computeIfAbsent(name.group(1), k -> new ArrayList<>()).add(value);
        }
    }

    private static void addForm(Map<String, List<String>> params, String form) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            params.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
        }
    }
}
