package logging2

/**
 * A user attribute as the campaign SDK keeps it (app.storage.EntityMapper): its name, value, when it
 * was last tracked (seconds) and its data type.
 */
data class Attribute(
    val name: String,
    val value: String,
    val lastTrackedTime: Long,
    val datatype: String
)
