/*
 * Builds the data behind a homepage for the "MYS" market and handles favouriting of listings. At
 * construction it requests two app-config entries from AppConfigRepository and maps each emission
 * into a Resource. The "belowFold" rows become a filtered list of JsonDynamicViewItem, and the
 * "injections" array becomes BannerInjection objects. Adding, removing and listing favourites are
 * passed to FavouritesRepository, with the logged-in user and token taken from AppBase. All
 * repositories share one CompositeDisposable, which onCleared clears.
 */
package com.welsavo.models.viewmodel

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import api2.ConfigApi
import api2.ListingApi
import api2.UserService
import app.resources.AppBase
import io.reactivex.disposables.CompositeDisposable
import com.google.gson.Gson
import com.welsavo.models.data.NullableTypeWrapper
import com.welsavo.models.network.Resource
import com.welsavo.models.network.Status
import com.welsavo.models.pojo.BannerInjection
import com.welsavo.models.pojo.Listing
import com.welsavo.models.pojo.ListingFavourite
import com.welsavo.models.responses.AppConfigResponse
import com.welsavo.models.responses.BaseResponse
import com.welsavo.models.view.JsonDynamicList
import com.welsavo.models.view.JsonDynamicViewItem
import java.lang.ref.WeakReference
import app.repository.ListingRepository
import util2.ModelMapper
import org.json.JSONArray
import org.json.JSONObject
import app.repository2.AppConfigRepository
import app.repository2.FavouritesRepository
import app.repository2.ListingRepository2
import app.repository2.ProjectRepository

class HomeMYViewModel(private val application: AppBase) : AndroidViewModel(application), LifecycleObserver {

    /**
     * Created before the repositories below, which are initialized in declaration order, so the !!
     * assertions on it cannot fail during construction.
     */
    private var compositeDisposable: CompositeDisposable? = CompositeDisposable()
    private var newLaunchRepository: ProjectRepository = ProjectRepository(compositeDisposable)
    private var listingsRepository: ListingRepository2 = ListingRepository2(null, null, ListingApi.getInstance(), null, compositeDisposable)
    private var favouritesRepository: FavouritesRepository = FavouritesRepository(ListingRepository.getInstance(), ListingApi.getInstance(), UserService.getInstance(), compositeDisposable!!)

    private var homepageRespository: AppConfigRepository = AppConfigRepository(ConfigApi.getInstance(), compositeDisposable!!)

    /**
     * Assigned in init and reassigned whenever retrieveHomepageConfig runs again. A caller that
     * already observed an earlier LiveData keeps observing that old instance, not the new one.
     */
    lateinit var homepageConfig: LiveData<Resource<List<JsonDynamicViewItem>>>
        private set

    lateinit var homepageInjections: LiveData<Resource<List<BannerInjection>>>
        private set

    init {
        homepageConfig = retrieveHomepageConfig()
        homepageInjections = retrieveHomepageInjections()
    }

    /**
     * Returns the row as a JsonDynamicList only when both its dataType and its cardType are in the
     * accepted sets. The two checks are independent, so dataType "projects" with cardType
     * "blog_list" passes. Any exception while parsing or checking yields null, so one malformed
     * row never reaches the caller's list.
     */
    private fun parseListJson(rowJson: JSONObject): JsonDynamicViewItem? {
        val jsonList = JsonDynamicList()
        try
        {
            jsonList.fromJSON(rowJson)

            // Check data and card type
            if (!(jsonList.dataType == "listings" || jsonList.dataType == "packageGroups" || jsonList.dataType == "businessPackages" || jsonList.dataType == "projects" || jsonList.dataType == "shoutout" || jsonList.dataType == "rss_blog"))
            {
                return null
            }
            if (!(jsonList.cardType == "listingCard_1" || jsonList.cardType == "serviceCard_1" || jsonList.cardType == "projectCard_1" || jsonList.cardType == "projectCard_2" || jsonList.cardType == "shoutoutCard_1" || jsonList.cardType == "blog_list" || jsonList.cardType == "blog_list_fw" || jsonList.cardType == "blog_list_news"))
            {
                return null
            }
        }
        catch (jsee : Exception)
        {
            // Ignore for now
            return null
        }

        return jsonList
    }

    /**
     * The token is asserted non-null, so calling this before a token exists throws
     * NullPointerException. The market is fixed to "MYS".
     */
    fun favouriteListing(listing: Listing): LiveData<Resource<BaseResponse>> {
        val listingFavourite = ListingFavourite()
        listingFavourite.listing_uid = listing._uid
        listingFavourite.user_id = application.loginUserId

        return favouritesRepository.addFavourite(WeakReference(application.applicationContext), application.token!!, "MYS", listing, listingFavourite)
    }

