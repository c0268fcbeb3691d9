/*
 * Stores, looks up and deletes saved affordability and cash-proceeds calculator records in the
 * app's Realm database, converting plain calculator objects to Realm objects through ModelMapper.
 * Affordability calculators are split by journey uid: those without one go to the
 * AffordabilityUserCal tables, and those with one go to the AffordabilityCal tables, each with its
 * own owners table. Async public methods open a Realm on the calling thread and run one of the
 * static transaction bodies at the bottom on a background Realm. They then close the caller's
 * Realm and invoke the matching static callback. Batch methods instead run a synchronous
 * transaction inside try-with-resources, and lookups return live objects or null.
 */
package app.repository;

import com.welsavo.models.pojo.calculator.UserAffordabilityCalculator;
import com.welsavo.models.pojo.calculator.UserAffordabilityOwnerParticulars;
import com.welsavo.models.pojo.calculator.UserCashProceedsCalculator;
import com.welsavo.models.pojo.calculator.UserCashProceedsCalculator2;
import com.welsavo.models.realm.AffordabilityCalOwnersRealm;
import com.welsavo.models.realm.AffordabilityCalRealm;
import com.welsavo.models.realm.AffordabilityUserCalOwnersRealm;
import com.welsavo.models.realm.AffordabilityUserCalRealm;
import com.welsavo.models.realm.CashProceeds2CalRealm;
import com.welsavo.models.realm.CashProceedsCalRealm;

import go.CompletionCallback;

import util2.DebugLog;
import util2.ModelMapper;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

import app.resources.AppBase;

public class CalculatorRealmRepository {

    /**
     * Log tag passed to DebugLog; in this class it is used only when a single cash-proceeds
     * calculation is saved.
     */
    public static final String TAG = "y0";
    /**
     * Created lazily by the first getInstance call; getInstance returns this same object
     * afterwards.
     */
    public static CalculatorRealmRepository instance;

    public static CalculatorRealmRepository getInstance() {
        if (instance == null) {
            instance = new CalculatorRealmRepository();
        }
        return instance;
    }

    /**
     * Deletes the user-level affordability record with this uid, together with its owners, in a
     * background transaction. The caller's Realm is closed in both completion paths before the
     * callback runs. Success, failure and a synchronous exception while starting all end in the
     * same onComplete, so the callback signals only that the work ended, not whether it succeeded.
     */
    public void deleteUserAffordabilityAsync(String uid, CompletionCallback callback) {
        try {
            Realm realm = Realm.getInstance(AppBase.getInstance2().getRealmConfig());
            realm.executeTransactionAsync(bgRealm -> deleteUserAffordabilityByUid(uid, bgRealm),
                    () -> { realm.close(); onDeleteUserAffordabilityByUidSuccess(callback); },
                    error -> { realm.close(); onDeleteUserAffordabilityByUidError(callback, error); });
        } catch (Exception e) {
            // Reached when opening the Realm or starting the async transaction throws; the
            // callback still fires so the caller is not left waiting.
            if (callback != null) {
                callback.onComplete();
            }
        }
    }

    /**
     * Clears every journey-linked affordability record and every journey-linked owner row through
     * deleteAllAffordability.
     */
    public void deleteAllAffordabilityAsync(CompletionCallback callback) {
        try {
            Realm realm = Realm.getInstance(AppBase.getInstance2().getRealmConfig());
            realm.executeTransactionAsync(bgRealm -> deleteAllAffordability(bgRealm),
                    () -> { realm.close(); onDeleteAllAffordabilitySuccess(callback); },
                    error -> { realm.close(); onDeleteAllAffordabilityError(callback, error); });
        } catch (Exception e) {
            if (callback != null) {
                callback.onComplete();
            }
        }
    }

    /**
     * Returns the first affordability record tied to this journey uid, or null when none matches
     * or the query throws. A null journeyUid is not guarded here, so it matches records stored
     * without a journey uid. The result is a live object bound to the Realm opened on the calling
     * thread, so it can only be read on that thread.
     */
    public AffordabilityCalRealm findAffordabilityByJourneyUid(String journeyUid) {
        AffordabilityCalRealm calRealm = null;
        try {
            Realm realm = Realm.getInstance(AppBase.getInstance2().getRealmConfig());
            calRealm = realm.where(AffordabilityCalRealm.class)
                    .equalTo("userJourney_uid", journeyUid)
                    .findFirst();
        } catch (Exception e) {
        }
        return calRealm;
    }

