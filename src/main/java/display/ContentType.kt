/*
 * Distinguishes HTML content from native content; the constants carry no other data.
 */
package display

enum class ContentType {
    HTML, NATIVE
}
