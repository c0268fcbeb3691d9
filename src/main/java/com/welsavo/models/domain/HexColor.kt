/*
 * Wraps a color string as its own type, usually with no runtime allocation.
 */
package com.welsavo.models.domain

@JvmInline
value class HexColor(val value: String)
