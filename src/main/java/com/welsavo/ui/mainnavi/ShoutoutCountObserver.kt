/*
 * Passes the size of each new shoutout list to MainNewActivity.selectTab. The observed value must
 * be a List, or the cast throws.
 */
package com.welsavo.ui.mainnavi

import androidx.lifecycle.Observer

import util2.DebugLog

class ShoutoutCountObserver<T> constructor(private val activity: MainNewActivity): Observer<T> {
    override fun onChanged(value: T) {
        val shoutouts = value as List<*>
        DebugLog.logError("MainNewActivity", "view model shoutouts = ${shoutouts.size}")
        activity.selectTab(shoutouts.size)
    }

}
