/*
 * Wraps a Koin lookup of AppPreferences in a zero-argument function, so resolution happens only
 * when invoke runs, and get is called again on each invoke. qualifier and parameters are passed
 * unchanged to the scope's get.
 */
package com.welsavo.ui.mainnavi

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

import util2.AppPreferences

// Resolves the bean from the component's own scope, or from the root scope otherwise
class KoinInjectAppPreferencesBean(
    private  val component: KoinComponent ,
    private val qualifier: Qualifier? ,
    private val parameters: ParametersDefinition?) :
    () -> Any {
    override fun invoke(): Any {
        val koinHolder = if (component is KoinScopeComponent) component.scope
        else component.getKoin().scopeRegistry.rootScope
        return koinHolder
            .get(AppPreferences::class, qualifier, parameters)
    }

}
