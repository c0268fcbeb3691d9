package app.files

import android.content.Context
import app.interactions.db.InteractionStore
import config.response.SdkStorage
import sdk.SdkConfig

/** The campaign SDK's stores of the process, made on first use. */
object SdkInstances {

    @Volatile
    private var interactionStore: InteractionStore? = null

    @Volatile
    private var preferenceStore: PreferenceStore? = null

    @Synchronized
    fun getInteractionStore(context: Context): InteractionStore =
        interactionStore ?: InteractionStore(context.applicationContext).also { interactionStore = it }

    @Synchronized
    fun getPreferenceStore(context: Context, sdkConfig: SdkConfig): PreferenceStore =
        preferenceStore ?: PreferenceStore(context.applicationContext).also { preferenceStore = it }

    fun getLocalRepository(context: Context, sdkConfig: SdkConfig): SdkStorage =
        SdkStorage(getPreferenceStore(context, sdkConfig))

    fun getStorageForInstance(context: Context, sdkConfig: SdkConfig): SdkStorage =
        getLocalRepository(context, sdkConfig)
}
