// Stand-in for the instance server the app is a client of: chat.
// /api/now/v2/cs/session opens a chat session with its own AMB channel and hands back the
// conversation so far (history); messages the app posts to /api/now/v1/cs_message are kept in the
// conversation, reflected on the channel and answered by a plain responder whose replies and topics
// come from data.json ("chat"): a topic asks its steps (choice, date, location, file, multi-select)
// one by one and sums up the answers; "brb" hands the user to a live agent (acknowledgement,
// spinner, agent messages) who answers after a pause; when the user ends that chat the virtual agent greets them
// in the next conversation. /amb is a Bayeux long-polling endpoint
// (handshake -> clientId, connect, subscribe, unsubscribe, publish, disconnect) that delivers
// whatever is published on a channel to its subscribers.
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
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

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
        final String taskId;
        final List<JsonObject> messages = new ArrayList<>();
        int serial;
        int lastRead;
        /** the topic being asked (data.json chat.topics), its next step and the answers so far */
        JsonObject topic;
        int step;
        JsonObject answers = new JsonObject();
        /** the user talks to the live agent */
        boolean agent;

        Conversation(String consumerAccountId, String conversationId, String sessionId, String channel, String user) {
            this.consumerAccountId = consumerAccountId;
            this.conversationId = conversationId;
            this.sessionId = sessionId;
            this.channel = channel;
            this.user = user;
            this.taskId = conversationId;
        }
    }

    private final Store store;
    /** sends the live agent's answers after their pause */
    private final ScheduledExecutorService later = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "live-agent");
        t.setDaemon(true);
        return t;
    });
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
                            list.add(m.getAsJsonObject("data"));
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
            boolean more = false;
            if (c != null) {
                synchronized (c) {
                    int end = c.messages.size();
                    for (int i = 0; i < c.messages.size(); i++) {
                        if (before != null && before.equals(Store.str(c.messages.get(i).getAsJsonObject("data"), "messageId"))) {
                            end = i;
                        }
                    }
                    for (int i = end - 1; i >= Math.max(0, end - limit); i--) {
                        msgs.add(c.messages.get(i).getAsJsonObject("data"));
                    }
                    more = end > limit;
                }
            }
            JsonArray convs = new JsonArray();
            if (c != null) {
                convs.add(conversation(c, msgs, more));
            }
            r.json(200, Json.o("conversations", convs));
        } else if (p.equals("/api/now/v1/cs/consumerAccount/unreadMessage")) {
            int unread = 0;
            if (c != null) {
                synchronized (c) {
                    // the messages the user sees (a prompt, an answer, an agent's text) since their last one
                    for (JsonObject m : c.messages) {
                        JsonObject data = m.getAsJsonObject("data");
                        if (data.get("serialNumber").getAsInt() > c.lastRead && (data.has("richControl") || data.has("text"))) {
                            unread++;
                        }
                    }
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
        // the conversation so far, newest first, and the newest message the user has seen (their last one)
        JsonArray history = new JsonArray();
        String lastRead = null;
        synchronized (c) {
            for (int i = c.messages.size() - 1; i >= 0; i--) {
                JsonObject data = c.messages.get(i).getAsJsonObject("data");
                history.add(data);
                if (lastRead == null && data.get("serialNumber").getAsInt() <= c.lastRead) {
                    lastRead = Store.str(data, "messageId");
                }
            }
        }
        JsonArray convs = new JsonArray();
        if (history.size() > 0) {
            convs.add(conversation(c, history, false));
        }
        String queueId = Store.str(cfg, "support_queue");
        JsonObject queue = Store.obj(Store.obj(cfg, "support_queues"), String.valueOf(queueId));
        r.json(200, Json.o("sessionId", c.sessionId, "consumerId", Store.str(s.user, "user_sys_id"),
                "consumerAccountId", c.consumerAccountId, "conversationId", c.conversationId,
                "channelId", c.channel, "taskId", c.taskId, "deviceId", device,
                "settings", Store.obj(cfg, "settings"),
                "messages", Json.o("responseId", store.newId(), "responseTime", System.currentTimeMillis(), "conversations", convs),
                "supportQueue", queueId == null ? null : Json.o("@type", "queue", "active", queue.has("agentsAvailable")
                        && queue.get("agentsAvailable").getAsBoolean(), "averageWaitTime", Store.str(queue, "averageWaitTime"),
                        "sysId", queueId, "queueAmbChannel", "/cs/support_queue/" + queueId),
                "liveAgentOnlyMode", false,
                "brandingSettings", null, "contextualActionControl", null, "singleton", 0,
                "csrftoken", s.id, "lastReadMessageId", lastRead, "syncReadStatusFrequency", 30000));
    }

    /** A conversation as the history lists it: its messages newest first; live agent chats are CHAT-PROGRESS. */
    private static JsonObject conversation(Conversation c, JsonArray messages, boolean partial) {
        return Json.o("topicId", c.conversationId, "status", c.agent ? "CHAT-PROGRESS" : "IN-PROGRESS", "deviceType", "android",
                "messages", messages, "partial", partial);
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
        JsonObject action = Store.obj(payload, "actionMessage");
        JsonObject cfg = config();
        if ("ContextualAction".equals(Store.str(rc, "uiType")) && "brb".equals(Store.str(rc, "value"))) {
            // the user asks for a live agent: acknowledged with the conversation the agent takes
            publish(c.channel, message(c, Json.o("actionMessage", Json.o("systemActionName", "brb", "chatStage", "ConnectToAgent",
                    "topicId", c.conversationId, "ready", false)), "bot"));
        } else if (action.has("ready") && action.get("ready").getAsBoolean()) {
            startAgent(c);
        } else if ("EndChat".equals(Store.str(action, "type"))) {
            // the user ends the chat (Start new conversation while a live agent chat is open): the chat is
            // finished and the virtual agent starts the next conversation with its greeting
            c.agent = false;
            c.topic = null;
            publish(c.channel, message(c, Json.o("actionMessage", Json.o("type", "TopicFinished")), "bot"));
            say(c, Store.str(cfg, "greeting"));
            ask(c, topicPicker());
        } else if ("ContextualAction".equals(Store.str(rc, "uiType"))) {
            // a contextual action (e.g. cancelTopic: "Start new conversation") starts over with the greeting
            c.topic = null;
            say(c, Store.str(cfg, "greeting"));
            ask(c, topicPicker());
        } else if (c.agent) {
            JsonObject agent = Store.obj(cfg, "agent");
            String answer = reply(text, Store.str(agent, "default_reply"));
            later.schedule(() -> publish(c.channel, agentMessage(c, answer)),
                    agent.has("reply_delay_ms") ? agent.get("reply_delay_ms").getAsLong() : 0, TimeUnit.MILLISECONDS);
        } else if (c.topic != null && stepName(c).equals(Store.str(Store.obj(rc, "model"), "name"))) {
            c.answers.add(stepName(c), rc.has("value") ? rc.get("value") : null);
            c.step++;
            nextStep(c);
        } else if (topic(Store.str(rc, "value")) != null) {
            c.topic = topic(Store.str(rc, "value"));
            c.step = 0;
            c.answers = new JsonObject();
            nextStep(c);
        } else {
            say(c, reply(text, Store.str(cfg, "default_reply")));
            ask(c, topicPicker());
        }
    }

    /** The topic with this id, or null. */
    private JsonObject topic(String id) {
        JsonArray all = Store.arr(config(), "topics");
        for (JsonElement t : all == null ? new JsonArray() : all) {
            if (t.getAsJsonObject().get("topicId").getAsString().equals(id)) {
                return t.getAsJsonObject();
            }
        }
        return null;
    }

    private String stepName(Conversation c) {
        JsonArray steps = Store.arr(c.topic, "steps");
        return steps != null && c.step < steps.size() ? Store.str(steps.get(c.step).getAsJsonObject(), "name") : "";
    }

    /** Asks the topic's next step, or sums up the answers when all are given and offers the topics again. */
    private void nextStep(Conversation c) {
        JsonArray steps = Store.arr(c.topic, "steps");
        if (steps != null && c.step < steps.size()) {
            JsonObject step = steps.get(c.step).getAsJsonObject();
            JsonObject meta = Json.o("label", Store.str(step, "label"), "required", true);
            if (step.has("options")) {
                meta.add("options", step.get("options"));
            }
            if ("FileUpload".equals(Store.str(step, "uiType"))) {
                meta.addProperty("itemType", "file");
            }
            ask(c, Json.o("uiType", Store.str(step, "uiType"), "name", Store.str(step, "control"),
                    "model", Json.o("type", "field", "name", Store.str(step, "name")), "uiMetadata", meta));
            return;
        }
        String done = String.valueOf(Store.str(c.topic, "done"));
        for (JsonElement e : steps == null ? new JsonArray() : steps) {
            JsonObject step = e.getAsJsonObject();
            done = done.replace("{" + Store.str(step, "name") + "}", shown(step, c.answers.get(Store.str(step, "name"))));
        }
        c.topic = null;
        say(c, done);
        ask(c, topicPicker());
    }

    /** An answer as the summary shows it: option labels, a place's coordinates, a file's name, or the value. */
    private String shown(JsonObject step, JsonElement value) {
        if (value == null || value.isJsonNull()) {
            return "nothing";
        }
        if (value.isJsonObject()) {
            JsonObject place = value.getAsJsonObject();
            return "OK".equals(Store.str(place, "status"))
                    ? Store.str(place, "latitude") + ", " + Store.str(place, "longitude") : "an unknown place";
        }
        List<String> out = new ArrayList<>();
        for (JsonElement v : value.isJsonArray() ? value.getAsJsonArray() : Json.el(List.of(value)).getAsJsonArray()) {
            String shown = v.getAsString();
            for (JsonElement o : Store.arr(step, "options") == null ? new JsonArray() : Store.arr(step, "options")) {
                if (shown.equals(Store.str(o.getAsJsonObject(), "value"))) {
                    shown = Store.str(o.getAsJsonObject(), "label");
                }
            }
            Store.Attachment a = shown.contains("sys_id=") ? store.attachment(shown.substring(shown.indexOf("sys_id=") + 7)) : null;
            out.add(a != null ? a.fileName : shown);
        }
        return String.join(", ", out);
    }

    /** The topic picker: the topics of data.json, one category; the user types to search them or picks one. */
    private JsonObject topicPicker() {
        JsonArray options = new JsonArray();
        JsonArray all = Store.arr(config(), "topics");
        for (JsonElement t : all == null ? new JsonArray() : all) {
            options.add(Json.o("label", Store.str(t.getAsJsonObject(), "title"), "value", Store.str(t.getAsJsonObject(), "topicId")));
        }
        return Json.o("uiType", "TopicPickerControl", "model", Json.o("type", "topic", "name", "topic"),
                "uiMetadata", Json.o("label", Store.str(config(), "prompt"), "categories",
                        Json.el(List.of(Json.o("label", "Topics", "options", options)))));
    }

    private void say(Conversation c, String text) {
        if (text != null) {
            ask(c, Json.o("uiType", "OutputText", "value", text, "model", Json.o("type", "field", "name", "reply")));
        }
    }

    private void ask(Conversation c, JsonObject richControl) {
        publish(c.channel, message(c, Json.o("richControl", richControl), "bot"));
    }

    /** The live agent of the support queue picks up: spinner while waiting, then the agent and their greeting. */
    private void startAgent(Conversation c) {
        JsonObject agent = Store.obj(config(), "agent");
        JsonObject sender = Json.o("name", Store.str(agent, "name"), "avatarPath", null, "showNameInHeader", true);
        c.agent = true;
        publish(c.channel, message(c, Json.o("actionMessage", Json.o("type", "StartSpinner",
                "message", Store.str(agent, "waiting"))), "bot"));
        later.schedule(() -> {
            publish(c.channel, message(c, Json.o("actionMessage", Json.o("type", "SwitchToLiveAgent"), "sender", sender), "agent"));
            publish(c.channel, message(c, Json.o("actionMessage", Json.o("type", "EndSpinner")), "agent"));
            publish(c.channel, agentMessage(c, Store.str(agent, "greeting")));
        }, agent.has("reply_delay_ms") ? agent.get("reply_delay_ms").getAsLong() : 0, TimeUnit.MILLISECONDS);
    }

    private JsonObject agentMessage(Conversation c, String text) {
        JsonObject agent = Store.obj(config(), "agent");
        return message(c, Json.o("text", text, "isAgent", true,
                "sender", Json.o("name", Store.str(agent, "name"), "avatarPath", null)), "agent");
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
            if (!data.has("messageId") || data.get("messageId").isJsonNull()) {
                data.addProperty("messageId", store.newId());
            }
            data.addProperty("conversationId", c.conversationId);
            data.addProperty("sessionId", c.sessionId);
            data.addProperty("serialNumber", c.serial);
            if (!data.has("sender")) {
                data.addProperty("sender", source);
            }
            if (!source.equals("client")) {
                // the instance's side of the conversation, in its task (a file prompt uploads to it)
                data.addProperty("direction", "outbound");
                data.addProperty("taskId", c.taskId);
                data.addProperty("sendTime", System.currentTimeMillis());
            }
            data.addProperty("timestamp", System.currentTimeMillis());
            JsonObject m = Json.o("data", data, "source", source, "type", source.equals("client") ? "consumerTextMessage" : "actionResponse");
            c.messages.add(m);
            return m;
        }
    }

    /** The first configured reply whose keyword occurs in the text, else the default reply (the bot's or the agent's). */
    private String reply(String text, String def) {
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
                Client c = new Client(store.newId(), s == null ? "" : s.userName());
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
                    // the instance tells the client whether its session is signed in (an expired token is
                    // logged out) and AMB active; a logged-out client's connect is not held
                    reply.add("ext", Json.o("glide.session.status", s != null ? "session.logged.in" : "session.logged.out",
                            "glide.amb.active", s != null));
                    connecting = s != null ? client : null;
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
                        // A publish on any other channel, /service/ channels included, is
                        // broadcast here to that channel's subscribers. This stub differs from
                        // Bayeux, where a message published on a /service/ channel goes only to
                        // the server and is not distributed to subscribed clients.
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
