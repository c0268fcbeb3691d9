/*
 * Shows a month-and-year chooser built from two NumberPickers and three text buttons. Callers pass
 * listeners through setListeners before showing the dialog. onCreate applies the dialog style,
 * onCreateView inflates and wires the pickers and buttons, and onResume sizes the window. The
 * correct button reports the chosen year and month through the date-set listener, the confirm
 * button only forwards its click, and both then dismiss, while cancel cancels. Listeners are held
 * only in fields, so a fragment the system recreates has none until setListeners is called again.
 */
package app.callback2

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.resources.DimenRes
import app.resources.IdRes
import app.resources.ResourceIdsPrimary
import app.resources.StyleIds
import java.util.Calendar

class DatePickerFragment : DialogFragment() {

    interface ConfirmClickListener {

        fun onClick(v: View?)
    }

    private var dateSetListener: DatePickerDialog.OnDateSetListener? = null

    private var confirmListener: ConfirmClickListener? = null

    /**
     * Either listener may be null; its button then still closes the dialog but reports nothing.
     */
    fun setListeners(dateSetListener: DatePickerDialog.OnDateSetListener?, confirmListener: ConfirmClickListener?) {
        this.dateSetListener = dateSetListener
        this.confirmListener = confirmListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here, before onCreateDialog builds the dialog, or it does not
        // apply.
        setStyle(STYLE_NORMAL, StyleIds.datePickerDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val calendar = Calendar.getInstance()
        val contentView = inflater.inflate(ResourceIdsPrimary.monthYearPickerLayout, null)

        val monthPicker = contentView?.findViewById<NumberPicker>(IdRes.monthPicker)
        monthPicker?.minValue = 1
        monthPicker?.maxValue = 12
        // Calendar.MONTH is zero-based, so +1 maps March (2) to picker value 3 in the 1..12 range.
        monthPicker?.value = calendar.get(Calendar.MONTH) + 1


        val year = calendar.get(Calendar.YEAR)
        val yearPicker = contentView?.findViewById<NumberPicker>(IdRes.yearPicker)
        yearPicker?.minValue = 1900
        yearPicker?.maxValue = 3500
        yearPicker?.value = year


        val correctButton = contentView?.findViewById<TextView>(IdRes.correctButton)
        val cancelButton = contentView?.findViewById<TextView>(IdRes.cancelButton)
        val confirmButton = contentView?.findViewById<TextView>(IdRes.confirmButton)

        correctButton?.setOnClickListener {
            // Sends a null DatePicker and day 0. The month is 1-based here (1..12), unlike
            // DatePickerDialog's usual zero-based month, so receivers must not add one again; a
            // missing picker sends 0.
            dateSetListener?.onDateSet(null, yearPicker?.value ?: 0, monthPicker?.value ?: 0, 0)
            dialog?.dismiss()
        }

        cancelButton?.setOnClickListener { dialog?.cancel() }

        confirmButton?.setOnClickListener { v ->
            confirmListener?.onClick(v)
            dialog?.dismiss()
        }

        return contentView
    }

    override fun onResume() {
        super.onResume()
        // The window can only be sized once the dialog exists, which is why this runs in onResume;
        // the !! assumes this fragment always has a dialog.
        val window = dialog!!.window
        window?.setLayout(resources.getDimensionPixelSize(DimenRes.datePickerDialogWidth), ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.CENTER)
    }

    companion object {

        const val PICKER_WIDTH = 8
    }
}
