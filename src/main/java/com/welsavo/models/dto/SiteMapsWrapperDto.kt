/*
 * Holds a nullable list of site-map entries read with Gson field naming, and converts each entry
 * field by field into the domain SiteMap type.
 */
package com.welsavo.models.dto

import com.google.gson.annotations.SerializedName

data class SiteMapsWrapperDto(val siteMaps: List<SiteMap>?) {
    fun toSiteMapsDomain(): List<com.welsavo.models.domain.SiteMap> {
        // A null siteMaps list yields an empty list, so callers never get null; mapping keeps
        // entry order.
        return siteMaps?.map { it.toSiteMapDomain() } ?: emptyList()
    }
    /**
     * uid is bound to the "_uid" key through SerializedName.
     */
    data class SiteMap(
        @SerializedName("_uid") val uid: String,
        val projectUid: String,
        val title: String,
        val description: String,
        val imageUrl: String
    ) {
        fun toSiteMapDomain(): com.welsavo.models.domain.SiteMap {
            return com.welsavo.models.domain.SiteMap(uid, projectUid, title, description, imageUrl)
        }
    }
}
