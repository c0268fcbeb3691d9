package model

import display.ContentType
import org.json.JSONObject

/**
 * A campaign as the campaign service lists it, without its content: what triggers it, how it is
 * drawn, its priority among campaigns of the same event and its display settings (displayConfig,
 * sent back when the content is asked for; "max_times" is how often it may be shown, 0 = always).
 */
class CampaignMeta(
    val campaignId: String,
    val campaignName: String,
    val templateType: String,
    val contentType: ContentType,
    val priority: Int,
    val triggerCondition: TriggerCondition?,
    val displayConfig: JSONObject,
    val templateOptions: TemplateOptions
) {
    /** The template campaign whose content this campaign shows, null for its own content. */
    class TemplateOptions(val campaignId: String?)
}