    /**
     * Removes every AffordabilityUserCalRealm row through deleteAllUserAffordability.
     */
    public void deleteAllUserAffordabilityAsync(CompletionCallback callback) {
        try {
            Realm realm = Realm.getInstance(AppBase.getInstance2().getRealmConfig());
            realm.executeTransactionAsync(bgRealm -> deleteAllUserAffordability(bgRealm),
                    () -> { realm.close(); onDeleteAllUserAffordabilitySuccess(callback); },
                    error -> { realm.close(); onDeleteAllUserAffordabilityError(callback, error); });
        } catch (Exception e) {
            if (callback != null) {
                callback.onComplete();
            }
        }
    }

    /**
     * Unlike findAffordabilityByJourneyUid, a null journeyUid returns null without querying, so
     * records saved with no journey uid are reached only through findUserCashProceeds.
     */
    public CashProceedsCalRealm findCashProceedsByJourneyUid(String journeyUid) {
        CashProceedsCalRealm calRealm = null;
        if (journeyUid != null) {
            try {
                Realm realm = Realm.getInstance(AppBase.getInstance2().getRealmConfig());
                calRealm = realm.where(CashProceedsCalRealm.class)
                        .equalTo("userJourney_uid", journeyUid)
                        .findFirst();
            } catch (Exception e) {
            }
            return calRealm;
        } else {
            return calRealm;
        }
    }

    /**
     * The calculation saved outside a journey, as saveCashProceedsCalculator stores it (no journey
     * uid), or null.
     */
    public CashProceedsCalRealm findUserCashProceeds() {
        CashProceedsCalRealm calRealm = null;
        try {
            Realm realm = Realm.getInstance(AppBase.getInstance2().getRealmConfig());
            calRealm = realm.where(CashProceedsCalRealm.class)
                    .equalTo("userJourney_uid", (String) null)
                    .findFirst();
        } catch (Exception e) {
        }
        return calRealm;
    }

    /**
     * Clears only the CashProceedsCalRealm table; CashProceeds2CalRealm rows are cleared by
     * deleteAllCashProceeds2Async.
     */
    public void deleteAllCashProceedsAsync(CompletionCallback callback) {
        try {
            Realm realm = Realm.getInstance(AppBase.getInstance2().getRealmConfig());
            realm.executeTransactionAsync(bgRealm -> deleteAllCashProceeds(bgRealm),
                    () -> { realm.close(); onDeleteCashProceedsSuccess(callback); },
                    error -> { realm.close(); onDeleteCashProceedsError(callback, error); });
        } catch (Exception e) {
            if (callback != null) {
                callback.onComplete();
            }
        }
    }

    public void deleteAllCashProceeds2Async(CompletionCallback callback) {
        try {
            Realm realm = Realm.getInstance(AppBase.getInstance2().getRealmConfig());
            realm.executeTransactionAsync(bgRealm -> deleteAllCashProceeds2(bgRealm),
                    () -> { realm.close(); onDeleteCashProceeds2Success(callback); },
                    error -> { realm.close(); onDeleteCashProceeds2Error(callback, error); });
        } catch (Exception e) {
            if (callback != null) {
                callback.onComplete();
            }
        }
    }

    /**
     * Returns the first AffordabilityUserCalRealm whose deleted flag is false, or null when none
     * is or the query throws. No sort is applied, so with several such rows the one returned
     * follows Realm's storage order.
     */
    public AffordabilityUserCalRealm findActiveUserAffordability() {
        AffordabilityUserCalRealm calRealm = null;
        try {
            Realm realm = Realm.getInstance(AppBase.getInstance2().getRealmConfig());
            calRealm = realm.where(AffordabilityUserCalRealm.class)
                    .equalTo("deleted", Boolean.FALSE)
                    .findFirst();
        } catch (Exception e) {
        }
        return calRealm;
    }

