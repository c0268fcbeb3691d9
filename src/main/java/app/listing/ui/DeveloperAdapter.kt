/*
 * Shows a paged list of ProjectDeveloper rows, each a logo card that can fall back to the
 * developer's name. PagedListAdapter feeds items through DIFF_CALLBACK. onCreateViewHolder
 * inflates one card layout. onBindViewHolder either clears a placeholder row or hands the
 * developer to DeveloperViewHolder.bind and wires a click to the optional
 * OnDeveloperClickListener. bind starts a Glide load whose DeveloperLogoLoadListener shows the
 * name text if the logo URL fails, so the name can appear after bind has returned.
 */
package app.listing.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.resources.ColorRes
import app.resources.IdRes
import app.resources.ResourceIds
import app.resources.ResourceIdsPrimary
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.welsavo.models.pojo.ProjectDeveloper
import com.bumptech.glide.Glide
import androidx.paging.PagedListAdapter
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.DataSource

class DeveloperAdapter(
    private val context: Context,
    private val cardType: String?,
    private var listener: OnDeveloperClickListener?
) : PagedListAdapter<ProjectDeveloper, RecyclerView.ViewHolder>(DIFF_CALLBACK) {
    /**
     * cardType is compared with Kotlin's null-safe equals, so a null cardType gives 1 and only the
     * exact string projectCard_2 gives 2; onCreateViewHolder does not read viewType and inflates
     * the same card for both.
     */
    override fun getItemViewType(position: Int): Int {
        if (cardType.equals("projectCard_2")) {
            return 2
        } else {
            return 1
        }
    }

    /**
     * A null listener means clicks are dropped here, so rows stay clickable but report nothing.
     */
    private fun onItemClicked(developer: ProjectDeveloper, position: Int, v: View) {
        if (listener == null) return

        listener!!.onDeveloperClicked(developer, position)
    }

    /**
     * Everything runs inside a try, so any exception thrown while binding is printed and the row
     * keeps whatever it showed before.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try {
            // A null item is a not-yet-loaded placeholder; the row is cleared and takes no clicks.
            val developer: ProjectDeveloper? = getItem(position)
            if (developer == null) {
                holder.itemView.setOnClickListener(null)
                val nameText: TextView = holder.itemView.findViewById(IdRes.developer_name_tv)
                nameText.text = ""
                nameText.visibility = View.GONE
                // Cancels any logo load still tied to this recycled row and clears its image, so
                // an earlier developer's logo does not stay on the placeholder.
                Glide.with(context).clear(holder.itemView.findViewById<ImageView>(IdRes.developer_logo_iv))
                return
            }
            val developerHolder: DeveloperViewHolder = holder as DeveloperViewHolder

            developerHolder.bind(developer, context)

            // The lambda captures this developer object and the position at bind time, and both
            // are what the listener receives.
            holder.itemView.setOnClickListener { v: View ->
                onItemClicked(developer, position, v)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(context).inflate(
            ResourceIdsPrimary.developer_card,
            parent,
            false
        )

        return DeveloperViewHolder(view)
    }

    class DeveloperViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val logoImage: ImageView
        private val nameText: TextView

        init {
            this.logoImage = itemView.findViewById(IdRes.developer_logo_iv)
            this.nameText = itemView.findViewById(IdRes.developer_name_tv)
        }

        /**
         * Two paths: a null or blank logo URL loads the placeholder colour resource and shows the
         * name at once; otherwise the URL loads with the same placeholder and image_fallback on
         * error, and the name appears only if DeveloperLogoLoadListener.onLoadFailed runs.
         */
        fun bind(developer: ProjectDeveloper, context: Context) {
            // Reset first because holders are reused: without it, a name shown for an earlier
            // developer would stay visible next to a logo that did load.
            nameText.visibility = View.GONE
            nameText.text = ""

            if (developer.logoImageUrl.isNullOrBlank()) {
                Glide.with(context).load(ColorRes.developer_logo_placeholder).apply(
                    RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).dontAnimate()
                ).into(logoImage)

                // Without a logo, show the developer's name instead
                if (!developer.name.isNullOrBlank()) {
                    nameText.setText(developer.name)

                    nameText.setVisibility(View.VISIBLE)
                }
            } else {
                Glide.with(context).load(developer.logoImageUrl).apply(
                    RequestOptions().placeholder(ColorRes.developer_logo_placeholder).error(ResourceIds.image_fallback)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).dontAnimate()
                ).listener(DeveloperLogoLoadListener(developer, this)).into(logoImage)
            }
        }

        /**
         * Keeps the developer and its holder so a failed load can write the name into that
         * holder's private nameText, which a Kotlin nested class is allowed to reach.
         */
        class DeveloperLogoLoadListener(
            private val developer: ProjectDeveloper,
            private val holder: DeveloperViewHolder
        ) : RequestListener<Drawable> {
            // When the logo fails to load, show the developer's name instead
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: com.bumptech.glide.request.target.Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                if (!developer.name.isNullOrBlank()) {
                    holder.nameText.setText(developer.name)
                    holder.nameText.visibility = View.VISIBLE
                }

                // Returning false lets Glide go on and put the error drawable image_fallback into
                // the ImageView, so the logo slot and the name both show.
                return false
            }

            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: com.bumptech.glide.request.target.Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                // Returning false lets Glide set the loaded logo on the target as usual, and the
                // name stays hidden as bind left it.
                return false
            }
        }
    }

    /**
     * Receives the developer and the position captured when its row was bound.
     */
    interface OnDeveloperClickListener {
        fun onDeveloperClicked(developer: ProjectDeveloper, index: Int)
    }

    companion object {
        private val TAG: String = ProjectListAdapter3::class.java.getSimpleName()

        /**
         * Rows are matched by _id; a matched row is redrawn only when ProjectDeveloper's equals
         * reports a difference, so a new object with the same _id and equal fields causes no
         * rebind.
         */
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<ProjectDeveloper> =
            object : DiffUtil.ItemCallback<ProjectDeveloper>() {
                override fun areItemsTheSame(
                    oldItem: ProjectDeveloper,
                    newItem: ProjectDeveloper
                ): Boolean {
                    return oldItem._id == newItem._id
                }

                override fun areContentsTheSame(
                    oldItem: ProjectDeveloper,
                    newItem: ProjectDeveloper
                ): Boolean {
                    return oldItem == newItem
                }
            }
    }
}
