/*
 * Builds LiveData streams of Resource-wrapped business packages and service package groups, each
 * from an anonymous NetworkBoundResource run on the shared appExecutors. Every builder returns
 * false from hasDbSource, null from loadFromDbSource and true from shouldFetch, and leaves
 * saveCallResult empty, so its data comes only from createCall followed by processResponse. Typed
 * replies from ServicePackageApi are unwrapped from their _data field. Raw ResponseBody replies
 * from ConfigApi are parsed by hand from a _data.list array whose entries each carry a type and an
 * obj. The ConfigApi calls dereference generalApiHandler with !!, so they need a repository built
 * with a non-null ConfigApi.
 */
package app.repository2

import android.content.Context
import androidx.lifecycle.LiveData
import api2.ConfigApi
import api2.ServicePackageApi
import app.resources.AppExecutors
import com.google.gson.Gson
import com.welsavo.models.network.Resource
import com.welsavo.models.pojo.BusinessPackage
import com.welsavo.models.pojo.ServicePackageGroup
import com.welsavo.models.pojo.ServicePackageGroupCompleteTree
import com.welsavo.models.responses.BusinessPackageResponse
import com.welsavo.models.responses.BusinessPackagesResponse
import com.welsavo.models.responses.ServicePackagesCompleteTreeResponse
import java.lang.ref.WeakReference
import org.json.JSONObject
import okhttp3.ResponseBody
import io.reactivex.Observable

/**
 * appExecutors defaults to a new AppExecutors, so a caller that passes none gets an instance of
 * its own rather than one shared with other repositories.
 */
