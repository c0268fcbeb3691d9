/*
 * Stand-in for the backend's new-launch project catalogue and project booking forms (replaces the
 * routes the discover, search and booking screens call besides the project search, which
 * ProjectSearch answers):
 *   GET  projects/developers      a feed section's developers, {developers: [...]} from projects.json,
 *                                 each with the search that lists its projects;
 *   GET  projects/developers_page_{n}  page n (from 0, twenty a page) of them, with its pagination,
 *                                 for the all-developers screen;
 *   GET  projects/areas           a feed section's areas (sub-categories), {subCategories: [...]};
 *   GET  blogs/{country}/feed     the country's blog posts as an RSS 2.0 feed (data/blogs.json);
 *   POST form/submission          a project booking form (BookingFormSubmissionParams): kept in memory with
 *                                 the time it came in; a form without a type or without its
 *                                 details' name, mobile or email is refused (-422);
 *   POST form/submit/web          a service's web form (BookingFormParams: the offer's code and the
 *                                 fields it names, as the upsell after posting sends it): kept with
 *                                 the project forms, with its country; one without a code or
 *                                 details is refused (-422);
 *   POST form/carRide/submit      the free-ride booking form (FreeRideBookingFormParams: countryCode,
 *                                 name, mobile): kept with the project forms; one without a name or
 *                                 mobile is refused (-422).
 * The kept forms are read back with bookings().
 */
package backend;

import backend.BackendServer.Reply;
import backend.BackendServer.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

final class ProjectCatalog {

    final List<JsonObject> bookings = new CopyOnWriteArrayList<>();
    private final JsonObject catalog;
    private final JsonObject blogs;

    ProjectCatalog(BackendServer server) {
        JsonElement data = BackendServer.readData("projects.json");
        catalog = data != null && data.isJsonObject() ? data.getAsJsonObject() : new JsonObject();
        JsonElement blogData = BackendServer.readData("blogs.json");
        blogs = blogData != null && blogData.isJsonObject() ? blogData.getAsJsonObject() : new JsonObject();
        server.route("GET", "projects/developers", this::developers);
        server.route("GET", "projects/areas", this::areas);
        server.route("GET", "projects/{page}", this::developerPage);
        server.route("GET", "blogs/{country}/feed", this::feed);
        server.route("POST", "form/submission", this::submit);
        server.route("POST", "form/submit/web", this::submitWeb);
        server.route("POST", "form/carRide/submit", this::submitCarRide);
    }

    /** The catalogue's list under key for a country (all countries when none is asked for). */
    private JsonArray listFor(String key, String country) {
        JsonArray out = new JsonArray();
        JsonArray all = catalog.has(key) ? catalog.getAsJsonArray(key) : new JsonArray();
        for (JsonElement e : all) {
            String c = BackendServer.str(e.getAsJsonObject(), "country");
            if (country == null || country.isEmpty() || country.equalsIgnoreCase(c)) {
                out.add(e);
            }
        }
        return out;
    }

    private Reply developers(Req r) {
        JsonArray list = listFor("developers", r.header("Accept-Country"));
        JsonObject pagination = BackendServer.obj("page", 0, "pageSize", list.size(), "total", list.size(), "hash", null);
        return BackendServer.ok(BackendServer.obj("developers", list, "pagination", pagination));
    }

