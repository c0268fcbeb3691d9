/*
 * Saves, queries and deletes map saved searches in Realm, converting MapSavedSearch objects
 * through ModelMapper. Public async methods open a Realm on the calling thread and run a static
 * background method in an async transaction. They then close that Realm and call the matching
 * static callback, while synchronous lookups return live results or null. Location rows are stored
 * apart from their search, so the list save and the type-2 delete both remove those rows
 * explicitly.
 */
package app.repository;

import com.welsavo.models.pojo.MapSavedSearch;
import com.welsavo.models.realm.MapSavedSearchLocationRealm;
import com.welsavo.models.realm.MapSavedSearchRealm;

import go.CompletionCallback;

import util2.ModelMapper;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

import app.resources.AppBase;

public class MapSavedSearchRepository {
    public static MapSavedSearchRepository instance;

    /**
     * Creates the shared instance on first use; later calls return the same object.
     */
    public static MapSavedSearchRepository getInstance() {
        if (instance == null) {
            instance = new MapSavedSearchRepository();
        }
        return instance;
    }

    /**
     * Every async method here ends in the same onComplete whether the transaction succeeded,
     * failed or could not be started, so callers learn only that the work ended.
     */
    public void deleteLocationBasedSearchesAsync(CompletionCallback callback) {
        try {
            Realm realm = Realm.getInstance(AppBase.getInstance2().getRealmConfig());
            realm.executeTransactionAsync(bgRealm -> deleteLocationBasedSearches(bgRealm),
                    () -> {
                        realm.close();
                        onDeleteLocationBasedSearchesSuccess(callback);
                    },
                    error -> {
                        realm.close();
                        onDeleteLocationBasedSearchesError(callback, error);
                    });
        } catch (Exception e) {
            if (callback != null) {
                callback.onComplete();
            }
        }
    }

    /**
     * Returns the search with this id, or null when none matches or the query throws; the object
     * stays bound to the calling thread's Realm.
     */
    public MapSavedSearchRealm findMapSavedSearchById(long id) {
        MapSavedSearchRealm calRealm;
        try {
            Realm realm = Realm.getInstance(AppBase.getInstance2().getRealmConfig());
            calRealm = realm.where(MapSavedSearchRealm.class).equalTo("id", id).findFirst();
        } catch (Exception e) {
            calRealm = null;
        }
        return calRealm;
    }

    /**
     * Both id and type must match, so a search with the right id but a different type gives null.
     */
    public MapSavedSearchRealm findMapSavedSearchByIdAndType(long id, int type) {
        MapSavedSearchRealm calRealm;
        try {
            Realm realm = Realm.getInstance(AppBase.getInstance2().getRealmConfig());
            calRealm = realm.where(MapSavedSearchRealm.class)
                    .equalTo("id", id)
                    .equalTo("type", type)
                    .findFirst();
        } catch (Exception e) {
            calRealm = null;
        }
        return calRealm;
    }

    /**
     * Returns non-deleted searches, newest first by _createdAt; a null country includes every
     * country.
     */
    public RealmResults<MapSavedSearchRealm> findMapSavedSearches(int type, String country) {
        return queryMapSavedSearches(type, country, "_createdAt", Sort.DESCENDING, Boolean.FALSE);
    }

    public RealmResults<MapSavedSearchRealm> findMapSavedSearchesSorted(int type, String country, String sortBy, Sort sort) {
        return queryMapSavedSearches(type, country, sortBy, sort, Boolean.FALSE);
    }

    /**
     * Filters are combined with AND, and each is skipped when its argument is null. Example: type
     * 3, country null and deleted FALSE keep rows with type 3 and _deleted false from every
     * country, sorted by sortBy. A sortBy that names no field makes Realm throw, which ends in a
     * null return.
     */
    public RealmResults<MapSavedSearchRealm> queryMapSavedSearches(int type, String country, String sortBy, Sort sort, Boolean deleted) {
        RealmResults<MapSavedSearchRealm> realmResults;
        try {
            Realm realm = Realm.getInstance(AppBase.getInstance2().getRealmConfig());
            RealmQuery<MapSavedSearchRealm> query = realm.where(MapSavedSearchRealm.class);

            if (country != null) {
                query = query.equalTo("country", country);
            }

            if (deleted != null) {
                query = query.equalTo("_deleted", deleted);
            }

            // a type of 0 matches every type
            if (type != 0) {
                query = query.equalTo("type", type);
            }

            realmResults = query.findAll()
                    .sort(sortBy, sort);
        } catch (Exception e) {
            realmResults = null;
        }
        return realmResults;
    }

