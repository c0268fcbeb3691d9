/*
 * A bottom sheet that shows a titled grid of homepage services passed in through newInstance. The
 * list travels in the fragment arguments as a parcelable list and is read back in onCreate, so it
 * survives recreation. onAttach picks the listener from the target fragment, then the parent
 * fragment, then the host context. Tapping a grid item reports that item to the listener and
 * dismisses the sheet. When shown, the dialog is forced into its expanded state.
 */
package dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.FrameLayout
import android.widget.GridView
import android.widget.TextView
import app.listing.ui.HomepageServiceAdapter
import app.resources.IdRes
import app.resources.ResourceIdsPrimary
import app.resources.StyleIds
import app.ui.res.MaterialIds
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.welsavo.models.view.HomepageServiceItem

class BottomServicesMoreDialogFragment : BottomSheetDialogFragment() {
    /**
     * A listener to handle the invoking component.
     */
    interface BottomSheetListener {
        fun onServiceSelected(service: HomepageServiceItem)
    }


    companion object {
        private const val DEFAULT_VALUE = 8

        /**
         * Invoked on show; finds the Material bottom-sheet container and expands it, throwing via
         * !! if that id is absent.
         */
        private fun expandBottomSheet(di: DialogInterface) {
            val dialog = di as BottomSheetDialog

            val bottomSheet =
                dialog.findViewById<FrameLayout>(MaterialIds.bottomSheet)!!

            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        }

        /**
         * Creates a new instance of [BottomServicesMoreDialogFragment].
         */
        fun newInstance(services: ArrayList<HomepageServiceItem>)
                : BottomServicesMoreDialogFragment {
            // Built before the bundle because servicesKey is an instance property and is read
            // through the new fragment.
            val fragment = BottomServicesMoreDialogFragment()
            val args = Bundle()
            args.putParcelableArrayList(fragment.servicesKey, services)
            fragment.arguments = args
            return fragment
        }
    }

    private var services: ArrayList<HomepageServiceItem>? = null
    private val servicesKey = "param_services"
    private var listener: BottomSheetListener? = null


    /**
     * Resolution order is target fragment, then parent fragment, then context; the first match
     * wins. If none matches, listener stays null and a tap only dismisses the sheet.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (targetFragment is BottomSheetListener) {
            listener = targetFragment as BottomSheetListener
        }
        if (listener == null && parentFragment is BottomSheetListener) {
            listener = parentFragment as BottomSheetListener
        }
        if (listener == null && context is BottomSheetListener) {
            listener = context
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applied in onCreate so the style is in place before onCreateDialog builds the dialog.
        setStyle(STYLE_NORMAL, StyleIds.bottomSheetDialog)

        if (arguments != null) {
            // Null if the arguments lack the key; that null is handed on to the adapter as the
            // service list.
            services = arguments?.getParcelableArrayList(servicesKey)
        } else {
            arguments = Bundle()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener(DialogInterface.OnShowListener { di -> expandBottomSheet(di) })
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ) : View? {
        val v = inflater.inflate(
            ResourceIdsPrimary.resServicesMore,
            null
        )

        v.findViewById<TextView>(IdRes.servicesTitle)
            .text = "Brightnest Services"
        val gridView = v.findViewById<GridView>(IdRes.servicesGrid)
        // context!! relies on onCreateView only running while the fragment is attached.
        val adapter: BaseAdapter = HomepageServiceAdapter(context!!, services,
            object : HomepageServiceAdapter.OnServiceClickListener {
                override fun onServiceClick(item: HomepageServiceItem, position: Int) {
                    listener?.onServiceSelected(item)
                    // The listener is notified before dismissing, so it receives the item while
                    // the sheet is still attached.
                    dialog?.dismiss()
                }
            })
        gridView?.setAdapter(adapter)

        adapter.notifyDataSetChanged()

        return v
    }
}
