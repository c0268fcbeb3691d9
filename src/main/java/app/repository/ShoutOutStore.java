/*
 * Stores ShoutOut pojos, with their linked addresses, as ShoutOutRealm rows, and reads and removes
 * them by uid or by user and country. Before mapping, each save stamps the given country onto the
 * pojo, and the user/country queries filter on that field. Async wrappers always open their own
 * Realm and close it in both the success and error lambdas. Blocking variants instead use
 * try-with-resources and swallow every exception. Removals delete the linked address rows as well
 * as the shout outs, and read methods leave their Realm open so that the returned managed objects,
 * results or LiveData stay usable.
 */
package app.repository;

import com.welsavo.models.RealmLiveData;
import com.welsavo.models.pojo.ShoutOut;
import com.welsavo.models.realm.ShoutOutAddressRealm;
import com.welsavo.models.realm.ShoutOutRealm;

import go.CompletionCallback;

import util2.DebugLog;
import util2.ModelMapper;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

import app.resources.AppBase;

public class ShoutOutStore {

    /**
     * Created by getInstance on first use. The public constructor still allows other instances.
     */
    public        static ShoutOutStore instance;
    public static final String TAG = "t4";
    public ShoutOutStore() {
    }

    public static ShoutOutStore getInstance() {
        if(instance==null) {
            instance = new ShoutOutStore();
        }
        return instance;
    }

    public static void onShoutOutSaved(CompletionCallback callback) {
        if(callback != null) {
            callback.onComplete();
        }
    }

    /**
     * The error is not passed on; the callback fires exactly as on success.
     */
    public static void onShoutOutSaveError(CompletionCallback callback, Throwable e) {
        if(callback != null) {
            callback.onComplete();
        }
    }


    public static void saveShoutOut(ShoutOut shoutOut,String country,Realm r) {

        // The country code is written onto the caller's pojo before mapping, because the
        // user-and-country queries below find rows only by countryCode. The parent is upserted
        // together with its addresses, within the caller's transaction.
        shoutOut.setCountryCode(country);
        ShoutOutRealm shoutOutRealm = ModelMapper.toShoutOutRealm(shoutOut);
        r.insertOrUpdate(shoutOutRealm);

    }

    /**
     * If getInstance throws, no Realm exists to close. The exception is dropped and only the
     * callback runs.
     */
    public void saveShoutOutAsync(ShoutOut shoutOut, String country, CompletionCallback callback) {
        try {
            Realm realm = Realm.getInstance(AppBase.getInstance().getRealmConfig());
            // The background transaction receives its own Realm as r. The outer realm only starts
            // the work and is closed on whichever of the two outcomes arrives.
            realm.executeTransactionAsync(
                    r -> saveShoutOut(shoutOut, country,r),
                    () -> { realm.close(); onShoutOutSaved(callback); },
                    error -> { realm.close(); onShoutOutSaveError(callback, error); }
            );
        }
        catch (Exception e) {
            if(callback != null) {
                callback.onComplete();
            }
        }
    }

    public static void onShoutOutsSaved(CompletionCallback callback) {
        if(callback != null) {
            callback.onComplete();
        }
    }

    /**
     * The stack trace is printed only when the error has a message. An exception with a null
     * message completes silently.
     */
    public static void onShoutOutsSaveError(CompletionCallback callback, Throwable e) {
        if(e.getMessage() != null)
            e.printStackTrace();
        if(callback != null) {
            callback.onComplete();
        }
    }



    /**
     * This changes the caller's objects: each pojo keeps the country afterwards. Three shout outs
     * saved with one country code become three rows that share that countryCode, written in a
     * single upsert.
     */
    public static void saveShoutOuts(ArrayList<ShoutOut> shoutOuts,String country,Realm r) {
        ArrayList<ShoutOutRealm> list = new ArrayList<>();
        for(ShoutOut shoutOut : shoutOuts) {
            shoutOut.setCountryCode(country);
            ShoutOutRealm shoutOutRealm = ModelMapper.toShoutOutRealm(shoutOut);
            list.add(shoutOutRealm);
        }
        r.insertOrUpdate(list);
    }
    public void saveShoutOutsAsync(ArrayList<ShoutOut> shoutOuts,String country, CompletionCallback callback) {
        try {
            Realm realm = Realm.getInstance(AppBase.getInstance().getRealmConfig());
            realm.executeTransactionAsync(
                    r -> saveShoutOuts(shoutOuts, country,r),
                    () -> { realm.close(); onShoutOutsSaved(callback); },
                    error -> { realm.close(); onShoutOutsSaveError(callback, error); }
            );
        }
        catch (Exception e) {
            if(callback != null) {
                callback.onComplete();
            }
        }
    }

    /**
     * Same mapping as saveShoutOuts but takes any List. The countryName argument is stored in the
     * countryCode field.
     */
    public static void saveAllShoutOuts(List<ShoutOut> shoutOuts,String countryName, Realm r) {

        ArrayList<ShoutOutRealm> list = new ArrayList<>();
        for(ShoutOut shoutOutApi : shoutOuts) {
            shoutOutApi.setCountryCode(countryName);
            ShoutOutRealm shoutOutRealm = ModelMapper.toShoutOutRealm(shoutOutApi);
            list.add(shoutOutRealm);
        }
        r.insertOrUpdate(list);
    }

    /**
     * Blocks the calling thread until the transaction commits. The Realm is closed even on
     * failure, but the exception is swallowed, so the caller cannot tell that the write failed.
     */
    public void saveShoutOutsSync(List<ShoutOut> shoutOuts,String countryCode) {
        try (Realm realm = Realm.getInstance(AppBase.getInstance().getRealmConfig())) {
            realm.executeTransaction(r -> saveAllShoutOuts(shoutOuts, countryCode,r));
        }
        catch (Exception ignored) {}
    }

