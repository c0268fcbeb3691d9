/*
 * Binds one infrastructure to a click handler as a no-argument callback.
 */
package projectdetails

import com.welsavo.models.domain.Infrastructure

class InfrastructureClickAction(
    private val onInfrastructureClick: (Infrastructure) -> Unit,
    private val infrastructure: Infrastructure?,
) : () -> Unit {
    /**
     * Requires a non-null infrastructure, and a null one throws here.
     */
    override fun invoke() { onInfrastructureClick(infrastructure!!) }
}
