/*
 * Stand-in for the chat UI kit (not served): the channel list's adapter. Its own rows show the
 * channel's name and last message and open the channel screen; the app's ChannelListAdapter
 * overrides the rows.
 */
package app.ui.adapters

import android.content.Intent
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.viewholders.BaseViewHolder
import channel.GroupChannel
import com.sendbird.uikit.activities.ChannelActivity
import com.sendbird.uikit.internal.ChatSdk

open class BaseChannelAdapter : RecyclerView.Adapter<BaseViewHolder<GroupChannel>>() {

    private val channels = mutableListOf<GroupChannel>()

    fun setItems(items: List<GroupChannel>) {
        channels.clear()
        channels.addAll(items)
        notifyDataSetChanged()
    }

    fun getItem(position: Int): GroupChannel = channels[position]

    override fun getItemCount() = channels.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<GroupChannel> {
        val row = LinearLayout(parent.context)
        row.orientation = LinearLayout.VERTICAL
        row.setPadding(32, 24, 32, 24)
        row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val name = TextView(parent.context)
        name.textSize = 16f
        val last = TextView(parent.context)
        row.addView(name)
        row.addView(last)
        return object : BaseViewHolder<GroupChannel>(row) {
            override fun bind(item: GroupChannel) {
                name.text = ChatSdk.channelName(item)
                last.text = ChatSdk.lastMessageText(item)
                row.setOnClickListener {
                    it.context.startActivity(Intent(it.context, ChannelActivity::class.java)
                        .putExtra(ChannelActivity.KEY_CHANNEL_URL, ChatSdk.channelUrl(item)))
                }
            }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder<GroupChannel>, position: Int) {
        holder.bind(channels[position])
    }
}
