/*
 * Shows countries as RecyclerView rows and styles each row as selected or unselected, depending on
 * whether its code is in the selection list. onCreateViewHolder inflates a row, and
 * CountryViewHolder keeps its views. onBindViewHolder sets the name, flag, background, selection
 * icon, opacity and font, and passes taps to the listener as a country code. The adapter never
 * changes either list, so the caller edits them and then notifies it. The caller can use
 * indexOfCountry to find the row for a code, for example to refresh only that row.
 */
package app.listing.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.welsavo.models.view.CountryViewItem
import androidx.core.content.res.ResourcesCompat
import com.bumptech.glide.Glide
import app.resources.FontRes
import app.resources.IdRes
import app.resources.ResourceIds
import app.resources.ResourceIdsPrimary
import com.bumptech.glide.request.RequestOptions

/**
 * countries gives the rows in order and selectedCountries holds the codes drawn as selected. The
 * adapter keeps both by reference, so the next bind sees whatever the caller has changed.
 */
class CountryAdapter(
    private val countries: ArrayList<CountryViewItem>,
    private val selectedCountries: ArrayList<String>,
    private val context: Context,
    private val listener: OnCountryClickListener
) : RecyclerView.Adapter<CountryAdapter.CountryViewHolder>() {

    override fun getItemCount(): Int {
        return countries.size
    }

    override fun onBindViewHolder(holder: CountryViewHolder, position: Int) {
        val country = countries[position]

        holder.nameView.text = country.name
        Glide.with(context)
                .load(country.ic_res)
                .into(holder.flagView)

        // contains only asks whether the code occurs, so a code listed twice still means one
        // selected row.
        val isSelected = selectedCountries.contains(country.code)

        if (isSelected) {
            // Selected style
            holder.container.setBackgroundResource(ResourceIds.countrySelectedBackground)

            // PHL and SGP each have their own selection icon, and every other code shares one. The
            // badge is hidden in all three branches, so a recycled row never shows it. The Glide
            // options skip transformations, cache the decoded resource on disk and turn off the
            // fade-in, so the icon swaps without animation when the row is bound again.
            if (country.code == "PHL") {
                Glide.with(context)
                        .load(ResourceIds.philippinesSelected)
                        .apply(RequestOptions.noTransformation().diskCacheStrategy(DiskCacheStrategy.RESOURCE).dontAnimate())
                        .into(holder.selectionIcon)
                holder.badgeView.visibility = View.GONE
            } else if (country.code == "SGP") {
                Glide.with(context)
                        .load(ResourceIds.singaporeSelected)
                        .apply(RequestOptions.noTransformation().diskCacheStrategy(DiskCacheStrategy.RESOURCE).dontAnimate())
                        .into(holder.selectionIcon)
                holder.badgeView.visibility = View.GONE
            } else {
                Glide.with(context)
                        .load(ResourceIds.otherCountrySelected)
                        .apply(RequestOptions.noTransformation().diskCacheStrategy(DiskCacheStrategy.RESOURCE).dontAnimate())
                        .into(holder.selectionIcon)
                holder.badgeView.visibility = View.GONE
            }

            // Both branches set the background, icon, opacity and font, because a recycled holder
            // keeps whatever the previous row left. A selected row is drawn at full opacity.
            holder.selectionIcon.alpha = 1.0f
            holder.nameView.alpha = 1.0f
            holder.flagView.alpha = 1.0f
            holder.nameView.typeface = ResourcesCompat.getFont(context, FontRes.selectedFont)
        } else {
            // Unselected style
            holder.container.setBackgroundResource(ResourceIds.countryUnselectedBackground)

            if (country.code == "PHL") {
                Glide.with(context)
                        .load(ResourceIds.philippinesUnselected)
                        .apply(RequestOptions.noTransformation().diskCacheStrategy(DiskCacheStrategy.RESOURCE).dontAnimate())
                        .into(holder.selectionIcon)
                holder.badgeView.visibility = View.GONE
            } else if (country.code == "SGP") {
                Glide.with(context)
                        .load(ResourceIds.singaporeUnselected)
                        .apply(RequestOptions.noTransformation().diskCacheStrategy(DiskCacheStrategy.RESOURCE).dontAnimate())
                        .into(holder.selectionIcon)
                holder.badgeView.visibility = View.GONE
            } else {
                Glide.with(context)
                        .load(ResourceIds.otherCountryUnselected)
                        .apply(RequestOptions.noTransformation().diskCacheStrategy(DiskCacheStrategy.RESOURCE).dontAnimate())
                        .into(holder.selectionIcon)
                holder.badgeView.visibility = View.GONE
            }

            // An unselected row dims its icon, name and flag to 0.7 opacity and uses the
            // unselected font.
            holder.selectionIcon.alpha = 0.7f
            holder.nameView.alpha = 0.7f
            holder.nameView.typeface = ResourcesCompat.getFont(context, FontRes.unselectedFont)
            holder.flagView.alpha = 0.7f
        }

        // The tap only reports the code. Changing selectedCountries and refreshing the row are up
        // to the listener.
        holder.itemView.setOnClickListener {
            listener.onCountryClick(country.code)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(ResourceIdsPrimary.itemCountry, parent, false)
        return CountryViewHolder(view)
    }

    /**
     * Scans in list order and returns the first row whose code matches, or -1 for a null code or
     * no match. For example, with codes [PHL, SGP], SGP gives 1.
     */
    fun indexOfCountry(country: String?): Int {
        if (country != null) {
            for (i in 0 until countries.size) {
                if (country == countries[i].code) {
                    return i
                }
            }
        }
        return -1
    }

    /**
     * Each child view is found once, when the holder is created, so binding never searches the
     * layout again.
     */
    class CountryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val flagView: ImageView = itemView.findViewById<ImageView>(IdRes.countryFlag)
        val nameView: TextView = itemView.findViewById<TextView>(IdRes.countryName)
        val selectionIcon: ImageView = itemView.findViewById<ImageView>(IdRes.countrySelectionIcon)
        val container: RelativeLayout = itemView.findViewById<RelativeLayout>(IdRes.countryContainer)
        val badgeView: TextView = itemView.findViewById<TextView>(IdRes.countryBadge)
    }

    interface OnCountryClickListener {
        fun onCountryClick(country: String)
    }
}
