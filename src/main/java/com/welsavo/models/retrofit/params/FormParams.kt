/*
 * Holds a source string plus form and details JSON; details has no default, so callers must pass
 * it.
 */
package com.welsavo.models.retrofit.params

import com.google.gson.JsonObject

data class FormParams(var source: String? = null, var form: JsonObject? = null, var details: JsonObject?) {
}
