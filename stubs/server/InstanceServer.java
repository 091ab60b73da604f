// Stand-in for the instance server the app is a client of. It is not that server: it answers the
// endpoints the app's Retrofit interfaces and REST client call (the /api/now/... REST API,
// logout.do, the OAuth sign-in pages and token endpoint, chat under /api/now/v1|v2/cs/... and the
// /amb Bayeux long-poll channel), in the shapes the app's models read, from the data it ships
// (data.json) and what the app posts to it. It listens on 127.0.0.1 only.
//
//   javac -cp gson-2.10.1.jar -d /tmp/srv stubs/server/*.java
//   java -cp /tmp/srv:gson-2.10.1.jar server.InstanceServer [port=8089] [path/to/data.json]
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

public final class InstanceServer {
    private final Store store;
    private final SignIn signIn;
    private final Docs docs;
    private final Chat chat;
    private final Offline offline;
    private final Vision vision;

    InstanceServer(Store store) {
        this.store = store;
        this.signIn = new SignIn(store);
        this.docs = new Docs(store);
        this.chat = new Chat(store);
        this.offline = new Offline(store, docs, this::userClient);
        this.vision = new Vision(store);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        Path dataFile = args.length > 1 ? Paths.get(args[1]) : defaultDataFile();
        InstanceServer server = new InstanceServer(Store.load(dataFile));
        InetSocketAddress address = new InetSocketAddress(InetAddress.getLoopbackAddress(), port);
        String keyStore = System.getProperty("server.keystore");
        HttpServer http = keyStore == null ? HttpServer.create(address, 0) : https(address, keyStore);
        http.createContext("/", ex -> {
            Json.Req r = new Json.Req(ex);
            try {
                server.handle(r);
            } catch (com.google.gson.JsonParseException | IllegalStateException | NumberFormatException e) {
                try {
                    r.json(400, error("Invalid request", String.valueOf(e.getMessage())));
                } catch (IOException | RuntimeException ignored) {
                    ex.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    r.json(500, error("Internal error", String.valueOf(e)));
                } catch (IOException | RuntimeException ignored) {
                    ex.close();
                }
            }
        });
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        System.out.println("Instance stand-in listening on " + (keyStore == null ? "http" : "https") + "://127.0.0.1:" + port + "/ (data: "
                + (dataFile != null ? dataFile : "classpath data.json") + ")");
    }

