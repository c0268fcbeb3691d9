/*
 * Builds the signed-in user's own listings as LiveData for the screen, filtering and sorting each
 * emission locally, and wraps single-listing repository calls whose results are mapped into
 * Resource values. Everything goes through one ListingRepository2 built from a paged config and a
 * CompositeDisposable that is cleared in onCleared. filterSortMListings stores the filter, status
 * list, sort order and country, optionally resets the paging state, and replaces the exposed
 * LiveData with a mapped one. The mapping reads filterFlag and sortingOrder from the fields at
 * each emission, so a later call also changes how older LiveData filter and sort.
 */
package com.welsavo.models.viewmodel

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.paging.PagedList
import io.reactivex.disposables.CompositeDisposable
import com.welsavo.models.network.Resource
import com.welsavo.models.network.Status
import com.welsavo.models.pojo.Listing
import com.welsavo.models.pojo.PostListingStatus
import com.welsavo.models.responses.BaseResponse
import api2.ListingApi
import api2.UserService
import app.repository.ListingRepository
import app.repository2.ListingRepository2
import app.resources.AppBase
import util2.DebugLog
import java.lang.ref.WeakReference
import java.util.Date

class MListingsViewModel(
    private val application: AppBase,
    country: String = "SGP"
) :
    AndroidViewModel(application), LifecycleObserver {


    /**
     * Type flags are 1, 2 and 4, and status flags are 8 to 128, so they can be OR-ed into one
     * filter mask; the sorting values are compared directly with sortingOrder.
     */
    companion object {
        const val FILTER_FLAG_LISTING_TYPE_SELL = 1
        const val FILTER_FLAG_LISTING_TYPE_HOME_RENTAL = 2
        const val FILTER_FLAG_LISTING_TYPE_ROOM_RENTAL = 4
        const val FILTER_FLAG_LISTING_STATUS_SOLD = 32
        const val FILTER_FLAG_LISTING_STATUS_RENTED = 64
        const val FILTER_FLAG_LISTING_STATUS_DRAFT = 128
        const val FILTER_FLAG_LISTING_STATUS_EXPIRED = 16
        const val FILTER_FLAG_LISTING_STATUS_ACTIVE = 8
        const val SORTING_UPDATED_AT_ASC = 1
        const val SORTING_UPDATED_AT_DESC = 2
    }

    /**
     * Zero turns off all filtering except the rule that always drops a listing with flag bit 1.
     */
    private var filterFlag = 0
    private var sortingOrder = 0
    var statusFilter: List<PostListingStatus>? = null
        private set

    // Pagination:
    private var hasNextPage = true

    /**
     * Reset to 0 and null only by a refreshing filterSortMListings; otherwise changed by the
     * functions that setPageNumber and setPageHash return.
     */
    var pageNumber = 0
        private set

    var pageHash: String? = null
        private set

    /**
     * The same instance is handed to the repository, so onCleared clears the repository's
     * subscriptions too.
     */
    private var compositeDisposable: CompositeDisposable? = CompositeDisposable()

    private var country: String? = country

    /**
     * Pages of 10 items, with a first load hint of 20 and placeholders for items not yet loaded.
     */
    private var pagedListConfig = PagedList.Config.Builder()
        .setEnablePlaceholders(true)
        .setPageSize(10)
        .setInitialLoadSizeHint(20)
        .build()

    /**
     * Property initializers run top to bottom, so pagedListConfig and compositeDisposable must
     * stay declared above this line.
     */
    private var lisitingsRepository: ListingRepository2 = ListingRepository2(
        pagedListConfig,
        ListingRepository.getInstance(),
        ListingApi.getInstance(),
        UserService.getInstance(),
        compositeDisposable
    )

    /**
     * Until filterSortMListings runs, this holds the raw, unfiltered and unsorted repository
     * result, fetched without a refresh.
     */
    private var filteredSortedListings: LiveData<Resource<List<Listing>?>>? =
        lisitingsRepository.getUserListings(
            WeakReference(application.applicationContext),
            country,
            application.loginUserId,
            application.token,
            false
        )

    // Listing flag bits checked below: 2 = sold, 8 = rented, 0x10 = draft; bit 1 always excludes the listing.
    private fun checkWithMListingsFilter(
        listing: Listing,
        filterFlags: Int,
        statusFilter: List<PostListingStatus>
    ): Boolean {

        if (listing.flags and 1 != 0) return false

        // Example: a mask of 0 keeps every listing whose bit 1 is clear.
        if (filterFlags == 0) return true

        // Listing type 1, 2 or 3 needs the matching type flag; any other type is always rejected
        // once a mask is set.
        when (listing.type) {
            1 -> {
                if (filterFlags and FILTER_FLAG_LISTING_TYPE_SELL == 0) return false
            }
            2 -> {
                if (filterFlags and FILTER_FLAG_LISTING_TYPE_HOME_RENTAL == 0) return false
            }
            3 -> {
                if (filterFlags and FILTER_FLAG_LISTING_TYPE_ROOM_RENTAL == 0) return false
            }
            else -> return false
        }

        // The status checks are OR-ed, and the first one that matches accepts the listing, so the
        // order only decides which branch returns.
        if (filterFlags and FILTER_FLAG_LISTING_STATUS_SOLD > 0 && listing.flags and 2 > 0) {
            return true
        }

        if (filterFlags and FILTER_FLAG_LISTING_STATUS_RENTED > 0 && listing.flags and 8 > 0) {
            return true
        }

        if (filterFlags and FILTER_FLAG_LISTING_STATUS_DRAFT > 0 && listing.flags and 0x10 > 0) {
            return true
        }


        val now = Date().time

        // Expired and active both need sold, rented, draft and bit 1 clear; a listing whose
        // expiredAt equals now fails both checks.
        if (filterFlags and FILTER_FLAG_LISTING_STATUS_EXPIRED > 0 && listing.expiredAt < now
            && listing.flags and 2 == 0 && listing.flags and 8 == 0
            && listing.flags and 0x10 == 0 && listing.flags and 1 == 0
        ) {
            return true
        }

        if (filterFlags and FILTER_FLAG_LISTING_STATUS_ACTIVE > 0 && listing.expiredAt > now
            && listing.flags and 2 == 0 && listing.flags and 8 == 0
            && listing.flags and 0x10 == 0 && listing.flags and 1 == 0
        ) {
            return true
        }

        // Reached only when no status flag matched. Example: mask 1 with an empty status list
        // rejects a sell listing, because only a type flag is set.
        if (statusFilter.contains(listing.getVerifyStatus())) {
            return true
        }

        return false
    }

    val mFilterFlag: Int
        get() = filterFlag

    val mSortFlag: Int
        get() = sortingOrder


    val mySortedFilteredListings: LiveData<Resource<List<Listing>?>>?
        get() = filteredSortedListings

    fun hasNextPage(): Boolean {
        return hasNextPage
    }

    /**
     * clear() disposes the current subscriptions but keeps the container usable.
     */
    override fun onCleared() {
        super.onCleared()
        if (compositeDisposable != null)
            compositeDisposable?.clear()
    }

    /**
     * The submitListingAction result maps to success with code 1 when the body's _statusCode is 1;
     * any other body gives success with code -1 and the server message; ERROR and other statuses
     * pass through as error or loading.
     */
    fun deleteMListing(listing_uid: String): LiveData<Resource<BaseResponse>?> {

        return lisitingsRepository.submitListingAction(
                WeakReference(application.applicationContext),
                country!!, listing_uid, application.token!!
            ).map { result ->

            val resource = if (result.status == Status.SUCCESS) {
                if (result.data?._statusCode == 1) {
                    Resource.success(BaseResponse("", 1))
                } else {
                    Resource.success(BaseResponse(result.data?._message, -1))
                }
            } else if (result.status == Status.ERROR) {
                Resource.error(result.errorMessage)
            } else {
                Resource.loading()
            }

            resource
        }
    }

    /**
     * The arguments are stored before the request, because the mapping below reads filterFlag and
     * sortingOrder from the fields.
     */
    fun filterSortMListings(
        country: String, newFilterFlag: Int,
        statusFilter: List<PostListingStatus>?, sorting: Int, needToRefresh: Boolean
    ): LiveData<Resource<List<Listing>?>> {

        this.country = country
        this.filterFlag = newFilterFlag
        this.statusFilter = statusFilter
        this.sortingOrder = sorting

        // A refresh restarts paging at page 0 with no hash and assumes more pages exist; without
        // it the paging state is kept.
        if (needToRefresh) {
            pageNumber = 0
            pageHash = null
            hasNextPage = true
        }

        // application.token!! throws if there is no token; the exposed LiveData is replaced, so
        // earlier observers of mySortedFilteredListings keep the old one.
        filteredSortedListings = lisitingsRepository.getUserListings(
                WeakReference(application.applicationContext),
                country,
                application.loginUserId,
                application.token!!,
                needToRefresh
            ).map { input ->

            DebugLog.logError(
                MListingsViewModel::class.java.simpleName,
                "Transforming data ${input.status} ${input.pagination}"
            )
            // listings stays null when the emission carries no data, and the null is passed on
            // inside the Resource.
            val listings = input.data?.let { origin ->
                DebugLog.logError(
                    MListingsViewModel::class.java.simpleName,
                    "Transforming data looking at size ${origin.size}"
                )

                val filtered = ArrayList<Listing>()
                input.data?.let {
                    for (listing in it) {
                        // statusFilter and country here are this call's parameters, which shadow
                        // the fields; a listing without an address never matches the country.
                        if (checkWithMListingsFilter(
                                listing,
                                filterFlag,
                                statusFilter ?: emptyList()
                            )
                            && listing.address?.countryCode == country
                        ) {
                            filtered.add(listing)
                        }
                    }
                }

                // Only SORTING_UPDATED_AT_ASC sorts ascending by _createdAt; any other value, 0
                // included, sorts descending. sortedWith returns a new list, and that list becomes
                // listings.
                if (sortingOrder == MListingsViewModel.SORTING_UPDATED_AT_ASC) {
                    filtered.sortedWith(Comparator { o1, o2 ->
                        (compareValues(o1._createdAt, o2._createdAt))
                    })
                } else {
                    filtered.sortedWith(Comparator { o1, o2 ->
                        (compareValues(o2._createdAt, o1._createdAt))
                    })
                }
            }

            // The input status is kept, so error and loading emissions still carry the filtered
            // data.
            val resource: Resource<List<Listing>?> = if (input.status == Status.SUCCESS) {
                Resource.success(listings)
            } else if (input.status == Status.ERROR) {
                Resource.error(input.errorMessage, listings)
            } else {
                Resource.loading(listings)
            }

            resource
        }

        return filteredSortedListings!!
    }

    /**
     * Returns a function rather than setting the hash; the hash changes only when the caller
     * invokes that function.
     */
    fun setPageHash(hash: String): () -> Unit {
        return {
            this.pageHash = hash
        }
    }

    fun setPageNumber(num: Int): () -> Unit {
        return {
            this.pageNumber = num
        }
    }

    /**
     * Uses getListingDetail; country!! and token!! throw when unset.
     */
    fun refreshMListing(listing_uid: String): LiveData<Resource<Listing>?> {

        return lisitingsRepository.getListingDetail(
                WeakReference(application.applicationContext),
                country!!, listing_uid, application.token!!
            ).map { input ->
            val resource = if (input.status == Status.SUCCESS) {
                if (input.data?.isSuccessful == true && input.data!!._data != null) {
                    val listing: Listing? = input.data!!._data!!.listing
                    // A successful body without a listing maps to a null Resource, not an error,
                    // so observers must handle null.
                    if (listing != null) Resource.success<Listing>(listing) else null
                } else {
                    Resource.error(input.data?._message)
                }
            } else if (input.status == Status.ERROR) {
                Resource.error(input.errorMessage)
            } else {
                Resource.loading()
            }
            resource
        }
    }

    /**
     * Same mapping as refreshMListing, but the request goes through fetchListingSummary.
     */
    fun setMListingToSold(listing_uid: String): LiveData<Resource<Listing>?> {

        return lisitingsRepository.fetchListingSummary(
                WeakReference(application.applicationContext),
                country!!, listing_uid, application.token!!
            ).map { input ->
            val resource = if (input.status == Status.SUCCESS) {
                if (input.data?.isSuccessful == true && input.data!!._data != null) {
                    val listing: Listing? = input.data!!._data!!.listing
                    if (listing != null) Resource.success<Listing>(listing) else null
                } else {
                    Resource.error(input.data?._message)
                }
            } else if (input.status == Status.ERROR) {
                Resource.error(input.errorMessage)
            } else {
                Resource.loading()
            }
            resource
        }
    }

    /**
     * Same mapping again, using fetchListingDetails.
     */
    fun setMListingToUnSold(listing_uid: String): LiveData<Resource<Listing>?> {

        return lisitingsRepository.fetchListingDetails(
                WeakReference(application.applicationContext),
                country!!, listing_uid, application.token!!
            ).map { input ->
            val resource = if (input.status == Status.SUCCESS) {
                if (input.data?.isSuccessful == true && input.data!!._data != null) {
                    val listing: Listing? = input.data!!._data!!.listing
                    if (listing != null) Resource.success<Listing>(listing) else null
                } else {
                    Resource.error(input.data?._message)
                }
            } else if (input.status == Status.ERROR) {
                Resource.error(input.errorMessage)
            } else {
                Resource.loading()
            }
            resource
        }
    }
}
