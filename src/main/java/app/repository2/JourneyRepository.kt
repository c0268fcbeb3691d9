/*
 * Connects journey screens to a local Realm store, the journey and user network services, and
 * per-type JSON config files, and returns every result as LiveData of Resource. Each public method
 * gets an anonymous NetworkBoundResource3 and returns its getAsLiveData(). The overrides decide
 * whether the local copy is read, whether the network is called, and how a successful response is
 * written back. A journey list joins the first server page with calls for each remaining page, and
 * the stored rows are filtered by country codes. A config load reads a cached file, always fetches
 * the server copy, and overwrites that file.
 */
package app.repository2

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import api2.ConfigApi
import api2.UserJourneyRemote
import api2.UserService
import io.reactivex.disposables.CompositeDisposable
import com.welsavo.models.network.Resource
import com.welsavo.models.pojo.UserJourney2
import com.welsavo.models.realm.UserJourney2Realm
import com.welsavo.models.responses.JsonObjResponse
import com.welsavo.models.responses.UserJourney2Response
import com.welsavo.models.responses.UserJourneys2Response
import com.welsavo.models.retrofit.params.UserJourney2StatusFlagsParams
import com.welsavo.models.retrofit.params.UserJourney2UpdateParams
import app.repository.UserJourneyRepository
import io.realm.RealmObject
import io.realm.RealmResults
import org.json.JSONObject
import app.resources.AppExecutors
import util2.DebugLog
import util2.JsonFileStore
import util2.ModelMapper
import okhttp3.ResponseBody
import io.reactivex.Observable
import io.reactivex.ObservableSource
import java.lang.ref.WeakReference
import java.util.ArrayList

/**
 * Every dependency is nullable, but the methods apply !! to compositeDisposible and to the service
 * they call, so a null one throws on first use. journeyRealmHandler is used with ?. in
 * deleteJourney and updateJourneySteps, where a null handler just skips the local write. It is
 * used with !! in getUserJourneys, getUserJourney and insertJourney's save.
 */
