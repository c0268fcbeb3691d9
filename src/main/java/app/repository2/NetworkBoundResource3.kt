/*
 * Drives a MediatorLiveData of Resource through an optional database load, a network fetch and a
 * save-and-reload step, with subclasses choosing each branch through the open hooks. Construction
 * publishes loading and then either observes loadFromDb, whose first value decides whether to
 * fetch, or fetches at once. The fetch subscribes on the io scheduler and delivers on the main
 * thread. Each emitted response may be saved on the disk executor, while errors and completion are
 * passed back to the main executor, where the stored source is reattached or a mapped response is
 * published. The subscription is added to the given CompositeDisposable.
 */
package app.repository2

import androidx.annotation.MainThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.resources.AppExecutors
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import com.welsavo.models.network.Resource
import com.welsavo.models.pojo.Pagination
import com.welsavo.models.responses.BaseResponse
import io.reactivex.schedulers.Schedulers
import io.reactivex.Observable

@Suppress("UNCHECKED_CAST")
abstract class NetworkBoundResource3<ResultType, RequestType>
@MainThread
internal constructor(
    private val appExecutors: AppExecutors,
    private val compositDisposable: CompositeDisposable
) {
  /**
   * Holds the latest emitted response so a refresh after completion can still map it when there is
   * no store to read.
   */
  private var request: RequestType? = null
  private var pagination: Pagination? = null
  private val result = MediatorLiveData<Resource<ResultType>>()

  fun setPagination(pagination: Pagination) {
    this.pagination = pagination
  }

  /**
   * Runs inside the base constructor, so overrides called here see a subclass whose own property
   * initializers have not yet run.
   */
  init {
    result.value = Resource.loading()

    try {
      if (shouldLoadFromDb()) {
        val dbSource = loadFromDb()!!
        // If that value triggers a fetch, onDbDataChanged detaches this source before fetching, so
        // store writes made during the fetch are not published.
        result.addSource(dbSource) { newData -> onDbDataChanged(dbSource, newData) }
      } else if (shouldFetch(null)) {
        fetchFromNetwork(null)
      } else {
        setResourceValue(Resource.error("Require at least one source of data"))
      }
    } catch (e: Exception) {
      e.printStackTrace()
      // Any exception from the hooks, including a null loadFromDb hitting !!, ends in this generic
      // error instead of failing construction.
      setResourceValue(Resource.error("Unknown error"))
    }
  }

  private fun onDbDataChanged(dbSource: LiveData<ResultType>, newData: ResultType?) {
    if (shouldFetch(newData)) {
      if (shouldSetLoadingState(newData)) {
        result.value = Resource.loading(newData)
      }
      result.removeSource(dbSource)
      fetchFromNetwork(dbSource)
    } else {
      setResourceValue(Resource.success(newData))
    }
  }

  private fun fetchFromNetwork(dbSource: LiveData<ResultType>?) {
    compositDisposable.add(
        createCall()!!
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result -> handleNetworkResponse(dbSource, result) },
                { error -> onFetchFailed(dbSource, error) },
                { refreshAfterFetch(dbSource) }))
  }

  /**
   * With the default hooks, an unsaved response always throws: an unsuccessful BaseResponse with
   * its own message, and anything else, even a successful one, with the generic text.
   */
  private fun handleNetworkResponse(dbSource: LiveData<ResultType>?, item: RequestType) {
    request = item
    if (shouldSaveCallResult(item)) {
      appExecutors.diskIO().execute { saveCallResultAndReload(item, dbSource) }
    } else if (shouldThrowOnError()) {
      if (item is BaseResponse) {
        if (!(item as BaseResponse).isSuccessful) {
          throw Exception((item as BaseResponse).get_message())
        }
      }
      throw Exception("Error Occurred")
    }
  }

  private fun saveCallResultAndReload(item: RequestType, dbSource: LiveData<ResultType>?) {
    // The save block is invoked here, on the disk executor, before any reload is posted back to
    // the main thread.
    saveCallResult(item)()
    if (shouldDispatchDbReload()) {
      appExecutors.mainThread().execute { reloadFromDbAfterSave(dbSource, item) }
    }
  }

  private fun reloadFromDbAfterSave(dbSource: LiveData<ResultType>?, item: RequestType) {
    // The store is reattached only when loading from it is enabled and there is either a source to
    // reuse or a fresh one is wanted; otherwise the response itself is mapped and published.
    if (shouldLoadFromDb() && (dbSource != null || isDbReloadRequired())) {
      try {
        val source =
            if (isDbReloadRequired()) {
              loadFromDb()
            } else {
              dbSource
            }
        result.addSource(source!!) { setSuccessResult(it) }
      } catch (e: IllegalArgumentException) {
        // addSource rejects a source that is already attached with another observer
        val onRetryDbSource = loadFromDb()!!
        // A fresh source from loadFromDb avoids the clash, so the retry can attach with its own
        // observer.
        result.addSource(onRetryDbSource) { setSuccessResultOnRetry(it) }
      }
    } else {
      setResourceValue(Resource.success(mapResponse(item), pagination))
    }
  }

  private fun setSuccessResult(ts: ResultType?) {
    setResourceValue(Resource.success(ts, pagination))
  }

  private fun setSuccessResultOnRetry(ts: ResultType?) {
    setResourceValue(Resource.success(ts, pagination))
  }

  private fun onFetchFailed(dbSource: LiveData<ResultType>?, error: Throwable) {
    onFetchStarted()
    // The error is published only after passing through the disk executor and then the main
    // executor.
    appExecutors.diskIO().execute { dispatchFetchError(error, dbSource) }
  }

  private fun dispatchFetchError(error: Throwable, dbSource: LiveData<ResultType>?) {
    appExecutors
        .mainThread()
        .execute(
            { setErrorFromThrowable(error, dbSource) })
  }

  private fun setErrorFromThrowable(error: Throwable, dbSource: LiveData<ResultType>?) {
    var errorMessage = error.message
    // A host-resolution failure, typical when offline, is reported with a connectivity message
    // instead.
    if (errorMessage != null && errorMessage.contains("Unable to resolve host")) {
      errorMessage = "Error occurred, please check network connectivity"
    }

    if (shouldLoadFromDb() && (dbSource != null || isDbReloadRequired())) {
      val source =
          if (isDbReloadRequired()) {
            loadFromDb()
          } else {
            dbSource
          }
      // Publishes the error together with stored data, so observers still see the last saved
      // values.
      result.addSource(source!!) { setErrorWithData(errorMessage, it) }
    } else {
      setResourceValue(Resource.error(errorMessage))
    }
  }

  private fun setErrorWithData(errorMessage: String?, it: ResultType?) {
    setResourceValue(Resource.error(errorMessage, it))
  }

  private fun refreshAfterFetch(dbSource: LiveData<ResultType>?) {
    if (shouldRefreshAfterFetch()) {
      // Runs only when the observable completes; an error ends it without completion, so this
      // refresh and onFetchFailed never both run for one fetch.
      appExecutors.diskIO().execute { dispatchRefresh(dbSource) }
    }
  }

  private fun dispatchRefresh(dbSource: LiveData<ResultType>?) {
    appExecutors.mainThread().execute { loadFromDbAfterRefresh(dbSource) }
  }

  private fun loadFromDbAfterRefresh(dbSource: LiveData<ResultType>?) {
    if (shouldLoadFromDb() && (dbSource != null || isDbReloadRequired())) {
      val source =
          if (isDbReloadRequired()) {
            loadFromDb()
          } else {
            dbSource
          }
      result.addSource(source!!) { setSuccessFromDb(it) }
    } else {
      // Uses the last response kept in request, which is null if nothing was emitted.
      setResourceValue(Resource.success(mapResponse(request)))
    }
  }

  private fun setSuccessFromDb(dbItem: ResultType?) {
    setResourceValue(Resource.success(dbItem, pagination))
  }

  protected open fun isDbReloadRequired(): Boolean {
    return false
  }

  protected fun onFetchStarted() {}


  @MainThread
  protected open fun shouldSaveCallResult(item: RequestType?): Boolean {
    return false
  }


  protected open fun shouldSetLoadingState(data: ResultType?): Boolean {
    return true
  }

  protected open fun shouldRefreshAfterFetch(): Boolean {
    return false
  }

  protected open fun shouldDispatchDbReload(): Boolean {
    return true
  }

  protected open fun shouldThrowOnError(): Boolean {
    return true
  }

  protected open fun mapResponse(item: RequestType?): ResultType? {
    return null
  }

  @MainThread
  protected open fun saveCallResult(item: RequestType): () -> Unit {
    // The default is a shared no-op, so nothing is saved unless a subclass overrides this.
    return DoNothingAction
  }

  object DoNothingAction : () -> Unit {
    override fun invoke() {
    }
  }

  @MainThread protected open fun shouldFetch(data: ResultType?): Boolean {
    return true
  }

  @MainThread protected open fun shouldLoadFromDb(): Boolean {
    return true
  }

  @MainThread
  protected fun setResourceValue(resource: Resource<ResultType>) {
    // A resource equal to the current one, by Resource's equals, is skipped, so observers are not
    // notified twice with the same value.
    if (result.value != resource) {
      this.result.value = resource
    }
  }

  protected open fun loadFromDb(): LiveData<ResultType>? {
    return null
  }

  @MainThread
  protected open fun createCall(): Observable<RequestType>? {
    return null
  }

  fun getAsLiveData(): LiveData<Resource<ResultType>> {
    return result
  }
}
