/*
 * Builds the Philippine homepage data as two LiveData streams, both mapped from
 * AppConfigRepository.getAppConfig calls that use the "PHL" code and the app token. It also lets
 * the caller list, add and remove favourites through FavouritesRepository. One CompositeDisposable
 * is created first and handed to the repositories, so clearing it in onCleared disposes whatever
 * they added to it. The init block must run after the repositories are assigned, because both
 * retrieve methods read homepageRespository. Each stream's map lambda turns the repository
 * Resource into a Resource of parsed view items or banner injections and passes loading and error
 * states through.
 */
package com.welsavo.models.viewmodel

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.LifecycleObserver

import io.reactivex.disposables.CompositeDisposable

import com.google.gson.Gson
import com.welsavo.models.data.NullableTypeWrapper
import com.welsavo.models.network.Resource
import com.welsavo.models.network.Status
import com.welsavo.models.pojo.BannerInjection
import com.welsavo.models.pojo.Listing
import com.welsavo.models.pojo.ListingFavourite
import com.welsavo.models.responses.BaseResponse
import com.welsavo.models.view.JsonDynamicList
import com.welsavo.models.view.JsonDynamicViewItem

import api2.ConfigApi
import api2.ListingApi
import api2.UserService

import app.repository.ListingRepository

import app.repository2.AppConfigRepository
import app.repository2.FavouritesRepository
import app.repository2.ListingRepository2

import app.resources.AppBase

import util2.ModelMapper

import org.json.JSONObject

import java.lang.ref.WeakReference
import java.util.ArrayList

class HomePHViewModel(private val application: AppBase) : AndroidViewModel(application), LifecycleObserver {

    /**
     * This one container is shared by reference with each repository built here; the init block
     * unwraps it with !!, which relies on it being non-null at construction.
     */
    private var compositeDisposable: CompositeDisposable? = CompositeDisposable()
    private var listingsRepository: ListingRepository2 = ListingRepository2(null, null, ListingApi.getInstance(), null, compositeDisposable)
    private var homepageRespository: AppConfigRepository
    private var favouritesRepository: FavouritesRepository

    /**
     * Each retrieveHomepageConfig call replaces this field, and observers attached to an earlier
     * instance do not receive the newer stream.
     */
    var homepageConfig: LiveData<Resource<List<JsonDynamicViewItem>>>
        private set

    var homepageInjections: LiveData<Resource<List<BannerInjection>>>
        private set

    init {
        favouritesRepository = FavouritesRepository(ListingRepository.getInstance(), ListingApi.getInstance(), UserService.getInstance(), compositeDisposable!!)
        homepageRespository = AppConfigRepository(ConfigApi.getInstance(), compositeDisposable!!)

        // Each retrieve method already stores its stream, so these assignments store the same
        // instances again.
        homepageConfig = retrieveHomepageConfig()
        homepageInjections = retrieveHomepageInjections()
    }


    /**
     * Returns the row as a JsonDynamicList only when its dataType is one of six supported kinds
     * and its cardType is one of eight supported cards. The two checks are independent, so a
     * "listings" row with a "blog_list" card passes. A row with dataType "projects" and cardType
     * "tileCard" gives null. A fromJSON exception also gives null, so one bad row never stops the
     * caller's loop.
     */
    private fun parseListJson(rowJson: JSONObject): JsonDynamicViewItem? {
        val listContent = JsonDynamicList()
        try {
            listContent.fromJSON(rowJson)
            if (listContent.dataType == "listings" || listContent.dataType == "packageGroups" || listContent.dataType == "businessPackages" || listContent.dataType == "projects" || listContent.dataType == "shoutout" || listContent.dataType == "rss_blog") {
                if (listContent.cardType != "listingCard_1" && listContent.cardType != "serviceCard_1" && listContent.cardType != "projectCard_1" && listContent.cardType != "projectCard_2" && listContent.cardType != "shoutoutCard_1" && listContent.cardType != "blog_list" && listContent.cardType != "blog_list_fw" && listContent.cardType != "blog_list_news") {
                    return null
                }
            } else {
                return null
            }

        } catch (e: Exception) {
            return null
        }
        return listContent;
    }


