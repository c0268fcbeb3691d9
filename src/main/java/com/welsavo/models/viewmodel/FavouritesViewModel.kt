/*
 * Backs a favourites screen. It loads the user's favourite listings from local storage or the
 * network, turns them into ListingViewItem rows for the current country, and requests chat
 * channels. Repository streams are wrapped with map, so callers see only SUCCESS, ERROR or LOADING
 * Resources. fetchListingBasic feeds each listing's stream into the result MediatorLiveData, and a
 * caller can pass that list to getDetailedDisplayItems to publish rows. The favourites and listing
 * repositories share compositeDisposable, which onCleared disposes.
 */
package com.welsavo.models.viewmodel

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.paging.PagedList
import api2.ChatChannelApi
import api2.ListingApi
import api2.UserService
import app.repository.ListingRepository
import app.repository.UserRealmHelper
import app.repository2.ChatChannelRepository
import app.repository2.CountryManager
import app.repository2.FavouritesRepository
import app.repository2.ListingRepository2
import app.repository2.UserSessionHelper
import app.resources.AppBase
import com.welsavo.models.data.NullableTypeWrapper
import com.welsavo.models.network.Resource
import com.welsavo.models.network.Status
import com.welsavo.models.pojo.Listing
import com.welsavo.models.pojo.ListingFavourite
import com.welsavo.models.pojo.User
import com.welsavo.models.responses.BaseResponse
import com.welsavo.models.responses.ChatChannelResponse
import com.welsavo.models.responses.SendbirdChatChannelResponse
import com.welsavo.models.retrofit.params.InitChatChannelParams
import com.welsavo.models.retrofit.params.InitSendbirdChatChannelParams
import com.welsavo.models.view.ListingViewItem
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import java.lang.ref.WeakReference
import util2.DebugLog
import util2.ModelMapper

class FavouritesViewModel(private val application: AppBase) : AndroidViewModel(application), LifecycleObserver {

    private var compositeDisposable: CompositeDisposable? = CompositeDisposable()

    private var favouritesResource: LiveData<Resource<List<ListingViewItem>>>? = null

    /**
     * Receives the growing list of listing Resources from every source added in fetchListingBasic.
     */
    private val result = MediatorLiveData<List<Resource<Listing>>>()

    private val displaListingsLiveData = MutableLiveData<ArrayList<ListingViewItem>>()
    val displayListingsLiveData: MutableLiveData<ArrayList<ListingViewItem>> get() = displaListingsLiveData

    private val toShowDialog = MutableLiveData<Boolean>()

    /**
     * Number of favourite records found by the last getDisplayListings call, counted before the
     * country filter.
     */
    private var favouriteRealmSize = 0
    val realmSize get() = favouriteRealmSize

    private var pageHash: String? = null

    /**
     * Page settings handed to ListingRepository2: pages of 20 items, prefetching when 10 items
     * from the edge, with placeholders enabled.
     */
    private var pagedListConfig: PagedList.Config = PagedList.Config.Builder()
            .setEnablePlaceholders(true)
            .setPrefetchDistance(10)
            .setPageSize(20)
            .build()


    private var favouritesRepository: FavouritesRepository = FavouritesRepository(ListingRepository.getInstance(), ListingApi.getInstance(), UserService.getInstance(), compositeDisposable)

    private var chatRepository: ChatChannelRepository = ChatChannelRepository(ChatChannelApi.getInstance())

    private var userRepository: UserSessionHelper = UserSessionHelper()

    private var countryRepository: CountryManager = CountryManager(application.applicationContext)

    private var listingRepository: ListingRepository2 = ListingRepository2(pagedListConfig, ListingRepository.getInstance(), ListingApi.getInstance(), UserService.getInstance(), compositeDisposable)

    private var favourites: ArrayList<Listing> = ArrayList()

    private var displayListings: ArrayList<ListingViewItem> = ArrayList()

    /**
     * Read once from CountryManager at construction. Every repository call and country filter in
     * this class uses this value.
     */
    var country: String = countryRepository.getCurrentCountry(application.applicationContext)
        private set

    /**
     * Captured at construction, while getUserJWT and getUserId query the session helper again on
     * each call.
     */
    private val userJWT: String = userRepository.getUserJwt()
    private val userId: String = userRepository.getCurrentUserId()

    private var isSuccess = false


