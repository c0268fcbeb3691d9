/*
 * Defines a flat set of top-level Compose Color constants for the theme, each built from a packed
 * Long literal. The JvmName annotation names the generated JVM class CitrusPalette, so Java
 * callers reach these properties as static getters on that class, for example
 * CitrusPalette.getSwatch1(). Nothing here is computed or mutable. Every value is fixed when the
 * class initializes and can be shared across composables.
 */
@file:JvmName("CitrusPalette")

package app.theme

import androidx.compose.ui.graphics.Color

/**
 * Color(Long) reads the literal as 0xAARRGGBB. Every literal in this file lies between 4278190080
 * (0xFF000000) and 4294967295 (0xFFFFFFFF), so the alpha byte is always 0xFF. Keep new swatches
 * inside that range to keep the same alpha.
 */
public val Swatch1: Color = Color(4293419557L)

public val Swatch2: Color = Color(4293881609L)

public val Swatch3: Color = Color(4291383565L)

public val Swatch4: Color = Color(4284821785L)

public val Swatch5: Color = Color(4279873914L)

public val Swatch6: Color = Color(4293304603L)

/**
 * Holds the same literal as Swatch2, so the two compare equal. They are separate literals, so
 * changing one leaves the other as it is.
 */
public val Swatch7: Color = Color(4291559424L)

public val Swatch8: Color = Color(4293651435L)

public val Swatch9: Color = Color(4292927712L)

public val Swatch10: Color = Color(4285887861L)

public val Swatch11: Color = Color(4294111991L)

public val Swatch12: Color = Color(4284440415L)

public val Swatch13: Color = Color(4293388002L)

public val Swatch14: Color = Color(4290822336L)

public val Swatch15: Color = Color(4294898926L)

public val Swatch16: Color = Color(4294111986L)

public val Swatch17: Color = Color(4294440695L)

public val Swatch18: Color = Color(4294964725L)

public val Swatch19: Color = Color(4293852911L)

public val Swatch20: Color = Color(4293881609L)

public val Swatch21: Color = Color(4282670150L)

public val Swatch22: Color = Color(4291388688L)

public val Swatch23: Color = Color(4294091588L)

public val Swatch24: Color = Color(4292921005L)

public val Swatch25: Color = Color(4294108880L)

public val Swatch26: Color = Color(4294243310L)

public val Swatch27: Color = Color(4285490781L)

public val Swatch28: Color = Color(4283380520L)

public val Swatch29: Color = Color(4280953386L)

public val Swatch30: Color = Color(4281188608L)

public val Swatch31: Color = Color(4282434385L)

public val Swatch32: Color = Color(4294961381L)

public val Swatch33: Color = Color(4294216809L)

public val Swatch34: Color = Color(4294073643L)

public val Swatch35: Color = Color(4290135584L)

public val Swatch36: Color = Color(4288230934L)

public val Swatch37: Color = Color(4294961381L)

public val Swatch38: Color = Color(4294216809L)

public val Swatch39: Color = Color(4294073643L)

/**
 * The numeric suffixes only name the constants. The values are not sorted along them, so a
 * swatch's number says nothing about how it relates to its neighbours.
 */
public val Swatch40: Color = Color(4290135584L)

public val Swatch41: Color = Color(4288230934L)

public val Swatch42: Color = Color(4294897895L)

public val Swatch43: Color = Color(4293962357L)

public val Swatch44: Color = Color(4293556230L)

public val Swatch45: Color = Color(4290141462L)

public val Swatch46: Color = Color(4284100880L)

public val Swatch47: Color = Color(4293261306L)

public val Swatch48: Color = Color(4289060329L)

public val Swatch49: Color = Color(4279611349L)

public val Swatch50: Color = Color(4278420912L)

public val Swatch51: Color = Color(4278212228L)

public val Swatch52: Color = Color(4293195509L)

public val Swatch53: Color = Color(4288667600L)

public val Swatch54: Color = Color(4278230676L)

public val Swatch55: Color = Color(4278210908L)

public val Swatch56: Color = Color(4278859579L)

public val Swatch57: Color = Color(4293982964L)

public val Swatch58: Color = Color(4285385103L)

public val Swatch59: Color = Color(4279873887L)

public val Swatch60: Color = Color(4279660610L)

public val Swatch61: Color = Color(4278729248L)

public val Swatch62: Color = Color(4294966000L)

public val Swatch63: Color = Color(4294959001L)

public val Swatch64: Color = Color(4294486023L)

public val Swatch65: Color = Color(4291135751L)

public val Swatch66: Color = Color(4284893189L)

public val Swatch67: Color = Color(4293556230L)

public val Swatch68: Color = Color(4294486023L)

public val Swatch69: Color = Color(4279873887L)

public val Swatch70: Color = Color(4294965237L)

public val Swatch71: Color = Color(4294604651L)

public val Swatch72: Color = Color(4292750859L)

public val Swatch73: Color = Color(4287702801L)

public val Swatch74: Color = Color(4285212187L)

public val Swatch75: Color = Color(4292750859L)

public val Swatch76: Color = Color(4294243830L)

public val Swatch77: Color = Color(4293586157L)

public val Swatch78: Color = Color(4292665570L)

public val Swatch79: Color = Color(4291548118L)

public val Swatch80: Color = Color(4288719534L)

public val Swatch81: Color = Color(4286352016L)

public val Swatch82: Color = Color(4283325795L)

public val Swatch83: Color = Color(4281942855L)

public val Swatch84: Color = Color(4280693303L)

public val Swatch85: Color = Color(4278325783L)

public val Swatch86: Color = Color(4294193981L)
