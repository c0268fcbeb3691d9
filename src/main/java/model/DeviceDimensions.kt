package model

/** The screen's size in pixels. */
data class DeviceDimensions(val width: Int, val height: Int)
