/*
 * Holds an optional list of banners under the property named android.
 */
package com.welsavo.models.responses.data

import com.welsavo.models.pojo.Banner

data class DataBanners(var android: ArrayList<Banner>? = null)
