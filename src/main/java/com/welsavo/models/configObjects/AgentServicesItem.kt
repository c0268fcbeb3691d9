/*
 * Holds one agent service entry as a parcelable data class so it can be passed in Android bundles,
 * and the companion lists integer service codes.
 */
package com.welsavo.models.configObjects

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Every property has a default, so a no-argument instance has null strings, false availability and
 * a type of 0, which matches none of the codes below.
 */
@Parcelize
data class AgentServicesItem(
        var icon_url2: String? = null,
        var is_available: Boolean = false,
        var subtitle1: String? = null,
        var subtitle2: String? = null,
        var title: String? = null,
        var type: Int = 0,
        var web_url: String? = null,
        var cat_icon_url: String? = null,
        var cat_subtitle: String? = null,
        var deal_name_suffix: String? = null,
        var form_type: String? = null,
        var form_version: String? = null,
        var lead_source: String? = null,
        var booking_banner_url: String? = null
) : Parcelable {
        companion object {
                const val MAIN_AGENT_SERVICES = 1

                const val HOME_RENOVATION = 2
                const val MORTGAGE_ADVISORY = 3
                const val LEGAL_CONVEYANCING = 4


                const val HOME_CONTENT_INSURANCE = 5

                const val PAINTING_SERVICES = 6
                const val HANDYMAN_SERVICES = 7
                const val MOVING_SERVICES = 8
                const val OVERSEAS_RELOCATION = 9
        }
}
