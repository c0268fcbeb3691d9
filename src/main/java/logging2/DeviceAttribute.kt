package logging2

/** A device attribute as the campaign SDK keeps it (app.storage.EntityMapper): its name and value. */
data class DeviceAttribute(val attributeName: String, val attributeValue: String)
