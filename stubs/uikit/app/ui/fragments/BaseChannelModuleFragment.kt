/*
 * Stand-in for the chat UI kit (not served): the channel list fragment. It builds its module
 * (onCreateModule, configureModule), hands the list's adapter the user's channels from its view
 * model (setupAdapter) and shows the list's status; the app's ChannelFragment overrides the steps.
 */
package app.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.ui.sections.ChannelModule
import app.ui.status.ChannelStatus
import app.ui.viewmodels.ChannelViewModel
import com.welsavo.R

open class BaseChannelModuleFragment : Fragment() {

    private lateinit var module: ChannelModule

    open fun onCreateModule(args: Bundle): ChannelModule =
        ChannelModule(requireContext(), args.getBoolean(KEY_USE_HEADER, true))

    open fun configureModule(module: ChannelModule, args: Bundle) {}

    open fun setupAdapter(status: ChannelStatus, module: ChannelModule, viewModel: ChannelViewModel) {
        viewModel.channels.observe(viewLifecycleOwner) { module.getAdapterModule().adapter.setItems(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = arguments ?: Bundle()
        module = onCreateModule(args)
        configureModule(module, args)
        return module.createView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val viewModel = ViewModelProvider(this)[ChannelViewModel::class.java]
        setupAdapter(viewModel.status.value ?: ChannelStatus.LOADING, module, viewModel)
        viewModel.status.observe(viewLifecycleOwner) {
            module.getFeatureModule().view?.text = when (it) {
                ChannelStatus.EMPTY -> getString(R.string.chat_no_channels)
                ChannelStatus.ERROR -> getString(R.string.chat_load_failed)
                else -> ""
            }
        }
    }

    override fun onResume() {
        super.onResume()
        ViewModelProvider(this)[ChannelViewModel::class.java].load()
    }

    companion object {
        const val KEY_USE_HEADER = "KEY_USE_HEADER"
    }
}
