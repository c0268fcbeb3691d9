/*
 * Holds trigger event names, starting empty and replaced whole after each successful sync.
 */
package app.campaign

class TriggerEventsCache {

    var triggerEvents: Set<String> = emptySet()
}
