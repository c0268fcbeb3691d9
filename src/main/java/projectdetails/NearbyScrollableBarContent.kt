package projectdetails

class NearbyScrollableBarContent(
    private val onSelect: (ViewMode) -> Unit,
    private val index: Int,
    private val mode: ViewMode
) : Function3<u.g_2, n0.j_2?, Int, Unit> {

    override operator fun invoke(scope: u.g_2, composer: n0.j_2?, changed: Int) {
        if (n0.l_2.O()) {
            n0.l_2.Z(
                592611111,
                changed,
                -1,
                "com.welsavo.ui.compose.projectdetails.NearbyScrollableBar.<anonymous>.<anonymous> (NearbyBottomSheet.kt:163)"
            )
        }
        composer!!.z(1157296644)
        val changedInstance = composer.P(onSelect)
        var resultInstance = composer.A()
        // StreetViewSelectAction is rebuilt only when onSelect changes or nothing is stored yet;
        // otherwise the stored instance is reused.
        if (changedInstance || resultInstance == n0.j_2.a.a()) {
            resultInstance = StreetViewSelectAction(onSelect)
            composer.t(resultInstance)
        }
        composer.O()
        // mode.ordinal == 1 compares by position, so reordering ViewMode constants changes which
        // mode sets this flag.
        ScrollableMapButtons(
            resultInstance as (ViewMode) -> Unit,
            mode.ordinal == 1,
            ViewMode.StreetView,
            y0.g_2.B,
            composer,
            3456,
            0
        )
        if (n0.l_2.O()) {
            n0.l_2.Y()
        }
    }
}
