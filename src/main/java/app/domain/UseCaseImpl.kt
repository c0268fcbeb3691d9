/*
 * Serves feature flags from the repository, unless a value was set here for that key; a set value
 * then wins.
 */
package app.domain

import app.featureflag.FeatureFlags
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import repository.Repository
import java.util.concurrent.ConcurrentHashMap

/**
 * Flags come from the repository; a value set here replaces the repository's for that key.
 */
class UseCaseImpl(private val repository: Repository) : FeatureFlags {

    private val setValues = ConcurrentHashMap<String, MutableStateFlow<Boolean>>()

    override fun getBooleanFlow(key: String, defaultValue: Boolean): Flow<Boolean> {
        // For a key that has been set, this returns its live StateFlow, so later sets reach its
        // collectors. Otherwise each collection asks the repository once.
        return setValues[key] ?: flow { emit(repository.boolVariation(key, defaultValue)) }
    }

    override suspend fun setBooleanFlow(key: String, value: Boolean) {
        setValues.getOrPut(key) { MutableStateFlow(value) }.value = value
    }
}
