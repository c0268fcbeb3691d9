/*
 * Builds a 14 by 12 dp vector image on the first read of ImageIcon and returns that same
 * ImageVector on every later read. The getter returns the file-private cache when it is set;
 * otherwise it runs the builder, and the also block stores the result before returning it. One
 * opaque NonZero path draws a rounded rectangle with two shapes cut out of it.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Null until the first read of ImageIcon. Because it is private at top level, it is visible only
 * in this file.
 */
@Suppress("ObjectPropertyName")
private var icon: ImageVector? = null

public val ImageIcon: ImageVector
    get() = icon ?: ImageVector.Builder(
        name = "ImageIcon",
        defaultWidth = 14.dp,
        defaultHeight = 12.dp,
        viewportWidth = 14f,
        viewportHeight = 12f
    ).apply {
        path(
            fill = SolidColor(Color(0xFF1C1C1C)),
            pathFillType = PathFillType.NonZero
        ) {
            // Rounded rectangle with a corner radius of about 1.07 (1.1331 minus 0.0664), traced
            // counterclockwise on screen.
            moveTo(1.1331f, 0.6667f)
            curveTo(0.5437f, 0.6667f, 0.0664f, 1.144f, 0.0664f, 1.7333f)
            verticalLineTo(10.2667f)
            curveTo(0.0664f, 10.856f, 0.5437f, 11.3333f, 1.1331f, 11.3333f)
            horizontalLineTo(12.8664f)
            curveTo(13.4557f, 11.3333f, 13.9331f, 10.856f, 13.9331f, 10.2667f)
            verticalLineTo(1.7333f)
            curveTo(13.9331f, 1.144f, 13.4557f, 0.6667f, 12.8664f, 0.6667f)
            horizontalLineTo(1.1331f)
            close()
            // Circle of radius about 1.07 (12.3331 minus 11.2664) centred at (11.2664, 3.3333),
            // traced clockwise. The opposite direction cancels the rectangle's winding, so NonZero
            // leaves it unfilled.
            moveTo(11.2664f, 2.2667f)
            curveTo(11.8557f, 2.2667f, 12.3331f, 2.744f, 12.3331f, 3.3333f)
            curveTo(12.3331f, 3.9227f, 11.8557f, 4.4f, 11.2664f, 4.4f)
            curveTo(10.6771f, 4.4f, 10.1997f, 3.9227f, 10.1997f, 3.3333f)
            curveTo(10.1997f, 2.744f, 10.6771f, 2.2667f, 11.2664f, 2.2667f)
            close()
            // Jagged region reaching down to y 9.7333, also traced clockwise, so it too shows as a
            // hole in the rectangle.
            moveTo(3.7997f, 4.4011f)
            curveTo(4.13f, 4.4011f, 4.4602f, 4.5272f, 4.7122f, 4.7792f)
            lineTo(6.4518f, 6.5188f)
            lineTo(6.9997f, 7.0667f)
            lineTo(7.6164f, 7.6833f)
            curveTo(7.8415f, 7.9084f, 8.2049f, 7.9063f, 8.4299f, 7.6813f)
            curveTo(8.6556f, 7.4562f, 8.6556f, 7.0902f, 8.4299f, 6.8646f)
            lineTo(7.8154f, 6.251f)
            lineTo(8.2206f, 5.8458f)
            curveTo(8.7246f, 5.3418f, 9.5416f, 5.3418f, 10.0456f, 5.8458f)
            lineTo(12.3331f, 8.1333f)
            verticalLineTo(9.7333f)
            horizontalLineTo(1.6664f)
            verticalLineTo(6.0f)
            lineTo(2.8872f, 4.7792f)
            curveTo(3.1392f, 4.5272f, 3.4695f, 4.4011f, 3.7997f, 4.4011f)
            close()
        }
    }.build().also { icon = it }
