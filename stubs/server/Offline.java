// Stand-in for the instance server's offline service (part of the instance-server stand-in): caches
// generated per result token, the incremental changes since a token's cache (from the store's change
// log), the outbox's synchronize call, the agent's daily schedules, and the cache's expiration and
// refresh-needed dates (data.json "offline").
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.function.Function;

final class Offline {
    /** A generated cache: whose it is, when it was made, and the documents and feeds the app holds of it. */
    private static final class Token {
        final JsonObject user;
        final long generated;
        final JsonObject cache;
        Set<String> documents = new HashSet<>();
        Set<String> feeds = new HashSet<>();

        Token(JsonObject user, long generated, JsonObject cache) {
            this.user = user;
            this.generated = generated;
            this.cache = cache;
        }
    }

    private final Store store;
    private final Docs docs;
    private final Function<JsonObject, JsonObject> userClient;
    private final Map<String, Token> tokens = new java.util.concurrent.ConcurrentHashMap<>();

    Offline(Store store, Docs docs, Function<JsonObject, JsonObject> userClient) {
        this.store = store;
        this.docs = docs;
        this.userClient = userClient;
    }

    private JsonObject settings() {
        return Store.obj(store.data, "offline");
    }

    /**
     * generate makes the cache for the signed-in user (OfflineGenerateResponse: the token under
     * "result"), retrieve/{token} answers it (the app's OfflineDataModel), incremental/{token}?lastUpdateTS=
     * the changes since (OfflineManager.IncrementalPayload's fields, the changed documents and feeds in
     * the full payload's keys), synchronize runs the outbox's actions; schedule/{user} answers the agent's
     * schedules. Returns false for other paths.
     */
    boolean handle(Json.Req r, SignIn.Session s, JsonObject user, String p) throws IOException {
        if (p.startsWith("/api/now/sg/schedule/")) {
            r.json(200, Json.o("result", schedules()));
        } else if (!p.startsWith("/api/now/sg/offline/")) {
            return false;
        } else if (!Store.obj(Store.obj(store.data, "properties"), "offlineProperties").get("enabled").getAsBoolean()) {
            r.json(404, InstanceServer.error("Offline is not enabled on this instance", p));
        } else if (p.equals("/api/now/sg/offline/schedule_generate")) {
            r.json(200, new JsonObject());
        } else if (p.equals("/api/now/sg/offline/generate")) {
            String token = store.newId();
            long generated;
            synchronized (store) {
                generated = System.currentTimeMillis() - 1;
            }
            Token t = new Token(user, generated, cache(user));
            t.documents = ids(Store.arr(t.cache, "Documents"));
            t.feeds = new HashSet<>(Store.obj(t.cache, "Feeds").keySet());
            tokens.put(token, t);
            r.json(200, Json.o("result", Json.o("result_token", token, "Attachment", new JsonArray())));
        } else if (p.equals("/api/now/sg/offline/synchronize") && r.method.equals("POST")) {
            r.json(200, Json.o("ExecutionResults", synchronize(Store.arr(r.json(), "SubmitActionRequests"), s.userName())));
        } else {
            String token = p.substring(p.lastIndexOf('/') + 1);
            Token t = tokens.get(token);
            if (t == null || (!p.startsWith("/api/now/sg/offline/retrieve/") && !p.startsWith("/api/now/sg/offline/incremental/"))) {
                r.json(404, InstanceServer.error("Offline result not found", p));
            } else if (p.startsWith("/api/now/sg/offline/retrieve/")) {
                r.json(200, t.cache);
            } else {
                long since = r.q("lastUpdateTS") != null && Long.parseLong(r.q("lastUpdateTS")) > 0
                        ? Long.parseLong(r.q("lastUpdateTS")) : t.generated;
                r.json(200, incremental(token, t, since));
            }
        }
        return true;
    }

