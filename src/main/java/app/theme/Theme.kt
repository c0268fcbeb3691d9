/*
 * Builds the app's theme by choosing the light or dark color set from one flag. It then wraps the
 * content in a provider of the extended text styles and a MaterialTheme carrying those colors, the
 * shared typography and the shapes from Dimens.
 */
package app.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color

val LightColors = lightColors(
    primary = Swatch1,
    primaryVariant = Swatch3,
    secondary = Swatch1,
    secondaryVariant = Swatch3,
    error = Swatch75,
    onPrimary = Color.White,
    onSecondary = Color.White,
    onError = Color.White,
)

/**
 * The dark set leaves primaryVariant, secondaryVariant and onError to the darkColors defaults.
 */
val DarkColors = darkColors(
    primary = Swatch2,
    secondary = Swatch2,
    error = Swatch75,
    onPrimary = Color.White,
    onSecondary = Color.White
)

@Composable
fun CitrusTheme(
    darkTheme: Boolean = false,
    content: @Composable () -> Unit
) {
    // darkTheme defaults to false, so callers that pass nothing get LightColors, and nothing here
    // reads the system setting.
    val colors = if (darkTheme) DarkColors else LightColors

    // Sits outside MaterialTheme so content reads LocalExtendedTypography as well as the Material
    // typography.
    CompositionLocalProvider(
        LocalExtendedTypography provides TypographyDefaults.defaultTextStyle
    ) {
        MaterialTheme(
            colors = colors,
            typography = TypographyDefaults.typography,
            shapes = shapes,
            content = content
        )
    }
}
