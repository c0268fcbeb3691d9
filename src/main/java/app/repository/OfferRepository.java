/*
 * Stores and reads offer records in the local Realm database. Each write method follows the same
 * path. It opens a Realm only when the caller passes none, runs one of the static query helpers
 * inside executeTransactionAsync, closes any Realm it opened, and reports through an on... helper
 * to the CompletionCallback. Reads query the given or default Realm and return live, Realm-bound
 * objects, or null if the query throws. Success and failure both end in the same onComplete call,
 * so callers cannot tell them apart.
 */
package app.repository;

import com.welsavo.models.pojo.Offer;
import com.welsavo.models.realm.OfferRealm;

import go.CompletionCallback;

import util2.ModelMapper;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

import app.resources.AppBase;

public class OfferRepository {
    public static OfferRepository instance;

    /**
     * Creates the shared instance on the first call and returns that same object on every later
     * call.
     */
    public static OfferRepository getInstance() {

        if (OfferRepository.instance == null) {
            instance = new OfferRepository();
        }

        return OfferRepository.instance;
    }

    /* ASYNC METHODS */
    public void saveOffer(Realm realm, Offer offer, CompletionCallback callback) {
        // Holds only a Realm opened by this method. A Realm passed in belongs to the caller and
        // must stay open, so it is never closed here.
        Realm opened = null;
        try {

            if (realm == null) {
                realm = opened = Realm.getInstance(AppBase.getInstance().getRealmConfig());
            }

            // Copied into a variable assigned once so the lambdas can capture it, since opened is
            // assigned twice and cannot be captured. It is null when the caller supplied the
            // Realm, which makes closeRealm a no-op.
            Realm toClose = opened;
            // The write runs on a background Realm (realm1), not on realm itself. The success or
            // error lambda then runs on the calling thread and closes the opened Realm before the
            // callback fires.
            realm.executeTransactionAsync(realm1 -> writeOffer(offer, realm1),
                    () -> { closeRealm(toClose); onOfferWritten(callback); },
                    error -> { closeRealm(toClose); onOfferWriteError(callback, error); });
        } catch (Exception e) {
            // Reached when opening the Realm or starting the transaction throws. The callback
            // still gets onComplete so a caller waiting on it is not left without an answer.
            closeRealm(opened);
            if (callback != null) {
                callback.onComplete();
            }
        }
    }

    /**
     * Same flow as saveOffer, but the whole list is mapped and upserted in one transaction, so
     * either all offers are written or none are.
     */
    public void saveOffers(Realm realm, List<Offer> offers, CompletionCallback callback) {
        Realm opened = null;
        try {

            if (realm == null) {
                realm = opened = Realm.getInstance(AppBase.getInstance().getRealmConfig());
            }

            Realm toClose = opened;
            realm.executeTransactionAsync(realm1 -> writeOffers(offers, realm1),
                    () -> { closeRealm(toClose); onOffersWritten(callback); },
                    error -> { closeRealm(toClose); onOffersWriteError(callback, error); });
        } catch (Exception e) {
            closeRealm(opened);
            if (callback != null) {
                callback.onComplete();
            }
        }
    }

    /**
     * Always opens its own Realm, unlike the other writers, and closes it in the outcome lambda or
     * in the catch block.
     */
    public void updateOfferStatusAsync(long offerId, int status, CompletionCallback callback) {
        Realm realm = null;
        try {
            realm = Realm.getInstance(AppBase.getInstance().getRealmConfig());
            Realm toClose = realm;
            realm.executeTransactionAsync(realm1 -> updateOfferStatus(offerId, status, realm1),
                    () -> { closeRealm(toClose); onStatusUpdated(callback); },
                    error -> { closeRealm(toClose); onStatusUpdateError(callback, error); });
        } catch (Exception e) {
            closeRealm(realm);
            if (callback != null) {
                callback.onComplete();
            }
        }
    }

    public void clearOffersAsync(Realm realm, CompletionCallback callback) {

        Realm opened = null;
        try {

            if (realm == null) {
                realm = opened = Realm.getInstance(AppBase.getInstance().getRealmConfig());
            }

            Realm toClose = opened;
            realm.executeTransactionAsync(realm1 -> OfferRepository.clearOffers(realm1),
                    () -> { closeRealm(toClose); OfferRepository.onClearOffersDone(callback); },
                    error -> { closeRealm(toClose); OfferRepository.onClearOffersError(callback, error); });

        } catch (Exception e) {
            closeRealm(opened);

            if (callback != null) {
                callback.onComplete();
            }
        }
    }


