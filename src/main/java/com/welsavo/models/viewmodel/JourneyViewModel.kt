/*
 * Exposes user-journey operations to the UI by forwarding each request to a JourneyRepository and
 * reshaping its Resource results into simpler Resource values through LiveData map. Every
 * repository call receives a weak reference to the application context, and most also receive the
 * current country and the application's token. The latest single-journey and journey-list streams
 * are kept in fields so the getters can hand the same LiveData back later. The shared disposable
 * container is cleared when the view model is cleared.
 */
package com.welsavo.models.viewmodel

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.map

import io.reactivex.disposables.CompositeDisposable

import com.welsavo.models.network.Resource
import com.welsavo.models.network.Status
import com.welsavo.models.pojo.UserJourney2
import com.welsavo.models.responses.BaseResponse
import com.welsavo.models.retrofit.params.UserJourney2UpdateParams

import api2.ConfigApi
import api2.UserJourneyRemote
import api2.UserService

import app.repository.UserJourneyRepository

import app.repository2.JourneyRepository

import app.resources.AppBase

import util2.AppPreferences

import java.lang.ref.WeakReference
import java.util.ArrayList

class JourneyViewModel(private val application: AppBase, country: String = "SGP") : AndroidViewModel(application), LifecycleObserver {

    /**
     * Declared before journeyRepository so the repository is built with this same container, which
     * onCleared later clears; reordering the fields would pass null instead.
     */
    private var compositeDisposable: CompositeDisposable? = CompositeDisposable()
    private var journeyRepository: JourneyRepository = JourneyRepository(UserJourneyRepository.getInstance(), UserJourneyRemote.getInstance(), UserService.getInstance(), ConfigApi.getInstance(), compositeDisposable)
    private var userJourneys: LiveData<Resource<List<UserJourney2>>>? = null
    private var userJourneyLiveData: LiveData<Resource<UserJourney2>>? = null

    /**
     * Read on every repository call rather than captured, so assigning a new country changes only
     * the requests made afterwards.
     */
    var country = country
        get() = field

    /**
     * The first branch must stay ahead of the plain SUCCESS branch. A SUCCESS whose _statusCode
     * is, say, 0 falls through to the third branch and becomes an error carrying the server's
     * _message.
     */
    fun createUserJourney(params: UserJourney2UpdateParams): LiveData<Resource<UserJourney2>?> {
        return journeyRepository.insertJourney(WeakReference(application.applicationContext), country, params, application.token).map {

            when {
                // A successful response without journey data maps to no value
                it.status ==Status.SUCCESS && it?.data?._statusCode == 1  -> return@map it?.data?._data?.let { journey -> Resource.success(journey.userJourney) }
                it.status == Status.ERROR ->return@map Resource.error(it.errorMessage)
                it.status == Status.SUCCESS -> return@map Resource.error(it.data?._message)
                else -> return@map Resource.loading()
            }
        }
    }
    fun deleteJourney(uid:String): LiveData<Resource<BaseResponse>> {
        return journeyRepository.deleteJourney(WeakReference(application.applicationContext),country, uid,application.token).map {
            // Status code 1 marks a completed deletion, -1 a failed one
            var deleteResource: Resource<BaseResponse> = when{
                // Code 1 needs isSuccessful and a non-null _data. A SUCCESS missing either still
                // emits success, only with -1, so callers must check the code as well as the
                // status.
                it.status ==Status.SUCCESS && (it.data != null && it.data!!.isSuccessful && it.data!!._data != null) -> Resource.success(BaseResponse(it?.data?._message,1))
                it.status ==Status.SUCCESS -> Resource.success(BaseResponse(it?.data?._message,-1))
                it.status == Status.ERROR ->Resource.error(it.errorMessage)
                else -> Resource.loading()
            }
            deleteResource
        }
    }

    /**
     * Each call replaces the stored stream that getUserJourneyLiveData returns, and the repository
     * result is passed through without reshaping.
     */
    fun getJourney(uj_id:Long): LiveData<Resource<UserJourney2>> {
        userJourneyLiveData = journeyRepository.getUserJourney(WeakReference(application.applicationContext), uj_id)
        return  userJourneyLiveData!!
    }

    fun getLastViewedJourney(): Long {
        return AppPreferences.getInstance(application.applicationContext).getLong("spk_user_journey_last_viewed")
    }

    fun getMJourneys(needToRefresh: Boolean): LiveData<Resource<List<UserJourney2>>> {
        userJourneys = journeyRepository.getUserJourneys(WeakReference(application.applicationContext), country, application.loginUserId, application.token, needToRefresh).map {


            // Stays null when the response has no data, and that null is passed on unchanged in
            // every branch below.
            var journeyList: ArrayList<UserJourney2>? = null
            if (it.data != null) {
                journeyList = ArrayList()
                for (journey in it.data!!) {
                    journeyList.add(journey)
                }
            }
            when {

                // Unlike createUserJourney, data is kept on ERROR and loading, so a list already
                // present can still be shown while a request fails or is in progress.
                it.status == Status.SUCCESS -> return@map Resource.success(if (journeyList != null) journeyList.toList() else null)
                it.status == Status.ERROR -> return@map Resource.error(it.errorMessage, if (journeyList != null) journeyList.toList() else null)
                else -> return@map Resource.loading(if (journeyList != null) journeyList.toList() else null)
            }
        }

        return userJourneys!!
    }

    /**
     * Null until getJourney has been called at least once.
     */
    fun getUserJourneyLiveData(): LiveData<Resource<UserJourney2>>? {
        return userJourneyLiveData
    }

    /**
     * Null until getMJourneys has been called, and replaced by each later call.
     */
    fun getUserJourneysLiveData(): LiveData<Resource<List<UserJourney2>>>? {
        return userJourneys
    }

    override fun onCleared() {
        super.onCleared()
        // clear disposes the current subscriptions but leaves the container usable.
        compositeDisposable?.clear()
    }

}
