/*
 * Turns a Singpass state value into a list of verified listing drafts and publishes progress
 * through a state flow. fetchSingpassInfo sets Loading, then in viewModelScope asks
 * SingpassRepository for the data, maps each Hdb entry to a ListingParcelable, and ends in
 * Available or Failed. Observers read propertyVerificationInfoFlow and call
 * consumePropertyVerificationInfo once they have handled a result, which puts the flow back to
 * Idle.
 */
package com.welsavo.models.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson

import com.welsavo.models.dto.Hdb
import com.welsavo.models.parcelable.ListingParcelable
import com.welsavo.models.pojo.PostListingSource

import app.repository2.SingpassRepository

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class SingpassViewModel(
    val propertyVerificationUrl: String,
    val listingType: Int,
    private val singpassRepository: SingpassRepository
) : ViewModel() {

    private val gson: Gson = Gson()

    private val propertyVerificationInfoStateFlow = MutableStateFlow<PropertyVerificationInfo>(
        PropertyVerificationInfo.Idle
    )

    /**
     * Exposes the flow read-only, so only this class can change the state.
     */
    val propertyVerificationInfoFlow: StateFlow<PropertyVerificationInfo>
        get() = propertyVerificationInfoStateFlow

    fun consumePropertyVerificationInfo() {
        // A StateFlow replays its last value to each new collector, so resetting to Idle stops a
        // handled result from being delivered again.
        propertyVerificationInfoStateFlow.value = PropertyVerificationInfo.Idle
    }

    fun fetchSingpassInfo(state: String) {
        // Set synchronously, before the coroutine starts, so observers see Loading at once.
        propertyVerificationInfoStateFlow.value = PropertyVerificationInfo.Loading
        viewModelScope.launch {
            try {

                // An empty state ends in Failed without calling the repository.
                if (state.isEmpty()) {
                    propertyVerificationInfoStateFlow.value =
                        PropertyVerificationInfo.Failed(Exception(""))
                    return@launch
                }

                val singpassInfoResult = singpassRepository
                    .getSingpassInfo(state)

                // runCatching turns a failed result, or any error thrown while mapping, into null
                // view data instead of letting it escape.
                val singpassInfoViewData = kotlin.runCatching {
                    singpassInfoResult.getOrThrow()
                }.map { singpassInfoDto ->
                    singpassInfoDto?.hdb?.map { hdb: Hdb ->

                        ListingParcelable().apply {
                            this.isVerified = true
                            this.projectName = hdb.subPropertyType?.subPropertyTypeDisplayText.toString()
                            // A null subPropertyType throws here and so yields null view data.
                            this.subPropertyType = hdb.subPropertyType!!.subPropertyTypeInt
                            this.subPropertyTypeText = hdb.subPropertyType.subPropertyTypeText.toString()
                            // Each coordinate fills both its display field and its real field; a
                            // null value leaves both unchanged.
                            hdb.address?.latitude?.let {
                                this.latitude = it
                            }
                            hdb.address?.latitude?.let {
                                this.realLatitude = it
                            }
                            hdb.address?.longitude?.let {
                                this.longitude = it
                            }
                            hdb.address?.longitude?.let {
                                this.realLongitude = it
                            }

                            this.postalCode = hdb.address?.postal
                            this.addressBlock = hdb.address?.block
                            this.addressBuildingName = hdb.address?.building
                            this.addressFloor = hdb.address?.floor
                            this.addressUnit = hdb.address?.unit
                            this.addressStreetName = hdb.address?.street
                            // Every draft takes the listing type this view model was created with.
                            this.type = listingType
                            this.setVerifySource(PostListingSource.SINGPASS.toString())
                        }

                    }
                }.getOrNull()

                // A success with null view data (null DTO, null hdb list or a mapping error) is
                // reported as Failed.
                singpassInfoResult.onSuccess {
                    if (singpassInfoViewData != null) {
                        propertyVerificationInfoStateFlow.value =
                            PropertyVerificationInfo.Available(singpassInfoViewData)
                    } else {
                        propertyVerificationInfoStateFlow.value =
                            PropertyVerificationInfo.Failed(Exception(""))
                    }
                }
                singpassInfoResult.onFailure { error ->
                    propertyVerificationInfoStateFlow.value =
                        PropertyVerificationInfo.Failed(error)
                }
            } catch (error: Throwable) {
                // Catches anything thrown outside the Result handling, such as by getSingpassInfo
                // itself.
                propertyVerificationInfoStateFlow.value =
                    PropertyVerificationInfo.Failed(error)
            }

        }
    }
}
