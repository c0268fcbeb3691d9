/*
 * Holds one property listing as mutable fields, with helpers that derive typed verification
 * values, a video check, a ban check from tags and a numeric price. Verification status and source
 * are stored as raw strings and converted only when read. A listing rebuilt from a Parcel has
 * every field at its default.
 */
package com.welsavo.models.pojo

import android.os.Parcel
import android.os.Parcelable
import com.welsavo.models.pojo.PostListingSource.Companion.asPostListingSource
import com.welsavo.models.pojo.PostListingStatus.Companion.asPostListingStatus


class Listing : Parcelable {
  /**
   * Kept as raw strings; getVerifyStatus and getVerifySource convert them on every read.
   */
  private var verifyStatus: String? = null
  private var verifySource: String? = null
  var _id: Long = 0
  var _uid: String? = null
  var _createdAt: Long = 0
  var _updatedAt: Long = 0
  var _deleted: Boolean = false
  var tags: Set<String> = emptySet()
  var isVerified: Boolean = false
  var verifiedAt: Long = 0
  var type: Int = 0
  var featureFlags: Int = 0
  var highlightFlags: Int = 0
  var flags: Int = 0
  var fittureFlags: Long = 0
  var modelType: Int = 0
  var description: String? = null
  var address: Address? = null
  var amount: String? = null
  var amountCurrencyType: Int = 0
  var utilityCost: String? = null
  var utilityCostCurrencyType: Int = 0
  var conditionType: Int = 0
  var currentCondition: String? = null
  var furnishingType: Int = 0
  var landConditionType: Int = 0
  var keywords: List<String>? = null
  var contacts: List<String>? = null
  var attachments: List<ListingAttachment>? = null
  var numberOfViews: Int = 0
  var viewCount: Int = 0
  var numberOfFavourites: Int = 0
  var numberOfToiletsWithBathroom: Int = 0
  var numberOfToilets: Int = 0
  var numberOfStoreys: Int = 0
  var numberOfParkingLots: Int = 0
  var numberOfBedrooms: Int = 0
  var leasePeriodFor: Long = 0
  var priorityOrder: Long = 0
  var propertyType: Int = 0
  var subPropertyType: Int = 0
  var subPropertyTypeText: String? = null
  var projectName: String? = null
  var completion: String? = null
  var tenure: String? = null
  var locationType: Int = 0
  var areaZoneType: Int = 0
  var unitLocation: String? = null
  var size: String? = null
  var sizeUnitType: Int = 0
  var facingType: Int = 0
  var transactedAmount: String? = null
  var transactedAmountCurrencyType: Int = 0
  var numberOfChatChannels: Int = 0
  var isHasUpcomingOpenHouse: Boolean = false
  var roomType: Int = 0
  var preferredNationalityFlags: Int = 0
  var preferredEthnicityFlags: Int = 0
  var preferenceEthnicity: List<String>? = null
  var rentRoomType: Int = 0
  var deleteReason: String? = null
  var propertyDeveloper: Developer? = null
  var virtualUrl: String? = null
  var landSize: String? = null
  var propertyLeaseStartAt: Long = 0
  var propertyLeaseNumberOfYears: Int = 0
  var dateAvailableAt: Long = 0
  var expiredAt: Long = 0
  var user_id: Long = 0
  var user: User? = null
  var openHouses: List<OpenHouse>? = null
  var rules: ListingRules? = null
  var offers: List<Offer>? = null
  var prices: List<Price>? = null
  var appointments: List<Appointment>? = null
  var infrastructures: List<ListingInfrastructure>? = null
  var price: Price? = null

  fun getVerifySource(): PostListingSource? {
    // A null source stays null without calling the converter; any other string goes through
    // asPostListingSource.
    return verifySource?.let { it.asPostListingSource() }
  }

  fun setVerifySource(verifySource: String?) {
    this.verifySource = verifySource
  }

  fun getVerifyStatus(): PostListingStatus? {
    // Unlike getVerifySource, the possibly null string is passed straight to the nullable-receiver
    // extension asPostListingStatus.
    return verifyStatus.asPostListingStatus()
  }

  fun setVerifyStatus(verifyStatus: String?) {
    this.verifyStatus = verifyStatus
  }

  /**
   * Scans attachments in order and returns true at the first one whose type is 3; a null or empty
   * list gives false.
   */
  fun hasVideo(): Boolean {
    val attachments = attachments
    if (attachments != null) {
      for (attachment in attachments) {
        if (attachment.type == 3) {
          return true
        }
      }
    }
    return false
  }

  fun isBanned(): Boolean {
    // Matches a whole tag exactly, case-sensitively, against BANNED_TAG.
    return tags.contains(BANNED_TAG)
  }

  override fun describeContents(): Int {
    return 0
  }

  // Only a marker is written; the listing's data is not parcelled
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeInt(1)
  }

  /**
   * Uses one source in strict order: the single price if non-null, else the prices list, else
   * amount. Once an earlier source is non-null, later ones are never tried, so a failing
   * conversion of price yields 0.0. Example: preferredCurrency 0, price null, and prices holding
   * currencyType 1 with price "250" gives 250.0.
   */
  fun getPrice(preferredCurrency: Int): Double {
    try {
      // Currency 1 is the fallback when preferredCurrency is zero or negative; it only affects the
      // prices-list branch.
      var currencyType = 1
      if (preferredCurrency > 0)
        currencyType = preferredCurrency
      if (price != null) {
        try {
          //  don't care about the preferred currency here, just return the price we have
          return java.lang.Double.valueOf(price!!.price)
        } catch (e: Exception) {
          e.printStackTrace()
        }

      } else if (prices != null) {
        for (price in prices!!) {
          try {
            // If one entry fails to convert, the failure is logged and the loop moves on to the
            // next entry.
            if (price.currencyType == currencyType) {
              return java.lang.Double.valueOf(price.price)
            }
          } catch (e: Exception) {
            e.printStackTrace()
          }

        }
      } else if (amount != null && amount!!.length != 0) {
        try {
          return java.lang.Double.valueOf(amount)
        } catch (e: Exception) {
          e.printStackTrace()
        }

      }
    } catch (e: Exception) {
      e.printStackTrace()
    }

    // Reached when nothing matched or every conversion failed.
    return 0.0
  }

  class Creator : Parcelable.Creator<Listing> {
    override fun createFromParcel(parcel: Parcel): Listing {
      // Consumes the single marker int written by writeToParcel; the returned Listing has every
      // field at its default.
      parcel.readInt()
      val host = Listing()
      return host
    }

    override fun newArray(size: Int): Array<Listing?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    const val BANNED_TAG = "EXPIRE_BY_ADMIN"
    /**
     * Exposed as a static field because Android's Parcelable lookup reads CREATOR as a field.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<Listing> = Creator()
  }
}
