/*
 * Shows a bottom sheet with two number pickers, min and max, whose entries come from string
 * arrays. Callers configure it through chained setters before showing it. Title, button text and
 * both lists are also written into arguments, while listeners and positions live only in fields.
 * onCreate reads the arguments back, onCreateDialog expands the sheet when it appears, and
 * onCreateView binds pickers, title and button. Cancel and dismiss both route to dismissListener
 * behind the dismissed flag.
 */
package dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.NumberPicker
import android.widget.TextView
import app.resources.IdRes
import app.resources.ResourceIdsPrimary
import app.ui.res.MaterialIds
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.welsavo.custom.view.MaterialNumberPicker

class NumberPickerDialog : BottomSheetDialogFragment() {

    companion object {
        @JvmField
        val TAG: String = NumberPickerDialog::class.java.simpleName
        private const val HIDDEN_VISIBILITY = View.GONE

        /**
         * Bundle keys shared by the setters, which write them, and onCreate, which reads them
         * back.
         */
        const val TITLE_ARG_KEY : String = "arg_title"
        const val BUTTON_TEXT_ARG_KEY : String = "arg_btn_txt"
        const val MIN_LIST_ARG_KEY : String = "arg_min_list"
        const val MAX_LIST_ARG_KEY : String = "arg_max_list"
    }

    private var buttonContainer : FrameLayout? = null
    private var buttonLabel : TextView? = null

    private var buttonListener : ButtonClickListener? = null
    private var dismissListener : DismissListener? = null
    // Keeps the dismiss listener from firing twice when both cancel and dismiss are delivered
    private var dismissed : Boolean = false

    private var minValueListener: NumberPicker.OnValueChangeListener? = null
    private var maxValueListener: NumberPicker.OnValueChangeListener? = null

    private var title : String? = null
    private var buttonText : String? = null

    private var minValues : Array<String>? = null
    private var maxValues : Array<String>? = null

    private var minPosition: Int = 0
    private var maxPosition: Int = 0

    private var minPicker : MaterialNumberPicker? = null
    private var maxPicker : MaterialNumberPicker? = null

    /**
     * Index of the selected entry in minValues, not the displayed string; 0 before the view
     * exists.
     */
    val minPickerValue : Int
    get() {
        return minPicker?.value ?: 0
    }

    val maxPickerValue : Int
    get() {
        return maxPicker?.value ?: 0
    }

    /**
     * Only the text goes into arguments; the click listener is held in the field alone.
     */
    fun setButton(btnText: String, onBtnClick: ButtonClickListener): NumberPickerDialog {
        buttonText = btnText
        buttonListener = onBtnClick
        if (arguments == null)
            arguments = Bundle()
        arguments!!.putString(BUTTON_TEXT_ARG_KEY, btnText)
        return this
    }

    fun setMaxList(maxList: Array<String>): NumberPickerDialog{
        maxValues = maxList
        if (arguments == null)
            arguments = Bundle()
        arguments?.putStringArray(MAX_LIST_ARG_KEY, maxList)
        return this
    }

    fun setMaxValueListener(listener: NumberPicker.OnValueChangeListener): NumberPickerDialog {
        maxValueListener = listener
        return this
    }

    fun setMinList(minList: Array<String>): NumberPickerDialog{
        minValues = minList
        if (arguments == null)
            arguments = Bundle()
        arguments?.putStringArray(MIN_LIST_ARG_KEY, minList)
        return this
    }

    fun setMinValueListener(listener: NumberPicker.OnValueChangeListener): NumberPickerDialog {
        minValueListener = listener
        return this
    }

    fun setOnDismissListener(onDismissListener: DismissListener): NumberPickerDialog {
        dismissListener = onDismissListener
        return this
    }

    /**
     * If the view already exists the picker moves at once. The field is applied again in
     * onCreateView, so calling this before show also works. pos is an index into the list.
     */
    fun setMaxPosition(pos: Int): NumberPickerDialog {
        maxPicker?.value = pos
        maxPosition = pos
        return this
    }

