package inapp2

import app.campaign.TriggerEventsCache
import model.CachedCampaign

/**
 * The campaigns of the last sync held in memory, the events that trigger them, and the ids of the
 * campaigns shown this session (the event log).
 */
class InAppCache {

    val triggerEventsCache = TriggerEventsCache()

    @Volatile
    var campaigns: List<CachedCampaign> = emptyList()

    val shownThisSession: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())
}
