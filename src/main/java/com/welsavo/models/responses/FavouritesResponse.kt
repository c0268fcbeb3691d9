/*
 * Wraps a nullable DataFavourites payload as a BaseResponse subclass, defaulting to null.
 */
package com.welsavo.models.responses

import com.welsavo.models.responses.data.DataFavourites

data class FavouritesResponse(
  var _data: DataFavourites? = null
) : BaseResponse()
