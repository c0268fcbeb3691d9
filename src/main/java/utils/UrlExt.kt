package utils

import android.net.Uri

/**
 * True when this URL's query carries the parameter key, with or without a value.
 */
fun String.hasUrlParameter(key: String): Boolean =
    Uri.parse(this).queryParameterNames.contains(key)
