/*
 * Converts rows of the local store to and from the logging2 record types: event batches,
 * attributes, event records, device attributes and inbox records. The readers take a cursor
 * already positioned on a row. batchFromCursor looks its columns up by name, while the other
 * readers use fixed positions and so depend on the query's projection order. The writers build
 * ContentValues keyed by column name and leave _id out when the record id is -1.
 */
package app.storage

import android.content.ContentValues
import android.database.Cursor
import logging2.Attribute
import logging2.CampaignRecord
import logging2.DeviceAttribute
import logging2.EventBatch
import logging2.EventRecord
import org.json.JSONObject

class EntityMapper {

    fun batchFromCursor(cursor: Cursor): EventBatch {
        val id = cursor.getLong(
            cursor.getColumnIndex("_id"))
        val batchDataString = cursor.getString(
            cursor.getColumnIndex("batch_data"))

        // JSONObject throws JSONException if batch_data is not valid JSON.
        return EventBatch(
            id = id,
            batchJson = JSONObject(batchDataString)
        )
    }

    fun attributeFromCursor(cursor: Cursor): Attribute {
        // Column 0 is not read; positions 1 to 4 must hold the name, value, last tracked time and
        // datatype, in that order.
        val name = cursor.getString(1)
        val value = cursor.getString(2)
        val lastTrackedTimeInSeconds = cursor.getLong(3)
        val datatype = cursor.getString(4)
        return Attribute(name, value, lastTrackedTimeInSeconds, datatype)
    }

    fun attributeToContentValues(attribute: Attribute): ContentValues {
        val contentValues = ContentValues()
        contentValues.put("name", attribute.name)
        contentValues.put("value", attribute.value)
        contentValues.put(
            "last_tracked_time",
            attribute.lastTrackedTime
        )
        contentValues.put("datatype", attribute.datatype)
        return contentValues
    }

    fun batchToContentValues(batchData: EventBatch): ContentValues {
        val contentValues = ContentValues()
        // An id of -1 writes no _id; any other id is written as given, so the row keeps that key.
        if (batchData.id != -1L) {
            contentValues.put(
                "_id",
                batchData.id
            )
        }
        contentValues.put(
            "batch_data",
            batchData.batchJson.toString()
        )
        return contentValues
    }

    fun dataPointToContentValues(dataPoint: EventRecord): ContentValues {
        val values = ContentValues()
        if (dataPoint.id != -1L) {
            values.put(
                "_id",
                dataPoint.id
            )
        }
        values.put(
            "gtime",
            dataPoint.time
        )
        values.put(
            "details",
            dataPoint.details
        )
        return values
    }

    fun deviceAttributeToContentValues(deviceAttribute: DeviceAttribute): ContentValues {
        val contentValues = ContentValues()
        contentValues.put(
            "attribute_name",
            deviceAttribute.attributeName
        )
        contentValues.put(
            "attribute_value",
            deviceAttribute.attributeValue
        )
        return contentValues
    }

    fun inboxToContentValues(inboxData: CampaignRecord): ContentValues {
        val values = ContentValues()
        // Same -1 rule as the other writers: _id is included only for a known id.
        if (inboxData.id != -1L) {
            values.put(
                "_id",
                inboxData.id
            )
        }
        values.put(
            "msg",
            inboxData.payload
        )
        values.put(
            "gtime",
            inboxData.createdTime
        )
        values.put(
            "msgclicked",
            inboxData.isCampaignClicked
        )
        values.put(
            "msgttl",
            inboxData.inboxExpiry
        )
        values.put(
            "msg_tag",
            inboxData.campaignTag
        )
        values.put(
            "campaign_id",
            inboxData.campaignId
        )
        return values
    }

    fun dataPointFromCursor(cursor: Cursor): EventRecord {
        // Positions 0, 1 and 2 must hold the id, time and details columns, in that order.
        val id = cursor.getLong(0)
        val time = cursor.getLong(1)
        val details = cursor.getString(2)
        return EventRecord(id, time, details)
    }

    fun deviceAttributeFromCursor(cursor: Cursor): DeviceAttribute {
        // Column 0 is skipped; the name and value come from positions 1 and 2.
        val attributeName = cursor.getString(1)
        val attributeValue = cursor.getString(2)
        return DeviceAttribute(attributeName, attributeValue)
    }
}
