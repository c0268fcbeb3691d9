/*
 * Marker type for gallery tabs, which must also be Parcelable.
 */
package com.welsavo.models.viewmodel.projectdetails

import android.os.Parcelable

sealed interface GalleryTab : Parcelable
