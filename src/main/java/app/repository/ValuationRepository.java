/*
 * Saves valuation form inputs, with their address and optional result, in the local Realm
 * database, and clears or reads them back. saveValuationAsync runs writeValuation and
 * clearValuationsAsync runs clearValuations, both in executeTransactionAsync. They report through
 * the on... callbacks, which call onComplete whether the write worked or not. The getters open a
 * Realm, run one query and return the object found, or null when nothing matches or the query
 * throws.
 */
package app.repository;

import com.welsavo.models.pojo.Address;
import com.welsavo.models.pojo.ValuationResult;
import com.welsavo.models.realm.AddressRealm;
import com.welsavo.models.realm.ValuationInputRealm;
import com.welsavo.models.realm.ValuationResultRealm;

import go.CompletionCallback;

import util2.ModelMapper;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import app.resources.AppBase;

public class ValuationRepository {

    public static ValuationRepository instance;

    public static ValuationRepository getInstance() {

        if (ValuationRepository.instance == null) {
            instance = new ValuationRepository();
        }

        return ValuationRepository.instance;
    }

    /* ASYNC METHODS */
    public void saveValuationAsync(Address addressObj, int propertyType, int subPropertyType, String postalCode, String floor,
                                   String unit, String area, ValuationResult result, long timestamp, CompletionCallback callback) {

        try {
            // Closed in whichever outcome lambda runs, after the background transaction finishes.
            Realm realm = Realm.getInstance(AppBase.getInstance().getRealmConfig());

            realm.executeTransactionAsync(realm1 -> ValuationRepository.writeValuation(result, timestamp, addressObj, propertyType, subPropertyType, postalCode, floor, unit, area, realm1),
                    () -> {
                        realm.close();
                        ValuationRepository.onWriteValuationDone(callback);
                    },
                    error -> {
                        realm.close();
                        ValuationRepository.onWriteValuationError(callback, error);
                    });

        } catch (Exception e) {
            if (callback != null) {
                callback.onComplete();
            }
        }
    }


    public void clearValuationsAsync(Realm realm, CompletionCallback callback) {

        try {

            // Non-null only when this method opens the Realm itself, and final so the outcome
            // lambdas can capture it. It stays null for a caller's Realm, so that Realm is never
            // closed here.
            final Realm ownRealm = realm == null ? Realm.getInstance(AppBase.getInstance().getRealmConfig()) : null;
            if (realm == null) {
                realm = ownRealm;
            }

            realm.executeTransactionAsync(realm1 -> ValuationRepository.clearValuations(realm1),
                    () -> {
                        if (ownRealm != null) {
                            ownRealm.close();
                        }
                        ValuationRepository.onClearValuationsDone(callback);
                    },
                    error -> {
                        if (ownRealm != null) {
                            ownRealm.close();
                        }
                        ValuationRepository.onClearValuationsError(callback, error);
                    });

        } catch (Exception e) {

            if (callback != null) {
                callback.onComplete();
            }
        }
    }

    /**
     * Picks the input with the largest updatedAt. The Realm stays open because the returned object
     * reads through it.
     */
    public ValuationInputRealm getLatestValuationInput() {

        try {
            Realm realm = Realm.getInstance(AppBase.getInstance().getRealmConfig());
            return realm.where(ValuationInputRealm.class).sort("updatedAt", Sort.DESCENDING).findFirst();

        } catch (Exception e) {

        }

        return null;
    }

    /**
     * Looks the input up by numeric id, with the same Realm and null rules as
     * getLatestValuationInput.
     */
    public ValuationInputRealm getValuationInputById(long _id) {

        try {
            Realm realm = Realm.getInstance(AppBase.getInstance().getRealmConfig());
            return realm.where(ValuationInputRealm.class).equalTo("id", _id).findFirst();

        } catch (Exception e) {

        }

        return null;
    }

    /* REALM QUERIES */
    public static void clearValuations(Realm realm) {

        // Inputs and results are deleted separately because deleting an input does not delete the
        // result it links to. Addresses stored by writeValuation are not deleted here.
        RealmResults<ValuationInputRealm> inputs = realm.where(ValuationInputRealm.class).findAll();
        if (inputs != null) {
            inputs.deleteAllFromRealm();
        }

        RealmResults<ValuationResultRealm> results = realm.where(ValuationResultRealm.class).findAll();
        if (results != null) {
            results.deleteAllFromRealm();
        }


    }


    /**
     * Builds unmanaged objects and upserts them in order: the address, then the result, then the
     * input that links to both.
     */
    public static void writeValuation(ValuationResult result, long timestamp, Address addressObj, int propertyType, int subPropertyType, String postalCode, String floor,
                                      String unit, String area, Realm realm) {

        ValuationResultRealm valuationResultRealm = null;

        // A null result still saves the input, with no linked result.
        if (result != null) {
            valuationResultRealm = new ValuationResultRealm();
            // Both rows get id 0, and each uses timestamp for both createdAt and updatedAt.
            // insertOrUpdate updates an existing row with a matching primary key rather than
            // adding another.
            valuationResultRealm.setId(0);
            valuationResultRealm.setCreatedAt(timestamp);
            valuationResultRealm.setUpdatedAt(timestamp);
            valuationResultRealm.setValuation(result.getValuation());
            valuationResultRealm.setValuationSQM(result.getValuationSQM());
        }

        AddressRealm addressRealm = ModelMapper.toAddressRealm(addressObj);
        realm.insertOrUpdate(addressRealm);

        ValuationInputRealm realmObj = new ValuationInputRealm();
        realmObj.setId(0);
        realmObj.setCreatedAt(timestamp);
        realmObj.setUpdatedAt(timestamp);
        realmObj.setPropertyType(propertyType);
        realmObj.setSubPropertyType(subPropertyType);
        realmObj.setPostalCode(postalCode);
        realmObj.setFloor(floor);
        realmObj.setUnit(unit);
        realmObj.setArea(area);
        realmObj.setResult(valuationResultRealm);
        realmObj.setAddressRealm(addressRealm);

        if (valuationResultRealm != null) {
            realm.insertOrUpdate(valuationResultRealm);
        }

        realm.insertOrUpdate(realmObj);

    }


    /* CALLBACKS */


    public static void onWriteValuationDone(CompletionCallback callback) {
        if (callback != null) {
            callback.onComplete();
        }
    }

    /**
     * The error is unused, so a failure reaches callers as a plain onComplete.
     */
    public static void onWriteValuationError(CompletionCallback callback, Throwable error) {
        if (callback != null) {
            callback.onComplete();
        }
    }


    public static void onClearValuationsDone(CompletionCallback callback) {
        if (callback != null) {
            callback.onComplete();
        }
    }

    public static void onClearValuationsError(CompletionCallback callback, Throwable error) {
        if (callback != null) {
            callback.onComplete();
        }
    }


}
