/*
 * Part of the backend stand-in: replaces the valuation service. data/v2/property/valuation/{category}
 * values a home from the comparable transactions in data/valuations.json (same category, same
 * postal sector, for HDB the same flat type): the median price per square metre of those, times the
 * area given (square metres for HDB, square feet otherwise, as the app's input screen asks). Each
 * valuation is kept under a report uuid returned with it; valuation/hdb/generateReport (under /ms/)
 * takes {report_uuid, email} for a kept valuation and keeps the emailed report (no mail is sent).
 */
package backend;

import backend.BackendServer.Reply;
import backend.BackendServer.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

final class Valuations {

    private static final double SQFT_PER_SQM = 10.7639;

    private final List<JsonObject> transactions = new ArrayList<>();
    /** Valuations given, by report uuid. */
    private final Map<String, JsonObject> valuations = new ConcurrentHashMap<>();
    /** Reports asked for by email, in order. */
    final List<JsonObject> emailedReports = new CopyOnWriteArrayList<>();

    Valuations(BackendServer server) {
        JsonElement data = BackendServer.readData("valuations.json");
        if (data != null) {
            for (JsonElement e : data.getAsJsonObject().getAsJsonArray("transactions")) {
                transactions.add(e.getAsJsonObject());
            }
        }
        server.route("GET", "data/v2/property/valuation/{category}", this::valuation);
        server.route("POST", "valuation/hdb/generateReport", this::generateReport);
    }

    private Reply valuation(Req r) {
        String category = r.var("category");
        String postalCode = r.param("postalCode");
        String flatType = r.param("flatType");
        Double area = r.doubleParam("area");
        if (postalCode == null || postalCode.length() < 2 || area == null || area <= 0) {
            return BackendServer.fail(-1, "Postal code and area are required");
        }
        List<Double> perSqm = new ArrayList<>();
        for (JsonObject t : transactions) {
            if (category.equals(BackendServer.str(t, "category"))
                    && postalCode.substring(0, 2).equals(BackendServer.str(t, "postalCode").substring(0, 2))
                    && (!"hdb".equals(category) || flatType == null || flatType.isEmpty()
                        || flatType.equalsIgnoreCase(BackendServer.str(t, "flatType")))) {
                perSqm.add(BackendServer.num(t, "price", 0) / BackendServer.num(t, "areaSqm", 1));
            }
        }
        if (perSqm.isEmpty()) {
            return BackendServer.fail(-81, "No comparable transactions near " + postalCode);
        }
        Collections.sort(perSqm);
        int n = perSqm.size();
        double median = n % 2 == 1 ? perSqm.get(n / 2) : (perSqm.get(n / 2 - 1) + perSqm.get(n / 2)) / 2;
        double perUnit = "hdb".equals(category) ? median : median / SQFT_PER_SQM;
        long value = Math.round(perUnit * area);
        String uuid = UUID.randomUUID().toString();
        JsonObject result = BackendServer.obj(
                "valuation", String.valueOf(value),
                "valuationSQM", String.valueOf(Math.round(perUnit)),
                "reportUuid", uuid);
        JsonObject kept = result.deepCopy();
        kept.addProperty("category", category);
        kept.addProperty("postalCode", postalCode);
        kept.addProperty("floor", r.param("floor"));
        kept.addProperty("area", area);
        kept.addProperty("flatType", flatType);
        kept.addProperty("comparables", n);
        valuations.put(uuid, kept);
        return BackendServer.ok(result);
    }

    private Reply generateReport(Req r) {
        JsonObject b = r.json();
        String email = BackendServer.str(b, "email");
        JsonObject valuation = valuations.get(String.valueOf(BackendServer.str(b, "report_uuid")));
        if (valuation == null) {
            return BackendServer.notFound("Valuation report");
        }
        if (email == null || !email.contains("@")) {
            return BackendServer.fail(-1, "A valid email is required");
        }
        JsonObject report = valuation.deepCopy();
        report.addProperty("email", email);
        emailedReports.add(report);
        return BackendServer.ok(null);
    }
}
