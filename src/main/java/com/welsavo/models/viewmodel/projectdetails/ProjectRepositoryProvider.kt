/*
 * Looks up a ProjectDetailsRepository through Koin on every invocation, passing the optional
 * qualifier and parameter factory unchanged to the scope lookup.
 */
package com.welsavo.models.viewmodel.projectdetails

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import app.repository2.ProjectDetailsRepository

class ProjectRepositoryProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : (() -> ProjectDetailsRepository) {
    @OptIn(KoinInternalApi::class)
    override operator fun invoke(): ProjectDetailsRepository {
        // A KoinScopeComponent resolves from its own scope, so definitions scoped to it are
        // visible; any other component falls back to the root scope.
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        return scope.get(qualifier = qualifier, parameters = parameters)
    }
}
