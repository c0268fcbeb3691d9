/*
 * Caches one InteractionStore and one PreferenceStore for the application context last seen, so
 * callers across the SDK share them. Each getter first passes the caller's context through
 * forApplication, which drops both cached stores when the application context differs from the
 * stored one. The next getter call then builds a fresh store on the new application context.
 * SdkStorage wrappers are built fresh on each call around the cached PreferenceStore.
 */
package app.files

import android.content.Context
import app.interactions.db.InteractionStore
import config.response.SdkStorage
import sdk.SdkConfig

/** The campaign SDK's stores of the application, made on first use (again for a new application). */
object SdkInstances {

    private var application: Context? = null

    @Volatile
    private var interactionStore: InteractionStore? = null

    @Volatile
    private var preferenceStore: PreferenceStore? = null

    /**
     * Synchronized so that two threads asking at once cannot both find null and build two stores.
     */
    @Synchronized
    fun getInteractionStore(context: Context): InteractionStore =
        forApplication(context).interactionStore
            ?: InteractionStore(context.applicationContext).also { interactionStore = it }

    @Synchronized
    fun getPreferenceStore(context: Context, sdkConfig: SdkConfig): PreferenceStore =
        forApplication(context).preferenceStore
            ?: PreferenceStore(context.applicationContext).also { preferenceStore = it }

    /**
     * Contexts are compared by identity. Once a different application context arrives, both stores
     * are cleared together, so neither getter can return a store bound to the old application.
     */
    private fun forApplication(context: Context): SdkInstances {
        if (context.applicationContext !== application) {
            application = context.applicationContext
            interactionStore = null
            preferenceStore = null
        }
        return this
    }

    /**
     * A new SdkStorage is made on every call, but each one wraps the same cached PreferenceStore.
     */
    fun getLocalRepository(context: Context, sdkConfig: SdkConfig): SdkStorage =
        SdkStorage(getPreferenceStore(context, sdkConfig))

    fun getStorageForInstance(context: Context, sdkConfig: SdkConfig): SdkStorage =
        getLocalRepository(context, sdkConfig)
}
