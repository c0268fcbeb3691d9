/*
 * Maps an operator string case-insensitively; null or unknown input falls back to AND.
 */
package app.chat.filter

enum class LogicalOperator(val value: String) {
    AND("and"),
    OR("or");

    companion object {
        fun fromValue(value: String?) = values().firstOrNull {
            it.value.equals(value, true)
        } ?: AND
    }
}
