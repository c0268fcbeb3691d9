package com.welsavo.models.pojo

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * Open with all-default parameters gives Realm a subclassable no-argument class. code is the
 * primary key.
 */
open class MRTLineRealm(
    @PrimaryKey
    var code: String? = null,
    var name: String? = null,
    var colorCode: String? = null
) : RealmObject()
