/*
 * Stand-in for the chat UI kit (not served): the factory of the fragments of a channel screen, its
 * header (the channel at channelUrl) and its list; an app's factory overrides either.
 */
package factory

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.ui.fragments.BaseChannelFragment
import app.ui.fragments.BaseChannelModuleFragment
import com.sendbird.uikit.activities.ChannelActivity

open class BaseFragmentFactory {

    open fun createHeaderFragment(channelUrl: String, args: Bundle): Fragment =
        BaseChannelFragment().apply { arguments = Bundle(args).apply { putString(ChannelActivity.KEY_CHANNEL_URL, channelUrl) } }

    open fun createChannelFragment(args: Bundle): Fragment = BaseChannelModuleFragment().apply { arguments = args }
}
