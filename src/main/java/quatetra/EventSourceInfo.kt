/*
 * Pairs a CollectionEventSource with a SendingStatus and reports the source's enum name through
 * NamedSource.
 */
package quatetra

import app.message.SendingStatus

class EventSourceInfo(
    val source: CollectionEventSource,
    val sendingStatus: SendingStatus,
) : NamedSource {
    private val sourceName = source.name
    private val fromEvent = source.isFromEvent
    override val name: String
        get() = sourceName
}
