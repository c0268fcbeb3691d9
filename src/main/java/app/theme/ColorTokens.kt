package app.theme

import androidx.compose.ui.graphics.Color

/*
 * The named colours that the post-listing verification screens draw with, each one of the
 * palette's swatches.
 */

/** Light brand tint behind the round icon badges. */
val AccentColor: Color = Swatch15

/** The page colour that the infographic fades into above the bottom bar. */
val BackgroundColor: Color = Color.White

/** Border of the chosen option. */
val HighlightColor: Color = Swatch1

/** Text of the chosen option, a darker shade of the border so it stays readable. */
val HighlightTextColor: Color = Swatch3

/** Secondary text: details, unselected options. */
val SecondaryTextColor: Color = Swatch10

/** The status badge of the document-upload-disabled screen (PostListingDocUploadDisabledSingletons), grey as an unverified listing's. */
val disabledStatusColor: Color = Swatch80

/** Singpass's brand red, on its sign-in button. */
val SingpassColor: Color = Swatch86

/** Light grey surface of the document drop areas. */
val SurfaceLight: Color = Swatch16

val TextPrimary: Color = Swatch29

val TextSecondary: Color = Swatch10

/** Border of the project details page's cards. */
val BorderColor: Color = Swatch16
