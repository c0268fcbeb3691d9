package com.welsavo.ui.searchlistings

import android.content.ComponentCallbacks
import config.FeatureFlags
import org.koin.core.parameter.ParametersDefinition

class DependencyResolver(
    private val callbacks: ComponentCallbacks,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<FeatureFlags> {
    /**
     * Every invoke does a fresh lookup with the given qualifier and parameters. Nothing is cached
     * here.
     */
    override fun invoke(): FeatureFlags =
        s00.a_2.a(callbacks).c(FeatureFlags::class, qualifier, parameters)
}
