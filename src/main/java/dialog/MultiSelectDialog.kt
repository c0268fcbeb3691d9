/*
 * Shows a list of strings as checkable chips in a bottom sheet, with an optional title, subtitle,
 * select-all toggle and action button, and reports button clicks and dismissal to listeners.
 * Callers configure it through chained setters before it is shown. Title, subtitle and button text
 * are also written into the arguments bundle, while items, selections and listeners live only in
 * fields. setupDialog inflates the layout, builds one chip per item and wires chip and toggle
 * listeners that keep selectedItems and selectAll in step, which isSelectAll and
 * getSelectedItemsArray read back. onCancel and onDismiss share a flag so the dismiss listener
 * fires at most once per setup.
 */
package dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

import androidx.core.content.ContextCompat

import app.resources.ColorRes
import app.resources.IdRes
import app.resources.ResourceIds
import app.resources.ResourceIdsPrimary
import app.ui.res.MaterialIds

import util2.DebugLog

class MultiSelectDialog: BottomSheetDialogFragment() {

    companion object {
        val TAG: String = MultiSelectDialog::class.java.simpleName
        /**
         * Bundle keys written by setTitle, setSubtitle and setButton.
         */
        const val KEY_TITLE = "arg_title"
        const val KEY_SUBTITLE = "arg_subtitle"
        const val KEY_BUTTON_TEXT = "arg_btn_txt"
    }

    private var dismissListener: OnDismissListener? = null
    private var title: String? = null
    private var subtitle: String? = null
    private var buttonText: String? = null
    private var items: Array<String>? = null
    /**
     * Indices into items of the checked chips; setupDialog replaces null with an empty set so the
     * chip listeners always have a set to change.
     */
    private var selectedItems: MutableSet<Int>? = null
    /**
     * Null hides the toggle in setupDialog; true checks every chip when the chips are built.
     */
    private var selectAll: Boolean? = null
    /**
     * Set by whichever of onCancel or onDismiss runs first so the listener is not told twice;
     * reset to false at the end of setupDialog's layout work.
     */
    private var dismissNotified: Boolean = false

    private var buttonClickListener: OnButtonClickListener? = null
    fun interface OnButtonClickListener {
        fun onButtonClick(dialog: Dialog?)
    }

    interface OnDismissListener {
        fun onDismissed(dialog: Dialog?)
    }

