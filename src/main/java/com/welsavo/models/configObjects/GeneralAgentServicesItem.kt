/*
 * Holds one general agent service entry as a parcelable data class. Unlike the other properties,
 * intention_type has no default and must always be given.
 */
package com.welsavo.models.configObjects

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class GeneralAgentServicesItem(
        var icon_url: String? = null,
        var is_available: Boolean = false,
        var subtitle: String? = null,
        var title: String? = null,
        var parent_web_url: String? = null,
        var intention_type: Int
) : Parcelable {
        companion object
}
