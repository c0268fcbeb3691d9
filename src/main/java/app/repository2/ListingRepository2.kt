/*
 * Builds, for each listing request, a one-off NetworkBoundResource3 subclass whose hooks name the
 * network call, decide whether and how a response is written to Realm through ListingRepository,
 * and map the response to the emitted value; each public method returns that object's
 * getAsLiveData(). Network calls go through ListingApi or, for a user's own listings, UserService.
 * Every resource shares the appExecutors and compositeDisposible given to the constructor.
 * compositeDisposible and whichever service or handler a method touches must be non-null, since
 * each is read with !!. Writes are returned as lambdas from saveCallResult, so they run only when
 * invoked, not when the hook is called.
 */
package app.repository2

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import api2.ListingApi
import api2.UserService
import app.repository.ListingRepository
import app.resources.AppExecutors
import com.google.gson.Gson
import com.welsavo.models.network.Resource
import com.welsavo.models.pojo.Listing
import com.welsavo.models.pojo.Pagination
import com.welsavo.models.realm.AddressRealm
import com.welsavo.models.realm.ListingRealm
import com.welsavo.models.responses.BaseResponse
import com.welsavo.models.responses.ListingResponse
import com.welsavo.models.responses.ListingsResponse
import com.welsavo.models.responses.ObjectsResponse
import io.realm.RealmResults
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Date
import androidx.paging.PagedList
import util2.DebugLog
import util2.ModelMapper
import io.reactivex.Observable

/**
 * Handles the loading of Listings
 * Simple caching enabled
 */
