/*
 * Picks a links JSON file based on the stored country, reads contact values from its misc object
 * and writes each one into a field of the activity.
 */
package com.welsavo.ui.projectdetailspage

import com.welsavo.models.viewmodel.projectdetails.getCountry
import util2.JsonFileStore

/**
 * Reads the country's `internal_links*.json` and hands the messenger,
 * WhatsApp, Viber and formatted helpline entries to [ProjectDetailsPageActivity].
 */
class InternalLinksLoader(private val activity: ProjectDetailsPageActivity) {

    suspend fun load() {
        val country = activity.sharedPreferences.getCountry()
        // PHL and MYS have their own files, and every other country value falls back to
        // internal_links.json.
        val internalLinksJSON = when (country) {
            "PHL" -> JsonFileStore.loadJsonFile(activity.applicationContext, "internal_links_ph.json")
            "MYS" -> JsonFileStore.loadJsonFile(activity.applicationContext, "internal_links_my.json")
            else  -> JsonFileStore.loadJsonFile(activity.applicationContext, "internal_links.json")
        }
        // If misc is missing, getJSONObject throws and load stops before any activity field is
        // set. The opt reads below return empty strings for absent keys instead.
        val miscJSON = internalLinksJSON.getJSONObject("misc")
        val messengerUrl = miscJSON.optString("messenger")
        activity.messengerUrl = messengerUrl
        // A missing whatsapp object gives an empty string through the elvis fallback, the same
        // result as a missing projects key. Viber below follows the same rule.
        val whatsPhone = miscJSON.optJSONObject("whatsapp")?.optString("projects") ?: ""
        activity.whatsAppPhone = whatsPhone
        val viberNumber = miscJSON.optJSONObject("viber")?.optString("projects") ?: ""
        activity.viberNumber = viberNumber
        val helpline = miscJSON.optString("helpline_formatted")
        // The formatted helpline text is stored as fallbackShareUrl.
        activity.fallbackShareUrl = helpline
    }
}
