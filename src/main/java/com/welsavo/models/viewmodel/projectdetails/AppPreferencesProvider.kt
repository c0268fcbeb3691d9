/*
 * Looks up an AppPreferences instance through Koin on every invocation, passing the optional
 * qualifier and parameter factory unchanged to the scope lookup.
 */
package com.welsavo.models.viewmodel.projectdetails

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import util2.AppPreferences

class AppPreferencesProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : (() -> AppPreferences) {
    @OptIn(KoinInternalApi::class)
    override operator fun invoke(): AppPreferences {
        // A scoped component resolves from its own scope, so scoped definitions are visible; other
        // components use the root scope.
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        return scope.get(qualifier = qualifier, parameters = parameters)
    }
}
