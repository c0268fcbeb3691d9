/*
 * Stand-in for the chat UI kit (not served): the base of a channel list row, as the app's
 * ChannelViewHolder extends it.
 */
package app.ui.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(item: T)
}
