/*
 * Shows RenovationItems as ViewPager pages in a dialog, with one dot indicator per item that marks
 * and selects the current page. The items and start page live in companion fields shared by every
 * instance. newInstance sets them and also stores them as arguments, and onCreate reloads them
 * from the arguments before onCreateView builds the indicators and the RenovationPagerAdapter.
 * Tapping the background dismisses the dialog.
 */
package app.content

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import androidx.viewpager.widget.ViewPager
import app.listing.ui.RenovationPagerAdapter
import app.resources.DimenRes
import app.resources.IdRes
import app.resources.ResourceIds
import app.resources.ResourceIdsPrimary
import app.resources.StyleIds
import com.welsavo.models.pojo.RenovationItem

class ServiceContentDialog : DialogFragment() {

    companion object {
        val TAG = ServiceContentDialog::class.java.simpleName

        val keyPaths: String
            get() = "wv_paths"


        val keyPage: String
            get() = "wv_page"

        /**
         * This list is shared by all instances, and onCreateView reads it, so newInstance or
         * onCreate must set it first.
         */
        private var items: ArrayList<RenovationItem> = ArrayList<RenovationItem>()

        /**
         * This is the start page and the selected indicator; an index past the last item leaves
         * every indicator unselected.
         */
        private var selectedIndex = 0

        fun newInstance(urls: ArrayList<RenovationItem>, page: Int): ServiceContentDialog {
            val f = ServiceContentDialog()

            // Supply the items and the page as arguments.
            val args = Bundle()
            args.putParcelableArrayList(keyPaths, urls)
            args.putInt(keyPage, page)

            // The shared fields are set at once as well, so they hold this data even before
            // onCreate runs.
            setItems(urls)
            setSelectedIndex(page)

            f.setArguments(args)

            return f
        }

        fun dismissDialog(fragment: ServiceContentDialog, view: View) {
            val dialog = fragment.getDialog()
            if (dialog != null) {
                dialog.dismiss()
            }
        }


        /**
         * The smooth scroll fires onPageSelected, which redraws the indicators.
         */
        fun selectPage(pager: ViewPager, index: Int, view: View) {
            pager.setCurrentItem(index, true)
        }

        fun setItems(items: ArrayList<RenovationItem>) {
            ServiceContentDialog.items = items
        }

        fun setSelectedIndex(selectedIndex: Int) {
            ServiceContentDialog.selectedIndex = selectedIndex
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (getArguments() != null) {
            // A missing list becomes empty, so onCreateView builds no pages; a missing page
            // defaults to 0.
            items = requireArguments().getParcelableArrayList<RenovationItem>(keyPaths) ?: ArrayList<RenovationItem>()
            selectedIndex = requireArguments().getInt(keyPage)

        }

        setStyle(STYLE_NORMAL, StyleIds.dialogTheme);
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val dialog = super.onCreateDialog(savedInstanceState)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        val view = inflater.inflate(ResourceIdsPrimary.serviceContentDialog, container, false)
        val background = view.findViewById<FrameLayout>(IdRes.dialogBackground)
        background.setOnClickListener(View.OnClickListener {
            dismissDialog(this, it)
        })

        // Cleared so the row holds only the indicators built below, with child i for page i, which
        // PageChangeListener relies on.
        val container = view.findViewById<LinearLayout>(IdRes.indicatorContainer)
        container.removeAllViews()

        val pager = view.findViewById<ViewPager>(IdRes.contentPager)

        // With no items the pager gets no adapter and no indicators are drawn.
        if (items.isNotEmpty()) {
            val urls = java.util.ArrayList<String>()
            var index = 0
            for (item in items) {
                // items[index] is the same element as item. A null key throws here, and the
                // collected keys become the url list given to the adapter.
                urls.add(items[index].key!!)

                val indicator = ImageView(context)
                if (index == selectedIndex)
                    indicator.setImageResource(ResourceIds.indicatorSelected)
                else
                    indicator.setImageResource(ResourceIds.indicatorUnselected)

                val indicatorW = resources.getDimension(DimenRes.indicatorSize).toInt()
                val indicatorH = indicatorW
                val params = LinearLayout.LayoutParams(indicatorW, indicatorH)

                val indicatorPadding = resources.getDimension(DimenRes.indicatorPadding).toInt()
                indicator.setPadding(indicatorPadding, indicatorPadding, indicatorPadding, indicatorPadding)
                indicator.setLayoutParams(params)

                // A val copy, so each listener captures its own position rather than the loop
                // counter.
                val position = index
                indicator.setOnClickListener(View.OnClickListener {
                    selectPage(pager, position, it)
                })
                container.addView(indicator)

                index++
            }
            pager.adapter = RenovationPagerAdapter(childFragmentManager, items, urls)
            pager.setCurrentItem(selectedIndex)

            val adapter = pager.adapter
            adapter!!.notifyDataSetChanged()

            // Added after the initial setCurrentItem, so the jump to the start page does not reach
            // the listener.
            pager.addOnPageChangeListener(PageChangeListener(container))
        }

        return view
    }

    /**
     * On each page selection, gives the child at that position the selected image and all other
     * children the unselected one.
     */
    class PageChangeListener(container: LinearLayout) : ViewPager.OnPageChangeListener {

        private val layout = container

        override fun onPageSelected(position: Int) {

            try {
                if (layout.childCount > 0) {
                    val count = layout.childCount

                    var i = 0
                    while (i < count) {
                        // A child that is not an ImageView throws ClassCastException, which the
                        // catch below prints.
                        val child = layout.getChildAt(i) as ImageView
                        if (i == position)
                            child.setImageResource(ResourceIds.indicatorSelected)
                        else
                            child.setImageResource(ResourceIds.indicatorUnselected)
                        i++
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

        }

        override fun onPageScrollStateChanged(state: Int) {

        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
