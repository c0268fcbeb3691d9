/*
 * Carries the template name, card id and widget id for template tracking; the Parser companion
 * builds one from a JSON object.
 */
package app.notification

import org.json.JSONException
import org.json.JSONObject

internal class TemplateTrackingMeta(

    val templateName: String,

    val cardId: Int,

    val widgetId: Int
) {

    override fun toString(): String {
        return "TemplateTrackingMeta(templateName='$templateName', cardId=$cardId, widgetId=$widgetId)"
    }

    companion object Parser {

        @JvmStatic
        @Throws(JSONException::class)
        fun fromJson(metaJson: JSONObject): TemplateTrackingMeta {
            val templateName = metaJson.getString("templateName")
            val cardId = metaJson.getInt("cardId")
            val widgetId = metaJson.getInt("widgetId")
            return TemplateTrackingMeta(templateName, cardId, widgetId)
        }
    }
}
