// Stand-in for the instance server the app is a client of: input forms and parameter documents.
// What the app submits from a form becomes record values as the server stores them (a date as a
// date, a position as latitude,longitude, images and signatures as attachments of the record);
// parameter documents (data.json "parameter_documents") are served with their pages, and their
// reference inputs list the referenced table's records.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

final class Params {

    private Params() {
    }

    /**
     * The record values of a submitted form: each field's value as Docs reads it, with dates, positions and images
     * (named as the attachments they become) in the form a record holds them.
     */
    static JsonObject values(JsonObject form, JsonObject tdef) {
        JsonObject values = Docs.submittedValues(form);
        JsonArray fields = form == null ? null : Store.arr(form, "Fields");
        if (fields == null) {
            return values;
        }
        for (JsonElement f : fields) {
            JsonObject fo = f.getAsJsonObject();
            String id = Store.str(fo, "Id");
            JsonArray v = Store.arr(fo, "Value");
            if (id == null || v == null || v.size() == 0) {
                continue;
            }
            String type = String.valueOf(Store.str(fo, "Type"));
            if (type.equals("Date") && v.get(0).isJsonPrimitive()) {
                JsonObject fdef = Docs.field(tdef, id);
                boolean withTime = fdef != null && "InlineDateTimePicker".equals(Store.str(fdef, "input"));
                SimpleDateFormat format = new SimpleDateFormat(withTime ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd", Locale.ROOT);
                format.setTimeZone(TimeZone.getTimeZone("UTC"));
                values.addProperty(id, format.format(new Date(v.get(0).getAsLong())));
            } else if (type.equals("Location") && v.get(0).isJsonObject()) {
                JsonObject at = v.get(0).getAsJsonObject();
                values.addProperty(id, Store.str(at, "Latitude") + "," + Store.str(at, "Longitude"));
            } else if (type.equals("Image")) {
                List<String> names = new ArrayList<>();
                List<JsonObject> images = images(v);
                for (int i = 0; i < images.size(); i++) {
                    names.add(imageName(id, images.get(i), i));
                }
                values.addProperty(id, String.join(",", names));
            }
        }
        return values;
    }

    /** An image's attachment name: its field's, with the type's extension (signature.png; photo-2.png for a second). */
    private static String imageName(String field, JsonObject image, int index) {
        String type = String.valueOf(Store.str(image, "ContentType"));
        return field + (index > 0 ? "-" + (index + 1) : "") + (type.startsWith("image/") ? "." + type.substring(6) : "");
    }

    /** The images of the form's image fields (signatures too) become attachments of the record. */
    static void attach(Store store, String table, String sysId, JsonObject form) {
        JsonArray fields = form == null ? null : Store.arr(form, "Fields");
        if (fields == null) {
            return;
        }
        for (JsonElement f : fields) {
            JsonArray v = Store.arr(f.getAsJsonObject(), "Value");
            if (!"Image".equals(Store.str(f.getAsJsonObject(), "Type")) || v == null) {
                continue;
            }
            String id = Store.str(f.getAsJsonObject(), "Id");
            List<JsonObject> images = images(v);
            for (int i = 0; i < images.size(); i++) {
                String data = Store.str(images.get(i), "Base64Image");
                if (data != null) {
                    store.addAttachment(table, sysId, imageName(id, images.get(i), i), Store.str(images.get(i), "ContentType"),
                            Base64.getMimeDecoder().decode(data));
                }
            }
        }
    }

    /** An image field's value: a list holding one list of {Filename, ContentType, Base64Image}. */
    private static List<JsonObject> images(JsonArray value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement group : value) {
            if (group.isJsonArray()) {
                for (JsonElement image : group.getAsJsonArray()) {
                    if (image.isJsonObject()) {
                        out.add(image.getAsJsonObject());
                    }
                }
            }
        }
        return out;
    }

