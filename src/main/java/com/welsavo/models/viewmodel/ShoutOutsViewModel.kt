/*
 * Exposes shout-outs for a country as LiveData and hands all loading and clearing to a
 * ShoutOutRepository. That repository is built in init from the ShoutOutStore and ShoutOutApi
 * singletons and this model's CompositeDisposable. The country comes from the constructor (default
 * "SGP") and can be changed with setCountry. The paged load and the local clear use it together
 * with the login user id and token from AppBase. The CompositeDisposable is cleared in onCleared,
 * which disposes whatever the repository added to it.
 */
package com.welsavo.models.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleObserver
import api2.ShoutOutApi
import app.repository.ShoutOutStore
import app.repository2.ShoutOutRepository
import app.resources.AppBase
import io.reactivex.disposables.CompositeDisposable
import com.welsavo.models.network.Resource
import com.welsavo.models.pojo.ShoutOut
import java.lang.ref.WeakReference

class ShoutOutsViewModel(private val application: AppBase, country: String = "SGP") : AndroidViewModel(application), LifecycleObserver {
    /** The home pages get it from ViewModelProvider's default factory, which passes the Application. */
    constructor(application: Application) : this(application as AppBase)

    private var shoutoutsRepository: ShoutOutRepository

    private var mshoutouts: LiveData<Resource<List<ShoutOut>>>? = null
    val mShoutOuts: LiveData<Resource<List<ShoutOut>>>?
        get() = mshoutouts

    private var mshoutoutsInCountry: LiveData<List<ShoutOut>>? = null
    val mShoutOutInCountry: LiveData<List<ShoutOut>>?
        get() = mshoutoutsInCountry

    /**
     * Declared nullable, but only ever assigned non-null Strings here, so the !! uses below hold.
     */
    private var country: String? = country
    private val compositeDisposable = CompositeDisposable()

    init {
        shoutoutsRepository = ShoutOutRepository(ShoutOutStore.getInstance(),ShoutOutApi.getInstance(),compositeDisposable)
    }

    fun getCountry(): String? = country

    fun setCountry(country: String) {
        this.country = country
    }

    /**
     * Each call replaces mshoutouts with a fresh LiveData, so anything observing an earlier
     * mShoutOuts must switch to the returned one.
     */
    fun getMShoutOuts(needToRefresh: Boolean):LiveData<Resource<List<ShoutOut>>>{
        val ref = WeakReference(application.applicationContext)
        mshoutouts = shoutoutsRepository.loadShoutOutsPaged(ref, country!!, application.getLoginUserId(), application.getToken(), needToRefresh)
        return mshoutouts!!
    }

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.clear()
    }

    fun removeAllLocalShoutOuts():LiveData<Resource<Boolean>>{
        return shoutoutsRepository.clearLocalShoutOuts(country!!,application.getLoginUserId())
    }

    fun getMShoutOuts(country: String, userId: Long):LiveData<List<ShoutOut>>{
        mshoutoutsInCountry = shoutoutsRepository.getLocalShoutOuts(country, userId)
        return mshoutoutsInCountry!!
    }
}
