/*
 * Shows a selectable list of countries in a RecyclerView: each row gets the country name, a
 * Glide-loaded icon, and a highlighted background plus check mark when its code is in
 * selectedItems. A tap only forwards the code to the listener. The adapter never changes
 * selectedItems itself, so the caller has to update that list and notify the adapter before the
 * highlight changes.
 */
package app.listing.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welsavo.R
import com.welsavo.models.view.CountryViewItem
import com.bumptech.glide.Glide

/**
 * Both lists are held by reference, so changes the caller makes to them show up on the next bind;
 * selection is matched by code string, not by position.
 */
class CountryListAdapter(private val items: ArrayList<CountryViewItem>, private val selectedItems: ArrayList<String>, private val context: Context, private val listener: OnCountrySelectedListener )
    : RecyclerView.Adapter<CountryListAdapter.CountryViewHolder>() {

    interface OnCountrySelectedListener {
        fun onCountrySelected(countryCode: String)
    }

    private fun handleCountryClick(countryViewItem: CountryViewItem, view: View) {
        listener.onCountrySelected(countryViewItem.code)
    }
    class CountryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val iconView = itemView.findViewById<ImageView>(R.id.countryIcon)
        val nameView = itemView.findViewById<TextView>(R.id.countryName)
        val checkView = itemView.findViewById<ImageView>(R.id.countryCheck)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_country, parent, false)
        return CountryViewHolder(view)
    }

    override fun onBindViewHolder(holder: CountryViewHolder, position: Int) {
        val item = items[position]
        holder.nameView.text = item.name
        Glide.with(context)
            .load(item.ic_circle_res)
            .into(holder.iconView)
        // Each branch sets both the background and the check, because recycled holders keep the
        // previous row's state; without the else branch a reused row could still look selected.
        if (selectedItems.contains(item.code)){
            holder.itemView.setBackgroundResource(R.drawable.countrySelectedBackground)
            // show the check selected
            holder.checkView.visibility = View.VISIBLE
        } else {
            holder.itemView.setBackgroundResource(R.drawable.countryBackground)
            // hide the check selected
            holder.checkView.visibility = View.GONE
        }
        holder.itemView.setOnClickListener {
            handleCountryClick(item, it)
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * Linear scan that returns the first position whose code equals country, or -1 for null or no
     * match; for codes ["FR", "DE"], "DE" gives 1.
     */
    fun indexOfCountry(country: String?): Int {
        if (country != null) {
            for (i in items.indices) {
                if (country == items[i].code) {
                    return i
                }
            }
        }
        return -1
    }


}
