package app.repository2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.resources.AppExecutors
import com.welsavo.models.network.Resource
import com.welsavo.models.responses.BaseResponse
import util2.DebugLog.logError
import androidx.annotation.MainThread
import androidx.annotation.WorkerThread
import com.welsavo.models.pojo.Pagination
import util2.DebugLog
import okhttp3.ResponseBody
import io.reactivex.Observable

/**
 * A network call alone, with no database source. The fetch starts from init, before subclass
 * properties are initialised, so createCall must not depend on them.
 */
abstract class NetworkCallResource<RequestType>(val appExecutors: AppExecutors) {
    
   private val result = MediatorLiveData<Resource<RequestType>>()

   internal val disposables = io.reactivex.disposables.CompositeDisposable()

     init {

         logError(NetworkBoundResource::class.java.simpleName, "init")
         result.setValue(Resource.loading())
         fetchFromNetwork()
    }
      
        fun getResult(): LiveData<Resource<RequestType>> {
        return result
    }

      private fun fetchFromNetwork() {
          val call = createCall()
          logError(NetworkBoundResource::class.java.simpleName, "fetchFromNetwork - created call")
          // The subscription is kept in disposables. Success goes to processResponse and failure
          // goes to onFetchError.
          disposables.add(call
              .subscribeOn(io.reactivex.schedulers.Schedulers.io())
              .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
              .subscribe(
                  { o -> processResponse(o) },
                  { e -> onFetchError(e) })
          )
       }

        protected abstract fun createCall(): io.reactivex.Observable<RequestType>

    /**
     * Success is reached only for a successful BaseResponse. Any other type ends as the generic
     * error, so RequestType must be a BaseResponse.
     */
    private fun processResponse(o: RequestType) {
        //didn't receive any errors from the destination server,
        //process the response in the workerThread and save it
        if ((o is BaseResponse) && (o as BaseResponse).isSuccessful()){
            logError(NetworkBoundResource::class.java.simpleName, "Retrieved Response - $o")

            appExecutors.diskIO().execute(Runnable {
                saveResult(o)

            }
            )
        }
        else if ((o is BaseResponse) && !(o as BaseResponse).isSuccessful()){
            //send the error message from the server to the MainThread to notify
            // the Ui about the error message
            logError(NetworkBoundResource::class.java.simpleName, "Error Response - $o")

            result.value = (
                    Resource.error(o.get_message()))
        }
        else{
            logError(NetworkBoundResource::class.java.simpleName, "Error unknow response ")

            result.setValue(Resource.error("Error Occurred"))

        }
    }

     /**
      * Runs on the diskIO executor. Success is posted to the main thread only after saveCallResult
      * returns, so observers see saved data. If saving throws, result stays loading.
      */
     private fun saveResult(o: RequestType) {
         logError(NetworkBoundResource::class.java.simpleName, "Saving Response - $o")

         // save the data from the response
         saveCallResult(o)
         //send back the original response to the MainThread
        appExecutors.mainThread().execute ( Runnable {
           postSuccess(o)
        }
    )
    }

     private fun postSuccess(o: RequestType ) {
         logError(NetworkBoundResource::class.java.simpleName, "fetchFromNetwork - update source")
         result.value = (
                Resource.success(o))
    }

     /**
      * A DNS failure becomes a connectivity message. Other messages pass through and may be null.
      */
     private fun onFetchError(e: Throwable) {
         val message: String?
         if(e.message!=null && e.message!!.contains("Unable to resolve host"))
             message="Error occurred, please check network connectivity"
         else
             message=   e.message

        result.value = (Resource.Companion.error(message))
    }


   abstract fun saveCallResult(item: RequestType)

}

/**
 * Subclasses run inside this init block, because init calls hasDbSource, loadFromDbSource,
 * shouldFetch and createCall, so overrides must not depend on subclass properties set in their own
 * constructors.
 */