    val liveDataListings: MediatorLiveData<List<Resource<Listing>>>
        get() {
            return result
        }

    fun fetchListingBasic(itemToRetrieve: ArrayList<String>) {

        // All sources share this one list. Every emission of any listing stream, whatever its
        // status, is appended and the same list is set again, so a listing that emits loading and
        // then success appears twice.
        var myList = ArrayList<Resource<Listing>>()

        Observable.fromIterable(itemToRetrieve)
                .flatMap { listingUid ->
                    DebugLog.logDebug("FavouritesVM", "fetchListingBasic ${listingUid}")
                    // The added source is only observed while result has an active observer, so
                    // nothing is collected before the screen observes liveDataListings.
                    // getAuthToken must be non-null here or !! throws.
                    result.addSource(listingRepository.getListing(WeakReference(application.applicationContext), listingUid, application.getAuthToken()!!, country)) { resource ->
                        myList.add(resource)
                        result.setValue(myList)
                    }
                    Observable.just(listingUid)
                }
                .doOnComplete { toShowDialog(false) }
                .subscribe { listingUid ->
                    // hide the dialog once the last requested listing has been emitted
                    if (listingUid == itemToRetrieve[itemToRetrieve.size - 1]) {
                        toShowDialog(false)
                    }
                }.also {
                    compositeDisposable!!.add(it)
                }

    }

    /**
     * Keeps only SUCCESS resources and marks each row loaded. For example, [loading A, success A,
     * error B] yields one row for A. Assigning value requires the main thread.
     */
    fun getDetailedDisplayItems(listings: List<Resource<Listing>>): Unit {
        displayListings = ArrayList()

        for (i in 0 until listings.size) {
            if (listings[i].status == Status.SUCCESS) {
                var item = ModelMapper.toListingViewItem(listings[i].data, false, true)

                item.isLoaded = true
                displayListings.add(item)

            }
        }

        displaListingsLiveData.value = displayListings
    }

    fun getDisplayListings(userId: String): ArrayList<ListingViewItem> {
        displayListings = ArrayList()

        synchronized(favourites) {
            synchronized(displayListings) {

                // Each record is either rebuilt from the stored listing, fetched by uid and joined
                // with its stored owner, or turned into an id-only placeholder.
                val favListingRealmList = favouritesRepository.getFavouriteListings(userId)

                favouriteRealmSize = favListingRealmList.size

                for (listingRealm in favListingRealmList) {
                    try {

                        val listing = when {

                            listingRealm.listing != null ->  ModelMapper.toListingWithDetails(ListingRepository.getInstance().getListingByUid(null, listingRealm.listing_uid))

                            else -> null
                        }

                        // A null listing (no stored details) and a listing without an address both
                        // go to the placeholder branch.
                        if (listing?.address != null) {
                            // listings of other countries are skipped
                            if (listing.address?.countryCode.equals(country)) {

                                val userRealm = UserRealmHelper.getInstance().getUserRealm(
                                        null,
                                        listing.user_id.toString()
                                )

                                if (userRealm != null) {
                                    listing.user = ModelMapper.toUser(userRealm)
                                }

                                favourites.add(listing)


                                val item = ModelMapper.toListingViewItem(listing, false, true)
                                // A row counts as loaded only when the owner was found locally.
                                item.isLoaded = listing.user != null
                                displayListings.add(item)
                            }

                        }else{
                            // no listing details yet: keep a placeholder with only its ids
                            val listing:Listing = Listing().apply {
                                _id = listingRealm.listing_id
                                _uid = listingRealm.listing_uid
                            }

                            favourites.add(listing)

                            val item = ModelMapper.toListingViewItem(listing, false, true)
                            item.isLoaded = false
                            displayListings.add(item)
                        }
                    } catch (e: Exception) {
                        // A failure on one record is printed and skipped, and the remaining
                        // records still load.
                        e.printStackTrace()
                    }

                }
            }
        }

        return displayListings
    }

    fun getUser(userId: String): User? {
        return userRepository.findUserById(userId)
    }

