/*
 * Pairs a listing id with its attachment list so both travel as one Parcelable.
 */
package com.welsavo.models.pojo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ListingAttachmentsUpdate(
		var attachments: List<ListingAttachment>? = null,
		var listing_id: Long = 0
): Parcelable
