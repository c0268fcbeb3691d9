/*
 * Keeps a local Realm database in step with listing objects and the favourite relations and expiry
 * trackers that go with them. Insert paths map each Listing through ModelMapper and hand it to
 * persistListing, which writes the listing and its attachment, address and price rows. They skip a
 * listing when the stored row's updatedAt is newer. Delete paths remove a listing's address,
 * prices, attachments, infrastructures and counter row first, and the listing row last. Sync
 * variants run executeTransaction on the caller's thread. Async variants use
 * executeTransactionAsync and report through CompletionCallback. Two Observable wrappers emit 1
 * and then complete. Read methods return Realm objects or results bound to the Realm instance they
 * were queried on.
 */
package app.repository;

import com.welsavo.models.RealmLiveData;
import com.welsavo.models.pojo.Listing;
import com.welsavo.models.pojo.ListingAttachment;
import com.welsavo.models.pojo.ListingFavourite;
import com.welsavo.models.pojo.Price;
import com.welsavo.models.realm.AddressRealm;
import com.welsavo.models.realm.AttachmentRealm;
import com.welsavo.models.realm.ListingCounterRealm;
import com.welsavo.models.realm.ListingExpiryTrackerRealm;
import com.welsavo.models.realm.ListingFavRelRealm;
import com.welsavo.models.realm.ListingRealm;
import com.welsavo.models.realm.PriceRealm;

import go.CompletionCallback;

import util2.ModelMapper;
import util2.DebugLog;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.resources.AppBase;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

/**
 * Local Realm store for listings, their addresses, prices and attachments, favourite relations and
 * expiry trackers. Every CompletionCallback-based method ends with onComplete on success and on failure
 * alike, so a callback alone can't tell whether a write happened.
 */
public class ListingRepository {
    /**
     * Tag passed to DebugLog.logError for every log line in this class.
     */
    public final static String TAG = "o2";
    /**
     * Shared instance, set on the first getInstance call and reused after that; the field is
     * public, so callers can also read or replace it directly.
     */
    public static ListingRepository instance;
    public static ListingRepository getInstance() {
        if (instance == null) instance = new ListingRepository();
        return instance;
    }

    /**
     * Must run inside an open transaction; persistListing overwrites the mapped user_id with
     * userId unless userId is -1.
     */
    private void insertListingWithUser(Listing listing, long userId, Realm realm) {
        persistListing(realm, listing, userId);
    }

    /**
     * Same work as insertListingWithUser; the async single-listing insert calls it on the
     * background Realm that executeTransactionAsync supplies.
     */
    private void insertListingForUser(Listing listing, long userId, Realm realm) {
        persistListing(realm, listing, userId);
    }

    /**
     * Passes -1 so each listing keeps the user_id ModelMapper gave it; runs inside the synchronous
     * transaction of insertListingsBatch.
     */
    private void insertListings(ArrayList<Listing> listings, Realm realm) {
        for (Listing listing : listings) {
            persistListing(realm, listing, -1);
        }
    }

    /**
     * Same loop as insertListings, run on the background Realm of insertListingsAsync's async
     * transaction.
     */
    private void insertListingsInBackground(ArrayList<Listing> listings, Realm realm) {
        for (Listing listing : listings) {
            persistListing(realm, listing, -1);
        }
    }

