// Stand-in for the instance server: what a record form offers beside its fields. An action's redirection
// extras (a signature, an acknowledgement, a confirmation text), a header with quick actions, a Pdf or Media cell per
// PDF or video attachment, the activity stream's upload and @mention URLs, the @mention user lookup, and the placeholder
// media of the attachments data.json lists (a solid PNG, a one-page PDF, a tiny MP4 box) made here.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;

final class RecordExtras {
    private final Store store;

    RecordExtras(Store store) {
        this.store = store;
    }

    /** An action's "redirection" (Sign, Acknowledgement, ConfirmationText, ...) goes into the redirection its button runs. */
    static void addRedirectionExtras(JsonObject redirection, JsonObject action) {
        JsonObject extras = Store.obj(action, "redirection");
        for (String k : extras.keySet()) {
            redirection.add(k, extras.get(k));
        }
    }

    /** A Pdf cell for each PDF attachment of the record and a video Media cell for each video, so the form shows them. */
    static void addPdfCells(JsonArray cells, List<Store.Attachment> files) {
        for (Store.Attachment a : files) {
            if ("application/pdf".equals(a.contentType)) {
                cells.add(Json.o("Type", "Pdf", "Id", "pdf_" + a.id, "Title", a.fileName, "Media", Json.o("Id", a.id,
                        "Type", "file", "ContentType", a.contentType, "URL", Json.o("RedirectURL", "/sys_attachment.do?sys_id=" + a.id))));
            } else if (a.contentType != null && a.contentType.startsWith("video/")) {
                cells.add(Json.o("Type", "Media", "Id", "video_" + a.id, "Title", a.fileName, "Media", Json.o("Id", a.id,
                        "Type", "video", "ContentType", a.contentType, "URL", Json.o("RedirectURL", "/sys_attachment.do?sys_id=" + a.id))));
            }
        }
    }

    /**
     * The form's header (a record definition's "header"): the record's title, and a button whose menu lists the
     * header's quick actions (link, mail, phone), each the app runs as it is.
     */
    static JsonObject header(JsonObject def, String title) {
        JsonArray quick = Store.arr(def, "header");
        if (quick == null) {
            return null;
        }
        JsonArray buttons = new JsonArray();
        JsonArray menu = new JsonArray();
        JsonArray cells = new JsonArray();
        cells.add(Json.o("Type", "Text", "Id", "h_title", "Value", title));
        cells.add(Json.o("Type", "Button", "Id", "h_quick", "Value", "Quick actions"));
        for (JsonElement e : quick) {
            JsonObject q = e.getAsJsonObject();
            String id = Store.str(q, "Id");
            buttons.add(Json.o("Id", id, "Title", Store.str(q, "Title"), "Label", Store.str(q, "Title"), "Action", q.get("Action")));
            menu.add(Json.o("Type", "Button", "Id", "h_" + id));
            cells.add(Json.o("Type", "Button", "Id", "h_" + id, "ButtonId", id, "Value", Store.str(q, "Title")));
        }
        JsonArray children = new JsonArray();
        children.add(Json.o("Type", "Text", "Id", "hv_title", "CellId", "h_title", "Typography", "Title", "MaxLines", 1));
        children.add(Json.o("Type", "Button", "Id", "hv_quick", "CellId", "h_quick", "ContextMenu", Json.o("MenuItems", menu)));
        return Json.o("ItemView", Json.o("Id", "header_view", "RootView", Json.o("Type", "ViewGroup", "Id", "hv_root",
                "Orientation", "Vertical", "Children", children)), "ItemViewCells", cells, "Buttons", buttons);
    }

    /** The activity stream's upload URL (files become attachments of the record) and its @mention lookup. */
    static void addStreamUrls(JsonObject stream, String table, String sysId) {
        stream.add("AttachmentUploadURL", Json.o("RedirectURL", "/api/now/sg/attachment/upload?table=" + table + "&sys_id=" + sysId));
        stream.addProperty("AttachmentActionId", "attach_" + table);
        stream.add("AtMentionURL", Json.o("RedirectURL", "/api/now/sg/mention"));
    }

    /** Users whose name or user id holds the term, at most limit of them (all when limit is not positive). */
    JsonObject mentions(String term, String limit) {
        String t = term == null ? "" : term.trim().toLowerCase(Locale.ROOT);
        int max = limit == null ? 0 : Integer.parseInt(limit);
        JsonArray result = new JsonArray();
        for (JsonObject u : store.rows("sys_user")) {
            String name = String.valueOf(Store.str(u, "name"));
            if ((max <= 0 || result.size() < max) && (name.toLowerCase(Locale.ROOT).contains(t)
                    || String.valueOf(Store.str(u, "user_name")).toLowerCase(Locale.ROOT).contains(t))) {
                StringBuilder initials = new StringBuilder();
                for (String part : name.split(" ")) {
                    initials.append(part.isEmpty() ? "" : part.substring(0, 1));
                }
                result.add(Json.o("sys_id", Store.str(u, "sys_id"), "name", name, "initials", initials.toString(),
                        "avatar", null, "email", Store.str(u, "email"), "record_is_visible", true));
            }
        }
        return Json.o("result", result);
    }

    /** The bytes of a placeholder media file: "png" (a solid square), "pdf" (one page with a line of text) or "mp4". */
    static byte[] placeholder(String kind, String text) {
        try {
            if ("png".equals(kind)) {
                java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB);
                java.awt.Graphics2D g = image.createGraphics();
                g.setColor(new java.awt.Color(0x29, 0x6E, 0xC4));
                g.fillRect(0, 0, 64, 64);
                g.dispose();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                javax.imageio.ImageIO.write(image, "png", out);
                return out.toByteArray();
            }
            if ("pdf".equals(kind)) {
                return pdf(text);
            }
            if ("mp4".equals(kind)) {
                // an ISO media file's type box and an empty media data box: a container without frames
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                out.write(new byte[]{0, 0, 0, 24});
                out.write("ftypisom\0\0\2\0isommp41".getBytes(StandardCharsets.ISO_8859_1));
                out.write(new byte[]{0, 0, 0, 8});
                out.write("mdat".getBytes(StandardCharsets.ISO_8859_1));
                return out.toByteArray();
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return String.valueOf(text).getBytes(StandardCharsets.UTF_8);
    }

    /** A one-page PDF (A6) showing the text, with its cross-reference table. */
    private static byte[] pdf(String text) {
        String content = "BT /F1 12 Tf 24 360 Td (" + text.replace("(", "").replace(")", "") + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 298 420] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format(Locale.ROOT, "%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
