/*
 * Adds an optional DataSearchAutocomplete payload to BaseResponse, null unless set.
 */
package com.welsavo.models.responses

import com.welsavo.models.responses.data.DataSearchAutocomplete

data class AutocompleteResponse(
    var _data: DataSearchAutocomplete? = null
) : BaseResponse()
