/*
 * Wraps a Koin lookup of FeatureFlags in a zero-argument function that resolves only when invoke
 * runs. qualifier and parameters pass straight to get. Koin's get throws when no matching
 * definition exists, so a missing definition fails at invoke time, not at construction.
 */
package com.welsavo.ui.mainnavi

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

import app.featureflag.FeatureFlags

// Resolves the bean from the component's own scope, or from the root scope otherwise
class KoinInjectFeatureFlagsBean(
    private  val component: KoinComponent ,
    private val qualifier: Qualifier? ,
    private val parameters: ParametersDefinition?) :
    () -> Any {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): Any {
        val koinHolder = if (component is KoinScopeComponent) component.scope
        else component.getKoin().scopeRegistry.rootScope
        return koinHolder
            .get(FeatureFlags::class, qualifier, parameters)
    }

}
