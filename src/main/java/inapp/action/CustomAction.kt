/*
 * Action holding a CtaAction with optional key-value pairs. Equality and the hash use both fields,
 * and a null map hashes as 0. toString prints only the pairs.
 */
package inapp.action

import app.action.CtaAction

class CustomAction(val action: CtaAction, val keyValuePairs: Map<String, Any>?) : Action(action) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is CustomAction) return false

        return action == other.action && keyValuePairs == other.keyValuePairs
    }

    override fun hashCode(): Int {
        var result = action.hashCode()
        result = 31 * result + (keyValuePairs?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CustomAction(keyValuePairs=$keyValuePairs)"
    }


}
