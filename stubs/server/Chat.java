// Stand-in for the instance server the app is a client of: chat.
// /api/now/v2/cs/session opens a chat session with its own AMB channel; messages the app posts to
// /api/now/v1/cs_message are kept in the conversation, reflected on the channel and answered by a
// plain responder whose replies and topics come from data.json ("chat"). /amb is a Bayeux
// long-polling endpoint (handshake -> clientId, connect, subscribe, unsubscribe, publish,
// disconnect) that delivers whatever is published on a channel to its subscribers.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class Chat {
    static final long CONNECT_HOLD_MS = 25_000;

    /** A Bayeux client: its subscriptions and the messages waiting for its next connect. */
    private static final class Client {
        final String id;
        final String user;
        final Set<String> channels = new HashSet<>();
        final List<JsonObject> queue = new ArrayList<>();
        long lastSeen = System.currentTimeMillis();

        Client(String id, String user) {
            this.id = id;
            this.user = user;
        }
    }

    /** A chat conversation of one consumer account. */
    private static final class Conversation {
        final String consumerAccountId, conversationId, sessionId, channel, user;
        final List<JsonObject> messages = new ArrayList<>();
        int serial;
        int lastRead;

        Conversation(String consumerAccountId, String conversationId, String sessionId, String channel, String user) {
            this.consumerAccountId = consumerAccountId;
            this.conversationId = conversationId;
            this.sessionId = sessionId;
            this.channel = channel;
            this.user = user;
        }
    }

    private final Store store;
    private final Map<String, Client> clients = new ConcurrentHashMap<>();
    /** user name -> conversation */
    private final Map<String, Conversation> conversations = new ConcurrentHashMap<>();

    Chat(Store store) {
        this.store = store;
    }

    private JsonObject config() {
        return Store.obj(store.data, "chat");
    }

    // ---- REST --------------------------------------------------------------------------------

    void handle(Json.Req r, SignIn.Session s) throws IOException {
        String p = r.path;
        if (p.equals("/api/now/v2/cs/session") && r.method.equals("POST")) {
            startSession(r, s);
            return;
        }
        Conversation c = conversations.get(s.userName());
        if (p.equals("/api/now/v1/cs_message") && r.method.equals("POST")) {
            if (c == null) {
                r.json(400, InstanceServer.error("No chat session", "POST /api/now/v2/cs/session first"));
                return;
            }
            JsonObject body = r.json();
            receive(c, body, r.header("amb-channel"));
            r.json(200, Json.o("result", Json.o("status", "received")));
        } else if (p.matches("/api/now/v1/cs/consumerAccount/[^/]+/sync")) {
            int from = r.qInt("serialNumber", 0);
            JsonArray list = new JsonArray();
            if (c != null) {
                synchronized (c) {
                    for (JsonObject m : c.messages) {
                        if (m.getAsJsonObject("data").get("serialNumber").getAsInt() > from) {
                            list.add(m);
                        }
                    }
                }
            }
            r.json(200, Json.o("responseTime", System.currentTimeMillis(), "messages", list,
                    "lastReadSerialNumber", c == null ? 0 : c.lastRead));
        } else if (p.matches("/api/now/v1/cs/consumerAccount/[^/]+/message")) {
            int limit = r.qInt("sysparm_limit", 50);
            String before = r.q("lastMessageId");
            JsonArray msgs = new JsonArray();
            if (c != null) {
                synchronized (c) {
                    int end = c.messages.size();
                    for (int i = 0; i < c.messages.size(); i++) {
                        if (before != null && before.equals(Store.str(c.messages.get(i).getAsJsonObject("data"), "messageId"))) {
                            end = i;
                        }
                    }
                    for (int i = Math.max(0, end - limit); i < end; i++) {
                        msgs.add(c.messages.get(i).getAsJsonObject("data"));
                    }
                }
            }
            JsonArray convs = new JsonArray();
            if (c != null) {
                convs.add(Json.o("topicId", c.conversationId, "messages", msgs, "partial", false));
            }
            r.json(200, Json.o("conversations", convs));
        } else if (p.equals("/api/now/v1/cs/consumerAccount/unreadMessage")) {
            int unread = 0;
            if (c != null) {
                synchronized (c) {
                    unread = Math.max(0, c.serial - c.lastRead);
                }
            }
            r.json(200, Json.o("result", Json.o("count", unread)));
        } else if (p.equals("/api/now/v1/cs/topics/tree")) {
            r.json(200, Json.o("topics", topics(null)));
        } else if (p.equals("/api/now/v1/cs/topics/suggest")) {
            r.json(200, Json.o("topics", topics(r.q("sysparm_message"))));
        } else if (p.equals("/api/now/v1/cs/console/admin/settings")) {
            r.json(200, Store.obj(config(), "branding"));
        } else if (p.matches("/api/now/v1/cs/conversation/[^/]+/support_queue")) {
            JsonObject q = Store.obj(Store.obj(config(), "support_queues"), String.valueOf(r.q("queue_id")));
            r.json(200, Json.o("result", Json.o("agentsAvailable", q.has("agentsAvailable") && q.get("agentsAvailable").getAsBoolean(),
                    "averageWaitTime", q.has("averageWaitTime") ? Store.str(q, "averageWaitTime") : "")));
        } else if (p.matches("/api/now/v2/cs/media/[^/]+") && r.method.equals("POST")) {
            Object[] file = r.multipartFile();
            if (file == null) {
                r.json(400, InstanceServer.error("Expected a multipart/form-data body with a file part", p));
                return;
            }
            Store.Attachment a = store.addAttachment("sys_cs_conversation", p.substring("/api/now/v2/cs/media/".length()),
                    (String) file[0], (String) file[1], (byte[]) file[2]);
            r.json(200, Json.o("result", Json.o("isImage", a.contentType.startsWith("image/"),
                    "mediaUrl", "/sys_attachment.do?sys_id=" + a.id, "name", a.fileName, "state", "available")));
        } else {
            r.json(404, InstanceServer.error("Requested URI does not represent any resource", r.method + " " + p));
        }
    }

    /** POST /api/now/v2/cs/session, and the app's chat hand-off (sg/chat_handshake) with the same answer. */
    void startSession(Json.Req r, SignIn.Session s) throws IOException {
        JsonObject body = r.json();
        if (body.has("SessionRequestDto") && body.get("SessionRequestDto").isJsonObject()) {
            body = body.getAsJsonObject("SessionRequestDto");
        }
        Conversation c = conversations.computeIfAbsent(s.userName(), u -> {
            String account = store.newId();
            return new Conversation(account, store.newId(), store.newId(), "/cs/messages/" + account, u);
        });
        JsonObject cfg = config();
        String device = Store.str(body, "deviceId");
        r.json(200, Json.o("sessionId", c.sessionId, "consumerId", Store.str(s.user, "user_sys_id"),
                "consumerAccountId", c.consumerAccountId, "conversationId", c.conversationId,
                "channelId", c.channel, "taskId", null, "deviceId", device,
                "settings", Store.obj(cfg, "settings"), "supportQueue", null, "liveAgentOnlyMode", false,
                "brandingSettings", null, "contextualActionControl", null, "singleton", 0,
                "csrftoken", s.id, "lastReadMessageId", null, "syncReadStatusFrequency", 30000));
    }

    private JsonArray topics(String message) {
        JsonArray out = new JsonArray();
        JsonArray all = Store.arr(config(), "topics");
        if (all != null) {
            for (JsonElement t : all) {
                if (message == null || t.toString().toLowerCase(Locale.ROOT).contains(message.toLowerCase(Locale.ROOT))) {
                    out.add(t);
                }
            }
        }
        return out;
    }

    /** Keeps the posted message, reflects it on the channel and publishes the responder's answer. */
    private void receive(Conversation c, JsonObject body, String channel) {
        JsonObject payload = body.has("data") && body.get("data").isJsonObject() ? body.getAsJsonObject("data") : body;
        String text = text(payload);
        JsonObject mine = message(c, body.has("data") ? payload.deepCopy() : Json.o("text", text), "client");
        mine.getAsJsonObject("data").addProperty("clientMessageId", Store.str(payload, "clientMessageId"));
        publish(channel != null ? channel : c.channel, mine);
        JsonObject rc = payload.has("richControl") && payload.get("richControl").isJsonObject()
                ? payload.getAsJsonObject("richControl") : new JsonObject();
        // a contextual action (e.g. cancelTopic: "Start new conversation") starts over with the greeting
        boolean startOver = "ContextualAction".equals(Store.str(rc, "uiType"));
        String reply = startOver ? Store.str(config(), "greeting") : reply(text);
        if (reply != null) {
            JsonObject answer = message(c, Json.o("richControl", Json.o("uiType", "OutputText", "value", reply,
                    "model", Json.o("type", "field", "name", "reply"))), "bot");
            publish(c.channel, answer);
        }
        String prompt = Store.str(config(), "prompt");
        if (prompt != null) {
            // asks for the next input, which lets the user type again
            publish(c.channel, message(c, Json.o("richControl", Json.o("uiType", "InputText", "label", prompt,
                    "model", Json.o("type", "field", "name", "next"))), "bot"));
        }
    }

    /** The user's text in a posted message: a rich control's value or search text, or plain text. */
    private static String text(JsonObject payload) {
        JsonObject rc = payload.has("richControl") && payload.get("richControl").isJsonObject()
                ? payload.getAsJsonObject("richControl") : null;
        for (JsonObject o : new JsonObject[]{rc, payload}) {
            if (o == null) {
                continue;
            }
            for (String key : new String[]{"value", "searchText", "text", "message"}) {
                if (o.has(key) && o.get(key).isJsonPrimitive()) {
                    return o.get(key).getAsString();
                }
            }
        }
        return null;
    }

    private JsonObject message(Conversation c, JsonObject data, String source) {
        synchronized (c) {
            c.serial++;
            if (source.equals("client")) {
                c.lastRead = c.serial;
            }
            data.addProperty("messageId", store.newId());
            data.addProperty("conversationId", c.conversationId);
            data.addProperty("sessionId", c.sessionId);
            data.addProperty("serialNumber", c.serial);
            data.addProperty("sender", source);
            data.addProperty("timestamp", System.currentTimeMillis());
            JsonObject m = Json.o("data", data, "source", source, "type", source.equals("client") ? "consumerTextMessage" : "actionResponse");
            c.messages.add(m);
            return m;
        }
    }

    /** The first configured reply whose keyword occurs in the text, else the default reply. */
    private String reply(String text) {
        JsonObject cfg = config();
        String t = text == null ? "" : text.toLowerCase(Locale.ROOT);
        JsonArray replies = Store.arr(cfg, "replies");
        if (replies != null) {
            for (JsonElement e : replies) {
                JsonObject rep = e.getAsJsonObject();
                if (t.contains(String.valueOf(Store.str(rep, "keyword")).toLowerCase(Locale.ROOT))) {
                    return Store.str(rep, "reply");
                }
            }
        }
        String def = Store.str(cfg, "default_reply");
        return def == null ? text : def.replace("{text}", text == null ? "" : text);
    }

    // ---- AMB (Bayeux long polling) -----------------------------------------------------------

    void amb(Json.Req r, SignIn.Session s) throws IOException {
        String raw = r.bodyText().trim();
        JsonArray in = new JsonArray();
        if (!raw.isEmpty()) {
            JsonElement e = JsonParser.parseString(raw);
            if (e.isJsonArray()) {
                in = e.getAsJsonArray();
            } else {
                in.add(e);
            }
        }
        JsonArray out = new JsonArray();
        Client connecting = null;
        for (JsonElement e : in) {
            JsonObject m = e.getAsJsonObject();
            String channel = String.valueOf(Store.str(m, "channel"));
            String id = Store.str(m, "id");
            Client client = Store.str(m, "clientId") != null ? clients.get(Store.str(m, "clientId")) : null;
            JsonObject reply = Json.o("channel", channel, "successful", true);
            if (id != null) {
                reply.addProperty("id", id);
            }
            if (channel.equals("/meta/handshake")) {
                Client c = new Client(store.newId(), s.userName());
                clients.put(c.id, c);
                reply.addProperty("clientId", c.id);
                reply.addProperty("version", "1.0");
                reply.add("supportedConnectionTypes", Json.el(List.of("long-polling")));
                reply.add("advice", Json.o("reconnect", "retry", "interval", 0, "timeout", CONNECT_HOLD_MS));
                out.add(reply);
                continue;
            }
            if (client == null) {
                reply.addProperty("successful", false);
                reply.addProperty("error", "402::Unknown client");
                reply.add("advice", Json.o("reconnect", "handshake", "interval", 0));
                out.add(reply);
                continue;
            }
            client.lastSeen = System.currentTimeMillis();
            reply.addProperty("clientId", client.id);
            switch (channel) {
                case "/meta/connect":
                    reply.add("advice", Json.o("reconnect", "retry", "interval", 0, "timeout", CONNECT_HOLD_MS));
                    // the instance tells the client its session is signed in and AMB active
                    reply.add("ext", Json.o("glide.session.status", "session.logged.in", "glide.amb.active", true));
                    connecting = client;
                    break;
                case "/meta/subscribe":
                case "/meta/unsubscribe":
                    String sub = Store.str(m, "subscription");
                    reply.addProperty("subscription", sub);
                    synchronized (client) {
                        if (channel.equals("/meta/subscribe")) {
                            client.channels.add(sub);
                        } else {
                            client.channels.remove(sub);
                        }
                    }
                    break;
                case "/meta/disconnect":
                    clients.remove(client.id);
                    synchronized (client) {
                        client.notifyAll();
                    }
                    break;
                default:
                    // a publish: the user's message on their conversation's channel goes to the responder,
                    // anything else to the channel's subscribers
                    JsonObject data = m.has("data") && m.get("data").isJsonObject() ? m.getAsJsonObject("data") : new JsonObject();
                    Conversation mine = conversations.get(client.user);
                    if (mine != null && channel.equals(mine.channel) && "client".equals(Store.str(data, "source"))) {
                        receive(mine, data, channel);
                    } else {
                        publish(channel, data);
                    }
                    break;
            }
            out.add(reply);
        }
        if (connecting != null) {
            for (JsonObject m : waitForMessages(connecting)) {
                out.add(m);
            }
        }
        r.json(200, out);
    }

    /** Holds a connect until something is queued for the client, or the hold time ends. */
    private List<JsonObject> waitForMessages(Client c) {
        long until = System.currentTimeMillis() + CONNECT_HOLD_MS;
        synchronized (c) {
            while (c.queue.isEmpty() && clients.containsKey(c.id)) {
                long left = until - System.currentTimeMillis();
                if (left <= 0) {
                    break;
                }
                try {
                    c.wait(left);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    break;
                }
            }
            List<JsonObject> out = new ArrayList<>(c.queue);
            c.queue.clear();
            return out;
        }
    }

    /** Queues a message for every client subscribed to the channel, and wakes their connects. */
    void publish(String channel, JsonObject data) {
        for (Client c : clients.values()) {
            synchronized (c) {
                if (c.channels.contains(channel)) {
                    c.queue.add(Json.o("channel", channel, "data", data));
                    c.notifyAll();
                }
            }
        }
    }
}
