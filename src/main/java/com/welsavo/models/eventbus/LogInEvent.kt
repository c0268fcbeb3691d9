/*
 * Holds the state of one step of the login and sign-up flow: loginStep holds a companion code, and
 * the nullable fields carry whatever input that step collected, such as mobile number, passwords,
 * names, PIN or token. As a plain class with var fields, instances are filled in by assignment and
 * compared by identity, not by content.
 */
package com.welsavo.models.eventbus

import org.json.JSONObject

class LogInEvent {
    var token: String? = null
    /**
     * Starts at 0, which matches none of the companion step codes, so a step must be assigned
     * before the event means anything.
     */
    var loginStep = 0

    var selectedCountryCode: JSONObject? = null
    var mobileNumber: String? = null
    var password: String? = null
    var confPassword: String? = null
    var email: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var userType = 0
    var pin: String? = null

    var action: String? = null

    override fun toString(): String {
        return "LogInEvent{" +
                "loginStep=" + loginStep +
                ", selectedCountryCode=" + selectedCountryCode +
                ", mobileNumber='" + mobileNumber + '\'' +
                ", password='" + password + '\'' +
                ", confPassword='" + confPassword + '\'' +
                ", email='" + email + '\'' +
                ", firstName='" + firstName + '\'' +
                ", lastName='" + lastName + '\'' +
                ", userType=" + userType +
                ", pin='" + pin + '\'' +
                ", action='" + action + '\'' +
                ", token='" + token + '\'' +
                '}'
    }

    companion object {
        /**
         * GO_TO_LOGIN is the only negative step code; the rest run from 1 to 19 without gaps.
         */
        const val GO_TO_LOGIN = -1
        const val LOGIN_MOBILE = 1
        const val LOGIN_GOOGLE = 2
        const val LOGIN_FACEBOOK = 3
        const val LOGIN_NEW_OTP = 4
        const val LOGIN_VERIFY_EXISTING_OTP = 5
        const val LOGIN_USER_SEND_OTP = 6
        const val LOGIN_USER_RESEND_OTP = 7
        const val LOGIN_PASSWORD = 8
        const val LOGIN_DUN_HAVE_ACCT_PLEASE_CREATE = 9
        const val LOGIN_NEW_PASSWORD = 10
        const val LOGIN_RECOVERY_EMAIL = 11
        const val LOGIN_FORGET_PASSWORD = 12
        const val LOGIN_FORGET_PASSWORD_EMAIL_VERIFY = 13
        const val LOGIN_USER_CONTACT_DETAILS = 14
        const val LOGIN_USER_TYPE = 15
        const val LOGIN_SOCIAL_MEDIA_MOBILE = 16
        const val LOGIN_SOCIAL_MEDIA_OTP = 17
        const val LOGIN_SOCIAL_MEDIA_EMAIL = 18
        const val LOGIN_NEW_ONBOARDING_FLOW = 19
    }
}
