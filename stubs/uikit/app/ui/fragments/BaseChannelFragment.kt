/*
 * Stand-in for the chat UI kit (not served): a channel's header fragment. It builds its header
 * module (onCreateModule), loads the channel at KEY_CHANNEL_URL through its view model and binds
 * the module's header component to it (bindHeaderComponent: the channel's name as the title); the
 * app's ChannelHeaderFragment overrides the steps.
 */
package app.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.ui.components.HeaderComponent
import app.ui.sections.HeaderModule
import app.ui.viewmodels.ChannelHeaderViewModel
import channel.GroupChannel
import com.sendbird.uikit.activities.ChannelActivity
import com.sendbird.uikit.internal.ChatSdk

open class BaseChannelFragment : Fragment() {

    private lateinit var module: HeaderModule

    open fun onCreateModule(args: Bundle): HeaderModule = HeaderModule()

    fun getModule(): HeaderModule = module

    fun isActiveFragment(): Boolean = isAdded && !isRemoving && !isDetached

    open fun bindHeaderComponent(headerComponent: HeaderComponent, viewModel: ChannelHeaderViewModel, channel: GroupChannel?) {
        headerComponent.setTitle(if (channel == null) "" else ChatSdk.channelName(channel))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        module = onCreateModule(arguments ?: Bundle())
        return module.getHeaderComponent().onCreateView(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val viewModel = ViewModelProvider(this)[ChannelHeaderViewModel::class.java]
        viewModel.channel.observe(viewLifecycleOwner) { bindHeaderComponent(module.getHeaderComponent(), viewModel, it) }
        viewModel.load(arguments?.getString(ChannelActivity.KEY_CHANNEL_URL))
    }
}
