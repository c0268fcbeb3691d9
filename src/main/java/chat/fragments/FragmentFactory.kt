/*
 * Builds the channel header fragment and the channel fragment, attaching the given Bundle as each
 * new fragment's arguments.
 */
package chat.fragments

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.chat.channel.ChannelFragment
import app.chat.channel.ChannelHeaderFragment
import factory.BaseFragmentFactory

class FragmentFactory : BaseFragmentFactory() {
    override fun createHeaderFragment(channelUrl: String, args: Bundle): Fragment = ChannelHeaderFragment().apply { arguments = args }
    override fun createChannelFragment(args: Bundle): Fragment = ChannelFragment().apply { arguments = args }
}
