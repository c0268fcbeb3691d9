/*
 * Keeps a user's favourite listings in step between the remote services and the local Realm store,
 * returning each operation as LiveData of Resource. The full list goes through
 * NetworkBoundResource3. Its call first empties the stored favourites, then requests page zero and
 * every further page, saving each successful page as it arrives. Once all pages complete, it
 * reattaches the store when reading from it. Adding and removing write or delete one stored
 * favourite only when the server reports success.
 */
package app.repository2

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import api2.ListingApi
import api2.UserService
import app.repository.ListingRepository
import app.resources.AppExecutors
import io.reactivex.disposables.CompositeDisposable
import com.welsavo.models.network.Resource
import com.welsavo.models.pojo.Listing
import com.welsavo.models.pojo.ListingFavourite
import com.welsavo.models.realm.ListingFavRelRealm
import com.welsavo.models.responses.BaseResponse
import com.welsavo.models.responses.FavouritesResponse
import io.realm.RealmResults
import io.realm.Sort
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Date
import util2.DebugLog
import util2.ModelMapper
import io.reactivex.Observable

class FavouritesRepository(
    private val listingsRealmHandler: ListingRepository,
    private val listingsSourceService: ListingApi,
    private val usersSourceService: UserService,
    private val compositeDisposible: CompositeDisposable?,
    private val appExecutors: AppExecutors = AppExecutors()
) {
  /**
   * Reads from the shared ListingRepository instance, newest createdAt first; userId must parse as
   * a Long or toLong throws NumberFormatException.
   */
  fun getFavouriteListings(userId: String): RealmResults<ListingFavRelRealm> {
    return ListingRepository.getInstance().getSortedFavourites(userId.toLong(), "createdAt", Sort.DESCENDING)
  }

  fun getFavouritesLive(
      context: WeakReference<Context?>,
      userId: String,
      userJWT: String?,
      country: String,
      fromDb: Boolean
  ): LiveData<Resource<List<ListingFavourite>>> {

    // The constructor's disposable must be non-null here or the !! throws. With fromDb true the
    // base class observes the store first, and since shouldFetch always returns true, the first
    // stored value starts the network call.
    return object :
        NetworkBoundResource3<List<ListingFavourite>, FavouritesResponse>(
            appExecutors,
            compositeDisposible!!
        ) {
      override fun shouldRefreshAfterFetch(): Boolean {
        return true
      }

      /**
       * Saves do not reattach the store page by page; the single reload comes from
       * shouldRefreshAfterFetch once every page has completed.
       */
      override fun shouldDispatchDbReload(): Boolean {
        return false
      }

      override fun shouldSaveCallResult(
          item: FavouritesResponse?
      ): Boolean {
        return item?.isSuccessful ?: false
      }

      override fun saveCallResult(
          response: FavouritesResponse
      ): () -> Unit {
        // The returned block runs on the disk executor in the base class, so each page is written
        // off the main thread.
        return {
          if (response._data != null && response._data?.favourites != null) {
            val favArray = response._data?.favourites?.toTypedArray()
            listingsRealmHandler.saveFavouritesSync(favArray) {}
          }
        }
      }

      override fun shouldFetch(data: List<ListingFavourite>?): Boolean {
        return true
      }

      override fun createCall(): Observable<FavouritesResponse> {
        // onErrorReturn turns any error here, from the clear or from a page request, into a status
        // -1 response, which reaches the base class as an ordinary emission followed by completion
        // rather than as an error.
        return listingsRealmHandler
            .clearAllFavourites()
            .flatMap { statusCode ->
              DebugLog.logError(
                  FavouritesRepository::class.java.simpleName,
                  "removed All Listings from realm - statusCode $statusCode")
              // a status code of 1 means the realm transaction succeeded
              if (statusCode == 1) {
                usersSourceService.getFavourites(
                    context!!,
                    0,
                    country,
                    userJWT)
                    .flatMap { response ->
                      if (response.isSuccessful && response._data != null) {
                        // first page plus one call for every remaining page
                        var list = ArrayList<Observable<FavouritesResponse>>()
                        // Page zero's response is reused rather than requested again, so only
                        // pages from 1 onward are fetched below.
                        list.add(Observable.just(response))
                        var page = 1
                        // Pages are requested while the items before them fall short of the total:
                        // with pagSize 20 and pagTotal 45, pages 1 and 2 are added and page 3
                        // stops the loop, giving three observables.
                        while (page * response._data!!.pagSize < response._data!!.pagTotal) {
                          list.add(usersSourceService.getFavourites(
                              context, page, country, userJWT))
                          page++
                        }
                        DebugLog.logError(FavouritesRepository::class.simpleName,"create api call size = "+list.size)
                        // Pages are emitted in arrival order, not page order, and an error in one
                        // page is held back until the others finish.
                        Observable.mergeDelayError(list)
                      } else {
                        // An unsuccessful first page is passed on alone, and no further pages are
                        // requested.
                        Observable.just(response)
                      }
                    }

              } else {
                val errorResponse = FavouritesResponse()
                errorResponse.set_statusCode(-1)
                errorResponse.set_message("Error occurred in realm transaction.")
                Observable.just<FavouritesResponse>(errorResponse)
              }
            }
            .onErrorReturn { it ->
              val errorResponse = FavouritesResponse()
              errorResponse.set_statusCode(-1)
              errorResponse.set_message("Error occurred in realm transaction.")
              errorResponse
            }
      }

      override fun shouldLoadFromDb(): Boolean {
        // When false, the base class never reads the store, and the result after completion is
        // success with null data, since mapResponse is not overridden here.
        return fromDb
      }

      override fun loadFromDb(): LiveData<List<ListingFavourite>> {
        return listingsRealmHandler.getFavouritesLive(userId.toLong(), Sort.DESCENDING).map { results ->
          DebugLog.logError(
            FavouritesRepository::class.simpleName,"transforming realm data to livedata ${results.size} userId ${userId.toLong()}")
          // Each Realm row is copied into a plain ListingFavourite, with listing details attached
          // only when the row links a listing.
          var favourites = results.map { favRealm ->
            val item = ModelMapper.toListingFavourite(favRealm)
            if (favRealm.getListing() != null) {
              item.listing = ModelMapper.toListingWithDetails(favRealm.getListing())
            }
            item
          }
          favourites.toList()
        }
      }
    }
        .getAsLiveData()
  }

  fun addFavourite(
      context: WeakReference<Context?>,
      userJWT: String,
      country: String,
      listing: Listing,
      params: ListingFavourite
  ): LiveData<Resource<BaseResponse>> {
    return object :
        NetworkCallResource<BaseResponse>(appExecutors) {

      override fun createCall(): Observable<BaseResponse> {
        return listingsSourceService.getFavouriteListing(
            context,
            userJWT,
            country,
            listing
        )
      }

      override fun saveCallResult(item: BaseResponse) {
        if (item.isSuccessful) {
          // This key must match the one removeFavourite deletes by: user id and listing uid joined
          // with an underscore, e.g. 12_abc.
          params.combinedId = "${params.user_id}_${params.listing_uid}"
          params._createdAt = Date().time
          params._updatedAt = Date().time
          ListingRepository.getInstance()
              .saveListing(null, listing, params)
        }
      }
    }.getResult()
  }

  fun removeFavourite(
      context: WeakReference<Context?>,
      country: String,
      listing_uid: String,
      listingFavourite: ListingFavourite,
      userJWT: String
  ): LiveData<Resource<BaseResponse>> {
    return object :
        NetworkCallResource<BaseResponse>(appExecutors) {

      override fun createCall(): Observable<BaseResponse> {
        return listingsSourceService.getUnfavouriteListing(
            context,
            country,
            listing_uid,
            userJWT
        )
      }

      override fun saveCallResult(item: BaseResponse) {
        DebugLog.logError("FavouritesRepo","unfavourite listing save call result $item")
        if (item.isSuccessful) {
          DebugLog.logError(FavouritesRepository::class.simpleName,"inserting listings ${item.isSuccessful}")
          // Deletes by the same composite key that addFavourite stores, built from the
          // ListingFavourite rather than from the listing_uid argument.
          listingsRealmHandler.deleteFavouriteByIdSync(
              "${listingFavourite.user_id}_${listingFavourite.listing_uid}"
          )
        }
      }
    }.getResult()
  }
}
