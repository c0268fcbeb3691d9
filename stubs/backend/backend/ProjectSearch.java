/*
 * Stand-in for the outside project search engine (an App Search style POST
 * api/as/v1/engines/{engine}/search, ESProjectParams in, ESProjectResponse out). It searches the
 * project documents shipped in stubs/backend/backend/data/projects.json:
 *   query         every word must occur in one of search_fields (all text fields when none given);
 *   filters       {"all"|"any"|"none": [{field: value | [values] | {"from", "to"}}]} (a range of numbers,
 *                 or of yyyy-MM-dd dates), or plain
 *                 {field: ...} entries, which count as "all";
 *   sort          [{field: "asc"|"desc"}]; without it, by score (words matched times weight);
 *   page          {current (from 1), size}.
 * Each field of a result is wrapped as {"raw": value}, with _meta {id, engine, score}.
 * It also stands in for the app API's project search (GET search/v1/projects, ListObjectsResponse out)
 * over the same documents: countryCode, query, categories, developers (slugs of developer_name),
 * propertyType (property_type_id), minAmount/maxAmount (the price range overlaps), turnOverDateMinimum/
 * Maximum (epoch ms against date_turnover), bedrooms; page from 0, ten a page; sort is not applied.
 */
package backend;

import backend.BackendServer.Reply;
import backend.BackendServer.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

final class ProjectSearch {

    private final JsonArray documents;

    ProjectSearch(BackendServer server) {
        JsonElement data = BackendServer.readData("projects.json");
        documents = data != null && data.isJsonObject() && data.getAsJsonObject().has("documents")
                ? data.getAsJsonObject().getAsJsonArray("documents") : new JsonArray();
        server.route("POST", "api/as/v1/engines/{engine}/search", this::search);
        server.route("GET", "search/v1/projects", this::appSearch);
    }