    /**
     * Synchronous: returns whatever the repository holds for the user id (passed as text), with
     * each item converted by ModelMapper.
     */
    fun getAllFavouriteListing(): List<ListingFavourite> {
        val favListing = favouritesRepository.getFavouriteListings(application.loginUserId.toString())
        return favListing.map { ModelMapper.toListingFavourite(it) }
    }

    override fun onCleared() {
        super.onCleared()
        // clear() disposes the subscriptions the repositories added but leaves the container
        // itself usable.
        compositeDisposable?.clear()
    }

    fun retrieveHomepageConfig(): LiveData<Resource<List<JsonDynamicViewItem>>> {
        // The map runs again on every emission of the repository LiveData while it is observed, so
        // each status change becomes a new Resource.
        homepageConfig = homepageRespository.getAppConfig(WeakReference(application.applicationContext), "page_homepage_v3", "MYS", application.token).map { it ->
                val dataList = java.util.ArrayList<JsonDynamicViewItem>()

                // A SUCCESS with no appConfig, or with no "belowFold" array, still yields success
                // with an empty list.
                val resource = if (it.status == Status.SUCCESS) {
                    // Read the app configuration based on Json structure (belowFold)
                    val appConfigJson: JSONObject? = (it.data as AppConfigResponse?)?.appConfig

                    var belowFoldJson: JSONArray? = null
                    if (appConfigJson != null) {
                        belowFoldJson = appConfigJson!!.optJSONArray("belowFold")
                    }

                    // Post process the json, keeping only the items in a supported format
                    if (belowFoldJson != null) {
                        // Reassigned on each iteration, and set to null when the row has no "list"
                        // key, so a previous row's result is never added twice.
                        var parsedJsonObject: JsonDynamicViewItem? = null
                        val jsonArrayLen = belowFoldJson.length()
                        for (i in 0 until jsonArrayLen) {
                            try
                            {
                                // getJSONObject throws for an element that is not an object. The
                                // catch below skips that element and the loop continues, so the
                                // surviving rows keep their original order.
                                val rowJson = belowFoldJson.getJSONObject(i)

                                // Parse list object
                                parsedJsonObject = if (rowJson.has("list"))
                                    parseListJson(rowJson)
                                else
                                    null

                                // Only tag in if its not null
                                if (parsedJsonObject != null)
                                    dataList.add(parsedJsonObject)
                            }
                            catch (e : Exception) {
                                e.printStackTrace()
                            }
                        }
                    }

                    Resource.success(NullableTypeWrapper(dataList.toList()).value)
                } else if (it.status == Status.ERROR) {
                    Resource.error(it.errorMessage)
                } else {
                    // Any status other than SUCCESS or ERROR is reported as loading.
                    Resource.loading()
                }

                resource
            }

        return homepageConfig
    }

    fun retrieveHomepageInjections(): LiveData<Resource<List<BannerInjection>>> {
        homepageInjections = homepageRespository.getAppConfig(WeakReference(application.applicationContext), "config~homepageInjections", "MYS", application.token).map { it ->
                val dataList = arrayListOf<BannerInjection>()

                val resource = if (it.status == Status.SUCCESS) {
                    // A success without data or without appConfig skips parsing and ends as a
                    // success with an empty list.
                    if (it.data != null && (it.data as AppConfigResponse?)?.appConfig != null) {
                        val appConfigJson: JSONObject? = it.data!!.appConfig

                        var injectionsJson: JSONArray? = null
                        if (appConfigJson != null) {
                            injectionsJson = appConfigJson!!.optJSONArray("injections")
                        }

                        if (injectionsJson != null) {
                            val jsonArrayLen = injectionsJson.length()
                            for (i in 0 until jsonArrayLen) {
                                // Each element is turned back into JSON text and parsed by Gson
                                // into a BannerInjection. An element that fails to parse is skipped.
                                try {
                                    val injection = Gson().fromJson(injectionsJson.get(
                                        i
                                    ).toString(), BannerInjection::class.java)

                                    dataList.add(injection)
                                } catch (e : Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    }

                    Resource.success(dataList.toList())
                } else if (it.status == Status.ERROR) {
                    Resource.error(it.errorMessage)
                } else if (it.status == Status.LOADING) {
                    Resource.loading()
                } else {
                    // Unlike retrieveHomepageConfig, a status outside SUCCESS, ERROR and LOADING
                    // becomes an error here rather than loading.
                    Resource.error(it.errorMessage)
                }

                resource
            }

        return homepageInjections
    }

    fun unfavouriteListing(listing_uid: String): LiveData<Resource<BaseResponse>> {
        val listingFavourite = ListingFavourite()
        listingFavourite.listing_uid = listing_uid
        listingFavourite.user_id = application.loginUserId

        // Both the uid argument and the ListingFavourite carrying it go to removeFavourite. The
        // token is asserted non-null, as in favouriteListing.
        return favouritesRepository.removeFavourite(WeakReference(application.applicationContext), "MYS", listing_uid, listingFavourite, application.token!!)
    }
}
