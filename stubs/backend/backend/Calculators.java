/*
 * Part of the backend stand-in: the Singapore calculators. Each kind (affordability,
 * buyerStampDuty, sellerStampDuty, landlordStampDuty, cashProceeds) is saved per account
 * (POST data/sgp/calculator/{kind}, .../{kind}/{uid}, .../{kind}/{uid}/delete, listed by
 * GET account/v1/{accountUid}/sgp/calculators/{kind}; an affordability save gives each owner an
 * _id, its times and the flags of its yes/no fields); the four that the app asks to compute have
 * a POST .../{kind}/calculate that works out the figures its result fields name. The monthly
 * payment calculator's bank rates (GET data/sgp/bank/rates) and the contact requests sent to a
 * bank (POST data/sgp/bank/rate/{id}/contact) are here too.
 * The app's code gives no rate, tier or limit, only the fields; the rates sit in
 * stubs/backend/backend/data/calculators.json (see its notes) and the bank rates in bankRates.json.
 */
package backend;

import backend.BackendServer.Reply;
import backend.BackendServer.Req;
import backend.BackendServer.Unauthorized;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Instant;
import java.time.LocalDate;
import java.time.Period;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

final class Calculators {

    private static final String[] KINDS = {"affordability", "buyerStampDuty", "sellerStampDuty", "landlordStampDuty", "cashProceeds"};
    /** The cash-proceeds yes/no fields the app sends, as the bits 0x1 .. 0x10 of the flags it reads back. */
    private static final String[] CASH_PROCEEDS_FLAGS = {"isHavingOutstandingLoan", "isUsingAgentServices",
            "isHavingBuildingUpgrading", "isPayingResaleLevy", "isTakingSubsequentHDBLoan"};
    /** An affordability owner's yes/no fields, as the bits 0x1 .. 0x10 of the owner's flags. */
    private static final String[] OWNER_FLAGS = {"isHavingMonthlyLoanCommitments", "isHavingCarLoan",
            "isHavingHomeLoan", "isHavingOtherLoan", "isHavingAdditionalCashToContribute"};
    private static final ZoneId SINGAPORE = ZoneId.of("Asia/Singapore");
    private static final int PAGE_SIZE = 20;

    private final BackendServer server;
    private final Map<String, Records> saved = new LinkedHashMap<>();
    private final JsonObject rates;
    private final List<JsonObject> bankRates = new ArrayList<>();
    private final AtomicLong ownerIds = new AtomicLong(90000);

    Calculators(BackendServer server) {
        this.server = server;
        JsonElement c = BackendServer.readData("calculators.json");
        rates = c != null && c.isJsonObject() ? c.getAsJsonObject() : new JsonObject();
        JsonElement b = BackendServer.readData("bankRates.json");
        if (b != null && b.isJsonObject() && b.getAsJsonObject().has("rates")) {
            for (JsonElement e : b.getAsJsonObject().getAsJsonArray("rates")) {
                bankRates.add(e.getAsJsonObject());
            }
        }
        server.route("POST", "data/sgp/calculator/affordability/calculate", r -> BackendServer.ok(affordability(r.json())));
        server.route("POST", "data/sgp/calculator/buyerStampDuty/calculate", r -> BackendServer.ok(buyerStampDuty(r.json())));
        server.route("POST", "data/sgp/calculator/sellerStampDuty/calculate", r -> BackendServer.ok(sellerStampDuty(r.json())));
        server.route("POST", "data/sgp/calculator/landlordStampDuty/calculate", r -> BackendServer.ok(landlordStampDuty(r.json())));
        long firstId = 10000;
        for (String kind : KINDS) {
            saved.put(kind, new Records(firstId));
            firstId += 10000;
            server.route("POST", "data/sgp/calculator/" + kind, r -> save(r, kind, null));
            server.route("POST", "data/sgp/calculator/" + kind + "/{uid}", r -> save(r, kind, r.var("uid")));
            server.route("POST", "data/sgp/calculator/" + kind + "/{uid}/delete", r -> delete(r, kind));
            server.route("GET", "account/v1/{accountUid}/sgp/calculators/" + kind, r -> list(r, kind));
        }
        server.route("GET", "data/sgp/bank/rates", this::listBankRates);
        server.route("POST", "data/sgp/bank/rate/{id}/contact", this::contactBank);
    }

    // region saved calculators

