/*
 * Exposes one network or database load as LiveData of a Resource, and starts the load as soon as a
 * subclass instance is constructed. The init block publishes the loading state and calls
 * fetchFromNetwork. That subscribes to the subclass's createCall Observable on the io scheduler
 * and adds the subscription to the shared CompositeDisposable. Each emitted response goes through
 * processResponse and is published as a success, and an error is published as an error Resource.
 * When createCall returns null, the function from loadFromDb runs on the diskIO executor instead,
 * and its value is posted as a success. Both hooks are called from the base constructor, before
 * any property initializers of a subclass have run.
 */
package app.repository2

import androidx.annotation.MainThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.resources.AppExecutors
import com.welsavo.models.network.Resource
import util2.DebugLog
import io.reactivex.Observable

abstract class NetworkBoundResource2<ResultType, RequestType>
@MainThread
internal constructor(
    private val appExecutors: AppExecutors,
    private val compositDisposable: io.reactivex.disposables.CompositeDisposable
) {
    /**
     * Holds the single state stream; it is only written through setResult after the initial
     * loading value.
     */
    private val result = MutableLiveData<Resource<ResultType>>()

    val asLiveData: LiveData<Resource<ResultType>>
        @MainThread
        get() = result

    @MainThread
    private fun setResult(newValue: Resource<ResultType>) {
        // Skips publishing when the new Resource equals the current one, so observers are not
        // notified again with an equal value; equality is whatever Resource defines.
        if (result.value != newValue) {
            result.value = newValue
        }
    }

    init {
        DebugLog.logError(NetworkBoundResource2::class.java.simpleName, "init")
        result.value = Resource.loading()
        fetchFromNetwork()
    }

    companion object {
        private fun <ResultType, RequestType> handleResponse(
            h: NetworkBoundResource2<ResultType, RequestType>,
            o: RequestType
        ) {
            DebugLog.logError(NetworkBoundResource2::class.simpleName, "onNext")
            DebugLog.logError(
                NetworkBoundResource2::class.simpleName,
                "Retrieved Response - $o"
            )
            // The response is handed to the main-thread executor of appExecutors rather than
            // published directly inside the subscriber callback.
            h.appExecutors.mainThread().execute { saveCallResult(h, o) }
        }

        private fun <ResultType, RequestType> saveCallResult(
            h: NetworkBoundResource2<ResultType, RequestType>,
            o: RequestType
        ) {
            DebugLog.logError(
                NetworkBoundResource2::class.java.simpleName,
                "fetchFromNetwork - update source"
            )
            // processResponse may return null, which is published as a success carrying null data.
            h.setResult(Resource.success(h.processResponse(o)))
        }

        private fun <ResultType, RequestType> onFetchError(
            h: NetworkBoundResource2<ResultType, RequestType>,
            e: Throwable
        ) {
            // A message starting with "Unable to resolve host" is replaced by a connectivity hint;
            // any other message, including null, is passed through unchanged as the error text.
            val msg = if ((e.message != null)) {
                if (e.message!!.startsWith("Unable to resolve host")) {
                    "Error occurred, please check network connectivity"
                } else {
                    e.message
                }
            } else {
                e.message
            }
            h.setResult(Resource.error(msg))
        }

        private fun onFetchComplete() {
            DebugLog.logError(NetworkBoundResource2::class.simpleName, "onComplete")
        }
        private fun <ResultType, RequestType> saveFetchedResultAsync(
            h: NetworkBoundResource2<ResultType, RequestType>
        ) {
            DebugLog.logError(
                NetworkBoundResource3::class.simpleName,
                "onNext - saving response"
            )
            // The database work in the function from loadFromDb runs here on the diskIO executor;
            // only publishing its value goes back through the main-thread executor.
            val o = h.loadFromDb().invoke()
            h.appExecutors.mainThread().execute { postSuccess(h, o) }
        }

        private fun <ResultType, RequestType> postSuccess(
            h: NetworkBoundResource2<ResultType, RequestType>,
            o: ResultType
        ) {
            h.setResult(Resource.success(o))
        }
    }

    @MainThread
    private fun fetchFromNetwork() {
        val fetch = createCall()
        DebugLog.logError(
            NetworkBoundResource2::class.java.simpleName,
            "fetchFromNetwork - created call"
        )

        if (fetch != null) {

            // The caller-supplied CompositeDisposable owns the subscription, so disposing it stops
            // delivery of later responses and errors.
            compositDisposable.add(
                fetch
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(
                        { response -> handleResponse(this, response) },
                        { e -> onFetchError(this, e) },
                        { onFetchComplete() }

                    )
            )
        } else {
            // without a call, load from the DB asynchronously

            appExecutors.diskIO().execute { saveFetchedResultAsync(this) }
        }
    }

    /**
     * Returns a function rather than a value, so the work happens only when it is invoked on the
     * diskIO executor, and only when createCall returned null.
     */
    internal abstract fun loadFromDb(): () -> ResultType


    /**
     * Returning null switches this resource to the database path; otherwise each item the
     * Observable emits produces one success update.
     */
    @MainThread
    internal abstract fun createCall(): Observable<RequestType>?

    internal abstract fun processResponse(response: RequestType): ResultType?
}
