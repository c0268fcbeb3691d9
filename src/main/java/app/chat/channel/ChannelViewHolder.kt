package app.chat.channel

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import app.binding.SwipeItemBinding
import app.resources.AppBase
import app.resources.ResourceIds
import app.ui.utils.TimeFormatter
import app.ui.viewholders.BaseViewHolder
import channel.GroupChannel
import com.welsavo.ui.chat2.MChannelActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import util2.AppHelper

class ChannelViewHolder(val binding: SwipeItemBinding) : BaseViewHolder<GroupChannel>(binding.root) {


    @SuppressLint("SetTextI18n")
    override fun bind(channel: GroupChannel) {
        // Dragging is locked, so the row cannot be swiped open.
        binding.root.setLockDrag(true)
        // Add/Update member list.
        binding.label2.text = AppHelper.joinNamesExcluding(channel.getMemberList(), AppBase.getInstance2()?.uid) + ", "
        binding.titleView.text = channel.name

        val lastBaseMessage = channel.lastMessage

        // Last message of each group channel.
        if (lastBaseMessage != null) {
            binding.label1.text = lastBaseMessage?.message
            binding.label3.text = TimeFormatter.format(binding.root.context, lastBaseMessage.createdAt2)
        }

        // Unread message count of each group channel.
        if (channel.getUnreadMessageCount() > 0) {
            binding.container6.visibility = View.VISIBLE
            binding.label4.text = channel.getUnreadMessageCount().toString()
        } else {
            binding.container6.visibility = View.GONE
        }

        // The same placeholder shows while loading and when the cover fails to load.
        Glide.with(binding.root.context)
                .load(channel.getCoverUrl())
                .apply(RequestOptions()
                        .placeholder(ResourceIds.channelCoverPlaceholder)
                        .error(ResourceIds.channelCoverPlaceholder)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .autoClone())
                .into(binding.avatarImage)

        // Set on every bind so a recycled row opens the channel it now shows.
        binding.actionRow.setOnClickListener(android.view.View.OnClickListener {
            onChannelClick(this, channel, it)
        })

    }


    companion object {
        private fun onChannelClick(holder: BaseViewHolder<GroupChannel>, channel: GroupChannel, view: View) {
            // The chat screen finds the channel by its URL under "KEY_CHANNEL_URL".
            val intent = Intent(holder.itemView.context, MChannelActivity::class.java)
            intent.putExtra("KEY_CHANNEL_URL", channel.url)
            holder.itemView.context.startActivity(intent)
        }
    }


}
