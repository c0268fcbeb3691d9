/*
 * Drives the listing calls against the backend that the base class sets up. A helper posts a
 * Singapore home-sale listing at a given asking price under a signed-up user's token. The tests
 * then search for that listing, flip its taken flag both ways, or feed a reply straight into the
 * mark-sold callback. Each test signs up first, because posting needs the returned token.
 * Observable calls are read with blockingFirst. The callback-style mark calls complete a
 * CompletableFuture that the test waits on.
 */
package api2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.welsavo.models.parcelable.ListingParcelable;
import com.welsavo.models.pojo.ListObject;
import com.welsavo.models.pojo.Listing;
import com.welsavo.models.pojo.ListingUpdate;
import com.welsavo.models.responses.ListingResponse;
import com.welsavo.models.responses.ObjectsResponse;
import com.welsavo.models.retrofit.params.SearchV3Params;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Response;

/** A listing posted as PostListingSummaryActivity does it, then found and marked taken as the screens do it. */
@RunWith(RobolectricTestRunner.class)
public class ListingApiTest extends BackendTestBase {

    /**
     * Posts the listing and returns the listing object from the reply. It asserts success first,
     * so a failed post stops the test here rather than surfacing later as a null listing.
     */
    private Listing post(String jwt, String price) {
        ListingParcelable details = new ListingParcelable();
        details.setType(1);
        details.setCountryCode("SGP");
        details.setPostalCode("469001");
        details.setLatitude("1.3240");
        details.setLongitude("103.9300");
        details.setAskingPrice(price);
        ListingResponse reply = ListingApi.getInstance()
                .saveListing(new WeakReference<>(context), new ListingUpdate(details), jwt, "SGP").blockingFirst();
        assertTrue(reply.isSuccessful());
        return reply.get_data().getListing();
    }

    @Test
    public void aPostedListingIsFoundByTheSearchScreensCall() throws Exception {
        String jwt = signUp("6591234567", "secret123");
        Listing posted = post(jwt, "800000");

        // BaseSearchListingsActivity's default search: home sales, newest first
        SearchV3Params search = new SearchV3Params();
        search.setSorting(0);
        search.setTypes(Arrays.asList(1));
        ObjectsResponse reply = ListingApi.getInstance()
                .searchListingsV3(new WeakReference<>(context), search, "SGP", jwt).blockingFirst();

        // Each result is reduced to uid, amount and latitude, so one list comparison proves that
        // exactly one listing came back and that its price and position survived the round trip.
        // For example, the posted 800000 at 1.3240 must read back as "<uid> 800000 1.3240".
        List<String> found = new ArrayList<>();
        for (ListObject object : reply.get_data().getList()) {
            assertEquals("listingCompact1", object.getType());
            // The search reply carries each listing as untyped JSON in obj, so it is parsed into a
            // Listing here. The type check above ensures every entry has the compact listing
            // shape.
            Listing listing = new Gson().fromJson(object.getObj(), Listing.class);
            found.add(listing.get_uid() + " " + listing.getAmount() + " " + listing.getAddress().getLatitude());
        }
        assertEquals(Arrays.asList(posted.get_uid() + " 800000 1.3240"), found);
    }

    /**
     * Bridges the callback API to the test thread. The callback completes the future, the test
     * waits until it is done, and the method returns the listing's flags from the reply so the
     * caller can test one bit.
     */
    private int mark(boolean taken, String uid, String jwt) throws Exception {
        CompletableFuture<ListingResponse> reply = new CompletableFuture<>();
        // ListingDetailsBaseActivity's menu: markListingSold marks taken, markListingSoldAlt available again
        if (taken) {
            ListingApi.getInstance().markListingSold(new WeakReference<>(context), uid, jwt, "SGP", "tag",
                    (response, tag) -> reply.complete(response));
        } else {
            ListingApi.getInstance().markListingSoldAlt(new WeakReference<>(context), uid, jwt, "SGP", "tag",
                    (response, tag) -> reply.complete(response));
        }
        // Waiting for isDone first means reply.get() below returns at once instead of blocking.
        awaitTrue(reply::isDone, 20000);
        ListingResponse response = reply.get();
        assertTrue(response.isSuccessful());
        return response.get_data().getListing().getFlags();
    }

    @Test
    public void markingTakenSetsTheTakenFlagAndAvailableClearsIt() throws Exception {
        String jwt = signUp("6591234567", "secret123");
        String uid = post(jwt, "800000").get_uid();

        // Masking with 2 isolates the taken bit, whatever other bits the flags carry. Marking
        // taken must give 2 and marking available must give 0.
        assertEquals(2, mark(true, uid, jwt) & 2);
        assertEquals(0, mark(false, uid, jwt) & 2);
        // read back as the details screen loads it
        ListingResponse reloaded = ListingApi.getInstance().getListingBasic(new WeakReference<>(context), uid, jwt, "SGP").blockingFirst();
        assertEquals(0, reloaded.get_data().getListing().getFlags() & 2);
    }

    @Test
    public void aSoldReplyWithoutItsUserIsStillReported() throws Exception {
        String jwt = signUp("6591234567", "secret123");
        String uid = post(jwt, "800000").get_uid();
        // the server's mark-sold reply, its listing without the attached user
        ListingResponse sold = ListingApi.getInstance().getListingSummary(new WeakReference<>(context), "SGP", uid, jwt).blockingFirst();
        // Dropping the attached user makes the fetched reply match the shape the comment above
        // describes, which the callback must still pass on.
        sold.get_data().getListing().setUser(null);

        CompletableFuture<ListingResponse> reply = new CompletableFuture<>();
        // The callback is invoked directly with a successful Retrofit response and a null call, so
        // no request is made for the mark itself. The fetched summary was never marked, so the
        // taken bit expected below must come from the callback's own handling of the reply.
        new MarkListingSoldCallback(ListingApi.getInstance(), new WeakReference<>(context), uid, (response, tag) -> reply.complete(response), "tag")
                .onResponse(null, Response.success(sold));
        awaitTrue(reply::isDone, 20000);
        assertEquals(2, reply.get().get_data().getListing().getFlags() & 2);
    }
}
