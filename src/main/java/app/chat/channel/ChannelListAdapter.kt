/*
 * Keeps the base channel adapter's binding but builds each row from an inflated SwipeItemBinding
 * wrapped in a ChannelViewHolder.
 */
package app.chat.channel

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.SwipeItemBinding
import app.ui.adapters.BaseChannelAdapter
import app.ui.viewholders.BaseViewHolder
import channel.GroupChannel

class ChannelListAdapter : BaseChannelAdapter() {
    override fun onBindViewHolder(holder: BaseViewHolder<GroupChannel>, position: Int) {
        super.onBindViewHolder(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<GroupChannel> {
        // Passing parent supplies the row's layout params, while attachToRoot false leaves adding
        // the row to the list itself.
        val holder: SwipeItemBinding = SwipeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ChannelViewHolder(holder)
    }
}
