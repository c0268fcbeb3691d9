/*
 * Part of the backend stand-in: replaces the project service's details calls that the project
 * details page makes (ProjectApi): project/v1/project/{projectId} and its facility, unitType,
 * developer, sitemap, highlight and gallery parts, read from data/projectDetails.json (keyed by
 * the same project ids as data/projects.json). A project id that is not there is answered with the
 * status code -396, which the app reads as a project that no longer exists. unitType keeps to the
 * bedrooms and starting-price range asked for; a unit type's images (its floor plans) are served
 * from static/floorplans/ as plain one-colour placeholders.
 */
package backend;

import backend.BackendServer.Reply;
import backend.BackendServer.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;

final class ProjectDetails {

    private final JsonObject projects;
    private final BackendServer server;

    ProjectDetails(BackendServer server) {
        this.server = server;
        JsonElement data = BackendServer.readData("projectDetails.json");
        projects = data == null ? new JsonObject() : data.getAsJsonObject().getAsJsonObject("projects");
        server.route("GET", "project/v1/project/{projectId}", r -> part(r, "project"));
        server.route("GET", "project/v1/project/{projectId}/facility", r -> part(r, "facilities"));
        server.route("GET", "project/v1/project/{projectId}/developer", r -> part(r, "developers"));
        server.route("GET", "project/v1/project/{projectId}/sitemap", r -> part(r, "siteMaps"));
        server.route("GET", "project/v1/project/{projectId}/highlight", r -> part(r, "highlights"));
        server.route("GET", "project/v1/project/{projectId}/gallery", r -> part(r, "gallery"));
        server.route("GET", "project/v1/project/{projectId}/unitType", this::unitTypes);
        server.route("GET", "static/floorplans/{file}", r -> BackendServer.png(160, 120, 0xB0BEC5));
    }

    private Reply part(Req r, String key) {
        JsonObject p = projects.getAsJsonObject(r.var("projectId"));
        if (p == null) {
            return BackendServer.fail(-396, "Project not found");
        }
        JsonElement value = p.get(key);
        return BackendServer.ok(BackendServer.obj(key, value == null ? new JsonArray() : value));
    }

    private Reply unitTypes(Req r) {
        JsonObject p = projects.getAsJsonObject(r.var("projectId"));
        if (p == null) {
            return BackendServer.fail(-396, "Project not found");
        }
        String bedrooms = r.param("bedrooms");
        String min = r.param("minimumPrice");
        String max = r.param("maximumPrice");
        JsonArray out = new JsonArray();
        for (JsonElement e : p.getAsJsonArray("unitTypes")) {
            JsonObject unit = e.getAsJsonObject();
            BigDecimal price = unit.getAsJsonObject("startingPrice").get("amount").getAsBigDecimal();
            if (bedrooms != null && unit.get("bedrooms").getAsInt() != Integer.parseInt(bedrooms)) {
                continue;
            }
            if (min != null && price.compareTo(new BigDecimal(min)) < 0) {
                continue;
            }
            if (max != null && price.compareTo(new BigDecimal(max)) > 0) {
                continue;
            }
            out.add(unit);
        }
        return BackendServer.ok(server.withBase(BackendServer.obj("unitTypes", out)));
    }
}
