/*
 * Bundles the client context, request queue and channel cache handler into one value that is
 * passed around together.
 */
package app.channel.changelog

import app.ClientContext
import app.broadcast.ChannelCacheHandler
import app.session.RequestQueue

class ChangeLogDependencies(
    val context: ClientContext,
    val requestQueue: RequestQueue,
    val channelManager: ChannelCacheHandler
)
