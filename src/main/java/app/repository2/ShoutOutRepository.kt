/*
 * Loads shout-outs from the local Realm store and from the remote API and returns them as
 * LiveData. Most methods build anonymous NetworkBoundResource2 or NetworkBoundResource3 subclasses
 * whose hooks supply the database query, the remote call and how a response is saved or mapped.
 * getLocalShoutOuts instead maps the store's live query directly. The paged load requests one
 * page, then queues requests for the remaining pages and merges every response into one stream.
 * The constructor takes nullable dependencies, and each repository method asserts the ones it uses
 * with !!, so those must be supplied before it is called.
 */
package app.repository2

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import api2.ShoutOutApi
import app.repository.ShoutOutStore
import app.resources.AppExecutors
import com.google.gson.Gson
import com.welsavo.models.network.Resource
import com.welsavo.models.pojo.Pagination
import com.welsavo.models.pojo.ShoutOut
import com.welsavo.models.realm.ShoutOutRealm
import com.welsavo.models.responses.BaseResponse
import com.welsavo.models.responses.ObjectsResponse
import com.welsavo.models.responses.ShoutOutsMineResponse
import com.welsavo.models.responses.data.DataListObjects
import io.realm.RealmResults
import java.lang.ref.WeakReference
import util2.DebugLog
import util2.ModelMapper
import io.reactivex.Observable

