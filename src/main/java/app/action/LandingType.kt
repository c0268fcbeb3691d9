/*
 * Declares three landing kinds: SCREEN, DEEP_LINKING and RICH_LANDING, with no behaviour attached.
 */
package app.action

enum class LandingType{
    SCREEN,
    DEEP_LINKING,
    RICH_LANDING
}
