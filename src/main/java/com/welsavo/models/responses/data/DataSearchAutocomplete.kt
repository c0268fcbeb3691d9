/*
 * Groups four optional arrays of autocomplete results by source, each null unless set.
 */
package com.welsavo.models.responses.data

import com.welsavo.models.pojo.AutocompleteGoogle
import com.welsavo.models.pojo.AutocompleteOneMap
import com.welsavo.models.pojo.AutocompleteProject
import com.welsavo.models.pojo.ListingESResult

/**
 * Array fields make the generated equals compare these by reference, not contents.
 */
data class DataSearchAutocomplete(
        var googleMap: Array<AutocompleteGoogle>? = null,
        var listing: Array<ListingESResult>? = null,
        var oneMap: Array<AutocompleteOneMap>? = null,
        var projects: Array<AutocompleteProject>? = null
)