class BusinessPackageRepository(
    private val serviceApiHandler: ServicePackageApi,
    private val generalApiHandler: ConfigApi?,
    private val appExecutors: AppExecutors = AppExecutors()
) {

    /**
     * Fetches the single business package for uid and country; userJWT may be null and is passed
     * unchanged to getBusinessPackage.
     */
    fun fetchBusinessPackage(
        context: WeakReference<Context>,
        userJWT: String?,
        country: String,
        uid: String
    ): LiveData<Resource<BusinessPackage>> {
        return object : NetworkBoundResource<BusinessPackage, BusinessPackageResponse>(
            appExecutors
        ) {
            /**
             * Nothing is persisted, which matches hasDbSource returning false and loadFromDbSource
             * returning null below.
             */
            override fun saveCallResult(item: BusinessPackageResponse) {
            }

            override fun shouldFetch(data: BusinessPackage?): Boolean {
                return true
            }

            override fun loadFromDbSource(): LiveData<BusinessPackage>? {
                return null
            }

            override fun hasDbSource(): Boolean {
                return false
            }

            override fun createCall(): Observable<BusinessPackageResponse> {
                // The WeakReference itself is handed on, not the Context it holds.
                return serviceApiHandler.getBusinessPackage(
                    context, userJWT, country,
                    uid
                )
            }

            override fun processResponse(item: BusinessPackageResponse): BusinessPackage? {
                return try {
                    // package is a Kotlin keyword, hence the backquotes; a reply with no _data
                    // yields null through the safe call rather than through the catch.
                    item._data?.`package`
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }

        }.getResult()
    }

    /**
     * Downloads a list document from url through ConfigApi and keeps only the entries whose type
     * is businessPackage.
     */
    fun fetchBusinessPackagesFromUrl(
        context: WeakReference<Context>,
        url: String,
        userJWT: String?,
        country: String
    ): LiveData<Resource<List<BusinessPackage>?>> {
        return object : NetworkBoundResource<List<BusinessPackage>?, ResponseBody>(
            appExecutors
        ) {
            override fun saveCallResult(item: ResponseBody) {

            }

            override fun shouldFetch(data: List<BusinessPackage>?): Boolean {
                return true
            }

            override fun loadFromDbSource(): LiveData<List<BusinessPackage>?>? {
                return null
            }

            override fun hasDbSource(): Boolean {
                return false
            }

            override fun createCall(): Observable<ResponseBody> {
                // The !! throws NullPointerException when the repository was created with a null
                // ConfigApi.
                return generalApiHandler!!.getFileUrl(
                    context, url, userJWT, country
                )
            }

            override fun processResponse(item: ResponseBody): List<BusinessPackage>? {
                return try {
                    // ResponseBody.string() reads the whole body into memory, and a body can be
                    // read only once, so this call consumes it.
                    val rootObject = JSONObject(item.string())
                    // getJSONObject and getJSONArray throw when _data or list is missing; the
                    // outer catch then returns null, not an empty list.
                    val dataObject = rootObject.getJSONObject("_data")
                    val listArray = dataObject.getJSONArray("list")
                    val list: MutableList<BusinessPackage> = mutableListOf()
                    // For a list of [{type: businessPackage, obj: {...}}, {type: other, obj:
                    // {...}}], only the first entry is parsed, so the result holds one package.
                    for (i in 0 until listArray.length()) {
                        val objArray = listArray.getJSONObject(i)
                        var businessPackage: BusinessPackage? = null
                        // getString throws when an entry has no type, and with no inner catch here
                        // that discards the whole list through the outer catch, not just this
                        // entry.
                        if (objArray.getString("type") == "businessPackage") {
                            try {
                                // The try also covers getJSONObject("obj"), so an entry with a
                                // missing or non-object obj is dropped the same way while later
                                // entries are still read.
                                businessPackage = Gson().fromJson(
                                    objArray.getJSONObject("obj").toString(),
                                    BusinessPackage::class.java
                                )
                            } catch (e: Exception) {
                                // entries that fail to parse are skipped
                            }
                        }
                        if (businessPackage != null) {
                            list.add(businessPackage)
                        }
                    }
                    // An empty list array gives an empty list; null comes only from a failure
                    // caught by the outer catch.
                    list
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }

        }.getResult()
    }

    /**
     * Same wiring as fetchBusinessPackage, but getBusinessPackages is called and the packages list
     * is returned.
     */
    fun fetchBusinessPackages(
        context: WeakReference<Context>,
        userJWT: String?,
        country: String,
        uid: String
    ): LiveData<Resource<List<BusinessPackage>?>> {
        return object : NetworkBoundResource<List<BusinessPackage>?, BusinessPackagesResponse>(
            appExecutors
        ) {

            override fun loadFromDbSource(): LiveData<List<BusinessPackage>?>? {
                return null
            }

            override fun hasDbSource(): Boolean {
                return false
            }

            override fun saveCallResult(item: BusinessPackagesResponse) {
            }

            override fun shouldFetch(data: List<BusinessPackage>?): Boolean {
                return true
            }

            override fun createCall(): Observable<BusinessPackagesResponse> {
                return serviceApiHandler.getBusinessPackages(
                    context, userJWT,
                    country, uid
                )
            }

            override fun processResponse(item: BusinessPackagesResponse): List<BusinessPackage>? {
                return try {
                    // Null when the reply has no _data or _data has no packages.
                    item._data?.packages

                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }

        }.getResult()
    }

    /**
     * Loads the complete service package group tree for a country through
     * getServicePackagesCompleteTree.
     */
    fun fetchServicePackageGroups(
        context: WeakReference<Context>,
        userJWT: String?,
        country: String
    ): LiveData<Resource<List<ServicePackageGroupCompleteTree>?>> {
        return object :
            NetworkBoundResource<List<ServicePackageGroupCompleteTree>?, ServicePackagesCompleteTreeResponse>(
                appExecutors
            ) {

            override fun loadFromDbSource(): LiveData<List<ServicePackageGroupCompleteTree>?>? {
                return null
            }

            override fun hasDbSource(): Boolean {
                return false
            }

            override fun processResponse(response: ServicePackagesCompleteTreeResponse): List<ServicePackageGroupCompleteTree>? {
                // There is no try here; the result is null when isSuccessful is false or _data is
                // null, and also when _data exists but packageGroups is null.
                return if (response.isSuccessful && response._data != null) {
                    response._data?.packageGroups?.toList()
                } else null
            }

            override fun saveCallResult(item: ServicePackagesCompleteTreeResponse) {
            }

            override fun shouldFetch(data: List<ServicePackageGroupCompleteTree>?): Boolean {
                return true
            }

            override fun createCall(): Observable<ServicePackagesCompleteTreeResponse> {
                return serviceApiHandler.getServicePackagesCompleteTree(
                    context, userJWT,
                    country
                )
            }
        }.getResult()
    }

    /**
     * Parsed like fetchServicePackageGroups, but the tree is fetched from url through
     * fetchServicePackagesCompleteTree.
     */
    fun fetchServicePackageGroupsFromUrl(
        context: WeakReference<Context>,
        url: String,
        userJWT: String?,
        country: String
    ): LiveData<Resource<List<ServicePackageGroupCompleteTree>?>> {
        return object :
            NetworkBoundResource<List<ServicePackageGroupCompleteTree>?, ServicePackagesCompleteTreeResponse>(
                appExecutors
            ) {

            override fun loadFromDbSource(): LiveData<List<ServicePackageGroupCompleteTree>?>? {
                return null
            }

            override fun hasDbSource(): Boolean {
                return false
            }

            override fun processResponse(response: ServicePackagesCompleteTreeResponse): List<ServicePackageGroupCompleteTree>? {
                // The check is on packageGroups itself, so a successful reply whose _data lacks
                // packageGroups takes the null branch directly.
                return if (response.isSuccessful && response._data?.packageGroups != null) {
                    response._data?.packageGroups?.toList()
                } else null
            }

            override fun saveCallResult(item: ServicePackagesCompleteTreeResponse) {
            }

            override fun shouldFetch(data: List<ServicePackageGroupCompleteTree>?): Boolean {
                return true
            }

            override fun createCall(): Observable<ServicePackagesCompleteTreeResponse> {
                return serviceApiHandler.fetchServicePackagesCompleteTree(
                    context, url, userJWT, country
                )
            }
        }.getResult()
    }

    /**
     * useSignedApi picks the ConfigApi call in createCall; the reply is then parsed from
     * _data.list into ServicePackageGroup objects.
     */
    fun fetchSignedServicePackageGroups(
        context: WeakReference<Context>,
        url: String,
        userJWT: String?,
        useSignedApi: Boolean?,
        country: String
    ): LiveData<Resource<List<ServicePackageGroup>?>> {
        return object : NetworkBoundResource<List<ServicePackageGroup>?, ResponseBody>(
            appExecutors
        ) {
            override fun loadFromDbSource(): LiveData<List<ServicePackageGroup>?>? {
                return null
            }

            override fun saveCallResult(item: ResponseBody) {

            }

            override fun shouldFetch(data: List<ServicePackageGroup>?): Boolean {
                return true
            }

            override fun hasDbSource(): Boolean {
                return false
            }

            override fun createCall(): Observable<ResponseBody> {
                // Only an explicit true selects getSignedUrl. Both null and false go to getFileUrl.
                return if (useSignedApi == true) {
                    generalApiHandler!!.getSignedUrl(
                        context, url, userJWT, country
                    )
                } else generalApiHandler!!.getFileUrl(
                    context, url, userJWT, country
                )
            }

            /**
             * Recognised types are packageGroup, injCalculator, injBankLoans and injValuation;
             * entries of any other type are skipped.
             */
            override fun processResponse(item: ResponseBody): List<ServicePackageGroup>? {
                return try {
                    val rootObject = JSONObject(item.string())
                    val dataObject = rootObject.getJSONObject("_data")
                    val listArray = dataObject.getJSONArray("list")
                    val list: MutableList<ServicePackageGroup> = mutableListOf()
                    for (i in 0 until listArray.length()) {
                        val objArray = listArray.getJSONObject(i)
                        var servicePackageGroup: ServicePackageGroup? = null
                        // type is assigned after fromJSON, so these groups always end up with the
                        // type packageGroup, whatever fromJSON set.
                        if (objArray.getString("type") == "packageGroup") {
                            val objObject = objArray.getJSONObject("obj")
                            servicePackageGroup = ServicePackageGroup().apply {
                                fromJSON(objObject)
                                type = "packageGroup"
                            }
                        } else if (objArray.getString("type") == "injCalculator") {
                            servicePackageGroup = ServicePackageGroup().apply {
                                imageUrl = objArray.getJSONObject("obj").getString("imageUrl")
                                type = objArray.getString("type")
                            }
                        } else if (objArray.getString("type") == "injBankLoans") {
                            servicePackageGroup = ServicePackageGroup().apply {
                                imageUrl = objArray.getJSONObject("obj").getString("imageUrl")
                                type = objArray.getString("type")
                            }
                        } else if (objArray.getString("type") == "injValuation") {
                            servicePackageGroup = ServicePackageGroup().apply {
                                imageUrl = objArray.getJSONObject("obj").getString("imageUrl")
                                type = objArray.getString("type")
                            }
                        }
                        // For entries [packageGroup, injValuation, other], this yields two groups
                        // in that order.
                        if (servicePackageGroup != null) {
                            list.add(servicePackageGroup)
                        }
                    }
                    // An empty list array gives an empty list; null is returned only when the
                    // outer catch runs.
                    list
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }

            }
        }.getResult()
    }
}
