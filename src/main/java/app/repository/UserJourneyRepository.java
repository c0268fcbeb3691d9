/*
 * Keeps user journey records in the local Realm database and exposes them as managed objects or
 * live data. Writes open a Realm in try-with-resources and run a static helper inside a blocking
 * executeTransaction. When a write method returns, its change has either committed or failed with
 * the exception printed. Reads query the given or default Realm. The live data wrappers get their
 * results from a Realm opened here and left open, so the wrapped objects stay readable and keep
 * updating.
 */
package app.repository;

import com.welsavo.models.RealmLiveData;
import com.welsavo.models.RealmObjLiveData;
import com.welsavo.models.pojo.UserJourney2;
import com.welsavo.models.realm.UserJourney2Realm;
import com.welsavo.models.retrofit.params.UserJourney2StatusFlagsParams;

import go.CompletionCallback;

import util2.ModelMapper;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;

import app.resources.AppBase;

public class UserJourneyRepository {

    public static UserJourneyRepository instance;

    /**
     * Creates the shared instance on the first call and returns it afterwards.
     */
    public static UserJourneyRepository getInstance() {
        if (instance == null) {
            instance = new UserJourneyRepository();
        }

        return instance;
    }

    public void saveJourneys(ArrayList<UserJourney2> journeys) {
        try (Realm realm = Realm.getInstance(AppBase.getInstance().getRealmConfig())) {
            realm.executeTransaction(r -> UserJourneyRepository.writeJourneys(journeys, r));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void saveJourney(UserJourney2 journey) {
        try (Realm realm = Realm.getInstance(AppBase.getInstance().getRealmConfig())) {
            realm.executeTransaction(r -> UserJourneyRepository.writeJourney(journey, r));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void deleteJourney(String uid) {
        try (Realm realm = Realm.getInstance(AppBase.getInstance().getRealmConfig())) {
            realm.executeTransaction(r -> UserJourneyRepository.this.deleteJourneyByUid(uid, r));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs in a blocking executeTransaction. The callback is called from inside the transaction,
     * after the rows are deleted but before the commit. It is not called at all if opening the
     * Realm or the delete throws.
     */
    public void deleteJourneysByCountryAndTypesAsync(String country, Integer[] types, CompletionCallback callback) {

        try (Realm realm = Realm.getInstance(AppBase.getInstance().getRealmConfig())) {
            realm.executeTransaction(r -> UserJourneyRepository.deleteJourneysByCountryAndTypes(country, types, callback, r));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps the journey with this numeric id, and returns null rather than empty live data when no
     * row matches.
     */
    public RealmObjLiveData<UserJourney2Realm> getJourneyLiveData(long _id) {
        Realm realm = Realm.getInstance(AppBase.getInstance().getRealmConfig());
        UserJourney2Realm tModel = realm.where(UserJourney2Realm.class).equalTo("id", _id).findFirst();

        if (tModel != null) {
            return new RealmObjLiveData<>(tModel);
        } else {
            return null;
        }
    }

    public RealmLiveData<UserJourney2Realm> getJourneysLiveData(long userId, Integer[] types, String countryCode) {
        RealmResults<UserJourney2Realm> result;

        if (types != null) {
            // Keeps the user's journeys that are not soft-deleted and belong to countryCode. types
            // narrows to those type values: {1, 3} keeps rows of type 1 or 3. Results are sorted
            // newest createdAt first.
            result = Realm.getInstance(AppBase.getInstance().getRealmConfig()).where(UserJourney2Realm.class).equalTo("user_id", userId).equalTo("isDeleted", false).equalTo("countryCode", countryCode).in("type", types).findAll().sort("createdAt", Sort.DESCENDING);
        } else {
            // A null types array means no type filter.
            result = Realm.getInstance(AppBase.getInstance().getRealmConfig()).where(UserJourney2Realm.class).equalTo("user_id", userId).equalTo("isDeleted", false).equalTo("countryCode", countryCode).findAll().sort("createdAt", Sort.DESCENDING);
        }

        return new RealmLiveData<>(result);
    }

    /**
     * A null realm means the default configuration is queried. Returns null when no row matches or
     * the query throws.
     */
    public UserJourney2Realm getJourneyById(Realm realm, long _id) {
        try {

            if (realm == null) {
                realm = Realm.getInstance(AppBase.getInstance().getRealmConfig());
            }

            return realm.where(UserJourney2Realm.class).equalTo("id", _id).findFirst();

        } catch (Exception ignored) {

        }

        return null;
    }

    public UserJourney2Realm getJourneyByUid(Realm realm, String uidString) {
        try {

            if (realm == null) {
                realm = Realm.getInstance(AppBase.getInstance().getRealmConfig());
            }

            return realm.where(UserJourney2Realm.class).equalTo("uid", uidString).findFirst();

        } catch (Exception ignored) {

        }

        return null;
    }

    public void updateStatusFlagsAsync(String uid, UserJourney2StatusFlagsParams params) {
        try (Realm realm = Realm.getInstance(AppBase.getInstance().getRealmConfig())) {
            realm.executeTransaction(r -> UserJourneyRepository.updateStatusFlags(uid, params, r));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A uid with no stored journey is a no-op; otherwise only statusFlags is replaced before the
     * upsert.
     */
    public static void updateStatusFlags(String uid, UserJourney2StatusFlagsParams params, Realm realm) {
        UserJourney2Realm journey = realm.where(UserJourney2Realm.class).equalTo("uid", uid).findFirst();
        if (journey == null) {
            return;
        }

        journey.setStatusFlags(params.getStatusFlags());
        realm.insertOrUpdate(journey);
    }

    /**
     * The transaction's Realm is passed to getJourneyByUid, so the found object belongs to the
     * Realm in the write transaction and can be deleted there.
     */
    private void deleteJourneyByUid(String uid, Realm realm) {
        UserJourney2Realm journey = getJourneyByUid(realm, uid);
        if (journey != null) {
            journey.deleteFromRealm();
        }
    }

    /**
     * A null country or a null type array drops that filter, so calling with both null deletes
     * every journey.
     */
    public static void deleteJourneysByCountryAndTypes(String country, Integer[] type, CompletionCallback callback, Realm realm) {
        RealmQuery realmQuery = realm.where(UserJourney2Realm.class);

        if (country != null) {
            realmQuery = realmQuery.equalTo("countryCode", country);
        }

        if (type != null) {
            realmQuery = realmQuery.in("type", type);
        }

        realmQuery.findAll().deleteAllFromRealm();

        if (callback != null) {
            callback.onComplete();
        }

    }

    public static void writeJourney(UserJourney2 journey, Realm realm) {
        realm.insertOrUpdate(ModelMapper.toUserJourney2Realm(journey));
    }

    /**
     * All journeys are mapped first so they are upserted in a single call.
     */
    public static void writeJourneys(ArrayList<UserJourney2> journeys, Realm realm) {
        ArrayList<UserJourney2Realm> userJourneyRealms = new ArrayList<>();
        for (UserJourney2 userJourney2 : journeys) {
            UserJourney2Realm userJourneyRealm = ModelMapper.toUserJourney2Realm(userJourney2);

            userJourneyRealms.add(userJourneyRealm);
        }

        realm.insertOrUpdate(userJourneyRealms);
    }
}
