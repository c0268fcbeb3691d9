package evaluator

import org.json.JSONObject
import util.value.CaseInsensitiveString
import util.value.DoubleValue

/**
 * Evaluates a campaign's trigger condition against an event's attributes. The expression is
 * {"filter_operator": "and"|"or", "filters": [{"name", "operator", "value"}]}; an operator is "is"
 * (text, case-insensitive), "isNot", "greaterThan" or "lessThan" (numbers). A filter on an
 * attribute the event lacks fails.
 */
class ConditionEvaluator(private val expression: JSONObject, private val attributes: JSONObject) {

    fun evaluate(): Boolean {
        val filters = expression.optJSONArray("filters") ?: return true
        val results = (0 until filters.length()).map { matches(filters.getJSONObject(it)) }
        return if (expression.optString("filter_operator", "and") == "or") results.any { it } else results.all { it }
    }

    private fun matches(filter: JSONObject): Boolean {
        val name = filter.getString("name")
        if (!attributes.has(name)) {
            return false
        }
        val actual = attributes.get(name)
        val expected = filter.get("value")
        return when (val operator = filter.getString("operator")) {
            "is" -> CaseInsensitiveString(actual).compareTo(CaseInsensitiveString(expected)) == 0
            "isNot" -> CaseInsensitiveString(actual).compareTo(CaseInsensitiveString(expected)) != 0
            "greaterThan", "lessThan" -> {
                val a = DoubleValue(actual).normalize()
                val b = DoubleValue(expected).normalize()
                if (a == null || b == null) false else if (operator == "greaterThan") a > b else a < b
            }
            else -> throw IllegalArgumentException("unknown operator $operator")
        }
    }
}