class ShoutOutRepository @JvmOverloads constructor(
    private val shoutoutsRealmHandler: ShoutOutStore?,
    private val shoutoutsSourceService: ShoutOutApi?,
    private val compositeDisposible: io.reactivex.disposables.CompositeDisposable?,
    private val appExecutors: AppExecutors = AppExecutors()
) {
    companion object {
        @JvmStatic
        fun realmResultsToList(results: RealmResults<ShoutOutRealm>): List<ShoutOut> {
            DebugLog.logError(
                ShoutOutRepository::class.simpleName,
                "getMShoutOutRealms - transforming realm data to livedata ${results.size}"
            )

            val list: MutableList<ShoutOut> = mutableListOf()
            for (realm in results) {
                val shoutout = ModelMapper.toShoutOut(realm)
                list.add(shoutout)
            }

            return list.toList()
        }

        /**
         * Unlike realmResultsToList, this accepts null and returns an empty list for it, and it
         * returns the mutable list itself.
         */
        private fun convertRealmResults(results: RealmResults<ShoutOutRealm>?): List<ShoutOut> {
            val list: MutableList<ShoutOut> = mutableListOf()
            results?.also {
                for (realm in it) {
                    val shoutout = ModelMapper.toShoutOut(realm)
                    list.add(shoutout)
                }
            }
            return list
        }

        @JvmStatic
        private fun collectPages(
            repo: ShoutOutRepository,
            context: WeakReference<Context>,
            country: String,
            userJWT: String?,
            resp: ShoutOutsMineResponse
        ): Observable<ShoutOutsMineResponse> {
            if (!resp.isSuccessful || resp._data == null) {
                return Observable.just(resp)
            } else {
                val pagination: Pagination = resp._data!!
                // The loop starts after the page number the first response reports. With pagNumber 1,
                // pagSize 20 and pagTotal 55, pages 2 and 3 are queued (20 < 55, 40 < 55) and the
                // loop stops after 3 because 60 >= 55.
                var pageNumber: Int = pagination.pagNumber
                val list: MutableList<Observable<ShoutOutsMineResponse>> = mutableListOf()
                list.add(Observable.just(resp))
                // queue one request for every page still left after the first response
                while (true) {

                    if (pageNumber * resp._data!!.pagSize < resp._data!!.pagTotal) {
                        // The pre-increment both advances the loop and names the requested page,
                        // so requests run from pagNumber + 1 upward; each request reuses the
                        // country and JWT of the first call.
                        list.add(
                            repo.shoutoutsSourceService!!.getMyShoutOuts(
                                context,
                                country,
                                ++pageNumber,
                                0,
                                true,
                                userJWT
                            )
                        )
                    } else {
                        break
                    }
                }
                // mergeDelayError subscribes to all page requests together, so pages can arrive in
                // any order, and a failing page reports its error only after the other pages
                // finish.
                return Observable.mergeDelayError(list)
            }
        }
    }

    /**
     * Only the database branch of NetworkBoundResource2 runs, because createCall returns null; the
     * LiveData goes from loading to success true when removal finished, or to success false when
     * it threw.
     */
    fun clearLocalShoutOuts(country: String, userId: Long): LiveData<Resource<Boolean>> {
        val resource =
            object : NetworkBoundResource2<Boolean, BaseResponse>(appExecutors, compositeDisposible!!) {

                override fun loadFromDb(): () -> Boolean = {
                    try {
                        shoutoutsRealmHandler!!.removeByUserAndCountry(userId, country)
                        DebugLog.logError("shoutoutrepo", "clearMLocalShoutouts - done")
                        true
                    } catch (e: Exception) {
                        false
                    }
                }

                // Never reached, because no network call is created.
                override fun processResponse(response: BaseResponse): Boolean? {
                    return null
                }

                override fun createCall(): Observable<BaseResponse>? {
                    return null
                }

            }
        return resource.asLiveData
    }

    /**
     * Maps every emission of the store's live query into plain ShoutOut objects; no request is
     * made and no loading or error state is produced.
     */
    fun getLocalShoutOuts(country: String, userId: Long): LiveData<List<ShoutOut>> {
        return shoutoutsRealmHandler!!
            .findLiveByUserAndCountry(userId, country)
            .map { realmResultsToList(it) }
    }

    fun loadShoutOutsPaged(
        context: WeakReference<Context>,
        country: String,
        userId: Long,
        userJWT: String?,
        useSignedAPI: Boolean
    ): LiveData<Resource<List<ShoutOut>>> {

        val resource =
            object : NetworkBoundResource3<List<ShoutOut>, ShoutOutsMineResponse>(appExecutors, compositeDisposible!!) {
                override fun shouldSaveCallResult(item: ShoutOutsMineResponse?): Boolean {
                    return item?.isSuccessful ?: false
                }

                // Whether the network is contacted depends only on useSignedAPI, never on the data
                // already cached.
                override fun shouldFetch(data: List<ShoutOut>?): Boolean {
                    return useSignedAPI
                }

                override fun shouldSetLoadingState(data: List<ShoutOut>?): Boolean {
                    return true
                }

                override fun isDbReloadRequired(): Boolean {
                    return true
                }

                override fun shouldLoadFromDb(): Boolean {
                    return true
                }

                override fun loadFromDb(): LiveData<List<ShoutOut>> {
                    return shoutoutsRealmHandler!!
                        .findLiveByUserAndCountry(userId, country)
                        .map { convertRealmResults(it) }
                }

                override fun createCall(): Observable<ShoutOutsMineResponse>? {

                    // With a null or empty JWT no request is sent, and a locally built response
                    // with _statusCode 1 is emitted instead; whether shouldSaveCallResult accepts
                    // it depends on how isSuccessful reads that code.
                    if (userJWT.isNullOrEmpty()) {
                        val response = ShoutOutsMineResponse()
                        response._statusCode = 1
                        return Observable.just(response)
                    } else {
                        // The first request asks for page 0, and collectPages continues from the
                        // page number that this response reports.
                        return shoutoutsSourceService!!
                            .getMyShoutOuts(
                                context,
                                country,
                                0,
                                0,
                                true,
                                userJWT
                            )
                            .flatMap { resp -> collectPages(this@ShoutOutRepository, context, country, userJWT, resp) }
                    }
                }

                override fun shouldRefreshAfterFetch(): Boolean {
                    return true
                }

                override fun shouldDispatchDbReload(): Boolean {
                    return false
                }

                // Returns the save as a function so the caller chooses where it runs; a response
                // without data or without a shoutouts list is skipped, as is any save when the
                // store is null. The save is keyed by country only, while the read in loadFromDb
                // also filters by userId.
                override fun saveCallResult(item: ShoutOutsMineResponse): () -> Unit {
                    return {
                        if (null != item._data &&
                            null != item._data?.shoutouts &&
                            null != shoutoutsRealmHandler
                        ) {
                            shoutoutsRealmHandler.saveShoutOutsSync(item._data?.shoutouts, country)
                        }
                    }
                }

            }
        return resource.getAsLiveData()
    }

    /**
     * Fetches one URL's mixed objects and keeps only the shout-outs among them; shouldLoadFromDb
     * returns false and no save hook is overridden here.
     */
    fun loadShoutOuts(
        context: WeakReference<Context>,
        url: String,
        userJWT: String?,
        country: String?,
        useSignedAPI: Boolean
    ): LiveData<Resource<List<ShoutOut>>> {

        val resource =
            object : NetworkBoundResource3<List<ShoutOut>, ObjectsResponse>(appExecutors, compositeDisposible!!) {
                override fun shouldLoadFromDb(): Boolean {
                    return false
                }

                override fun shouldSaveCallResult(item: ObjectsResponse?): Boolean {
                    return item?.isSuccessful ?: false
                }

                // Returns null for a missing response, missing data or a missing list; otherwise
                // returns the shout-outs in response order.
                override fun mapResponse(item: ObjectsResponse?): List<ShoutOut>? {
                    if (item == null) {
                        return null
                    }

                    val data: DataListObjects = item._data ?: return null

                    // A pagination hash is recorded through setPagination even when the list turns
                    // out to be missing below.
                    if (null != data.pagHash) {
                        val pagination = Pagination()
                        pagination.hash = data.pagHash
                        this.setPagination(pagination)
                    }

                    val importedList = data.list ?: return null
                    val list: MutableList<ShoutOut> = mutableListOf()
                    val gson = Gson()

                    for (obj in importedList) {
                        // Only objects whose type contains "shoutout" are kept, and a null type is
                        // skipped because null == true is false; the obj field of each kept entry
                        // is parsed by Gson into a ShoutOut.
                        if (obj.type?.contains("shoutout") == true) {
                            val detail = gson.fromJson(obj.obj, ShoutOut::class.java)
                            list.add(detail)
                        }
                    }

                    return list.toList()
                }

                override fun createCall(): Observable<ObjectsResponse>? {
                    // useSignedAPI chooses getShoutOutList over getShoutOutObjects, and both
                    // receive the same arguments.
                    return if (useSignedAPI) {
                        shoutoutsSourceService!!.getShoutOutList(context, url, country, userJWT)
                    } else {
                        shoutoutsSourceService!!.getShoutOutObjects(context, url, country, userJWT)
                    }
                }
            }
        return resource.getAsLiveData()
    }
}
