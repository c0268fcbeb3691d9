/*
 * Shows the library's channel screen with its action bar hidden after creation.
 */
package com.welsavo.ui.chat2

import android.os.Bundle
import com.sendbird.uikit.activities.ChannelActivity

class MChannelActivity: ChannelActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        supportActionBar?.hide()
    }
}
