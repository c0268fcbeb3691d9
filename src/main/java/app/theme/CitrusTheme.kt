/*
 * Gives composables one place to read theme values. Colors, shapes and typography pass straight
 * through from MaterialTheme, while the extra text styles come from the extended typography
 * returned by getExtendedTypography. The style extensions are members of the CitrusTheme object,
 * so they resolve only where that object is in scope, as in with(CitrusTheme) { typography.h7 }.
 * Like every getter here, they must run during composition.
 */
package app.theme

import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Shapes
import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle

public object CitrusTheme {
    // Extra text styles, exposed as extensions on the Material typography.
    public val Typography.body1Bold: TextStyle
        /**
         * The receiver is never read. Any Material Typography instance yields the same style,
         * taken from the current extended typography.
         */
        @Composable
        get() = getExtendedTypography().body1Bold

    public val Typography.button2: TextStyle
        @Composable
        get() = getExtendedTypography().button2

    public val Typography.caption2: TextStyle
        @Composable
        get() = getExtendedTypography().caption2

    public val colors: Colors
        @Composable
        get() {
            val colors = MaterialTheme.colors
            return colors
        }

    @Composable
    public fun getExtendedTypography(): app.theme.Typography {
        val extendedTypography = LocalExtendedTypography
        val useTypography = extendedTypography.current
        return useTypography
    }

    public val Typography.h7: TextStyle
        @Composable
        get() = getExtendedTypography().h7

    public val Typography.hxl: TextStyle
        @Composable
        get() = getExtendedTypography().hxl

    public val shapes: Shapes
        @Composable
        get() {
            val shapes = MaterialTheme.shapes
            return shapes
        }

    public val Typography.subtext1: TextStyle
        @Composable
        get() = getExtendedTypography().subtext1

    public val Typography.subtext1Bold: TextStyle
        @Composable
        get() = getExtendedTypography().subtext1Bold

    public val Typography.subtext2: TextStyle
        @Composable
        get() = getExtendedTypography().subtext2

    public val Typography.subtext2Bold: TextStyle
        @Composable
        get() = getExtendedTypography().subtext2Bold

    public val Typography.subtext3: TextStyle
        @Composable
        get() = getExtendedTypography().subtext3

    public val Typography.subtext3Bold: TextStyle
        @Composable
        get() = getExtendedTypography().subtext3Bold

    public val typography: Typography
        @Composable
        get() {
            val typography = MaterialTheme.typography
            return typography
        }
}
