package projectdetails

import androidx.compose.ui.platform.a1_2
import androidx.compose.ui.platform.h4_2
import com.welsavo.models.domain.Infrastructure
import com.welsavo.models.viewmodel.projectdetails.NearbyUiState
import n0.i2_2

class NearbyMapViewContent(
    private val state: NearbyUiState,
    private val onTypeSelected: (Infrastructure.Type) -> Unit,
    private val index: Int,
    private val items: r4.a_2<Infrastructure>,
    private val onItemSelected: (Infrastructure) -> Unit,
) : Function2<n0.j_2?, Int, Unit> {
    override operator fun invoke(composer: n0.j_2?, changed: Int) {
        // Short-circuit: composer!! runs only when (changed and 0xB) equals 2, so a null composer
        // gets past this check and throws at the later composer!!.
        if ((changed and 0xB) == 2 && composer!!.k()) {
            composer.H()
            return
        }
        if (n0.l_2.O()) {
            n0.l_2.Z(
                -1139144579,
                changed,
                -1,
                "com.welsavo.ui.compose.projectdetails.MapView.<anonymous>.<anonymous>.<anonymous> (NearbyBottomSheet.kt:246)"
            )
        }
        // One list state object is handed to both ScrollToTopContinuation and LazyListContent, so
        // the effect and the list share it.
        val listState = a0.j0_2.a(0, 0, composer, 0, 3)
        val type = state.selectedType
        composer!!.z(1157296644)
        val changedInstance = composer.P(listState)
        var resultInstance = composer.A()
        // A new ScrollToTopContinuation is built only when listState changed or the stored value
        // is still the n0.j_2.a.a() sentinel; otherwise the stored one is reused.
        if (changedInstance || resultInstance == n0.j_2.a.a()) {
            resultInstance = ScrollToTopContinuation(listState, null)
            composer.t(resultInstance)
        }
        composer.O()
        // Re-runs the effect whenever the selected infrastructure type changes
        n0.c0_2.d(type, resultInstance as suspend dl.m0_2.() -> Unit, composer, 64)
        val modifier = y0.g_2.B
        val columnModifier: y0.g_2 = z.w0_2.j(z.w0_2.n(modifier, 0.0f, 1, null), 0.0f, 1, null)
        val verticalArrangement: z.c_2.m_2 = z.c_2.a.h()
        val horizontalAlignment: y0.a_2.b_2 = y0.a_2.a.k()
        composer.z(-483455358)
        val measurePolicy: r1.k0_2 = z.o_2.a(verticalArrangement, horizontalAlignment, composer, 54)
        composer.z(-1323940314)
        val density: n2.e_2 = composer.l(a1_2.e())
        val layoutDirection: n2.r_2 = composer.l(a1_2.j())
        val viewConfiguration: h4_2 = composer.l(a1_2.n())
        val node = t1.c_2.x
        val factory: () -> t1.c_2 = node.a()
        val materializer: (n0.n1_2<t1.c_2>, n0.j_2, Int) -> Unit = r1.y_2.a(columnModifier)
        if (composer.n() !is n0.f_2) {
            n0.i_2.c()
        }
        composer.E()
        if (composer.h()) {
            composer.a(factory)
        } else {
            composer.s()
        }
        composer.F()
        val updater: n0.j_2 = i2_2.a(composer)
        i2_2.b(updater, measurePolicy, node.d())
        i2_2.b(updater, density, node.b())
        i2_2.b(updater, layoutDirection, node.c())
        i2_2.b(updater, viewConfiguration, node.f())
        composer.d()
        materializer.invoke(n0.n1_2.a(n0.n1_2.b(composer)), composer, 0)
        composer.z(2058660585)
        composer.z(-1163856341)
        val columnScope = z.r_2.a
        val selectorModifier: y0.g_2 = z.w0_2.A(z.w0_2.n(modifier, 0.0f, 1, null), null, false, 3, null)
        // Worked flags: index = 5 gives 5 shl 3 = 0x28, masked by 0x70 to 0x20, then or 0x180
        // gives 0x1A0.
        InfrastructureTypeSelector(state.selectedType, onTypeSelected, selectorModifier, composer, index shl 3 and 0x70 or 0x180, 0)
        u.m_2.a(
            items.g() <= 0,
            null,
            null,
            u0.c_2.b(composer, -605586797, true, LazyListContent(items, state, listState, onItemSelected, index)),
            composer,
            3072,
            6
        )
        // There are four O() calls here for the four z() calls made after the sentinel check; keep
        // the counts equal when adding or removing either.
        composer.O()
        composer.O()
        composer.u()
        composer.O()
        composer.O()
        if (n0.l_2.O()) {
            n0.l_2.Y()
        }
    }
}
