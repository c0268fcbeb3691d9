/*
 * Pairs a nullable DataProjectsCategories payload, null by default, with BaseResponse's inherited
 * members.
 */
package com.welsavo.models.responses

import com.welsavo.models.responses.data.DataProjectsCategories

data class ProjectCategoriesResponse(
    var _data: DataProjectsCategories? = null
): BaseResponse()
