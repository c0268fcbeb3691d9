/*
 * Tests ListingRepository against Realm under Robolectric, starting every test from an empty
 * database. The listing helper gives each listing the uid "L" plus its id and type 1; owner,
 * flags, expiry and update time are passed in. For async writes, the main looper is idled before
 * the asserts so that their callbacks have run.
 */
package app.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.welsavo.models.pojo.Listing;
import com.welsavo.models.pojo.ListingFavourite;
import com.welsavo.models.realm.ListingExpiryTrackerRealm;
import com.welsavo.models.realm.ListingFavRelRealm;
import com.welsavo.models.realm.ListingRealm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.resources.AppBase;
import io.realm.Realm;
import io.realm.RealmList;

@RunWith(RobolectricTestRunner.class)
public class ListingStoreTest {
    /**
     * One day in milliseconds, used to put an expiry a day in the future or a day in the past.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    @Before
    public void clearStore() {
        // deleteAll inside a transaction removes every object in this Realm, so rows from one test
        // cannot show up in another.
        Realm.getInstance(AppBase.getInstance2().getRealmConfig()).executeTransaction(Realm::deleteAll);
    }

    private static Listing listing(long id, long owner, int flags, long expiredAt, long updatedAt) {
        Listing l = new Listing();
        l.set_id(id);
        l.set_uid("L" + id);
        l.setUser_id(owner);
        l.setType(1);
        l.setFlags(flags);
        l.setExpiredAt(expiredAt);
        l.set_updatedAt(updatedAt);
        return l;
    }

    @Test
    public void activeListingsLeaveOutFlaggedAndExpiredOnesNewestFirst() {
        ListingRepository repo = ListingRepository.getInstance();
        long future = System.currentTimeMillis() + DAY;
        repo.insertListing(null, listing(1, 9, 0, future, 10), 9);
        repo.insertListing(null, listing(2, 9, 4, future, 30), 9);
        repo.insertListing(null, listing(3, 9, 2, future, 20), 9);
        // Listing 4 has no flags but expired a day ago.
        repo.insertListing(null, listing(4, 9, 0, System.currentTimeMillis() - DAY, 40), 9);

        List<String> uids = new ArrayList<>();
        for (ListingRealm l : repo.getActiveListings(null, 9, 1)) uids.add(l.getUid());

        // Of the four listings owned by user 9, listing 3 (flags 2) and the expired listing 4 are
        // dropped, while listing 2 (flags 4) stays. The rest are ordered by update time, newest
        // first: 30 before 10.
        assertEquals(List.of("L2", "L1"), uids);
    }

    @Test
    public void olderCopyOfAListingDoesNotReplaceTheStoredOne() {
        ListingRepository repo = ListingRepository.getInstance();
        repo.insertListing(null, listing(5, 9, 0, 0, 200), 9);
        // This copy has update time 100, older than the stored 200, so it is ignored and flags
        // stay 0. The copy below at time 300 is newer, so it replaces the stored one.
        repo.insertListing(null, listing(5, 9, 8, 0, 100), 9);

        assertEquals(0, repo.getListingByUid(null, "L5").getFlags());
        repo.insertListing(null, listing(5, 9, 8, 0, 300), 9);
        assertEquals(8, repo.getListingByUid(null, "L5").getFlags());
    }

    @Test
    public void favouritesStorePricesOnlyForOtherUsersListingsAndAreDeletedByUid() {
        ListingRepository repo = ListingRepository.getInstance();
        ListingFavourite others = new ListingFavourite();
        others.setUser_id(9);
        others.setListing_uid("L6");
        others.setListing(listing(6, 3, 0, 0, 1));
        others.getListing().setAmount("500000");
        ListingFavourite own = new ListingFavourite();
        own.setUser_id(9);
        own.setListing_uid("L7");
        own.setListing(listing(7, 9, 0, 0, 1));
        own.getListing().setAmount("600000");
        repo.saveFavouritesSync(new ListingFavourite[] {others, own}, null);

        ListingFavRelRealm rel = repo.getFavouriteRel(9, "L6");
        assertEquals("500000", rel.getListing().getPrices().get(0).getPrice());
        assertNull(repo.getFavouriteRel(9, "L7").getListing().getPrices());

        boolean[] done = {false};
        repo.deleteFavouriteByUidAsync(rel.getUid(), () -> done[0] = true);
        // Idling the main looper lets the async delete finish and its callback run before done[0]
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done[0]);
        assertNull(repo.getFavouriteRel(9, "L6"));
        assertNotNull(repo.getFavouriteRel(9, "L7"));
    }

    @Test
    public void expiryTrackersAreDeletedByListingUid() {
        ListingRepository repo = ListingRepository.getInstance();
        RealmList<ListingExpiryTrackerRealm> trackers = new RealmList<>();
        for (String uid : new String[] {"L1", "L2", "L3"}) {
            ListingExpiryTrackerRealm t = new ListingExpiryTrackerRealm();
            t.setListingUid(uid);
            trackers.add(t);
        }
        // Both writes are async, so nothing is read until the looper has been idled. Only L2 is
        // expected to remain after L1 and L3 are deleted.
        repo.insertExpiryTrackersAsync(trackers, null);
        repo.deleteExpiryTrackersAsync(new String[] {"L1", "L3"}, null);
        shadowOf(Looper.getMainLooper()).idle();

        List<String> left = new ArrayList<>();
        for (ListingExpiryTrackerRealm t : repo.getExpiryTrackers()) left.add(t.getListingUid());
        assertEquals(List.of("L2"), left);
    }
}
