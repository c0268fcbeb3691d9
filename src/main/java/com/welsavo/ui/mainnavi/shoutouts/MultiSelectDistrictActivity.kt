/*
 * Shows a list of quantity-selectable items passed in by the launching intent and returns those
 * the user gave a positive quantity. The full list and any earlier selection arrive as parcelable
 * array extras. A missing extra becomes an empty list. The adapter's quantity callback clears
 * every selection when the quantity is zero and otherwise calls resetFirstItem. Tapping the header
 * card gathers the chosen items and finishes with RESULT_OK, using the same extra key the earlier
 * selection was read from.
 */
package com.welsavo.ui.mainnavi.shoutouts

import android.app.Activity
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.MenuItem
import app.binding.ToolbarListBinding
import app.listing.ui.DistrictSelectAdapter
import app.resources.ColorRes
import com.welsavo.models.view.MultiQtySelectViewItem
import com.welsavo.ui.AuthActivity
import util2.SnackbarUtils

class MultiSelectDistrictActivity : AuthActivity() {
    lateinit var binding: ToolbarListBinding
    lateinit var mainRecyclerAdapter: DistrictSelectAdapter

    /**
     * Replaced in onCreate by the intent's list, or by an empty list when that extra is absent, so
     * it is non-null once onCreate has run.
     */
    var items: ArrayList<MultiQtySelectViewItem<*>>? = ArrayList()
    /**
     * Seeded from the intent, but collectSelectedItems clears and rebuilds it, so the result
     * reflects only the current quantities.
     */
    var selectedItems: ArrayList<MultiQtySelectViewItem<String>>? = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ToolbarListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(true)
        binding.toolbar.navigationIcon!!.setColorFilter(androidx.core.content.ContextCompat.getColor(this, ColorRes.toolbar_icon_tint), PorterDuff.Mode.SRC_ATOP)
        SnackbarUtils.setLightStatusBar(this, true)

        items = intent.getParcelableArrayListExtra("intent_xtra_multi_qty_select_items")
        selectedItems = intent.getParcelableArrayListExtra("intent_xtra_multi_qty_selected_items")
        items = items ?: ArrayList()
        selectedItems = selectedItems ?: ArrayList()

        items?.forEach {
            it.qty
        }

        // The listener refers to mainRecyclerAdapter, which this same statement assigns. It only
        // runs later, when the user changes a quantity, by which time the field is set.
        mainRecyclerAdapter = DistrictSelectAdapter(this, items!!, object : DistrictSelectAdapter.QtyChangeListener {
            override fun onQtyChanged(qty: Int) {
                when {
                    qty == 0 -> mainRecyclerAdapter.clearSelections()
                    else -> mainRecyclerAdapter.resetFirstItem()
                }
            }
        })

        binding.recyclerList.adapter = mainRecyclerAdapter
        // Confirmation happens through the header card rather than a menu action.
        binding.headerCard.setOnClickListener {
            val returnIntent = Intent()
            returnIntent.putExtra("intent_xtra_multi_qty_selected_items", collectSelectedItems())
            setResult(Activity.RESULT_OK, returnIntent)
            finish()
        }
    }

    /**
     * The toolbar's home arrow behaves like the back button, so the activity finishes without
     * setting a result of its own.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Rebuilds the shared selectedItems list from items, keeping list order, and returns that same
     * list instance. For example, items with qty 0, 2 and 1 yield the second and third items.
     */
    private fun collectSelectedItems(): ArrayList<MultiQtySelectViewItem<String>> {
        selectedItems?.clear()
        items?.forEach {
            if (it.qty > 0) {
                selectedItems!!.add(it as MultiQtySelectViewItem<String>)
            }
        }
        return selectedItems!!
    }
}
