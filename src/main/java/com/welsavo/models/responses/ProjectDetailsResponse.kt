/*
 * Holds a nullable DataProjectDetails payload, null when absent, alongside the BaseResponse
 * members.
 */
package com.welsavo.models.responses

import com.welsavo.models.responses.data.DataProjectDetails

data class ProjectDetailsResponse(
    var _data: DataProjectDetails? = null
): BaseResponse()
