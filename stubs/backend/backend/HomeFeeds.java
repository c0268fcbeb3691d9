/*
 * Part of the backend stand-in: the home page's feeds, which the backend serves at the paths that
 * the home page's config (data/config/page_homepage_v3@<country>.json, "belowFold") names for its
 * rows: the latest public listings and live shout-outs of the country (home/v1/listings,
 * home/v1/shoutouts; types narrows them), the service package groups of the service catalogue
 * (home/v1/packageGroups, data/companyServices.json, followed for Singapore by its homeEntries: the
 * valuation, calculators and bank loan rates entries, {type, obj: {title, imageUrl}}; the pictures are plain
 * placeholders at static/services/) and the country's top business packages
 * (home/v1/businessPackages, data/businessPackages.json, their banners served by
 * BusinessPackages). Each answers an ObjectsResponse
 * ({list: [{type, obj}], pagination}); pages count from 1 (the view-more screens ask for page
 * n + 1 after page n), a row's own request asks for none and gets the first.
 */
package backend;

import backend.BackendServer.Reply;
import backend.BackendServer.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class HomeFeeds {

    private static final int PAGE_SIZE = 10;

    private final BackendServer server;

    HomeFeeds(BackendServer server) {
        this.server = server;
        server.route("GET", "home/v1/listings", r -> objects(r, "listing", server.listings.latest(r.country(), types(r))));
        server.route("GET", "home/v1/shoutouts", r -> objects(r, "shoutout", server.shoutouts.latest(r.country(), types(r))));
        server.route("GET", "home/v1/packageGroups", this::packageGroups);
        server.route("GET", "home/v1/businessPackages", this::businessPackages);
        server.route("GET", "static/services/{file}", r -> BackendServer.png(160, 120, 0x90A4AE));
    }

    /** The catalogue's package groups, then the entries that open the valuation, calculators and loan rates. */
    private Reply packageGroups(Req r) {
        List<JsonObject> entries = new ArrayList<>();
        for (JsonObject g : table("companyServices.json", "packageGroups")) {
            entries.add(BackendServer.obj("type", "packageGroup", "obj", g));
        }
        if ("SGP".equals(r.country())) { // only Singapore's home row opens these entries
            entries.addAll(table("companyServices.json", "homeEntries"));
        }
        return page(r, server.withBase(BackendServer.GSON.toJsonTree(entries)).getAsJsonArray());
    }

    /** The types asked for, written "1,2" or "[1,2]". */
    private static List<String> types(Req r) {
        List<String> out = new ArrayList<>();
        for (String t : r.params("types")) {
            out.add(t.replace("[", "").replace("]", "").trim());
        }
        out.removeIf(String::isEmpty);
        return out;
    }

    /** The country's business packages that are no other package's, each with its count of packages. */
    private Reply businessPackages(Req r) {
        List<JsonObject> all = table("businessPackages.json", "packages");
        List<JsonObject> top = new ArrayList<>();
        for (JsonObject p : all) {
            if (p.has("parent") || !sameCountry(r.country(), BackendServer.str(p, "countryCode"))) {
                continue;
            }
            int count = 0;
            for (JsonObject c : all) {
                count += BackendServer.str(p, "_uid").equals(BackendServer.str(c, "parent")) ? 1 : 0;
            }
            JsonObject v = p.deepCopy();
            v.addProperty("packagesCount", count);
            top.add(server.withBase(v).getAsJsonObject());
        }
        return objects(r, "businessPackage", top);
    }

    private static List<JsonObject> table(String file, String key) {
        List<JsonObject> out = new ArrayList<>();
        JsonElement data = BackendServer.readData(file);
        if (data != null && data.getAsJsonObject().has(key)) {
            for (JsonElement e : data.getAsJsonObject().getAsJsonArray(key)) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private static boolean sameCountry(String a, String b) {
        return a == null || b == null || a.length() < 2 || b.length() < 2 || a.substring(0, 2).equalsIgnoreCase(b.substring(0, 2));
    }

    /** One page (from 1) of the items as {list: [{type, obj}], pagination: {page, total, ...}}. */
    private static Reply objects(Req r, String type, List<JsonObject> items) {
        JsonArray entries = new JsonArray();
        for (JsonObject item : items) {
            entries.add(BackendServer.obj("type", type, "obj", item));
        }
        return page(r, entries);
    }

    /** One page (from 1) of {type, obj} entries, as objects answers. */
    private static Reply page(Req r, JsonArray entries) {
        int page = Math.max(1, r.intParam("page", 1));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < entries.size() && i < page * PAGE_SIZE; i++) {
            list.add(entries.get(i));
        }
        JsonObject pagination = BackendServer.pagination(page - 1, PAGE_SIZE, entries.size());
        pagination.addProperty("page", page);
        pagination.addProperty("pagNumber", page);
        return BackendServer.ok(BackendServer.obj("list", list, "pagination", pagination));
    }
}
