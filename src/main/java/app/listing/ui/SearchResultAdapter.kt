/*
 * Lists search results as simple cards and reports a tapped result to the listener passed in.
 * ListAdapter diffs new lists with ProjectDiffCallback, and each holder binds a title and an
 * optional subtitle. A tap is resolved to the holder's current item at the moment it happens, not
 * at bind time.
 */
package app.listing.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemCardBinding
import app.resources.ResourceIdsPrimary
import com.welsavo.models.pojo.ESProject

class SearchResultAdapter(
    private val context: Context,
    private val listener: OnResultClickListener
) :
    ListAdapter<ESProject, SearchResultAdapter.ResultViewHolder>(ProjectDiffCallback) {

    interface OnResultClickListener {
        fun onResultSelected(project: ESProject)
    }

    override fun onBindViewHolder(holder: ResultViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ResultViewHolder {
        val view = LayoutInflater.from(context).inflate(ResourceIdsPrimary.resultItemDefault, parent, false)
        return ResultViewHolder(view)
    }

    inner class ResultViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding: ItemCardBinding = ItemCardBinding.bind(itemView)
        /**
         * Set once per holder rather than on each bind, since the handler looks up the item only
         * when the row is tapped.
         */
        init {
            binding.root.setOnClickListener { l: View -> onItemClick(l) }
        }

        private fun onItemClick(l: View) {
            val position = bindingAdapterPosition
            // NO_POSITION occurs while the row is being removed or before the adapter has placed
            // it, and such taps are ignored.
            if (position == RecyclerView.NO_POSITION) return
            listener.onResultSelected(getItem(position))
        }

        fun bind(project: ESProject) {
            binding.cardTime.text = project.resultTitle

            // A null or empty subtitle hides its view; the else branch shows it again for recycled
            // holders.
            if (project.resultSubtitle.isNullOrEmpty()){
                binding.cardTitle.visibility = View.GONE
            }else{
                binding.cardTitle.text = project.resultSubtitle
                binding.cardTitle.visibility = View.VISIBLE
            }
        }
    }
}