    /**
     * Removes rows with this uid from both cash-proceeds tables in one transaction, so the caller
     * does not have to say which calculator type the uid belongs to.
     */
    public void deleteCashProceedsByUidAsync(String uid, CompletionCallback callback) {
        try {
            Realm realm = Realm.getInstance(AppBase.getInstance2().getRealmConfig());
            realm.executeTransactionAsync(bgRealm -> deleteCashProceedsByUid(uid, bgRealm),
                    () -> { realm.close(); onDeleteCashProceedsByUidSuccess(callback); },
                    error -> { realm.close(); onDeleteCashProceedsByUidError(callback, error); });
        } catch (Exception e) {
            if (callback != null) {
                callback.onComplete();
            }
        }
    }

    /**
     * Same lookup as findActiveUserAffordability, applied to the second cash-proceeds table.
     */
    public CashProceeds2CalRealm findActiveCashProceeds2() {
        CashProceeds2CalRealm calRealm = null;
        try {
            Realm realm = Realm.getInstance(AppBase.getInstance2().getRealmConfig());
            calRealm = realm.where(CashProceeds2CalRealm.class)
                    .equalTo("deleted", Boolean.FALSE)
                    .findFirst();
        } catch (Exception e) {
        }
        return calRealm;
    }

    /**
     * Converts one affordability calculator and its users into Realm objects on the calling
     * thread, then writes them in a background transaction. The objects are unmanaged until
     * inserted, which lets them be built here and handed to the background Realm.
     */
    public void saveAffordabilityCalculator(UserAffordabilityCalculator userAffordabilityCal, CompletionCallback callback) {
        try {
            Realm realm = Realm.getInstance(AppBase.getInstance2().getRealmConfig());
            // No journey uid means a user-level calculation, stored in the AffordabilityUserCal
            // tables; otherwise the journey tables are used.
            if (userAffordabilityCal.getUserJourney_uid() == null) {
                ArrayList<AffordabilityUserCalOwnersRealm> insertRecords = new ArrayList<>();
                AffordabilityUserCalRealm calRealm = ModelMapper.toAffordabilityUserCalRealm(userAffordabilityCal);
                RealmList<AffordabilityUserCalOwnersRealm> owners = new RealmList<>();
                // Each owner goes both into the RealmList set on the parent and into
                // insertRecords, which the transaction body inserts before the parent.
                for (UserAffordabilityOwnerParticulars items : userAffordabilityCal.getUsers()) {
                    AffordabilityUserCalOwnersRealm owner = ModelMapper.toAffordabilityUserCalOwnersRealm(items);
                    owners.add(owner);
                    insertRecords.add(owner);
                }
                calRealm.setOwners(owners);
                realm.executeTransactionAsync(bgRealm -> saveUserAffordability(insertRecords, calRealm, bgRealm),
                        () -> { realm.close(); onSaveUserAffordabilitySuccess(callback); },
                        error -> { realm.close(); onSaveUserAffordabilityError(callback, error); });
            } else {
                ArrayList<AffordabilityCalOwnersRealm> insertRecords = new ArrayList<>();
                AffordabilityCalRealm calRealm = ModelMapper.toAffordabilityCalRealm(userAffordabilityCal);
                RealmList<AffordabilityCalOwnersRealm> owners = new RealmList<>();
                for (UserAffordabilityOwnerParticulars items : userAffordabilityCal.getUsers()) {
                    AffordabilityCalOwnersRealm owner = ModelMapper.toAffordabilityCalOwnersRealm(items);
                    owners.add(owner);
                    insertRecords.add(owner);
                }
                calRealm.setOwners(owners);

                realm.executeTransactionAsync(bgRealm -> saveAffordability(insertRecords, calRealm, bgRealm),
                        () -> { realm.close(); onSaveAffordabilitySuccess(callback); },
                        error -> { realm.close(); onSaveAffordabilityError(callback, error); });
            }
        } catch (Exception e) {
            // Any exception from mapping or from starting the transaction is printed, and the
            // callback still completes.
            e.printStackTrace();
            if (callback != null) {
                callback.onComplete();
            }
        }
    }

