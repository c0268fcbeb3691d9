/*
 * Holds one row of the search suggestion list in a single mutable class, with fields for listings,
 * address and coordinate strings, saved search filter ranges and lists, and nested rows. Every
 * field has a default, so callers set only what a given kind of row needs and leave the rest null
 * or zero. A row can hold child rows of the same class in items, so groups form a tree. The
 * companion object lists integer codes for row kinds.
 */
package com.welsavo.models.view

import com.welsavo.models.pojo.AddressDivision
import com.welsavo.models.pojo.AddressStateDistrict
import com.welsavo.models.pojo.MapSavedSearchLocation

import java.util.ArrayList

/**
 * Since every parameter has a default, Kotlin on the JVM also gives a no-argument constructor; as
 * this is not a data class, two items are equal only when they are the same object.
 */
class SearchSuggestedViewItem(
    var listing_id : Long = 0,
    var listing_uid : String?   = null,
    var image_url   : String?   = null,
    var name        : String?   = null,
    var description : String?   = null,
    var buildingName: String?   = null,
    var lat         : String?   = null,
    var lng         : String?   = null,
    var blk         : String?   = null,
    var category    : String?   = null,
    var postalCode  : String?   = null,
    var locationBaseType : Int  = 0,
    var locationType : Int  = 0,
    var locationIdentifier : String?    = null,
    var roadName : String?  = null,
    var realLat     : String?       = null,
    var realLon     : String?       = null,
    var locations : ArrayList<MapSavedSearchLocation>?  = null,
    //our savedSearch_id could Long? or Empty
    var savedSearch_id : Long?  = null,
    var priceLowerRange : Int = 0,
    var priceUpperRange : Int = 0,
    var flatSizeLowerRange  : Double = 0.0,
    var flatSizeUpperRange  : Double = 0.0,
    var numberOfBed : ArrayList<Int>? = null,
    var numberOfToilet: ArrayList<Int>? = null,
    var listingTypes : ArrayList<Int>? = null,
    var propertyTypes : ArrayList<Int>? = null,
    var subPropertTypes : ArrayList<Int>? = null,
    var rentRoomTypes : ArrayList<Int>? = null,
    var addresses : ArrayList<AddressStateDistrict>? = null,
    var addressRegionData : AddressDivision? = null,

    var viewType : Int = 0,
    var objectType : Int = 0,
    var items: ArrayList<SearchSuggestedViewItem>? = null,
    var googlePlaceId:String? = null
)
{
    // Codes run from 1 to 8 without gaps, and 0, the default of viewType and objectType, matches
    // none of them, so an item whose type is never set falls outside every kind.
    companion object
    {
        //we use 1 for searched result.
        const val SEARCH_SUGGESTED_VIEW_ITEM_SEARCHED_RESULT    = 1
        //we use 2 for recent searched.
        const val SEARCH_SUGGESTED_VIEW_ITEM_RECENT_SEARCHED    = 2
        //we use 3 for saved searched.
        const val SEARCH_SUGGESTED_VIEW_ITEM_SAVED_SEARCHED     = 3
        //we use 4 for label.
        const val SEARCH_SUGGESTED_VIEW_ITEM_LABEL              = 4
        //we use 5 for item group.
        const val SEARCH_SUGGESTED_VIEW_ITEM_GROUP              = 5
        //6 report address
        const val SEARCH_SUGGESTED_VIEW_ITEM_REPORT_ADDRESS     = 6
        //7 show can't find address
        const val SEARCH_SUGGESTED_VIEW_ITEM_CANT_FIND_ADDRESS  = 7
        //8 listing view
        const val SEARCH_SUGGESTED_VIEW_ITEM_LISTING            = 8
    }
}
