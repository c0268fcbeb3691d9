/*
 * Reads and writes user-related records in the app's Realm database. Reads run synchronously and
 * return managed Realm objects or results, or null when opening the Realm or querying throws.
 * Writes go through executeTransactionAsync, whose work runs on a background Realm. Its success
 * and error handlers both end in callback.onComplete, as does an exception thrown before the
 * transaction is scheduled, so a caller learns only that the operation finished. Methods that take
 * a Realm use it when it is non-null and otherwise open one from
 * AppBase.getInstance2().getRealmConfig().
 */
package app.repository;

import com.welsavo.models.pojo.BlockedUser;
import com.welsavo.models.pojo.User;
import com.welsavo.models.pojo.UserPOI;
import com.welsavo.models.realm.BlockedUserRealm;
import com.welsavo.models.realm.GuestUserFieldRealm;
import com.welsavo.models.realm.ListingFavRelRealm;
import com.welsavo.models.realm.SavedSearchRealm;
import com.welsavo.models.realm.UserActivityRealm;
import com.welsavo.models.realm.UserAuthRealm;
import com.welsavo.models.realm.UserJourney2Realm;
import com.welsavo.models.realm.UserPOIRealm;
import com.welsavo.models.realm.UserRealm;

import go.CompletionCallback;

import util2.DebugLog;
import util2.ModelMapper;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import app.resources.AppBase;

public class UserRealmHelper {

    public static final String logTag = "";
    /**
     * Created on the first getInstance call and shared afterwards; the class keeps no per-instance
     * state.
     */
    public static UserRealmHelper instance;

    public static UserRealmHelper getInstance() {
        if (instance == null) instance = new UserRealmHelper();
        return instance;
    }

    // GET

    public UserRealm getUserRealm(Realm ouR, String userId) {
        // Only a parse failure reaches the uid lookup, so a numeric string that matches no id
        // returns null without trying uid. For example, "42" queries id 42, while "abc" throws
        // NumberFormatException and queries uid "abc". Any other failure returns null.
        try {
            Realm realm = ouR == null ? Realm.getInstance(AppBase.getInstance2().getRealmConfig()) : ouR;
            try {
                // the id is looked up as a number first, then as a uid
                long id = Long.parseLong(userId);
                return realm.where(UserRealm.class).equalTo("id", id).findFirst();
            } catch (Exception ex) {
                ex.printStackTrace();
                return realm.where(UserRealm.class).equalTo("uid", userId).findFirst();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }

    }

    /**
     * Returns every auth record, or null if the Realm cannot be opened.
     */
    public RealmResults<UserAuthRealm> getUserAuths() {
        try {
            Realm realm = Realm.getInstance(AppBase.getInstance2().getRealmConfig());

            return realm.where(UserAuthRealm.class).findAll();

        } catch (Exception ex) {
            return null;
        }

    }

    /**
     * Results for the POIs whose userId matches; empty rather than null when there are none.
     */
    public RealmResults<UserPOIRealm> getUserPois(Realm ouR, long userId) {
        try {
            Realm realm = ouR == null ? Realm.getInstance(AppBase.getInstance2().getRealmConfig()) : ouR;

            RealmResults userResults = realm.where(UserPOIRealm.class).equalTo("userId", userId).findAll();

            return userResults;

        } catch (Exception ex) {
            return null;
        }
    }

    // UPDATE/DELETE/SAVE


    public void insertGuestUserField(final String fieldName, final String fieldValue, final CompletionCallback callback) {

        // The field is built inside the background transaction, which is why the arguments are
        // final. Realm delivers onSuccess and onError on the calling thread, which needs a Looper.
        // On a thread without one, executeTransactionAsync throws and the catch below calls
        // onComplete at once.
        try {
            Realm realm = Realm.getInstance(AppBase.getInstance2().getRealmConfig());

            realm.executeTransactionAsync(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {

                    GuestUserFieldRealm field = new GuestUserFieldRealm();
                    field.setFieldName(fieldName);
                    field.setFieldValueJson(fieldValue);
                    DebugLog.logError(logTag, "insertGuestUserStuff - " + fieldName + " value " + fieldValue);

                    realm.insertOrUpdate(field);
                }
            }, new Realm.Transaction.OnSuccess() {
                @Override
                public void onSuccess() {
                    if (callback != null)
                        callback.onComplete();
                }
            }, new Realm.Transaction.OnError() {
                // Ends in onComplete exactly as on success, so a failed write looks like a
                // finished one to the caller.
                @Override
                public void onError(Throwable error) {
                    DebugLog.logError(logTag, "error insert messages");
                    if (callback != null)
                        callback.onComplete();
                }
            });
        } catch (Exception e) {
            if (callback != null)
                callback.onComplete();

        }


    }

