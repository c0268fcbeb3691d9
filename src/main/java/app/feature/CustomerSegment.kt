/*
 * Enum with one constant, SEGMENT, and no other members.
 */
package app.feature

enum class CustomerSegment {
    SEGMENT
}
