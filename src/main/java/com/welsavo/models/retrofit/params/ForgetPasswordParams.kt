/*
 * Parcelable password-reset request carrying country code, mobile and email, all non-null.
 */
package com.welsavo.models.retrofit.params

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ForgetPasswordParams(var countryCode: String, var mobile: String, var email: String) :
        Parcelable