    /**
     * Matches the name exactly and returns the first row, or null when none matches or the Realm
     * cannot be opened.
     */
    public GuestUserFieldRealm getGuestUserField(String aFieldName) {

        try {
            Realm realm = Realm.getInstance(AppBase.getInstance2().getRealmConfig());

            return realm.where(GuestUserFieldRealm.class).equalTo("fieldName", aFieldName).findFirst();

        } catch (Exception ex) {
            return null;
        }


    }

    /**
     * The User is mapped to its Realm form inside the transaction, so a mapping exception is
     * routed to onError and still ends in onComplete.
     */
    public void saveUser(User user, CompletionCallback callback) {
        try {
            Realm realm = Realm.getInstance(AppBase.getInstance2().getRealmConfig());

            realm.executeTransactionAsync(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {

                    realm.insertOrUpdate(ModelMapper.toUserRealm(user));
                }
            }, new Realm.Transaction.OnSuccess() {
                @Override
                public void onSuccess() {
                    if (callback != null)
                        callback.onComplete();
                }
            }, new Realm.Transaction.OnError() {
                @Override
                public void onError(Throwable error) {
                    DebugLog.logError(logTag, "error insert messages");
                    if (callback != null)
                        callback.onComplete();
                }
            });
        } catch (Exception e) {
            if (callback != null)
                callback.onComplete();

        }


    }

    /**
     * Same flow as saveUser with the handlers split into static methods; aUserRealm is written as
     * given, with no mapping.
     */
    public void insertUserRealm(final UserRealm aUserRealm, CompletionCallback callback) {
        try {
            Realm realm = Realm.getInstance(AppBase.getInstance2().getRealmConfig());
            realm.executeTransactionAsync(realm1 -> insertUser(aUserRealm, realm1),
                    () -> onInsertUserSuccess(callback),
                    error -> onInsertUserError(callback, error)
            );

        } catch (Exception ex) {
            if (callback != null)
                callback.onComplete();
        }
    }

    /**
     * Must run inside a write transaction, such as the async one in insertUserRealm.
     */
    public static void insertUser(UserRealm aUserRealm, Realm realm) {
        realm.insertOrUpdate(aUserRealm);
    }

    public static void onInsertUserSuccess(CompletionCallback callback) {
        if (callback != null)
            callback.onComplete();
    }

    public static void onInsertUserError(CompletionCallback callback, Throwable error) {
        if (callback != null)
            callback.onComplete();
    }


    /**
     * Needs ouR to be a Realm already inside a write transaction. It writes the POI, then links it
     * into its owner's pointOfInterests list. Any exception, including one from a null ouR, is
     * swallowed, so a failed POI is skipped silently.
     */
    public final void insertPoi(Realm ouR, UserPOI userPOI) {

        try {
            Realm realm = ouR;

            UserPOIRealm poi = ModelMapper.toUserPoiRealm(userPOI);

            realm.insertOrUpdate(poi);
            // The numeric user id becomes a string so that getUserRealm takes its id branch, e.g.
            // user_id 7 becomes "7" and queries id 7.
            UserRealm userRealm = getUserRealm(ouR, userPOI.getUser_id() + "");
            if (userRealm != null) {

                RealmList<UserPOIRealm> poiRealmList = userRealm.getPointOfInterests();
                // A user with no list yet gets a new one before the duplicate check.
                if (poiRealmList == null) {
                    poiRealmList = new RealmList<>();
                    userRealm.setPointOfInterests(poiRealmList);
                }

                // Links the POI only when no element already has its id, so running insertPoi
                // twice for one POI leaves a single link.
                boolean insert = true;
                for (UserPOIRealm userPOIRealm :
                        poiRealmList) {
                    if (poi.getId() == userPOIRealm.getId()) {
                        insert = false;
                    }
                }

                if (insert) {
                    poiRealmList.add(poi);
                    realm.insertOrUpdate(userRealm);
                }
            }

        } catch (Exception ignored) {

        }
    }

    /**
     * When ouR is given, the transaction is scheduled on it. All POIs are written inside one
     * background transaction through insertPois.
     */
    public void savePois( Realm ouR, final List<UserPOI> userPOIS, CompletionCallback callback) {
        try {
            Realm realm = ouR == null ? Realm.getInstance(AppBase.getInstance2().getRealmConfig()) : ouR;

            realm.executeTransactionAsync(realm1 -> insertPois(userPOIS, realm1),
                    () -> onInsertPoisSuccess(callback),
                    error -> onInsertPoisError(callback, error)
            );


        } catch (Exception e) {
            if (callback != null)
                callback.onComplete();
        }
    }

    public static void onInsertPoisSuccess(CompletionCallback callback) {
        if (callback != null)
            callback.onComplete();
    }

    public static void onInsertPoisError(CompletionCallback callback, Throwable error) {
        if (callback != null)
            callback.onComplete();
    }

    /**
     * An exception inside one insertPoi is caught there, so the rest of the list is still written
     * in the same transaction.
     */
    private void insertPois(List<UserPOI> userPOIS, Realm realm) {
        for (UserPOI userPOI : userPOIS) {
            insertPoi(realm, userPOI);
        }
    }


    public void saveUsers(final User[] users, CompletionCallback callback) {
        try {
            Realm realm = Realm.getInstance(AppBase.getInstance2().getRealmConfig());


            realm.executeTransactionAsync(realm1 -> insertUsers(users, realm1),
                    () -> onInsertUsersSuccess(callback),
                    error -> onInsertUsersError(callback, error)
            );
        } catch (Exception e) {
            if (callback != null)
                callback.onComplete();
        }


    }

    /**
     * Each user is mapped on its own, so a user whose mapping throws is logged and skipped while
     * the others are still saved. The collected list is then written with a single insertOrUpdate
     * call.
     */
    public static void insertUsers(User[] users, Realm realm) {
        RealmList<UserRealm> userRealmList = new RealmList<>();
        for (User user : users) {
            try {
                userRealmList.add(ModelMapper.toUserRealm(user));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        realm.insertOrUpdate(userRealmList);
    }

    public static void onInsertUsersSuccess(CompletionCallback callback) {
        if (callback != null)
            callback.onComplete();
    }

    public static void onInsertUsersError(CompletionCallback callback, Throwable error) {
        if (callback != null)
            callback.onComplete();
    }

    /**
     * Written in one background transaction via insertBlockedUsers; both outcomes end in
     * onComplete, as with the other writes.
     */
    public void saveBlockedUsers(final List<BlockedUser> blockedUsers, CompletionCallback callback) {


        try {
            Realm realm = Realm.getInstance(AppBase.getInstance2().getRealmConfig());


            realm.executeTransactionAsync(realm1 -> insertBlockedUsers(blockedUsers, realm1),
                    () -> onBlockedUsersSuccess(callback),
                    error -> onBlockedUsersError(callback, error)
            );
        } catch (Exception e) {
            if (callback != null)
                callback.onComplete();
        }

    }

    public static void onBlockedUsersSuccess(CompletionCallback callback) {
        if (callback != null)
            callback.onComplete();
    }

    public static void onBlockedUsersError(CompletionCallback callback, Throwable error) {
        if (callback != null)
            callback.onComplete();
    }

    /**
     * When the mapped record has a nested blocked user, that user is written on its own before the
     * collected list is written in one call. A mapping exception here is not caught, so it cancels
     * the whole transaction and none of the records are saved.
     */
    public static void insertBlockedUsers(List<BlockedUser> blockedUsers, Realm realm) {
        List<BlockedUserRealm> blockedUserRealms = new ArrayList<>();
        for (BlockedUser bu : blockedUsers) {
            BlockedUserRealm blockedUserRealm = ModelMapper.toBlockedUserRealm(bu);
            if (blockedUserRealm.getBlockedUser() != null)
                realm.insertOrUpdate(blockedUserRealm.getBlockedUser());
            blockedUserRealms.add(blockedUserRealm);
        }

        realm.insertOrUpdate(blockedUserRealms);
    }


    /**
     * Clears every UserActivityRealm row in the database, with no filter.
     */
    public void deleteUserActivitiesAsync(CompletionCallback callback) {
        try {
            Realm realm = Realm.getInstance(AppBase.getInstance2().getRealmConfig());

            realm.executeTransactionAsync((Realm realm1) -> deleteUserActivities(realm1),
                    () -> onDeleteUserActivitiesSuccess(callback),
                    (Throwable error) -> onDeleteUserActivitiesError(callback, error)
            );
        } catch (Exception e) {
            if (callback != null)
                callback.onComplete();
        }
    }

    public static void deleteUserActivities(Realm realm) {
        realm.where(UserActivityRealm.class).findAll().deleteAllFromRealm();
    }

    public static void onDeleteUserActivitiesSuccess(CompletionCallback callback) {
        if (callback != null)
            callback.onComplete();
    }

    public static void onDeleteUserActivitiesError(CompletionCallback callback, Throwable error) {
        if (callback != null)
            callback.onComplete();
    }

    /**
     * When realm is given, the transaction is scheduled on it instead of on a freshly opened
     * instance.
     */
    public void deleteAllUserDataAsync(Realm realm, CompletionCallback callback) {

        try {

            Realm realmLo = realm == null ? Realm.getInstance(AppBase.getInstance2().getRealmConfig()) : realm;
            realmLo.executeTransactionAsync((Realm realm1) -> deleteAllUserData(realm1),
                    () -> onDeleteAllUserDataSuccess(callback),
                    (Throwable error) -> onDeleteAllUserDataError(callback, error)
            );
        } catch (Exception e) {
            if (callback != null)
                callback.onComplete();
        }
    }

    /**
     * All eight deletions run in the caller's single transaction, so they commit together, or none
     * do if any throws. GuestUserFieldRealm rows are not in this list and survive;
     * deleteGuestUserFieldsAsync removes those.
     */
    public static void deleteAllUserData(Realm realm) {
        realm.where(UserRealm.class).findAll().deleteAllFromRealm();
        realm.where(UserPOIRealm.class).findAll().deleteAllFromRealm();
        realm.where(UserAuthRealm.class).findAll().deleteAllFromRealm();
        realm.where(UserJourney2Realm.class).findAll().deleteAllFromRealm();
        realm.where(UserActivityRealm.class).findAll().deleteAllFromRealm();
        realm.where(ListingFavRelRealm.class).findAll().deleteAllFromRealm();
        realm.where(SavedSearchRealm.class).findAll().deleteAllFromRealm();
        realm.where(BlockedUserRealm.class).findAll().deleteAllFromRealm();
    }

    public static void onDeleteAllUserDataSuccess(CompletionCallback callback) {
        if (callback != null)
            callback.onComplete();
    }

    public static void onDeleteAllUserDataError(CompletionCallback callback, Throwable error) {
        if (callback != null)
            callback.onComplete();
    }

    /**
     * Schedules a prefix delete of guest fields; failure and success both end in onComplete.
     */
    public void deleteGuestUserFieldsAsync(String aFieldName, CompletionCallback callback) {
        try {

            Realm realm = Realm.getInstance(AppBase.getInstance2().getRealmConfig());

            realm.executeTransactionAsync((Realm realm1) -> deleteGuestUserFields(aFieldName, realm1),
                    () -> onDeleteGuestUserFieldsSuccess(callback),
                    (Throwable error) -> onDeleteGuestUserFieldsError(callback, error)
            );
        } catch (Exception e) {
            if (callback != null)
                callback.onComplete();
        }
    }

    public static void onDeleteGuestUserFieldsSuccess(CompletionCallback callback) {
        if (callback != null)
            callback.onComplete();
    }

    public static void onDeleteGuestUserFieldsError(CompletionCallback callback, Throwable error) {
        if (callback != null)
            callback.onComplete();
    }

    /**
     * Prefix match, not equality: a name "search" also removes "searchFilters", unlike
     * getGuestUserField, which matches exactly.
     */
    public static void deleteGuestUserFields(String aFieldName, Realm realm) {
        realm.where(GuestUserFieldRealm.class).beginsWith("fieldName", aFieldName).findAll().deleteAllFromRealm();
    }


    /**
     * When realm is given, the transaction runs on it; otherwise a fresh instance is opened.
     */
    public void deleteUserPoiAsync(Realm realm, long aUserPoiId, CompletionCallback callback) {
        try {

            Realm localRealm = realm == null ? Realm.getInstance(AppBase.getInstance2().getRealmConfig()) : realm;

            localRealm.executeTransactionAsync((Realm realm1) -> deleteUserPoi(aUserPoiId, realm1),
                    () -> onDeleteUserPoiSuccess(callback),
                    (Throwable error) -> onDeleteUserPoiError(callback, error)
            );

        } catch (Exception e) {
            if (callback != null)
                callback.onComplete();
        }
    }

    public static void onDeleteUserPoiSuccess(CompletionCallback callback) {
        if (callback != null)
            callback.onComplete();
    }

    public static void onDeleteUserPoiError(CompletionCallback callback, Throwable error) {
        if (callback != null)
            callback.onComplete();
    }

    /**
     * Deletes the first POI with this id. If none exists, findFirst returns null and the call
     * throws, which Realm reports through onError, so it still ends in onComplete.
     */
    public static void deleteUserPoi(long aUserPoiId, Realm aRealmLocal) {
        UserPOIRealm pojoModel = aRealmLocal.where(UserPOIRealm.class).equalTo("id", aUserPoiId).findFirst();
        pojoModel.deleteFromRealm();
    }


}
