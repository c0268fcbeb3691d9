/*
 * Stand-in for the chat UI kit (not served): the channel that a header shows, loaded by its URL
 * through the app's chat SDK copy (null when there is no URL or it is not found).
 */
package app.ui.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import channel.GroupChannel
import com.sendbird.uikit.internal.ChatSdk

class ChannelHeaderViewModel : ViewModel() {

    val channel = MutableLiveData<GroupChannel?>()

    fun load(url: String?) {
        if (url == null) {
            channel.value = null
            return
        }
        ChatSdk.channel(url) { found, _ -> channel.value = found }
    }
}
