/*
 * Data holder for one new-launch project record, carrying its schedule timestamps as text and the
 * name and description of its town.
 */
package com.welsavo.models.pojo

/**
 * Defaults are zero or empty strings, so a no-argument instance starts without nulls, though any
 * property may still be set to null.
 */
data class NewLaunchProject(
    var id: Long? = 0,
    var name: String? = "",
    var slug: String? = "",
    var subtitle: String? = "",
    var description: String? = "",
    var banner: String? = "",
    var town_id: Long? = 0,
    var started_at: String? = "",
    var ended_at: String? = "",
    var created_at: String? = "",
    var updated_at: String? = "",
    var featured_image: String? = "",
    var sort_order: Int? = 0,
    var town_name: String? = "",
    var town_description: String? = ""
)