class ListingRepository2(
 var pagedListConfig: PagedList.Config?,
 val listingsRealmHandler: ListingRepository?,
 val listingsSourceService: ListingApi?,
 val userListingsSourceService: UserService?,
 val compositeDisposible: io.reactivex.disposables.CompositeDisposable?,
 val appExecutors: AppExecutors = AppExecutors()) {


    /**
     * Sends a state request for one listing and emits the raw BaseResponse; no Realm query backs
     * this resource, and on success the listing is removed from local storage.
     */
    fun submitListingAction(
        context: WeakReference<Context>, country: String, listing_uid: String, userJWT: String): LiveData<Resource<BaseResponse>> {
        return object : NetworkBoundResource3<BaseResponse, BaseResponse>(appExecutors, this.compositeDisposible!!) {

            override fun createCall(): Observable<BaseResponse> {
                return listingsSourceService!!.fetchListingState(context, country, listing_uid, userJWT)
            }

            /**
             * The lambda deletes the listing row and then its expiry trackers, both only when the
             * response reports success; an unsuccessful response leaves Realm untouched.
             */
            override fun saveCallResult(item: BaseResponse): () -> Unit {
               return {
                   DebugLog.logError(ListingRepository2::class.simpleName, "saveCallResult -  " + listing_uid)
                   if (item.isSuccessful) {
                       DebugLog.logError(ListingRepository2::class.simpleName, "removing listings " + listing_uid)

                       listingsRealmHandler!!.deleteListingSync(
                           null, listing_uid
                       )
                       // Expiry trackers are cleared through the ListingRepository singleton, not
                       // through the injected listingsRealmHandler, so both instances are involved
                       // in one save.
                       ListingRepository.getInstance()
                           .deleteExpiryTrackersAsync(arrayOf(listing_uid), null)


                   }

               }
            }

            /**
             * A null response yields false, the same as an unsuccessful one.
             */
            override fun shouldSaveCallResult(item: BaseResponse?): Boolean {
                return item?.isSuccessful ?: false
            }

            override fun shouldLoadFromDb(): Boolean {
                return false
            }

            /**
             * The response itself is the emitted value, so callers see its status and message
             * unchanged.
             */
            override fun mapResponse(item: BaseResponse?): BaseResponse? {
                return item
            }
        }.getAsLiveData()
    }

    /**
     * Reads the user's listings for one country from Realm, and when needToRefresh is true fetches
     * every page of the user's listings from the server, clearing stored listings before the pages
     * are merged.
     */
    fun getUserListings(context: WeakReference<Context>, country: String, userId: Long, userJWT: String?, needToRefresh: Boolean): LiveData<Resource<List<Listing>?>> {
        return object : NetworkBoundResource3<List<Listing>?, ListingsResponse>(appExecutors, compositeDisposible!!) {

            /**
             * Only needToRefresh decides fetching; the loaded data is not inspected.
             */
            override fun shouldFetch(data: List<Listing>?): Boolean {
                return needToRefresh
            }

            override fun shouldSetLoadingState(data: List<Listing>?): Boolean {
                return true
            }



            override fun shouldSaveCallResult(item: ListingsResponse?): Boolean {
                return item?.isSuccessful ?: false

            }


            override fun shouldRefreshAfterFetch(): Boolean {
                return true
            }

            override fun shouldDispatchDbReload(): Boolean {
                return false
            }

            override fun shouldLoadFromDb(): Boolean {
                return true
            }

            override fun isDbReloadRequired(): Boolean {
                return true
            }

            override fun loadFromDb(): LiveData<List<Listing>?> {
                // only the user's listings of the requested country are shown
                return listingsRealmHandler!!.getUserListingsLive(userId).map<RealmResults<ListingRealm>, List<Listing>?> { results: RealmResults<ListingRealm>? ->
                    val listings = ArrayList<Listing>()
                    // A null result set still yields an empty list, never null.
                    if (results != null) {
                        for (listingRealm in results) {
                            val address: AddressRealm? = listingRealm?.address
                            // A listing with no address is dropped, because a null countryCode
                            // never equals the non-null country argument.
                            if (address?.countryCode == country) {
                                val listing: Listing = ModelMapper.toListingWithDetails(listingRealm)
                                listings.add(listing)
                            }
                        }
                    }
                    listings
                }
            }

            /**
             * Pagination, when the response carries it, is passed to setPagination before the
             * batch insert; a response without _data or listings stores nothing but may still
             * update pagination.
             */
            override fun saveCallResult(item: ListingsResponse): () -> Unit {
                return {
                    val pagination: Pagination? = item._data?.pagination
                    if (pagination != null) {
                        setPagination(pagination)
                    }
                    if (item._data != null && item._data?.listings != null) {
                        listingsRealmHandler!!.insertListingsBatch(
                            item._data?.listings,
                            true

                          )
                    }
                }

            }

            override fun createCall(): Observable<ListingsResponse> {
                // the first page tells how many pages there are; every page is queued after it
                return userListingsSourceService!!.getListings(context, country, 0, userJWT).
                    flatMap { resp: ListingsResponse ->
                        if (resp.isSuccessful && resp._data != null) {
                            val pagination: Pagination? = resp._data!!.pagination
                            if (pagination != null) {
                                val observables = ArrayList<Observable<ListingsResponse>>()
                                // The first response is emitted again ahead of the page calls, so
                                // the merged stream carries it plus one response per queued page.
                                observables.add(Observable.just(resp))
                                var i = 0
                                // Pages are queued while the page's first item index is below
                                // total; e.g. pageSize 20 and total 45 queue pages 0, 1 and 2, and
                                // stop at 3 because 60 is not below 45.
                                while (i * pagination.pageSize < pagination.total) {
                                    val pageCall: Observable<ListingsResponse> =
                                        userListingsSourceService!!
                                    .getListings(context, country, i, userJWT)
                                        observables.add(pageCall)
                                    i++
                                }
                                // The delete runs before any merged page call is subscribed, so
                                // saved pages are not removed by it.
                                if(needToRefresh){
                                    // stored listings are cleared before the pages are saved again
                                    return@flatMap listingsRealmHandler!!.deleteAllListingsObservable().
                                            flatMap { statusCode: Int ->
                                                if(statusCode ==1){
                                                    // mergeDelayError subscribes to all page calls
                                                    // together, so responses can arrive in any order,
                                                    // and an error from one page is held back until the
                                                    // others finish.
                                                    Observable.mergeDelayError(observables)
                                                }else{
                                                    // Any status other than 1 from the delete replaces
                                                    // all page results with a single failure response
                                                    // carrying status -1.
                                                    var response: BaseResponse = ListingsResponse()
                                                    response?._statusCode = -1
                                                    response?._message = "Error occurred in realm transaction."
                                                    Observable.just(response)
                                                }

                                            }.onErrorReturn { it: Throwable ->
                                                var response = ListingsResponse()
                                                // onErrorReturn sits after the inner flatMap, so an
                                                // error from the delete or from any merged page call
                                                // ends the stream with this same -1 response.
                                                response?._statusCode = -1
                                                response?._message = "Error occurred in realm transaction."
                                                response
                                            }
                                }else{
                                    // Without a refresh, stored listings are kept and the pages
                                    // are merged at once.
                                    return@flatMap Observable.mergeDelayError(observables)

                                }
                            }
                        }
                        // Reached when the first response failed, has no _data, or has no
                        // pagination; only that response is emitted and no further page is
                        // requested.
                        Observable.just(resp)

                  } as Observable<ListingsResponse>
            }

        }.getAsLiveData()
    }


    /**
     * Fetches one listing's detail with shouldFetch fixed to true and no database load, stores it
     * through insertListingAsync on success, and emits the Listing taken from the response.
     */
    fun getListing(context: WeakReference<Context>, itemId: String, userJWT: String, countryCode: String): LiveData<Resource<Listing>> {
        return object : NetworkBoundResource3<Listing, ListingResponse>(appExecutors, compositeDisposible!!) {
            override fun createCall(): Observable<ListingResponse> {
                return listingsSourceService!!.getListingDetail(context, itemId.toString(), userJWT, countryCode)
            }

            override fun saveCallResult(item: ListingResponse): () -> Unit {
                return {
                    if (item._data != null && item.isSuccessful) {
                        DebugLog.logError(
                            ListingRepository2::class.simpleName,
                            "inserting listings " + item._data?.listing
                        )
                        listingsRealmHandler!!.insertListingAsync(null, item._data?.listing, -1,null)

                    }
                }
            }

            override fun shouldLoadFromDb(): Boolean {
                return false
            }

            override fun shouldSetLoadingState(data: Listing?): Boolean {
                return true
            }


            override fun shouldFetch(data: Listing?): Boolean {
                return true
            }

            override fun mapResponse(item: ListingResponse?): Listing? {
                var listng: Listing? = null
                // item is asserted non-null, so a null response throws here; an unsuccessful
                // response or one without _data maps to null.
                if (item!!.isSuccessful && item._data != null) {
                    listng = item._data?.listing
                }
                return listng

            }

            /**
             * Saving follows the same success check as mapResponse but does not require _data; the
             * save lambda checks _data itself.
             */
            override fun shouldSaveCallResult(item: ListingResponse?): Boolean {
                return item?.isSuccessful ?: false
            }


            override fun shouldRefreshAfterFetch(): Boolean {
                return true
            }

            override fun shouldDispatchDbReload(): Boolean {
                return false
            }

        }.getAsLiveData()
    }




    /**
     *
     * ===========
     *  Expanded
     *  Listing Actions
     *  ===========
     *
     *
     */



    fun getListingsByUrl(
        context: WeakReference<Context?>,
        url: String,
        countryCode: String?,
        userJWT: String?
    ): LiveData<Resource<List<Listing?>?>> {
        // Fetches a mixed object list from url through fetchObjectsByUrl and keeps only listing
        // entries; this resource overrides no saveCallResult and reads nothing from Realm.
        return object : NetworkBoundResource3<List<Listing?>?, ObjectsResponse>(appExecutors, compositeDisposible!!) {
            override fun shouldLoadFromDb(): Boolean {
                return false
            }

            override fun shouldSaveCallResult(item: ObjectsResponse?): Boolean {
                return item?.isSuccessful ?: false
            }

            override fun mapResponse(item: ObjectsResponse?): List<Listing?>? {
                // Only the page hash is carried over; the other Pagination fields keep their
                // defaults, and a response without a hash leaves the stored pagination as it was.
                if (item?._data?.pagHash != null) {
                    val pagination = Pagination()
                    pagination.hash = item._data?.pagHash
                    setPagination(pagination)
                }
                // A missing list maps to null, while a list with no matching entries maps to an
                // empty list.
                if (item?._data?.list != null) {
                    val listings1 = ArrayList<Listing?>()
                    val gson = Gson()
                    for (listObject in item._data!!.list) {
                        if (listObject?.type != null) {
                            // Entries with a null type or any other type are skipped; e.g. types
                            // listing, banner and listingCompact1 give two listings, in list
                            // order.
                            if (listObject.type == "listing" || listObject.type == "listingCompact1") {
                                // Each kept entry's obj is parsed into a Listing with Gson, so a
                                // malformed obj throws out of mapResponse.
                                val listing: Listing = gson.fromJson(listObject.obj, Listing::class.java)
                                listings1.add(listing)
                            }
                        }
                    }

                    // toList copies the built list, so the emitted value is not the ArrayList that
                    // was filled.
                    return listings1.toList()
                }
                return null
            }

            override fun createCall(): Observable<ObjectsResponse> {
                return listingsSourceService!!.fetchObjectsByUrl(context, url, userJWT, countryCode)
            }
        }.getAsLiveData()
    }

    fun refreshListingsByUrl(
        context: WeakReference<Context?>,
        url: String,
        countryCode: String?,
        userJWT: String?
    ): LiveData<Resource<List<Listing?>?>> {
        // Same mapping as getListingsByUrl, pagination hash included; only the network call
        // differs, using fetchObjects instead of fetchObjectsByUrl.
        return object : NetworkBoundResource3<List<Listing?>?, ObjectsResponse>(appExecutors, compositeDisposible!!) {
            override fun shouldLoadFromDb(): Boolean {
                return false
            }

            override fun shouldSaveCallResult(item: ObjectsResponse?): Boolean {
                return item?.isSuccessful ?: false
            }

            override fun mapResponse(item: ObjectsResponse?): List<Listing?>? {
                if (item?._data?.pagHash != null) {
                    val pagination = Pagination()
                    pagination.hash = item._data?.pagHash
                    setPagination(pagination)
                }
                if (item?._data?.list != null) {
                    val listings1 = ArrayList<Listing?>()
                    val gson = Gson()
                    for (listObject in item._data!!.list) {
                        if (listObject?.type != null) {
                            if (listObject.type == "listing" || listObject.type == "listingCompact1") {
                                val listing: Listing = gson.fromJson(listObject.obj, Listing::class.java)
                                listings1.add(listing)
                            }
                        }
                    }
                    return listings1.toList()
                }
                return null
            }

            override fun createCall(): Observable<ObjectsResponse> {
                return listingsSourceService!!.fetchObjects(context, url, userJWT, countryCode)
            }
        }.getAsLiveData()
    }

    /**
     * Fetches the full listing through getListingFull, stores it with insertListing rather than
     * the async variant used by getListing, and emits the raw ListingResponse.
     */
    fun getListingDetail(context: WeakReference<Context>, country: String, listing_uid: String, userJWT: String): LiveData<Resource<ListingResponse>> {
        return object : NetworkBoundResource3<ListingResponse, ListingResponse>(appExecutors, this.compositeDisposible!!) {
            override fun createCall(): Observable<ListingResponse> {
                return listingsSourceService!!.getListingFull(context, country, listing_uid, userJWT)
            }

            override fun saveCallResult(item: ListingResponse): () -> Unit {
                return {
                    DebugLog.logError(ListingRepository2::class.simpleName, "saveCallResult -  " + item)
                    // A successful response whose _data or listing is null writes nothing, though
                    // shouldSaveCallResult still returns true for it.
                    if (item._data != null && item._data?.listing != null) {
                        listingsRealmHandler!!.insertListing(null,
                            item._data?.listing, -1)

                        val now = Date().getTime()
                        // expiredAt is asserted non-null and compared with the current time from
                        // Date().getTime(); when it is later, the listing's expiry trackers are
                        // deleted, e.g. an expiredAt one hour ahead clears them while a past value
                        // keeps them.
                        if (item._data!!.listing?.expiredAt!! > now) {
                            ListingRepository.getInstance().deleteExpiryTrackersAsync(arrayOf(listing_uid), null)

                        }
                    }

                }
            }

            override fun shouldSaveCallResult(item: ListingResponse?): Boolean {
                return item?.isSuccessful ?: false
            }

            override fun shouldLoadFromDb(): Boolean {
                return false
            }

            override fun mapResponse(item: ListingResponse?): ListingResponse? {
                return item
            }
        }.getAsLiveData()
    }

    /**
     * Same flow as getListingDetail but calls getListingSummary, and its save step stores the
     * listing without touching expiry trackers.
     */
    fun fetchListingSummary(context: WeakReference<Context>, country: String, listing_uid: String, userJWT: String): LiveData<Resource<ListingResponse>> {
        return object : NetworkBoundResource3<ListingResponse, ListingResponse>(appExecutors, compositeDisposible!!) {
            override fun createCall(): Observable<ListingResponse> {
                return listingsSourceService!!.getListingSummary(context, country, listing_uid, userJWT)
            }

            override fun saveCallResult(item: ListingResponse): () -> Unit {
                return {
                    DebugLog.logError(ListingRepository2::class.simpleName, "saveCallResult -  " + item)
                    if (item._data != null && item._data?.listing != null) {
                        listingsRealmHandler!!.insertListing(null,
                            item._data?.listing, -1)
                    }
                }
            }

            override fun shouldSaveCallResult(item: ListingResponse?): Boolean {
                return item?.isSuccessful ?: false
            }

            override fun shouldLoadFromDb(): Boolean {
                return false
            }

            override fun mapResponse(item: ListingResponse?): ListingResponse? {
                return item
            }
        }.getAsLiveData()
    }

    /**
     * Fetches the compact listing through getListingCompact; storage and the expiry-tracker check
     * match getListingDetail.
     */
    fun fetchListingDetails(context: WeakReference<Context>, country: String, listing_uid: String, userJWT: String): LiveData<Resource<ListingResponse>> {
        return object : NetworkBoundResource3<ListingResponse, ListingResponse>(appExecutors, compositeDisposible!!) {
            override fun createCall(): Observable<ListingResponse> {
                return listingsSourceService!!.getListingCompact(context, country, listing_uid, userJWT)
            }

            override fun saveCallResult(item: ListingResponse): () -> Unit {
                return {

                    DebugLog.logError(ListingRepository2::class.simpleName, "saveCallResult -  " + item)
                    if (item._data != null && item._data?.listing != null) {

                        listingsRealmHandler!!.insertListing(null,
                        item._data?.listing, -1)

                        val now = Date().getTime()
                        // The listing is inserted before this check, so a null expiredAt throws
                        // only after the row is written.
                        if (item._data!!.listing?.expiredAt!! > now) {
                            ListingRepository.getInstance().deleteExpiryTrackersAsync(arrayOf(listing_uid), null)

                        }
                    }

                }
            }

            override fun shouldSaveCallResult(item: ListingResponse?): Boolean {
                return item?.isSuccessful ?: false
            }

            override fun shouldLoadFromDb(): Boolean {
                return false
            }

            override fun mapResponse(item: ListingResponse?): ListingResponse? {
                return item
            }
        }.getAsLiveData()
    }

}
