/*
 * Persists open houses and their attendance records in the local Realm database and reads them
 * back. The sync methods open a Realm in try-with-resources and run a static helper in
 * executeTransaction, which blocks until the write commits. The async methods run a helper in
 * executeTransactionAsync, then close their Realm in the success or error lambda before forwarding
 * to an on... callback. An open house links to its attendances through an attendees list, and each
 * attendance also carries openHouse_uid and openHouse_id fields. The delete helpers therefore
 * clear both the linked list and the matching rows. Readers return live query results, or null
 * when the query throws.
 */
package app.repository;

import com.welsavo.models.pojo.OpenHouse;
import com.welsavo.models.pojo.OpenHouseAttendance;
import com.welsavo.models.realm.OpenHouseAttendanceRealm;
import com.welsavo.models.realm.OpenHouseRealm;
import com.welsavo.models.realm.UserRealm;

import go.CompletionCallback;

import util2.DebugLog;
import util2.ModelMapper;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.ArrayList;

import app.resources.AppBase;

public class OpenHouseRepository {

    public static OpenHouseRepository instance;
    /**
     * Log tag passed to DebugLog in the delete helper and in the error callbacks.
     */
    public static final String TAG = "e4";

    /**
     * Creates the shared instance on the first call and returns it on every later call.
     */
    public static OpenHouseRepository getInstance() {

        if (OpenHouseRepository.instance == null) {
            instance = new OpenHouseRepository();
        }

        return OpenHouseRepository.instance;
    }

    /* SYNC METHODS */

