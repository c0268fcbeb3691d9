/*
 * Stand-in for the backend's config service, GET data/config?name=...&countryCode=...: it serves
 * the config files shipped in stubs/backend/backend/data/config, <name>.json for the global ones
 * and <name>@<COUNTRY>.json (SGP, MYS, PHL) for a country's. "versions" is not a file: it is built
 * from the "version" numbers of the files of that country (or of the global ones), which is what
 * the splash and the data sync compare with their local copies. "{base}" in a file becomes this
 * server's URL, and the links it makes are served here too: pages/{name} from data/pages, and
 * static/flags/{COUNTRY}.png and the home page banners' static/banners/{name}.png as plain
 * one-colour placeholders.
 */
package backend;

import backend.BackendServer.Reply;
import backend.BackendServer.Req;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

final class ConfigData {

    private final BackendServer server;

    ConfigData(BackendServer server) {
        this.server = server;
        server.route("GET", "data/config", this::config);
        server.route("GET", "pages/{name}", this::page);
        server.route("GET", "static/flags/{file}", this::flag);
        server.route("GET", "static/banners/{file}", r -> BackendServer.png(320, 160, 0x80CBC4));
    }

    /** The pages the config links point at (terms, privacy), from data/pages/<name>.html. */
    private Reply page(Req r) throws IOException {
        Path file = BackendServer.dataDir().resolve("pages").resolve(r.var("name").replaceAll("[^A-Za-z0-9_-]", "") + ".html");
        if (!Files.isRegularFile(file)) {
            return BackendServer.notFound("Page");
        }
        Reply reply = new Reply(200, Files.readAllBytes(file));
        reply.contentType = "text/html; charset=utf-8";
        return reply;
    }

    /** A country's flag in countries.json: a plain placeholder, one colour per country. */
    private Reply flag(Req r) throws IOException {
        String file = r.var("file");
        int rgb = file.startsWith("SGP") ? 0xC62828 : file.startsWith("MYS") ? 0x1565C0 : file.startsWith("PHL") ? 0xF9A825 : 0x757575;
        return BackendServer.png(48, 32, rgb);
    }

    private Reply config(Req r) throws IOException {
        String name = r.param("name");
        String country = r.param("countryCode");
        String suffix = country == null || country.isEmpty() ? "" : "@" + country.toUpperCase();
        if (name == null || name.isEmpty()) {
            return BackendServer.fail(-2, "Config name is required");
        }
        if (name.equals("versions")) {
            return BackendServer.ok(BackendServer.obj("versions", versions(suffix)));
        }
        JsonElement data = BackendServer.readData("config/" + name + suffix + ".json");
        if (data == null) {
            return BackendServer.notFound("Config " + name + suffix);
        }
        return BackendServer.ok(server.withBase(data));
    }

    /** name -> version of every shipped config with this suffix ("" for the global ones). */
    private JsonObject versions(String suffix) throws IOException {
        JsonObject out = new JsonObject();
        Path dir = BackendServer.dataDir().resolve("config");
        if (!Files.isDirectory(dir)) {
            return out;
        }
        try (Stream<Path> files = Files.list(dir)) {
            files.map(p -> p.getFileName().toString())
                    .filter(f -> f.endsWith(".json"))
                    .map(f -> f.substring(0, f.length() - ".json".length()))
                    .filter(n -> suffix.isEmpty() ? !n.contains("@") : n.endsWith(suffix))
                    .forEach(n -> {
                        String name = n.substring(0, n.length() - suffix.length());
                        JsonElement data = BackendServer.readData("config/" + n + ".json");
                        if (data != null && data.isJsonObject()) {
                            out.addProperty(name, (int) BackendServer.num(data.getAsJsonObject(), "version", 0));
                        }
                    });
        }
        return out;
    }
}