    /**
     * Forces the sheet to fully expanded so the whole chip list shows at once; the `!!` throws if
     * the Material sheet container is not found.
     */
    private fun expandSheet(di: DialogInterface) {
        val dialog = di as BottomSheetDialog
        val sheet = dialog.findViewById<FrameLayout>(MaterialIds.bottom_sheet)
        val behavior = BottomSheetBehavior.from(sheet!!)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * Passes the fragment's current dialog, which can be null once the fragment is detached.
     */
    private fun onButtonClicked(view: View) {
        buttonClickListener?.onButtonClick(this.dialog)
    }

    /**
     * Builds a checkable chip labelled items[index]; throws if items is null or index is out of
     * range, and takes its colours from the dialog's context.
     */
    fun createChip(multiselectCg: ChipGroup, index: Int, dialog: Dialog): Chip {
        val chipItem = Chip(multiselectCg.context)
        chipItem.isClickable = true
        chipItem.isCheckable = true
        chipItem.text = this.items!![index]

        // Chip's background color in the checked and unchecked states.
        val states = arrayOf(
            intArrayOf(+android.R.attr.state_checked),
            intArrayOf(-android.R.attr.state_checked)
        )
        val chipFill = intArrayOf(
            ContextCompat.getColor(dialog.context, ColorRes.chip_checked_bg),
            ContextCompat.getColor(dialog.context, ColorRes.chip_unchecked_bg)
        )
        chipItem.chipBackgroundColor = ColorStateList(states, chipFill)

        val checkedIcon = ContextCompat.getDrawable(dialog.context, ResourceIds.ic_chip_check)
        // SRC_ATOP tints only the icon's opaque pixels, so the check mark takes the checked text
        // colour.
        checkedIcon?.colorFilter = PorterDuffColorFilter(
            ContextCompat.getColor(dialog.context, ColorRes.chip_checked_text),
            PorterDuff.Mode.SRC_ATOP
        )
        // Chip's checked icon drawable.
        chipItem.checkedIcon = checkedIcon

        // Chip's text color in the checked and unchecked states.
        val txtStates = arrayOf(
            intArrayOf(+android.R.attr.state_checked),
            intArrayOf(-android.R.attr.state_checked)
        )
        val txtFill = intArrayOf(
            ContextCompat.getColor(dialog.context, ColorRes.chip_checked_text),
            ContextCompat.getColor(dialog.context, ColorRes.chip_unchecked_text)
        )
        chipItem.setTextColor(ColorStateList(txtStates, txtFill))

        return chipItem
    }

    fun isSelectAll(): Boolean {
        // A null selectAll reads as false.
        this.selectAll?.let { sel -> return sel }
        return false
    }

    fun getSelectedItemsArray(): Array<Int> {
        // Returns a copy, so later selection changes don't alter it; order follows the set's
        // insertion order, since toMutableSet gives a LinkedHashSet.
        this.selectedItems?.let { sel -> return sel.toList().toTypedArray() }
        return emptyArray()
    }

    /**
     * Keeps the listener only in a field; creates the arguments bundle on first use.
     */
    fun setButton(btnText: String, onBtnClick: OnButtonClickListener): MultiSelectDialog {
        this.buttonText = btnText
        this.buttonClickListener = onBtnClick
        if (arguments == null) {
            arguments = Bundle()
        }
        arguments!!.putString(KEY_BUTTON_TEXT, btnText)
        return this
    }

    fun setItems(list: Array<String>): MultiSelectDialog {
        this.items = list
        return this
    }

    fun setOnDismissListener(onDismissListener: OnDismissListener): MultiSelectDialog {
        this.dismissListener = onDismissListener
        return this
    }

    fun setSelectAll(selectAll: Boolean): MultiSelectDialog {
        this.selectAll = selectAll
        return this
    }

    fun setSelectedItems(list: Array<Int>): MultiSelectDialog {
        // Duplicate indices collapse, e.g. [2, 2, 5] becomes {2, 5}.
        this.selectedItems = list.toList().toMutableSet()
        return this
    }

    /**
     * Any exception from the dismiss listener is swallowed here.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        try {
            if (!dismissNotified) {
                dismissNotified = true
                dismissListener?.onDismissed(this.dialog)
            }
        } catch (ignored: Exception) {
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // When the dialog is shown, the show listener expands the sheet.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener { di ->
            expandSheet(di)
        }
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        try {
            if (!dismissNotified) {
                dismissNotified = true
                dismissListener?.onDismissed(this.dialog)
            }
        } catch (ignored: Exception) {
        }
    }

    fun setSubtitle(subtitle: String): MultiSelectDialog {
        this.subtitle = subtitle
        if (arguments == null) {
            arguments = Bundle()
        }
        arguments!!.putString(KEY_SUBTITLE, subtitle)
        return this
    }

    fun setTitle(title: String): MultiSelectDialog {
        this.title = title
        if (arguments == null) {
            arguments = Bundle()
        }
        arguments!!.putString(KEY_TITLE, title)
        return this
    }

    /**
     * Dragging the sheet to hidden dismisses the fragment; dismissAllowingStateLoss avoids the
     * exception that dismiss throws after instance state has been saved.
     */
    private val bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback =
        object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, f1: Float) {}
            override fun onStateChanged(bottomSheet: View, i: Int) {
                // Dismiss once the sheet has been dragged to the hidden state
                when (i) {
                    BottomSheetBehavior.STATE_HIDDEN -> try {
                        dismissAllowingStateLoss()
                    } catch (ignored: Exception) {
                    }
                }
            }
        }

    /**
     * One-shot listener that makes the collapsed peek height equal the content's measured height;
     * the cast throws unless behavior is a BottomSheetBehavior, which setupDialog checks first.
     */
    class SheetHeightListener(
        private val view: View,
        private val behavior: CoordinatorLayout.Behavior<*>
    ) : ViewTreeObserver.OnGlobalLayoutListener {

        override fun onGlobalLayout() {
            // Removed before use so later layout passes don't reset the peek height.
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            (behavior as BottomSheetBehavior<*>).peekHeight = view.measuredHeight
        }
    }

    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        DebugLog.logError(TAG, "onCreateDialog")
        try {
            val contentView = View.inflate(context, ResourceIdsPrimary.dialog_multi_select, null)
            dialog.setContentView(contentView)

            val titleTv = contentView.findViewById<TextView>(IdRes.multiselect_title)
            val subTitleLayout = contentView.findViewById<View>(IdRes.multiselect_subtitle_layout)
            val subTitleTv = contentView.findViewById<TextView>(IdRes.multiselect_subtitle)
            val toggleBtn = contentView.findViewById<AppCompatCheckBox>(IdRes.multiselect_toggle)
            val multiselectCg = contentView.findViewById<ChipGroup>(IdRes.multiselect_cg)
            val doneBtn = contentView.findViewById<FrameLayout>(IdRes.multiselect_done_btn)
            val doneBtnTv = contentView.findViewById<TextView>(IdRes.multiselect_done_tv)
            // The whole subtitle row is hidden only when there is neither subtitle text nor a
            // toggle view.
            if (this.subtitle == null && toggleBtn == null) {
                subTitleLayout.visibility = View.GONE
            }
            // Each optional view is hidden when its field is null.
            this.subtitle?.let { subTitleTv.text = it } ?: run { subTitleTv.visibility = View.GONE }
            this.selectAll?.let { toggleBtn.isChecked = it } ?: run { toggleBtn.visibility = View.GONE }
            this.buttonText?.let { doneBtnTv.text = it } ?: run { doneBtnTv.visibility = View.GONE }
            doneBtn?.setOnClickListener { v -> onButtonClicked(v) }
            // Clears chips from any earlier setup so they are not duplicated.
            multiselectCg.removeAllViews()
            multiselectCg.isSingleSelection = false
            // Guarantees a set exists for the chip listeners to add to and remove from.
            if (this.selectedItems == null) {
                selectedItems = emptySet<Int>().toMutableSet()
            }

            val items = this.items
            if (items != null) {
                val size = items.size
                // Initialize the Chip Group
                for (i in (0 until size)) {
                    val chipItem = createChip(multiselectCg, i, dialog)

                    // Initialize the selected Chip
                    this.selectedItems?.let { sel ->
                        if (sel.contains(i)) {
                            chipItem.isChecked = true
                        }
                    }
                    // With selectAll true and three items, selectedItems ends up as {0, 1, 2} and
                    // every chip starts checked.
                    this.selectAll?.let { sel ->
                        if (sel) {
                            this.selectedItems!!.add(i)
                            chipItem.isChecked = true
                        }
                    }
                    val position = i
                    // Checking a chip adds its index, and once the count equals items.size the
                    // toggle is checked; with four items and {0,1,2} selected, checking chip 3
                    // gives size 4. Unchecking any chip unchecks the toggle. Setting the toggle's
                    // isChecked in code fires its checked-change listener but not its click
                    // listener, so this does not cascade back to the other chips.
                    chipItem.setOnCheckedChangeListener { v, isChecked ->
                        if (isChecked) {
                            this.selectedItems?.add(position)
                            this.selectedItems?.let { sel ->
                                if (sel.size == this.items!!.size) {
                                    toggleBtn.isChecked = true
                                }
                            }
                        } else {
                            this.selectedItems?.remove(position)
                            toggleBtn.isChecked = false
                        }
                        // Re-measures the content after a chip's checked state changes.
                        contentView.requestLayout()
                    }

                    // Add chipItem to ChipGroup
                    multiselectCg.addView(chipItem)
                }
            }
            // Keeps selectAll in step with the toggle, whether the change came from a click or
            // from code.
            toggleBtn.setOnCheckedChangeListener { buttonView, isChecked ->
                DebugLog.logError(TAG, "selectAll OnCheck changed")
                this.selectAll = isChecked
            }
            // Runs only on a user click and pushes the toggle state to every chip; each chip's own
            // listener then updates selectedItems.
            toggleBtn.setOnClickListener {
                DebugLog.logError(TAG, "selectAll onClick")
                selectAll = toggleBtn.isChecked
                if (this.selectAll != null && selectAll == true) {
                    // Select all items
                    for (i in 0..multiselectCg.childCount - 1) {
                        if (multiselectCg?.getChildAt(i) is Chip) {
                            val chipItem: Chip = multiselectCg?.getChildAt(i) as Chip
                            chipItem.isChecked = true
                        }
                    }
                } else {
                    // Deselect all items
                    for (i in 0..multiselectCg.childCount - 1) {
                        if (multiselectCg?.getChildAt(i) is Chip) {
                            val chipItem: Chip = multiselectCg?.getChildAt(i) as Chip
                            chipItem.isChecked = false
                        }
                    }
                }
            }
            // The toggle starts checked only when every item is selected; with no items and an
            // empty selection, 0 == 0 also checks it. This assignment fires the listener above and
            // so sets selectAll.
            toggleBtn.isChecked = this.selectedItems?.let { sel -> items != null && sel.size == items.size } ?: false

            dismissNotified = false
            // retainInstance keeps this fragment instance, and so its fields and listeners, across
            // configuration changes.
            retainInstance = true

            title?.let { titleTv.text = it }
            // The content's parent is the sheet container, whose CoordinatorLayout params carry
            // the BottomSheetBehavior.
            val parent: View = contentView.parent as View
            val params = parent.layoutParams as CoordinatorLayout.LayoutParams
            val behavior: CoordinatorLayout.Behavior<*>? = params.behavior
            if (behavior is BottomSheetBehavior<*>) {
                behavior.addBottomSheetCallback(bottomSheetCallback)
            }
            if(behavior is BottomSheetBehavior<*>) {
                // Hand the measured content height to the behavior once laid out
                contentView.viewTreeObserver.addOnGlobalLayoutListener(
                    SheetHeightListener(
                        contentView,
                        behavior
                    )
                )
            }
        } catch (exception: Exception) {
            // Any failure while building the views dismisses the dialog.
            dialog.dismiss()
        }
    }
}
