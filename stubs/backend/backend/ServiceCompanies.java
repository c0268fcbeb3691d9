/*
 * Part of the backend stand-in: replaces the service catalogue, read from data/companyServices.json.
 * Package groups hold packages, packages hold services, and a company's offer of a service is a
 * companyService. data/packageGroups/simplified gives the whole tree ({packageGroups}, ids only);
 * data/packageGroup/info, data/packages/info, data/service/info, data/company/info and data/companyService/info give one
 * item ({packageGroup}, {package}, {service}, {company}, {companyService}); data/packageGroup/{id}/packages,
 * data/services/packages and service/companyServices list an item's children as {type, obj}
 * entries ({list, pagination} or {list, pagHash}), kept to those sharing one of the asked tags.
 * A companyService's pageName names the page config that the config route serves
 * (data/config/<pageName>@<country>.json: SGP and MYS).
 */
package backend;

import backend.BackendServer.Reply;
import backend.BackendServer.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

final class ServiceCompanies {

    private final JsonElement data;

    ServiceCompanies(BackendServer server) {
        data = server.withBase(BackendServer.readData("companyServices.json")); // the groups' imageUrl
        server.route("GET", "data/companyService/info", this::info);
        server.route("GET", "data/packageGroups/simplified", this::tree);
        server.route("GET", "data/packageGroup/info", r -> one("packageGroups", "_id", r.param("packageGroup_id"), "packageGroup", "Package group"));
        server.route("GET", "data/packages/info", r -> one("packages", "_id", r.param("package_id"), "package", "Package"));
        server.route("GET", "data/service/info", r -> one("services", "_id", r.param("service_id"), "service", "Service"));
        // api2.ServicePackageApi.getCompany sends the company's _id under company_uid
        server.route("GET", "data/company/info", r -> one("companies", "_id", r.param("company_uid"), "company", "Company"));
        server.route("GET", "data/packageGroup/{packageGroup_id}/packages", r -> {
            List<JsonElement> list = children("packages", "packageGroup_id", r.var("packageGroup_id"), "package", r.param("tags"));
            return BackendServer.ok(BackendServer.obj("list", array(list), "pagination", BackendServer.pagination(0, Math.max(1, list.size()), list.size())));
        });
        server.route("GET", "data/services/packages", r -> BackendServer.ok(BackendServer.obj(
                "list", array(children("services", "package_id", r.param("package_id"), "service", r.param("tags"))), "pagHash", null)));
        server.route("GET", "service/companyServices", r -> BackendServer.ok(BackendServer.obj(
                "list", array(children("companyServices", "service_id", r.param("service_id"), "companyService", r.param("tags"))), "pagHash", null)));
    }

    private Reply info(Req r) {
        JsonObject cs = find("companyServices", "_id", r.param("companyService_id"));
        return cs == null ? BackendServer.notFound("Company service") : BackendServer.ok(BackendServer.obj("companyService", cs));
    }

    private Reply one(String table, String key, String value, String name, String what) {
        JsonObject o = find(table, key, value);
        return o == null ? BackendServer.notFound(what) : BackendServer.ok(BackendServer.obj(name, o));
    }

    /** The package groups with their packages, services and company services, ids and tags only. */
    private Reply tree(Req r) {
        JsonArray groups = new JsonArray();
        for (JsonObject g : rows("packageGroups")) {
            JsonArray packages = new JsonArray();
            for (JsonObject p : where("packages", "packageGroup_id", BackendServer.str(g, "_id"))) {
                JsonArray services = new JsonArray();
                for (JsonObject s : where("services", "package_id", BackendServer.str(p, "_id"))) {
                    JsonArray companyServices = new JsonArray();
                    for (JsonObject cs : where("companyServices", "service_id", BackendServer.str(s, "_id"))) {
                        JsonObject c = node(cs);
                        for (String k : new String[]{"company_id", "pageName", "pageCountry", "bookingPageName", "bookingPageCountry"}) {
                            if (cs.has(k)) {
                                c.add(k, cs.get(k));
                            }
                        }
                        companyServices.add(c);
                    }
                    services.add(node(s, "companyServices", companyServices));
                }
                packages.add(node(p, "services", services));
            }
            groups.add(node(g, "packages", packages));
        }
        return BackendServer.ok(BackendServer.obj("packageGroups", groups));
    }

    private static JsonObject node(JsonObject o, Object... more) {
        JsonObject n = BackendServer.obj(more);
        for (String k : new String[]{"_uid", "_id", "tags", "flags"}) {
            if (o.has(k)) {
                n.add(k, o.get(k));
            }
        }
        return n;
    }

    /** Rows of table whose key is value and, when tags are asked ("[..]"), that carry one of them. */
    private List<JsonElement> children(String table, String key, String value, String type, String tags) {
        JsonArray asked = tags == null || tags.isEmpty() ? new JsonArray() : JsonParser.parseString(tags).getAsJsonArray();
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject o : where(table, key, value)) {
            JsonArray own = o.has("tags") ? o.getAsJsonArray("tags") : new JsonArray();
            boolean keep = asked.isEmpty();
            for (JsonElement t : asked) {
                keep |= own.contains(t);
            }
            if (keep) {
                JsonObject obj = o.deepCopy();
                if ("companyService".equals(type)) {
                    obj.add("service", find("services", "_id", BackendServer.str(o, "service_id")));
                    obj.add("company", find("companies", "_id", BackendServer.str(o, "company_id")));
                }
                out.add(BackendServer.obj("type", type, "obj", obj));
            }
        }
        return out;
    }

    private static JsonArray array(List<JsonElement> list) {
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return out;
    }

    private List<JsonObject> rows(String table) {
        List<JsonObject> out = new ArrayList<>();
        if (data != null && data.getAsJsonObject().has(table)) {
            for (JsonElement e : data.getAsJsonObject().getAsJsonArray(table)) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private List<JsonObject> where(String table, String key, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : rows(table)) {
            if (value != null && value.equals(BackendServer.str(o, key))) {
                out.add(o);
            }
        }
        return out;
    }

    private JsonObject find(String table, String key, String value) {
        List<JsonObject> found = where(table, key, value);
        return found.isEmpty() ? null : found.get(0);
    }
}
