/*
 * Turns a type callback into a no-argument function that always passes Bus.
 */
package projectdetails

import com.welsavo.models.domain.Infrastructure

internal class BusClickLambda(
  private val onTypeSelected: (Infrastructure.Type) -> Unit,
) : () -> Unit {
  override fun invoke() {
    onTypeSelected.invoke(Infrastructure.Type.Bus)
  }
}
