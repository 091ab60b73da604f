// Stand-in for the instance server the app is a client of: the data it keeps.
// Loads data.json once, then keeps records, favorites, preferences, sessions and attachments in
// memory; everything the app posts changes this state (nothing is written back to the file).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Store {
    /** An uploaded file. */
    static final class Attachment {
        String id, table, recordId, fileName, contentType;
        byte[] data;
        long created;
    }

    /** A change to a record (insert, update, delete), when it was made. */
    static final class Change {
        final long at = System.currentTimeMillis();
        final String table, sysId, op;

        Change(String table, String sysId, String op) {
            this.table = table;
            this.sysId = sysId;
            this.op = op;
        }
    }

    final JsonObject data;
    /** The change log, oldest first (the offline stand-in answers incremental fetches from it). */
    final List<Change> changes = new ArrayList<>();
    /** table name -> records (each a JSON object with at least sys_id). */
    final Map<String, JsonArray> records = new LinkedHashMap<>();
    final Map<String, JsonObject> favorites = new LinkedHashMap<>();
    final Map<String, Attachment> attachments = new LinkedHashMap<>();
    /** user sys_id -> preference name -> value. */
    final Map<String, Map<String, String>> preferences = new HashMap<>();
    final JsonArray pushInstallations = new JsonArray();
    private final SecureRandom random = new SecureRandom();

    Store(JsonObject data) {
        this.data = data;
        JsonObject tables = obj(data, "tables");
        for (String table : tables.keySet()) {
            JsonArray rows = arr(tables.getAsJsonObject(table), "records");
            records.put(table, rows == null ? new JsonArray() : resolveDates(rows));
        }
        JsonArray favs = arr(data, "favorites");
        if (favs != null) {
            for (JsonElement f : favs) {
                favorites.put(f.getAsJsonObject().get("Id").getAsString(), f.getAsJsonObject());
            }
        }
        JsonArray files = arr(data, "attachments");
        if (files != null) {
            for (JsonElement f : files) {
                JsonObject o = f.getAsJsonObject();
                addAttachment(str(o, "table"), str(o, "record"), str(o, "file_name"), str(o, "content_type"),
                        RecordExtras.placeholder(str(o, "placeholder"), str(o, "text")));
            }
        }
    }

    /** A record value "@today+N HH:MM" (or -N) is the date N days after the day the stand-in starts, at that time. */
    private static JsonArray resolveDates(JsonArray rows) {
        for (JsonElement r : rows) {
            JsonObject row = r.getAsJsonObject();
            for (String k : row.keySet()) {
                java.util.regex.Matcher m = java.util.regex.Pattern.compile("@today([+-]\\d+) (\\d\\d:\\d\\d)")
                        .matcher(String.valueOf(str(row, k)));
                if (m.matches()) {
                    row.addProperty(k, java.time.LocalDate.now().plusDays(Long.parseLong(m.group(1))) + " " + m.group(2) + ":00");
                }
            }
        }
        return rows;
    }

    static Store load(Path file) throws IOException {
        try (InputStream in = file != null ? Files.newInputStream(file)
                : Store.class.getResourceAsStream("data.json")) {
            if (in == null) {
                throw new IOException("data.json not found (pass its path as the second argument)");
            }
            return new Store(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        }
    }

    synchronized String newId() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    /** The next record number of a table: one past the highest number it holds, e.g. INC0010026. */
    synchronized String nextNumber(String table, String prefix) {
        long max = 0;
        for (JsonObject r : rows(table)) {
            String n = str(r, "number");
            if (n != null && n.startsWith(prefix)) {
                try {
                    max = Math.max(max, Long.parseLong(n.substring(prefix.length())));
                } catch (NumberFormatException ignored) {
                    // not a number of this table's form
                }
            }
        }
        return String.format("%s%07d", prefix, max + 1);
    }

    /** The definition of a table (label, fields, display field, number prefix). */
    JsonObject table(String name) {
        JsonObject tables = obj(data, "tables");
        return name != null && tables.has(name) ? tables.getAsJsonObject(name) : null;
    }

    synchronized JsonObject record(String table, String sysId) {
        JsonArray rows = records.get(table);
        if (rows == null || sysId == null) {
            return null;
        }
        for (JsonElement r : rows) {
            if (sysId.equals(str(r.getAsJsonObject(), "sys_id"))) {
                return r.getAsJsonObject();
            }
        }
        return null;
    }

    /** Finds a record by sys_id in any table; returns {table, record} or null. */
    synchronized Object[] findRecord(String sysId) {
        for (Map.Entry<String, JsonArray> e : records.entrySet()) {
            JsonObject r = record(e.getKey(), sysId);
            if (r != null) {
                return new Object[]{e.getKey(), r};
            }
        }
        return null;
    }

    synchronized List<JsonObject> rows(String table) {
        List<JsonObject> out = new ArrayList<>();
        JsonArray rows = records.get(table);
        if (rows != null) {
            for (JsonElement r : rows) {
                out.add(r.getAsJsonObject());
            }
        }
        return out;
    }

    synchronized JsonObject insert(String table, JsonObject values, String user) {
        JsonObject row = values.deepCopy();
        row.addProperty("sys_id", newId());
        JsonObject def = table(table);
        String prefix = def != null ? str(def, "number_prefix") : null;
        if (prefix != null && !row.has("number")) {
            row.addProperty("number", nextNumber(table, prefix));
        }
        String now = Json.now();
        row.addProperty("sys_created_on", now);
        row.addProperty("sys_updated_on", now);
        row.addProperty("sys_created_by", user);
        row.addProperty("sys_updated_by", user);
        records.computeIfAbsent(table, t -> new JsonArray()).add(row);
        changes.add(new Change(table, str(row, "sys_id"), "insert"));
        return row;
    }

    synchronized JsonObject update(String table, String sysId, JsonObject values, String user) {
        JsonObject row = record(table, sysId);
        if (row == null) {
            return null;
        }
        for (String k : values.keySet()) {
            if (!k.equals("sys_id")) {
                row.add(k, values.get(k));
            }
        }
        row.addProperty("sys_updated_on", Json.now());
        row.addProperty("sys_updated_by", user);
        changes.add(new Change(table, sysId, "update"));
        return row;
    }

    synchronized boolean delete(String table, String sysId) {
        JsonArray rows = records.get(table);
        if (rows == null) {
            return false;
        }
        for (int i = 0; i < rows.size(); i++) {
            if (sysId.equals(str(rows.get(i).getAsJsonObject(), "sys_id"))) {
                rows.remove(i);
                changes.add(new Change(table, sysId, "delete"));
                return true;
            }
        }
        return false;
    }

    synchronized Attachment addAttachment(String table, String recordId, String fileName, String contentType, byte[] bytes) {
        Attachment a = new Attachment();
        a.id = newId();
        a.table = table;
        a.recordId = recordId;
        a.fileName = fileName;
        a.contentType = contentType;
        a.data = bytes;
        a.created = System.currentTimeMillis();
        attachments.put(a.id, a);
        return a;
    }

    synchronized Attachment attachment(String id) {
        return attachments.get(id);
    }

    synchronized Attachment removeAttachment(String id) {
        return attachments.remove(id);
    }

    synchronized List<Attachment> attachmentsOf(String recordId) {
        List<Attachment> out = new ArrayList<>();
        for (Attachment a : attachments.values()) {
            if (a.recordId != null && a.recordId.equals(recordId)) {
                out.add(a);
            }
        }
        return out;
    }

    synchronized Map<String, String> prefs(String userId) {
        return preferences.computeIfAbsent(userId, u -> java.util.Collections.synchronizedMap(new LinkedHashMap<>()));
    }

    JsonObject user(String userName) {
        JsonArray users = arr(data, "users");
        if (users != null) {
            for (JsonElement u : users) {
                if (userName != null && userName.equalsIgnoreCase(str(u.getAsJsonObject(), "user_name"))) {
                    return u.getAsJsonObject();
                }
            }
        }
        return null;
    }

    static JsonObject obj(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonObject() ? o.getAsJsonObject(key) : new JsonObject();
    }

    static JsonArray arr(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : null;
    }

    static String str(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonPrimitive() ? o.get(key).getAsString() : null;
    }
}
