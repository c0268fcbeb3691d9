/*
 * Builds a listing's page URL from its country site, a slug of its street name, and its uid.
 */
package app.listing.detail

import com.welsavo.models.pojo.Listing
import util2.ApiConfig

fun getListingUrl(listing: Listing?): String {

    // Any country code other than PHL or MYS, including a null listing or address, falls back to
    // SGP.
    val baseUrl = when (listing?.address?.countryCode) {
        "PHL" -> ApiConfig.getCountrySiteUrl("PHL")
        "MYS" -> ApiConfig.getCountrySiteUrl("MYS")
        else -> ApiConfig.getCountrySiteUrl("SGP")
    }
    val street = listing?.address?.addressStreetName ?: ""
    // Spaces become hyphens before other symbols are stripped, so "12 Main St." becomes
    // "12-main-st".
    val address = street.replace(" ", "-").replace("[^A-Za-z\\d\\-]".toRegex(), "").lowercase()
    return getListingUrlTemplate(baseUrl).replace("{address}", address)
        .replace("{listingUid}", listing?._uid ?: "")
}

fun getListingUrlTemplate(baseUrl: String): String {
    return "${baseUrl}/listing/{address}/{listingUid}/"
}