    /** The single and list keys of a kind: sgAffordabilityCalculator, sgAffordabilityCalculators, ... */
    private static String key(String kind) {
        return "sg" + Character.toUpperCase(kind.charAt(0)) + kind.substring(1) + "Calculator";
    }

    /** Create, or update the caller's calculator named by the path or by the body's _uid; _delete true deletes. */
    private Reply save(Req r, String kind, String uid) throws Unauthorized {
        JsonObject user = server.accounts.requireUser(r);
        Records records = saved.get(kind);
        JsonObject b = r.json();
        String id = uid != null ? uid : BackendServer.str(b, "_uid");
        JsonObject calc = id == null ? null : records.own(user, id);
        if (uid != null && calc == null) {
            return BackendServer.notFound("Calculator");
        }
        if (calc != null && "true".equals(BackendServer.str(b, "_delete"))) {
            return BackendServer.ok(BackendServer.obj(key(kind), records.delete(calc)));
        }
        if (calc == null) {
            calc = records.create(user, b);
            calc.add(key(kind) + "_id", calc.get("_id"));
        } else {
            records.update(calc, b);
        }
        synchronized (records) {
            if (calc.has("users") && calc.get("users").isJsonArray()) {
                for (JsonElement e : calc.getAsJsonArray("users")) {
                    if (e.isJsonObject()) {
                        JsonObject owner = e.getAsJsonObject();
                        owner.add("calculator_id", calc.get("_id"));
                        owner.add("calculator_uid", calc.get("_uid"));
                        if ("affordability".equals(kind)) {
                            long now = System.currentTimeMillis();
                            if (!owner.has("_id")) {
                                owner.addProperty("_id", ownerIds.incrementAndGet());
                            }
                            if (!owner.has("_createdAt")) {
                                owner.addProperty("_createdAt", now);
                            }
                            owner.addProperty("_updatedAt", now);
                            owner.addProperty("flags", flags(owner, OWNER_FLAGS));
                        }
                    }
                }
            }
            if ("cashProceeds".equals(kind)) {
                calc.addProperty("flags", flags(calc, CASH_PROCEEDS_FLAGS));
            }
        }
        return BackendServer.ok(BackendServer.obj(key(kind), calc));
    }

    /** The bit 1 << i set for each of the names that is true in o. */
    private static int flags(JsonObject o, String[] names) {
        int flags = 0;
        for (int i = 0; i < names.length; i++) {
            flags |= "true".equals(BackendServer.str(o, names[i])) ? 1 << i : 0;
        }
        return flags;
    }

    private Reply delete(Req r, String kind) throws Unauthorized {
        JsonObject user = server.accounts.requireUser(r);
        JsonObject calc = saved.get(kind).own(user, r.var("uid"));
        if (calc == null) {
            return BackendServer.notFound("Calculator");
        }
        return BackendServer.ok(BackendServer.obj(key(kind), saved.get(kind).delete(calc)));
    }

    private Reply list(Req r, String kind) throws Unauthorized {
        JsonObject user = server.accounts.requireUser(r);
        String account = r.var("accountUid");
        if (!account.equals(BackendServer.str(user, "_uid")) && !account.equals(BackendServer.str(user, "_id"))) {
            throw new Unauthorized("Token does not belong to account " + account);
        }
        return BackendServer.ok(BackendServer.page(saved.get(kind).of(user), r.intParam("page", 0), PAGE_SIZE, key(kind) + "s"));
    }

    // endregion

    // region calculations

    /**
     * AffordabilityCalculationParams {users: [{age, earnAmount, carLoan, homeLoan, otherLoan}]}
     * (monthly amounts) -> {maxLoanAmount, maxLoanTermYears}. The term runs to the age limit from
     * the owners' income-weighted age, capped at the longest term; the loan is what the share of
     * income left after the loans pays each month over that term at the assessment rate.
     */
    private JsonObject affordability(JsonObject b) {
        JsonObject a = rates.getAsJsonObject("affordability");
        double income = 0, loans = 0, ageWeight = 0;
        JsonArray users = b.has("users") && b.get("users").isJsonArray() ? b.getAsJsonArray("users") : new JsonArray();
        for (JsonElement e : users) {
            JsonObject u = e.getAsJsonObject();
            double earn = BackendServer.num(u, "earnAmount", 0);
            income += earn;
            ageWeight += earn * BackendServer.num(u, "age", 0);
            loans += BackendServer.num(u, "carLoan", 0) + BackendServer.num(u, "homeLoan", 0) + BackendServer.num(u, "otherLoan", 0);
        }
        double age = income > 0 ? ageWeight / income : 0;
        int term = (int) Math.max(0, Math.min(BackendServer.num(a, "maxTermYears", 0),
                Math.floor(BackendServer.num(a, "ageLimit", 0) - age)));
        double monthly = Math.max(0, income * BackendServer.num(a, "debtServicingPercent", 0) / 100 - loans);
        double i = BackendServer.num(a, "assessmentRatePercent", 0) / 100 / 12;
        int n = term * 12;
        double loan = n == 0 ? 0 : i == 0 ? monthly * n : monthly * (1 - Math.pow(1 + i, -n)) / i;
        return BackendServer.obj("maxLoanAmount", Math.round(loan), "maxLoanTermYears", term);
    }