    fun initChat(params: InitChatChannelParams): LiveData<Resource<ChatChannelResponse>> {
        // Errors keep only their message, and any status other than SUCCESS or ERROR becomes a new
        // loading Resource.
        return chatRepository.requestChatChannel(
                        WeakReference(application.applicationContext),
                        application.getAuthToken()!!,
                        country,
                        params).map { result ->
            when (result.status) {
                Status.SUCCESS -> Resource.success(result.data)
                Status.ERROR -> Resource.error(result.errorMessage)
                else -> Resource.loading()
            }
        }
    }

    fun initSendbirdChat(params: InitSendbirdChatChannelParams): LiveData<Resource<SendbirdChatChannelResponse>> {
        // Uses the same status mapping as initChat, applied to the Sendbird channel request.
        return chatRepository.requestSendbirdChatChannel(
                        WeakReference(application.applicationContext),
                        application.getAuthToken()!!,
                        country,
                        params).map { result ->
            when (result.status) {
                Status.SUCCESS -> Resource.success(result.data)
                Status.ERROR -> Resource.error(result.errorMessage)
                else -> Resource.loading()
            }
        }
    }

    override fun onCleared() {
        super.onCleared()

        compositeDisposable?.dispose()
    }

    fun refreshFavourites(loadFromDB: Boolean): LiveData<Resource<List<ListingViewItem>>> {
        // loadFromDB is passed straight to the repository. The user id is the application's
        // loginUserId converted to text.
        return favouritesRepository.getFavouritesLive(WeakReference(application.applicationContext), application.loginUserId.toString(), application.getAuthToken(), country, loadFromDB).map { result ->
            when {
                result.status.isSuccessful -> {
                    val filteredListings = ArrayList<ListingViewItem>()
                    displayListings = ArrayList()
                    result.data?.forEach { fav ->
                        if (fav.listing == null || fav.listing?.address == null) {
                            val listing = Listing().apply {
                                _id = fav.listing_id
                            }

                            favourites.add(listing)

                            val item = ModelMapper.toListingViewItem(listing, false, true)
                            item.isLoaded = false
                            filteredListings.add(item)

                            return@forEach
                        }

                        // A listing whose address is in another country is left out of both the
                        // rows and favourites.
                        if (fav.listing?.address?.countryCode.equals(country)) {

                            val userRealm = UserRealmHelper.getInstance().getUserRealm(
                                    null,
                                    fav.listing?.user_id.toString()
                            )

                            if (userRealm != null) {
                                fav.listing?.user = ModelMapper.toUser(userRealm)
                            }

                            favourites.add(fav.listing!!)

                            val item = ModelMapper.toListingViewItem(fav.listing, false, true)
                            item.isLoaded = fav.listing?.user != null
                            filteredListings.add(item)

                        }
                    }
                    Resource.success(NullableTypeWrapper(filteredListings.toList()).value)
                }
                // Any other unsuccessful status is reported as loading.
                result.status == Status.ERROR -> Resource.error(result.errorMessage)
                else -> Resource.loading()
            }
        }.also {
            favouritesResource = it
        }
    }

    fun toShowDialog(isShowDialog:Boolean) {
        // postValue lets this be called from the Rx callbacks in fetchListingBasic. Only the last
        // value posted before the main thread runs is delivered.
        toShowDialog.postValue(isShowDialog)
    }

    fun toShowDialogLiveData(): MutableLiveData<Boolean> {
        return toShowDialog
    }

    /**
     * Null until refreshFavourites has run, and afterwards the stream from its latest call.
     */
    fun getFavourites(): LiveData<Resource<List<ListingViewItem>>>? {
        return favouritesResource
    }

    fun getFavouritesItems(): ArrayList<Listing> {
        // Returns the live list itself, which getDisplayListings and refreshFavourites both append
        // to.
        return favourites
    }

    fun getUserId(): String {
        return userRepository.getCurrentUserId()
    }

    fun getUserJWT(): String {
        return userRepository.getUserJwt()
    }

    /**
     * Loading stays loading; every other non-SUCCESS status is reported as an error.
     */
    fun unfavouriteListing(params: ListingFavourite, listing_uid: String): LiveData<Resource<BaseResponse>> {
        return favouritesRepository.removeFavourite(WeakReference(application.applicationContext), country, listing_uid, params, application.getAuthToken()!!).map { result ->
            if (result.status == Status.SUCCESS) {
                Resource.success(result.data)
            } else if (result.status == Status.LOADING) {
                Resource.loading()
            } else {
                Resource.error(result.errorMessage)
            }
        }
    }
}