    /**
     * The record values of a submitted parameter document (ParameterData.InputValues by input name): a list as its
     * values joined, a reference selection as the record's sys_id.
     */
    static JsonObject parameterValues(JsonObject parameterData) {
        JsonObject values = new JsonObject();
        JsonObject inputs = Store.obj(parameterData, "InputValues");
        for (String name : inputs.keySet()) {
            JsonElement v = inputs.get(name);
            if (v.isJsonArray()) {
                List<String> parts = new ArrayList<>();
                for (JsonElement e : v.getAsJsonArray()) {
                    parts.add(referenceId(e.isJsonObject() ? Store.str(e.getAsJsonObject(), "Value") : e.getAsString()));
                }
                values.addProperty(name, String.join(",", parts));
            } else if (v.isJsonPrimitive()) {
                values.addProperty(name, referenceId(v.getAsString()));
            }
        }
        return values;
    }

    /** A reference list item's id is "table:sys_id"; the record holds the sys_id. */
    private static String referenceId(String value) {
        return value != null && value.matches("[a-z_]+:[0-9a-f]{32}") ? value.substring(value.indexOf(':') + 1) : value;
    }

    /**
     * An action answered in a parameter document (its "parameter_document"): the button's action carries the document
     * embedded, or its redirection to the document by id. Returns the action.
     */
    static JsonObject parameterDocument(Store store, JsonObject actionDef, JsonObject action) {
        String id = Store.str(actionDef, "parameter_document");
        if (id != null) {
            // the app keys the document by the redirection's context
            JsonObject redirection = action.getAsJsonObject("Redirection");
            if (!redirection.has("Context")) {
                redirection.add("Context", Json.o("Table", Store.str(actionDef, "table")));
            }
            action.add("ParameterDocumentProperties", actionDef.has("embedded")
                    ? Json.o("EmbeddedParameterDocument", document(store, id))
                    : Json.o("ParameterDocumentRedirection", Json.o("To", "Document", "Destination", Json.o("DocumentId", id))));
        }
        return action;
    }

    /** A parameter document of data.json, or null when the id names none. */
    static JsonObject document(Store store, String documentId) {
        JsonObject def = Store.obj(Store.obj(store.data, "parameter_documents"), documentId);
        if (def.size() == 0) {
            return null;
        }
        JsonObject template = Json.o("Type", "Parameter", "Id", documentId, "Name", Store.str(def, "Name"),
                "Title", Store.str(def, "Name"), "SubmitLabel", Store.str(def, "SubmitLabel"), "Pages", def.get("Pages").deepCopy(),
                "ParameterData", Json.o("Id", documentId, "InputValues", new JsonObject(), "VariableValues", new JsonObject()));
        return Json.o("Id", documentId, "Name", Store.str(def, "Name"), "Content", Json.o("Template", template));
    }

    /**
     * A reference input's list (POST reference_list): the records of the list document of the input's table that
     * match the search, one page after the pagination context's offset.
     */
    static JsonObject referenceList(Store store, Docs docs, JsonObject body) {
        String table = null;
        JsonObject attributes = Store.obj(body, "InputAttributes");
        for (String key : attributes.keySet()) {
            if (key.equalsIgnoreCase("table")) {
                table = Store.str(attributes, key);
            }
        }
        JsonObject documents = Store.obj(store.data, "documents");
        for (String id : documents.keySet()) {
            JsonObject def = documents.getAsJsonObject(id);
            if ("List".equals(Store.str(def, "Type")) && table != null && table.equals(Store.str(def, "table"))) {
                JsonObject page = Store.obj(body, "PaginationContext");
                int offset = page.has("Offset") ? page.get("Offset").getAsInt() : 0;
                JsonArray groups = new JsonArray();
                groups.add(docs.group(id, def, offset, Store.str(body, "TextSearch"), null, null));
                JsonArray views = new JsonArray();
                views.add(docs.itemView(id, def));
                return Json.o("Document", Json.o("Id", id, "Content", Json.o("Template",
                        Json.o("Type", "List", "Id", id, "Groups", groups, "ItemViews", views))));
            }
        }
        return null;
    }
}