    fun setMinPosition(pos: Int): NumberPickerDialog {
        minPicker?.value = pos
        minPosition = pos
        return this
    }

    fun setTitle(title: String): NumberPickerDialog {
        this.title = title
        if (arguments == null)
            arguments = Bundle()
        arguments!!.putString(TITLE_ARG_KEY, title)
        return this
    }

    /**
     * Runs when the dialog is shown: finds the sheet container by its Material id and opens it
     * fully rather than at its peek height.
     */
    private fun expandBottomSheet(di: DialogInterface) {
        val bottomSheet = (di as BottomSheetDialog).findViewById<FrameLayout>(MaterialIds.bottomSheet)
        BottomSheetBehavior
            .from(bottomSheet!!)
            .state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * The listener receives the fragment's Dialog, not the clicked view.
     */
    private fun handleButtonClick(v: View) {
        buttonListener?.onButtonClick(dialog)
    }

    /**
     * A close can deliver both cancel and dismiss. The dismissed flag lets only the first one
     * notify dismissListener, and any exception from the listener is swallowed.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        try {
            if (!dismissed) {
                dismissed = true;
                dismissListener?.onDismiss(this.dialog)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Restores fields from the bundle the setters filled; positions and listeners are not part of
     * it. Afterwards arguments is never null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            title = requireArguments().getString(TITLE_ARG_KEY)
            buttonText = requireArguments().getString(BUTTON_TEXT_ARG_KEY)
            minValues = requireArguments().getStringArray(MIN_LIST_ARG_KEY)
            maxValues = requireArguments().getStringArray(MAX_LIST_ARG_KEY)
        } else {
            arguments = Bundle()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        var dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener { di -> expandBottomSheet(di) }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with no parent; container is not used.
        val view = View.inflate(context, ResourceIdsPrimary.numberPickerDialog, null)
        val titleLabel = view.findViewById<TextView>(IdRes.pickerTitle)

        try {
            minPicker = view.findViewById(IdRes.minPicker)
            maxPicker = view.findViewById(IdRes.maxPicker)
            maxPicker?.minValue = 0
            // The range is 0..size-1, so each picker value is an index into its array. A null list
            // throws here, and the catch then dismisses the dialog.
            maxPicker?.maxValue = maxValues!!.size - 1
            maxPicker?.displayedValues = maxValues
            minPicker?.minValue = 0
            minPicker?.maxValue = minValues!!.size - 1
            minPicker?.displayedValues = minValues
            minPicker?.setOnValueChangedListener(minValueListener)
            maxPicker?.setOnValueChangedListener(maxValueListener)
            // Positions are applied after the ranges are set. For example, minPosition 2 with a
            // five-item list selects the third entry.
            maxPicker?.value = maxPosition
            minPicker?.value = minPosition

            buttonContainer = view.findViewById(IdRes.buttonContainer)
            buttonLabel = view.findViewById(IdRes.buttonLabel)

            // Reset for each new view, so a re-shown fragment can notify dismissListener again.
            // retainInstance keeps this instance and its listeners across configuration changes.
            dismissed = false
            retainInstance = true

            title?.let {
                titleLabel.text = it
            }

            // Without button text the label is hidden, but the container below still gets its
            // click handler.
            if (buttonLabel != null && buttonText != null)
                buttonLabel!!.text = buttonText
            else
                buttonLabel!!.visibility = HIDDEN_VISIBILITY

            buttonContainer?.setOnClickListener { handleButtonClick(it) }
        }
        catch(e : Exception) {
            // Any failure while binding closes the dialog instead of leaving it half set up.
            dismiss()
        }

        return view
    }

    /**
     * Same once-only guard as onCancel.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        try {
            if (!dismissed) {
                dismissed = true;
                dismissListener?.onDismiss(this.dialog)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Single-method interfaces, so callers can pass lambdas; the Dialog argument may be null.
     */
    fun interface ButtonClickListener {
        fun onButtonClick(dialog: Dialog?)
    }

    fun interface DismissListener {
        fun onDismiss(dialog: Dialog?)
    }
}