    /**
     * Returns the offer with the largest updatedAt, or null when there are no offers or the query
     * throws. The Realm opened here stays open because the returned object can only be read while
     * its Realm is open.
     */
    public OfferRealm getLatestOffer() {

        try {
            Realm realm = Realm.getInstance(AppBase.getInstance().getRealmConfig());
            return realm.where(OfferRealm.class).sort("updatedAt", Sort.DESCENDING).findFirst();

        } catch (Exception e) {

        }

        return null;
    }

    /**
     * A caller's Realm, when given, is used directly, so the result is tied to that instance and
     * its thread. Returns null when no offer has this uid.
     */
    public OfferRealm getOfferByUid(Realm realm, String uid) {

        try {

            if (realm == null) {
                realm = Realm.getInstance(AppBase.getInstance().getRealmConfig());
            }

            return realm.where(OfferRealm.class).equalTo("uid", uid).findFirst();

        } catch (Exception e) {

        }

        return null;
    }

    /**
     * Returns a live RealmResults of offers whose statusType equals status. It is empty, not null,
     * when nothing matches; null means the query itself threw.
     */
    public RealmResults<OfferRealm> getOffersByStatus(Realm realm, int status) {
        try {
            if (realm == null) {
                realm = Realm.getInstance(AppBase.getInstance().getRealmConfig());
            }

            return realm.where(OfferRealm.class).equalTo("statusType", status).findAll();
        } catch (Exception e) {

            return null;
        }
    }

    /**
     * All offers, with the same Realm and null rules as getOffersByStatus.
     */
    public RealmResults<OfferRealm> getOffers(Realm realm) {

        try {
            if (realm == null) {
                realm = Realm.getInstance(AppBase.getInstance().getRealmConfig());
            }

            return realm.where(OfferRealm.class).findAll();
        } catch (Exception e) {

            return null;
        }
    }

    /* REALM QUERIES */
    public static void clearOffers(Realm realm) {

        // Must run inside a write transaction because deleteAllFromRealm changes data;
        // clearOffersAsync supplies one.
        RealmResults<OfferRealm> results = realm.where(OfferRealm.class).findAll();
        if (results != null) {
            results.deleteAllFromRealm();
        }
    }

    public static void updateOfferStatus(long offerId, int status, Realm realm) {

        // Finds the offer by its numeric id, not its uid. An unknown id leaves the database
        // unchanged.
        OfferRealm offerRealm = realm.where(OfferRealm.class).equalTo("id", offerId).findFirst();

        if (offerRealm != null) {
            offerRealm.setStatusType(status);
            realm.insertOrUpdate(offerRealm);
        }
    }

    public static void writeOffer(Offer offer, Realm realm) {
        // insertOrUpdate replaces an existing row with the same primary key instead of adding a
        // second one.
        realm.insertOrUpdate(ModelMapper.toOfferRealm(offer));
    }

    public static void writeOffers(List<Offer> offers, Realm realm) {

        // The mapped offers are collected first so they reach Realm in a single insertOrUpdate
        // call.
        ArrayList<OfferRealm> offerRealms = new ArrayList<>();

        for (Offer offer : offers) {
            offerRealms.add(ModelMapper.toOfferRealm(offer));
        }

        realm.insertOrUpdate(offerRealms);
    }

    /* CALLBACKS */

    public static void onClearOffersDone(CompletionCallback callback) {
        if (callback != null) {
            callback.onComplete();
        }
    }

    /**
     * The error is not used; failure is reported through the same onComplete as success.
     */
    public static void onClearOffersError(CompletionCallback callback, Throwable error) {
        if (callback != null) {
            callback.onComplete();
        }
    }

    public static void onOfferWritten(CompletionCallback callback) {
        if (callback != null) {
            callback.onComplete();
        }
    }

    public static void onOffersWritten(CompletionCallback callback) {
        if (callback != null) {
            callback.onComplete();
        }
    }

    public static void onOfferWriteError(CompletionCallback callback, Throwable error) {
        if (callback != null) {
            callback.onComplete();
        }
    }

    public static void onOffersWriteError(CompletionCallback callback, Throwable error) {
        if (callback != null) {
            callback.onComplete();
        }
    }

    public static void onStatusUpdated(CompletionCallback callback) {
        if (callback != null) {
            callback.onComplete();
        }
    }

    /**
     * Skips null and already-closed instances, so it accepts the null toClose used when the caller
     * owns the Realm.
     */
    private static void closeRealm(Realm realm) {
        if (realm != null && !realm.isClosed()) {
            realm.close();
        }
    }

    public static void onStatusUpdateError(CompletionCallback callback, Throwable error) {
        if (callback != null) {
            callback.onComplete();
        }
    }
}
