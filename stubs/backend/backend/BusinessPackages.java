/*
 * Part of the backend stand-in: replaces the business package service (a company's service
 * packages, nested). data/package/{uid} gives one package and data/package/{uid}/packages its
 * packages, read from data/businessPackages.json, in the app's shapes ({package} and {packages}),
 * each with packagesCount counted from its own packages. A package without packages answers the
 * second with itself alone, which ServiceBusinessPackagesActivity opens at its webUrl. The
 * top packages' banners (displayBannerUrl, static/packages/{uid}.png) are plain one-colour
 * placeholders, each top package in its own colour.
 */
package backend;

import backend.BackendServer.Reply;
import backend.BackendServer.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

final class BusinessPackages {

    /** The banners' colours, one a top package in the file's order (deep blue, teal, amber, purple, red, green). */
    private static final int[] BANNER_COLOURS = {0x1565C0, 0x00897B, 0xF9A825, 0x6A1B9A, 0xC62828, 0x2E7D32};

    private final List<JsonObject> packages = new ArrayList<>();
    private final BackendServer server;

    BusinessPackages(BackendServer server) {
        this.server = server;
        JsonElement data = BackendServer.readData("businessPackages.json");
        if (data != null) {
            for (JsonElement e : data.getAsJsonObject().getAsJsonArray("packages")) {
                packages.add(e.getAsJsonObject());
            }
        }
        server.route("GET", "data/package/{uid}", this::get);
        server.route("GET", "data/package/{uid}/packages", this::children);
        server.route("GET", "static/packages/{file}", this::banner);
    }

    /** A top package's banner: a plain placeholder in the colour of its place among the top packages. */
    private Reply banner(Req r) throws IOException {
        int index = 0;
        for (JsonObject p : packages) {
            if (p.has("parent")) {
                continue;
            }
            if (r.var("file").equals(BackendServer.str(p, "_uid") + ".png")) {
                return BackendServer.png(280, 140, BANNER_COLOURS[index % BANNER_COLOURS.length]);
            }
            index++;
        }
        return BackendServer.notFound("Banner");
    }

    private Reply get(Req r) {
        JsonObject p = find(r.var("uid"));
        return p == null ? BackendServer.notFound("Package") : BackendServer.ok(BackendServer.obj("package", view(p)));
    }

    private Reply children(Req r) {
        if (find(r.var("uid")) == null) {
            return BackendServer.notFound("Package");
        }
        List<JsonObject> children = childrenOf(r.var("uid"));
        if (children.isEmpty()) {
            children.add(find(r.var("uid")));
        }
        JsonArray out = new JsonArray();
        for (JsonObject p : children) {
            out.add(view(p));
        }
        return BackendServer.ok(BackendServer.obj("packages", out));
    }

    private JsonObject find(String uid) {
        for (JsonObject p : packages) {
            if (uid.equals(BackendServer.str(p, "_uid"))) {
                return p;
            }
        }
        return null;
    }

    private List<JsonObject> childrenOf(String uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : packages) {
            if (uid.equals(BackendServer.str(p, "parent"))) {
                out.add(p);
            }
        }
        return out;
    }

    private JsonObject view(JsonObject p) {
        JsonObject v = p.deepCopy();
        v.remove("parent");
        v.addProperty("packagesCount", childrenOf(BackendServer.str(p, "_uid")).size());
        return server.withBase(v).getAsJsonObject();
    }
}
