/*
 * Reads, writes and clears the stamp-duty calculator rows in Realm. The save methods map the API
 * models to Realm objects through ModelMapper and upsert them synchronously on the calling thread,
 * with failures ignored. The callback versions save and then complete, whatever happened. Clears
 * delete all rows of the given classes in one async transaction and report completion on success,
 * error or failure to start.
 */
package app.repository;

import com.welsavo.models.pojo.calculator.SGBuyerStampDutyCalculator;
import com.welsavo.models.pojo.calculator.SGLandlordStampDutyCalculator;
import com.welsavo.models.pojo.calculator.SGSellerStampDutyCalculator;
import com.welsavo.models.realm.SGBuyerStampDutyCalculatorRealm;
import com.welsavo.models.realm.SGBuyerStampDutyCalculatorUserRealm;
import com.welsavo.models.realm.SGLandlordStampDutyCalculatorRealm;
import com.welsavo.models.realm.SGSellerStampDutyCalculatorRealm;

import go.CompletionCallback;

import util2.ModelMapper;

import io.realm.Realm;
import io.realm.RealmObject;

import java.util.ArrayList;
import java.util.List;

import app.resources.AppBase;

/**
 * Realm store of the stamp-duty calculators (seller, buyer, landlord), kept the way
 * CalculatorRealmRepository keeps the affordability and cash proceeds ones: each call opens a Realm
 * from the app config, finders return the first row not flagged deleted (or null), savers write in
 * one blocking transaction, and clears run in the background and always complete the callback.
 */
public class CalculatorRealmStore {

    /**
     * Lazily created on the first getInstance() call.
     */
    public static CalculatorRealmStore instance;

    public static CalculatorRealmStore getInstance() {
        if (instance == null) {
            instance = new CalculatorRealmStore();
        }
        return instance;
    }

    /**
     * Returns the first row whose _deleted is false, or null when there is none or reading fails.
     */
    public SGSellerStampDutyCalculatorRealm getSellerStampDutyCalculator() {
        return findActive(SGSellerStampDutyCalculatorRealm.class);
    }

    public SGBuyerStampDutyCalculatorRealm getBuyerStampDutyCalculator() {
        return findActive(SGBuyerStampDutyCalculatorRealm.class);
    }

    public SGLandlordStampDutyCalculatorRealm getLandlordStampDutyCalculator() {
        return findActive(SGLandlordStampDutyCalculatorRealm.class);
    }

    public void saveSellerStampDutyCalculators(List<SGSellerStampDutyCalculator> calculators) {
        ArrayList<SGSellerStampDutyCalculatorRealm> realmList = new ArrayList<>();
        for (SGSellerStampDutyCalculator calculator : calculators) {
            realmList.add(ModelMapper.toSgSellerStampDutyCalculatorRealm(calculator));
        }
        // Every mapped row goes into a single transaction, so a failure stores none of them.
        save(realmList);
    }

    public void saveBuyerStampDutyCalculators(List<SGBuyerStampDutyCalculator> calculators) {
        ArrayList<SGBuyerStampDutyCalculatorRealm> realmList = new ArrayList<>();
        for (SGBuyerStampDutyCalculator calculator : calculators) {
            realmList.add(ModelMapper.toSgBuyerStampDutyCalculatorRealm(calculator));
        }
        save(realmList);
    }

    public void saveLandlordStampDutyCalculators(List<SGLandlordStampDutyCalculator> calculators) {
        ArrayList<SGLandlordStampDutyCalculatorRealm> realmList = new ArrayList<>();
        for (SGLandlordStampDutyCalculator calculator : calculators) {
            realmList.add(ModelMapper.toSgLandlordStampDutyCalculatorRealm(calculator));
        }
        save(realmList);
    }

    /** The same save, for the sub-screens that go on once the rows are stored. */
    public void saveSellerStampDutyCalculators(List<SGSellerStampDutyCalculator> calculators, CompletionCallback callback) {
        saveSellerStampDutyCalculators(calculators);
        complete(callback);
    }

    public void saveBuyerStampDutyCalculators(List<SGBuyerStampDutyCalculator> calculators, CompletionCallback callback) {
        saveBuyerStampDutyCalculators(calculators);
        complete(callback);
    }

    public void saveLandlordStampDutyCalculators(List<SGLandlordStampDutyCalculator> calculators, CompletionCallback callback) {
        saveLandlordStampDutyCalculators(calculators);
        complete(callback);
    }

    public void clearSellerStampDutyCalculators(CompletionCallback callback) {
        clear(callback, SGSellerStampDutyCalculatorRealm.class);
    }

    /** The buyers' rows go with their calculators. */
    public void clearBuyerStampDutyCalculators(CompletionCallback callback) {
        // Both classes are emptied in the same async transaction, so they are cleared together or
        // not at all.
        clear(callback, SGBuyerStampDutyCalculatorRealm.class, SGBuyerStampDutyCalculatorUserRealm.class);
    }

    public void clearLandlordStampDutyCalculators(CompletionCallback callback) {
        clear(callback, SGLandlordStampDutyCalculatorRealm.class);
    }

    /**
     * The Realm opened here is not closed, because a managed row returned from it would be
     * unreadable once its Realm instance closes.
     */
    private static <T extends RealmObject> T findActive(Class<T> type) {
        try {
            Realm realm = Realm.getInstance(AppBase.getInstance2().getRealmConfig());
            return realm.where(type).equalTo("_deleted", Boolean.FALSE).findFirst();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * insertOrUpdate replaces rows that share a primary key and inserts the rest. Any exception,
     * such as failing to open the Realm, is dropped silently.
     */
    private static void save(ArrayList<? extends RealmObject> realmList) {
        try (Realm realm = Realm.getInstance(AppBase.getInstance2().getRealmConfig())) {
            realm.executeTransaction(bgRealm -> bgRealm.insertOrUpdate(realmList));
        } catch (Exception e) {
        }
    }

    @SafeVarargs
    private static void clear(CompletionCallback callback, Class<? extends RealmObject>... types) {
        try {
            Realm realm = Realm.getInstance(AppBase.getInstance2().getRealmConfig());
            // Realm's async transactions need a Looper thread; called without one, this throws,
            // and the catch below still completes the callback.
            realm.executeTransactionAsync(bgRealm -> {
                        for (Class<? extends RealmObject> type : types) {
                            bgRealm.where(type).findAll().deleteAllFromRealm();
                        }
                    },
                    () -> {
                        // The Realm opened for this clear is closed in both outcomes before the
                        // callback runs.
                        realm.close();
                        complete(callback);
                    },
                    error -> {
                        realm.close();
                        complete(callback);
                    });
        } catch (Exception e) {
            complete(callback);
        }
    }

    /**
     * A null callback is allowed and simply ignored.
     */
    private static void complete(CompletionCallback callback) {
        if (callback != null) {
            callback.onComplete();
        }
    }
}