    /** projects/developers_page_{n}: twenty developers a page; other projects/ paths are not served. */
    private Reply developerPage(Req r) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("developers_page_(\\d+)").matcher(r.var("page"));
        if (!m.matches()) {
            return BackendServer.notFound("Projects " + r.var("page"));
        }
        int page = Integer.parseInt(m.group(1));
        int size = 20;
        JsonArray all = listFor("developers", r.header("Accept-Country"));
        JsonArray list = new JsonArray();
        for (int i = page * size; i < all.size() && i < (page + 1) * size; i++) {
            list.add(all.get(i));
        }
        JsonObject pagination = BackendServer.obj("page", page, "pageSize", size, "total", all.size(), "hash", null);
        return BackendServer.ok(BackendServer.obj("developers", list, "pagination", pagination));
    }

    private Reply areas(Req r) {
        return BackendServer.ok(BackendServer.obj("subCategories", listFor("areas", r.header("Accept-Country"))));
    }

    /** The country's posts as RSS items (title, link, pubDate, thumbnail, slug). */
    private Reply feed(Req r) {
        String country = r.var("country").toUpperCase(Locale.ROOT);
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<rss version=\"2.0\"><channel><title>Blog</title>");
        JsonArray posts = blogs.has(country) ? blogs.getAsJsonArray(country) : new JsonArray();
        for (JsonElement e : posts) {
            JsonObject p = e.getAsJsonObject();
            xml.append("<item>")
                    .append(tag("title", BackendServer.str(p, "title")))
                    .append(tag("link", BackendServer.str(p, "link")))
                    .append(tag("pubDate", BackendServer.str(p, "pubDate")))
                    .append(tag("thumbnail", BackendServer.str(p, "thumbnail")))
                    .append(tag("slug", BackendServer.str(p, "slug")))
                    .append("</item>");
        }
        xml.append("</channel></rss>");
        Reply reply = new Reply(200, xml.toString().getBytes(StandardCharsets.UTF_8));
        reply.contentType = "application/rss+xml; charset=utf-8";
        return reply;
    }

    private static String tag(String name, String value) {
        String v = value == null ? "" : value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        return "<" + name + ">" + v + "</" + name + ">";
    }

    /** Keeps a booking form that names its type and the person's name, mobile and email. */
    private Reply submit(Req r) {
        JsonObject form = r.json();
        JsonObject details = form.has("details") && form.get("details").isJsonObject()
                ? form.getAsJsonObject("details") : new JsonObject();
        Reply missing = missing(details, "name", "mobile", "email");
        if (missing != null) {
            return missing;
        }
        String type = BackendServer.str(form, "formType");
        if (type == null || type.isEmpty()) {
            return BackendServer.fail(-422, "The form type is required");
        }
        JsonObject kept = form.deepCopy();
        kept.addProperty("submittedAt", System.currentTimeMillis());
        bookings.add(kept);
        return BackendServer.ok(BackendServer.obj("formType", type));
    }

    /** Keeps a service's web form that names its code and carries the fields its offer asks for. */
    private Reply submitWeb(Req r) {
        JsonObject form = r.json();
        String code = BackendServer.str(form, "code");
        if (code == null || code.isEmpty() || !form.has("details") || !form.get("details").isJsonObject()) {
            return BackendServer.fail(-422, "The form's code and details are required");
        }
        JsonObject kept = form.deepCopy();
        kept.addProperty("country", r.header("Accept-Country"));
        kept.addProperty("submittedAt", System.currentTimeMillis());
        bookings.add(kept);
        return BackendServer.ok(BackendServer.obj("code", code));
    }

    /** Keeps a free-ride booking that gives a name and a mobile number. */
    private Reply submitCarRide(Req r) {
        JsonObject form = r.json();
        Reply missing = missing(form, "name", "mobile");
        if (missing != null) {
            return missing;
        }
        JsonObject kept = form.deepCopy();
        kept.addProperty("submittedAt", System.currentTimeMillis());
        bookings.add(kept);
        return BackendServer.ok(BackendServer.obj("name", BackendServer.str(form, "name")));
    }

    /** The refusal of a form that leaves one of fields blank, or null when all are given. */
    private static Reply missing(JsonObject form, String... fields) {
        for (String field : fields) {
            String v = BackendServer.str(form, field);
            if (v == null || v.trim().isEmpty()) {
                return BackendServer.fail(-422, "The " + field + " is required");
            }
        }
        return null;
    }
}
