/*
 * Exposes a live Realm query result as LiveData, seeded with the current results at construction
 * and updated from Realm change notifications.
 */
package com.welsavo.models

import androidx.lifecycle.LiveData
import io.realm.RealmChangeListener
import io.realm.RealmModel
import io.realm.RealmResults

class RealmLiveData<T : RealmModel>(private val results: RealmResults<T>)
    : LiveData<RealmResults<T>>() {

    private val listener = RealmChangeListener<RealmResults<T>> { results ->
        value = results
    }

    init {
        if (results != null) {
            // load data from realm first
            value = results
        }
    }

    /**
     * The listener is registered only while observers are active, and onInactive removes the same
     * instance.
     */
    override fun onActive() {
        results.addChangeListener(listener)
    }

    override fun onInactive() {
        results.removeChangeListener(listener)
    }
}
