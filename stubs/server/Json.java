// Stand-in for the instance server the app is a client of: request/response plumbing.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * Wraps one JDK HttpServer exchange per Req and builds Gson JSON trees from alternating key/value
 * arguments. The constructor upper-cases the method, collapses repeated slashes and decodes the
 * path, and parses the query into an ordered multi-map. The body is read from the stream once and
 * cached, so json(), form(), bodyText() and multipartFile() can all be called on the same request.
 * Responses go through send(), which first copies headers queued in responseHeaders, sends no body
 * for HEAD or empty output, and then closes the exchange, so each Req answers once through json(),
 * html(), redirect() or send().
 */
final class Json {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private Json() {
    }

    static String now() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date());
    }

    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            o.add((String) kv[i], el(kv[i + 1]));
        }
        return o;
    }

    static JsonElement el(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        }
        if (v instanceof JsonElement) {
            return (JsonElement) v;
        }
        return GSON.toJsonTree(v);
    }

    /** One HTTP exchange: parsed path, query, headers, cookies and body. */
    static final class Req {
        final HttpExchange ex;
        final String method;
        final String path;
        final Map<String, List<String>> query;
        private byte[] body;
        final Map<String, String> responseHeaders = new LinkedHashMap<>();

        Req(HttpExchange ex) {
            this.ex = ex;
            this.method = ex.getRequestMethod().toUpperCase();
            String p = ex.getRequestURI().getRawPath();
            this.path = decodePath(p.replaceAll("/{2,}", "/"));
            this.query = parseForm(ex.getRequestURI().getRawQuery());
        }

        String q(String name) {
            List<String> v = query.get(name);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        List<String> qAll(String name) {
            List<String> v = query.get(name);
            return v == null ? new ArrayList<>() : v;
        }

        int qInt(String name, int def) {
            try {
                return Integer.parseInt(q(name));
            } catch (RuntimeException e) {
                return def;
            }
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        String cookie(String name) {
            List<String> all = ex.getRequestHeaders().get("Cookie");
            if (all == null) {
                return null;
            }
            for (String line : all) {
                for (String part : line.split(";")) {
                    String[] kv = part.trim().split("=", 2);
                    if (kv.length == 2 && kv[0].equals(name)) {
                        return kv[1];
                    }
                }
            }
            return null;
        }

        byte[] body() throws IOException {
            if (body == null) {
                try (InputStream in = ex.getRequestBody()) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    in.transferTo(out);
                    body = out.toByteArray();
                }
            }
            return body;
        }

        String bodyText() throws IOException {
            return new String(body(), StandardCharsets.UTF_8);
        }

        /** The body as a JSON object; an empty or non-object body gives an empty object. */
        JsonObject json() throws IOException {
            String t = bodyText().trim();
            if (t.isEmpty()) {
                return new JsonObject();
            }
            JsonElement e = JsonParser.parseString(t);
            return e.isJsonObject() ? e.getAsJsonObject() : o("Items", e);
        }

        /**
         * The first file part of a multipart/form-data body: {file name, content type, bytes}, or
         * null when the body is not multipart.
         */
        Object[] multipartFile() throws IOException {
            String ct = header("Content-Type");
            int b = ct == null ? -1 : ct.indexOf("boundary=");
            if (b < 0) {
                return null;
            }
            String boundary = "--" + ct.substring(b + 9).replace("\"", "").split(";")[0].trim();
            byte[] data = body();
            String text = new String(data, StandardCharsets.ISO_8859_1);
            int start = text.indexOf(boundary);
            while (start >= 0) {
                int headEnd = text.indexOf("\r\n\r\n", start);
                int next = text.indexOf("\r\n" + boundary, headEnd < 0 ? start : headEnd);
                if (headEnd < 0 || next < 0) {
                    return null;
                }
                String head = text.substring(start + boundary.length(), headEnd);
                java.util.regex.Matcher fn = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
                if (fn.find()) {
                    java.util.regex.Matcher type = java.util.regex.Pattern.compile("(?i)content-type:\\s*([^\r\n]+)").matcher(head);
                    byte[] bytes = java.util.Arrays.copyOfRange(data, headEnd + 4, next);
                    return new Object[]{fn.group(1), type.find() ? type.group(1).trim() : "application/octet-stream", bytes};
                }
                start = next + 2;
            }
            return null;
        }

        Map<String, List<String>> form() throws IOException {
            return parseForm(bodyText());
        }

        void send(int status, String contentType, byte[] bytes) throws IOException {
            for (Map.Entry<String, String> h : responseHeaders.entrySet()) {
                ex.getResponseHeaders().add(h.getKey(), h.getValue());
            }
            if (contentType != null) {
                ex.getResponseHeaders().set("Content-Type", contentType);
            }
            boolean noBody = bytes == null || bytes.length == 0 || method.equals("HEAD");
            ex.sendResponseHeaders(status, noBody ? -1 : bytes.length);
            if (!noBody) {
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(bytes);
                }
            }
            ex.close();
        }

        void json(int status, JsonElement body) throws IOException {
            send(status, "application/json;charset=UTF-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
        }

        void html(int status, String html) throws IOException {
            send(status, "text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
        }

        void redirect(String location) throws IOException {
            responseHeaders.put("Location", location);
            send(302, null, null);
        }
    }

    static Map<String, List<String>> parseForm(String raw) {
        Map<String, List<String>> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return out;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            String[] kv = pair.split("=", 2);
            out.computeIfAbsent(decode(kv[0]), k -> new ArrayList<>()).add(kv.length > 1 ? decode(kv[1]) : "");
        }
        return out;
    }

    static String first(Map<String, List<String>> form, String name) {
        List<String> v = form.get(name);
        return v == null || v.isEmpty() ? null : v.get(0);
    }

    static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    /** Decodes a path: unlike a query, a '+' in a path stays a '+'. */
    static String decodePath(String s) {
        return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    static String escapeHtml(String s) {
        if (s == null) {
            return "";
        }
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