    /**
     * The changes since a time: the tables the change log names after it; the documents listing those
     * tables (all of them when another table changed, e.g. a record's journal) and the feeds are sent
     * again, documents and feeds the cache no longer has are named as removed.
     */
    private JsonObject incremental(String token, Token t, long since) {
        Set<String> tables = new HashSet<>();
        long until;
        synchronized (store) {
            // changes in this millisecond come with the next request
            until = System.currentTimeMillis() - 1;
            for (Store.Change c : store.changes) {
                if (c.at > since && c.at <= until) {
                    tables.add(c.table);
                }
            }
        }
        JsonArray documents = new JsonArray();
        JsonArray ids = new JsonArray();
        JsonObject feeds = new JsonObject();
        JsonArray removed = new JsonArray();
        JsonArray removedFeeds = new JsonArray();
        if (!tables.isEmpty()) {
            JsonObject cache = cache(t.user);
            Set<String> listed = new HashSet<>();
            for (JsonElement d : Store.arr(cache, "Documents")) {
                listed.add(Store.str(docs.definition(Store.str(d.getAsJsonObject(), "Id")), "table"));
            }
            boolean all = !listed.containsAll(tables);
            for (JsonElement d : Store.arr(cache, "Documents")) {
                String id = Store.str(d.getAsJsonObject(), "Id");
                if (all || tables.contains(Store.str(docs.definition(id), "table"))) {
                    documents.add(d);
                    ids.add(id);
                }
            }
            feeds = Store.obj(cache, "Feeds");
            Set<String> now = ids(Store.arr(cache, "Documents"));
            for (String id : t.documents) {
                if (!now.contains(id)) {
                    removed.add(id);
                }
            }
            for (String id : t.feeds) {
                if (!feeds.has(id)) {
                    removedFeeds.add(id);
                }
            }
            t.documents = now;
            t.feeds = new HashSet<>(feeds.keySet());
        }
        JsonObject out = Json.o("token", token, "ids", ids, "attachments", new JsonArray(), "lastRequest", until,
                "expiration", expiration(), "entities", new JsonObject(), "pendingIds", removedFeeds, "removedIds", removed,
                "Documents", documents, "Feeds", feeds);
        if (settings().has("refresh_needed_minutes")) {
            out.addProperty("refreshNeeded", System.currentTimeMillis() + settings().get("refresh_needed_minutes").getAsLong() * 60_000);
        }
        return out;
    }

    private long expiration() {
        long minutes = settings().has("expiration_minutes") ? settings().get("expiration_minutes").getAsLong() : 24 * 60;
        return System.currentTimeMillis() + minutes * 60_000;
    }

    private static Set<String> ids(JsonArray documents) {
        Set<String> ids = new HashSet<>();
        for (JsonElement d : documents) {
            ids.add(Store.str(d.getAsJsonObject(), "Id"));
        }
        return ids;
    }

    /**
     * The user's offline cache (the app's OfflineDataModel): the documents of the offline-supported
     * reports, each list item with its record's document embedded (the record form opens from it
     * offline, not by the item's redirect), the user client, the tab launchers' feeds and the expiration.
     */
    private JsonObject cache(JsonObject user) {
        JsonArray documents = new JsonArray();
        for (JsonElement a : Store.arr(store.data, "applications")) {
            if (!a.getAsJsonObject().has("IsOfflineSupported") || !a.getAsJsonObject().get("IsOfflineSupported").getAsBoolean()) {
                continue;
            }
            for (JsonElement f : Store.arr(a.getAsJsonObject(), "Folders")) {
                for (JsonElement rep : Store.arr(f.getAsJsonObject(), "Reports")) {
                    JsonArray ids = Store.arr(rep.getAsJsonObject(), "Documents");
                    for (JsonElement id : ids == null ? new JsonArray() : ids) {
                        JsonObject doc = docs.document(id.getAsString(), new JsonObject());
                        if (doc != null) {
                            embedRecords(doc);
                            documents.add(doc);
                        }
                    }
                }
            }
        }
        JsonObject feeds = new JsonObject();
        for (JsonElement t : Store.arr(Store.obj(store.data, "tab_bar"), "Tabs")) {
            String launcher = Store.str(t.getAsJsonObject(), "launcher");
            if (launcher != null) {
                feeds.add(launcher, docs.launcherFeeds(launcher));
            }
        }
        return Json.o("Documents", documents, "SharedScripts", new JsonArray(), "Attachment", new JsonArray(),
                "ExpirationDate", expiration(), "UserClient", userClient.apply(user), "Feeds", feeds);
    }

    private void embedRecords(JsonObject doc) {
        JsonArray groups = Store.arr(Store.obj(Store.obj(doc, "Content"), "Template"), "Groups");
        for (JsonElement g : groups == null ? new JsonArray() : groups) {
            JsonArray items = Store.arr(g.getAsJsonObject(), "Items");
            for (JsonElement i : items == null ? new JsonArray() : items) {
                JsonObject item = i.getAsJsonObject();
                JsonObject open = Store.obj(Store.obj(item, "Action"), "Redirection");
                String recordDoc = Store.str(Store.obj(open, "Destination"), "DocumentId");
                JsonObject record = recordDoc == null ? null : docs.document(recordDoc, Json.o("Context", open.get("Context")));
                if (record != null) {
                    item.add("EmbeddedFormDocument", record);
                    item.remove("Action");
                    for (JsonElement c : Store.arr(item, "Cells")) {
                        c.getAsJsonObject().remove("Action");
                    }
                }
            }
        }
    }

