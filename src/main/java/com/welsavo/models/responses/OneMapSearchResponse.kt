package com.welsavo.models.responses

import com.welsavo.models.pojo.OneMapSearchResult

/**
 * Response for search api on OneMap
 */
data class OneMapSearchResponse (var found: Int = 0,
                                 var totalNumPages: Int = 0,
                                 var pageNum: Int = 0,
                                 var results: ArrayList<OneMapSearchResult>? = null,
                                 var searchVal : String? = null) : BaseResponse()