    /**
     * Writes one listing synchronously unless a stored row with the same id has a newer updatedAt.
     * An equal timestamp still writes: stored 500 and incoming 500 passes the check at the next
     * lines, unlike the batch path. Any exception is printed and swallowed, so the caller gets no
     * signal. A Realm passed in stays the caller's to manage.
     */
    public void insertListing(Realm realm, Listing listing, long user_id) {
        try {
            // A negative id returns before any Realm work, so nothing is written.
            if (listing.get_id() < 0) return;
            if (realm == null) realm = Realm.getInstance(AppBase.getInstance2().getRealmConfig());
            ListingRealm realmListing = realm.where(ListingRealm.class).equalTo("id", listing.get_id()).findFirst();
            // Only a strictly newer stored row blocks the write; a missing row or an older or
            // equal updatedAt falls through to the transaction.
            if (realmListing != null && realmListing.getUpdatedAt() > listing.get_updatedAt()) {
                return;
            }
            // persistListing runs inside this transaction, so an exception in any of its steps
            // rolls back the listing, attachment, address and price writes together.
            realm.executeTransaction((realm1)-> insertListingWithUser(listing, user_id, realm1));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores many listings in one synchronous transaction. With isUpdate true every listing is
     * written. Otherwise a listing is kept only when no row has its id or the stored updatedAt is
     * strictly older: stored 500 with incoming 500 is skipped, incoming 501 is written. The
     * finally block closes the Realm opened here on every exit after it opens.
     */
    public  void insertListingsBatch(List<Listing> listings, boolean isUpdate) {
        Realm realm = null;
        try {
            // Returns before the Realm is opened, so the finally block sees null and closes
            // nothing.
            if (listings == null || listings.size() <= 0) return;
            realm = Realm.getInstance(AppBase.getInstance2().getRealmConfig());

            ArrayList<Listing> updateList = new ArrayList<>();

            if (isUpdate) {
                for (Listing L : listings) {
                    updateList.add(L);
                }
            } else {
                for (Listing L : listings) {
                    // One query per listing, done before the transaction, so the filter reads the
                    // state as it was before this batch.
                    ListingRealm realmListing = realm.where(ListingRealm.class).equalTo("id", L.get_id()).findFirst();
                    if (realmListing == null || realmListing.getUpdatedAt() < L.get_updatedAt()) {
                        updateList.add(L);
                    }
                }
            }

            // Nothing newer to store; the finally block still closes the Realm.
            if (updateList.size() == 0) return;
            // updateList is final in effect and is captured by the lambda that runs inside the
            // transaction.
            realm.executeTransaction((realm1)-> insertListings(updateList, realm1));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (realm != null) realm.close();
        }
    }

    /**
     * Async form of insertListingsBatch over an array, with the same isUpdate rule and the same
     * strict updatedAt filter. The callback receives onComplete on empty input, when nothing is
     * newer, after the background write succeeds or fails, and when an exception is caught.
     */
    public void insertListingsAsync(Listing[] listings, boolean isUpdate,
                                    CompletionCallback callback) {
        try {
            // Returns before any Realm is opened, so there is nothing to close.
            if (listings == null || listings.length <= 0) {
                if (callback != null) callback.onComplete();
                return;
            }

            // The success and error lambdas below close this instance, so it must stay open until
            // the async transaction reports back.
            Realm realm = Realm.getInstance(AppBase.getInstance2().getRealmConfig());

            ArrayList<Listing> updateList = new ArrayList<>();

            // isUpdate is checked for each element; with true every listing goes in without a
            // query.
            for (Listing L : listings) {
                if (isUpdate) {
                    updateList.add(L);
                } else {
                    ListingRealm realmListing = realm.where(ListingRealm.class).equalTo("id", L.get_id()).findFirst();
                    if (realmListing == null || realmListing.getUpdatedAt() < L.get_updatedAt())
                        updateList.add(L);
                }
            }

            // Closes the Realm before notifying, because no async transaction will run to close
            // it.
            if (updateList.size() == 0) {
                realm.close();
                if (callback != null) callback.onComplete();
                return;
            }

            // The background transaction gets its own Realm, realm1. Only the update list, built
            // on this thread from plain Listing objects, crosses threads. Each outcome closes the
            // caller's instance before the callback.
            realm.executeTransactionAsync((realm1 -> insertListingsInBackground(updateList, realm1)),
                    () -> { realm.close(); notifyListingsInserted(callback); },
                    (error) -> { realm.close(); notifyListingsError(callback, error); });
        } catch (Exception e) {
            // Reached when opening the Realm or querying throws; the callback still completes.
            e.printStackTrace();
            if (callback != null) callback.onComplete();
        }
    }

    public static void notifyListingsInserted(CompletionCallback callback) {
        if (callback != null) callback.onComplete();
    }

    /**
     * The error is dropped without logging, unlike notifyInsertError, which prints it.
     */
    public static void notifyListingsError(CompletionCallback callback, Throwable error) {
        if (callback != null) callback.onComplete();
    }

    /**
     * Deletes the listing with this uid and the rows that hang off it; an unknown uid leaves the
     * Realm untouched. Each child is removed before the listing itself, because the getters used
     * to reach the children can't be called on a listing that is already deleted.
     */
    private void deleteListing(String uid, Realm realm) {
        ListingRealm listingRealm = realm.where(ListingRealm.class).equalTo("uid", uid).findFirst();
        if (listingRealm != null) {
            // Removes the address object from the Realm, not just its link from the listing.
            if (listingRealm.getAddress() != null)
                listingRealm.getAddress().deleteFromRealm();
            // deleteAllFromRealm on the RealmList removes each price object from the Realm and
            // empties the list.
            if (listingRealm.getPrices() != null)
                listingRealm.getPrices().deleteAllFromRealm();
            if (listingRealm.getAttachments() != null)
                listingRealm.getAttachments().deleteAllFromRealm();
            if (listingRealm.getInfrastructures() != null)
                listingRealm.getInfrastructures().deleteAllFromRealm();
            // The counter is found by listing uid in the same realm. The uid is read here,
            // while the listing is still valid.
            RealmObject realmObject = realm.where(ListingCounterRealm.class).equalTo("listingUid", listingRealm.getUid()).findFirst();
            if (realmObject != null) realmObject.deleteFromRealm();

            // Deleted last, after every read through listingRealm is done.
            listingRealm.deleteFromRealm();
        }
    }

    /**
     * Same cascade as deleteListing; deleteListingSync uses it.
     */
    private void deleteListingByUid(String uid, Realm realm) {
        ListingRealm listingRealm = realm.where(ListingRealm.class).equalTo("uid", uid).findFirst();
        if (listingRealm != null) {
            if (listingRealm.getAddress() != null)
                listingRealm.getAddress().deleteFromRealm();
            if (listingRealm.getPrices() != null)
                listingRealm.getPrices().deleteAllFromRealm();
            if (listingRealm.getAttachments() != null)
                listingRealm.getAttachments().deleteAllFromRealm();
            if (listingRealm.getInfrastructures() != null)
                listingRealm.getInfrastructures().deleteAllFromRealm();
            RealmObject realmObject = realm.where(ListingCounterRealm.class).equalTo("listingUid", listingRealm.getUid()).findFirst();
            if (realmObject != null) realmObject.deleteFromRealm();

            listingRealm.deleteFromRealm();
        }
    }

    /**
     * Runs the cascading delete synchronously on the caller's thread. Any exception, including one
     * from opening the Realm, is caught and dropped with no log. A Realm passed in stays the
     * caller's to manage.
     */
    public void deleteListingSync(Realm realm, String uid) {
        try {
            if (realm == null) realm = Realm.getInstance(AppBase.getInstance2().getRealmConfig());
            realm.executeTransaction((realm1 -> deleteListingByUid(uid, realm1)));
        } catch (Exception e) {}
    }

    /**
     * Async cascading delete by uid. Both transaction outcomes, and any exception thrown while
     * starting it, end in a single onComplete.
     */
    public void deleteListingAsync(Realm realm, String uid,
                                    CompletionCallback callback) {
        try {
            if (realm == null) realm = Realm.getInstance(AppBase.getInstance2().getRealmConfig());
            realm.executeTransactionAsync((realm1 -> deleteListing(uid, realm1)),
                    () -> notifyListingDeleted(callback), (error) -> notifyListingDeleteError(callback, error));
        } catch (Exception e) {
            if (callback != null) callback.onComplete();
        }
    }

    public static void notifyListingDeleted(CompletionCallback callback) {
        if (callback != null) callback.onComplete();
    }

    public static void notifyListingDeleteError(CompletionCallback callback, Throwable error) {
        if (callback != null) callback.onComplete();
    }

    /**
     * Async single-listing write, unlike insertListing, looks up the stored row by uid, not id. It
     * keeps the same rule that only a strictly newer stored updatedAt blocks the write. Example:
     * stored 700 and incoming 650 completes at once without writing; stored 650 and incoming 650
     * writes. Each early return also calls onComplete.
     */
    public void insertListingAsync(Realm realm, Listing listing, long user_id,
                                  CompletionCallback callback) {
        try {
            // A negative id completes at once, before a Realm is opened.
            if (listing.get_id() < 0) {
                if (callback != null) callback.onComplete();
                return;
            }
            if (realm == null) realm = Realm.getInstance(AppBase.getInstance2().getRealmConfig());
            ListingRealm realmListing = realm.where(ListingRealm.class).equalTo("uid", listing.get_uid()).findFirst();
            if (realmListing != null && realmListing.getUpdatedAt() > listing.get_updatedAt()) {
                if (callback != null) callback.onComplete();
                return;
            }
            // The transaction stores user_id as the listing's owner through persistListing, unless
            // it is -1.
            realm.executeTransactionAsync((realm1 -> insertListingForUser(listing, user_id, realm1)),
                    () -> notifyInsertSuccess(callback), (error) -> notifyInsertError(callback, error));
        } catch (Exception e) {
            if (callback != null) callback.onComplete();
        }
    }

    public static void notifyInsertSuccess(CompletionCallback callback) {
        if (callback != null) callback.onComplete();
    }

    /**
     * Prints the error and then notifies. The catch keeps an exception thrown by the callback from
     * leaving this error handler.
     */
    public static void notifyInsertError(CompletionCallback callback, Throwable error) {
        try {
            if (error != null) error.printStackTrace();
            if (callback != null) callback.onComplete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the async delete of every listing. Success, failure and an exception while starting
     * all end in onComplete.
     */
    public void deleteAllListingsAsync(Realm realm, CompletionCallback callback) {
        try {
            if (realm == null) realm = Realm.getInstance(AppBase.getInstance2().getRealmConfig());
            // The method reference fits Realm.Transaction because deleteAllListings takes just the
            // transaction's Realm.
            realm.executeTransactionAsync(this::deleteAllListings, (()->notifyCleanSuccess(callback)), (error)->notifyCleanError(callback, error));
        } catch (Exception e) {
            if (callback != null) callback.onComplete();
        }
    }

    /**
     * Applies the per-listing cascade of deleteListing to every stored listing. The for-each
     * iterator of RealmResults works on a snapshot, so deleting the current listing does not skip
     * the next one.
     */
    private void deleteAllListings(Realm realm) {
        RealmResults<ListingRealm> realmResults = realm.where(ListingRealm.class).findAll();
        for (ListingRealm realmListing : realmResults) {
            if (realmListing != null) {
                if (realmListing.getAddress() != null)
                    realmListing.getAddress().deleteFromRealm();
                if (realmListing.getPrices() != null)
                    realmListing.getPrices().deleteAllFromRealm();
                if (realmListing.getAttachments() != null)
                    realmListing.getAttachments().deleteAllFromRealm();
                if (realmListing.getInfrastructures() != null)
                    realmListing.getInfrastructures().deleteAllFromRealm();
                // The counter is found by the listing's uid while the listing is still valid.
                RealmObject realmObject = realm.where(ListingCounterRealm.class).equalTo("listingUid", realmListing.getUid()).findFirst();
                if (realmObject != null) realmObject.deleteFromRealm();

                realmListing.deleteFromRealm();
            }
        }
    }

    public static void notifyCleanSuccess(CompletionCallback callback) {
        if (callback != null) callback.onComplete();
    }

    public static void notifyCleanError(CompletionCallback callback, Throwable error) {
        if (callback != null) callback.onComplete();
    }

    /**
     * Returns the managed listing with this id, or null when none matches or the query throws. The
     * object is tied to the Realm it came from and can't be read once that Realm is closed.
     */
    public ListingRealm getListingById(Realm realm, long id) {
        try {
            if (realm == null)
                realm = Realm.getInstance(AppBase.getInstance2().getRealmConfig());
            return realm.where(ListingRealm.class).equalTo("id", id).findFirst();
        } catch (Exception e) {}
        return null;
    }

    /**
     * Lookup by uid with the same null rules as getListingById.
     */
    public ListingRealm getListingByUid(Realm realm, String uid) {
        try {
            if (realm == null)
                realm = Realm.getInstance(AppBase.getInstance2().getRealmConfig());
            return realm.where(ListingRealm.class).equalTo("uid", uid).findFirst();
        } catch (Exception e) {}
        return null;
    }

    /**
     * Always opens its own instance; the returned counter is read from that instance, and null
     * means no match or an exception.
     */
    public ListingCounterRealm getListingCounter(String uid) {
        try {
            Realm realm = Realm.getInstance(AppBase.getInstance2().getRealmConfig());
            return realm.where(ListingCounterRealm.class).equalTo("listingUid", uid).findFirst();
        } catch (Exception e) {}
        return null;
    }

    // get active listings of specific user_id
    public List<ListingRealm> getActiveListings(Realm realm, long userId, int type) {
        // Builds a plain list of the user's listings of one type that pass the flag and expiry
        // filter, newest update first. null means an exception occurred; no match gives an empty
        // list.
        try {
            if (realm == null)
                realm = Realm.getInstance(AppBase.getInstance2().getRealmConfig());
            RealmResults<ListingRealm> results = realm.where(ListingRealm.class).equalTo("user_id", userId).equalTo("type", type)
                    .findAll().sort("updatedAt", Sort.DESCENDING);
             ArrayList<ListingRealm> listings = new ArrayList<>();
            // Milliseconds since the epoch; expiredAt is compared to it directly, so both are read
            // in the same unit.
            long nowTimestamp = new Date().getTime();
            for (ListingRealm listing : results) {
                // Keeps a listing only when bits 1, 2 and 8 of its flags are all clear and
                // expiredAt is not yet past. Example: flags 4 passes the bit test; flags 10 sets
                // bit 2 and is dropped; expiredAt equal to now is kept.
                if (
                        ((listing.getFlags() & 1) == 0) &&
                                (listing.getFlags() & 2) == 0 &&
                                (listing.getFlags() & 8) == 0 &&
                        listing.getExpiredAt() >= nowTimestamp
                        ) {
                    listings.add(listing);
                }
            }
            // The ArrayList is a fixed copy, so later Realm changes don't add or remove entries,
            // though each element is still a managed object.
            return listings;
        } catch (Exception e) {}
        return null;
    }

    /**
     * The field path address.countryCode goes through the linked address, so listings with no
     * address never match. Results come newest first by createdAt, and null means an exception
     * occurred.
     */
    public  RealmResults<ListingRealm> getUserListingsByCountry(long user_id, String countryCode) {
        try {
            DebugLog.logError(TAG, "getUserListing - " + user_id +" country " + countryCode);
            Realm realm = Realm.getInstance(AppBase.getInstance2().getRealmConfig());
            return realm.where(ListingRealm.class).equalTo("user_id", user_id).equalTo("address.countryCode", countryCode)
                    .findAll().sort("createdAt", Sort.DESCENDING);
        } catch (Exception e) {}
        return null;
    }

    /**
     * All listings of one user, newest first by createdAt; null only on an exception.
     */
    public RealmResults<ListingRealm> getUserListings(Realm realm, long user_id) {
        try {
            if (realm == null)
                realm = Realm.getInstance(AppBase.getInstance2().getRealmConfig());
            return realm.where(ListingRealm.class).equalTo("user_id", user_id)
                    .findAll().sort("createdAt", Sort.DESCENDING);
        } catch (Exception e) {}
        return null;
    }

    /**
     * As getUserListings, narrowed to a single type value.
     */
    public RealmResults<ListingRealm> getUserListingsByType(Realm realm, long user_id, int type) {
        try {
            if (realm == null)
                realm = Realm.getInstance(AppBase.getInstance2().getRealmConfig());
            return realm.where(ListingRealm.class).equalTo("user_id", user_id).equalTo("type", type)
                    .findAll().sort("createdAt", Sort.DESCENDING);
        } catch (Exception e) {}
        return null;
    }

    /**
     * Deletes every expiry tracker in a background transaction. The caller's instance is closed in
     * both lambdas before the callback runs.
     */
    public  void clearExpiryTrackers(CompletionCallback callback) {
        try {
            Realm realm = Realm.getInstance(AppBase.getInstance2().getRealmConfig());
            realm.executeTransactionAsync(ListingRepository::deleteExpiryTrackers, (()->{ realm.close(); notifyDeleteSuccess(callback); }),
                    (error)->{ realm.close(); notifyDeleteError(callback, error); });
        } catch (Exception e) {
            if (callback != null) callback.onComplete();
        }
    }

    /**
     * try-with-resources closes the Realm after the synchronous transaction. clearFavouriteRels
     * calls the callback from inside the transaction, before the commit. If the delete throws, the
     * transaction is cancelled and the catch calls onComplete instead.
     */
    public  void clearFavouriteRelations(CompletionCallback callback) {
        try (Realm realm = Realm.getInstance(AppBase.getInstance2().getRealmConfig())) {
            realm.executeTransaction((realm1)-> clearFavouriteRels(callback, realm1));
        } catch (Exception e) {
            if (callback != null) callback.onComplete();
        }
    }

    /**
     * Every expiry tracker as live RealmResults, or null on an exception.
     */
    public RealmResults<ListingExpiryTrackerRealm> getExpiryTrackers() {
        try {
            Realm realm = Realm.getInstance(AppBase.getInstance2().getRealmConfig());
            return realm.where(ListingExpiryTrackerRealm.class).findAll();
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * One relation matched by both user id and listing uid; null if none exists or the query
     * throws.
     */
    public ListingFavRelRealm getFavouriteRel(long userLogin, String listing_uid) {
        try {
            Realm realm = Realm.getInstance(AppBase.getInstance2().getRealmConfig());
            return realm.where(ListingFavRelRealm.class).equalTo("user_id", userLogin).equalTo("listing_uid", listing_uid).findFirst();
        } catch (Exception e) {
        }
        return null;
    }

    public RealmResults<ListingFavRelRealm> getFavourites(long user_id) {
        try {
            Realm realm = Realm.getInstance(AppBase.getInstance2().getRealmConfig());
            return realm.where(ListingFavRelRealm.class).equalTo("user_id", user_id).findAll();
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * field is a Realm field name given by the caller; a name the schema doesn't have makes sort
     * throw, and the method then returns null.
     */
    public RealmResults<ListingFavRelRealm> getSortedFavourites(long user_id, String field, Sort sort) {
        try {
            Realm realm = Realm.getInstance(AppBase.getInstance2().getRealmConfig());
            return realm.where(ListingFavRelRealm.class).equalTo("user_id", user_id).findAll().sort(field, sort);
        } catch (Exception e) {
         }
        return null;
    }

    public RealmLiveData<ListingFavRelRealm> getFavouritesLive(long user_id, Sort sort) { // return realmLiveData of the favourite listings in realm
        // Has no try block, so a failure to open the Realm or to query reaches the caller. The
        // RealmLiveData wraps live results sorted by createdAt in the caller's direction.
        Realm realm = Realm.getInstance(AppBase.getInstance2().getRealmConfig());
        RealmResults<ListingFavRelRealm> realmResults = realm.where(ListingFavRelRealm.class).equalTo("user_id", user_id)
                .findAll().sort("createdAt", sort);
        RealmLiveData<ListingFavRelRealm> realmLiveData = new RealmLiveData<>(realmResults);
        return realmLiveData;
    }

    public RealmLiveData<ListingRealm> getUserListingsLive(long user_id) { // return realmLiveData of the user listings in realm
        Realm realm = Realm.getInstance(AppBase.getInstance2().getRealmConfig());
        RealmResults<ListingRealm> realmResults = realm.where(ListingRealm.class).equalTo("user_id", user_id)
                .findAll().sort("createdAt", Sort.DESCENDING);
        RealmLiveData<ListingRealm> realmLiveData = new RealmLiveData<>(realmResults);
        // Logs both sizes to show whether the LiveData already holds the results when it is built.
        DebugLog.logError(TAG, "getUserListingsRealmLive realmResults size " + realmResults.size() + " realmLiveData size " + (realmLiveData.getValue() != null ? realmLiveData.getValue().size() : "result is null"));
        return realmLiveData;
    }

    /**
     * Writes the listing and its favourite relation synchronously through writeListing; exceptions
     * are dropped without a log.
     */
    public void saveListing(Realm realm, Listing listing, ListingFavourite favourite) {
        try {
            if (realm == null) realm = Realm.getInstance(AppBase.getInstance2().getRealmConfig());
            realm.executeTransaction((realm1 -> writeListing(listing, favourite, realm1)));
        } catch (Exception e) {}
    }

    /**
     * Async form of saveListing. It runs writeListingWithFavourite, whose steps match
     * writeListing, and ends in onComplete on every outcome.
     */
    public void saveListingAsync(Realm realm, Listing listing, ListingFavourite favourite,
                                 CompletionCallback callback) {
        try {
            if (realm == null) realm = Realm.getInstance(AppBase.getInstance2().getRealmConfig());
            realm.executeTransactionAsync((realm1 -> writeListingWithFavourite(listing, favourite, realm1)),
                    () -> notifySaveSuccess(callback), (error) -> notifySaveError(callback, error));
        } catch (Exception e) {
            if (callback != null) callback.onComplete();
        }
    }

    /**
     * Writes a listing with its attachments, address, prices and owner, then the favourite
     * relation linked to it. With a null listing only the relation is written, keeping whatever
     * listing link ModelMapper set. Unlike persistListing, stored attachments are not cleared
     * first.
     */
    public static void writeListing(Listing listing, ListingFavourite favourite, Realm realm) {
        ListingRealm listingRealm = null;
        if (listing != null) {
            listingRealm = ModelMapper.toListingRealm(listing);
            // insertOrUpdate leaves listingRealm unmanaged. The setters that follow only change
            // this local copy, which the second insertOrUpdate further down stores again with its
            // links.
            realm.insertOrUpdate(listingRealm);
            if (listing.getAttachments() != null) {
                RealmList<AttachmentRealm> attachments = new RealmList<>();
                for (ListingAttachment attachment : listing.getAttachments()) {
                    attachments.add(ModelMapper.toAttachmentRealm(attachment));
                }
                listingRealm.setAttachments(attachments);
                // The attachment rows are stored on their own as well as through the listing's
                // link.
                realm.insertOrUpdate(attachments);
            }
            if (listing.getAddress() != null) {
                AddressRealm addressRealm = ModelMapper.toAddressRealm(listing.getAddress());
                // An address with id 0 takes the listing's id, and a null uid takes the listing's
                // uid. Example: listing 42 with an address id of 0 stores the address as id 42.
                if (addressRealm.getId() == 0) {
                    addressRealm.setId(listing.get_id());
                }
                if (addressRealm.getUid() == null) {
                    addressRealm.setUid(listing.get_uid());
                }
                realm.insertOrUpdate(addressRealm);
                listingRealm.setAddress(addressRealm);
            }
            RealmList<PriceRealm> prices = new RealmList<>();
            // A non-empty amount wins over the price objects. Example: amount "100" gives one
            // PriceRealm whose id and listing_id both equal the listing id, and getPrice and
            // getPrices are ignored.
            if (listing.getAmount() != null && !listing.getAmount().isEmpty()) {
                PriceRealm price = new PriceRealm();
                price.setId(listing.get_id());
                price.setUid(listing.get_uid());
                price.setPrice(listing.getAmount());
                price.setCurrencyType(listing.getAmountCurrencyType());
                price.setListing_id(listing.get_id());
                price.setListing_uid(listing.get_uid());
                prices.add(price);
            } else {
                if (listing.getPrice() != null) { // single price object
                    try {
                        // A price that ModelMapper fails to map is dropped silently and the rest
                        // still go in.
                        prices.add(ModelMapper.toPriceRealm(listing.getPrice()));
                    } catch (Exception e) {}
                } else if (listing.getPrices() != null) { // list of price object
                    for (Price price : listing.getPrices()) {
                        try {
                            prices.add(ModelMapper.toPriceRealm(price));
                        } catch (Exception e) {}
                    }
                }
            }
            if (prices.size() > 0)
                realm.insertOrUpdate(prices);
            // With no price source the listing is stored with an empty price list, which replaces
            // any stored list.
            listingRealm.setPrices(prices);
            realm.insertOrUpdate(listingRealm);

            // The listing's user is written only when its id differs from the logged-in user id.
            if (listing.getUser() != null && listing.getUser().get_id() != AppBase.getInstance2().getLoginUserId()) {
                    realm.insertOrUpdate(ModelMapper.toUserRealm(listing.getUser()));
            }
        }

        // The relation is written even when the listing is null; only a non-null listing replaces
        // its link.
        ListingFavRelRealm listingFavRelRealm = ModelMapper.toListingFavRelRealm(favourite);
        if (listingRealm != null)
            listingFavRelRealm.setListing(listingRealm);
        realm.insertOrUpdate(listingFavRelRealm);
    }

    /**
     * Step for step the same as writeListing; saveListingAsync runs it on the background Realm.
     */
    public static void writeListingWithFavourite(Listing listing, ListingFavourite favourite, Realm realm) {
        ListingRealm listingRealm = null;
        if (listing != null) {
            listingRealm = ModelMapper.toListingRealm(listing);
            realm.insertOrUpdate(listingRealm);
            if (listing.getAttachments() != null) {
                RealmList<AttachmentRealm> attachments = new RealmList<>();
                for (ListingAttachment attachment : listing.getAttachments()) {
                    attachments.add(ModelMapper.toAttachmentRealm(attachment));
                }
                listingRealm.setAttachments(attachments);
                realm.insertOrUpdate(attachments);
            }
            if (listing.getAddress() != null) {
                AddressRealm addressRealm = ModelMapper.toAddressRealm(listing.getAddress());
                if (addressRealm.getId() == 0) {
                    addressRealm.setId(listing.get_id());
                }
                if (addressRealm.getUid() == null) {
                    addressRealm.setUid(listing.get_uid());
                }
                realm.insertOrUpdate(addressRealm);
                listingRealm.setAddress(addressRealm);
            }
            RealmList<PriceRealm> prices = new RealmList<>();
            if (listing.getAmount() != null && !listing.getAmount().isEmpty()) {
                PriceRealm price = new PriceRealm();
                price.setId(listing.get_id());
                price.setUid(listing.get_uid());
                price.setPrice(listing.getAmount());
                price.setCurrencyType(listing.getAmountCurrencyType());
                price.setListing_id(listing.get_id());
                price.setListing_uid(listing.get_uid());
                prices.add(price);
            } else {
                if (listing.getPrice() != null) { // single price object
                    try {
                        prices.add(ModelMapper.toPriceRealm(listing.getPrice()));
                    } catch (Exception e) {}
                } else if (listing.getPrices() != null) { // list of price object
                    for (Price price : listing.getPrices()) {
                        try {
                            prices.add(ModelMapper.toPriceRealm(price));
                        } catch (Exception e) {}
                    }
                }
            }
            if (prices.size() > 0)
                realm.insertOrUpdate(prices);
            listingRealm.setPrices(prices);
            realm.insertOrUpdate(listingRealm);

            if (listing.getUser() != null && listing.getUser().get_id() != AppBase.getInstance2().getLoginUserId()) {
                realm.insertOrUpdate(ModelMapper.toUserRealm(listing.getUser()));
            }
        }

        ListingFavRelRealm listingFavRelRealm = ModelMapper.toListingFavRelRealm(favourite);
        if (listingRealm != null)
            listingFavRelRealm.setListing(listingRealm);
        realm.insertOrUpdate(listingFavRelRealm);
    }

    public static void notifySaveSuccess(CompletionCallback callback) {
        if (callback != null) callback.onComplete();
    }

    public static void notifySaveError(CompletionCallback callback, Throwable error) {
        // A null error makes printStackTrace throw a NullPointerException, which this catch
        // absorbs, so the callback still runs.
        try {
            error.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (callback != null) callback.onComplete();
    }

    /**
     * Stores the given trackers with insertOrUpdate in a background transaction. The caller's
     * Realm is closed in both outcomes before onComplete.
     */
    public  void insertExpiryTrackersAsync(RealmList<ListingExpiryTrackerRealm> expiryTrackers, CompletionCallback callback) {
        try {
            Realm realm = Realm.getInstance(AppBase.getInstance2().getRealmConfig());
            realm.executeTransactionAsync((realm1)-> insertExpiryTrackers(expiryTrackers, realm1), ()->{ realm.close(); notifyExpiryInserted(callback); },
                    (error)->{ realm.close(); notifyExpiryInsertError(callback, error); });
        } catch (Exception e) {
            if (callback != null) callback.onComplete();
        }
    }

    public  static void notifyExpiryInserted(CompletionCallback callback) {
        if (callback != null) callback.onComplete();
    }

    public  static void notifyExpiryInsertError(CompletionCallback callback, Throwable error) {
        // Logs only a fixed message; the Throwable itself is not logged.
        DebugLog.logError(TAG, "error insertExpiriyTrackers");
        if (callback != null) callback.onComplete();
    }

    /**
     * Deletes the relation whose id field equals id. A missing id is a no-op, and failures are
     * printed, not reported.
     */
    public void deleteFavouriteByIdSync(String id) {
        try (Realm realm = Realm.getInstance(AppBase.getInstance2().getRealmConfig())) {
            realm.executeTransaction((realm1)-> deleteFavouriteById(id, realm1));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public  static void deleteFavouriteById(String id, Realm realm) {
        ListingFavRelRealm listingFavRelRealm = realm.where(ListingFavRelRealm.class).equalTo("id", id).findFirst();
        if (listingFavRelRealm  != null)
            listingFavRelRealm.deleteFromRealm();
    }

    /**
     * Async delete of one relation by uid. The Realm opened here is closed before the callback on
     * both outcomes.
     */
    public  void deleteFavouriteByUidAsync(String uid, CompletionCallback callback) {
        try {
            Realm realm = Realm.getInstance(AppBase.getInstance2().getRealmConfig());
            realm.executeTransactionAsync((realm1)-> deleteFavouriteByUid(uid, realm1), ()->{ realm.close(); notifyFavouriteDeleted(callback); }, (error)->{ realm.close(); notifyFavouriteDeleteError(callback, error); });
        } catch (Exception e) {
            if (callback != null) callback.onComplete();
        }
    }

    public  static void deleteFavouriteByUid(String uid, Realm realm) {
        ListingFavRelRealm listingFavRelRealm = realm.where(ListingFavRelRealm.class).equalTo("uid", uid).findFirst();
        if (listingFavRelRealm  != null)
            listingFavRelRealm.deleteFromRealm();
    }

    public  static void notifyFavouriteDeleted(CompletionCallback callback) {
        if (callback != null) callback.onComplete();
    }

    public  static void notifyFavouriteDeleteError(CompletionCallback callback, Throwable error) {
        if (callback != null) callback.onComplete();
    }

    /**
     * Stores a list of favourites in one background transaction through saveFavourites, then
     * closes the Realm and calls onComplete whatever the outcome.
     */
    public void saveFavouritesAsync(ArrayList<ListingFavourite> favourites,
                                                   CompletionCallback callback) {
        try {
            Realm realm = Realm.getInstance(AppBase.getInstance2().getRealmConfig());
            realm.executeTransactionAsync((realm1) -> saveFavourites(favourites, realm1),
                    () -> { realm.close(); notifyFavouritesSaved(callback); }, (error) -> { realm.close(); notifyFavouritesError(callback, error); });
        } catch (Exception e) {
            if (callback != null) callback.onComplete();
        }
    }

    /**
     * Synchronous form over an array. onComplete runs after the Realm is closed on success, or
     * from the catch when the transaction fails and is rolled back.
     */
    public void saveFavouritesSync(ListingFavourite[] favourites,
                                           CompletionCallback callback) {
        try {
            try (Realm realm = Realm.getInstance(AppBase.getInstance2().getRealmConfig())) {
                realm.executeTransaction((realm1) -> saveFavouriteArray(favourites, realm1));
            }

            if (callback != null) callback.onComplete();
        } catch (Exception e) {
            if (callback != null) callback.onComplete();
        }
    }

    /**
     * Maps each favourite to a relation. When it carries a listing owned by a different user than
     * the favourite, it also maps that listing, its owner, attachments, address and a price built
     * from amount. Attachments and addresses are written at once; users, listings and relations
     * are collected and written in three batches at the end. A favourite that throws is printed
     * and skipped.
     */
    public static void saveFavourites(ArrayList<ListingFavourite> favourites,  Realm realm) {
        // Raw type, since it only holds whatever toUserRealm returns and is passed straight to
        // insertOrUpdate.
        ArrayList users = new ArrayList<>();
        ArrayList<ListingRealm> listings = new ArrayList<>();
        ArrayList<ListingFavRelRealm> favouriteRels = new ArrayList<>();
        for (int i=0; i < favourites.size(); i++) {
          try {
              ListingFavourite favourite = favourites.get(i);
              ListingFavRelRealm listingFavRelRealm = ModelMapper.toListingFavRelRealm(favourite);
              // Example: favourite user 7 on a listing owned by user 7 stores only the relation,
              // with no listing link set here.
              if (favourite.getListing() != null && favourite.getListing().getUser_id() != favourite.getUser_id()) {
                  ListingRealm listing = ModelMapper.toListingRealm(favourite.getListing());
                  if (favourite.getListing().getUser() != null) {
                      users.add(ModelMapper.toUserRealm(favourite.getListing().getUser()));
                  }
                  if (favourite.getListing().getAttachments() != null) {
                      RealmList<AttachmentRealm> attachments = new RealmList<>();
                      for (ListingAttachment attachment : favourite.getListing().getAttachments()) {
                          attachments.add(ModelMapper.toAttachmentRealm(attachment));
                      }
                      listing.setAttachments(attachments);
                      realm.insertOrUpdate(attachments);
                  }
                  if (favourite.getListing().getAddress() != null) {
                      AddressRealm addressRealm = ModelMapper.toAddressRealm(favourite.getListing().getAddress());
                      if (addressRealm.getId() == 0) {
                          addressRealm.setId(favourite.getListing().get_id());
                      }
                      if (addressRealm.getUid() == null) {
                          addressRealm.setUid(favourite.getListing().get_uid());
                      }
                      realm.insertOrUpdate(addressRealm);
                      listing.setAddress(addressRealm);
                  }
                  RealmList<PriceRealm> prices = new RealmList<>();
                  // Only amount yields a price here; getPrice and getPrices aren't read, unlike
                  // writeListing and persistListing.
                  if (favourite.getListing().getAmount() != null && !favourite.getListing().getAmount().isEmpty()) {
                      PriceRealm price = new PriceRealm();
                      price.setId(favourite.getListing().get_id());
                      price.setUid(favourite.getListing().get_uid());
                      price.setPrice(favourite.getListing().getAmount());
                      price.setCurrencyType(favourite.getListing().getAmountCurrencyType());
                      price.setListing_id(favourite.getListing().get_id());
                      price.setListing_uid(favourite.getListing().get_uid());
                      prices.add(price);
                  }
                  if (prices.size() > 0) {
                      realm.insertOrUpdate(prices);
                  }
                  listing.setPrices(prices);
                  listings.add(listing);
                  listingFavRelRealm.setListing(listing);
              }
              favouriteRels.add(listingFavRelRealm);
          } catch (Exception e) {
              e.printStackTrace();
          }
        }
        if (users.size() > 0)
            realm.insertOrUpdate(users);
        // Listings go in before the relations that link to them; the relations batch is written
        // even when it is empty.
        if (listings.size() > 0)
            realm.insertOrUpdate(listings);
        realm.insertOrUpdate(favouriteRels);
    }

    /**
     * Same mapping as saveFavourites, but without the per-item try. One failing favourite aborts
     * the whole transaction in saveFavouritesSync, so none of the array is stored.
     */
    public static void saveFavouriteArray(ListingFavourite favourites[],  Realm realm) {
        ArrayList users = new ArrayList<>();
        ArrayList<ListingRealm> listings = new ArrayList<>();
        ArrayList<ListingFavRelRealm> favouriteRels = new ArrayList<>();
        for (int i=0; i < favourites.length; i++) {
            ListingFavourite favourite = favourites[i];
            ListingFavRelRealm listingFavRelRealm = ModelMapper.toListingFavRelRealm(favourite);
            if (favourite.getListing() != null && favourite.getListing().getUser_id() != favourite.getUser_id()) {
                ListingRealm listing = ModelMapper.toListingRealm(favourite.getListing());
                if (favourite.getListing().getUser() != null) {
                    users.add(ModelMapper.toUserRealm(favourite.getListing().getUser()));
                }
                if (favourite.getListing().getAttachments() != null) {
                    RealmList<AttachmentRealm> attachments = new RealmList<>();
                    for (ListingAttachment attachment : favourite.getListing().getAttachments()) {
                        attachments.add(ModelMapper.toAttachmentRealm(attachment));
                    }
                    listing.setAttachments(attachments);
                    realm.insertOrUpdate(attachments);
                }
                if (favourite.getListing().getAddress() != null) {
                    AddressRealm addressRealm = ModelMapper.toAddressRealm(favourite.getListing().getAddress());
                    if (addressRealm.getId() == 0) {
                        addressRealm.setId(favourite.getListing().get_id());
                    }
                    if (addressRealm.getUid() == null) {
                        addressRealm.setUid(favourite.getListing().get_uid());
                    }
                    realm.insertOrUpdate(addressRealm);
                    listing.setAddress(addressRealm);
                }
                RealmList<PriceRealm> prices = new RealmList<>();
                if (favourite.getListing().getAmount() != null && !favourite.getListing().getAmount().isEmpty()) {
                    PriceRealm price = new PriceRealm();
                    price.setId(favourite.getListing().get_id());
                    price.setUid(favourite.getListing().get_uid());
                    price.setPrice(favourite.getListing().getAmount());
                    price.setCurrencyType(favourite.getListing().getAmountCurrencyType());
                    price.setListing_uid(favourite.getListing().get_uid());
                    price.setListing_id(favourite.getListing().get_id());
                    prices.add(price);
                }
                if (prices.size() > 0) {
                    realm.insertOrUpdate(prices);
                }
                listing.setPrices(prices);
                listings.add(listing);
                listingFavRelRealm.setListing(listing);
            }
            favouriteRels.add(listingFavRelRealm);
        }
        if (users.size() > 0)
            realm.insertOrUpdate(users);
        if (listings.size() > 0)
            realm.insertOrUpdate(listings);
        realm.insertOrUpdate(favouriteRels);
    }

    public static void notifyFavouritesSaved(CompletionCallback callback) {
        if (callback != null) callback.onComplete();
    }

    public static void notifyFavouritesError(CompletionCallback callback, Throwable error) {
        if (callback != null) callback.onComplete();
    }

    /**
     * Deletes the trackers whose listingUid is in the array, in a background transaction. The
     * Realm is closed before onComplete on both outcomes.
     */
    public void deleteExpiryTrackersAsync(String[] listing_uids, CompletionCallback callback) {
       try {
           Realm realm = Realm.getInstance(AppBase.getInstance2().getRealmConfig());
           realm.executeTransactionAsync((realm1)-> deleteExpiryTrackersByUids(listing_uids, realm1), ()->{ realm.close(); notifyExpiryDeleted(callback); },
                   (error)->{ realm.close(); notifyExpiryDeleteError(callback, error); });
       } catch (Exception e) {
           if (callback != null) callback.onComplete();
       }
    }

    public static void deleteExpiryTrackersByUids(String[] listing_uids,  Realm realm) {
        // in() matches a tracker whose listingUid equals any element of the array.
        RealmResults<ListingExpiryTrackerRealm> trackers = realm.where(ListingExpiryTrackerRealm.class).in("listingUid", listing_uids).findAll();
        if (trackers != null)
            trackers.deleteAllFromRealm();
    }

    public static void notifyExpiryDeleted(CompletionCallback callback) {
        if (callback != null) callback.onComplete();
    }

    public static void notifyExpiryDeleteError(CompletionCallback callback, Throwable error) {
        if (callback != null) callback.onComplete();
    }

    /**
     * The deletion runs on each subscription, on the subscribing thread unless a scheduler is
     * applied, and emits 1 and completes from inside the transaction.
     */
    public Observable<Integer> deleteAllListingsObservable() {
        return  Observable.create(this::deleteAllListingsAsync);
    }

    public Observable<Integer> clearAllFavourites() {
        return Observable.create(ListingRepository::deleteAllFavouriteRelsAsync);
    }

    /**
     * Runs a synchronous transaction on the subscribing thread; try-with-resources closes the
     * Realm afterwards.
     */
    public static void deleteAllFavouriteRelsAsync(ObservableEmitter emitter) throws Exception {
        try (Realm realm = Realm.getInstance(AppBase.getInstance2().getRealmConfig())) {

            realm.executeTransaction((realm1)->deleteAllFavouriteRels(emitter, realm1));
        } catch (Exception e) {
            // After onError the emitter from Observable.create reports itself disposed, so the
            // onComplete on the next line is skipped.
            if (!emitter.isDisposed()) emitter.onError(e);
            if (!emitter.isDisposed())  emitter.onComplete();
        }
    }

    /**
     * The finally block sends onNext(1) and onComplete whether or not the delete threw. After an
     * onError the emitter is disposed and both are skipped. These events fire inside the
     * transaction, before executeTransaction commits.
     */
    public static void deleteAllFavouriteRels(ObservableEmitter emitter, Realm realm) {
        try {
                RealmResults<ListingFavRelRealm> results = realm.where(ListingFavRelRealm.class).findAll();
                if (results != null) {
                    results.deleteAllFromRealm();
                }
            } catch (Exception e) {
            if (!emitter.isDisposed()) emitter.onError(e);
        } finally {
            if (!emitter.isDisposed()) emitter.onNext(1);
            if (!emitter.isDisposed()) emitter.onComplete();
        }
    }

    /**
     * Emitter-driven counterpart of deleteAllListingsAsync(Realm, callback), used only through
     * deleteAllListingsObservable.
     */
    private void deleteAllListingsAsync(ObservableEmitter emitter) throws Exception {
        try (Realm realm = Realm.getInstance(AppBase.getInstance2().getRealmConfig())) {
            realm.executeTransaction((realm1)-> this.deleteAllListingsWithEmitter(emitter, realm1));
        } catch (Exception e) {
            if (!emitter.isDisposed()) emitter.onError(e);
            if (!emitter.isDisposed()) emitter.onComplete();
        }
    }

    /**
     * Same cascade as deleteAllListings, with the outcome reported through the emitter. As in
     * deleteAllFavouriteRels, onNext and onComplete fire before the commit.
     */
    private void deleteAllListingsWithEmitter(ObservableEmitter emitter, Realm realm) {
        try {
            RealmResults<ListingRealm> realmResults = realm.where(ListingRealm.class).findAll();
            for (ListingRealm realmListing : realmResults) {
                if (realmListing != null) {
                    if (realmListing.getAddress() != null)
                        realmListing.getAddress().deleteFromRealm();
                    if (realmListing.getPrices() != null)
                        realmListing.getPrices().deleteAllFromRealm();
                    if (realmListing.getAttachments() != null)
                        realmListing.getAttachments().deleteAllFromRealm();
                    if (realmListing.getInfrastructures() != null)
                        realmListing.getInfrastructures().deleteAllFromRealm();
                    RealmObject realmObject = realm.where(ListingCounterRealm.class).equalTo("listingUid", realmListing.getUid()).findFirst();
                    if (realmObject != null) realmObject.deleteFromRealm();

                    realmListing.deleteFromRealm();
                }
            }
        } catch (Exception e) {
            if (!emitter.isDisposed()) emitter.onError(e);
        } finally {
            if (!emitter.isDisposed()) emitter.onNext(1);
            if (!emitter.isDisposed()) emitter.onComplete();
        }
    }

    /**
     * Runs inside a transaction opened by the caller; used by clearExpiryTrackers.
     */
    public static void deleteExpiryTrackers(Realm realm) {
        RealmResults<ListingExpiryTrackerRealm> trackers = realm.where(ListingExpiryTrackerRealm.class).findAll();
        trackers.deleteAllFromRealm();
    }

    public static void insertExpiryTrackers(RealmList<ListingExpiryTrackerRealm> expiryTrackers,  Realm realm) {
        realm.insertOrUpdate(expiryTrackers);
    }

    public static void notifyDeleteSuccess(CompletionCallback callback) {
        if (callback != null) callback.onComplete();
    }

    public static void notifyDeleteError(CompletionCallback callback, Throwable error) {
        if (callback != null) callback.onComplete();
    }

    /**
     * Deletes all relations and calls the callback before the enclosing transaction commits.
     */
    public static void clearFavouriteRels(CompletionCallback callback, Realm realm) {
        RealmResults<ListingFavRelRealm> results = realm.where(ListingFavRelRealm.class).findAll();
        results.deleteAllFromRealm();
        if (callback != null) callback.onComplete();
    }

    // writes the listing with its attachments, address and prices; userId -1 keeps the listing's own user
    public final void persistListing(Realm realm, Listing listing, long userId) {
        // Logs the Listing's toString at error level for each write.
        DebugLog.logError(TAG, "insertingListing - " + listing);
        ListingRealm listingRealm = ModelMapper.toListingRealm(listing);
        // Example: userId 15 stores user_id 15 whatever the mapped listing held; -1 keeps the
        // mapped value.
        if (userId != -1) {
            listingRealm.setUser_id(userId);
        }
        // First write of the unmanaged copy; the final insertOrUpdate at the end of the method
        // stores it again once attachments, address and prices are linked.
        realm.insertOrUpdate(listingRealm);
        // Stored attachments with this listingId are deleted before the new ones go in, so
        // attachments no longer sent don't remain. Example: 3 stored and 2 incoming leaves 2; a
        // null attachment list leaves none.
        RealmResults<AttachmentRealm> oldAttachments = realm.where(AttachmentRealm.class).equalTo("listingId", listing.get_id())
                .findAll();
        if (oldAttachments != null) {
            oldAttachments.deleteAllFromRealm();
        }
        if (listing.getAttachments() != null) {
            RealmList<AttachmentRealm> attachments = new RealmList<>();
            for (ListingAttachment attachment : listing.getAttachments()) {
                attachments.add(ModelMapper.toAttachmentRealm(attachment));
            }
            listingRealm.setAttachments(attachments);
            realm.insertOrUpdate(attachments);
        }
        if (listing.getAddress() != null) {
            AddressRealm addressRealm = ModelMapper.toAddressRealm(listing.getAddress());
            // The same id and uid fallback as writeListing: address id 0 takes the listing id, and
            // a null uid takes the listing uid.
            if (addressRealm.getId() == 0) {
                addressRealm.setId(listing.get_id());
            }
            if (addressRealm.getUid() == null) {
                addressRealm.setUid(listing.get_uid());
            }
            realm.insertOrUpdate(addressRealm);
            listingRealm.setAddress(addressRealm);
        }
        RealmList<PriceRealm> prices = new RealmList<>();
        // amount comes first, then a single price, then the price list, so exactly one source
        // fills the list.
        if (listing.getAmount() != null && !listing.getAmount().isEmpty()) {
            PriceRealm price = new PriceRealm();
            price.setId(listing.get_id());
            price.setUid(listing.get_uid());
            price.setPrice(listing.getAmount());
            price.setCurrencyType(listing.getAmountCurrencyType());
            price.setListing_id(listing.get_id());
            price.setListing_uid(listing.get_uid());
            prices.add(price);
        } else {
            if (listing.getPrice() != null) { // single price object
                try {
                    prices.add(ModelMapper.toPriceRealm(listing.getPrice()));
                } catch (Exception e) {}
            } else if (listing.getPrices() != null) { // list of price object
                for (Price price : listing.getPrices()) {
                    try {
                        prices.add(ModelMapper.toPriceRealm(price));
                    } catch (Exception e) {}
                }
            }
        }
        if (prices.size() > 0)
            realm.insertOrUpdate(prices);
        listingRealm.setPrices(prices);
        // Stores the listing again so its attachment, address and price links are saved with it.
        realm.insertOrUpdate(listingRealm);
    }


}
