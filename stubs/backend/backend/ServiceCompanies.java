/*
 * Part of the backend stand-in: replaces the company service lookup. data/companyService/info
 * gives one company's offer of a service ({companyService}) from data/companyServices.json; its
 * pageName names the page config that the config route serves (data/config/<pageName>@SGP.json).
 */
package backend;

import backend.BackendServer.Reply;
import backend.BackendServer.Req;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class ServiceCompanies {

    private final JsonElement data = BackendServer.readData("companyServices.json");

    ServiceCompanies(BackendServer server) {
        server.route("GET", "data/companyService/info", this::info);
    }

    private Reply info(Req r) {
        String id = r.param("companyService_id");
        if (data != null) {
            for (JsonElement e : data.getAsJsonObject().getAsJsonArray("companyServices")) {
                JsonObject cs = e.getAsJsonObject();
                if (BackendServer.str(cs, "_id").equals(id)) {
                    return BackendServer.ok(BackendServer.obj("companyService", cs));
                }
            }
        }
        return BackendServer.notFound("Company service");
    }
}
