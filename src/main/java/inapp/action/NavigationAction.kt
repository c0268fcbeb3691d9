package inapp.action

import app.action.CtaAction

/** An in-app action that opens a screen or a link, with the key-value pairs passed to it. */
class NavigationAction(
    val action: CtaAction,
    val navigationType: String,
    val navigationUrl: String,
    val keyValuePairs: Map<String, Any>?
) : Action(action) {

    override fun toString(): String =
        "NavigationAction(navigationType='$navigationType', navigationUrl='$navigationUrl', keyValuePairs=$keyValuePairs)"
}
