/*
 * Products named in the user agent. getValue prefixes a version with the short code, so Core with
 * "4.1.3" gives "c4.1.3".
 */
package app

enum class UserAgentProduct(private val key: String, private val shortCut: String) {
    None("none", ""),
    Core("core", "c"),
    UIKit("sb_uikit", "u");

    companion object {
        /**
         * The key match ignores case, and an unknown key yields None.
         */
        fun findByKey(key: String): UserAgentProduct = values().firstOrNull { it.key.equals(key, true) }
            ?: None
    }

    fun getValue(value: String): String {
        return "$shortCut$value"
    }
}
