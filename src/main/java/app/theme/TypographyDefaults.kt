/*
 * Defines the app's Material typography. It holds one font family made from three font resources
 * and thirteen text styles, each setting size, line height, letter spacing, weight and family.
 * typography is built through mergeTypography, which lays each style over a freshly made Material
 * default. defaultTextStyle is built separately and takes only the font family.
 */
package app.theme

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import app.resources.FontRes

/**
 * Properties initialize in declaration order when the object is first used. typography reads
 * fontFamily, so fontFamily must stay declared above it.
 */
object TypographyDefaults {
    /**
     * Compose picks a font from this family by a style's fontWeight. Medium and Normal have
     * entries here. Other requested weights, such as Bold, are left to Compose's nearest-weight
     * matching.
     */
    val fontFamily = FontFamily(
        Font(FontRes.base),
        Font(FontRes.medium, FontWeight.Medium),
        Font(FontRes.regular, FontWeight.Normal)
    )
    /**
     * Each style is merged over the Material default, so fields left unset here keep Material's
     * values. Spacing in em scales with font size: h1's 0.7.em at 33.sp is about 23.1sp per gap,
     * and body1's -0.3.em at 17.sp tightens by about 5.1sp. body2 uses 0.sp, a fixed zero that does
     * not scale; caption's zero is in em, as subtitle1's spacing that a text field's label blends
     * it with.
     */
    val typography = mergeTypography(
        h1 = TextStyle(
            fontSize = 33.sp,
            lineHeight = 40.sp,
            letterSpacing = 0.7.em,
            fontWeight = FontWeight.Normal,
            fontFamily = fontFamily
        ),
        h2 = TextStyle(
            fontSize = 31.sp,
            lineHeight = 40.sp,
            letterSpacing = 0.7.em,
            fontWeight = FontWeight.Normal,
            fontFamily = fontFamily
        ),
        h3 = TextStyle(
            fontSize = 28.sp,
            lineHeight = 32.sp,
            letterSpacing = 0.7.em,
            fontWeight = FontWeight.Normal,
            fontFamily = fontFamily
        ),
        h4 = TextStyle(
            fontSize = 25.sp,
            lineHeight = 32.sp,
            letterSpacing = 0.6.em,
            fontWeight = FontWeight.Normal,
            fontFamily = fontFamily
        ),
        h5 = TextStyle(
            fontSize = 24.sp,
            lineHeight = 32.sp,
            letterSpacing = 0.5.em,
            fontWeight = FontWeight.Normal,
            fontFamily = fontFamily
        ),
        h6 = TextStyle(
            fontSize = 21.sp,
            lineHeight = 24.sp,
            letterSpacing = 0.3.em,
            fontWeight = FontWeight.Normal,
            fontFamily = fontFamily
        ),
        subtitle1 = TextStyle(
            fontSize = 20.sp,
            lineHeight = 28.sp,
            letterSpacing = 0.5.em,
            fontWeight = FontWeight.Bold,
            fontFamily = fontFamily
        ),
        subtitle2 = TextStyle(
            fontSize = 18.sp,
            lineHeight = 24.sp,
            letterSpacing = 0.4.em,
            fontWeight = FontWeight.Bold,
            fontFamily = fontFamily
        ),
        body1 = TextStyle(
            fontSize = 17.sp,
            lineHeight = 28.sp,
            letterSpacing = (-0.3).em,
            fontWeight = FontWeight.Bold,
            fontFamily = fontFamily
        ),
        body2 = TextStyle(
            fontSize = 14.sp,
            lineHeight = 24.sp,
            letterSpacing = 0.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = fontFamily
        ),
        button = TextStyle(
            fontSize = 16.sp,
            lineHeight = 24.sp,
            letterSpacing = 0.2.em,
            fontWeight = FontWeight.Normal,
            fontFamily = fontFamily
        ),
        caption = TextStyle(
            fontSize = 12.sp,
            lineHeight = 16.sp,
            letterSpacing = 0.em,
            fontWeight = FontWeight.Bold,
            fontFamily = fontFamily
        ),
        overline = TextStyle(
            fontSize = 13.sp,
            lineHeight = 16.sp,
            letterSpacing = 1.2.em,
            fontWeight = FontWeight.Medium,
            fontFamily = fontFamily
        )
    )
    /**
     * This calls app.theme's own Typography function, not the Material class imported above.
     * fontFamily is passed as its default family.
     */
    val defaultTextStyle = app.theme.Typography(defaultFontFamily = fontFamily)

    // Each given style is merged over the matching default Material style.
    fun mergeTypography(
        h1: TextStyle?,
        h2: TextStyle?,
        h3: TextStyle?,
        h4: TextStyle?,
        h5: TextStyle?,
        h6: TextStyle?,
        subtitle1: TextStyle?,
        subtitle2: TextStyle?,
        body1: TextStyle?,
        body2: TextStyle?,
        button: TextStyle?,
        caption: TextStyle?,
        overline: TextStyle?
    ): Typography {
        // A new Material Typography supplies the base for every slot, carrying Material's own
        // values. For example, body1 starts at 16.sp with Normal weight and 0.5.sp letter spacing.
        val default = Typography()
        // In merge, every field the given style specifies wins, and the default's field is kept
        // wherever the given one is unspecified. A null argument returns the default style
        // unchanged. Traced for body1: Material's 16.sp, Normal weight and 0.5.sp spacing become
        // 17.sp, Bold and -0.3.em, and the 28.sp line height and this font family are added.
        // Fields the style never sets, such as color, stay as Material had them.
        return Typography(
            h1 = default.h1.merge(h1),
            h2 = default.h2.merge(h2),
            h3 = default.h3.merge(h3),
            h4 = default.h4.merge(h4),
            h5 = default.h5.merge(h5),
            h6 = default.h6.merge(h6),
            subtitle1 = default.subtitle1.merge(subtitle1),
            subtitle2 = default.subtitle2.merge(subtitle2),
            body1 = default.body1.merge(body1),
            body2 = default.body2.merge(body2),
            button = default.button.merge(button),
            caption = default.caption.merge(caption),
            overline = default.overline.merge(overline)
        )
    }
}
