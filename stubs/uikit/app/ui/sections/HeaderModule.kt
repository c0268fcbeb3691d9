/*
 * Stand-in for the chat UI kit (not served): the header section of a channel screen, the header
 * component that shows it and the plugin a screen gives it.
 */
package app.ui.sections

import app.ui.components.HeaderComponent

class HeaderModule {

    /** A screen's own addition to the header; the kit keeps it with the module. */
    open class HeaderPlugin

    private var headerComponent = HeaderComponent()
    var headerPlugin: HeaderPlugin? = null
        private set

    fun setHeaderComponent(component: HeaderComponent) {
        headerComponent = component
    }

    fun getHeaderComponent(): HeaderComponent = headerComponent

    fun setHeaderPlugin(plugin: HeaderPlugin) {
        headerPlugin = plugin
    }
}
