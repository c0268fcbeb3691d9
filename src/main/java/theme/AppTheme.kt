package theme

import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Shapes
import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import app.theme.Swatch10
import app.theme.Swatch16

/**
 * The theme values the project details page reads by name:
 * the nearest MaterialTheme's typography and shapes, as CitrusTheme gives them.
 */
object AppTheme {
    val typography: Typography
        @Composable
        get() = MaterialTheme.typography

    val shapes: Shapes
        @Composable
        get() = MaterialTheme.shapes

    fun titleStyle(typography: Typography): TextStyle = typography.title

    fun bodyStyle(typography: Typography): TextStyle = typography.body
}

// The named text styles, each one of the Material typography's.

/** A page's main heading, such as the project's name. */
val Typography.headline: TextStyle get() = h5

/** A section's title. */
val Typography.title: TextStyle get() = h6

val Typography.body: TextStyle get() = body2

val Typography.bodyEmphasized: TextStyle get() = body2.copy(fontWeight = FontWeight.SemiBold)

/** Text that acts as a link, such as "View all". */
val Typography.link: TextStyle get() = body2.copy(fontWeight = FontWeight.SemiBold, textDecoration = TextDecoration.Underline)

val Typography.label: TextStyle get() = caption

/** Secondary text beside a value. */
val Typography.secondary: TextStyle get() = caption

/** Text typed into a form field. */
val Typography.fieldText: TextStyle get() = body1

val Typography.mobileFieldText: TextStyle get() = body1

val Typography.optionLabel: TextStyle get() = body2

/** The label on a divider between form parts. */
val Typography.dividerLabel: TextStyle get() = caption

/** Secondary text colour of the pages. */
val swatch10: Color get() = Swatch10

/** Border of an unchosen option. */
val OptionBorderColor: Color get() = Swatch16

/** The lowest surface tone, behind cards. */
val surfaceContainerLow: Color get() = Color(0xFFF5F5F5)

/** Colour of text that acts as a link. */
val Colors.link: Color get() = primary