    public void clearAttendancesSync() {
        // try-with-resources closes the Realm once the transaction commits or throws. Exceptions
        // are only printed, so callers get no signal that the write failed.
        try (Realm realm = Realm.getInstance(AppBase.getInstance().getRealmConfig())) {
            realm.executeTransaction(realm1 -> OpenHouseRepository.clearAttendanceRecords(realm1));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Uses clearAllOpenHouses, which deletes each house's attendees list before deleting the
     * houses.
     */
    public void clearOpenHousesSync() {
        try (Realm realm = Realm.getInstance(AppBase.getInstance().getRealmConfig())) {
            realm.executeTransaction(realm1 -> OpenHouseRepository.clearAllOpenHouses(realm1));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes by numeric id; deleteOpenHouseById also removes attendances whose openHouse_id
     * matches.
     */
    public void deleteOpenHouseSync(long id) {
        try (Realm realm = Realm.getInstance(AppBase.getInstance().getRealmConfig())) {
            realm.executeTransaction(realm1 -> OpenHouseRepository.deleteOpenHouseById(id, realm1));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void saveOpenHouse(OpenHouse openHouse, CompletionCallback callback) {

        try {
            // This Realm is closed only in the success or error lambda. Realm delivers those on
            // this thread once the background write ends.
            Realm realm = Realm.getInstance(AppBase.getInstance().getRealmConfig());
            realm.executeTransactionAsync(realm1 -> OpenHouseRepository.writeOpenHouse(openHouse, realm1),
                    () -> { realm.close(); OpenHouseRepository.onWriteOpenHouseDone(callback); },
                    error -> { realm.close(); OpenHouseRepository.onWriteOpenHouseError(callback, error); });
        } catch (Exception e) {
            e.printStackTrace();

            if (callback != null)
                callback.onComplete();
        }
    }


    /**
     * Removes the open house with this uid and every attendance whose openHouse_uid matches, in
     * one background transaction.
     */
    public void deleteOpenHouseAsync(String uid, CompletionCallback callback) {

        try {
            Realm realm = Realm.getInstance(AppBase.getInstance().getRealmConfig());
            realm.executeTransactionAsync(realm1 -> OpenHouseRepository.deleteOpenHouseByUid(uid, realm1),
                    () -> { realm.close(); OpenHouseRepository.onDeleteOpenHouseDone(callback); },
                    error -> { realm.close(); OpenHouseRepository.onDeleteOpenHouseError(callback, error); });
        } catch (Exception e) {
            e.printStackTrace();

            if (callback != null)
                callback.onComplete();
        }
    }


    /**
     * Deletes every attendance record, linked or not. Open houses remain, and Realm drops the
     * deleted rows from their attendees lists.
     */
    public void clearAttendancesAsync(CompletionCallback callback) {

        try {
            Realm realm = Realm.getInstance(AppBase.getInstance().getRealmConfig());
            realm.executeTransactionAsync(realm1 -> OpenHouseRepository.clearAttendances(realm1),
                    () -> { realm.close(); OpenHouseRepository.onClearAttendancesDone(callback); },
                    error -> { realm.close(); OpenHouseRepository.onClearAttendancesError(callback, error); });
        } catch (Exception e) {
            e.printStackTrace();

            if (callback != null)
                callback.onComplete();
        }
    }


    public void clearOpenHousesAsync(CompletionCallback callback) {

        try {
            Realm realm = Realm.getInstance(AppBase.getInstance().getRealmConfig());
            realm.executeTransactionAsync(realm1 -> OpenHouseRepository.clearOpenHousesWithAttendees(realm1),
                    () -> { realm.close(); OpenHouseRepository.onClearOpenHousesDone(callback); },
                    error -> { realm.close(); OpenHouseRepository.onClearOpenHousesError(callback, error); });
        } catch (Exception e) {
            e.printStackTrace();

            if (callback != null)
                callback.onComplete();
        }
    }


    /**
     * currentUserId is passed through to writeOpenHouses, which skips user merging for that user's
     * own attendances.
     */
    public void saveOpenHouses(ArrayList<OpenHouse> openHouses, long currentUserId, CompletionCallback callback) {

        try {
            Realm realm = Realm.getInstance(AppBase.getInstance().getRealmConfig());
            realm.executeTransactionAsync(realm1 -> OpenHouseRepository.writeOpenHouses(openHouses, currentUserId, realm1),
                    () -> { realm.close(); OpenHouseRepository.onWriteOpenHousesDone(callback); },
                    error -> { realm.close(); OpenHouseRepository.onWriteOpenHousesError(callback, error); });

        } catch (Exception e) {
            e.printStackTrace();

            if (callback != null)
                callback.onComplete();
        }
    }


    /**
     * Matches on the listing_uid field. Returns a live result set bound to a Realm opened here, or
     * null if the query throws.
     */
    public RealmResults<OpenHouseRealm> getOpenHousesByListing(String listingUID) {

        try {
            Realm realm = Realm.getInstance(AppBase.getInstance().getRealmConfig());
            return realm.where(OpenHouseRealm.class).equalTo("listing_uid", listingUID).findAll();

        } catch (Exception e) {
            e.printStackTrace();

        }

        return null;
    }


    /**
     * Matches attendances on openHouse_uid, with the same Realm and null rules as
     * getOpenHousesByListing.
     */
    public RealmResults<OpenHouseAttendanceRealm> getAttendancesByOpenHouse(String openHouseUID) {

        try {
            Realm realm = Realm.getInstance(AppBase.getInstance().getRealmConfig());
            return realm.where(OpenHouseAttendanceRealm.class).equalTo("openHouse_uid", openHouseUID).findAll();

        } catch (Exception e) {
            e.printStackTrace();

        }

        return null;
    }


    public RealmResults<OpenHouseRealm> getAllOpenHouses() {

        try {
            Realm realm = Realm.getInstance(AppBase.getInstance().getRealmConfig());
            return realm.where(OpenHouseRealm.class).findAll();

        } catch (Exception e) {
            e.printStackTrace();

        }

        return null;
    }

    /* REALM QUERIES */

    public static void clearAttendances(Realm realm) {
        // Deletes every OpenHouseAttendanceRealm row; clearAttendanceRecords runs the same query
        // and delete for the sync path.
        RealmResults<OpenHouseAttendanceRealm> results = realm.where(OpenHouseAttendanceRealm.class).findAll();

        if (results != null) {
            results.deleteAllFromRealm();
        }

    }

    public static void clearAttendanceRecords(Realm realm) {
        RealmResults<OpenHouseAttendanceRealm> results = realm.where(OpenHouseAttendanceRealm.class).findAll();

        if (results != null) {
            results.deleteAllFromRealm();
        }

    }


    /**
     * Each house's linked attendees are deleted before the houses themselves. Deleting a house
     * does not delete the objects its list points to, and once the house is gone its list can no
     * longer be read. Attendances not linked to any house stay in place.
     */
    public static void clearOpenHousesWithAttendees(Realm realm) {
        RealmResults<OpenHouseRealm> results = realm.where(OpenHouseRealm.class).findAll();

        if (results != null) {
            for (OpenHouseRealm oh : results) {
                if (oh.getAttendees() != null) {
                    oh.getAttendees().deleteAllFromRealm();
                }
            }
            results.deleteAllFromRealm();
        }

    }

    /**
     * Same steps as clearOpenHousesWithAttendees; used by clearOpenHousesSync.
     */
    public static void clearAllOpenHouses(Realm realm) {
        RealmResults<OpenHouseRealm> results = realm.where(OpenHouseRealm.class).findAll();

        if (results != null) {
            for (OpenHouseRealm oh : results) {
                if (oh.getAttendees() != null) {
                    oh.getAttendees().deleteAllFromRealm();
                }
            }
            results.deleteAllFromRealm();
        }

    }


    /**
     * Deleting the house removes only its own row, so attendances are found separately by
     * openHouse_uid and deleted. Both steps run even when no house has this uid, which still
     * clears attendances left with that uid.
     */
    public static void deleteOpenHouseByUid(String uid, Realm realm) {
        OpenHouseRealm oh = realm.where(OpenHouseRealm.class).equalTo("uid", uid).findFirst();
        if (oh != null) {
            oh.deleteFromRealm();
        }

        RealmResults<OpenHouseAttendanceRealm> attendances = realm.where(OpenHouseAttendanceRealm.class).equalTo("openHouse_uid", uid).findAll();
        if (attendances != null) {
            DebugLog.logDebug(TAG, "Deleteing Openhouse attendances " + attendances.size());
            attendances.deleteAllFromRealm();
        }

    }

    /**
     * Removes every house with this id, then every attendance whose openHouse_id equals it. An id
     * with no rows deletes nothing.
     */
    public static void deleteOpenHouseById(long id, Realm realm) {
        RealmResults<OpenHouseRealm> results = realm.where(OpenHouseRealm.class).equalTo("id", id).findAll();
        if (results != null) {
            results.deleteAllFromRealm();
        }

        RealmResults<OpenHouseAttendanceRealm> attendances = realm.where(OpenHouseAttendanceRealm.class).equalTo("openHouse_id", id).findAll();
        if (attendances != null) {
            attendances.deleteAllFromRealm();
        }

    }

    public static void writeOpenHouse(OpenHouse openHouse, Realm realm) {

        // The attendances are mapped into an unmanaged list and upserted on their own. The list is
        // then set on the mapped house, so the final insertOrUpdate also stores the link. A null
        // attendance list gives the house an empty attendees list, which replaces any attendees it
        // had before.
        RealmList<OpenHouseAttendanceRealm> attendees = new RealmList<>();
        if (openHouse.getAttendances() != null) {
            for (OpenHouseAttendance attendance : openHouse.getAttendances()) {
                OpenHouseAttendanceRealm attendanceRealm = ModelMapper.toOpenHouseAttendanceRealm(attendance);
                attendees.add(attendanceRealm);
            }
        }
        realm.insertOrUpdate(attendees);

        OpenHouseRealm realmObj = ModelMapper.toOpenHouseRealm(openHouse);
        realmObj.setAttendees(attendees);

        realm.insertOrUpdate(realmObj);

    }


    /**
     * Each house's attendee list is upserted as soon as it is built. All mapped houses are then
     * upserted together in one call at the end.
     */
    public static void writeOpenHouses(ArrayList<OpenHouse> openHouses, long currentUserId, Realm realm) {

        ArrayList<OpenHouseRealm> realmObjs = new ArrayList<>();

        for (OpenHouse openHouse : openHouses) {
            OpenHouseRealm realmObj = ModelMapper.toOpenHouseRealm(openHouse);
            RealmList<OpenHouseAttendanceRealm> attendees = new RealmList<>();

            if (openHouse.getAttendances() != null) {
                for (OpenHouseAttendance attendance : openHouse.getAttendances()) {
                    OpenHouseAttendanceRealm attendanceRealm = ModelMapper.toOpenHouseAttendanceRealm(attendance);

                    // Users are merged only for attendances by someone other than the current
                    // user. With currentUserId 7, an attendance by user 7 keeps what
                    // toOpenHouseAttendanceRealm produced, while one by user 12 gets the merged
                    // user.
                    if (attendance.getUser() != null && attendance.getUser().get_id() != currentUserId) {

                        UserRealm userRealm = ModelMapper.toUserRealm(attendance.getUser());
                        // Looks up a user already stored under the id as a string (id 12 becomes
                        // "12"). When one exists, mergeUserRealm combines it with the incoming
                        // user.
                        UserRealm tempUserRealm = UserRealmHelper.getInstance().getUserRealm(realm, "" + userRealm.getId());

                        if (tempUserRealm != null) {
                            userRealm = ModelMapper.mergeUserRealm(userRealm, tempUserRealm);
                        }

                        // The user is upserted before it is set on the attendance, so the
                        // attendance links to the stored row.
                        realm.insertOrUpdate(userRealm);
                        attendanceRealm.setUser(userRealm);
                    }
                    attendees.add(attendanceRealm);
                }
            }
            realm.insertOrUpdate(attendees);
            realmObj.setAttendees(attendees);
            realmObjs.add(realmObj);
        }

        realm.insertOrUpdate(realmObjs);

    }


    /* CALLBACKS */
    public static void onWriteOpenHouseDone(CompletionCallback callback) {
        // Every on... callback below calls onComplete whether the write succeeded or failed, and
        // none passes the error on.
        if (callback != null) {
            callback.onComplete();
        }
    }

    public static void onWriteOpenHouseError(CompletionCallback callback, Throwable error) {
        if (callback != null) {
            callback.onComplete();
        }
    }

    public static void onWriteOpenHousesDone(CompletionCallback callback) {
        if (callback != null) {
            callback.onComplete();
        }
    }

    public static void onWriteOpenHousesError(CompletionCallback callback, Throwable error) {
        if (callback != null) {
            callback.onComplete();
        }
    }

    public static void onClearAttendancesDone(CompletionCallback callback) {
        if (callback != null) {
            callback.onComplete();
        }
    }

    public static void onClearAttendancesError(CompletionCallback callback, Throwable error) {
        // Logs before completing; the error itself is not forwarded.
        DebugLog.logDebug(TAG, "error remove messages");
        if (callback != null) {
            callback.onComplete();
        }
    }

    public static void onClearOpenHousesDone(CompletionCallback callback) {
        if (callback != null) {
            callback.onComplete();
        }
    }

    public static void onClearOpenHousesError(CompletionCallback callback, Throwable error) {
        if (callback != null) {
            callback.onComplete();
        }
    }

    public static void onDeleteOpenHouseDone(CompletionCallback callback) {
        if (callback != null) {
            callback.onComplete();
        }
    }

    public static void onDeleteOpenHouseError(CompletionCallback callback, Throwable error) {
        DebugLog.logDebug(TAG, "error remove messages");
        if (callback != null) {
            callback.onComplete();
        }
    }

}
