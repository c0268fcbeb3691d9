/*
 * A bottom sheet offering three fixed option rows under an optional title and description. The
 * builder methods store the title and description in fields and also in the fragment arguments, so
 * onCreate can read them back after recreation. onCreateView hides any text view whose value is
 * null and wires the rows to indices 0, 1 and 2. A tap reports its index and the host activity to
 * the item click listener, then dismisses the dialog. When the dialog is shown it is forced into
 * the expanded state.
 */
package dialog

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.resources.IdRes
import app.resources.ResourceIdsPrimary
import app.ui.res.MaterialIds
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.io.Serializable

class ActionSheet : BottomSheetDialogFragment() {

    private var desc: String? = null
    private var title: String? = null
    private val titleKey = "param_title"
    private val descKey = "param_desc"
    private val itemClickListenerKey = "param_item_clicked_listener"
    private val dismissListenerKey = "param_dismiss_listener"
    /**
     * Held only in this field and set through setItemClickListener; when it is null a tap still
     * dismisses the sheet.
     */
    private var itemClickListener: ItemClickListener<Activity>? = null

    // Dismisses the sheet once it has been swiped hidden.
    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onSlide(bottomSheet: View, slideOffset: Float) {
        }

        // Any exception thrown by dismissAllowingStateLoss is ignored, so a swipe that hides the
        // sheet never crashes.
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                try {
                    dismissAllowingStateLoss()
                } catch (ignored: Exception) {

                }
            }
        }
    }


    companion object {
        /**
         * Reports index 0. activity is null if the fragment is detached, which is why the listener
         * takes a nullable activity.
         */
        private fun ActionSheet.onOption0Clicked(view: View) {
            itemClickListener?.onItemClick(activity, 0)
            try {
                if (this.dialog != null) {
                    this.dialog!!.dismiss()
                }
            } catch (ignored: Exception) {

            }
        }
        /**
         * Same as option 0, reporting index 1.
         */
        private fun ActionSheet.onOption1Clicked(view: View) {
            itemClickListener?.onItemClick(activity, 1)
            try {
                if (this.dialog != null) {
                    this.dialog!!.dismiss()
                }
            } catch (ignored: Exception) {

            }
        }
        /**
         * Same as option 0, reporting index 2.
         */
        private fun ActionSheet.onOption2Clicked(view: View) {
            itemClickListener?.onItemClick(activity, 2)
            try {
                if (this.dialog != null) {
                    this.dialog!!.dismiss()
                }
            } catch (ignored: Exception) {

            }
        }



        /**
         * Runs from the show listener set in onCreateDialog. It finds the Material bottom-sheet
         * container and expands it, so the sheet opens at full height rather than its peek height.
         * The !! throws if that container id is absent from the dialog.
         */
        private fun expandBottomSheet(di: DialogInterface) {
            val dialog = di as BottomSheetDialog;

            val bottomSheet =
                dialog.findViewById<FrameLayout>(MaterialIds.bottomSheet)!!;

            val behavior = BottomSheetBehavior.from(bottomSheet);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        }
    }


    /**
     * Fluent setter that creates the arguments bundle on first use. Setting arguments on a
     * fragment whose state is already saved throws, so it is meant to be called before the sheet
     * is shown.
     */
    fun withTitle(title: String): ActionSheet {
        this.title = title
        if (arguments == null) {
            arguments = Bundle()
        }
        if (arguments != null) {
            arguments?.putString(titleKey, title)
        }
        return this
    }

    /**
     * Same pattern as withTitle, keyed by descKey.
     */
    fun withDescription(desc: String): ActionSheet {
        this.desc = desc
        if (arguments == null) {
            arguments = Bundle()
        }
        if (arguments != null) {
            arguments?.putString(descKey, desc)
        }
        return this
    }

    fun <T : Activity> setItemClickListener(onItemClickListener: ItemClickListener<Activity>) {
        itemClickListener = onItemClickListener
        if (arguments == null) {
            arguments = Bundle()
        }
        if (arguments != null) {
        }
    }

    /**
     * Arguments take priority: values read here replace whatever the builders set, which is why
     * both builders also write to the bundle. A missing key yields null, and the matching view is
     * hidden.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            title = arguments?.getString(titleKey)
            desc = arguments?.getString(descKey)
        } else {
            arguments = Bundle()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Casting to BottomSheetDialog relies on BottomSheetDialogFragment building that dialog
        // type.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener { di -> expandBottomSheet(di) }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v = inflater.inflate(ResourceIdsPrimary.resActionSheet, null)
        val titleTextView = v.findViewById<TextView>(IdRes.actionSheetTitle)
        // A null title hides the view entirely; an empty string would still show an empty text
        // view.
        if (title != null) titleTextView.text = title else titleTextView.visibility = View.GONE
        val descriptionTextView = v.findViewById<TextView>(IdRes.actionSheetDescription)
        if (desc != null) descriptionTextView.text =
            desc else descriptionTextView.visibility = View.GONE
        // These row-to-index bindings define the position numbers the listener receives: first row
        // 0, second row 1, third row 2.
        v.findViewById<LinearLayout>(IdRes.actionSheetFirstOption).setOnClickListener { onOption0Clicked(it) };
        v.findViewById<LinearLayout>(IdRes.actionSheetSecondOption).setOnClickListener { onOption1Clicked(it) };
        v.findViewById<LinearLayout>(IdRes.actionSheetThirdOption).setOnClickListener { onOption2Clicked(it) };
        return v
    }

    /**
     * Serializable, so an implementation could be stored in a Bundle.
     */
    interface ItemClickListener<T : Activity> : Serializable {
         fun onItemClick(activity: T?, position: Int)
    }
}
