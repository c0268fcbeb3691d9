/*
 * Lists project developers as cards that show a logo, with the developer's name shown only when
 * there is no logo or the logo fails to load. A null list passed in is replaced by an empty one,
 * so the count is 0 rather than a crash. Every row uses one view type and one DeveloperViewHolder.
 * Binding passes the Context into the holder for Glide, and each tap reports the developer and its
 * bound position to an optional listener.
 */
package app.listing.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources.ColorRes
import app.resources.IdRes
import app.resources.ResourceIds
import app.resources.ResourceIdsPrimary
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.welsavo.models.pojo.ProjectDeveloper
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class DeveloperSectionAdapter(
    private val context: Context,
    private var developers: List<ProjectDeveloper>?,
    private val listener: OnDeveloperClickListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        val TAG: String = DeveloperSectionAdapter::class.java.simpleName
        const val SPAN_COUNT = 8
    }

    init {
        // A missing list is treated as an empty one
        if (developers == null) {
            developers = ArrayList()
        }
    }

    interface OnDeveloperClickListener {
        fun onDeveloperClick(developer: ProjectDeveloper, position: Int)
    }

    /**
     * Gives 0 when the list is null, but init has already replaced null with an empty list.
     */
    override fun getItemCount(): Int = developers?.size ?: 0

    /**
     * Every position returns the same type, so onCreateViewHolder never has to branch on viewType.
     */
    override fun getItemViewType(position: Int): Int = 1

    /**
     * An exception while binding, such as an index out of range or a failed cast, is printed, and
     * the row keeps whatever it showed before.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        try {
            val developer = developers!![i]
            (holder as DeveloperViewHolder).bindDeveloper(developer, context)
            // With no listener, the tap does nothing.
            holder.itemView.setOnClickListener { v -> listener?.onDeveloperClick(developer, i) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            DeveloperViewHolder(LayoutInflater.from(context).inflate(ResourceIdsPrimary.item_developer_card, parent, false))

    class DeveloperViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val logo: ImageView = itemView.findViewById(IdRes.developer_logo)
        private val name: TextView = itemView.findViewById(IdRes.developer_name)

        // Because holders are reused, the name label is hidden and cleared first. It becomes
        // visible in only two cases: the logo URL is null or blank, or the logo load fails. In
        // both cases the name must also be non-blank.
        fun bindDeveloper(developer: ProjectDeveloper, context: Context) {
            name.visibility = View.GONE
            name.text = ""
            if (developer.logoImageUrl.isNullOrBlank()) {
                // With no logo URL, the placeholder resource itself is loaded through Glide, so
                // any request still pending on this ImageView is replaced.
                Glide.with(context)
                        .load(ColorRes.developer_placeholder)
                        .apply(RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                .dontAnimate())
                        .into(logo)
                if (!developer.name.isNullOrBlank()) {
                    name.text = developer.name
                    name.visibility = View.VISIBLE
                }
            } else {
                // While the URL loads, the placeholder shows, and on failure the fallback drawable
                // is shown.
                Glide.with(context)
                        .load(developer.logoImageUrl)
                        .apply(RequestOptions()
                                .placeholder(ColorRes.developer_placeholder)
                                .error(ResourceIds.developer_fallback)
                                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                .dontAnimate())
                        .listener(object : com.bumptech.glide.request.RequestListener<Drawable> {
                            // Returning false leaves Glide to put the loaded drawable into the
                            // ImageView itself.
                            override fun onResourceReady(resource: Drawable, model: Any, target: com.bumptech.glide.request.target.Target<Drawable>?, dataSource: com.bumptech.glide.load.DataSource, isFirstResource: Boolean): Boolean {
                                return false
                            }

                            // Shows the developer's name when the logo cannot be loaded
                            override fun onLoadFailed(e: GlideException?, model: Any?, target: com.bumptech.glide.request.target.Target<Drawable>, isFirstResource: Boolean): Boolean {
                                if (!developer.name.isNullOrBlank()) {
                                    name.text = developer.name
                                    name.visibility = View.VISIBLE
                                }
                                // Returning false still lets Glide show the error drawable. The
                                // name label appears on top of it.
                                return false
                            }
                        })
                        .into(logo)
            }
        }
    }
}
