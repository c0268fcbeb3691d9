/*
 * Stand-in for the chat UI kit's channel list screen (com.sendbird.uikit, not served): the
 * current user's group channels in a list fragment, in the fragmentContainer view.
 */
package com.sendbird.uikit.activities

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import channellist.BaseChannelModuleFragment
import com.welsavo.R

open class ChannelListActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this)
        container.id = R.id.fragmentContainer
        setContentView(container)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragmentContainer, BaseChannelModuleFragment.Builder().build())
                .commitNow()
        }
    }
}
