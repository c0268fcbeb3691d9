package ui.compose.utility

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import i0.p2_2
import i0.s_2
import i0.w0_2
import u.i_2

@Composable
fun HelperMessage(
    text: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    isError: Boolean = false,
    color: Color = w0_2.a().d(),
    style: TextStyle = w0_2.c().d(),
    content: @Composable HelperMessageState.() -> Unit
) {
    // Created fresh on every recomposition; it is not remembered.
    val state = HelperMessageStateImpl(isError)
    Column(i_2.b(modifier)) {
        // Content is emitted first, so the message text sits below it.
        content(state)

        // The color argument takes effect only when isError is true.
        p2_2.a(
            style.copy(
                color = if (isError) color else s_2.a().current.w(),
            ),
            text
        )
    }
}
