// Stand-in for the instance server the app is a client of: the calendar and search templates and the
// time-series and single-score report series, built from the kept records on each call (a day's point each).
// A calendar document groups its table's records by the day of its "date_field"; a search document sends
// the typed text to its "target" list as the "search_field" parameter.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class Templates {
    static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private final Docs docs;

    Templates(Docs docs) {
        this.docs = docs;
    }

    /** The day a record's date field names, or null when it holds no date. */
    static LocalDate day(JsonObject row, String field) {
        String v = Store.str(row, field);
        try {
            return v == null ? null : LocalDateTime.parse(v, DATE_TIME).toLocalDate();
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    private static long millis(LocalDate day) {
        return day.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /**
     * A calendar: one group a day with the records of that day; its range runs over the months of its records
     * and of today.
     */
    JsonObject calendar(String documentId, JsonObject def) {
        String dateField = Store.str(def, "date_field");
        Map<LocalDate, JsonArray> days = new TreeMap<>();
        int i = 0;
        for (JsonObject row : docs.select(def, null, null, null)) {
            LocalDate day = day(row, dateField);
            if (day != null) {
                days.computeIfAbsent(day, d -> new JsonArray()).add(docs.listItem(documentId, def, row, i++));
            }
        }
        LocalDate first = LocalDate.now(), last = first;
        JsonArray groups = new JsonArray();
        for (Map.Entry<LocalDate, JsonArray> e : days.entrySet()) {
            first = e.getKey().isBefore(first) ? e.getKey() : first;
            last = e.getKey().isAfter(last) ? e.getKey() : last;
            groups.add(Json.o("Id", documentId + ":" + e.getKey(), "Title", e.getKey().toString(),
                    "Date", millis(e.getKey()), "IsLast", true, "Items", e.getValue()));
        }
        JsonArray views = new JsonArray();
        views.add(docs.itemView(documentId, def));
        return Json.o("Type", "Calendar", "Id", documentId, "Name", Store.str(def, "Name"), "Title", Store.str(def, "Name"),
                "ShowFavorite", true, "Groups", groups, "ItemViews", views,
                "StartDate", millis(first.withDayOfMonth(1)), "EndDate", millis(last.withDayOfMonth(last.lengthOfMonth())));
    }

    /** A search: its field's text goes to the target list; its icons open other documents. */
    JsonObject search(String documentId, JsonObject def) {
        String target = Store.str(def, "target");
        JsonArray icons = new JsonArray();
        JsonArray docIds = Store.arr(def, "icons");
        for (int i = 0; docIds != null && i < docIds.size(); i++) {
            String id = docIds.get(i).getAsString();
            String name = Store.str(docs.definition(id), "Name");
            icons.add(Json.o("Id", id, "Title", name, "Icon", Json.o("Type", "Font", "Name", "list"),
                    "Action", Json.o("Type", "Redirection", "Redirection",
                            Json.o("To", "Document", "Title", name, "Destination", Json.o("DocumentId", id)))));
        }
        return Json.o("Type", "Search", "Id", documentId, "Name", Store.str(def, "Name"), "Title", Store.str(def, "Name"),
                "Subtitle", Store.str(def, "subtitle"), "Footer", Store.str(def, "footer"),
                "SearchFieldId", Store.str(def, "search_field"), "Icons", icons,
                "SearchRedirection", Json.o("To", "Document", "Title", Store.str(docs.definition(target), "Name"),
                        "Destination", Json.o("DocumentId", target)));
    }

    /** The value the app sent for a parameter of the document request (a field of its SubmittedForm), or null. */
    static String param(JsonObject body, String id) {
        JsonElement form = body == null ? null : body.get("SubmittedForm");
        return Store.str(Docs.submittedValues(form != null && form.isJsonObject() ? form.getAsJsonObject() : null), id);
    }

    /** A time series: the records counted a day, from the first day with one to the last. */
    static JsonObject timeSeries(List<JsonObject> rows, String dateField, String table) {
        Map<LocalDate, Integer> counts = new TreeMap<>();
        for (JsonObject row : rows) {
            LocalDate day = day(row, dateField);
            if (day != null) {
                counts.merge(day, 1, Integer::sum);
            }
        }
        JsonArray data = new JsonArray();
        JsonArray labels = new JsonArray();
        if (!counts.isEmpty()) {
            LocalDate first = ((TreeMap<LocalDate, Integer>) counts).firstKey();
            LocalDate last = ((TreeMap<LocalDate, Integer>) counts).lastKey();
            int i = 0;
            for (LocalDate d = first; !d.isAfter(last); d = d.plusDays(1), i++) {
                // the app places a point at x / 10 and labels it with the x label of that index
                data.add(Json.o("x", String.valueOf(i * 10), "y", String.valueOf(counts.getOrDefault(d, 0).doubleValue())));
                labels.add(d.toString());
            }
        }
        return Json.o("seriesConfig", Json.o("count", Json.o("label", "Count", "x", dateField, "y", "y", "table_name", table,
                "aggregate_function", "COUNT", "colorMap", new JsonObject(), "type", new JsonArray())),
                "seriesData", data, "formattersConfig", Json.o("xLabels", labels, "frequency", "day"));
    }

    /**
     * A single score: the number of records the document selects (every text the app reads is given), and its
     * series, a point a day from the first day one of them was made (its date field) to today (or the last such
     * day when that is later): the number of them made by then (a record without a date counts from the first).
     */
    static JsonObject score(String id, String name, String table, List<JsonObject> rows, String dateField) {
        int count = rows.size();
        TreeMap<LocalDate, Integer> made = new TreeMap<>();
        int total = 0;
        for (JsonObject row : rows) {
            LocalDate day = day(row, dateField);
            if (day != null) {
                made.merge(day, 1, Integer::sum);
            } else {
                total++;
            }
        }
        LocalDate now = LocalDate.now();
        LocalDate first = made.isEmpty() ? now : made.firstKey();
        LocalDate last = made.isEmpty() || now.isAfter(made.lastKey()) ? now : made.lastKey();
        JsonArray series = new JsonArray();
        for (LocalDate d = first; !d.isAfter(last); d = d.plusDays(1)) {
            total += made.getOrDefault(d, 0);
            series.add(Json.o("x", String.valueOf(millis(d)), "y", String.valueOf(total)));
        }
        String today = now.toString();
        JsonArray styles = new JsonArray();
        styles.add(Json.o("chart_type", "latest", "name", name, "alignment", "center", "score_font_size", "large",
                "y_axis_title", "", "show_change", false, "show_change_percent", false, "show_gap", false,
                "show_gap_percent", false, "show_trend", false, "show_comparison_date", false));
        JsonArray datasets = new JsonArray();
        datasets.add(Json.o("name", name, "sparkdata", new JsonArray(), "series", new JsonArray(),
                "targets", Json.o("color", "", "name", "", "id", "", "data", new JsonArray()),
                "score_details", Json.o("score", String.valueOf(count), "score_value", count, "date", today,
                        "score_date", today, "human_date", today, "previous_score_date", "", "change_percent", "",
                        "change_color", "#000000", "score_color", "", "human_previous_date", "", "change", "",
                        "change_arrow", "", "previous_score", "", "previous_date", "")));
        JsonArray config = new JsonArray();
        config.add(Json.o("type", "single_score", "source_type", "report", "source_id", id, "sys_id", id, "uuid", id,
                "compute_percent", "", "table_name", table));
        return Json.o("style_configurations", styles, "data_configurations", config, "datasets", datasets,
                "seriesData", series);
    }
}
