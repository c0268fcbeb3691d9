package events

import attributes.AttributeTransformer
import org.json.JSONObject
import utils.TimeUtils

/** An event as a data point sent to the campaign service: its name, attributes and time. */
object EventUtils {

    fun getDataPointJson(name: String, attributes: JSONObject): JSONObject = JSONObject()
        .put("event_name", name)
        .put("attributes", AttributeTransformer.transform(attributes))
        .put("time", TimeUtils.getCurrentTimeString())
}
