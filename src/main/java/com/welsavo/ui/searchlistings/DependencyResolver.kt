/*
 * Resolves FeatureFlags from the Koin scope of the given component each time it is invoked,
 * passing the optional qualifier and parameters through to the lookup.
 */
package com.welsavo.ui.searchlistings

import android.content.ComponentCallbacks
import app.featureflag.FeatureFlags
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition

class DependencyResolver(
    private val callbacks: ComponentCallbacks,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<FeatureFlags> {
    /**
     * The opt-in is needed because getKoinScope is marked as an internal Koin API.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): FeatureFlags =
        callbacks.getKoinScope().get(FeatureFlags::class, qualifier, parameters)
}