    /**
     * Conversion to a Realm object happens inside the background transaction, not on the calling
     * thread.
     */
    public void saveMapSavedSearchAsync(MapSavedSearch mapSavedSearch, CompletionCallback callback) {
        try {
            Realm realm = Realm.getInstance(AppBase.getInstance2().getRealmConfig());
            realm.executeTransactionAsync(bgRealm -> saveMapSavedSearch(mapSavedSearch, bgRealm),
                    () -> {
                        realm.close();
                        onSaveMapSavedSearchSuccess(callback);
                    },
                    error -> {
                        realm.close();
                        onSaveMapSavedSearchError(callback, error);
                    });
        } catch (Exception e) {
            if (callback != null) {
                callback.onComplete();
            }
        }
    }

    public void saveMapSavedSearchListAsync(List<MapSavedSearch> mapSearches, CompletionCallback callback) {
        try {
            Realm realm = Realm.getInstance(AppBase.getInstance2().getRealmConfig());
            realm.executeTransactionAsync(bgRealm -> saveMapSavedSearchList(mapSearches, bgRealm),
                    () -> {
                        realm.close();
                        onSaveMapSavedSearchListSuccess(callback);
                    },
                    error -> {
                        realm.close();
                        onSaveMapSavedSearchListError(callback, error);
                    });
        } catch (Exception e) {
            if (callback != null) {
                callback.onComplete();
            }
        }
    }

    // ==================================== BACKGROUND METHODS =======================================

    public static void saveMapSavedSearch(MapSavedSearch mapSearch, Realm bgRealm) {
        MapSavedSearchRealm calRealm = ModelMapper.toMapSavedSearchRealm(mapSearch);
        bgRealm.insertOrUpdate(calRealm);
    }

    public static void onSaveMapSavedSearchSuccess(CompletionCallback callback) {
        if (callback != null) {
            callback.onComplete();
        }
    }

    public static void onSaveMapSavedSearchError(CompletionCallback callback, Throwable error) {
        if (callback != null) {
            callback.onComplete();
        }
    }

    /**
     * For each search, location rows stored under its _id are deleted first, because
     * insertOrUpdate replaces the search row by key but does not remove location rows written by
     * an earlier save. All the searches are then written in one insertOrUpdate, inside the same
     * transaction as the deletions.
     */
    public static void saveMapSavedSearchList(List<MapSavedSearch> mapSearches, Realm bgRealm) {
        ArrayList<MapSavedSearchRealm> realmList = new ArrayList<>();

        for (MapSavedSearch cap : mapSearches) {
            RealmResults<MapSavedSearchLocationRealm> locations = bgRealm.where(MapSavedSearchLocationRealm.class).equalTo("mapSearch_id", cap.get_id()).findAll();
            if (locations != null) {
                locations.deleteAllFromRealm();
            }
            MapSavedSearchRealm calRealm = ModelMapper.toMapSavedSearchRealm(cap);
            realmList.add(calRealm);
        }

        bgRealm.insertOrUpdate(realmList);
    }

    public static void onSaveMapSavedSearchListSuccess(CompletionCallback callback) {
        if (callback != null) {
            callback.onComplete();
        }
    }

    public static void onSaveMapSavedSearchListError(CompletionCallback callback, Throwable error) {
        if (callback != null) {
            callback.onComplete();
        }
    }

    /**
     * Deletes searches whose type is 2. Each search's location rows are deleted while the search
     * can still be read, and the searches go last, because a deleted search's location list could
     * no longer be reached.
     */
    public static void deleteLocationBasedSearches(Realm bgRealm) {
        RealmResults<MapSavedSearchRealm> locSearches = bgRealm.where(MapSavedSearchRealm.class)
                .equalTo("type", 2)
                .findAll();
        if (locSearches != null) {
            for (MapSavedSearchRealm locs : locSearches) {
                if (locs.getLocations() != null) {
                    locs.getLocations().deleteAllFromRealm();
                }
            }
            locSearches.deleteAllFromRealm();
        }
    }

    public static void onDeleteLocationBasedSearchesSuccess(CompletionCallback callback) {
        if (callback != null) {
            callback.onComplete();
        }
    }

    public static void onDeleteLocationBasedSearchesError(CompletionCallback callback, Throwable error) {
        if (callback != null) {
            callback.onComplete();
        }
    }
}
