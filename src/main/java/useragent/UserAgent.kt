/*
 * Formats app version, API level and a device name into a user agent string.
 */
package useragent

internal class UserAgent(
    private val appVersionCode: String,
    private val appVersionName: String,
    private val apiLevel: String,
    manufacturer: String,
    model: String
) {
    /**
     * Uses model alone when it contains manufacturer, which includes an empty manufacturer. For
     * example, "acme" with "acme x1" gives "Acme x1", and "acme" with "X1" gives "Acme X1".
     */
    val userAgent: String = if (model.contains(manufacturer)) {
        if (model.isNotEmpty()) {
            model.toFirstCharUpperCase()
        } else {
            model
        }
    } else {
        val manufacturerName = if (manufacturer.isNotEmpty()) {
            manufacturer.toFirstCharUpperCase()
        } else {
            manufacturer
        }
        "$manufacturerName $model"
    }

    /**
     * this[0] throws on an empty string, hence the isNotEmpty checks above.
     */
    private fun String.toFirstCharUpperCase(): String {
        val first = this[0]
        return (if (first.isLowerCase()) first.titlecase() else first.toString()) + this.substring(1)
    }

    override fun toString(): String {
        return "ExampleApp-Android/$appVersionName/$appVersionCode (${userAgent}; API $apiLevel)"
    }

}
