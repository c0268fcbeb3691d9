/*
 * Shows a list of address divisions in a RecyclerView, where each row is either a checkbox row
 * that toggles the item in a selection list or an overflow row that shows how many earlier picks
 * fall inside it and only forwards the click. Two lists drive it. selectedItems holds the current
 * picks that checkbox clicks add and remove. prev_selectedItems is a snapshot used for the
 * overflow counts and is refreshed when an 'Anywhere' item is checked. getItemViewType chooses the
 * row kind from the item's type, its nextLevelSample and that count, and onBindViewHolder wires
 * the clicks; callers read the result back through getSelectedItems.
 */
package app.listing.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources.IdRes
import app.resources.ResourceIds
import app.resources.ResourceIdsPrimary
import com.welsavo.models.pojo.AddressDivision

/**
 * Any list or flag may be passed as null; a null multipleSelect or hasNextPage is neither true nor
 * false in the checks below, so it takes the same path as true.
 */
class AddressSelectAdapter(private val context: Context,
                           private var items: ArrayList<AddressDivision>?,
                           private var selectedItems: ArrayList<AddressDivision>?,
                           private var prev_selectedItems: List<AddressDivision>?,
                           private var multipleSelect: Boolean?,
                           private var hasNextPage: Boolean?,
                           private var listener: OnItemClickListener?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Null lists are swapped for empty ones so the later ?. calls act on real lists. This covers
     * only the constructor values: the two setters can store null again, after which adds, removes
     * and counts quietly do nothing or return zero.
     */
    init {
        if (items == null) {
            items = ArrayList<AddressDivision>()
        }
        if (selectedItems == null) {
            selectedItems = ArrayList<AddressDivision>()
        }
        if (prev_selectedItems == null) {
            prev_selectedItems = emptyList()
        }
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    /**
     * An 'Anywhere' item always gets a checkbox row, and so does a leaf (nextLevelSample null per
     * isFieldNull). A non-leaf becomes an overflow row only when getSelectedCount is above zero.
     * For example, a region with two earlier picks inside it shows as overflow, while the same
     * region with none keeps a checkbox row.
     */
    override fun getItemViewType(position: Int): Int {
        if (items?.get(position)?.type == AddressDivision.ADDRESS_TYPE_ANYWHERE) {
            return TYPE_CHECKBOX
        }
        val viewItem = items?.get(position)
        val selectedCount = getSelectedCount(items?.get(position))
        return when {
            (viewItem != null && viewItem.isFieldNull(viewItem.nextLevelSample)) -> {
                TYPE_CHECKBOX
            }
            (selectedCount > 0) -> {
                TYPE_OVERFLOW
            }
            else -> {
                TYPE_CHECKBOX
            }
        }
    }

    /**
     * Only a multipleSelect of exactly false clears the list first, so single-select mode keeps at
     * most one item. Duplicates are skipped through contains, which relies on AddressDivision
     * equality.
     */
    fun addSelected(selectItem: AddressDivision) {
        if (multipleSelect == false) {
            selectedItems?.clear()
        }

        if (!(selectedItems?.contains(selectItem) == true)) {
            selectedItems?.add(selectItem)
        }
    }

    fun isPreviouslySelected(viewItem: AddressDivision?): Boolean {
        return (viewItem != null && prev_selectedItems?.contains(viewItem) == true)
    }

    /**
     * Counts the earlier picks that viewItem contains per isSuperSetOf, plus one if viewItem
     * itself is among them. For example, if prev holds two towns inside a province, the province
     * gets 2. A null viewItem gives 0.
     */
    fun getSelectedCount(viewItem: AddressDivision?): Int {
        return (prev_selectedItems?.filter { viewItem?.isSuperSetOf(it) == true }?.size ?: 0) + if (isPreviouslySelected(viewItem)) 1 else 0
    }

    /**
     * Unlike getSelectedCount, this reads the current picks and not the earlier snapshot.
     */
    fun getSelectedSubsets(viewItem: AddressDivision?): List<AddressDivision>? {
        return selectedItems?.filter { viewItem?.isSuperSetOf(it) == true }
    }

    fun getItems(): ArrayList<AddressDivision>? {
        return items
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Any exception, such as a failed holder cast or a null items list, is printed and the row
        // is left without a fresh bind or click handler.
        try {
            // Overflow rows never change the selection; the click is only handed to the listener,
            // which can open the next level.
            if (holder.itemViewType == TYPE_OVERFLOW) {
                val _holder = (holder as OverflowViewHolder)
                val viewItem = items!![position]
                val selectedCount = getSelectedCount(viewItem)
                _holder.bind(viewItem, selectedCount)
                _holder.itemView.tag = holder
                holder.itemView.setOnClickListener {
                    listener?.onItemClick(viewItem, position)
                }
            } else {
                val _holder = (holder as CheckboxViewHolder)
                val viewItem = items!![position]
                val isSelected = isSelected(viewItem)
                // A null hasNextPage fails the == false test, so only leaves are selectable in
                // that case.
                val canSelect = hasNextPage == false || viewItem.isFieldNull(viewItem.nextLevelSample) // is leaf
                _holder.bind(viewItem, isSelected, canSelect)
                _holder.itemView.tag = holder
                holder.itemView.setOnClickListener {
                    // only leaves, 'Anywhere' items and items without a next page are toggled here
                    if (hasNextPage == false || viewItem.isFieldNull(viewItem.nextLevelSample) || (viewItem.type != null && viewItem.type == AddressDivision.ADDRESS_TYPE_ANYWHERE)) {
                        // Membership is read again at click time rather than reusing the bound
                        // value, because other clicks may have changed the list since this row was
                        // bound.
                        if (isSelected(viewItem)) {
                            removeSelected(viewItem)
                        } else {
                            addSelected(viewItem)

                            // Checking 'Anywhere' removes every current pick it contains and then
                            // copies the picks into prev_selectedItems, so the overflow counts
                            // follow the new state.
                            if (viewItem.type != null && viewItem.type == AddressDivision.ADDRESS_TYPE_ANYWHERE) {
                                // uncheck selected subsets
                                getSelectedSubsets(viewItem)?.forEach {
                                    removeSelected(it)
                                }
                                prev_selectedItems = selectedItems?.toMutableList()
                            } else {
                                // uncheck 'Anywhere'
                                val anywhereItem = when {
                                    // The 'Anywhere' item is looked for only at position 0; if
                                    // another type sits there, nothing is unchecked.
                                    items?.getOrNull(0)?.type != null && items?.getOrNull(0)?.type == AddressDivision.ADDRESS_TYPE_ANYWHERE -> {
                                        items?.getOrNull(0)
                                    }
                                    else -> {
                                        null
                                    }
                                }
                                if (anywhereItem != null) {
                                    removeSelected(anywhereItem)
                                }
                            }
                        }
                        // All rows are rebound because one click can change other rows, for
                        // example through single-select clearing or removed subsets, and view
                        // types may change with the snapshot.
                        notifyDataSetChanged()
                    }

                    // The listener hears every checkbox click, including clicks on rows that were
                    // not toggled.
                    listener?.onItemClick(viewItem, position)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        if (viewType == TYPE_OVERFLOW) {
            val view = LayoutInflater.from(context).inflate(ResourceIdsPrimary.item_select_right_overflow, parent, false)
            holder = OverflowViewHolder(view)
        } else {
            val view = LayoutInflater.from(context).inflate(ResourceIdsPrimary.item_select_right_checkbox, parent, false)
            holder = CheckboxViewHolder(view)
        }
        return holder
    }

    /**
     * This is the adapter's own list, not a copy, so changes the caller makes show up here.
     */
    fun getSelectedItems(): ArrayList<AddressDivision>? {
        return selectedItems
    }

    fun isSelected(viewItem: AddressDivision): Boolean {
        return selectedItems?.contains(viewItem) == true
    }

    fun removeSelected(viewItem: AddressDivision) {
        selectedItems?.remove(viewItem)
    }

    fun setPrevSelectedItems(_prevSelectedItems: List<AddressDivision>?) {
        this.prev_selectedItems = _prevSelectedItems
    }

    /**
     * No notify is made here; the caller must refresh the list for rows to show the new selection.
     */
    fun setSelectedItems(_selectedItems: ArrayList<AddressDivision>?) {
        this.selectedItems = _selectedItems
    }

    class CheckboxViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(IdRes.tv_title)
        val checkboxView: ImageView = itemView.findViewById(IdRes.im_checkbox)

        /**
         * The ?: chain only skips null, so a blank level3 stops the chain and falls through to the
         * country name. If no code matches, the name stays as it was.
         */
        fun bind(address: AddressDivision, selected: Boolean, selectable: Boolean) {
            // try to get the address name
            var addressName = address.level3 ?: address.level2 ?: address.level1

            // if failed to get the address name, assume the country
            if (addressName == null || addressName.isBlank()) {
                when {
                    address.countryCode == "PHL" -> addressName = "Philippines"
                    address.countryCode == "MYS" -> addressName = "Malaysia"
                    address.countryCode == "SGP" -> addressName = "Singapore"
                }
            }

            when {
                (address.type != null && address.type == AddressDivision.ADDRESS_TYPE_ANYWHERE) -> {
                    titleView.text = "Anywhere in ${addressName}"
                }
                else -> titleView.text = addressName
            }

            when {
                (selectable == true ||
                        (address.type != null && address.type == AddressDivision.ADDRESS_TYPE_ANYWHERE)) -> {
                    // The checkbox is shown for selectable rows and 'Anywhere' rows and hidden for
                    // the rest; both states set the background and image, so a recycled row shows
                    // no stale tick.
                    checkboxView.visibility = View.VISIBLE
                    if (selected) {
                        checkboxView.setBackgroundResource(ResourceIds.bg_checkbox_selected)
                        checkboxView.setImageResource(ResourceIds.ic_checkbox_tick)
                    } else {
                        checkboxView.setBackgroundResource(ResourceIds.bg_checkbox_unselected)
                        checkboxView.setImageResource(android.R.color.transparent)
                    }
                }
                else -> {
                    checkboxView.visibility = View.GONE
                }
            }

        }
    }

    class OverflowViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val mainTextView: TextView = itemView.findViewById(IdRes.tv_main)
        val countView: TextView = itemView.findViewById(IdRes.tv_count)

        fun bind(address: AddressDivision, count: Int) {
            // try to get the address name
            var addressName = address.level3 ?: address.level2 ?: address.level1

            // if failed to get the address name, assume the country
            if (addressName == null || addressName.isBlank()) {
                when {
                    address.countryCode == "PHL" -> addressName = "Philippines"
                    address.countryCode == "MYS" -> addressName = "Malaysia"
                    address.countryCode == "SGP" -> addressName = "Singapore"
                }
            }

            mainTextView.text = addressName
            when {
                // For example, a count of 3 shows "3 Selected"; zero hides the view and clears its
                // text so a recycled row keeps no old count.
                count > 0 -> {
                    countView.visibility = View.VISIBLE
                    countView.text = "$count Selected"
                }
                else -> {
                    countView.visibility = View.GONE
                    countView.text = ""
                }
            }
        }
    }

    companion object {
        val TAG = StateSelectAdapter::class.java.simpleName
        /**
         * These values link getItemViewType to onCreateViewHolder, and onBindViewHolder's casts
         * depend on them matching.
         */
        val TYPE_CHECKBOX = 0
        val TYPE_OVERFLOW = 1
    }

    /**
     * Receives the tapped item and its adapter position for both row kinds.
     */
    interface OnItemClickListener {
        fun onItemClick(address: AddressDivision, position: Int)
    }
}
