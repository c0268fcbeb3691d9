/*
 * Part of the backend stand-in: replaces the project service's calls that the older project page
 * makes (app/api/RxProjectApi under getMsUrl, through ProjectRepository3):
 *   project/info?_uid=         a project as the app's Project (models.pojo.Project: _id, name, prices,
 *                              address with its coordinates, floor plans from the unit types), read from
 *                              data/projectDetails.json; an unknown id gets the status -396 (project gone);
 *   projects/similar?_uid=     the other projects of the same country, as {type "project", obj Project},
 *                              page from 0, ten a page.
 */
package backend;

import backend.BackendServer.Reply;
import backend.BackendServer.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

final class ProjectPages {

    private static final int PAGE_SIZE = 10;

    private final JsonObject projects;

    ProjectPages(BackendServer server) {
        JsonElement data = BackendServer.readData("projectDetails.json");
        projects = data == null ? new JsonObject() : data.getAsJsonObject().getAsJsonObject("projects");
        server.route("GET", "project/info", this::info);
        server.route("GET", "projects/similar", this::similar);
    }

    private Reply info(Req r) {
        JsonObject p = projects.getAsJsonObject(String.valueOf(r.param("_uid")));
        if (p == null) {
            return BackendServer.fail(-396, "Project not found");
        }
        return BackendServer.ok(BackendServer.obj("project", project(p)));
    }

    private Reply similar(Req r) {
        JsonObject of = projects.getAsJsonObject(String.valueOf(r.param("_uid")));
        if (of == null) {
            return BackendServer.fail(-396, "Project not found");
        }
        String country = BackendServer.str(of.getAsJsonObject("project"), "countryCode");
        JsonArray hits = new JsonArray();
        for (Map.Entry<String, JsonElement> e : projects.entrySet()) {
            JsonObject p = e.getValue().getAsJsonObject();
            if (!e.getKey().equals(r.param("_uid"))
                    && country.equals(BackendServer.str(p.getAsJsonObject("project"), "countryCode"))) {
                hits.add(BackendServer.obj("type", "project", "obj", project(p)));
            }
        }
        int page = Math.max(0, r.intParam("page", 0));
        JsonArray list = new JsonArray();
        for (int i = page * PAGE_SIZE; i < hits.size() && i < (page + 1) * PAGE_SIZE; i++) {
            list.add(hits.get(i));
        }
        JsonObject pagination = BackendServer.obj("page", page, "pageSize", PAGE_SIZE, "total", hits.size(), "hash", null);
        return BackendServer.ok(BackendServer.obj("pagination", pagination, "list", list));
    }

    /** A project of data/projectDetails.json as the app's Project, its unit types as floor plans. */
    private static JsonObject project(JsonObject entry) {
        JsonObject p = entry.getAsJsonObject("project");
        JsonObject a = p.getAsJsonObject("address");
        JsonObject address = BackendServer.obj("countryCode", BackendServer.str(a, "countryCode"),
                "stateName", BackendServer.str(a, "region"), "townName", BackendServer.str(a, "city"),
                "addressStreetName", BackendServer.str(a, "street"),
                "latitude", a.get("latitude").getAsString(), "longitude", a.get("longitude").getAsString());
        JsonArray floorPlans = new JsonArray();
        JsonArray units = entry.has("unitTypes") ? entry.getAsJsonArray("unitTypes") : new JsonArray();
        for (JsonElement e : units) {
            JsonObject u = e.getAsJsonObject();
            floorPlans.add(BackendServer.obj("unit", BackendServer.str(u, "title"),
                    "description", BackendServer.str(u, "subPropertyType"),
                    "size", u.getAsJsonObject("totalArea").get("total").getAsString(),
                    "minAmount", u.getAsJsonObject("startingPrice").get("amount").getAsString(),
                    "isSoldOut", false));
        }
        return BackendServer.obj("_id", Long.parseLong(BackendServer.str(p, "_uid")), "name", BackendServer.str(p, "name"),
                "description", BackendServer.str(p, "description"),
                "minAmount", p.get("minPrice").getAsString(), "maxAmount", p.get("maxPrice").getAsString(),
                "address", address, "floorPlans", floorPlans);
    }
}
