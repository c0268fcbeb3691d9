/*
 * Stores a line's name and colour code as a Realm object keyed by its code. It implements the
 * Realm proxy interface by reading and writing the backing properties directly.
 */
package com.welsavo.models.pojo

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.com_welsavo_models_pojo_MRTLineRealmRealmProxyInterface
import io.realm.internal.RealmObjectProxy

open class MRTLineRealm(
    @PrimaryKey
    var code: String? = null,
    var name: String? = null,
    var colorCode: String? = null
) : RealmObject(), com_welsavo_models_pojo_MRTLineRealmRealmProxyInterface {
    init {
        // Managed proxies need their Realm object context set up on creation
        if (this is RealmObjectProxy) {
            (this as RealmObjectProxy).`realm$injectObjectContext`()
        }
    }

    /**
     * The accessor pairs below satisfy the proxy interface, and each one returns or assigns its
     * matching property.
     */
    override fun `realmGet$code`(): String? = code

    override fun `realmSet$code`(value: String?) {
        code = value
    }

    override fun `realmGet$name`(): String? = name

    override fun `realmSet$name`(value: String?) {
        name = value
    }

    override fun `realmGet$colorCode`(): String? = colorCode

    override fun `realmSet$colorCode`(value: String?) {
        colorCode = value
    }
}
