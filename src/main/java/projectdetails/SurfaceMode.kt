/*
 * Two-value enum, SeeThrough or Opaque, with no data or behavior.
 */
package projectdetails

enum class SurfaceMode {
    SeeThrough,
    Opaque
}
