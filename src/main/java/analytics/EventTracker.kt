/*
 * Turns attributes and actions into jobs queued on the shared Dispatcher, and writes events
 * straight into SDK storage. Only trackAttribute checks PayloadBuilder.isTrackingEnabled first.
 * trackAction wraps the action in an Event and passes it to trackEvent, which queues it with no
 * check. The counter is separate from tracking: only increment and reset change it.
 */
package analytics

import properties.Attributes
import android.content.Context
import app.task.Dispatcher
import remoteconfig.ConfigManager
import sdk.SdkConfig
import config.response.SdkStorage
import app.files.SdkInstances
import logging2.Attribute
import logging2.Event
import logging2.EventRecord
import app.sort.AttributeEvent
import eventtask.EventRequest

class EventTracker(private val context: Context) {

    private var count: Int = 0

    fun getCount(): Int = count

    fun increment() {
        count++
    }

    fun reset() {
        count = 0
    }

    /**
     * Returns without queuing anything when the gate fails. The gate is checked against the
     * current remote config binding and SdkConfig.getConfig().
     */
    fun trackAttribute(attribute: Attribute) {
        if (!PayloadBuilder.isTrackingEnabled(
                context,
                ConfigManager.binding.rtConfig,
                SdkConfig.getConfig()
            )
        ) return

        Dispatcher.instance.queue.submit(AttributeEvent(context, attribute))
    }

    fun trackAction(action: String, attributes: Attributes) {
        val event = Event(action, attributes.values)
        trackEvent(event)
    }

    /**
     * Queues on every call; nothing here consults opt-out or remote config.
     */
    fun trackEvent(event: Event){
        Dispatcher.instance.queue.submit(EventRequest(context, event))
    }

    fun saveEvent(event: Event) {
        val timestamp : Long = event.timestamp
        val dataPoint : String = event.dataPoint
        val eventRecord = EventRecord(-1L,timestamp,dataPoint)
        // Storage is looked up on each call from SdkInstances for the current SdkConfig, then
        // receives the record.
        val storage: SdkStorage = SdkInstances.instance.getStorage(context,SdkConfig.getConfig())
        storage.insertEvent(eventRecord)
    }
}
