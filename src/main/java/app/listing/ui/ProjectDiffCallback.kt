/*
 * Lets DiffUtil match projects by uid and then compare their contents with ESProject's equals.
 */
package app.listing.ui

import androidx.recyclerview.widget.DiffUtil
import com.welsavo.models.pojo.ESProject

/**
 * DiffUtil callback for Project items.
 */
object ProjectDiffCallback : DiffUtil.ItemCallback<ESProject>() {

    override fun areItemsTheSame(
        oldItem: ESProject,
        newItem: ESProject
    ): Boolean {
        // A matching uid marks the same project even if other fields differ, so DiffUtil updates
        // that row instead of removing it and adding it again.
        return oldItem.uid == newItem.uid
    }

    override fun areContentsTheSame(
        oldItem: ESProject,
        newItem: ESProject
    ): Boolean {
        // Compare with equals
        return oldItem == newItem
    }
}