    /**
     * Synchronous bulk variant of saveAffordabilityCalculator: calculators and their owners are
     * sorted into four lists (journey or user-level records, each with their owners), and all four
     * are written in one transaction on the calling thread. Example: three calculators, two with a
     * journey uid and one without, give two AffordabilityCalRealm rows and one
     * AffordabilityUserCalRealm row, plus their owners.
     */
    public void saveAffordabilityCalculators(UserAffordabilityCalculator[] userAffordabilityCal) {
        try (Realm realm = Realm.getInstance(AppBase.getInstance2().getRealmConfig())) {
            ArrayList<AffordabilityCalRealm> insertRecordsCal = new ArrayList<>();
            ArrayList<AffordabilityUserCalRealm> insertRecordsUser = new ArrayList<>();
            ArrayList<AffordabilityCalOwnersRealm> insertOwnerCal = new ArrayList<>();
            ArrayList<AffordabilityUserCalOwnersRealm> insertOwnerUser = new ArrayList<>();
            for (UserAffordabilityCalculator ans : userAffordabilityCal) {
                // A calculator whose conversion throws is printed and skipped; the other
                // calculators are still saved.
                try {
                    if (ans.getUserJourney_uid() == null) {
                        AffordabilityUserCalRealm calRealm = ModelMapper.toAffordabilityUserCalRealm(ans);
                        RealmList<AffordabilityUserCalOwnersRealm> owners = new RealmList<>();
                        for (UserAffordabilityOwnerParticulars items : ans.getUsers()) {
                            AffordabilityUserCalOwnersRealm owner = ModelMapper.toAffordabilityUserCalOwnersRealm(items);
                            owners.add(owner);
                            insertOwnerUser.add(owner);
                        }
                        calRealm.setOwners(owners);
                        insertRecordsUser.add(calRealm);
                    } else {
                        AffordabilityCalRealm calRealm = ModelMapper.toAffordabilityCalRealm(ans);
                        RealmList<AffordabilityCalOwnersRealm> owners = new RealmList<>();
                        for (UserAffordabilityOwnerParticulars items : ans.getUsers()) {
                            AffordabilityCalOwnersRealm owner = ModelMapper.toAffordabilityCalOwnersRealm(items);
                            owners.add(owner);
                            insertOwnerCal.add(owner);
                        }
                        calRealm.setOwners(owners);

                        insertRecordsCal.add(calRealm);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // executeTransaction runs on this thread, and Realm cancels the whole write if the
            // body throws, so the four lists are saved together or not at all. The exception then
            // reaches the outer catch, and the try-with-resources closes the Realm either way.
            realm.executeTransaction(bgRealm -> saveAffordabilityBatch(insertOwnerCal, insertRecordsCal, insertOwnerUser, insertRecordsUser, bgRealm));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves one cash-proceeds calculator in a background transaction. The journey uid is not
     * inspected, so journey and non-journey calculations share CashProceedsCalRealm and are told
     * apart by userJourney_uid when read.
     */
    public void saveCashProceedsCalculator(UserCashProceedsCalculator userCashProceedsCal, CompletionCallback callback) {
        try {
            Realm realm = Realm.getInstance(AppBase.getInstance2().getRealmConfig());
            CashProceedsCalRealm calRealm = ModelMapper.toCashProceedsCalRealm(userCashProceedsCal);
            DebugLog.logError(TAG, "inserted cash proceeds " + calRealm.getUid() + " cashProceedsCalculator - " + userCashProceedsCal);
            realm.executeTransactionAsync(bgRealm -> saveCashProceeds(calRealm, bgRealm),
                    () -> { realm.close(); onSaveCashProceedsSuccess(callback); },
                    error -> { realm.close(); onSaveCashProceedsError(callback, error); });
        } catch (Exception e) {
            if (callback != null) {
                callback.onComplete();
            }
        }
    }

    /**
     * Synchronous bulk save into CashProceedsCalRealm. Each input is converted separately, so a
     * failing conversion drops only that item, and everything that converted is written in one
     * transaction.
     */
    public void saveCashProceedsCalculators(UserCashProceedsCalculator[] userCashProceedsCal) {
        try (Realm realm = Realm.getInstance(AppBase.getInstance2().getRealmConfig())) {

            ArrayList<CashProceedsCalRealm> realmList = new ArrayList<>();
            for (UserCashProceedsCalculator cap : userCashProceedsCal) {
                try {
                    realmList.add(ModelMapper.toCashProceedsCalRealm(cap));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            realm.executeTransaction(bgRealm -> saveCashProceedsList(realmList, bgRealm));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Synchronous bulk save into CashProceeds2CalRealm that keeps only calculators without a
     * journey uid and skips the rest silently. Example: a list of four with one journey-linked
     * item writes three rows.
     */
    public void saveCashProceedsCalculators2(List<UserCashProceedsCalculator2> userCashProceedsCals) {
        try (Realm realm = Realm.getInstance(AppBase.getInstance2().getRealmConfig())) {

            ArrayList<CashProceeds2CalRealm> realmList = new ArrayList<>();
            for (UserCashProceedsCalculator2 cap : userCashProceedsCals) {
                try {
                    if (cap.getUserJourney_uid() == null) {
                        realmList.add(ModelMapper.toCashProceeds2CalRealm(cap));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            realm.executeTransaction(bgRealm -> saveCashProceedsCalculator2List(realmList, bgRealm));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Async counterpart of saveCashProceedsCalculators2, but it converts every calculator
     * regardless of journey uid, so journey-linked ones are written too.
     */
    public void saveCashProceedsCalculators2Async(List<UserCashProceedsCalculator2> userCashProceedsCals, CompletionCallback callback) {
        try {
            Realm realm = Realm.getInstance(AppBase.getInstance2().getRealmConfig());

            ArrayList<CashProceeds2CalRealm> realmList = new ArrayList<>();
            for (UserCashProceedsCalculator2 cap : userCashProceedsCals) {
                try {
                    realmList.add(ModelMapper.toCashProceeds2CalRealm(cap));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            realm.executeTransactionAsync(bgRealm -> saveCashProceeds2List(realmList, bgRealm),
                    () -> { realm.close(); onSaveCashProceeds2ListSuccess(callback); },
                    error -> { realm.close(); onSaveCashProceeds2ListError(callback, error); });
        } catch (Exception e) {
            if (callback != null) {
                callback.onComplete();
            }
        }
    }

    /**
     * Synchronous bulk save of user-level affordability records. Items with a journey uid are
     * skipped, and only the parent record built by ModelMapper is inserted, with no separate owner
     * list as in saveAffordabilityCalculators. The single outer catch means any exception,
     * including one from converting a single item, abandons the whole batch without a trace.
     */
    public void saveUserAffordabilityCalculators(ArrayList<UserAffordabilityCalculator> userAffordabilities) {

        try (Realm realm = Realm.getInstance(AppBase.getInstance2().getRealmConfig())) {
            ArrayList<AffordabilityUserCalRealm> realmList = new ArrayList<>();
            for (UserAffordabilityCalculator uaf : userAffordabilities) {
                if (uaf.getUserJourney_uid() == null) {
                    realmList.add(ModelMapper.toAffordabilityUserCalRealm(uaf));
                }
            }

            realm.executeTransaction(btrealm -> saveUserAffordabilityBatch(realmList, btrealm));
        } catch (Exception e) {
        }
    }

    /**
     * Async version of saveUserAffordabilityCalculators with the same journey-uid filter;
     * conversion runs on the calling thread before the transaction starts.
     */
    public void saveUserAffordabilityCalculatorsAsync(ArrayList<UserAffordabilityCalculator> userAffordabilities, CompletionCallback callback) {

        try {
            Realm realm = Realm.getInstance(AppBase.getInstance2().getRealmConfig());

            ArrayList<AffordabilityUserCalRealm> realmList = new ArrayList<>();
            for (UserAffordabilityCalculator uaf : userAffordabilities) {
                if (uaf.getUserJourney_uid() == null) {
                    realmList.add(ModelMapper.toAffordabilityUserCalRealm(uaf));
                }
            }
            realm.executeTransactionAsync(bgRealm -> saveUserAffordabilityList(realmList, bgRealm),
                    () -> { realm.close(); onSaveUserAffordabilityListSuccess(callback); },
                    error -> { realm.close(); onSaveUserAffordabilityListError(callback, error); });
        } catch (Exception e) {
            if (callback != null) {
                callback.onComplete();
            }
        }
    }

    // =================================================== TRANSACTION BODIES AND CALLBACKS ============================================================
    public static void saveUserAffordabilityList(ArrayList<AffordabilityUserCalRealm> realmList, Realm bgRealm) {
        // Transaction bodies here run inside a Realm write. insertOrUpdate writes each element by
        // primary key, replacing an existing row with the same key instead of failing on the
        // duplicate.
        bgRealm.insertOrUpdate(realmList);
    }

    /**
     * Every success and error callback in this section does the same thing: it calls onComplete if
     * a callback was supplied, and the error itself is dropped.
     */
    public static void onSaveUserAffordabilityListSuccess(CompletionCallback callback) {
        if (callback != null) {
            callback.onComplete();
        }
    }

    public static void onSaveUserAffordabilityListError(CompletionCallback callback, Throwable error) {
        if (callback != null) {
            callback.onComplete();
        }
    }

    /**
     * Same body as saveUserAffordabilityList, used by the synchronous batch save.
     */
    public static void saveUserAffordabilityBatch(ArrayList<AffordabilityUserCalRealm> realmList, Realm btrealm) {
        btrealm.insertOrUpdate(realmList);
    }

    /**
     * Used by the synchronous save of the second cash-proceeds type; saveCashProceeds2List serves
     * the async one.
     */
    public static void saveCashProceedsCalculator2List(ArrayList<CashProceeds2CalRealm> realmList, Realm bgRealm) {
        bgRealm.insertOrUpdate(realmList);
    }

    public static void saveCashProceeds2List(ArrayList<CashProceeds2CalRealm> realmList, Realm bgRealm) {
        bgRealm.insertOrUpdate(realmList);
    }

    public static void onSaveCashProceeds2ListSuccess(CompletionCallback callback) {
        if (callback != null) {
            callback.onComplete();
        }
    }

    public static void onSaveCashProceeds2ListError(CompletionCallback callback, Throwable error) {
        if (callback != null) {
            callback.onComplete();
        }
    }

    public static void saveCashProceedsList(ArrayList<CashProceedsCalRealm> realmList, Realm bgRealm) {
        bgRealm.insertOrUpdate(realmList);
    }

    public static void saveCashProceeds(CashProceedsCalRealm calRealm, Realm bgRealm) {
        bgRealm.insertOrUpdate(calRealm);
    }

    public static void onSaveCashProceedsSuccess(CompletionCallback callback) {
        if (callback != null) {
            callback.onComplete();
        }
    }

    public static void onSaveCashProceedsError(CompletionCallback callback, Throwable error) {
        if (callback != null) {
            callback.onComplete();
        }
    }
    /**
     * Writes journey owners, journey calculators, user-level owners and then user-level
     * calculators. A throw at any step cancels the whole synchronous transaction started in
     * saveAffordabilityCalculators.
     */
    public static void saveAffordabilityBatch(ArrayList<AffordabilityCalOwnersRealm> insertOwnerCal, ArrayList<AffordabilityCalRealm> insertRecordsCal, ArrayList<AffordabilityUserCalOwnersRealm> insertOwnerUser, ArrayList<AffordabilityUserCalRealm> insertRecordsUser, Realm bgRealm) {
        bgRealm.insertOrUpdate(insertOwnerCal);
        bgRealm.insertOrUpdate(insertRecordsCal);
        bgRealm.insertOrUpdate(insertOwnerUser);
        bgRealm.insertOrUpdate(insertRecordsUser);
    }

    public static void onSaveAffordabilitySuccess(CompletionCallback callback) {
        if (callback != null) {
            callback.onComplete();
        }
    }

    public static void onSaveAffordabilityError(CompletionCallback callback, Throwable error) {
        if (callback != null) {
            callback.onComplete();
        }
    }

    /**
     * Owners are inserted first, then the parent whose RealmList refers to them.
     */
    public static void saveAffordability(ArrayList<AffordabilityCalOwnersRealm> insertRecords, AffordabilityCalRealm calRealm, Realm bgRealm) {
        bgRealm.insertOrUpdate(insertRecords);
        bgRealm.insertOrUpdate(calRealm);
    }

    public static void onSaveUserAffordabilitySuccess(CompletionCallback callback) {
        if (callback != null) {
            callback.onComplete();
        }
    }

    public static void onSaveUserAffordabilityError(CompletionCallback callback, Throwable error) {
        if (callback != null) {
            callback.onComplete();
        }
    }

    public static void saveUserAffordability(ArrayList<AffordabilityUserCalOwnersRealm> insertRecords2, AffordabilityUserCalRealm calRealm2, Realm bgRealm) {
        bgRealm.insertOrUpdate(insertRecords2);
        bgRealm.insertOrUpdate(calRealm2);
    }

    /**
     * Looks the record up in the background Realm, because only objects managed by that Realm can
     * be deleted inside this transaction. Owners are deleted before the parent because a deleted
     * Realm object can no longer be read, which would put its owner list out of reach. When
     * nothing matches, the database is left unchanged.
     */
    public static void deleteUserAffordabilityByUid(String uid, Realm bgRealm) {
        AffordabilityUserCalRealm calRealm = bgRealm.where(AffordabilityUserCalRealm.class)
                .equalTo("uid", uid)
                .findFirst();
        if (calRealm != null && calRealm.getOwners() != null) {
            calRealm.getOwners().deleteAllFromRealm();
        }
        if (calRealm != null)
            calRealm.deleteFromRealm();
    }

    public static void onDeleteUserAffordabilityByUidSuccess(CompletionCallback callback) {
        if (callback != null) {
            callback.onComplete();
        }
    }

    public static void onDeleteUserAffordabilityByUidError(CompletionCallback callback, Throwable error) {
        if (callback != null) {
            callback.onComplete();
        }
    }

    /**
     * Deletes the owner rows and then the calculator rows; both tables are cleared entirely,
     * including owners not linked to any calculator.
     */
    public static void deleteAllAffordability(Realm bgRealm) {
        bgRealm.where(AffordabilityCalOwnersRealm.class).findAll().deleteAllFromRealm();
        bgRealm.where(AffordabilityCalRealm.class).findAll().deleteAllFromRealm();
    }

    public static void onDeleteAllAffordabilitySuccess(CompletionCallback callback) {
        if (callback != null) {
            callback.onComplete();
        }
    }

    public static void onDeleteAllAffordabilityError(CompletionCallback callback, Throwable error) {
        if (callback != null) {
            callback.onComplete();
        }
    }

    /**
     * Clears only the AffordabilityUserCalRealm table, unlike deleteAllAffordability, which also
     * clears its owner table.
     */
    public static void deleteAllUserAffordability(Realm bgRealm) {
        bgRealm.where(AffordabilityUserCalRealm.class).findAll().deleteAllFromRealm();
    }

    public static void onDeleteAllUserAffordabilitySuccess(CompletionCallback callback) {
        if (callback != null) {
            callback.onComplete();
        }
    }

    public static void onDeleteAllUserAffordabilityError(CompletionCallback callback, Throwable error) {
        if (callback != null) {
            callback.onComplete();
        }
    }


    public static void deleteAllCashProceeds(Realm bgRealm) {
        bgRealm.where(CashProceedsCalRealm.class).findAll().deleteAllFromRealm();
    }

    public static void onDeleteCashProceedsSuccess(CompletionCallback callback) {
        if (callback != null) {
            callback.onComplete();
        }
    }

    public static void onDeleteCashProceedsError(CompletionCallback callback, Throwable error) {
        if (callback != null) {
            callback.onComplete();
        }
    }

    public static void deleteAllCashProceeds2(Realm bgRealm) {
        bgRealm.where(CashProceeds2CalRealm.class).findAll().deleteAllFromRealm();
    }

    public static void onDeleteCashProceeds2Success(CompletionCallback callback) {
        if (callback != null) {
            callback.onComplete();
        }
    }

    public static void onDeleteCashProceeds2Error(CompletionCallback callback, Throwable error) {
        if (callback != null) {
            callback.onComplete();
        }
    }

    /**
     * Each table is checked on its own, so a uid found in one table, both or neither is handled by
     * deleting whatever matches.
     */
    public static void deleteCashProceedsByUid(String uid, Realm bgRealm) {
        CashProceedsCalRealm calRealm = bgRealm.where(CashProceedsCalRealm.class)
                .equalTo("uid", uid)
                .findFirst();
        if (calRealm != null)
            calRealm.deleteFromRealm();

        CashProceeds2CalRealm calRealm2 = bgRealm.where(CashProceeds2CalRealm.class)
                .equalTo("uid", uid)
                .findFirst();
        if (calRealm2 != null)
            calRealm2.deleteFromRealm();
    }

    public static void onDeleteCashProceedsByUidSuccess(CompletionCallback callback) {
        if (callback != null) {
            callback.onComplete();
        }
    }

    public static void onDeleteCashProceedsByUidError(CompletionCallback callback, Throwable error) {
        if (callback != null) {
            callback.onComplete();
        }
    }

}
