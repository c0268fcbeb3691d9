/*
 * Single-property contract for anything that reports a name as a string.
 */
package quatetra

interface NamedSource {
    val name: String
}