    /**
     * Matches on "_uid". The Realm stays open because the returned managed object is usable only
     * while it is. No match, or any exception, gives null.
     */
    public ShoutOutRealm findByUid(String uid) {
        try {
            Realm r = Realm.getInstance(AppBase.getInstance().getRealmConfig());
            return r.where(ShoutOutRealm.class).equalTo("_uid", uid).findFirst();
        }
        catch (Exception e) {
            return null;
        }
    }

    /**
     * by and sort are paired index by index; for example, {"createdAt"} with {Sort.DESCENDING}
     * gives newest first. If the arrays differ in length, or a field is unknown, Realm throws, and
     * this method returns null.
     */
    public RealmResults<ShoutOutRealm> findSorted(long userId, String countryCode, String [] by, Sort [] sort) {
        try {
            Realm r = Realm.getInstance(AppBase.getInstance().getRealmConfig());
            return r.where(ShoutOutRealm.class)
                    .equalTo("user_id",userId)
                    .equalTo("countryCode", countryCode).findAll().sort(by,sort);
        }
        catch (Exception e) {return null;}
    }

    /**
     * Nothing is caught here, so a failure to open the Realm reaches the caller. The results are
     * ordered newest createdAt first and stay live, so the LiveData follows later writes while the
     * Realm is left open.
     */
    public RealmLiveData<ShoutOutRealm> findLiveByUserAndCountry(long userId, String countryCode) {
        Realm r = Realm.getInstance(AppBase.getInstance().getRealmConfig());
        RealmResults<ShoutOutRealm> results = r.where(ShoutOutRealm.class)
                .equalTo("user_id",userId)
                .equalTo("countryCode", countryCode).findAll()
                .sort("createdAt",Sort.DESCENDING);
        return new RealmLiveData<>(results);
    }
    public static void onDeleteAllSuccess(CompletionCallback callback) {
        if(callback != null) {
            callback.onComplete();
        }
    }

    public static void onDeleteAllError(CompletionCallback callback, Throwable e) {
        if(callback != null) {
            callback.onComplete();
        }
    }
    /**
     * Deletes every address row first and then every shout out, both in the caller's transaction.
     */
    public static void deleteAllShoutOuts(Realm r) {
        RealmResults<ShoutOutAddressRealm> addresses = r.where(ShoutOutAddressRealm.class).findAll();
        if(addresses != null) {
            addresses.deleteAllFromRealm();
        }
        RealmResults<ShoutOutRealm> list = r.where(ShoutOutRealm.class).findAll();
        if(list != null) {
            list.deleteAllFromRealm();
        }
    }
    public void deleteAllAsync(CompletionCallback callback) {
        try {
            Realm realm = Realm.getInstance(AppBase.getInstance().getRealmConfig());
            realm.executeTransactionAsync(
                    r -> deleteAllShoutOuts(r),
                    () -> { realm.close(); onDeleteAllSuccess(callback); },
                    error -> { realm.close(); onDeleteAllError(callback, error); }
            );
        }
        catch (Exception e) {
            if(callback != null) {
                callback.onComplete();
            }
        }
    }

    /**
     * Blocking, and it swallows errors like saveShoutOutsSync.
     */
    public void removeByUserAndCountry(long userId, String countryCode) {
        try (Realm realm = Realm.getInstance(AppBase.getInstance().getRealmConfig())) {
            realm.executeTransaction(r -> removeShoutOutsByUserAndCountry(userId,countryCode, r));
        }
        catch (Exception ignored) {}
    }

    public static void removeShoutOutsByUserAndCountry(long userId, String countryCode, Realm r) {
        RealmResults<ShoutOutRealm> list = r.where(ShoutOutRealm.class)
                .equalTo("user_id", userId)
                .equalTo("countryCode", countryCode).findAll();
        if(list != null) {
            // Calling deleteAllFromRealm on the address list deletes those address objects
            // themselves, not just their links. This has to happen before the parents are deleted,
            // while the lists can still be read.
            for(ShoutOutRealm shOut : list) {
                if(shOut.getAddresses() != null) {
                    shOut.getAddresses().deleteAllFromRealm();
                }
            }
            list.deleteAllFromRealm();
        }
    }

    public static void onDeleteByUidSuccess(CompletionCallback callback) {
        if(callback != null) {
            callback.onComplete();
        }
    }

    public static void onDeleteByUidError(CompletionCallback callback, Throwable ex) {
        // Logs a fixed message without the Throwable, then completes as on success.
        DebugLog.logError(TAG,"error removing shoutout");
        if(callback != null) {
            callback.onComplete();
        }
    }

    public static void deleteByUid(String uid, Realm r) {
        // findAll rather than findFirst, so every row that shares this uid is removed, together
        // with its addresses.
        RealmResults<ShoutOutRealm> list = r.where(ShoutOutRealm.class).equalTo("_uid", uid).findAll();
        if(list != null) {
           for(ShoutOutRealm shOut : list) {
               if(shOut.getAddresses() != null) {
                   shOut.getAddresses().deleteAllFromRealm();
               }
           }
           list.deleteAllFromRealm();
        }
    }
    public void deleteByUidAsync(String uid, CompletionCallback callback) {
        try {
            Realm realm = Realm.getInstance(AppBase.getInstance().getRealmConfig());
            realm.executeTransactionAsync(
                    r -> deleteByUid(uid,r),
                    () -> { realm.close(); onDeleteByUidSuccess(callback); },
                    error -> { realm.close(); onDeleteByUidError(callback, error); }
            );
        }
        catch (Exception e) {
            if(callback != null) {
                callback.onComplete();
            }
        }
    }

}
