package app.featureflag

import kotlinx.coroutines.flow.Flow

interface FeatureFlags {

    /**
     * Exposes the flag as a Flow; the default is false unless given.
     */
    fun getBooleanFlow(key: String, defaultValue: Boolean = false): Flow<Boolean>

    suspend fun setBooleanFlow(key: String, value: Boolean)

    companion object
}
