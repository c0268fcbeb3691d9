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
import q4.w0_2
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import z8.a_2

class DeveloperAdapter(
    private val context: Context,
    private val cardType: String?,
    private var listener: OnDeveloperClickListener?
) : w0_2<ProjectDeveloper, RecyclerView.ViewHolder>(DIFF_CALLBACK) {
    override fun getItemViewType(position: Int): Int {
        // "projectCard_2" gives type 2; any other value, including null, gives 1. Both types
        // inflate the same developer_card layout.
        if (cardType.equals("projectCard_2")) {
            return 2
        } else {
            return 1
        }
    }

    private fun onItemClicked(developer: ProjectDeveloper, position: Int, v: View) {
        // The listener is nullable, so clicks are silently dropped while it is null.
        if (listener == null) return

        listener!!.onDeveloperClicked(developer, position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try {
            // A null item throws here; the catch below prints it and leaves the row unbound.
            val developer: ProjectDeveloper = getItem(position)!!
            val developerHolder: DeveloperViewHolder = holder as DeveloperViewHolder

            developerHolder.bind(developer, context)

            // The lambda captures this bind's developer and position, so a click reports the
            // values from the last bind.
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
         * The name is hidden and cleared first because a recycled holder may still show the
         * previous developer's name. The logo paths below reveal it again only when needed.
         */
        fun bind(developer: ProjectDeveloper, context: Context) {
            nameText.visibility = View.GONE
            nameText.text = ""

            // With no logo URL, the placeholder colour is shown and the name stands in for the
            // logo, if there is one.
            if (developer.getLogoImageUrl().isNullOrBlank()) {
                Glide.with(context).load(ColorRes.developer_logo_placeholder).a(
                    RequestOptions.z0().h(DiskCacheStrategy.d).i()
                ).K0(logoImage)

                // Without a logo, show the developer's name instead
                if (!developer.getName().isNullOrBlank()) {
                    nameText.setText(developer.getName())

                    nameText.setVisibility(View.VISIBLE)
                }
            } else {
                // With a logo URL, DeveloperLogoLoadListener shows the name if loading the logo
                // fails.
                Glide.with(context).load(developer.getLogoImageUrl()).a(
                    RequestOptions.F0().h0(ColorRes.developer_logo_placeholder).l(ResourceIds.image_fallback)
                        .h(DiskCacheStrategy.d).i()
                ).M0(DeveloperLogoLoadListener(developer, this)).K0(logoImage)
            }
        }

        /**
         * Holds the developer and the holder it was bound to, so a failed logo load can reveal
         * that developer's name in the holder.
         */
        class DeveloperLogoLoadListener(
            private val developer: ProjectDeveloper,
            private val holder: DeveloperViewHolder
        ) : RequestListener<Drawable> {
            // When the logo fails to load, show the developer's name instead
            override fun c(
                e: GlideException?,
                model: Any?,
                target: com.bumptech.glide.request.target.Target<Drawable>?,
                isFirstResource: Boolean
            ): Boolean {
                if (!developer.getName().isNullOrBlank()) {
                    holder.nameText.setText(developer.getName())
                    holder.nameText.visibility = View.VISIBLE
                }

                return false
            }

            override fun i(
                resource: Drawable?,
                model: Any?,
                target: com.bumptech.glide.request.target.Target<Drawable>?,
                dataSource: a_2?,
                isFirstResource: Boolean
            ): Boolean {
                return false
            }
        }
    }

    interface OnDeveloperClickListener {
        fun onDeveloperClicked(developer: ProjectDeveloper, index: Int)
    }

    companion object {
        private val TAG: String = ProjectListAdapter3::class.java.getSimpleName()

        private val DIFF_CALLBACK: DiffUtil.ItemCallback<ProjectDeveloper> =
            object : DiffUtil.ItemCallback<ProjectDeveloper>() {
                override fun areItemsTheSame(
                    oldItem: ProjectDeveloper,
                    newItem: ProjectDeveloper
                ): Boolean {
                    // Rows count as the same developer when _id matches. The equality check below
                    // then decides whether the row is redrawn.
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
