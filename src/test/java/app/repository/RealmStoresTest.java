/*
 * Tests UserRealmHelper, UserJourneyRepository and ShoutOutStore against Realm under Robolectric,
 * clearing the database before each test. The journey helper always sets user id 7, which is the
 * user the live-data query follows. Async writes are confirmed by idling the main looper and
 * checking a done flag, or by the next read. The tests check lookup by id or uid, updates under
 * the same uid, deletion by country and type, and live results ordered newest first.
 */
package app.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.Observer;

import com.welsavo.models.RealmLiveData;
import com.welsavo.models.pojo.ShoutOut;
import com.welsavo.models.pojo.UserJourney2;
import com.welsavo.models.realm.UserJourney2Realm;
import com.welsavo.models.realm.UserRealm;
import com.welsavo.models.retrofit.params.UserJourney2StatusFlagsParams;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.resources.AppBase;
import io.realm.Realm;
import io.realm.RealmResults;

@RunWith(RobolectricTestRunner.class)
public class RealmStoresTest {

    @Before
    public void clearStore() {
        // Deletes every object so each test starts from an empty store.
        Realm.getInstance(AppBase.getInstance().getRealmConfig()).executeTransaction(Realm::deleteAll);
    }

    private static UserJourney2 journey(String uid, String name, String country, int type, long createdAt) {
        UserJourney2 j = new UserJourney2();
        j.set_uid(uid);
        j.setName(name);
        j.setUser_id(7);
        j.setCountryCode(country);
        j.setType(type);
        j.set_createdAt(createdAt);
        return j;
    }

    @Test
    public void savedUserIsFoundByNumericIdAndByUid() {
        UserRealm user = new UserRealm();
        user.setId(42);
        user.setUid("u-abc");
        user.setDisplayName("Ann");
        boolean[] done = {false};
        UserRealmHelper.getInstance().insertUserRealm(user, () -> done[0] = true);
        // Idling the main looper lets the async insert finish and its callback set done[0].
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(done[0]);
        // getUserRealm takes a string: "42" must match the numeric id, and "u-abc" must match the
        // uid.
        assertEquals("Ann", UserRealmHelper.getInstance().getUserRealm(null, "42").getDisplayName());
        assertEquals(42, UserRealmHelper.getInstance().getUserRealm(null, "u-abc").getId());
    }

    @Test
    public void journeySavedAgainUnderItsUidIsUpdatedNotDuplicated() {
        UserJourneyRepository repo = UserJourneyRepository.getInstance();
        repo.saveJourney(journey("j1", "Buy", "SGP", 1, 10));
        // Saving again under uid "j1" must replace the name, not add a second row. The row count
        // below checks this.
        repo.saveJourney(journey("j1", "Buy a flat", "SGP", 1, 10));
        UserJourney2StatusFlagsParams params = new UserJourney2StatusFlagsParams();
        params.setStatusFlags(5);
        repo.updateStatusFlagsAsync("j1", params);

        Realm realm = Realm.getInstance(AppBase.getInstance().getRealmConfig());
        assertEquals(1, realm.where(UserJourney2Realm.class).findAll().size());
        UserJourney2Realm stored = repo.getJourneyByUid(null, "j1");
        assertEquals("Buy a flat", stored.getName());
        assertEquals(5, stored.getStatusFlags());
    }

    @Test
    public void deletingByCountryAndTypesKeepsOtherJourneys() {
        UserJourneyRepository repo = UserJourneyRepository.getInstance();
        ArrayList<UserJourney2> journeys = new ArrayList<>();
        journeys.add(journey("a", "A", "SGP", 1, 1));
        journeys.add(journey("b", "B", "SGP", 2, 2));
        journeys.add(journey("c", "C", "MYS", 1, 3));
        repo.saveJourneys(journeys);

        // Only SGP journeys of type 1 are deleted: "a" goes, "b" stays because it is type 2, and
        // "c" stays because it is MYS.
        repo.deleteJourneysByCountryAndTypesAsync("SGP", new Integer[] {1}, null);

        assertNull(repo.getJourneyByUid(null, "a"));
        assertNotNull(repo.getJourneyByUid(null, "b"));
        assertNotNull(repo.getJourneyByUid(null, "c"));
    }

    @Test
    public void journeysLiveDataFollowsWritesNewestFirstAndSkipsSoftDeleted() {
        UserJourneyRepository repo = UserJourneyRepository.getInstance();
        RealmLiveData<UserJourney2Realm> live = repo.getJourneysLiveData(7, null, "SGP");
        List<String> seen = new ArrayList<>();
        // Each delivery replaces the contents of seen, so after idling the list holds only the
        // latest result set.
        Observer<RealmResults<UserJourney2Realm>> observer = results -> {
            seen.clear();
            for (UserJourney2Realm j : results) seen.add(j.getUid());
        };
        live.observeForever(observer);

        repo.saveJourney(journey("old", "Old", "SGP", 1, 100));
        UserJourney2 gone = journey("gone", "Gone", "SGP", 1, 300);
        gone.set_deleted(true);
        repo.saveJourney(gone);
        repo.saveJourney(journey("new", "New", "SGP", 1, 200));
        // Idling the main looper delivers the pending Realm change notifications to the observer.
        shadowOf(Looper.getMainLooper()).idle();

        // "gone" has the newest creation time (300) but is excluded as soft-deleted. "new" (200)
        // comes before "old" (100).
        assertEquals(List.of("new", "old"), seen);
        // An observer added with observeForever is not tied to a lifecycle, so it has to be
        // removed by hand.
        live.removeObserver(observer);
    }

    @Test
    public void shoutOutDeletedByUidIsGone() {
        ShoutOut shoutOut = new ShoutOut();
        shoutOut.set_uid("s1");
        shoutOut.setUser_id(7);
        ShoutOutStore store = ShoutOutStore.getInstance();
        store.saveShoutOutsSync(List.of(shoutOut), "SGP");
        assertNotNull(store.findByUid("s1"));

        boolean[] done = {false};
        // The delete is async; the callback and the lookup are checked only after the looper is
        // idled.
        store.deleteByUidAsync("s1", () -> done[0] = true);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(done[0]);
        assertNull(store.findByUid("s1"));
    }
}
