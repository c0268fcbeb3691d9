/*
 * Declares a single hook for handing an Android Context to an implementer.
 */
package app.init

import android.content.Context

interface ContextInitializer {
    fun attachContext(context: Context)
}
