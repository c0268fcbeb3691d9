/*
 * Holds a DataFavourite payload in a private nullable field, extending BaseResponse.
 */
package com.welsavo.models.responses

import com.welsavo.models.responses.data.DataFavourite

data class FavouriteResponse(
  private var _data: DataFavourite? = null
) : BaseResponse()