    /**
     * SGBuyerStampDutySubmitParams -> {buyerStampDuty, additionalBuyerStampDutyRate}: the tiered
     * duty on amount (residential tiers) plus nonResidentialAmount (non-residential tiers), and the
     * highest additional rate among the buyers, by nationality and existingPropertyCount, as the
     * fraction that the result screen multiplies the amount by ("0.2" for 20%).
     */
    private JsonObject buyerStampDuty(JsonObject b) {
        JsonObject s = rates.getAsJsonObject("buyerStampDuty");
        double duty = tiered(BackendServer.num(b, "amount", 0), s.getAsJsonArray("residentialTiers"))
                + tiered(BackendServer.num(b, "nonResidentialAmount", 0), s.getAsJsonArray("nonResidentialTiers"));
        double rate = 0;
        JsonObject byNationality = s.getAsJsonObject("additionalRates");
        JsonArray buyers = b.has("buyers") && b.get("buyers").isJsonArray() ? b.getAsJsonArray("buyers") : new JsonArray();
        for (JsonElement e : buyers) {
            JsonObject buyer = e.getAsJsonObject();
            String nationality = String.valueOf(BackendServer.str(buyer, "nationality"));
            JsonArray byCount = byNationality.has(nationality) ? byNationality.getAsJsonArray(nationality)
                    : byNationality.getAsJsonArray("default");
            int count = (int) Math.max(0, BackendServer.num(buyer, "existingPropertyCount", 0));
            rate = Math.max(rate, byCount.get(Math.min(count, byCount.size() - 1)).getAsDouble());
        }
        return BackendServer.obj("buyerStampDuty", plain(Math.floor(duty)), "additionalBuyerStampDutyRate", plain(rate / 100));
    }

    /**
     * SGSellerStampDutySubmitParams {amount, dateBoughtAt, dateSellingAt} -> {holdingPeriod (years,
     * one decimal), dutyRate (a fraction: "0.12" for 12%), stampDuty}: the rate for the completed
     * years held, from the schedule in force on the day bought; none once the schedule's years are
     * past.
     */
    private JsonObject sellerStampDuty(JsonObject b) {
        LocalDate bought = day(BackendServer.num(b, "dateBoughtAt", 0));
        LocalDate selling = day(BackendServer.num(b, "dateSellingAt", 0));
        long days = Math.max(0, ChronoUnit.DAYS.between(bought, selling));
        long completedYears = selling.isBefore(bought) ? 0 : ChronoUnit.YEARS.between(bought, selling);
        JsonArray schedule = null;
        for (JsonElement e : rates.getAsJsonObject("sellerStampDuty").getAsJsonArray("schedules")) {
            if (!LocalDate.parse(BackendServer.str(e.getAsJsonObject(), "boughtFrom")).isAfter(bought)) {
                schedule = e.getAsJsonObject().getAsJsonArray("ratesByCompletedYears");
            }
        }
        double rate = schedule != null && completedYears < schedule.size() ? schedule.get((int) completedYears).getAsDouble() : 0;
        double duty = Math.floor(BackendServer.num(b, "amount", 0) * rate / 100);
        return BackendServer.obj("holdingPeriod", plain(BigDecimal.valueOf(days / 365.25).setScale(1, RoundingMode.DOWN).doubleValue()),
                "dutyRate", plain(rate / 100), "stampDuty", plain(duty));
    }

