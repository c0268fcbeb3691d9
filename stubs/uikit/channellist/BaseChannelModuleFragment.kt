/*
 * Stand-in for the chat UI kit (not served): the channel list fragment as a screen builds it, with
 * its header shown or not.
 */
package channellist

import android.os.Bundle

class BaseChannelModuleFragment : app.ui.fragments.BaseChannelModuleFragment() {

    class Builder {
        private val args = Bundle()

        fun setShowHeader(show: Boolean): Builder {
            args.putBoolean(KEY_USE_HEADER, show)
            return this
        }

        fun build(): BaseChannelModuleFragment {
            val fragment = BaseChannelModuleFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
