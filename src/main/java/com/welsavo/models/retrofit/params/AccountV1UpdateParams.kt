package com.welsavo.models.retrofit.params

/**
 * Body of the account update that the settings screen sends: the profile as it stands, with the
 * marketing and notification choices.
 */
data class AccountV1UpdateParams(
    var email: String? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    var userType: Int = 0,
    var maritalStatusType: Int = 0,
    var genderType: Int = 0,
    var marketingCallAllowed: Boolean = false,
    var marketingSMSAllowed: Boolean = false,
    var marketingEmailAllowed: Boolean = false,
    var notifyUnreadChatMessagesViaSMS: Boolean = false,
    var notifyListingPostedViaEmail: Boolean = false,
    var notifyListingPostedViaInAppNotification: Boolean = false
)