    /**
     * The map lambda runs on every emission of the repository LiveData. SUCCESS builds the list,
     * ERROR forwards the message, and any other status becomes loading.
     */
    fun retrieveHomepageConfig(): LiveData<Resource<List<JsonDynamicViewItem>>> {
        homepageConfig = homepageRespository.getAppConfig(WeakReference(application.applicationContext), "page_homepage_v3", "PHL", application.token).map { resource ->
            when (resource.status) {
                Status.SUCCESS -> {
                    val responseBody = resource.data
                    val list = ArrayList<JsonDynamicViewItem>()

                    // optJSONArray returns null when the key is missing or is not an array, so a
                    // success without belowFold yields an empty list rather than an error.
                    val belowFold = responseBody?.appConfig?.optJSONArray("belowFold")
                    if (null != belowFold) {
                        for (index in 0 until belowFold.length()) {
                            try {
                                val row = belowFold.getJSONObject(index)


                                // Rows without a "list" key are skipped. An exception in one row
                                // is printed and only that row is dropped, and the rest keep their
                                // order. For example, three rows where the second lacks "list"
                                // give a two-item list.
                                val viewItem: JsonDynamicViewItem? = when {
                                    row.has("list") -> {
                                        // parse list
                                        parseListJson(row)
                                    }
                                    else -> {
                                        // do nothing
                                        null
                                    }
                                }

                                viewItem?.let { list.add(it) }
                            } catch (ee: Exception) {
                                ee.printStackTrace()
                            }
                        }
                    }

                    // toList copies the collected rows, so the emitted value is detached from the
                    // local ArrayList.
                    Resource.success(NullableTypeWrapper(list.toList()).value)
                }


                Status.ERROR -> Resource.error(resource.errorMessage)
                else -> Resource.loading()
            }
        }
        return homepageConfig
    }

    /**
     * Unlike the config stream, only LOADING maps to loading here; every other non-success status,
     * ERROR included, becomes an error carrying the repository's message.
     */
    fun retrieveHomepageInjections(): LiveData<Resource<List<BannerInjection>>> {
        homepageInjections = homepageRespository.getAppConfig(WeakReference(application.applicationContext), "config~homepageInjections", "PHL", application.token).map { resource ->
            when (resource.status) {
                Status.SUCCESS -> {
                    val disposable = ArrayList<BannerInjection>()
                    if (resource.data != null) {
                        val jsonArray = resource.data!!.appConfig?.optJSONArray("injections")
                        if (jsonArray != null) {
                            for (index in 0 until jsonArray.length()) {
                                // Each element is turned back into JSON text so Gson can
                                // deserialize it into BannerInjection. An element that fails is
                                // printed and left out, and the others are kept.
                                val nn = jsonArray.get(index).toString()
                                try {
                                    val dataResponse = Gson().fromJson(nn, BannerInjection::class.java)
                                    disposable.add(dataResponse)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    }
                    // A success with a null body or no "injections" array still emits success with
                    // an empty list.
                    Resource.success(disposable.toList())
                }
                Status.LOADING -> {
                    Resource.loading()
                }
                else -> Resource.error(resource.errorMessage)
            }
        }

        return homepageInjections
    }


    /**
     * This call is synchronous and returns the repository's stored favourites for the logged-in
     * user id, each converted by ModelMapper.toListingFavourite.
     */
    fun getAllFavouriteListing(): List<ListingFavourite> {
        return favouritesRepository.getFavouriteListings(application.loginUserId.toString()).map { ModelMapper.toListingFavourite(it) }
    }


    /**
     * Builds the favourite record from the listing's _uid and the current user id.
     * application.token!! throws NullPointerException when no token is set, so call this only
     * while a token exists.
     */
    fun favouriteListing(listing: Listing): LiveData<Resource<BaseResponse>> {
        val listingFavourite = ListingFavourite()
        listingFavourite.listing_uid = listing._uid
        listingFavourite.user_id = application.loginUserId
        return favouritesRepository.addFavourite(WeakReference(application.applicationContext), application.token!!, "PHL", listing, listingFavourite)
    }

    /**
     * Works like favouriteListing but is keyed by the uid alone, and it has the same non-null
     * token requirement.
     */
    fun unfavouriteListing(listing_uid: String): LiveData<Resource<BaseResponse>> {
        val listingFavourite = ListingFavourite()
        listingFavourite.listing_uid = listing_uid
        listingFavourite.user_id = application.loginUserId
        return favouritesRepository.removeFavourite(WeakReference(application.applicationContext), "PHL",
            listing_uid, listingFavourite, application.token!!)
    }


    public override fun onCleared() {
        super.onCleared()

        // clear disposes every disposable added to the shared container but keeps the container
        // usable.
        compositeDisposable?.clear()
    }
}
