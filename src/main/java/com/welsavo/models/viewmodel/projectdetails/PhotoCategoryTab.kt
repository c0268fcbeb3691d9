/*
 * A parcelable photo gallery tab identified by its category string.
 */
package com.welsavo.models.viewmodel.projectdetails

import kotlinx.parcelize.Parcelize

@Parcelize
data class PhotoCategoryTab(val category: String) : PhotoTab
