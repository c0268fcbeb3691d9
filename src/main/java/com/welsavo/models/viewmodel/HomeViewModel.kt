/*
 * Builds the Singapore homepage data as two LiveData streams mapped from
 * AppConfigRepository.getAppConfig calls that use the "SGP" code and the app token, and it logs
 * each config emission through DebugLog. The config stream filters belowFold rows through
 * parseListJson, while the injections stream deserializes each "injections" entry with Gson.
 * getHomepageConfigName separately picks a discovery page name from the refreshed user's type and
 * stores it in currentHomepageConfigName. onCleared clears the shared CompositeDisposable.
 */
package com.welsavo.models.viewmodel

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.map

import io.reactivex.disposables.CompositeDisposable

import com.google.gson.Gson
import com.welsavo.models.data.NullableTypeWrapper
import com.welsavo.models.network.Resource
import com.welsavo.models.network.Status
import com.welsavo.models.pojo.BannerInjection
import com.welsavo.models.view.JsonDynamicList
import com.welsavo.models.view.JsonDynamicViewItem

import api2.ConfigApi
import api2.ListingApi

import util2.DebugLog

import app.repository2.AppConfigRepository
import app.repository2.ListingRepository2

import app.resources.AppBase

import org.json.JSONObject

import java.lang.ref.WeakReference
import java.util.ArrayList

/**
 * The countryCode argument is stored in the public property, but the requests in this class pass
 * the literal "SGP" code.
 */
class HomeViewModel(private val application: AppBase, countryCode: String) : AndroidViewModel(application), LifecycleObserver {

    private var compositeDisposable: CompositeDisposable? = CompositeDisposable()
    private var homepageRepository: AppConfigRepository
    private var listingsRepository: ListingRepository2 = ListingRepository2(null, null, ListingApi.getInstance(), null, compositeDisposable)

    var homepageConfig: LiveData<Resource<List<JsonDynamicViewItem>>>
        private set

    var homepageInjections: LiveData<Resource<List<BannerInjection>>>
        private set

    var countryCode: String

    private var currentHomepageConfigName: String

    init {
        // This repository is built without the disposable container, unlike the listings
        // repository below it.
        homepageRepository = AppConfigRepository(ConfigApi.getInstance())
        currentHomepageConfigName = "page~discovery_buyer"
        this.countryCode = countryCode

        // Injections are requested before the config here. Each retrieve call already stores its
        // stream in the field, and these assignments store it again.
        homepageInjections = retrieveHomepageInjections()
        homepageConfig = retrieveHomepageConfig()
    }


    /**
     * Applies the same filter as the Philippine model. A "shoutout" row with "shoutoutCard_1" is
     * kept, and an "rss_blog" row with "listingCard_1" is also kept because the data and card
     * lists are checked separately. An unknown dataType or cardType, or a fromJSON exception,
     * gives null.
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
     * Resets the name to the buyer page before each lookup and calls refreshUser on every call. A
     * null session or an unmapped type such as 5 returns "page~discovery_buyer". userType 2 gives
     * the seller page, 3 the landlord page and 4 the tenant page.
     */
    fun getHomepageConfigName(): String {
        currentHomepageConfigName = "page~discovery_buyer"
        val userSession = application.refreshUser()
        if (userSession?.user?.userType == 1) {
            currentHomepageConfigName = "page~discovery_buyer"
        } else if (userSession?.user?.userType == 2) {
            currentHomepageConfigName = "page~discovery_seller"
        } else if (userSession?.user?.userType == 4) {
            currentHomepageConfigName = "page~discovery_tenant"
        } else if (userSession?.user?.userType == 3) {
            currentHomepageConfigName = "page~discovery_landlord"
        }
        return currentHomepageConfigName
    }

    /**
     * Logs every status it receives. SUCCESS collects the parsed belowFold rows that have a "list"
     * key, ERROR forwards the message, and any other status becomes loading.
     */
    fun retrieveHomepageConfig(): LiveData<Resource<List<JsonDynamicViewItem>>> {
        homepageConfig = homepageRepository.getAppConfig(WeakReference(application.applicationContext), "page_homepage_v3", "SGP", application.token).map { resource ->
            DebugLog.logError(HomeViewModel::class.java.simpleName, "retrieveHomepageConfig status " + resource.status)
            when (resource.status) {
                Status.SUCCESS -> {
                    DebugLog.logError(HomeViewModel::class.java.simpleName, "response " + resource.data)
                    val responseBody = resource.data
                    val list = ArrayList<JsonDynamicViewItem>()
                    DebugLog.logError(HomeViewModel::class.java.simpleName, "response appconfig " + responseBody?.appConfig)
                    val belowFold = responseBody?.appConfig?.optJSONArray("belowFold")
                    if (null != belowFold) {
                        for (index in 0 until belowFold.length()) {
                            try {
                                // A row that is not a JSON object, or that throws for any other
                                // reason, is printed and skipped, and later rows still run.
                                val row = belowFold.getJSONObject(index)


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

                    // A missing belowFold array gives success with an empty list. toList copies
                    // the rows, so the emitted list is detached from the local ArrayList.
                    Resource.success(NullableTypeWrapper(list.toList()).value)
                }


                Status.ERROR -> Resource.error(resource.errorMessage)
                else -> Resource.loading()
            }
        }
        return homepageConfig
    }

    /**
     * Only LOADING maps to loading here; every other non-success status becomes an error with the
     * repository's message.
     */
    fun retrieveHomepageInjections(): LiveData<Resource<List<BannerInjection>>> {
        homepageInjections = homepageRepository.getAppConfig(WeakReference(application.applicationContext), "config~homepageInjections", "SGP", application.token).map { resource ->
            when (resource.status) {
                Status.SUCCESS -> {
                    val disposable = ArrayList<BannerInjection>()
                    if (resource.data != null) {
                        val jsonArray = resource.data!!.appConfig?.optJSONArray("injections")
                        if (jsonArray != null) {
                            for (index in 0 until jsonArray.length()) {
                                // Each element is re-serialized to text for Gson, and a failing
                                // element is printed and left out. A null body or a missing
                                // "injections" array still ends in success with an empty list.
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

    public override fun onCleared() {
        super.onCleared()

        // clear disposes everything added to the container but leaves the container reusable.
        compositeDisposable?.clear()
    }
}
