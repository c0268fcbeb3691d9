package inapp

import model.DeviceDimensions

/** The screen an in-app view is built for. */
internal class ViewCreationMeta(val deviceDimensions: DeviceDimensions, val statusBarHeight: Int)
