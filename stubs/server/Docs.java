// Stand-in for the instance server the app is a client of: documents built from the kept data.
// A document definition in data.json names a table and a kind (List, Record, Search); the
// document, its groups (pages) and items are built from the table's current records on each call.
// Actions (create/update/delete/comment) are the app's write path, posted to /api/now/sg/writeback.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

final class Docs {
    static final int DEFAULT_PAGE = 20;
    private final Store store;
    final CustomMaps customMaps;
    private final Templates templates = new Templates(this);

    Docs(Store store) {
        this.store = store;
        this.customMaps = new CustomMaps(store);
    }

    /** The DocumentType of a document's metadata: the app picks the screen for a document by it. */
    static String metadataType(JsonObject def) {
        String kind = Store.str(def, "Type");
        if ("Chart".equals(kind) || "Calendar".equals(kind) || "Search".equals(kind)) {
            return "Template-" + kind;
        }
        return "Record".equals(kind) ? "Template-Form" : "Map".equals(kind) ? "Template-Map"
                : "Browser".equals(kind) ? "Template-Browser" : "CustomMap".equals(kind) ? "Template-Custom-Map" : "Template-List";
    }

    JsonObject definition(String documentId) {
        JsonObject docs = Store.obj(store.data, "documents");
        return documentId != null && docs.has(documentId) ? docs.getAsJsonObject(documentId) : null;
    }

    // ---- lists ------------------------------------------------------------------------------

