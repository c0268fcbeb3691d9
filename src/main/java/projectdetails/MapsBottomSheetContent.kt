package projectdetails

import androidx.fragment.app.FragmentManager
import com.welsavo.models.domain.Infrastructure
import com.welsavo.models.viewmodel.projectdetails.NearbyUiState

class MapsBottomSheetContent(
    private val onTypeSelected: (Infrastructure.Type) -> Unit,
    private val onItemSelected: (Infrastructure) -> Unit,
    private val items: r4.a_2<Infrastructure>,
    private val state: NearbyUiState,
    private val index: Int,
    private val manager: FragmentManager
) : Function4<u.g_2, ViewMode, n0.j_2?, Int, Unit> {
    override operator fun invoke(
        scope: u.g_2,
        targetState: ViewMode,
        composer: n0.j_2?,
        changed: Int
    ) {

        if (n0.l_2.O()) {
            n0.l_2.Z(
                1818514380,
                changed,
                -1,
                "com.welsavo.ui.compose.projectdetails.MapsBottomSheet.<anonymous>.<anonymous>.<anonymous> (NearbyBottomSheet.kt:113)"
            )
        }

        // composer!! in each branch throws if composer is null; any mode other than MapView and
        // StreetView draws neither view.
        when (targetState) {
            ViewMode.MapView -> {
                composer!!.z(-415528864)
                // Worked flags for index = 0x1E00: index shr 9 = 0xF; 0xF and 0x70 = 0; 0xF and
                // 0xE = 0xE, or 0x7000 gives 0x700E; r4.a_2.g shl 6 is then or-ed in.
                NearbyBottomSheet(
                    onTypeSelected,
                    onItemSelected,
                    items,
                    state,
                    z.w0_2.l(
                        y0.g_2.B, 0.0f, 1, null
                    ),
                    composer,
                    (index shr 9 and 0x70) or (index shr 9 and 0xe or 0x7000) or (r4.a_2.g shl 6),
                    0
                )
                composer.O()
            }

            ViewMode.StreetView -> {
                composer!!.z(-415528381)
                StreetView(
                    manager,
                    z.w0_2.l(y0.g_2.B, 0.0f, 1, null),
                    state,
                    composer,
                    568,
                    0
                )
                composer.O()
            }

            else -> {
                composer!!.z(-415528093)
                composer.O()
            }
        }
        if (n0.l_2.O()) {
            n0.l_2.Y()
        }
    }
}
