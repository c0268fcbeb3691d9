/*
 * Holds twelve text styles beyond Material's own set and exposes them to composables through a
 * composition local. The secondary constructor gives each style a default weight, size, letter
 * spacing and line height. It passes every style through withDefaultFontFamily, so any style
 * lacking a font family takes the supplied one, and hands the results to the primary constructor.
 * Building the set through that path is what guarantees every style ends up with a font family.
 */
package app.theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

/**
 * The primary constructor stores the twelve styles exactly as given and fills in no font family. A
 * style built directly through it, or changed later with the data class copy, can therefore lack
 * one.
 */
data class Typography(
    val hxl: TextStyle,
    val h7: TextStyle,
    val subtext1: TextStyle,
    val subtext1Bold: TextStyle,
    val subtext2: TextStyle,
    val subtext2Bold: TextStyle,
    val subtext3: TextStyle,
    val subtext3Bold: TextStyle,

    val body1Bold: TextStyle,
    val body2Bold: TextStyle,

    val button2: TextStyle,
    val caption2: TextStyle,
) {
    /**
     * The default styles set no font family, so withDefaultFontFamily copies each of them with
     * defaultFontFamily, while a style the caller passes that already names a family keeps it. Em
     * spacing scales with font size: hxl's 0.5 em at 37 sp gives about 18.5 sp between characters,
     * and subtext1's -0.1 em at 16 sp pulls letters 1.6 sp closer. A call with no arguments, as in
     * LocalExtendedTypography, resolves here because the primary constructor has no defaults, and
     * it yields FontFamily.Default in every style.
     */
    constructor(

        defaultFontFamily: FontFamily = FontFamily.Default,
        hxl: TextStyle = TextStyle(
            fontWeight = FontWeight.Normal,
            fontSize = 37.sp,
            letterSpacing = 0.5.em,
            lineHeight = 40.sp
        ),
        h7: TextStyle = TextStyle(
            fontWeight = FontWeight.Normal,
            fontSize = 19.sp,
            letterSpacing = 0.5.em,
            lineHeight = 24.sp
        ),
        subtext1: TextStyle = TextStyle(
            fontWeight = FontWeight.Bold,
            fontSize = 16.sp,
            letterSpacing = (-0.1).em,
            lineHeight = 20.sp
        ),
        subtext1Bold: TextStyle = TextStyle(
            fontWeight = FontWeight.Medium,
            fontSize = 16.sp,
            letterSpacing = (-0.1).em,
            lineHeight = 20.sp
        ),
        subtext2: TextStyle = TextStyle(
            fontWeight = FontWeight.Bold,
            fontSize = 14.sp,
            letterSpacing = (0).sp,
            lineHeight = 16.sp
        ),
        subtext2Bold: TextStyle = TextStyle(
            fontWeight = FontWeight.Medium,
            fontSize = 14.sp,
            letterSpacing = 0.3.em,
            lineHeight = 16.sp
        ),
        subtext3: TextStyle = TextStyle(
            fontWeight = FontWeight.Bold,
            fontSize = 12.sp,
            letterSpacing = (0.1).em,
            lineHeight = 16.sp
        ),
        subtext3Bold: TextStyle = TextStyle(
            fontWeight = FontWeight.Medium,
            fontSize = 12.sp,
            letterSpacing = (0.2).em,
            lineHeight = 16.sp
        ),

        body1Bold: TextStyle = TextStyle(
            fontWeight = FontWeight.Medium,
            fontSize = 17.sp,
            letterSpacing = (0).sp,
            lineHeight = 24.sp
        ),
        body2Bold: TextStyle = TextStyle(
            fontWeight = FontWeight.Medium,
            fontSize = 15.sp,
            letterSpacing = (0).sp,
            lineHeight = 24.sp
        ),

        button2: TextStyle = TextStyle(
            fontWeight = FontWeight.Normal,
            fontSize = 14.sp,
            letterSpacing = 0.2.em,
            lineHeight = 16.sp
        ),
        caption2: TextStyle = TextStyle(
            fontWeight = FontWeight.Bold,
            fontSize = 10.sp,
            letterSpacing = 0.sp,
            lineHeight = 16.sp
        )
    ) : this(
        hxl = hxl.withDefaultFontFamily(defaultFontFamily),
        h7 = h7.withDefaultFontFamily(defaultFontFamily),
        subtext1 = subtext1.withDefaultFontFamily(defaultFontFamily),
        subtext1Bold = subtext1Bold.withDefaultFontFamily(defaultFontFamily),
        subtext2 = subtext2.withDefaultFontFamily(defaultFontFamily),
        subtext2Bold = subtext2Bold.withDefaultFontFamily(defaultFontFamily),
        subtext3 = subtext3.withDefaultFontFamily(defaultFontFamily),
        subtext3Bold = subtext3Bold.withDefaultFontFamily(defaultFontFamily),
        body1Bold = body1Bold.withDefaultFontFamily(defaultFontFamily),
        body2Bold = body2Bold.withDefaultFontFamily(defaultFontFamily),
        button2 = button2.withDefaultFontFamily(defaultFontFamily),
        caption2 = caption2.withDefaultFontFamily(defaultFontFamily)
    )
}

/**
 * The app's extra text styles for the composition; CitrusTheme provides them with the theme's font
 * family, and content outside it gets the defaults.
 */
val LocalExtendedTypography = staticCompositionLocalOf { Typography() }

/** The style itself where it names a font family, else a copy with the given one. */
private fun TextStyle.withDefaultFontFamily(default: FontFamily): TextStyle =
    if (fontFamily != null) this else copy(fontFamily = default)
