/*
 * Stand-in for the chat UI kit (not served): the channel list's data, the current user's group
 * channels through the app's chat SDK copy, loaded again when a channel changes or a message comes.
 */
package app.ui.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ui.status.ChannelStatus
import channel.GroupChannel
import com.sendbird.uikit.internal.ChatSdk

class ChannelViewModel : ViewModel() {

    val channels = MutableLiveData<List<GroupChannel>>(emptyList())
    val status = MutableLiveData(ChannelStatus.LOADING)
    private val handlerId = "uikit-channel-list-" + System.identityHashCode(this)

    init {
        ChatSdk.listen(handlerId, onMessage = { _, _ -> load() }, onChannelChanged = { load() })
    }

    fun load() {
        ChatSdk.myChannels { list, error ->
            if (list == null) {
                status.value = ChannelStatus.ERROR
            } else {
                channels.value = list
                status.value = if (list.isEmpty()) ChannelStatus.EMPTY else ChannelStatus.READY
            }
        }
    }

    override fun onCleared() {
        ChatSdk.unlisten(handlerId)
    }
}