class JourneyRepository(
    private val journeyRealmHandler: UserJourneyRepository?,
    private val journeySourceService: UserJourneyRemote?,
    private val userSourceService: UserService?,
    private val generalSourceService: ConfigApi?,
    private val compositeDisposible: CompositeDisposable?,
    private val appExecutors: AppExecutors = AppExecutors()
) {

    /**
     * Runs the delete on the network only, since shouldLoadFromDb is false. The local row keyed by
     * uid is removed only after the server reports success.
     */
    fun deleteJourney(
        context: WeakReference<Context?>, country: String,
        uid: String, userJWT: String
    ): LiveData<Resource<UserJourney2Response>> {
        return object : NetworkBoundResource3<UserJourney2Response, UserJourney2Response>(appExecutors, compositeDisposible!!) {

            override fun shouldLoadFromDb(): Boolean {
                return false
            }

            override fun shouldSaveCallResult(item: UserJourney2Response?): Boolean {
                return item != null && item.isSuccessful
            }

            override fun mapResponse(item: UserJourney2Response?): UserJourney2Response? {
                return item
            }

            override fun createCall(): Observable<UserJourney2Response> {
                @Suppress("UNCHECKED_CAST")
                return journeySourceService!!.deleteUserJourney(context as WeakReference<Context>, country, uid, userJWT)
            }

            /**
             * The database work is wrapped in the returned lambda, so nothing is deleted until
             * that lambda is invoked. The isSuccessful check repeats shouldSaveCallResult's test,
             * so the lambda stays correct even if it is run on its own.
             */
            override fun saveCallResult(item: UserJourney2Response): () -> Unit {
                return {
                    DebugLog.logError(JourneyRepository::class.simpleName, "saveCallResult -  $uid")
                    if (item.isSuccessful) {
                        // remove journey from db if its successful
                        DebugLog.logError(JourneyRepository::class.simpleName, "removing journey $uid")
                        // Only the local copy identified by uid is removed. A null handler leaves
                        // it in place without error.
                        journeyRealmHandler?.deleteJourney(uid)
                    }
                }
            }
        }.getAsLiveData()
    }

    fun getJourneyConfig(context: WeakReference<Context?>, country: String,
        journeyType: Int, userJWT: String): LiveData<Resource<JSONObject>>{
        // Passes this so the loader object can reach generalSourceService, which is private to
        // this class.
        return journeyConfigLoader(context, journeyType, this, country, userJWT, appExecutors, compositeDisposible!!).getAsLiveData()
    }

    /**
     * Retrieve user journeys. The flow is ->
     * Display db data if possible,
     * Fetch the first page from server when forceRefresh is set,
     * auto fetch next pages if possible
     */
    fun getUserJourneys(context: WeakReference<Context?>, country: String, userId: Long,
                        userJWT: String, forceRefresh: Boolean):
            LiveData<Resource<List<UserJourney2>?>> {
        return object : NetworkBoundResource3<List<UserJourney2>?, UserJourneys2Response>(appExecutors, compositeDisposible!!) {

            /**
             * The server is called only when forceRefresh is true. Otherwise the screen gets only
             * what Realm already holds.
             */
            override fun shouldFetch(data: List<UserJourney2>?): Boolean {
                return forceRefresh
            }

            override fun shouldLoadFromDb(): Boolean {
                return true
            }

            override fun shouldRefreshAfterFetch(): Boolean {
                return true
            }

            override fun shouldDispatchDbReload(): Boolean {
                return false
            }

            override fun shouldSetLoadingState(data: List<UserJourney2>?): Boolean {
                return true
            }

            override fun isDbReloadRequired(): Boolean {
                return true
            }

            override fun shouldSaveCallResult(item: UserJourneys2Response?): Boolean {
                return item != null && item.isSuccessful
            }

            override fun saveCallResult(item: UserJourneys2Response): () -> Unit {
                return {
                    // save journeys if it was successful
                    if (item._data?.userJourneys != null) {
                        journeyRealmHandler?.saveJourneys(item._data?.userJourneys)
                    }
                }
            }

            public override fun loadFromDb(): LiveData<List<UserJourney2>?> {
                // The division ids chosen here filter the stored journeys by country. For any
                // country other than the two shown, the array stays empty and is passed as is.
                val journeyDivisions = ArrayList<Int>()
                if (country == "MYS"){
                    // Malaysian journey types
                    journeyDivisions.add(13)
                    journeyDivisions.add(14)
                    journeyDivisions.add(15)
                    journeyDivisions.add(16)
                } else if (country == "SGP") {
                    // Singapore journey types (HDB, condo, landed)
                    journeyDivisions.add(1)
                    journeyDivisions.add(2)
                    journeyDivisions.add(3)
                    journeyDivisions.add(4)
                    journeyDivisions.add(5)
                    journeyDivisions.add(6)
                    journeyDivisions.add(7)
                    journeyDivisions.add(8)
                    journeyDivisions.add(9)
                    journeyDivisions.add(10)
                    journeyDivisions.add(11)
                    journeyDivisions.add(12)
                }
                // The RealmResults LiveData emits again whenever the stored journeys change. Each
                // emission is mapped into a fresh list of UserJourney2 plain objects, so observers
                // never hold live Realm objects.
                return journeyRealmHandler!!.getJourneysLiveData(userId,
                    journeyDivisions.toTypedArray(), country).map<RealmResults<UserJourney2Realm>, List<UserJourney2>?> {
                    toUserJourneyList(it)
                }
            }

            override fun createCall(): Observable<UserJourneys2Response> {
                @Suppress("UNCHECKED_CAST")
                return userSourceService!!.getUserJourneys(context as WeakReference<Context>, country, 0, userJWT).flatMap {
                        fetchAllJourneyPages(context, country, userJWT, it)
                    }
            }

        }.getAsLiveData()
    }

    /**
     * Chains the first page response with calls for every remaining page.
     */
    private fun fetchAllJourneyPages(context: WeakReference<Context?>, country: String, userJWT: String,
                                     resp: UserJourneys2Response): ObservableSource<UserJourneys2Response> {
        // A failed first page, or one without _data, is passed on alone, and no further page is
        // requested.
        if (!resp.isSuccessful || resp._data == null) {
            return Observable.just(resp)
        }
        val namedCalls = ArrayList<Observable<UserJourneys2Response>>()
        val firstCall = Observable.just(resp)
        namedCalls.add(firstCall)
        var pageNth = 1
        // Pages are requested while the items covered so far are fewer than pagTotal. With pagSize
        // 20 and pagTotal 45: 1·20 < 45 requests page 1, 2·20 < 45 requests page 2, and 3·20 < 45
        // fails, so pages 0, 1 and 2 are covered.
        while (pageNth * resp._data!!.pagSize < resp._data!!.pagTotal) {
            @Suppress("UNCHECKED_CAST")
            val deferredCalls = userSourceService!!.getUserJourneys(context as WeakReference<Context>, country, pageNth++, userJWT)
            namedCalls.add(deferredCalls)
        }

        // Each page response is emitted on its own as soon as it arrives, not combined into one
        // list. A failing page call delays its error until all the other pages have finished.
        return Observable.mergeDelayError(namedCalls)
    }

    /**
     * Reads one journey from Realm only: shouldFetch is false, so no network call is made, and the
     * data follows later changes to that row.
     */
    fun getUserJourney(context: WeakReference<Context?>, journeyId: Long): LiveData<Resource<UserJourney2>> {
        return object : NetworkBoundResource3<UserJourney2, UserJourney2>(appExecutors, compositeDisposible!!) {
            override fun shouldLoadFromDb(): Boolean {
                return true
            }

            override fun shouldFetch(data: UserJourney2?): Boolean {
                return false
            }

            override fun loadFromDb(): LiveData<UserJourney2> {
                // Resource data is nullable, so a null journey passes through as null data.
                @Suppress("UNCHECKED_CAST")
                return journeyRealmHandler!!.getJourneyLiveData(journeyId).map {
                    toUserJourney(it)
                } as LiveData<UserJourney2>
            }

        }.getAsLiveData()
    }

    /**
     * A null result gives an empty list, not null. Each Realm row is copied through ModelMapper.
     */
    private fun toUserJourneyList(results: RealmResults<UserJourney2Realm>?): List<UserJourney2> {
        val userJourneys = ArrayList<UserJourney2>()
        results?.forEach {
            val contact = ModelMapper.toUserJourney2(it)
            userJourneys.add(contact)
        }
        return userJourneys
    }

    /**
     * Returns null for a null object or for any RealmObject that is not a UserJourney2Realm.
     */
    private fun toUserJourney(obj: RealmObject?): UserJourney2? {
        DebugLog.logError(JourneyRepository::class.simpleName, "transforming realm data to livedata $obj")
        if (obj is UserJourney2Realm) {
            return ModelMapper.toUserJourney2(obj)
        }
        return null
    }

    /**
     * Sends uj through updateUserJourney without reading Realm first. The local copy changes only
     * if the server reports success and returns a journey.
     */
    fun insertJourney(context: WeakReference<Context?>, country: String, uj: UserJourney2UpdateParams, userJWT: String)
        : LiveData<Resource<UserJourney2Response>> {

        return object : NetworkBoundResource3<UserJourney2Response, UserJourney2Response>(appExecutors, compositeDisposible!!) {

            override fun shouldLoadFromDb(): Boolean {
                return false
            }

            override fun shouldSaveCallResult(item: UserJourney2Response?): Boolean {
                return item != null && item.isSuccessful
            }

            override fun mapResponse(item: UserJourney2Response?): UserJourney2Response? {
                return item
            }

            override fun saveCallResult(item: UserJourney2Response): () -> Unit {
                return {
                    // update journey in the db instead
                    if (item != null && item._data != null && item._data!!.userJourney != null) {
                        // The journey stored is the one in the server's response, not the uj
                        // parameters that were sent, so server-assigned fields end up in Realm.
                        journeyRealmHandler!!.saveJourney(item._data!!.userJourney)
                    }
                }
            }

            override fun createCall(): Observable<UserJourney2Response> {
                @Suppress("UNCHECKED_CAST")
                return journeySourceService!!.updateUserJourney(context as WeakReference<Context>, country, uj, userJWT)
            }

        }.getAsLiveData()
    }

    /**
     * Sends the new status flags for journey uid to the server without reading Realm first. The
     * result is the raw server response.
     */
    fun updateJourneySteps(context: WeakReference<Context?>, country: String,
                           uid: String, ujSteps_params: UserJourney2StatusFlagsParams, userJWT: String)
        : LiveData<Resource<UserJourney2Response>> {

        return object : NetworkBoundResource3<UserJourney2Response, UserJourney2Response>(appExecutors, compositeDisposible!!) {
            override fun shouldLoadFromDb(): Boolean {
                return false
            }

            override fun shouldSaveCallResult(item: UserJourney2Response?): Boolean {
                return item != null && item.isSuccessful
            }

            override fun mapResponse(item: UserJourney2Response?): UserJourney2Response? {
                return item
            }

            override fun saveCallResult(item: UserJourney2Response): () -> Unit {
                return {
                    DebugLog.logError(JourneyRepository::class.simpleName, "saveCallResult -  $item")
                    if (item.isSuccessful) {
                        // update the journey's status flags in the db if its successful
                        DebugLog.logError(JourneyRepository::class.simpleName, "updating journeySteps $uid")
                        // The local flags are updated from the request parameters, not from the
                        // response body, and the update runs through the handler's async method.
                        journeyRealmHandler?.updateStatusFlagsAsync(uid, ujSteps_params)
                    }
                }
            }

            override fun createCall(): Observable<UserJourney2Response>? {
                return journeySourceService!!.updateUserJourneyStatusFlags(context, country, uid, ujSteps_params, userJWT)
            }

        }.getAsLiveData()
    }

    /**
     * Loads a journey config of one type: a cached JSON file is shown first if it is non-empty,
     * then the server copy is fetched and written over that file. An object over the parameters
     * rather than a class with properties: NetworkBoundResource3's init already calls loadFromDb,
     * before a subclass's properties are set, while an object's captured values are.
     */
    private fun journeyConfigLoader(contextRef: WeakReference<Context?>,
                                    configType: Int,
                                    repository: JourneyRepository,
                                    country: String,
                                    userJWT: String,
                                    appExecutors: AppExecutors,
                                    compositeDisposable: CompositeDisposable) =
            object : NetworkBoundResource3<JSONObject, JsonObjResponse>(appExecutors, compositeDisposable) {
        // The cached file is read first, so a stored config can be shown before the server
        // answers.
        override fun shouldLoadFromDb(): Boolean {
            return true
        }

        override fun shouldRefreshAfterFetch(): Boolean {
            return false
        }

        override fun shouldDispatchDbReload(): Boolean {
            return true
        }

        override fun shouldSaveCallResult(item: JsonObjResponse?): Boolean {
            return item != null && item.isSuccessful
        }

        override fun saveCallResult(item: JsonObjResponse): () -> Unit {
            return {
                // save the config to its file
                if (item != null && item._data != null) {
                    DebugLog.logError("journeyRepo", "getJourneyConfig - saving result to file" + item._data)
                    // For types 1 to 16, this table must give the same name as the one in
                    // loadFromDb, or a saved config will never be read back.
                    val fileName = when (configType) {
                        1 -> "journey_hdb_buyer.json"
                        2 -> "journey_hdb_seller.json"
                        3 -> "journey_hdb_landlord.json"
                        4 -> "journey_hdb_tenant.json"
                        5 -> "journey_condo_buyer.json"
                        6 -> "journey_condo_seller.json"
                        7 -> "journey_condo_landlord.json"
                        8 -> "journey_condo_tenant.json"
                        9 -> "journey_landed_buyer.json"
                        10 -> "journey_landed_seller.json"
                        11 -> "journey_landed_landlord.json"
                        12 -> "journey_landed_tenant.json"
                        13 -> "mys_journey_buyer.json"
                        14 -> "mys_journey_seller.json"
                        15 -> "mys_journey_landlord.json"
                        16 -> "mys_journey_tenant.json"
                        else -> "journey.json"
                    }
                    // Writes only the _data object's JSON text, not the whole response. The
                    // context comes from the weak reference at write time.
                    JsonFileStore.writeFile(contextRef.get()?.applicationContext,
                        item._data?.toString(), fileName)
                }
            }
        }

        // Always fetches, so even when the cache is present it is replaced by the server copy
        // after each call.
        override fun shouldFetch(data: JSONObject?): Boolean {
            return true
        }

        override fun shouldSetLoadingState(data: JSONObject?): Boolean {
            // True only when the cached config has at least one key. A missing file, a null result
            // or an empty object all give false.
            return data != null && data.length() > 0
        }

        override fun createCall(): Observable<JsonObjResponse>? {
            // The server sub-path for each type follows the same type numbering as the file names.
            // Any type outside 1 to 16 sends an empty sub-path.
            val subPathName = when (configType) {
                1 -> "journey~hdb~buyer"
                2 -> "journey~hdb~seller"
                3 -> "journey~hdb~landlord"
                4 -> "journey~hdb~tenant"
                5 -> "journey~condo~buyer"
                6 -> "journey~condo~seller"
                7 -> "journey~condo~landlord"
                8 -> "journey~condo~tenant"
                9 -> "journey~landed~buyer"
                10 -> "journey~landed~seller"
                11 -> "journey~landed~landlord"
                12 -> "journey~landed~tenant"
                13 -> "journey~buyer"
                14 -> "journey~seller"
                15 -> "journey~landlord"
                16 -> "journey~tenant"
                else -> ""
            }
            return repository.generalSourceService!!.getConfigDetails(contextRef,
                subPathName, country, userJWT)
                ?.map { parseJourneyConfigResponse(it) }
        }

        override fun isDbReloadRequired(): Boolean {
            return true
        }

        override fun loadFromDb(): LiveData<JSONObject> {
            // setValue is used, not postValue, so the value is already in place when the LiveData
            // is returned. Because LiveData.setValue requires the main thread, this method must be
            // called there.
            val data = MutableLiveData<JSONObject>()
            val fileName = when (configType) {
                1 -> "journey_hdb_buyer.json"
                2 -> "journey_hdb_seller.json"
                3 -> "journey_hdb_landlord.json"
                4 -> "journey_hdb_tenant.json"
                5 -> "journey_condo_buyer.json"
                6 -> "journey_condo_seller.json"
                7 -> "journey_condo_landlord.json"
                8 -> "journey_condo_tenant.json"
                9 -> "journey_landed_buyer.json"
                10 -> "journey_landed_seller.json"
                11 -> "journey_landed_landlord.json"
                12 -> "journey_landed_tenant.json"
                13 -> "mys_journey_buyer.json"
                14 -> "mys_journey_seller.json"
                15 -> "mys_journey_landlord.json"
                16 -> "mys_journey_tenant.json"
                else -> ""
            }
            data.value = JsonFileStore.loadJsonFile(contextRef.get(), fileName)
            DebugLog.logError("journeyRepo", "getJourneyConfig - loading fomr db" + data.value)
            return data
        }
    }

    companion object {
        /**
         * Never throws: any read or parse failure is caught, and the response is returned marked
         * as an error.
         */
        fun parseJourneyConfigResponse(resp: ResponseBody): JsonObjResponse {
            var respData: JsonObjResponse = JsonObjResponse()
            try {
                // string() reads and closes the body, so the body can be read only once.
                val jsonObj = JSONObject(resp.string())
                DebugLog.logError("journeyRepo", "getJourneyConfig - gotten json " + jsonObj)
                // optJSONObject returns null when _data is missing or is not an object, and that
                // null leads to the error marking below.
                val data = jsonObj.optJSONObject("_data")
                respData._data = data
                respData._message = jsonObj.optString("_message")
                respData._statusCode = jsonObj.optInt("_statusCode")
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Any response without a _data object is forced to an error, even if a success status
            // was parsed. For example, {"_statusCode":200} with no _data ends with status -2 and
            // message "Error Occurred".
            if (respData._data == null){
                respData._message = "Error Occurred"
                respData._statusCode = -2
            }

            DebugLog.logError("journeyRepo", "getJourneyConfig - gotten json $respData")
            return respData
        }
    }
}
