/*
 * Customizes the inherited channel module: once the base class has configured it, the feature
 * module is switched off, and the list adapter is replaced with a ChannelListAdapter.
 */
package app.chat.channel

import android.os.Bundle
import app.ui.fragments.BaseChannelModuleFragment
import app.ui.sections.ChannelModule
import app.ui.status.ChannelStatus
import app.ui.viewmodels.ChannelViewModel

class ChannelFragment : BaseChannelModuleFragment() {

    override fun onCreateModule(args: Bundle): ChannelModule {
        val module = super.onCreateModule(args)

        return module
    }

    override fun configureModule(module: ChannelModule, args: Bundle) {
        super.configureModule(module, args)
        module.getFeatureModule().setEnabled(false)
    }

    override fun setupAdapter(status: ChannelStatus, module: ChannelModule, viewModel: ChannelViewModel) {
        super.setupAdapter(status, module, viewModel)

        // This runs after super.setupAdapter, so this adapter replaces whatever adapter the base
        // class installed.
        module.getAdapterModule().setAdapter(ChannelListAdapter());
    }

}
