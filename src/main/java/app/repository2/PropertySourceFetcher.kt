/*
 * Builds a NetworkBoundResource3 for property source data, using the fetcher's disposable
 * container and executors.
 */
package app.repository2

import android.content.Context
import api2.PropertyQuotaApi
import app.resources.AppExecutors
import com.welsavo.models.responses.BaseResponse
import com.welsavo.models.responses.JsonObjResponse
import java.lang.ref.WeakReference

class PropertySourceFetcher (
        val propertySourceService: PropertyQuotaApi,
        val compositeDisposible: io.reactivex.disposables.CompositeDisposable?,
        val appExecutors: AppExecutors= AppExecutors()){

    // The arguments are not used by the returned resource.
    fun fetchPropertySource(
             context:WeakReference<Context>,
             userJWT : String,
             countryCode:String,
             stateCode:String,
             districtCode:String):
            NetworkBoundResource3<JsonObjResponse,BaseResponse> {

        // Only the four flag methods are overridden, with fixed answers; shouldFetch ignores any
        // data passed in. compositeDisposible!! throws when the fetcher was built with null.
        return object: NetworkBoundResource3<JsonObjResponse,BaseResponse>(appExecutors, compositeDisposible!!){

            override fun shouldDispatchDbReload(): Boolean = false

            public override fun shouldLoadFromDb(): Boolean = false

            override fun shouldRefreshAfterFetch(): Boolean = true

            override fun shouldFetch(data: JsonObjResponse?): Boolean = true
        }
    }



}