    /** Records of a list document after its fixed filter and the user's search term, in order. */
    List<JsonObject> select(JsonObject def, String term, JsonObject context, JsonObject filter) {
        String table = Store.str(def, "table");
        JsonObject fixed = Store.obj(def, "filter");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : store.rows(table)) {
            if (matches(row, fixed) && matchesTerm(row, term) && matchesContext(row, def, context)
                    && matchesConditions(row, filter)) {
                out.add(row);
            }
        }
        JsonArray sortings = filter == null ? null : Store.arr(filter, "ItemSortings");
        String order = Store.str(def, "order_by");
        if (sortings != null && sortings.size() > 0) {
            JsonObject first = sortings.get(0).getAsJsonObject();
            order = (first.has("IsAscending") && !first.get("IsAscending").getAsBoolean() ? "-" : "") + Store.str(first, "Id");
        }
        if (order != null) {
            boolean desc = order.startsWith("-");
            String field = desc ? order.substring(1) : order;
            out.sort((a, b) -> {
                int c = String.valueOf(Store.str(a, field)).compareTo(String.valueOf(Store.str(b, field)));
                return desc ? -c : c;
            });
        }
        return out;
    }

    private static boolean matches(JsonObject row, JsonObject filter) {
        for (String k : filter.keySet()) {
            JsonElement want = filter.get(k);
            JsonElement have = row.get(k);
            if (want.isJsonArray()) {
                boolean any = false;
                for (JsonElement w : want.getAsJsonArray()) {
                    any |= w.equals(have) || (have != null && w.getAsString().equals(have.getAsString()));
                }
                if (!any) {
                    return false;
                }
            } else if (have == null || !want.getAsString().equals(have.isJsonPrimitive() ? have.getAsString() : have.toString())) {
                return false;
            }
        }
        return true;
    }

    /**
     * The user's filter (SubmittedFilter: FilterConditions [{Id, Operations [{OperatorName, Value
     * [...]}]}]): every condition must hold; "contains" matches a substring, the others one of the
     * values.
     */
    private static boolean matchesConditions(JsonObject row, JsonObject filter) {
        JsonArray conditions = filter == null ? null : Store.arr(filter, "FilterConditions");
        if (conditions == null) {
            return true;
        }
        for (JsonElement c : conditions) {
            String field = Store.str(c.getAsJsonObject(), "Id");
            String have = Store.str(row, field);
            JsonArray ops = Store.arr(c.getAsJsonObject(), "Operations");
            if (ops == null) {
                continue;
            }
            for (JsonElement o : ops) {
                String op = String.valueOf(Store.str(o.getAsJsonObject(), "OperatorName")).toLowerCase(Locale.ROOT);
                JsonArray values = Store.arr(o.getAsJsonObject(), "Value");
                if (values == null || values.size() == 0) {
                    continue;
                }
                boolean ok = false;
                for (JsonElement v : values) {
                    String want = v.isJsonPrimitive() ? v.getAsString() : v.toString();
                    ok |= have != null && (op.contains("contain")
                            ? have.toLowerCase(Locale.ROOT).contains(want.toLowerCase(Locale.ROOT)) : have.equals(want));
                }
                if (!ok) {
                    return false;
                }
            }
        }
        return true;
    }

    /** The filter panel of a list: a choice filter per choice field shown, and sorting by each field. */
    JsonObject filters(String documentId, JsonObject def) {
        String table = Store.str(def, "table");
        JsonObject tdef = store.table(table);
        JsonArray conditions = new JsonArray();
        JsonArray sortings = new JsonArray();
        List<String> names = new ArrayList<>();
        names.add(def.has("title_field") ? Store.str(def, "title_field") : Store.str(tdef, "display_field"));
        JsonArray fields = Store.arr(def, "fields");
        if (fields != null) {
            for (JsonElement f : fields) {
                names.add(f.getAsString());
            }
        }
        for (String name : names) {
            JsonObject fdef = field(tdef, name);
            JsonArray choices = fdef == null ? null : Store.arr(fdef, "choices");
            if (choices != null) {
                JsonObject list = paramList("choices:" + table + "." + name, null, 0);
                conditions.add(Json.o("Id", name, "Title", label(tdef, name), "DisplayType", "ChoiceList",
                        "Operator", Json.o("Name", "oneof", "Type", "OneOf", "List",
                                Json.o("Id", Store.str(list, "Id"), "Items", list.get("Items")))));
            }
            JsonArray options = new JsonArray();
            options.add(Json.o("Title", label(tdef, name) + " ascending", "IsAscending", true));
            options.add(Json.o("Title", label(tdef, name) + " descending", "IsAscending", false));
            sortings.add(Json.o("Id", name, "Title", label(tdef, name), "OrderOptions", options));
        }
        return Json.o("Id", documentId, "FilterConditions", conditions, "ItemSortings", sortings, "Categories", new JsonArray());
    }

    static boolean matchesTerm(JsonObject row, String term) {
        if (term == null || term.trim().isEmpty()) {
            return true;
        }
        String t = term.trim().toLowerCase(Locale.ROOT);
        for (String k : row.keySet()) {
            JsonElement v = row.get(k);
            if (!k.startsWith("sys_") && v.isJsonPrimitive() && v.getAsString().toLowerCase(Locale.ROOT).contains(t)) {
                return true;
            }
        }
        return false;
    }

    /** A list that is "related" to a record (e.g. comments of an incident) keeps only its rows. */
    private static boolean matchesContext(JsonObject row, JsonObject def, JsonObject context) {
        String parentField = Store.str(def, "parent_field");
        if (parentField == null) {
            return true;
        }
        String parent = context == null ? null : Store.str(context, "RecordId");
        return parent != null && parent.equals(Store.str(row, parentField));
    }

    /** One page of a list document, as an SGV group. */
    JsonObject group(String documentId, JsonObject def, int offset, String term, JsonObject context, JsonObject filter) {
        List<JsonObject> rows = select(def, term, context, filter);
        int page = def.has("page_size") ? def.get("page_size").getAsInt() : DEFAULT_PAGE;
        int end = Math.min(rows.size(), offset + page);
        JsonArray items = new JsonArray();
        for (int i = offset; i < end; i++) {
            items.add(listItem(documentId, def, rows.get(i), i));
        }
        JsonObject g = Json.o("Id", documentId + ":all", "Title", Store.str(def, "Name"),
                "IsLast", end >= rows.size(), "Items", items);
        if (end < rows.size()) {
            g.add("PaginationContext", Json.o("Offset", end, "Term", term, "Context", context, "Filter", filter));
        }
        return g;
    }

    /**
     * The cell id of a row's title (its document's title_field): not "title", which a table's field may be named
     * (a user's title), and a field's cell takes its field's name.
     */
    static final String TITLE_CELL = "row_title";

    JsonObject listItem(String documentId, JsonObject def, JsonObject row, int ordinal) {
        String table = Store.str(def, "table");
        JsonObject tdef = store.table(table);
        String sysId = Store.str(row, "sys_id");
        JsonArray cells = new JsonArray();
        String titleField = def.has("title_field") ? Store.str(def, "title_field") : Store.str(tdef, "display_field");
        JsonObject open = openRecordAction(table, sysId, def);
        cells.add(textCell(TITLE_CELL, null, display(tdef, titleField, row), open));
        JsonArray fields = Store.arr(def, "fields");
        if (fields != null) {
            for (JsonElement f : fields) {
                String name = f.getAsString();
                cells.add(textCell(name, label(tdef, name), display(tdef, name, row), open));
            }
        }
        JsonObject item = Json.o("Type", "master", "Id", table + ":" + sysId, "ViewId", "view_" + documentId,
                "Ordinal", ordinal, "DisplayValue", display(tdef, titleField, row), "Cells", cells);
        // opening the record: on the item, and on each cell
        item.add("Action", open);
        // a map document places its records by the fields its "location" names
        JsonObject place = Store.obj(def, "location");
        if (place.size() > 0 && Store.str(row, Store.str(place, "latitude")) != null) {
            item.add("Location", Json.o("Address", Store.str(row, Store.str(place, "address")), "Coordinates",
                    Json.o("Latitude", Double.parseDouble(Store.str(row, Store.str(place, "latitude"))),
                            "Longitude", Double.parseDouble(Store.str(row, Store.str(place, "longitude"))))));
            if (Store.str(row, Store.str(place, "phone")) != null) {
                item.add("Phone", Json.o("Number", Store.str(row, Store.str(place, "phone"))));
            }
        }
        return item;
    }

    /** The item view: title on top, then one line per field; a document's "row_view" adds its properties (a border) to the row. */
    JsonObject itemView(String documentId, JsonObject def) {
        JsonArray children = new JsonArray();
        children.add(Json.o("Type", "Text", "Id", "v_" + TITLE_CELL, "CellId", TITLE_CELL, "Typography", "Title", "MaxLines", 1));
        JsonArray fields = Store.arr(def, "fields");
        if (fields != null) {
            for (JsonElement f : fields) {
                children.add(Json.o("Type", "Text", "Id", "v_" + f.getAsString(), "CellId", f.getAsString(),
                        "Typography", "Body", "MaxLines", 2));
            }
        }
        JsonObject root = Json.o("Type", "ViewGroup", "Id", "v_root", "Orientation", "Vertical", "Children", children);
        JsonObject extra = Store.obj(def, "row_view");
        for (String k : extra.keySet()) {
            root.add(k, extra.get(k));
        }
        return Json.o("Id", "view_" + documentId, "RootView", root);
    }

    private JsonObject openRecordAction(String table, String sysId, JsonObject def) {
        String recordDoc = def.has("record_document") ? Store.str(def, "record_document") : table + "_record";
        return Json.o("Type", "Redirection", "Redirection", Json.o("To", "Document",
                "Destination", Json.o("DocumentId", recordDoc),
                "Context", Json.o("Table", table, "RecordId", sysId)));
    }

    static JsonObject textCell(String id, String title, String value, JsonObject action) {
        JsonObject c = Json.o("Type", "Text", "Id", id, "Title", title, "Value", value, "DBValue", value);
        if (action != null) {
            c.add("Action", action);
        }
        return c;
    }

    // ---- documents --------------------------------------------------------------------------

    /** The full document (the value under "Document"), or null when the id is unknown. */
    JsonObject document(String documentId, JsonObject body) {
        JsonObject def = definition(documentId);
        if (def == null) {
            return Params.document(store, documentId);
        }
        JsonObject context = context(body);
        String term = def.has("search_param") ? Templates.param(body, Store.str(def, "search_param")) : searchTerm(body);
        String kind = Store.str(def, "Type");
        JsonObject template;
        if ("Record".equals(kind)) {
            template = recordTemplate(documentId, def, context);
            if (template == null) {
                return null;
            }
        } else if ("Chart".equals(kind)) {
            // a report over the document's records; the app loads its series by the report id (and, with the
            // document's show_latest, opens it with its latest point selected)
            template = Json.o("Type", "Chart", "Id", documentId, "Name", Store.str(def, "Name"),
                    "Title", Store.str(def, "Name"), "ShowFavorite", true, "APIType", "Report", "ReportId", documentId,
                    "ShowLatest", "true".equals(Store.str(def, "show_latest")));
        } else if ("CustomMap".equals(kind)) {
            template = customMaps.template(documentId, def);
        } else if ("Calendar".equals(kind)) {
            template = templates.calendar(documentId, def);
        } else if ("Search".equals(kind)) {
            template = templates.search(documentId, def);
        } else if ("Browser".equals(kind)) {
            // a web page of the instance, opened in the app's web view
            template = Json.o("Type", "Browser", "Id", documentId, "Name", Store.str(def, "Name"),
                    "Title", Store.str(def, "Name"), "ShowFavorite", true, "URL", Json.o("RedirectURL", Store.str(def, "url")));
        } else {
            JsonArray groups = new JsonArray();
            groups.add(group(documentId, def, 0, term, context, submittedFilter(body)));
            JsonArray views = new JsonArray();
            views.add(itemView(documentId, def));
            template = Json.o("Type", "Map".equals(kind) ? "Map" : "List", "Id", documentId, "Name", Store.str(def, "Name"),
                    "Title", Store.str(def, "Name"), "ShowFavorite", true, "HideFilters", false,
                    "ShouldRequestServerFilters", true, "Groups", groups, "ItemViews", views);
            if ("Map".equals(kind)) {
                // the cards show the title cell over the first field's cell
                JsonArray fields = Store.arr(def, "fields");
                template.add("ViewMappings", Json.o("Title", TITLE_CELL, "SubTitle",
                        fields != null && fields.size() > 0 ? fields.get(0).getAsString() : null));
            }
            JsonArray buttons = buttons(def);
            if (buttons.size() > 0) {
                // ListTemplateModel reads its buttons from the footer, as the record's Cells template does
                template.add("Footer", Json.o("Buttons", buttons));
            }
            // a chat launcher in the list's footer: the app hands its form to chat_handshake, then opens the chat
            JsonObject chat = Store.obj(def, "chat");
            if (chat.size() > 0) {
                JsonArray footer = new JsonArray();
                footer.add(Json.o("Id", Store.str(chat, "ActionId"), "Title", Store.str(chat, "Label"), "Label", Store.str(chat, "Label"),
                        "Action", Json.o("Type", "ChatLauncher", "ClientInputForm", Json.o("ActionId", Store.str(chat, "ActionId"),
                                "Context", Json.o("Table", Store.str(def, "table")), "ClientInputFields", new JsonArray()))));
                template.add("Footer", Json.o("Buttons", footer));
            }
        }
        return Json.o("Id", documentId, "Name", Store.str(def, "Name"), "Content",
                Json.o("Template", template, "EmptyStates", new JsonArray()));
    }

    /** Buttons that open an action's form (e.g. "New"). */
    private JsonArray buttons(JsonObject def) {
        JsonArray out = new JsonArray();
        JsonArray actions = Store.arr(def, "actions");
        if (actions != null) {
            for (JsonElement a : actions) {
                String id = a.getAsString();
                JsonObject adef = Store.obj(Store.obj(store.data, "actions"), id);
                JsonObject action = Json.o("Type", "Redirection", "Redirection",
                        Json.o("To", "Action", "Destination", Json.o("ActionId", id)));
                out.add(Json.o("Id", id, "Title", Store.str(adef, "Name"), "Label", Store.str(adef, "Name"),
                        "Action", Params.parameterDocument(store, adef, action)));
            }
        }
        return out;
    }

    /** A record shown as a list of cells, with buttons for its update/delete actions. */
    private JsonObject recordTemplate(String documentId, JsonObject def, JsonObject context) {
        String table = context != null && context.has("Table") ? Store.str(context, "Table") : Store.str(def, "table");
        String sysId = context == null ? null : Store.str(context, "RecordId");
        JsonObject row = store.record(table, sysId);
        if (row == null) {
            return null;
        }
        JsonObject tdef = store.table(table);
        JsonArray cells = new JsonArray();
        JsonArray fields = Store.arr(tdef, "fields");
        for (JsonElement f : fields) {
            String name = Store.str(f.getAsJsonObject(), "name");
            String value = display(tdef, name, row);
            // a field marked "action": "Phone" (a phone number) calls or texts its value
            JsonObject call = "Phone".equals(Store.str(f.getAsJsonObject(), "action")) && value != null
                    ? Json.o("Type", "Phone", "Phone", Json.o("Label", label(tdef, name), "Number", value)) : null;
            cells.add(textCell(name, label(tdef, name), value, call));
        }
        List<Store.Attachment> files = store.attachmentsOf(sysId);
        if (!files.isEmpty()) {
            JsonArray list = new JsonArray();
            for (Store.Attachment a : files) {
                list.add(Json.o("Id", a.id, "FileName", a.fileName, "ContentType", a.contentType,
                        "FileSize", a.data.length, "AttachmentURL", Json.o("RedirectURL", "/sys_attachment.do?sys_id=" + a.id)));
            }
            cells.add(Json.o("Type", "Attachments", "Id", "attachments", "Title", "Attachments", "Attachments", list));
            RecordExtras.addPdfCells(cells, files);
        }
        JsonArray buttons = new JsonArray();
        JsonArray actions = Store.arr(def, "actions");
        if (actions != null) {
            for (JsonElement a : actions) {
                String id = a.getAsString();
                JsonObject adef = Store.obj(Store.obj(store.data, "actions"), id);
                JsonArray values = new JsonArray();
                if ("update".equals(Store.str(adef, "op"))) {
                    for (JsonElement f : Store.arr(adef, "fields")) {
                        String name = f.getAsString();
                        values.add(Json.o("Id", name, "Type", paramType(tdef, name), "Value", Store.str(row, name),
                                "DisplayValue", display(tdef, name, row)));
                    }
                }
                JsonObject redirection = Json.o("To", "Action", "Destination", Json.o("ActionId", id),
                        "DestinationFormFieldValues", values, "Context", Json.o("Table", table, "RecordId", sysId),
                        "Reauthenticate", Store.str(adef, "reauthenticate"));
                RecordExtras.addRedirectionExtras(redirection, adef);
                buttons.add(Json.o("Id", id, "Title", Store.str(adef, "Name"), "Label", Store.str(adef, "Name"),
                        "Action", Params.parameterDocument(store, adef, Json.o("Type", "Redirection", "Redirection", redirection,
                                "AvailableOffline", adef.has("offline") && adef.get("offline").getAsBoolean()))));
            }
        }
        if (def.has("attach")) {
            // a file picked here becomes an attachment of the record
            buttons.add(Json.o("Id", "attach", "Title", "Attach", "Label", "Attach", "Action", Json.o("Type", "Attachment",
                    "Id", "attach_" + table, "Attachment", Json.o("AttachmentUploadURL", Json.o("RedirectURL",
                            "/api/now/sg/attachment/upload?table=" + table + "&sys_id=" + sysId)))));
        }
        String title = display(tdef, Store.str(tdef, "display_field"), row);
        JsonObject details = Json.o("Type", "Cells", "Id", documentId + ":details", "Name", Store.str(def, "Name"),
                "Title", "Details", "Cells", cells, "Footer", Json.o("Buttons", buttons));
        // The record screen is a form: its embedded templates (pages), the record's fields first.
        JsonArray pages = new JsonArray();
        pages.add(Json.o("Ordinal", 0, "Template", details));
        JsonObject activity = Store.obj(def, "activity");
        if (activity.size() > 0) {
            pages.add(Json.o("Ordinal", 1, "Template", activityStream(documentId, activity, table, sysId)));
        }
        return Json.o("Type", "Form", "Id", documentId, "Name", Store.str(def, "Name"), "Title", title,
                "ShowFavorite", true, "Buttons", buttons, "FormTemplates", pages, "Header", RecordExtras.header(def, title),
                "FormTemplatesDocumentsMetadata", new JsonArray(), "Context", Json.o("Table", table, "RecordId", sysId));
    }

    /**
     * The record's activity stream: its journal entries (rows of the activity table whose parent field is the
     * record), newest first, as notes by their authors; a work note is added through the activity's action.
     */
    private JsonObject activityStream(String documentId, JsonObject activity, String table, String sysId) {
        String parentField = Store.str(activity, "parent_field");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : store.rows(Store.str(activity, "table"))) {
            if (sysId.equals(Store.str(row, parentField))) {
                rows.add(row);
            }
        }
        rows.sort((a, b) -> String.valueOf(Store.str(b, "sys_created_on")).compareTo(String.valueOf(Store.str(a, "sys_created_on"))));
        JsonArray items = new JsonArray();
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
        format.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        for (int i = 0; i < rows.size(); i++) {
            JsonObject row = rows.get(i);
            JsonObject user = store.user(Store.str(row, "sys_created_by"));
            String name = user != null ? Store.str(user, "user_display_name") : Store.str(row, "sys_created_by");
            long date;
            try {
                date = format.parse(String.valueOf(Store.str(row, "sys_created_on"))).getTime();
            } catch (java.text.ParseException e) {
                date = 0;
            }
            String text = Store.str(row, Store.str(activity, "text_field"));
            // An entry in [code] tags is HTML (a note with @mentions): the stream's text is that HTML.
            if (text != null && text.startsWith("[code]") && text.endsWith("[/code]")) {
                text = text.substring("[code]".length(), text.length() - "[/code]".length());
            }
            items.add(Json.o("Id", Store.str(row, "sys_id"), "Type", "Note", "Ordinal", i, "Activity", Json.o("Type", "Note",
                    "Title", name, "Date", date, "Color", "#F0A800", "Participant", Json.o("Title", name,
                            "Initials", user != null ? Store.str(user, "user_initials") : null),
                    "Text", text, "IsWorkNote", true)));
        }
        // The record's attachments, after its journal entries, as attachment activities.
        for (Store.Attachment a : store.attachmentsOf(sysId)) {
            items.add(Json.o("Id", a.id, "Type", "Attachment", "Ordinal", items.size(), "Activity", Json.o("Type", "Attachment",
                    "Title", "Attachment", "Date", a.created, "Participant", Json.o("Title", "Attachment", "Initials", "A"), "FileName", a.fileName, "FileSize", a.data.length,
                    "ContentType", a.contentType, "AttachmentURL", Json.o("RedirectURL", "/sys_attachment.do?sys_id=" + a.id))));
        }
        JsonArray groups = new JsonArray();
        groups.add(Json.o("Title", "Activity", "Items", items));
        JsonObject stream = Json.o("Type", "ActivityStream", "Id", documentId + ":activity", "Name", "Activity",
                "Title", "Activity", "Groups", groups);
        RecordExtras.addStreamUrls(stream, table, sysId);
        String action = Store.str(activity, "work_note_action");
        if (action != null) {
            stream.add("CustomRedirections", Json.o("AddWorkNote", Json.o("To", "Action",
                    "Destination", Json.o("ActionId", action), "Context", Json.o("Table", table, "RecordId", sysId))));
        }
        return stream;
    }

    /** The request's Context, sent as a JSON object or as a string holding one. */
    static JsonObject context(JsonObject body) {
        JsonElement c = body == null ? null : body.get("Context");
        if (c != null && c.isJsonPrimitive()) {
            try {
                c = com.google.gson.JsonParser.parseString(c.getAsString());
            } catch (RuntimeException e) {
                return null;
            }
        }
        return c != null && c.isJsonObject() ? c.getAsJsonObject() : null;
    }

    /** The filter the app sends with a list/document request (SubmittedFilter), if any. */
    static JsonObject submittedFilter(JsonObject body) {
        return body != null && body.has("SubmittedFilter") && body.get("SubmittedFilter").isJsonObject()
                ? body.getAsJsonObject("SubmittedFilter") : null;
    }

    /** The search term the app sends with a list/document request, if any. */
    static String searchTerm(JsonObject body) {
        if (body == null) {
            return null;
        }
        JsonObject form = body.has("SubmittedForm") && body.get("SubmittedForm").isJsonObject()
                ? body.getAsJsonObject("SubmittedForm") : null;
        if (form != null && form.has("SearchParameter") && form.get("SearchParameter").isJsonObject()) {
            return Store.str(form.getAsJsonObject("SearchParameter"), "Value");
        }
        return Store.str(body, "Term");
    }

    // ---- reports ------------------------------------------------------------------------------

    /**
     * A chart document's report series, as the app's ReportResponse reads it: the records the document selects,
     * counted by its "group_by" field, one row per value (in the field's choice order).
     */
    JsonObject report(String documentId) {
        JsonObject def = definition(documentId);
        if (def == null || !"Chart".equals(Store.str(def, "Type"))) {
            return null;
        }
        String table = Store.str(def, "table");
        String groupBy = Store.str(def, "group_by");
        java.util.Map<String, Integer> counts = new java.util.LinkedHashMap<>();
        JsonObject fdef = groupBy == null ? null : field(store.table(table), groupBy);
        JsonArray choices = fdef == null ? null : Store.arr(fdef, "choices");
        if (choices != null) {
            for (JsonElement c : choices) {
                counts.put(c.getAsString(), 0);
            }
        }
        for (JsonObject row : groupBy == null ? new ArrayList<JsonObject>() : select(def, null, null, null)) {
            counts.merge(String.valueOf(Store.str(row, groupBy)), 1, Integer::sum);
        }
        JsonArray data = new JsonArray();
        JsonObject colors = new JsonObject();
        for (java.util.Map.Entry<String, Integer> e : counts.entrySet()) {
            if (e.getValue() > 0) {
                data.add(Json.o("x", e.getKey(), "y", String.valueOf(e.getValue().doubleValue())));
            }
        }
        String type = Store.str(def, "chart");
        JsonObject series = Json.o("count", Json.o("label", "Count", "x", groupBy, "y", "y", "table_name", table,
                "aggregate_function", "COUNT", "colorMap", colors, "type", new JsonArray()));
        JsonObject payload = Json.o("seriesConfig", series, "seriesData", data);
        // a pie and a bar chart draw the same counts (one bar a value: a stacked bar of one series); a time series
        // counts a day, a single score all records (its series: how many there were each day)
        if ("bar".equals(type)) {
            payload.addProperty("type", "stacked");
        } else if ("timeseries".equals(type)) {
            payload = Templates.timeSeries(select(def, null, null, null), Store.str(def, "date_field"), table);
        } else if ("single_score".equals(type)) {
            payload = Templates.score(documentId, Store.str(def, "Name"), table, select(def, null, null, null),
                    Store.str(def, "date_field"));
        }
        payload.addProperty("chartTitle", Store.str(def, "Name"));
        payload.addProperty("accessibilityTableCaption", Store.str(def, "Name"));
        payload.addProperty("showChartTitle", "true");
        return Json.o("status_code", 200, "report_id", documentId,
                "result", Json.o("chartType", type == null ? "pie" : type, "payload", payload));
    }

    // ---- applet launcher (home screen) -------------------------------------------------------

    /** A launcher: header and item sections, each showing the first records of a list document. */
    JsonObject launcher(String id) {
        JsonObject def = Store.obj(Store.obj(store.data, "launchers"), id);
        if (def.size() == 0) {
            return null;
        }
        JsonArray sections = new JsonArray();
        JsonArray metadata = new JsonArray();
        for (JsonElement e : Store.arr(def, "sections")) {
            JsonObject sec = e.getAsJsonObject();
            String docId = Store.str(sec, "document");
            JsonObject ddef = definition(docId);
            JsonArray views = new JsonArray();
            views.add(itemView(docId, ddef));
            sections.add(Json.o("Type", "Item", "Id", Store.str(sec, "Id"), "Title", Store.str(sec, "Title"),
                    "DocumentId", docId, "ItemViews", views, "MaxItemsDisplayCount", sec.has("max") ? sec.get("max").getAsInt() : 5,
                    "SeeAllRedirection", seeAll(docId, ddef), "HideSectionIfEmpty", false));
            metadata.add(Json.o("DocumentId", docId, "DocumentName", Store.str(ddef, "Name"), "DocumentType", metadataType(ddef)));
        }
        // chart sections: each draws its chart documents' report series (loaded in a batch by report id)
        JsonArray charts = new JsonArray();
        JsonArray chartSections = Store.arr(def, "charts");
        if (chartSections != null) {
            for (JsonElement e : chartSections) {
                JsonObject sec = e.getAsJsonObject();
                JsonArray ids = Store.arr(sec, "documents");
                for (JsonElement d : ids) {
                    JsonObject ddef = definition(d.getAsString());
                    charts.add(Json.o("Id", d.getAsString(), "Title", Store.str(ddef, "Name"), "APIType", "Report",
                            "ReportId", d.getAsString(), "WidgetId", "", "Redirection", seeAll(d.getAsString(), ddef)));
                    metadata.add(Json.o("DocumentId", d.getAsString(), "DocumentName", Store.str(ddef, "Name"),
                            "DocumentType", metadataType(ddef)));
                }
                sections.add(Json.o("Type", "Charts", "Id", Store.str(sec, "Id"), "Title", Store.str(sec, "Title"),
                        "ChartIds", ids, "ChartSectionType", sec.has("ChartSectionType") ? Store.str(sec, "ChartSectionType") : "report",
                        "Orientation", "Vertical"));
            }
        }
        // card sections: each shows the first records of a list document as cards
        JsonArray cards = new JsonArray();
        JsonArray cardSections = Store.arr(def, "cards");
        for (int i = 0; cardSections != null && i < cardSections.size(); i++) {
            JsonObject sec = cardSections.get(i).getAsJsonObject();
            String docId = Store.str(sec, "document");
            JsonObject ddef = definition(docId);
            JsonArray ids = new JsonArray();
            for (JsonObject card : cards(sec)) {
                ids.add(Store.str(card, "Id"));
                cards.add(card);
            }
            sections.add(Json.o("Type", "Card", "Id", Store.str(sec, "Id"), "Title", Store.str(sec, "Title"),
                    "CardIds", ids, "ItemView", itemView(docId, ddef)));
            metadata.add(Json.o("DocumentId", docId, "DocumentName", Store.str(ddef, "Name"), "DocumentType", metadataType(ddef)));
        }
        // the quick actions menu: buttons that open a document or an action's form
        JsonArray quick = new JsonArray();
        JsonArray quickDefs = Store.arr(def, "quick_actions");
        for (int i = 0; quickDefs != null && i < quickDefs.size(); i++) {
            JsonObject q = quickDefs.get(i).getAsJsonObject();
            JsonObject to = q.has("action") ? Json.o("To", "Action", "Title", Store.str(q, "Title"),
                    "Destination", Json.o("ActionId", Store.str(q, "action")))
                    : Json.o("To", "Document", "Title", Store.str(q, "Title"), "Destination", Json.o("DocumentId", Store.str(q, "document")));
            quick.add(Json.o("Id", id + ":quick" + i, "Title", Store.str(q, "Title"), "Label", Store.str(q, "Title"),
                    "Action", Json.o("Type", "Redirection", "Redirection", to)));
        }
        return Json.o("Id", id, "Header", Json.o("Title", Store.str(def, "Title"), "SearchConfig", searchConfig(def)),
                "Body", Json.o("Sections", sections, "Charts", charts, "Cards", cards,
                        "Properties", Json.o("VoiceSearchEnabled", def.has("voice_search") && def.get("voice_search").getAsBoolean())),
                "QuickActionsMenu", quick.size() > 0 ? Json.o("Buttons", quick) : null,
                "DocumentsMetadata", metadata, "Actions", new JsonArray(), "IsOfflineSupported", false);
    }

    /** The cards of a card section: its document's first records, each opening its record. */
    private List<JsonObject> cards(JsonObject section) {
        String docId = Store.str(section, "document");
        JsonObject ddef = definition(docId);
        List<JsonObject> rows = select(ddef, null, null, null);
        List<JsonObject> out = new ArrayList<>();
        for (int i = 0; i < Math.min(section.has("max") ? section.get("max").getAsInt() : 5, rows.size()); i++) {
            JsonObject item = listItem(docId, ddef, rows.get(i), i);
            out.add(Json.o("Id", Store.str(item, "Id"), "Action", item.get("Action"), "Cells", item.get("Cells")));
        }
        return out;
    }

    /** The header's global search (a launcher with "search": true): one source per searchable list document. */
    private JsonObject searchConfig(JsonObject def) {
        if (!def.has("search") || !def.get("search").getAsBoolean()) {
            return null;
        }
        JsonArray sources = new JsonArray();
        JsonObject defs = Store.obj(store.data, "documents");
        for (String docId : defs.keySet()) {
            JsonObject ddef = defs.getAsJsonObject(docId);
            if (ddef.has("search") && ddef.get("search").getAsBoolean()) {
                sources.add(Json.o("Id", docId, "Name", Store.str(ddef, "Name")));
            }
        }
        return Json.o("Id", "global_search", "Placeholder", "Search", "SearchSources", sources,
                "SearchContextConfigId", "global_search", "IsSuggestionEnabled", false,
                "IsVisionApiEnabled", def.has("vision_search") && def.get("vision_search").getAsBoolean());
    }

    /** The launcher's feeds: the current items of each section. */
    JsonObject launcherFeeds(String id) {
        JsonObject def = Store.obj(Store.obj(store.data, "launchers"), id);
        if (def.size() == 0) {
            return null;
        }
        JsonArray feeds = new JsonArray();
        JsonArray badges = new JsonArray();
        for (JsonElement e : Store.arr(def, "sections")) {
            JsonObject sec = e.getAsJsonObject();
            String docId = Store.str(sec, "document");
            JsonObject ddef = definition(docId);
            int max = sec.has("max") ? sec.get("max").getAsInt() : 5;
            List<JsonObject> rows = select(ddef, null, null, null);
            JsonArray items = new JsonArray();
            for (int i = 0; i < Math.min(max, rows.size()); i++) {
                items.add(listItem(docId, ddef, rows.get(i), i));
            }
            feeds.add(Json.o("SectionId", Store.str(sec, "Id"), "Items", items, "SeeAllRedirection", seeAll(docId, ddef)));
            badges.add(Json.o("Location", Store.str(sec, "Id"), "Count", rows.size()));
        }
        JsonArray cards = new JsonArray();
        JsonArray cardSections = Store.arr(def, "cards");
        for (int i = 0; cardSections != null && i < cardSections.size(); i++) {
            cards(cardSections.get(i).getAsJsonObject()).forEach(cards::add);
        }
        return Json.o("ItemFeeds", feeds, "CardFeeds", cards, "BadgeCountFeeds", badges,
                "IconFeeds", new JsonArray(), "HiddenNavigationIds", new JsonArray());
    }

    private static JsonObject seeAll(String docId, JsonObject ddef) {
        return Json.o("To", "Document", "Title", Store.str(ddef, "Name"), "Destination", Json.o("DocumentId", docId));
    }

    // ---- actions (forms) --------------------------------------------------------------------

    /** Action metadata (with its form) for the user client and applications. */
    JsonArray actionsMetadata() {
        JsonArray out = new JsonArray();
        JsonObject actions = Store.obj(store.data, "actions");
        for (String id : actions.keySet()) {
            JsonObject a = actions.getAsJsonObject(id);
            JsonObject tdef = store.table(Store.str(a, "table"));
            JsonArray fields = new JsonArray();
            JsonArray names = Store.arr(a, "fields");
            int ord = 0;
            if (names != null) {
                for (JsonElement n : names) {
                    JsonObject f = paramField(Store.str(a, "table"), tdef, n.getAsString(), ord++);
                    // a field the app fills by its own param id (e.g. a work note's text) is named by it
                    String paramId = Store.str(Store.obj(a, "param_ids"), n.getAsString());
                    if (paramId != null) {
                        f.addProperty("Id", paramId);
                    }
                    fields.add(f);
                }
            }
            JsonArray sections = new JsonArray();
            if (fields.size() > 0) {
                sections.add(Json.o("Name", Store.str(a, "Name"), "Ordinal", 0, "Fields", fields));
            }
            out.add(Json.o("Id", id, "Name", Store.str(a, "Name"), "Visualization",
                    Json.o("Title", Store.str(a, "Name"), "WaitUntilDone", true),
                    "Form", Json.o("Id", "form_" + id, "Type", a.has("form_type") ? Store.str(a, "form_type") : "Default",
                            "Sections", sections),
                    "AvailableOffline", a.has("offline") && a.get("offline").getAsBoolean(),
                    "OfflineScripts", Offline.scripts(a)));
        }
        return out;
    }

    private JsonObject paramField(String table, JsonObject tdef, String name, int ordinal) {
        JsonObject fdef = field(tdef, name);
        String type = paramType(tdef, name);
        String input = fdef != null && fdef.has("input") ? Store.str(fdef, "input") : "List".equals(type) ? "ListPicker"
                : "Boolean".equals(type) ? "CheckBox" : "Date".equals(type) ? "InlineDatePicker" : "InlineTextField";
        JsonObject f = Json.o("Id", name, "Name", name, "Type", type, "Ordinal", ordinal,
                "IsMandatory", fdef != null && fdef.has("mandatory") && fdef.get("mandatory").getAsBoolean(),
                "IsVisible", true, "Input", Json.o("Type", input, "Source", "User"),
                "Visualization", Json.o("Title", label(tdef, name), "Placeholder", label(tdef, name)));
        if (fdef != null && fdef.has("multi_entry")) {
            // entered several times (typed or scanned), up to max_entries
            f.addProperty("IsMultiEntry", true);
            f.add("MaxEntries", fdef.get("max_entries"));
        }
        JsonArray choices = fdef == null ? null : Store.arr(fdef, "choices");
        if (choices != null) {
            JsonArray items = new JsonArray();
            int i = 0;
            for (JsonElement c : choices) {
                items.add(Json.o("Id", c.getAsString(), "Title", c.getAsString(), "Ordinal", i++));
            }
            f.addProperty("ListId", "choices:" + table + "." + name);
            f.add("List", Json.o("Id", "choices:" + table + "." + name, "Items", items, "TotalAvailable", items.size(),
                    "CountSent", items.size()));
        } else if (fdef != null && fdef.has("reference")) {
            f.addProperty("Type", "SearchList");
            f.addProperty("ListId", "ref:" + Store.str(fdef, "reference"));
            f.getAsJsonObject("Input").addProperty("Type", "SearchListPicker");
        }
        return f;
    }

    /** Choices of a list field, or records of a referenced table matching a term (reference lists). */
    JsonObject paramList(String listId, String term, int offset) {
        JsonArray items = new JsonArray();
        int total = 0;
        if (listId != null && listId.startsWith("ref:")) {
            String table = listId.substring(4);
            JsonObject tdef = store.table(table);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : store.rows(table)) {
                if (matchesTerm(row, term)) {
                    rows.add(row);
                }
            }
            total = rows.size();
            for (int i = offset; i < Math.min(rows.size(), offset + DEFAULT_PAGE); i++) {
                JsonObject row = rows.get(i);
                items.add(Json.o("Id", Store.str(row, "sys_id"), "Title", display(tdef, Store.str(tdef, "display_field"), row), "Ordinal", i));
            }
        } else if (listId != null && listId.startsWith("choices:")) {
            String[] tf = listId.substring(8).split("\\.", 2);
            JsonObject fdef = tf.length == 2 ? field(store.table(tf[0]), tf[1]) : null;
            JsonArray choices = fdef == null ? null : Store.arr(fdef, "choices");
            if (choices != null) {
                int i = 0;
                for (JsonElement c : choices) {
                    if (term == null || c.getAsString().toLowerCase(Locale.ROOT).contains(term.toLowerCase(Locale.ROOT))) {
                        items.add(Json.o("Id", c.getAsString(), "Title", c.getAsString(), "Ordinal", i++));
                    }
                }
                total = items.size();
            }
        }
        return Json.o("Id", listId, "Items", items, "TotalAvailable", total, "CountSent", items.size(),
                "IsDefaultValueExist", false, "InaccessibleCount", 0);
    }

    /**
     * Runs an action: the submitted fields become record values. Returns the alert response, or
     * null when the action id is unknown.
     */
    JsonObject runAction(String actionId, JsonObject body, String user) {
        JsonObject a = Store.obj(Store.obj(store.data, "actions"), actionId);
        if (a.size() == 0) {
            return null;
        }
        String table = Store.str(a, "table");
        JsonObject context = context(body);
        if (context == null) {
            context = new JsonObject();
        }
        String sysId = Store.str(context, "RecordId");
        JsonObject form = body.has("SubmittedForm") && body.get("SubmittedForm").isJsonObject()
                ? body.getAsJsonObject("SubmittedForm") : null;
        JsonObject values = form == null && body.has("ParameterData") && body.get("ParameterData").isJsonObject()
                ? Params.parameterValues(body.getAsJsonObject("ParameterData")) : Params.values(form, store.table(table));
        JsonObject paramIds = Store.obj(a, "param_ids");
        for (String column : paramIds.keySet()) {
            JsonElement v = values.remove(Store.str(paramIds, column));
            if (v != null) {
                values.add(column, v);
            }
        }
        JsonObject fixed = Store.obj(a, "set");
        for (String k : fixed.keySet()) {
            values.add(k, fixed.get(k));
        }
        String op = Store.str(a, "op");
        JsonObject row;
        String message;
        JsonObject tdef = store.table(table);
        switch (String.valueOf(op)) {
            case "create":
                List<String> missing = missingMandatory(tdef, Store.arr(a, "fields"), values);
                if (!missing.isEmpty()) {
                    // one error alert per missing field
                    JsonArray errors = new JsonArray();
                    for (String name : missing) {
                        errors.addAll(alerts("error", label(tdef, name) + " is mandatory"));
                    }
                    return Json.o("Alerts", errors, "AlertsRequireDismissal", true, "DismissScreen", false);
                }
                String parentField = Store.str(a, "parent_field");
                if (parentField != null && sysId != null) {
                    values.addProperty(parentField, sysId);
                }
                row = store.insert(table, values, user);
                message = Store.str(tdef, "label") + " " + display(tdef, Store.str(tdef, "display_field"), row) + " created";
                break;
            case "update":
                row = store.update(table, sysId, values, user);
                message = row == null ? null : Store.str(tdef, "label") + " " + display(tdef, Store.str(tdef, "display_field"), row) + " updated";
                break;
            case "delete":
                row = store.record(table, sysId);
                message = row != null && store.delete(table, sysId) ? Store.str(tdef, "label") + " deleted" : null;
                break;
            default:
                return null;
        }
        if (message == null) {
            return Json.o("Alerts", alerts("error", "Record not found"), "AlertsRequireDismissal", true, "DismissScreen", false);
        }
        JsonObject res = Json.o("Alerts", alerts("success", message), "AlertsRequireDismissal", false,
                "UpdateMessage", message, "DismissScreen", !a.has("dismiss") || a.get("dismiss").getAsBoolean());
        if (row != null && !"delete".equals(op)) {
            String rid = Store.str(row, "sys_id");
            Params.attach(store, table, rid, form);
            res.add("RefreshedItem", Json.o("ItemId", table + ":" + rid, "DocumentId", Store.str(a, "document"),
                    "GroupId", Store.str(a, "document") + ":all", "IsRemoved", false, "Item", listItem(String.valueOf(Store.str(a, "document")),
                            listDef(a, table), row, 0)));
            JsonArray attachFields = Store.arr(a, "attachments");
            if (attachFields != null) {
                JsonObject att = new JsonObject();
                for (JsonElement f : attachFields) {
                    att.add(f.getAsString(), Json.o("AttachmentUploadURL", Json.o("RedirectURL",
                            "/api/now/sg/attachment/upload?table=" + table + "&sys_id=" + rid)));
                }
                res.add("Attachments", att);
            }
        } else if ("delete".equals(op)) {
            res.add("RefreshedItem", Json.o("ItemId", table + ":" + sysId, "IsRemoved", true));
        }
        return res;
    }

    private static List<String> missingMandatory(JsonObject tdef, JsonArray names, JsonObject values) {
        List<String> missing = new ArrayList<>();
        if (names != null) {
            for (JsonElement n : names) {
                JsonObject f = field(tdef, n.getAsString());
                boolean mandatory = f != null && f.has("mandatory") && f.get("mandatory").getAsBoolean();
                JsonElement v = values.get(n.getAsString());
                if (mandatory && (v == null || v.getAsString().trim().isEmpty())) {
                    missing.add(n.getAsString());
                }
            }
        }
        return missing;
    }

    private JsonObject listDef(JsonObject action, String table) {
        JsonObject d = definition(Store.str(action, "document"));
        return d != null ? d : Json.o("table", table);
    }

    private static JsonArray alerts(String type, String text) {
        JsonArray a = new JsonArray();
        a.add(Json.o("Type", type, "Title", text, "Body", text));
        return a;
    }

    /** SubmittedForm.Fields [{Id, Value, ...}] as field name -> value. */
    static JsonObject submittedValues(JsonObject form) {
        JsonObject values = new JsonObject();
        JsonArray fields = form == null ? null : Store.arr(form, "Fields");
        if (fields != null) {
            for (JsonElement f : fields) {
                JsonObject fo = f.getAsJsonObject();
                String id = Store.str(fo, "Id");
                JsonElement v = fo.get("Value");
                if (id != null && v != null && v.isJsonArray()) {
                    // the app sends a field's values as a list (one value for a text or choice field)
                    List<String> parts = new ArrayList<>();
                    for (JsonElement e : v.getAsJsonArray()) {
                        parts.add(valueText(e));
                    }
                    values.addProperty(id, String.join(",", parts));
                } else if (id != null && v != null && v.isJsonObject() && v.getAsJsonObject().has("ItemIds")) {
                    values.addProperty(id, valueText(v));
                } else if (id != null && v != null && !v.isJsonNull()) {
                    values.add(id, v.isJsonPrimitive() ? v : Json.el(v.toString()));
                }
            }
        }
        return values;
    }

    /** A submitted value as text; a list pick ({"ItemIds": [...]}) gives its picked ids. */
    private static String valueText(JsonElement e) {
        JsonArray picked = e.isJsonObject() ? Store.arr(e.getAsJsonObject(), "ItemIds") : null;
        if (picked != null) {
            List<String> ids = new ArrayList<>();
            for (JsonElement id : picked) {
                ids.add(id.getAsString());
            }
            return String.join(",", ids);
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    // ---- field helpers ----------------------------------------------------------------------

    static JsonObject field(JsonObject tdef, String name) {
        JsonArray fields = tdef == null ? null : Store.arr(tdef, "fields");
        if (fields != null) {
            for (JsonElement f : fields) {
                if (name.equals(Store.str(f.getAsJsonObject(), "name"))) {
                    return f.getAsJsonObject();
                }
            }
        }
        return null;
    }

    static String label(JsonObject tdef, String name) {
        JsonObject f = field(tdef, name);
        return f != null && f.has("label") ? Store.str(f, "label") : name;
    }

    private static String paramType(JsonObject tdef, String name) {
        JsonObject f = field(tdef, name);
        String t = f == null ? null : Store.str(f, "type");
        return t == null || t.equals("Reference") ? "Text" : t;
    }

    /** The shown value of a field; a reference shows the referenced record's display field. */
    String display(JsonObject tdef, String name, JsonObject row) {
        if (name == null) {
            return Store.str(row, "sys_id");
        }
        String v = Store.str(row, name);
        JsonObject f = field(tdef, name);
        if (v != null && f != null && f.has("reference")) {
            String refTable = Store.str(f, "reference");
            JsonObject ref = store.record(refTable, v);
            JsonObject rdef = store.table(refTable);
            if (ref != null) {
                return Store.str(ref, Store.str(rdef, "display_field"));
            }
        }
        return v;
    }
}
