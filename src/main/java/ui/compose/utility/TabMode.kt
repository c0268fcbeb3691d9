/*
 * Selects between showing tabs and showing an indicator.
 */
package ui.compose.utility

enum class TabMode{
    Tabs,
    Indicator
}
