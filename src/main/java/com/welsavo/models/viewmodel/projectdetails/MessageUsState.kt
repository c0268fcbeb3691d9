/*
 * Holds one immutable snapshot of the Message Us form: the text fields, an optional error per
 * field, the chosen phone prefix, and the submit, loading, success and error flags.
 */
package com.welsavo.models.viewmodel.projectdetails

/**
 * countryCode has no default, so every instance must supply it.
 */
data class MessageUsState(
    val name: String = "",
    val nameError: NameError? = null,
    val email: String = "",
    val emailError: EmailError? = null,
    val mobile: String = "",
    val mobileError: MobileError? = null,
    val countryCode: String,
    val mobilePrefix: MobilePrefix = MobilePrefix("", "", ""),
    val isSubmitEnabled: Boolean = false,
    val showSuccess: Boolean = false,
    val isLoading: Boolean = false,
    val error: Throwable? = null,
) {
    /**
     * Joins with no separator, e.g. "+44" and "7700" give "+447700"; with the default empty prefix
     * it equals mobile.
     */
    val formattedMobile: String get() = mobilePrefix.countryCode + mobile
}
