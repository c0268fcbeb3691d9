/*
 * Builds a one-shot network request for a named app configuration and exposes its outcome as
 * LiveData of Resource. getAppConfig hands an anonymous NetworkBoundResource the shared executors
 * and disposable container, says it always wants a fetch and has no database source, and turns the
 * raw body into an AppConfigResponse. Status code -1 marks a blank body and -2 a body that could
 * not be parsed.
 */
package app.repository2

import android.content.Context
import androidx.lifecycle.LiveData
import api2.ConfigApi
import app.resources.AppExecutors
import com.welsavo.models.network.Resource
import com.welsavo.models.responses.AppConfigResponse
import org.json.JSONObject
import okhttp3.ResponseBody
import io.reactivex.Observable
import java.lang.ref.WeakReference

class AppConfigRepository(
    private val configSourceService: ConfigApi,
    private var compositeDisposable: io.reactivex.disposables.CompositeDisposable = io.reactivex.disposables.CompositeDisposable(),
    private val appExecutors: AppExecutors = AppExecutors()
) {

    fun getAppConfig(
        context: WeakReference<Context>, configName: String, country: String, lang: String?
    ): LiveData<Resource<AppConfigResponse?>> {
        return object : NetworkBoundResource<AppConfigResponse?, ResponseBody>(
            appExecutors, compositeDisposable
        ) {
            /**
             * Nothing is persisted. An ResponseBody body always passes the response check, so every body
             * reaches processResponse.
             */
            override fun saveCallResult(item: ResponseBody) {
            }

            /**
             * Ignores the given data and always answers true.
             */
            override fun shouldFetch(data: AppConfigResponse?): Boolean {
                return true
            }

            override fun hasDbSource(): Boolean {
                return false
            }

            override fun loadFromDbSource(): LiveData<AppConfigResponse?>? {
                return null
            }

            /**
             * Reads the whole body as text, then requires all three keys "_statusCode", "_message"
             * and "_data". If any key is missing or has the wrong type, the exception lands in the
             * catch, which overwrites the status and message with -2 and leaves appConfig unset.
             */
            override fun processResponse(response: ResponseBody): AppConfigResponse {
                val res = AppConfigResponse()
                val body = response.string()
                if (!body.isNullOrBlank()) {
                    try {
                        val jsonObject = JSONObject(body)
                        res._statusCode = jsonObject.getInt("_statusCode")
                        res._message = jsonObject.getString("_message")
                        res.appConfig = (jsonObject.getJSONObject("_data"))
                    } catch (e: Exception) {
                        e.printStackTrace()
                        res._statusCode = -2
                        res._message = "Unable to get config."
                    }
                } else {
                    // An empty or whitespace-only body leaves appConfig unset and reports -1.
                    res._statusCode = -1
                    res._message = "Unable to get config."
                }
                return res
            }

            /**
             * Forwards the captured context, configName, country and lang unchanged, so lang may
             * reach the API as null.
             */
            public override fun createCall(): Observable<ResponseBody> {
                return configSourceService.getConfigDetails(
                    context, configName, country, lang
                )
            }
        }.getResult()
    }
}
