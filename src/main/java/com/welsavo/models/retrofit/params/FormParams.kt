package com.welsavo.models.retrofit.params

import com.google.gson.m_2

/**
 * details has no default, so callers must pass it, even as null.
 */
data class FormParams(var source: String? = null, var form: m_2? = null, var details: m_2?) {
}
