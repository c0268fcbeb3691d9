/*
 * Callbacks a realtime-trigger module implements, invoked by RttManager on app open, logout and
 * events.
 */
package app.rtt

import android.content.Context
import logging2.Event

interface RttHandler {
  fun onAppOpen(context: Context)

  fun onLogout(context: Context)

  fun showTrigger(context: Context, event: Event)
}
