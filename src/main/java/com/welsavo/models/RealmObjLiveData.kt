/*
 * Exposes one Realm object as LiveData, seeded with the object at construction and set again
 * whenever Realm reports a change to it.
 */
package com.welsavo.models

import androidx.lifecycle.LiveData
import io.realm.RealmChangeListener
import io.realm.RealmModel
import io.realm.RealmObject

class RealmObjLiveData<T : RealmModel>(private val results: RealmObject)
    : LiveData<RealmObject>() {

    private val listener = RealmChangeListener<RealmObject> { realmObject: RealmObject ->
        value = realmObject
    }

    init {
        if (results != null) {
            // load data from realm first
            value = results
        }
    }

    /**
     * The listener is held in a field so that removal in onInactive gets the same instance added
     * here.
     */
    override fun onActive() {
        results.addChangeListener(listener)
    }

    override fun onInactive() {
        results.removeChangeListener(listener)
    }
}
