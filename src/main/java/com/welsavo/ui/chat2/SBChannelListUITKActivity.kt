/*
 * Shows the library's channel list screen without an action bar, then replaces the fragment
 * container's content with a channel-list fragment that has its header turned off.
 */
package com.welsavo.ui.chat2

import android.os.Bundle
import channellist.BaseChannelModuleFragment
import com.sendbird.uikit.activities.ChannelListActivity
import app.res.IdRes

class SBChannelListUITKActivity: ChannelListActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        supportActionBar?.hide()

        val fragment = BaseChannelModuleFragment.Builder().setShowHeader(false).build()
        supportFragmentManager.executePendingTransactions()
        supportFragmentManager.beginTransaction().replace(IdRes.fragmentContainer, fragment).commit()
    }

}
