package logging2

import org.json.JSONObject

/** A batch of events waiting to be sent (app.storage.EntityMapper): its row id (-1 until stored) and JSON. */
data class EventBatch(val id: Long, val batchJson: JSONObject)
