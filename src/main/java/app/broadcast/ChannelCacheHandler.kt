package app.broadcast

import app.ClientContext
import app.session.RequestQueue

/**
 * The chat's channel manager. Only its context and request queue are written so far; the channel
 * and message caches, handlers and the database (app.channel.DbManager) that its callers use come
 * with the channel model.
 */
class ChannelCacheHandler(
    val context: ClientContext,
    val requestQueue: RequestQueue
)
