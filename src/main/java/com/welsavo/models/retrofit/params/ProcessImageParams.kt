package com.welsavo.models.retrofit.params

/**
 * Body of the image-processing request: the storage key of an uploaded picture.
 */
data class ProcessImageParams(var key: String? = null)
