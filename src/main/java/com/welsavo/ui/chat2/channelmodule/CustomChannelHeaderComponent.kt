package com.welsavo.ui.chat2.channelmodule

import android.view.View
import app.ui.components.HeaderComponent

/**
 * The channel header of ChannelHeaderFragment, a header the user can tap (it opens the channel's
 * listing).
 */
class CustomChannelHeaderComponent : HeaderComponent() {

    fun setOnClickListener(listener: View.OnClickListener) {
        rootView?.setOnClickListener(listener)
    }
}