    /**
     * An HTTPS server with the key in the PKCS12 store named by -Dserver.keystore (password -Dserver.keystore.password,
     * default "changeit"). The app's HTTP client speaks TLS 1.2 only, as a real instance does; it has no cleartext spec.
     */
    private static HttpServer https(InetSocketAddress address, String keyStore) throws IOException {
        try {
            char[] password = System.getProperty("server.keystore.password", "changeit").toCharArray();
            java.security.KeyStore keys = java.security.KeyStore.getInstance("PKCS12");
            try (java.io.InputStream in = java.nio.file.Files.newInputStream(Paths.get(keyStore))) {
                keys.load(in, password);
            }
            javax.net.ssl.KeyManagerFactory keyManagers =
                    javax.net.ssl.KeyManagerFactory.getInstance(javax.net.ssl.KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(keys, password);
            javax.net.ssl.SSLContext tls = javax.net.ssl.SSLContext.getInstance("TLS");
            tls.init(keyManagers.getKeyManagers(), null, null);
            com.sun.net.httpserver.HttpsServer server = com.sun.net.httpserver.HttpsServer.create(address, 0);
            server.setHttpsConfigurator(new com.sun.net.httpserver.HttpsConfigurator(tls));
            return server;
        } catch (java.security.GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    /** stubs/server/data.json when started from the checkout root, else the copy on the classpath. */
    private static Path defaultDataFile() {
        Path p = Paths.get("stubs", "server", "data.json");
        return p.toFile().isFile() ? p : null;
    }

    static JsonObject error(String message, String detail) {
        return Json.o("error", Json.o("message", message, "detail", detail), "status", "failure");
    }

    void handle(Json.Req r) throws IOException {
        String p = r.path;
        // public: pre-auth, sign-in and sign-out
        if (p.equals("/api/now/sg/pre_auth")) {
            r.json(200, Store.obj(store.data, "pre_auth"));
            return;
        }
        if (p.equals("/oauth_auth.do")) {
            signIn.authorize(r);
            return;
        }
        if (p.equals("/oauth_token.do") && r.method.equals("POST")) {
            signIn.token(r);
            return;
        }
        if (p.equals("/oauth_revoke_token.do")) {
            signIn.revoke(r);
            return;
        }
        if (p.equals("/logout.do")) {
            signIn.logout(r);
            return;
        }
        if (p.startsWith(CustomMaps.BUNDLE_PATH)) {
            // the map bundle's URL carries its own download token
            docs.customMaps.bundle(r);
            return;
        }
        // the photo search's image annotation, which takes the API key instead of a session
        if (p.equals("/v1/images:annotate") && r.method.equals("POST")) {
            vision.annotate(r);
            return;
        }
        SignIn.Session s = signIn.session(r);
        if (p.equals("/amb") || p.startsWith("/amb/")) {
            // without a valid session (an expired token) the channel reports the session logged out
            chat.amb(r, s);
            return;
        }
        if (s == null) {
            r.json(401, error("User Not Authenticated", "Required to provide Auth information"));
            return;
        }
        if (p.startsWith("/api/now/v1/cs") || p.startsWith("/api/now/v2/cs") || p.equals("/api/now/v1/cs_message")) {
            chat.handle(r, s);
            return;
        }
        if (p.equals("/sys_attachment.do") || p.matches("/api/now/attachment/[^/]+/file")) {
            String id = p.equals("/sys_attachment.do") ? r.q("sys_id") : p.split("/")[4];
            Store.Attachment a = store.attachment(String.valueOf(id));
            if (a == null) {
                r.json(404, error("No Record found", "Attachment " + id + " not found"));
            } else {
                r.responseHeaders.put("Content-Disposition", "attachment; filename=\"" + a.fileName + "\"");
                r.send(200, a.contentType != null ? a.contentType : "application/octet-stream", a.data);
            }
            return;
        }
        if (p.equals("/sp")) {
            // Any id other than "pick" gives the same home page here, where a real portal serves
            // the page that the id names.
            r.html(200, portal(s, r.q("id")));
            return;
        }
        if (!api(r, s)) {
            r.json(404, error("Requested URI does not represent any resource", r.method + " " + p));
        }
    }

    /**
     * The service portal's home page (the app's web view opens it): the signed-in user's requests, and tools whose
     * script calls the app's plugins through the page's VelvirexClient as a portal page does (scan a tag, pick a
     * request in a modal page, attach a file to the first request, report a problem, end the flow). ?id=pick is the
     * modal page: choosing a request dismisses it with the request's number.
     */
    private String portal(SignIn.Session s, String view) {
        String me = Store.str(s.user, "user_sys_id");
        StringBuilder rows = new StringBuilder();
        String first = null;
        for (JsonObject req : store.rows("sc_request")) {
            if (me != null && me.equals(Store.str(req, "requested_for"))) {
                String number = Json.escapeHtml(Store.str(req, "number"));
                first = first != null ? first : Store.str(req, "sys_id");
                rows.append("pick".equals(view) ? "<li><button onclick=\"call('modal.dismissModal', {results: '" + number + "'})\">" : "<li>")
                        .append(number).append(": ").append(Json.escapeHtml(Store.str(req, "item"))).append(" (")
                        .append(Json.escapeHtml(Store.str(req, "approval"))).append(")").append("pick".equals(view) ? "</button></li>" : "</li>");
            }
        }
        String script = "<script>function call(action, options, callback) { VelvirexClient.postMethod('com.zennetec.velvirex.' + action,"
                + " JSON.stringify({options: options, callbackName: callback || null, callbackContext: {}})); }\n"
                + "function show(text) { document.getElementById('result').textContent = text; }\n"
                + "function scanned(answer) { show('Scanned ' + JSON.parse(answer).results); }\n"
                + "function picked(answer) { show('Picked ' + JSON.parse(answer).results); }\n"
                + "function attached(answer) { show('Attached ' + JSON.parse(answer).results.file_name); }</script>";
        String tools = "pick".equals(view) ? "" : "<h2>Tools</h2><button id=\"scan\" onclick=\"call('camera.getBarcode', {}, 'scanned')\">Scan an asset tag</button>"
                + "<button id=\"pick\" onclick=\"call('modal.presentModal', {title: 'Pick a request', url: location.origin + '/sp?id=pick'}, 'picked')\">Pick a request</button>"
                + (first == null ? "" : "<button id=\"attach\" onclick=\"call('attachments.addFile', {uploadParamName: 'file', apiPath: '/api/now/attachment/file',"
                + " params: {sysparm_table: 'sc_request', sysparm_sys_id: '" + first + "'}}, 'attached')\">Attach a file to my first request</button>")
                + "<button id=\"problem\" onclick=\"call('message.showMessage', {style: 'error', title: 'The catalog is closed for maintenance'})\">Order from the catalog</button>"
                + "<button id=\"done\" onclick=\"call('flowControl.flowEnded', {flowName: 'portal', clientRefreshNeeded: false})\">Done</button>"
                + "<p id=\"result\"></p>";
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Service Portal</title>" + script + "</head><body><h1>Service Portal</h1>"
                + "<p>Welcome, " + Json.escapeHtml(Store.str(s.user, "user_display_name")) + "</p><h2>" + ("pick".equals(view) ? "Pick a request" : "My requests") + "</h2><ul>"
                + (rows.length() > 0 ? rows : "<li>No requests</li>") + "</ul>" + tools + "</body></html>";
    }

    /** The REST API; returns false when nothing answers the path. */
    private boolean api(Json.Req r, SignIn.Session s) throws IOException {
        String p = r.path;
        String m = r.method;
        JsonObject user = userModel(s);
        if (p.equals("/api/now/ui/user/current_user")) {
            r.json(200, Json.o("result", user));
        } else if (p.equals("/api/now/sg/user_client")) {
            r.json(200, userClient(user));
        } else if (p.equals("/api/now/sg/properties")) {
            // ServerPropertiesResponse (com.zennetec.sdk.auth.rest.responses) reads the properties under "result".
            r.json(200, Json.o("result", Store.obj(store.data, "properties")));
        } else if (p.equals("/api/now/sg/applications")) {
            r.json(200, Json.o("Applications", applications()));
        } else if (p.equals("/api/now/sg/document") || p.startsWith("/api/now/sg/document/") && !p.endsWith("/pre_fetch")) {
            String id = p.startsWith("/api/now/sg/document/") ? p.substring("/api/now/sg/document/".length()) : r.q("DocumentId");
            JsonObject body = m.equals("POST") ? r.json() : new JsonObject();
            if (Store.str(body, "DocumentId") != null) {
                id = Store.str(body, "DocumentId");
            }
            JsonObject doc = docs.document(id, body);
            if (doc == null) {
                r.json(404, error("Document not found", String.valueOf(id)));
            } else {
                r.json(200, Json.o("Document", doc));
            }
        } else if (p.equals("/api/now/sg/document/pre_fetch") && m.equals("POST")) {
            JsonArray out = new JsonArray();
            JsonArray reds = Store.arr(r.json(), "PrefetchDocumentRedirections");
            if (reds != null) {
                for (JsonElement e : reds) {
                    JsonObject red = e.getAsJsonObject();
                    String id = Store.str(Store.obj(red, "Destination"), "DocumentId");
                    JsonObject doc = docs.document(id, Json.o("Context", red.get("Context")));
                    if (doc != null) {
                        out.add(doc);
                    }
                }
            }
            r.json(200, Json.o("PrefetchDocuments", out, "PrefetchDocumentRedirections", reds == null ? new JsonArray() : reds));
        } else if (p.equals("/api/now/sg/group") && m.equals("POST")) {
            JsonObject body = r.json();
            String docId = r.q("DocumentId") != null ? r.q("DocumentId") : Store.str(body, "DocumentId");
            JsonObject def = docs.definition(docId);
            if (def == null) {
                r.json(404, error("Document not found", String.valueOf(docId)));
                return true;
            }
            JsonObject page = Store.obj(body, "PaginationContext");
            int offset = page.has("Offset") ? page.get("Offset").getAsInt() : 0;
            String term = page.has("Term") ? Store.str(page, "Term") : Docs.searchTerm(body);
            JsonObject ctx = page.has("Context") && page.get("Context").isJsonObject() ? page.getAsJsonObject("Context")
                    : Docs.context(Json.o("Context", body.get("DocumentContext")));
            JsonObject filter = page.has("Filter") && page.get("Filter").isJsonObject() ? page.getAsJsonObject("Filter")
                    : Docs.submittedFilter(body);
            r.json(200, docs.group(docId, def, offset, term, ctx, filter));
        } else if ((p.equals("/api/now/sg/list") || p.equals("/api/now/sg/filter_list")) && m.equals("POST")) {
            JsonObject body = r.json();
            String listId = r.q("ListId") != null ? r.q("ListId") : Store.str(body, "ListId");
            // a search list sends its page start in the body
            int start = body.has("Start") ? body.get("Start").getAsInt() : r.qInt("offset", 0);
            r.json(200, Json.o("List", docs.paramList(listId, Docs.searchTerm(body), start)));
        } else if (p.equals("/api/now/sg/reference_list") && m.equals("POST")) {
            JsonObject list = Params.referenceList(store, docs, r.json());
            r.json(list != null ? 200 : 404, list != null ? list : error("Reference list not found", "no list of the input's table"));
        } else if (p.equals("/api/now/sg/filter") && m.equals("POST")) {
            String docId = r.q("DocumentId") != null ? r.q("DocumentId") : Store.str(r.json(), "DocumentId");
            JsonObject def = docs.definition(docId);
            if (def == null || "Record".equals(Store.str(def, "Type"))) {
                r.json(404, error("Document not found", String.valueOf(docId)));
            } else {
                r.json(200, Json.o("Filter", docs.filters(docId, def)));
            }
        } else if (p.equals("/api/now/sg/section/initialize") && m.equals("POST")) {
            // each section id that names a list document is fed with that document
            JsonObject body = r.json();
            JsonArray feeds = new JsonArray();
            JsonArray ids = Store.arr(body, "SectionIds");
            if (ids != null) {
                for (JsonElement id : ids) {
                    JsonObject doc = docs.document(id.getAsString(), body);
                    feeds.add(Json.o("SectionId", id.getAsString(), "Items", new JsonArray(), "Document", doc));
                }
            }
            r.json(200, Json.o("ItemFeeds", feeds));
        } else if (p.startsWith("/api/now/v2/reporting/reports/series/") && m.equals("POST")) {
            String id = p.substring("/api/now/v2/reporting/reports/series/".length());
            JsonObject out = docs.report(id);
            if (out == null) {
                r.json(404, error("Report not found", id));
            } else {
                r.json(200, out);
            }
        } else if (p.equals("/api/now/v2/reporting/reports/series") && m.equals("POST")) {
            // a single score's series again, asked by its data configuration's source (the chart document)
            JsonArray configs = Store.arr(r.json(), "data_configurations");
            String id = configs == null || configs.size() == 0 ? null : Store.str(configs.get(0).getAsJsonObject(), "source_id");
            JsonObject out = id == null ? null : docs.report(id);
            if (out == null) {
                r.json(404, error("Report not found", String.valueOf(id)));
            } else {
                r.json(200, Json.o("result", Json.o("payload", out.getAsJsonObject("result").get("payload"))));
            }
        } else if (p.startsWith("/api/now/sg/applet_launcher")) {
            String id = r.q("applet_launcher_id");
            JsonObject out = p.equals("/api/now/sg/applet_launcher") ? docs.launcher(id) : docs.launcherFeeds(id);
            if (out == null) {
                r.json(404, error("Applet launcher not found", String.valueOf(id)));
            } else {
                r.json(200, out);
            }
        } else if (p.startsWith("/api/now/sg/chat_handshake/") && m.equals("POST")) {
            chat.startSession(r, s);
        } else if (p.equals("/api/now/sg/push/action") && m.equals("POST")) {
            // the push's button (PushActionId: an action of data.json) runs on its context record; a reply text
            // fills the action's first field
            JsonObject body = r.json();
            JsonObject push = Store.obj(body, "PushProperties");
            String actionId = String.valueOf(Store.str(push, "PushActionId"));
            JsonArray fields = Store.arr(Store.obj(Store.obj(store.data, "actions"), actionId), "fields");
            JsonObject inputs = new JsonObject();
            if (fields != null && !fields.isEmpty() && Store.str(push, "ResponseText") != null) {
                inputs.addProperty(fields.get(0).getAsString(), Store.str(push, "ResponseText"));
            }
            body.add("ParameterData", Json.o("InputValues", inputs));
            JsonObject res = docs.runAction(actionId, body, s.userName());
            r.json(res == null ? 404 : 200, res == null ? error("Action not found", actionId) : res);
        } else if (p.startsWith("/api/now/sg/deeplink/redirect/")) {
            String docId = p.substring("/api/now/sg/deeplink/redirect/".length());
            if (docs.definition(docId) == null) {
                r.json(404, error("Document not found", docId));
            } else {
                r.json(200, Json.o("Redirection", Json.o("To", "Document", "Destination", Json.o("DocumentId", docId))));
            }
        } else if (p.equals("/api/now/sg_custom_map/token")) {
            docs.customMaps.token(r);
        } else if (p.equals("/api/now/sg/custom_map") && m.equals("POST")) {
            JsonObject doc = docs.customMaps.inputDocument(r.json());
            r.json(doc == null ? 404 : 200, doc == null ? error("No custom map", "InputAttributes customMapConfigId") : Json.o("Document", doc));
        } else if (p.equals("/api/now/sg/ulink/document")) {
            ulinkDocument(r);
        } else if (p.equals("/api/now/v1/batch") && m.equals("POST")) {
            // report series requests are run here (body base64, as a batch carries it); others are not serviced
            JsonObject body = r.json();
            JsonArray ids = new JsonArray();
            JsonArray serviced = new JsonArray();
            JsonArray reqs = Store.arr(body, "rest_requests");
            if (reqs != null) {
                for (JsonElement e : reqs) {
                    JsonObject sub = e.getAsJsonObject();
                    String url = String.valueOf(Store.str(sub, "url"));
                    String prefix = "/api/now/v2/reporting/reports/series/";
                    JsonObject report = url.startsWith(prefix) && "POST".equals(Store.str(sub, "method"))
                            ? docs.report(url.substring(prefix.length())) : null;
                    // Only a POST to a report series is run; every other sub-request goes back by
                    // id in unserviced_requests, where a real batch endpoint runs each REST
                    // request it carries.
                    if (report == null) {
                        ids.add(Store.str(sub, "id"));
                    } else {
                        // a chart document with a "status_code" is one the server fails to run: its element has that status
                        JsonObject def = docs.definition(url.substring(prefix.length()));
                        int status = def.has("status_code") ? def.get("status_code").getAsInt() : 200;
                        serviced.add(Json.o("id", Store.str(sub, "id"), "status_code", status, "status_text", status == 200 ? "OK" : "Error",
                                "headers", new JsonArray(), "execution_time", 0, "body", java.util.Base64.getEncoder()
                                        .encodeToString(report.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8))));
                    }
                }
            }
            r.json(200, Json.o("batch_request_id", Store.str(body, "batch_request_id"), "serviced_requests", serviced,
                    "unserviced_requests", ids));
        } else if (offline.handle(r, s, user, p)) {
            return true;
        } else if (p.equals("/api/now/sg/item") && m.equals("POST")) {
            refreshItem(r);
        } else if (p.equals("/api/now/sg/writeback") && m.equals("POST")) {
            String actionId = r.q("ActionId") != null ? r.q("ActionId") : Store.str(r.json(), "ActionId");
            boolean reauth = Store.obj(Store.obj(store.data, "actions"), String.valueOf(actionId)).has("reauthenticate");
            JsonObject res = reauth && !signIn.reauthenticated(r, s) ? null : docs.runAction(actionId, r.json(), s.userName());
            if (reauth && res == null) {
                // an action that asks the user to sign in again runs only with that sign-in's token
                r.responseHeaders.put("Reauth-Status-Code", "-1");
                r.json(400, error("Re-authentication required", String.valueOf(actionId)));
            } else if (res == null) {
                r.json(404, error("Action not found", String.valueOf(actionId)));
            } else {
                r.json(200, res);
            }
        } else if (p.startsWith("/api/now/sg/favorite")) {
            favorites(r, s);
        } else if (p.equals("/api/now/sg/search") && m.equals("GET")) {
            rememberTerm(s, r.q("sysparm_term"));
            r.json(200, Json.o("SearchDocument", search(r.q("sysparm_term"), r.q("sysparm_sources"), r.q("sysparm_next_token"))));
        } else if (p.equals("/api/now/sg/search/autocomplete")) {
            autocomplete(r, s);
        } else if (p.startsWith("/api/now/sg/search/analytics/") || p.equals("/api/now/v1/ua/analytics/sendAnalytic")
                || p.equals("/api/now/ua_gcf/postAnalytic")) {
            // Analytics posts get an empty 200 and their bodies are never read or kept, where a
            // real instance records the events it is sent.
            r.send(200, null, null);
        } else if (p.equals("/api/now/search/suggestions")) {
            JsonArray list = new JsonArray();
            for (String t : recentTerms(s)) {
                if (r.q("sysparm_term") == null || t.startsWith(r.q("sysparm_term"))) {
                    list.add(Json.o("name", t, "type", "GLOBAL"));
                }
            }
            r.json(200, Json.o("result", Json.o("entries", list, "searchTerm", r.q("sysparm_term"))));
        } else if (p.equals("/api/now/sg/preferences")) {
            preferences(r, s);
        } else if (p.equals("/api/now/sg/analytics/settings")) {
            JsonObject settings = Store.obj(store.data, "analytics_settings").deepCopy();
            if (settings.remove("ConsentSettings") != null && "true".equals(r.q("include_consent_settings"))) {
                settings.add("ConsentSettings", consentSettings(s));
            }
            r.json(200, Json.o("result", settings));
        } else if (p.equals("/api/now/v1/ua/analytics/frameworkdisabled")) {
            // Always reports the usage analytics framework as disabled, whoever asks; a real
            // instance answers from its own configuration.
            r.json(200, Json.o("result", true));
        } else if (p.equals("/api/now/consent/update") && m.equals("POST")) {
            String consent = Store.str(r.json(), "user_consent");
            if (consent != null) {
                store.prefs(s.userName()).put("analytics.consent", consent);
            }
            r.json(200, Json.o("result", consentSettings(s)));
        } else if (p.matches("/api/now/v1/push/[^/]+/(installation|removeInstallation)") && m.equals("POST")) {
            JsonObject body = r.json();
            body.addProperty("application", p.split("/")[5]);
            body.addProperty("user", s.userName());
            synchronized (store) {
                if (p.endsWith("/removeInstallation")) {
                    for (int i = store.pushInstallations.size() - 1; i >= 0; i--) {
                        if (store.pushInstallations.get(i).getAsJsonObject().get("application").equals(body.get("application"))
                                && s.userName().equals(Store.str(store.pushInstallations.get(i).getAsJsonObject(), "user"))) {
                            store.pushInstallations.remove(i);
                        }
                    }
                } else {
                    store.pushInstallations.add(body);
                }
            }
            r.send(200, null, null);
        } else if (p.equals("/api/now/v1/mobileapp/devices") && m.equals("POST")) {
            // each post is kept (with a location: a geolocation fix), readable as the preference mobile.device
            JsonObject body = r.json();
            synchronized (store) {
                String kept = store.prefs(s.userName()).get("mobile.device");
                JsonArray posts = kept == null ? new JsonArray() : com.google.gson.JsonParser.parseString(kept).getAsJsonArray();
                posts.add(body);
                store.prefs(s.userName()).put("mobile.device", posts.toString());
            }
            r.json(201, Json.o("result", body));
        } else if (p.equals("/api/now/sg/transactions_info") && m.equals("POST")) {
            r.json(200, new JsonArray());
        } else if (p.equals("/api/now/sg/impersonation/session")) {
            // InactivityTimeout in minutes, as the app reads it: the session's lifetime
            r.json(200, Json.o("CanImpersonate", isAdmin(s), "CurrentUser", s.userName(), "OriginalUser",
                    Store.str(s.user, "user_name"), "SessionToken", s.id, "InactivityTimeout", SignIn.ACCESS_TOKEN_SECONDS / 60));
        } else if (p.equals("/api/now/sg/impersonation/users")) {
            impersonationUsers(r);
        } else if (p.startsWith("/api/now/ui/impersonate/") && m.equals("POST")) {
            impersonate(r, s, p.substring("/api/now/ui/impersonate/".length()));
        } else if (p.equals("/api/now/sg/validate_credentials") && m.equals("POST")) {
            // Answers valid for any request without reading the body, unlike a real instance,
            // which checks the posted credentials before reporting them valid.
            r.json(200, Json.o("IsValid", true, "Valid", true));
        } else if (p.startsWith("/api/now/v1/notification/preference")) {
            notificationPreferences(r, s);
        } else if ((p.equals("/api/now/sg/attachment/upload") || p.equals("/api/now/attachment/file")) && m.equals("POST")) {
            // the app's upload, and the web portal's (attachment/file?table_name&table_sys_id&file_name)
            String ct = r.header("Content-Type");
            Store.Attachment a = store.addAttachment(r.q("table") != null ? r.q("table") : r.q("table_name"),
                    r.q("sys_id") != null ? r.q("sys_id") : r.q("table_sys_id"),
                    r.q("file_name") != null ? r.q("file_name") : "file", ct, r.body());
            JsonObject out = Json.o("result", Json.o("sys_id", a.id, "file_name", a.fileName, "table_name", a.table,
                    "table_sys_id", a.recordId, "size_bytes", a.data.length, "content_type", ct,
                    "download_link", "/sys_attachment.do?sys_id=" + a.id));
            if ("true".equals(r.header("X-WantSessionNotificationMessages"))) {
                // the session's notification messages, which the upload asked for: none here
                out.add("session", Json.o("notifications", new JsonArray()));
            }
            r.json(201, out);
        } else if (p.equals("/api/now/sg/mention") && m.equals("GET")) {
            r.json(200, new RecordExtras(store).mentions(r.q("term"), r.q("limit")));
        } else if (p.equals("/api/now/attachment") && m.equals("GET")) {
            JsonArray list = new JsonArray();
            for (Store.Attachment a : store.attachmentsOf(r.q("table_sys_id"))) {
                list.add(Json.o("sys_id", a.id, "file_name", a.fileName, "table_name", a.table, "table_sys_id", a.recordId,
                        "size_bytes", a.data.length, "content_type", a.contentType, "download_link", "/sys_attachment.do?sys_id=" + a.id));
            }
            r.json(200, Json.o("result", list));
        } else if (p.matches("/api/now/attachment/[^/]+") && m.equals("DELETE")) {
            r.send(store.removeAttachment(p.substring("/api/now/attachment/".length())) != null ? 204 : 404, null, null);
        } else {
            return false;
        }
        return true;
    }

    // ---- user, menu, applications ---------------------------------------------------------

    private JsonObject userModel(SignIn.Session s) {
        JsonObject u = store.user(s.userName());
        if (u == null) {
            u = s.user;
        }
        JsonObject out = new JsonObject();
        for (String k : u.keySet()) {
            if (!k.equals("password") && !k.equals("roles")) {
                out.add(k, u.get(k));
            }
        }
        return out;
    }

    private boolean isAdmin(SignIn.Session s) {
        JsonArray roles = Store.arr(s.user, "roles");
        return roles != null && roles.toString().contains("\"admin\"");
    }

    private JsonObject userClient(JsonObject user) {
        // a launcher tab carries its launcher
        JsonObject tabBar = Store.obj(store.data, "tab_bar").deepCopy();
        // a tab that names roles is the user's only with one of them
        JsonArray roles = Store.arr(store.user(Store.str(user, "user_name")), "roles");
        JsonArray tabs = new JsonArray();
        for (JsonElement t : Store.arr(tabBar, "Tabs")) {
            JsonArray need = Store.arr(t.getAsJsonObject(), "roles");
            boolean allowed = need == null;
            for (int i = 0; need != null && roles != null && i < need.size(); i++) {
                allowed |= roles.contains(need.get(i));
            }
            if (allowed) {
                tabs.add(t);
            }
        }
        tabBar.add("Tabs", tabs);
        for (JsonElement t : tabs) {
            JsonObject tab = t.getAsJsonObject();
            tab.remove("roles");
            if (tab.has("launcher")) {
                tab.add("ALP", docs.launcher(Store.str(tab, "launcher")));
                tab.remove("launcher");
            }
        }
        return Json.o("User", user, "SystemProperties", Store.obj(store.data, "properties"),
                "TabBar", tabBar, "Themes", Store.arr(store.data, "themes"),
                "Actions", docs.actionsMetadata(), "DocumentsMetadata", documentsMetadata(null));
    }

    /** Metadata of the given document ids (all documents when null). */
    private JsonArray documentsMetadata(JsonArray ids) {
        JsonArray out = new JsonArray();
        JsonObject defs = Store.obj(store.data, "documents");
        if (ids == null) {
            ids = new JsonArray();
            for (String id : defs.keySet()) {
                ids.add(id);
            }
        }
        for (JsonElement id : ids) {
            JsonObject def = Store.obj(defs, id.getAsString());
            out.add(Json.o("DocumentId", id.getAsString(), "DocumentName", Store.str(def, "Name"),
                    "DocumentType", Docs.metadataType(def)));
        }
        return out;
    }

    /** Applications with folders and reports; a report lists the documents it opens. */
    private JsonArray applications() {
        JsonArray out = new JsonArray();
        JsonArray apps = Store.arr(store.data, "applications");
        JsonArray allActions = docs.actionsMetadata();
        for (JsonElement e : apps) {
            JsonObject app = e.getAsJsonObject().deepCopy();
            for (JsonElement f : Store.arr(app, "Folders")) {
                for (JsonElement rep : Store.arr(f.getAsJsonObject(), "Reports")) {
                    JsonObject report = rep.getAsJsonObject();
                    JsonArray ids = Store.arr(report, "Documents");
                    report.remove("Documents");
                    report.add("DocumentsMetadata", documentsMetadata(ids == null ? new JsonArray() : ids));
                }
            }
            JsonArray actionIds = Store.arr(app, "Actions");
            JsonArray actions = new JsonArray();
            if (actionIds != null) {
                for (JsonElement a : allActions) {
                    if (actionIds.contains(a.getAsJsonObject().get("Id"))) {
                        actions.add(a);
                    }
                }
            }
            app.add("Actions", actions);
            out.add(app);
        }
        return out;
    }

    // ---- items ------------------------------------------------------------------------------

    /** POST /api/now/sg/item?RecordId=table:sys_id (or the id inside the Context). */
    private void refreshItem(Json.Req r) throws IOException {
        JsonObject body = r.json();
        String recordId = r.q("RecordId");
        JsonObject ctx = Docs.context(body);
        if ((recordId == null || recordId.equals("unknown")) && ctx != null) {
            recordId = ctx.has("RecordId") ? Store.str(ctx, "RecordId") : Store.str(ctx, "Id");
        }
        String table = null;
        String sysId = recordId;
        if (recordId != null && recordId.contains(":")) {
            table = recordId.substring(0, recordId.indexOf(':'));
            sysId = recordId.substring(recordId.indexOf(':') + 1);
        }
        JsonObject row = table != null ? store.record(table, sysId) : null;
        if (row == null && sysId != null) {
            Object[] found = store.findRecord(sysId);
            if (found != null) {
                table = (String) found[0];
                row = (JsonObject) found[1];
            }
        }
        if (row == null) {
            r.json(200, Json.o("RefreshedItem", Json.o("ItemId", recordId, "IsRemoved", true)));
            return;
        }
        String docId = listDocumentOf(table);
        JsonObject def = docId != null ? docs.definition(docId) : Json.o("table", table);
        r.json(200, Json.o("RefreshedItem", Json.o("ItemId", table + ":" + sysId, "GroupId", docId + ":all",
                "DocumentId", docId, "IsRemoved", false, "Item", docs.listItem(docId, def, row, 0))));
    }

    /** GET /api/now/sg/ulink/document?url=...table.do?sys_id=...: the record document of a link. */
    private void ulinkDocument(Json.Req r) throws IOException {
        String url = String.valueOf(r.q("url"));
        java.util.regex.Matcher mt = java.util.regex.Pattern.compile("([a-z_]+)\\.do\\?.*sys_id=([0-9a-f]{32})").matcher(url);
        JsonObject doc = null;
        if (mt.find()) {
            String table = mt.group(1);
            JsonObject defs = Store.obj(store.data, "documents");
            for (String id : defs.keySet()) {
                JsonObject d = defs.getAsJsonObject(id);
                if ("Record".equals(Store.str(d, "Type")) && table.equals(Store.str(d, "table"))) {
                    doc = docs.document(id, Json.o("Context", Json.o("Table", table, "RecordId", mt.group(2))));
                    break;
                }
            }
        }
        if (doc == null) {
            r.json(404, error("No Record found", url));
        } else {
            r.json(200, Json.o("Document", doc, "Context", doc.getAsJsonObject("Content").getAsJsonObject("Template").get("Context")));
        }
    }

    private String listDocumentOf(String table) {
        JsonObject defs = Store.obj(store.data, "documents");
        for (String id : defs.keySet()) {
            JsonObject d = defs.getAsJsonObject(id);
            if (table.equals(Store.str(d, "table")) && !"Record".equals(Store.str(d, "Type"))) {
                return id;
            }
        }
        return null;
    }

    // ---- favorites --------------------------------------------------------------------------

    private void favorites(Json.Req r, SignIn.Session s) throws IOException {
        String p = r.path;
        String owner = s.userName();
        if (p.equals("/api/now/sg/favorite") && r.method.equals("GET")) {
            JsonArray list = new JsonArray();
            synchronized (store) {
                for (JsonObject f : store.favorites.values()) {
                    if (owner.equals(Store.str(f, "owner"))) {
                        list.add(publicFavorite(f));
                    }
                }
            }
            r.json(200, Json.o("Favorites", list));
        } else if (p.equals("/api/now/sg/favorite") && r.method.equals("POST")) {
            JsonObject body = r.json();
            String docId = Store.str(body, "DocumentId");
            JsonObject def = docs.definition(docId);
            if (def == null) {
                r.json(400, error("Invalid document", String.valueOf(docId)));
                return;
            }
            long now = System.currentTimeMillis();
            JsonObject f = Json.o("Id", store.newId(), "Title", Store.str(body, "Title"), "DocumentId", docId,
                    "DocumentType", Docs.metadataType(def),
                    "CreationDate", now, "CreationSource", "Mobile", "LastUsedDate", now, "AvailableOffline", false,
                    "Icon", def.has("Icon") ? def.get("Icon") : Json.o("Type", "Font", "Name", "star"),
                    "FavoriteContext", body.get("FavoriteContext"), "owner", owner);
            synchronized (store) {
                store.favorites.put(Store.str(f, "Id"), f);
            }
            r.json(201, publicFavorite(f));
        } else if (p.startsWith("/api/now/sg/favorite/navigate/")) {
            JsonObject f = ownFavorite(p.substring("/api/now/sg/favorite/navigate/".length()), owner);
            JsonObject ctx = f == null ? null : Store.obj(f, "FavoriteContext");
            JsonObject doc = f == null ? null : docs.document(Store.str(f, "DocumentId"), ctx);
            if (doc == null) {
                r.json(404, error("Favorite not found", p));
                return;
            }
            synchronized (store) {
                f.addProperty("LastUsedDate", System.currentTimeMillis());
            }
            r.json(200, Json.o("Document", doc));
        } else if (p.startsWith("/api/now/sg/favorite/")) {
            String id = p.substring("/api/now/sg/favorite/".length());
            JsonObject f = ownFavorite(id, owner);
            if (f == null) {
                r.json(404, error("Favorite not found", id));
            } else if (r.method.equals("PUT")) {
                String title = Store.str(r.json(), "Title");
                synchronized (store) {
                    f.addProperty("Title", title);
                }
                r.json(200, publicFavorite(f));
            } else if (r.method.equals("DELETE")) {
                synchronized (store) {
                    store.favorites.remove(id);
                }
                r.send(204, null, null);
            } else {
                r.json(200, publicFavorite(f));
            }
        } else {
            r.json(405, error("Method not allowed", r.method));
        }
    }

    private JsonObject ownFavorite(String id, String owner) {
        synchronized (store) {
            JsonObject f = store.favorites.get(id);
            return f != null && owner.equals(Store.str(f, "owner")) ? f : null;
        }
    }

    private JsonObject publicFavorite(JsonObject f) {
        JsonObject out;
        synchronized (store) {
            out = f.deepCopy();
        }
        out.remove("owner");
        return out;
    }

    // ---- search ----------------------------------------------------------------------------

    /** Global search: one group per searchable list document, items matching the term. */
    private JsonObject search(String term, String sources, String nextToken) {
        JsonArray groups = new JsonArray();
        JsonArray views = new JsonArray();
        JsonArray filters = new JsonArray();
        JsonObject defs = Store.obj(store.data, "documents");
        for (String id : defs.keySet()) {
            JsonObject def = defs.getAsJsonObject(id);
            if (!def.has("search") || !def.get("search").getAsBoolean()) {
                continue;
            }
            filters.add(Json.o("Id", id, "Name", Store.str(def, "Name")));
            if (sources != null && !sources.isEmpty() && !List.of(sources.split(",")).contains(id)) {
                continue;
            }
            // a next-page token is "<document id>:<offset>" and asks for that source only
            int offset = 0;
            if (nextToken != null && !nextToken.isEmpty()) {
                int colon = nextToken.lastIndexOf(':');
                if (colon < 0 || !nextToken.substring(0, colon).equals(id)) {
                    continue;
                }
                offset = Integer.parseInt(nextToken.substring(colon + 1));
            }
            JsonObject g = docs.group(id, def, offset, term, null, null);
            // the group stands for its source: "see all" asks for it by this id
            g.addProperty("Id", id);
            if (!g.get("IsLast").getAsBoolean()) {
                g.addProperty("NextPageToken", id + ":" + g.getAsJsonObject("PaginationContext").get("Offset").getAsInt());
            }
            if (g.getAsJsonArray("Items").size() > 0) {
                groups.add(g);
                views.add(docs.itemView(id, def));
            }
        }
        return Json.o("Type", "List", "Id", "global_search", "Name", "Search", "Title", "Search",
                "Groups", groups, "ItemViews", views, "Filters", filters,
                "EmptyState", groups.size() == 0 ? noResults(term) : null);
    }

    /** The search's empty state in the app's form: its item view (title and message) and the item it shows. */
    private static JsonObject noResults(String term) {
        JsonArray texts = new JsonArray();
        texts.add(Json.o("Type", "Text", "Id", "v_title", "CellId", "title", "Typography", "Title", "MaxLines", 1));
        texts.add(Json.o("Type", "Text", "Id", "v_message", "CellId", "message", "Typography", "Body", "MaxLines", 2));
        JsonArray cells = new JsonArray();
        cells.add(Docs.textCell("title", null, "No results", null));
        cells.add(Docs.textCell("message", null, "No results for \"" + term + "\"", null));
        return Json.o("Id", "no_results", "ItemView", Json.o("Id", "view_no_results", "RootView",
                        Json.o("Type", "ViewGroup", "Id", "v_root", "Orientation", "Vertical", "Children", texts)),
                "EmptyStateItem", Json.o("Id", "no_results", "ViewId", "view_no_results", "Cells", cells));
    }

    private List<String> recentTerms(SignIn.Session s) {
        String saved = store.prefs(s.userName()).get("search.recent");
        List<String> out = new java.util.ArrayList<>();
        if (saved != null) {
            for (JsonElement e : com.google.gson.JsonParser.parseString(saved).getAsJsonArray()) {
                out.add(e.getAsString());
            }
        }
        return out;
    }

    /** Keeps the user's last ten search terms, newest first. */
    private void rememberTerm(SignIn.Session s, String term) {
        if (term == null || term.trim().isEmpty()) {
            return;
        }
        synchronized (store) {
            List<String> recent = recentTerms(s);
            recent.remove(term.trim());
            recent.add(0, term.trim());
            store.prefs(s.userName()).put("search.recent", Json.GSON.toJson(recent.subList(0, Math.min(10, recent.size()))));
        }
    }

    /** GET: the user's earlier search terms starting with the term; DELETE: forget one. */
    private void autocomplete(Json.Req r, SignIn.Session s) throws IOException {
        String term = r.q("sysparm_term") == null ? "" : r.q("sysparm_term");
        List<String> recent = recentTerms(s);
        if (r.method.equals("DELETE")) {
            recent.remove(term);
            store.prefs(s.userName()).put("search.recent", Json.GSON.toJson(recent));
            r.send(200, null, null);
            return;
        }
        JsonArray values = new JsonArray();
        for (String t : recent) {
            if (t.toLowerCase(Locale.ROOT).startsWith(term.toLowerCase(Locale.ROOT))) {
                values.add(Json.o("Term", t, "Type", "user_history"));
            }
        }
        JsonArray suggestions = new JsonArray();
        suggestions.add(Json.o("Name", "recent", "Values", values));
        r.json(200, Json.o("Suggestions", suggestions, "EnteredText", term));
    }

    // ---- preferences ------------------------------------------------------------------------

    /**
     * The user's analytics consent settings: data.json's (analytics_settings.ConsentSettings, the
     * instance's consent mode and the usage tracking before the user chooses) with the choice the
     * user posted to consent/update: "Y" allows usage tracking and needs no further consent, "N"
     * disallows it.
     */
    private JsonObject consentSettings(SignIn.Session s) {
        JsonObject settings = Store.obj(Store.obj(store.data, "analytics_settings"), "ConsentSettings").deepCopy();
        String consent = store.prefs(s.userName()).get("analytics.consent");
        if ("Y".equals(consent)) {
            settings.addProperty("TrackingConsent", "NoConsentRequired");
            settings.addProperty("SessionUsageTrackingStatus", "Allowed");
            settings.addProperty("TrackingConsentSource", "User");
        } else if ("N".equals(consent)) {
            settings.addProperty("SessionUsageTrackingStatus", "Disallowed");
            settings.addProperty("TrackingConsentSource", "User");
        }
        return settings;
    }

    private void preferences(Json.Req r, SignIn.Session s) throws IOException {
        Map<String, String> prefs = store.prefs(s.userName());
        if (r.method.equals("POST")) {
            JsonObject body = r.json();
            synchronized (store) {
                for (String k : body.keySet()) {
                    prefs.put(k, body.get(k).isJsonPrimitive() ? body.get(k).getAsString() : body.get(k).toString());
                }
            }
            r.send(200, null, null);
            return;
        }
        JsonObject out = new JsonObject();
        for (String name : r.qAll("sysparm_pref_name")) {
            out.addProperty(name, prefs.getOrDefault(name, "false"));
        }
        r.json(200, Json.o("result", out));
    }

    /**
     * Notification preferences: categories, channels and notifications come from data.json; what a
     * user switches on or off (a channel, or one notification on one channel) is kept per user.
     */
    private void notificationPreferences(Json.Req r, SignIn.Session s) throws IOException {
        JsonObject np = Store.obj(store.data, "notification_preferences");
        Map<String, String> prefs = store.prefs(s.userName());
        String p = r.path;
        if (p.endsWith("/category")) {
            r.json(200, Json.o("result", Json.o("categories", Store.arr(np, "categories"))));
        } else if (p.endsWith("/channel") && r.method.equals("POST")) {
            JsonObject ch = Store.obj(r.json(), "channel");
            prefs.put("channel." + Store.str(ch, "sys_id"), String.valueOf(ch.has("active") && ch.get("active").getAsBoolean()));
            r.send(200, null, null);
        } else if (p.endsWith("/channel")) {
            JsonArray channels = new JsonArray();
            for (JsonElement e : Store.arr(np, "channels")) {
                JsonObject c = e.getAsJsonObject();
                channels.add(Json.o("sys_id", Store.str(c, "sys_id"), "name", Store.str(c, "name"),
                        "active", channelActive(prefs, c), "readonly", false));
            }
            r.json(200, Json.o("result", Json.o("channels", channels, "enable_notifications", true)));
        } else if (r.method.equals("POST")) {
            JsonObject pref = Store.obj(r.json(), "preference");
            String nid = Store.str(pref, "notification_id");
            JsonObject n = notification(np, nid);
            if (n == null) {
                r.json(404, error("No Record found", String.valueOf(nid)));
                return;
            }
            prefs.put("notification." + nid + "." + Store.str(pref, "channel_id"),
                    String.valueOf(pref.has("active") && pref.get("active").getAsBoolean()));
            r.json(200, Json.o("result", preference(np, prefs, n)));
        } else {
            JsonArray list = new JsonArray();
            for (JsonElement e : Store.arr(np, "notifications")) {
                if (String.valueOf(r.q("category")).equals(Store.str(e.getAsJsonObject(), "category"))) {
                    list.add(preference(np, prefs, e.getAsJsonObject()));
                }
            }
            r.json(200, Json.o("result", Json.o("preferences", list)));
        }
    }

    private static JsonObject notification(JsonObject np, String id) {
        for (JsonElement e : Store.arr(np, "notifications")) {
            if (e.getAsJsonObject().get("sys_id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static boolean channelActive(Map<String, String> prefs, JsonObject channel) {
        String v = prefs.get("channel." + Store.str(channel, "sys_id"));
        return v != null ? Boolean.parseBoolean(v) : channel.get("active").getAsBoolean();
    }

    /** One notification with its state on each channel. */
    private static JsonObject preference(JsonObject np, Map<String, String> prefs, JsonObject n) {
        String nid = Store.str(n, "sys_id");
        JsonObject category = null;
        for (JsonElement c : Store.arr(np, "categories")) {
            if (Store.str(c.getAsJsonObject(), "sys_id").equals(Store.str(n, "category"))) {
                category = c.getAsJsonObject();
            }
        }
        JsonArray records = new JsonArray();
        boolean any = false;
        for (JsonElement e : Store.arr(np, "channels")) {
            JsonObject c = e.getAsJsonObject();
            String v = prefs.get("notification." + nid + "." + Store.str(c, "sys_id"));
            boolean active = v != null ? Boolean.parseBoolean(v) : n.get("active").getAsBoolean();
            boolean channelOn = channelActive(prefs, c);
            any |= active;
            records.add(Json.o("active", active, "logical_active", active && channelOn, "readonly", false, "readonly_reason", "",
                    "sys_id", nid + "." + Store.str(c, "sys_id"), "table", "cmn_notif_message",
                    "channel", Json.o("active", channelOn, "logical_active", channelOn, "name", Store.str(c, "name"),
                            "readonly", false, "sys_id", Store.str(c, "sys_id"), "table", "sys_notification_channel")));
        }
        return Json.o("category", category, "name", Store.str(n, "name"), "type", "notification", "readOnly", false,
                "active", any, "records", records,
                "notification", Json.o("digestable", false, "sys_id", nid, "table", "sysevent_email_action"));
    }

    // ---- impersonation ----------------------------------------------------------------------

    private void impersonationUsers(Json.Req r) throws IOException {
        int start = r.qInt("start", 0);
        String filter = r.q("filter");
        JsonArray matched = new JsonArray();
        for (JsonElement e : Store.arr(store.data, "users")) {
            JsonObject u = e.getAsJsonObject();
            String name = Store.str(u, "user_name") + " " + Store.str(u, "user_display_name");
            if (filter == null || name.toLowerCase(Locale.ROOT).contains(filter.toLowerCase(Locale.ROOT))) {
                matched.add(Json.o("UserName", Store.str(u, "user_name"), "DisplayName", Store.str(u, "user_display_name"),
                        "Id", Store.str(u, "user_sys_id")));
            }
        }
        JsonArray page = new JsonArray();
        for (int i = start; i < Math.min(matched.size(), start + Docs.DEFAULT_PAGE); i++) {
            page.add(matched.get(i));
        }
        int next = start + page.size();
        r.json(200, Json.o("TotalAvailable", matched.size(), "NextStart", next < matched.size() ? next : -1, "Users", page));
    }

    private void impersonate(Json.Req r, SignIn.Session s, String userId) throws IOException {
        if (!isAdmin(s)) {
            r.json(403, error("Insufficient rights", "impersonate"));
            return;
        }
        for (JsonElement e : Store.arr(store.data, "users")) {
            JsonObject u = e.getAsJsonObject();
            if (userId.equals(Store.str(u, "user_sys_id")) || userId.equals(Store.str(u, "user_name"))) {
                s.impersonating = Store.str(u, "user_name").equals(Store.str(s.user, "user_name")) ? null : Store.str(u, "user_name");
                r.json(200, Json.o("result", Json.o("user_name", Store.str(u, "user_name"), "user_sys_id", Store.str(u, "user_sys_id"),
                        "user_display_name", Store.str(u, "user_display_name"))));
                return;
            }
        }
        r.json(404, error("No Record found", userId));
    }
}
