package cards

import android.content.Context

/** Implemented by the optional cards module, which CardManager loads when it is present. */
interface CardHandler {
    fun onAppOpen(context: Context)

    fun onLogout(context: Context)
}
