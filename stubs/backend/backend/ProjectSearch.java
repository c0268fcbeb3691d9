/*
 * Stand-in for the outside project search engine (an App Search style POST
 * api/as/v1/engines/{engine}/search, ESProjectParams in, ESProjectResponse out). It searches the
 * project documents shipped in stubs/backend/backend/data/projects.json:
 *   query         every word must occur in one of search_fields (all text fields when none given);
 *   filters       {"all"|"any"|"none": [{field: value | [values] | {"from", "to"}}]}, or plain
 *                 {field: ...} entries, which count as "all";
 *   sort          [{field: "asc"|"desc"}]; without it, by score (words matched times weight);
 *   page          {current (from 1), size}.
 * Each field of a result is wrapped as {"raw": value}, with _meta {id, engine, score}.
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

    /** Words of the query found in the searched fields, times their weights; an empty query scores 1. */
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

    private static double score(JsonObject doc, String query, Map<String, Integer> fields) {
        if (query.isEmpty()) {
            return 1;
        }
        double score = 0;
        for (String word : query.split("\\s+")) {
            double best = 0;
            for (Map.Entry<String, JsonElement> f : doc.entrySet()) {
                Integer weight = fields.isEmpty() ? Integer.valueOf(1) : fields.get(f.getKey());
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