    /** search/v1/projects: the documents that pass every given filter, as {type "project", obj Project}. */
    private Reply appSearch(Req r) {
        String country = r.param("countryCode");
        List<String> categories = r.params("categories");
        List<String> developers = r.params("developers");
        List<String> types = r.params("propertyType");
        List<String> bedrooms = r.params("bedrooms");
        Double min = r.doubleParam("minAmount");
        Double max = r.doubleParam("maxAmount");
        Double from = r.doubleParam("turnOverDateMinimum");
        Double to = r.doubleParam("turnOverDateMaximum");
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject doc : matching(r.param("query"))) {
            double turnover = epochMs(BackendServer.str(doc, "date_turnover"));
            boolean ok = (country == null || country.equalsIgnoreCase(BackendServer.str(doc, "country")))
                    && anyOf(doc.get("category"), categories, false)
                    && anyOf(doc.get("developer_name"), developers, true)
                    && anyOf(doc.get("property_type_id"), types, false)
                    && anyOf(doc.get("bedroom_type"), bedrooms, false)
                    && (min == null || BackendServer.num(doc, "price_maximum", 0) >= min)
                    && (max == null || BackendServer.num(doc, "price_minimum", 0) <= max)
                    && (from == null || turnover >= from)
                    && (to == null || turnover <= to);
            if (ok) {
                hits.add(doc);
            }
        }
        int page = Math.max(0, r.intParam("page", 0));
        int size = 10;
        JsonArray list = new JsonArray();
        for (int i = page * size; i < hits.size() && i < (page + 1) * size; i++) {
            list.add(BackendServer.obj("type", "project", "obj", project(hits.get(i))));
        }
        JsonObject pagination = BackendServer.obj("pagNumber", page, "pagSize", size, "pagTotal", hits.size(),
                "page", page, "pageSize", size, "total", hits.size(), "hash", null);
        return BackendServer.ok(BackendServer.obj("pagination", pagination, "list", list));
    }

    /** No wanted values, or one of them among the document's (slugs of them when slug is set). */
    private static boolean anyOf(JsonElement have, List<String> wanted, boolean slug) {
        if (wanted.isEmpty()) {
            return true;
        }
        JsonArray values = have == null || have.isJsonNull() ? new JsonArray()
                : have.isJsonArray() ? have.getAsJsonArray() : new JsonArray();
        if (have != null && have.isJsonPrimitive()) {
            values.add(have);
        }
        for (JsonElement v : values) {
            String value = slug ? v.getAsString().toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-") : v.getAsString();
            for (String w : wanted) {
                if (value.equalsIgnoreCase(w)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A document as the app's Project (models.pojo.Project) with its address. */
    private static JsonObject project(JsonObject doc) {
        List<String> types = new ArrayList<>();
        if (doc.has("property_type") && doc.get("property_type").isJsonArray()) {
            for (JsonElement t : doc.getAsJsonArray("property_type")) {
                types.add(t.getAsString());
            }
        }
        JsonObject address = BackendServer.obj("countryCode", BackendServer.str(doc, "country"),
                "stateName", BackendServer.str(doc, "address_region"), "townName", BackendServer.str(doc, "address_city"),
                "addressStreetName", BackendServer.str(doc, "address_street"));
        return BackendServer.obj("name", BackendServer.str(doc, "result_title"), "slug", BackendServer.str(doc, "uid"),
                "propertyType", String.join(", ", types), "featuredImageUrl", BackendServer.str(doc, "featured_image_url"),
                "minAmount", BackendServer.str(doc, "price_minimum"), "maxAmount", BackendServer.str(doc, "price_maximum"),
                "launchDateAt", (long) epochMs(BackendServer.str(doc, "publish_date")),
                "completionDateAt", (long) epochMs(BackendServer.str(doc, "date_turnover")), "address", address);
    }

    /** A yyyy-MM-dd date as epoch milliseconds at UTC midnight; 0 when absent. */
    private static double epochMs(String date) {
        return date == null || date.isEmpty() ? 0
                : java.time.LocalDate.parse(date).atStartOfDay(java.time.ZoneOffset.UTC).toInstant().toEpochMilli();
    }

    private Reply search(Req r) {
        JsonObject b = r.json();
        String engine = r.var("engine");
        String query = BackendServer.str(b, "query") == null ? "" : BackendServer.str(b, "query").toLowerCase(Locale.ROOT).trim();
        Map<String, Integer> fields = new LinkedHashMap<>();
        if (b.has("search_fields") && b.get("search_fields").isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : b.getAsJsonObject("search_fields").entrySet()) {
                JsonElement w = e.getValue().isJsonObject() ? e.getValue().getAsJsonObject().get("weight") : null;
                fields.put(e.getKey(), w == null || w.isJsonNull() ? 1 : w.getAsInt());
            }
        }
        List<JsonObject> hits = new ArrayList<>();
        Map<JsonObject, Double> scores = new LinkedHashMap<>();
        for (JsonElement e : documents) {
            JsonObject doc = e.getAsJsonObject();
            double score = score(doc, query, fields);
            if (score > 0 && passes(doc, b.get("filters"))) {
                hits.add(doc);
                scores.put(doc, score);
            }
        }
        hits.sort(order(b.get("sort"), scores));

        JsonObject page = b.has("page") && b.get("page").isJsonObject() ? b.getAsJsonObject("page") : new JsonObject();
        int current = Math.max(1, (int) BackendServer.num(page, "current", 1));
        int size = Math.max(1, (int) BackendServer.num(page, "size", 10));
        JsonArray results = new JsonArray();
        for (int i = (current - 1) * size; i < hits.size() && i < current * size; i++) {
            JsonObject doc = hits.get(i);
            JsonObject out = new JsonObject();
            for (Map.Entry<String, JsonElement> f : doc.entrySet()) {
                out.add(f.getKey(), BackendServer.obj("raw", f.getValue()));
            }
            out.add("_meta", BackendServer.obj("id", BackendServer.str(doc, "id"), "engine", engine, "score", scores.get(doc)));
            results.add(out);
        }
        JsonObject meta = BackendServer.obj(
                "page", BackendServer.obj("current", current, "total_pages", (hits.size() + size - 1) / size,
                        "total_results", hits.size(), "size", size),
                "engine", BackendServer.obj("name", engine, "type", "default"),
                "request_id", UUID.randomUUID().toString(), "precision", 2);
        return Reply.json(200, BackendServer.obj("meta", meta, "results", results));
    }

    /** The shipped project documents that match the query in any text field, best first. */
    List<JsonObject> matching(String query) {
        String q = query == null ? "" : query.toLowerCase(Locale.ROOT).trim();
        Map<JsonObject, Double> scores = new LinkedHashMap<>();
        for (JsonElement e : documents) {
            double score = score(e.getAsJsonObject(), q, new LinkedHashMap<>());
            if (score > 0) {
                scores.put(e.getAsJsonObject(), score);
            }
        }
        List<JsonObject> out = new ArrayList<>(scores.keySet());
        out.sort(Comparator.comparingDouble(d -> -scores.get(d)));
        return out;
    }

    /** Words of the query found in the searched fields, times their weights; an empty query scores 1. */
    private static double score(JsonObject doc, String query, Map<String, Integer> fields) {
        if (query.isEmpty()) {
            return 1;
        }
        double score = 0;
        for (String word : query.split("\\s+")) {
            double best = 0;
            for (Map.Entry<String, JsonElement> f : doc.entrySet()) {
                Integer weight = fields.isEmpty() ? Integer.valueOf(1) : fields.get(f.getKey());
                // A query word counts here when it occurs anywhere in a field's lowercased text,
                // even inside another word (so "ark" would count in "park"). App Search instead
                // matches whole analysed terms, and it ranks by its own relevance scoring rather
                // than by adding field weights, so both which documents match and their order can
                // differ from this.
                if (weight != null && text(f.getValue()).contains(word)) {
                    best = Math.max(best, weight);
                }
            }
            if (best == 0) {
                return 0;
            }
            score += best;
        }
        return score;
    }

    private static boolean passes(JsonObject doc, JsonElement filters) {
        if (filters == null || !filters.isJsonObject()) {
            return true;
        }
        for (Map.Entry<String, JsonElement> e : filters.getAsJsonObject().entrySet()) {
            String k = e.getKey();
            if (k.equals("all") || k.equals("any") || k.equals("none")) {
                JsonArray list = e.getValue().isJsonArray() ? e.getValue().getAsJsonArray() : new JsonArray();
                int matched = 0;
                for (JsonElement f : list) {
                    if (f.isJsonObject() && passes(doc, f) && !f.getAsJsonObject().keySet().isEmpty()) {
                        matched++;
                    }
                }
                boolean ok = k.equals("all") ? matched == list.size()
                        : k.equals("any") ? list.size() == 0 || matched > 0 : matched == 0;
                if (!ok) {
                    return false;
                }
            } else if (!matches(doc.get(k), e.getValue())) {
                return false;
            }
        }
        return true;
    }

    /** A value matches one wanted value, any of a list, or a {from, to} range. */
    private static boolean matches(JsonElement have, JsonElement want) {
        if (have == null || have.isJsonNull()) {
            return false;
        }
        if (want.isJsonArray()) {
            for (JsonElement w : want.getAsJsonArray()) {
                if (matches(have, w)) {
                    return true;
                }
            }
            return false;
        }
        if (want.isJsonObject()) {
            double v = number(have);
            JsonObject range = want.getAsJsonObject();
            if (Double.isNaN(v) && have.isJsonPrimitive()) {
                // a date (yyyy-MM-dd) against a date range: ISO dates compare as text
                String t = have.getAsString();
                return (!range.has("from") || t.compareTo(range.get("from").getAsString()) >= 0)
                        && (!range.has("to") || t.compareTo(range.get("to").getAsString()) < 0);
            }
            return !Double.isNaN(v) && (!range.has("from") || v >= range.get("from").getAsDouble())
                    && (!range.has("to") || v < range.get("to").getAsDouble());
        }
        String w = want.getAsString();
        if (have.isJsonArray()) {
            for (JsonElement h : have.getAsJsonArray()) {
                if (!h.isJsonNull() && h.getAsString().equalsIgnoreCase(w)) {
                    return true;
                }
            }
            return false;
        }
        return have.isJsonPrimitive() && have.getAsString().equalsIgnoreCase(w);
    }

    private static Comparator<JsonObject> order(JsonElement sort, Map<JsonObject, Double> scores) {
        Comparator<JsonObject> order = null;
        if (sort != null && sort.isJsonArray()) {
            for (JsonElement s : sort.getAsJsonArray()) {
                if (!s.isJsonObject()) {
                    continue;
                }
                for (Map.Entry<String, JsonElement> e : s.getAsJsonObject().entrySet()) {
                    String field = e.getKey();
                    Comparator<JsonObject> c = Comparator.comparing((JsonObject d) -> sortKey(d.get(field)),
                            ProjectSearch::compareKeys);
                    if ("desc".equalsIgnoreCase(e.getValue().getAsString())) {
                        c = c.reversed();
                    }
                    order = order == null ? c : order.thenComparing(c);
                }
            }
        }
        return order != null ? order : Comparator.comparingDouble((JsonObject d) -> scores.get(d)).reversed();
    }

    private static Object sortKey(JsonElement e) {
        double n = number(e);
        return Double.isNaN(n) ? text(e) : (Object) n;
    }

    private static int compareKeys(Object a, Object b) {
        if (a instanceof Double && b instanceof Double) {
            return Double.compare((Double) a, (Double) b);
        }
        return String.valueOf(a).compareTo(String.valueOf(b));
    }

    private static double number(JsonElement e) {
        try {
            return e != null && e.isJsonPrimitive() ? Double.parseDouble(e.getAsString()) : Double.NaN;
        } catch (NumberFormatException ex) {
            return Double.NaN;
        }
    }

    private static String text(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return "";
        }
        return (e.isJsonPrimitive() ? e.getAsString() : e.toString()).toLowerCase(Locale.ROOT);
    }
}