    /** Runs each submitted action as the user (OfflineWriteBackExecutionResult: ActionId, Alert[], Attachments). */
    private JsonArray synchronize(JsonArray requests, String userName) {
        JsonArray results = new JsonArray();
        for (JsonElement e : requests == null ? new JsonArray() : requests) {
            JsonObject b = e.getAsJsonObject();
            JsonObject res = docs.runAction(Store.str(b, "ActionId"), b, userName);
            JsonArray alerts = new JsonArray();
            if (res == null) {
                alerts.add(Json.o("Type", "error", "Title", "Action not found", "Body", "Action not found"));
            }
            results.add(Json.o("ActionId", Store.str(b, "ActionId"), "Alert", res == null ? alerts : res.get("Alerts"),
                    "Attachments", res != null && res.has("Attachments") ? res.get("Attachments") : new JsonObject()));
        }
        return results;
    }

    /**
     * The offline script of an update action (data.json "offline_script"), as the app runs it on each document and
     * feed of its cache: offlineUpdate(stored JSON, the write-back body, the action's metadata). It sets the values
     * of the body's submitted form (and the action's "set" values) in the cells of the record its Context names:
     * the record form's cells and header, the list items that embed that form, and the values the record's button
     * for this action opens its form with. A changed cell and item are marked IsModified; a document without the
     * record comes back "unchanged".
     */
    static JsonArray scripts(JsonObject action) {
        if (!action.has("offline_script") || !action.get("offline_script").getAsBoolean()) {
            return null;
        }
        JsonObject fixed = Store.obj(action, "set");
        JsonArray scripts = new JsonArray();
        scripts.add(Json.o("RunKeys", "offlineUpdate", "Script", UPDATE_SCRIPT.replace("FIXED", fixed.toString())));
        return scripts;
    }

    private static final String UPDATE_SCRIPT = String.join("\n",
            "function offlineUpdate(stored, body, metadata) {",
            "  var context = typeof body.Context === 'string' ? JSON.parse(body.Context) : body.Context || {};",
            "  var recordId = context.RecordId;",
            "  var values = {};",
            "  var fields = (body.SubmittedForm || {}).Fields || [];",
            "  for (var i = 0; i < fields.length; i++) {",
            "    var raw = [].concat(fields[i].Value).join(',');",
            "    values[fields[i].Id] = {value: raw, display: fields[i].DisplayValue ? fields[i].DisplayValue : raw};",
            "  }",
            "  var fixed = FIXED;",
            "  for (var k in fixed) {",
            "    values[k] = {value: String(fixed[k]), display: String(fixed[k])};",
            "  }",
            "  var changed = false;",
            "  function update(cells) {",
            "    var modified = false;",
            "    (cells || []).forEach(function (cell) {",
            "      var v = values[cell.Id];",
            "      if (v && String(cell.Value) !== v.display) {",
            "        cell.Value = v.display;",
            "        cell.DBValue = v.value;",
            "        cell.IsModified = true;",
            "        modified = true;",
            "      }",
            "    });",
            "    changed = changed || modified;",
            "    return modified;",
            "  }",
            "  function isRecord(node) {",
            "    return node && node.Context && node.Context.RecordId === recordId;",
            "  }",
            "  function walk(node) {",
            "    if (node === null || typeof node !== 'object') {",
            "      return;",
            "    }",
            "    var form = node.EmbeddedFormDocument && node.EmbeddedFormDocument.Content",
            "        && node.EmbeddedFormDocument.Content.Template;",
            "    if (isRecord(form) && update(node.Cells)) {",
            "      node.IsModified = true;",
            "    }",
            "    if (node.Type === 'Form' && isRecord(node)) {",
            "      (node.FormTemplates || []).forEach(function (t) {",
            "        update(t.Template && t.Template.Cells);",
            "      });",
            "      update(node.Header && node.Header.Cells);",
            "    }",
            "    if (node.DestinationFormFieldValues && isRecord(node) && node.Destination",
            "        && node.Destination.ActionId === body.ActionId) {",
            "      node.DestinationFormFieldValues.forEach(function (f) {",
            "        var v = values[f.Id];",
            "        if (v && f.DisplayValue !== v.display) {",
            "          f.Value = v.value;",
            "          f.DisplayValue = v.display;",
            "          changed = true;",
            "        }",
            "      });",
            "    }",
            "    for (var key in node) {",
            "      walk(node[key]);",
            "    }",
            "  }",
            "  walk(stored);",
            "  return changed ? stored : 'unchanged';",
            "}");

    /** Today's and tomorrow's schedules (AgentDailySchedule: start, end), from data.json's schedule_hours [from, to] (UTC). */
    private JsonArray schedules() {
        JsonArray hours = Store.arr(settings(), "schedule_hours");
        JsonArray out = new JsonArray();
        if (hours == null) {
            return out;
        }
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssX");
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        Calendar day = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        for (int d = 0; d < 2; d++) {
            long start = day.getTimeInMillis() + hours.get(0).getAsLong() * 3_600_000;
            long end = day.getTimeInMillis() + hours.get(1).getAsLong() * 3_600_000;
            out.add(Json.o("start", f.format(new java.util.Date(start)), "end", f.format(new java.util.Date(end))));
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return out;
    }
}
