/*
 * Turns a type callback into a no-argument function that always passes School.
 */
package projectdetails

import com.welsavo.models.domain.Infrastructure

internal class SchoolClickLambda(
  private val onTypeSelected: (Infrastructure.Type) -> Unit,
) : () -> Unit {
  override fun invoke() {
    onTypeSelected.invoke(Infrastructure.Type.School)
  }
}
