package ui.compose.utility

/**
 * The two slots that ScrollableTabRow subcomposes: the tabs, then the indicator under them.
 */
enum class ProgressHelper {
    Tabs,
    Indicator,
}
