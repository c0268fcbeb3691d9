/*
 * Part of the backend stand-in: the checks that posting and verifying a listing call.
 * GET listing/parse/address replaces the backend's property register: the property type of a
 * postal code, from data/propertyTypes.json (status -169 for a postal code it does not know).
 * PUT listing/v1/verificationListing/save takes the owner's documents (NRIC and tax) for a
 * listing and puts the listing under review. Singpass and its verification are in Singpass.java.
 */
package backend;

import backend.BackendServer.Reply;
import backend.BackendServer.Req;
import backend.BackendServer.Unauthorized;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;


final class PostingChecks {

    /** The status PostListingSearchActivity reads as an address with no known property. */
    private static final int UNKNOWN_PROPERTY = -169;

    private final BackendServer server;
    private final JsonObject typeByPostalCode;

    PostingChecks(BackendServer server) {
        this.server = server;
        JsonElement data = BackendServer.readData("propertyTypes.json");
        typeByPostalCode = data != null && data.isJsonObject() && data.getAsJsonObject().has("byPostalCode")
                ? data.getAsJsonObject().getAsJsonObject("byPostalCode") : new JsonObject();
        server.route("GET", "listing/parse/address", this::parseAddress);
        server.route("PUT", "listing/v1/verificationListing/save", this::saveVerification);
    }

    /** PropertyResponse {postalCode, propertyType}. */
    private Reply parseAddress(Req r) {
        String postalCode = r.param("postalCode");
        String type = postalCode == null ? null : BackendServer.str(typeByPostalCode, postalCode);
        if (type == null) {
            return BackendServer.fail(UNKNOWN_PROPERTY, "Property not found");
        }
        return BackendServer.ok(BackendServer.obj("postalCode", postalCode, "propertyType", type));
    }

    /** SaveVerificationListingRequest {listing_uid, listing_documents} -> SaveListingVerification. */
    private Reply saveVerification(Req r) throws Unauthorized {
        JsonObject user = server.accounts.requireUser(r);
        JsonObject body = r.json();
        String uid = BackendServer.str(body, "listing_uid");
        JsonObject l = uid == null ? null : server.listings.find(uid);
        Reply refused = server.listings.refuseUnlessOwn(l, user);
        if (refused != null) {
            return refused;
        }
        synchronized (l) {
            l.add("verificationDocuments", body.get("listing_documents"));
            l.addProperty("verifyStatus", "UnderReview");
            l.addProperty("_updatedAt", System.currentTimeMillis());
        }
        return BackendServer.ok(BackendServer.obj("listing_uid", uid, "status", "UnderReview",
                "listing_documents", body.get("listing_documents")));
    }
}
