/*
 * Parses the stored string as a Uri and hands the result to onParsed.
 */
package telrevex

import android.net.Uri

class ParseUriAction(
    private val uriString: String?,
    private val onParsed: (Uri) -> Unit
) : () -> Unit {
    override fun invoke() {
        // A null string skips both parsing and the callback.
        uriString?.let {
            val uri: Uri? = Uri.parse(it)
            uri?.let(onParsed)
        }
    }
}