    /**
     * SGLandlordStampDutySubmitParams {monthlyRentAmount, otherMonthlyAmount, dateStartRentingAt,
     * dateStopRentingAt} -> {annualAverageRent, dutiableAmount, stampDuty, dutyOnPremium,
     * leaseDutyRate (a fraction)}. The rent for the months leased (a started month counts whole)
     * is dutiable in full for a lease up to the cut-off years, else the cut-off years times the
     * annual average rent; no duty when that average is at or under the exempt amount. No premium
     * is sent, so the duty on premium is 0.
     */
    private JsonObject landlordStampDuty(JsonObject b) {
        JsonObject s = rates.getAsJsonObject("landlordStampDuty");
        LocalDate start = day(BackendServer.num(b, "dateStartRentingAt", 0));
        LocalDate stop = day(BackendServer.num(b, "dateStopRentingAt", 0));
        // calendar months from the first day to the day after the last
        Period leased = stop.isBefore(start) ? Period.ZERO : Period.between(start, stop.plusDays(1));
        long months = leased.toTotalMonths() + (leased.getDays() > 0 ? 1 : 0);
        double monthly = BackendServer.num(b, "monthlyRentAmount", 0) + BackendServer.num(b, "otherMonthlyAmount", 0);
        double total = monthly * months;
        double annualAverage = months <= 12 ? total : total * 12 / months;
        double cutOffYears = BackendServer.num(s, "cutOffYears", 0);
        double dutiable = months <= cutOffYears * 12 ? total : annualAverage * cutOffYears;
        double rate = BackendServer.num(s, "ratePercent", 0);
        double duty = annualAverage <= BackendServer.num(s, "exemptAnnualRent", 0) ? 0 : Math.floor(dutiable * rate / 100);
        return BackendServer.obj("annualAverageRent", plain(Math.round(annualAverage * 100) / 100.0),
                "dutiableAmount", plain(Math.round(dutiable * 100) / 100.0), "stampDuty", plain(duty),
                "dutyOnPremium", "0", "leaseDutyRate", plain(rate / 100));
    }

    /** Progressive tiers [{upTo (null: no ceiling), ratePercent}] on an amount. */
    private static double tiered(double amount, JsonArray tiers) {
        double duty = 0, floor = 0;
        for (JsonElement e : tiers) {
            JsonObject t = e.getAsJsonObject();
            double ceiling = t.has("upTo") && !t.get("upTo").isJsonNull() ? t.get("upTo").getAsDouble() : Double.MAX_VALUE;
            if (amount > floor) {
                duty += (Math.min(amount, ceiling) - floor) * BackendServer.num(t, "ratePercent", 0) / 100;
            }
            floor = ceiling;
        }
        return duty;
    }

    private static LocalDate day(double epochMs) {
        return Instant.ofEpochMilli((long) epochMs).atZone(SINGAPORE).toLocalDate();
    }

    /** A number as the app's amount strings hold it: "1234" or "12.5", no exponent. */
    private static String plain(double v) {
        return BigDecimal.valueOf(v).stripTrailingZeros().toPlainString();
    }

    // endregion

    // region bank rates

    /** bankRates.json's rates, ordered by orderIdx, paged from 0. */
    private Reply listBankRates(Req r) {
        List<JsonObject> all = new ArrayList<>(bankRates);
        all.sort((x, y) -> Double.compare(BackendServer.num(x, "orderIdx", 0), BackendServer.num(y, "orderIdx", 0)));
        return BackendServer.ok(server.withBase(BackendServer.page(all, r.intParam("page", 0), PAGE_SIZE, "sgMonthlyPaymentCalculatorBankRates")));
    }

    /** BankLoanRequest for a rate that exists, with a name and a mobile number or email; no bank is told, it is printed. */
    private Reply contactBank(Req r) {
        JsonObject b = r.json();
        JsonObject rate = null;
        for (JsonObject x : bankRates) {
            if (r.var("id").equals(BackendServer.str(x, "_id"))) {
                rate = x;
            }
        }
        if (rate == null) {
            return BackendServer.notFound("Bank rate");
        }
        String name = BackendServer.str(b, "fullName");
        if (name == null || name.trim().isEmpty()
                || (BackendServer.str(b, "mobileNumber") == null && BackendServer.str(b, "email") == null)) {
            return BackendServer.fail(-2, "Name and a mobile number or email are required");
        }
        System.out.println("backend stand-in: contact request for bank rate " + r.var("id") + " from " + name.trim());
        return BackendServer.ok(null);
    }

    // endregion
}
