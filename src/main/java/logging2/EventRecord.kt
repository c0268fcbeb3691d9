package logging2

/**
 * One tracked data point as the campaign SDK keeps it (app.storage.EntityMapper): its row id (-1
 * until stored), when it was tracked and its details (JSON text).
 */
data class EventRecord(val id: Long, val time: Long, val details: String)