abstract class NetworkBoundResource<ResultType, RequestType> @MainThread constructor(
    private val appExecutors: AppExecutors,
    var compositeDisposable: io.reactivex.disposables.CompositeDisposable = io.reactivex.disposables.CompositeDisposable()
) {
    private val result = MediatorLiveData<Resource<ResultType>>()

    var pagination: Pagination? = null

    init {
        DebugLog.logError(NetworkBoundResource::class.java.simpleName, "init")
        // Loading is emitted before any source is attached, so observers see it first.
        result.value = Resource.loading()
        if (hasDbSource()) {
            val dbSource = loadFromDbSource()!!
            // Only the first database emission is used to decide whether to fetch;
            // onDbSourceChanged detaches this observer.
            result.addSource(dbSource) { data: ResultType ->
                onDbSourceChanged(
                    dbSource,
                    data
                )
            }
        } else if (shouldFetch(null)) {
            fetchFromNetwork(null)
        } else {
            // Neither a database source nor a fetch is available, so the result ends as an error.
            setResult(Resource.error("Require at least one source of data"))
        }
    }

    private fun dispatchSuccess(resultType: ResultType?) {
        setResult(Resource.success(resultType))
    }

    private fun onDbSourceChanged(dbSource: LiveData<ResultType>, data: ResultType) {
        // MediatorLiveData throws if the same source is added again with a different observer, so
        // it is removed before being re-added here or in fetchFromNetwork.
        result.removeSource(dbSource)

        if (shouldFetch(data)) {
            fetchFromNetwork(dbSource)
        } else {
            result.addSource(dbSource) { newData: ResultType -> dispatchSuccess(newData) }
        }
    }

    private fun loadFromDbAsync() {
        appExecutors.mainThread().execute { loadFromDb() }
    }

    private fun loadFromDb() {
        if (hasDbSource()) {
            val dbSource = loadFromDbSource()!!
            result.addSource(dbSource) { data: ResultType -> setSuccessResult(data) }
        }
    }

    private fun setSuccessResult(data: ResultType) {
        setResult(Resource.success(data, pagination))
    }

    private fun setLoading() {
        result.value = Resource.loading()
    }

    private fun handleResponse(item: RequestType) {
        val baseResponse = if (item is BaseResponse) item else null

        // A response counts as usable if it is a successful BaseResponse, any ResponseBody body, or is
        // accepted by isValidResponse. Saving then runs on the disk executor.
        if (baseResponse != null && baseResponse.isSuccessful || item != null && item is ResponseBody || isValidResponse(item)) {
            appExecutors.diskIO().execute { saveAndReload(item) }
            return
        }

        if (baseResponse != null) {
            if (!baseResponse.isSuccessful) {
                throw Exception(baseResponse._message)
            }
        }

        throw Exception("Error Occurred")
    }

    private fun saveAndReload(item: RequestType) {
        saveCallResult(item)
        // With a database source, the result comes from the reload in the completion callback
        // instead of from processResponse.
        if (!hasDbSource()) {
            appExecutors.mainThread().execute { dispatchDbResult(item) }
        }
    }

    private fun dispatchDbResult(item: RequestType) {
        setResult(Resource.success(processResponse(item), pagination))
    }

    open fun isValidResponse(item: RequestType): Boolean {
        return false
    }

    private fun handleError(e: Throwable) {
        onFetchFailed()
        appExecutors.mainThread().execute { dispatchError(e) }
    }

    private fun dispatchError(error: Throwable) {
        // A host-resolution failure is replaced with a connectivity message. Any other message,
        // including null, passes through.
        val message = if (error.message != null && error.message?.contains("Unable to resolve host") == true) {
            "Error occurred, please check network connectivity"
        } else error.message

        // Cached data is re-attached so the error still carries the last stored value.
        if (hasDbSource()) {
            val dbSource = loadFromDbSource()
            result.addSource(dbSource!!) { data: ResultType ->
                dispatchErrorWithData(message, data)
            }
        } else {
            setResult(Resource.error(message))
        }
    }

    private fun dispatchErrorWithData(message: String?, data: ResultType?) {
        setResult(Resource.error(message, data))
    }

    protected fun onFetchFailed() {}

    private fun setResult(newValue: Resource<ResultType>) {
        // Equal values are skipped to avoid duplicate emissions; this relies on Resource equality.
        if (result.value != newValue) {
            result.value = newValue
        }
    }

    // Called to save the result of the API response into the database
    @WorkerThread
    protected abstract fun saveCallResult(item: RequestType)

    // Called with the data in the database to decide whether to fetch
    // potentially updated data from the network.
    @MainThread
    protected abstract fun shouldFetch(data: ResultType?): Boolean

    // Called to convert the API response into the result type
    @MainThread
    protected abstract fun processResponse(item: RequestType): ResultType?

    // Whether a database source is available
    @MainThread
    protected abstract fun hasDbSource(): Boolean

    // Called to get the cached data from the database
    @MainThread
    protected abstract fun loadFromDbSource(): LiveData<ResultType>?

    // Called to create the API call.
    @MainThread
    protected abstract fun createCall(): Observable<RequestType>

    // Called to fetch the data from the network.
    private fun fetchFromNetwork(dbSource: LiveData<ResultType>?) {
        val apiCall: Observable<RequestType> = createCall()
        if (hasDbSource() && dbSource != null) {
            // While the request runs, each database emission shows as loading.
            result.addSource(dbSource) { setLoading() }
        }

        // The subscription is added to compositeDisposable so its owner can cancel it.
        compositeDisposable.add(
            apiCall.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                    { response -> handleResponse(response) },
                    { e ->
                        dbSource?.let { result.removeSource(it) }
                        handleError(e)
                    },
                    {
                        dbSource?.let { result.removeSource(it) }
                        loadFromDbAsync()
                    }
                )
        )
    }

    // Returns a LiveData object that represents the resource that's implemented
    // in the base class.
    fun getResult(): LiveData<Resource<ResultType>> {
        return result
    }
}
