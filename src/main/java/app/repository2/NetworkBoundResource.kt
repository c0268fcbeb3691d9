package app.repository2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.resources.AppExecutors
import com.welsavo.models.network.Resource
import com.welsavo.models.responses.BaseResponse
import util2.DebugLog.logError

/**
 * The fetch starts from init, before subclass properties are initialised, so createCall must not
 * depend on them.
 */
abstract class NetworkBoundResource<RequestType>(val appExecutors: AppExecutors) {
    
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
