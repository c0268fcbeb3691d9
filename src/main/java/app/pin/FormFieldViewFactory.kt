/*
 * Builds Android input views from dynamic form field models, choosing a plain text layout or a
 * phone-number layout from the field's type string. Each inflated view carries its
 * DynamicFormInput as its tag and gets its label, hint and keyboard type from the model. The phone
 * layout also looks up the field's country in a JSON country list read through JsonFileStore. It
 * loads that country's flag image with Glide and shows its dialing code.
 */
package app.pin

import android.content.Context
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.resources.ColorRes
import app.resources.IdRes
import app.resources.ResourceIdsPrimary
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.welsavo.models.pojo.DynamicFormInput
import com.bumptech.glide.Glide
import org.json.JSONObject
import com.bumptech.glide.request.RequestOptions
import util2.JsonFileStore

class FormFieldViewFactory(var context: Context, var countrySetting: String) {

    /**
     * Matching is exact and case-sensitive, and any other fieldType gives null, so callers must
     * handle a missing view.
     */
    fun createView(formField: DynamicFormInput): View? {
        val fieldType = formField.fieldType

        if (fieldType == "inputBox") {
            return createTextView(context, formField)
        } else if (fieldType == "mobile_inputBox") {
            return createMobileView(context, formField, countrySetting)
        }

        return null
    }

    fun createMobileView(context: Context, formField: DynamicFormInput, defaultCountry: String): View {
        val view = LayoutInflater.from(context).inflate(ResourceIdsPrimary.resLa6, null)
        // The model is stored as the view's tag, which links the inflated view to its field
        // definition.
        view.tag = formField
        val tvLabel = view.findViewById<TextView>(IdRes.phoneNumberLabel)
        val etInput = view.findViewById<EditText>(IdRes.phoneNumberInput)
        val countryBase = view.findViewById<LinearLayout>(IdRes.countryPicker)
        val flag = view.findViewById<ImageView>(IdRes.countryFlag)
        val code = view.findViewById<TextView>(IdRes.countryCodeText)


        // This writes the fallback country back into the shared model, so the field keeps it on
        // later builds.
        if (formField.defaultCountry == null) {
            formField.defaultCountry = defaultCountry
        }

        val item = formField.defaultCountry ?: defaultCountry

        // A missing country, a failed file read or an entry without "img" or "phone" is caught and
        // ignored here, which leaves the flag and code at their layout defaults.
        try {
            findCountryInfo(item)?.also { data ->
                Glide
                        .with(context)
                        .load(data.getString("img"))
                        .apply(RequestOptions()
                                .placeholder(ColorRes.imagePlaceholder)
                                .error(ColorRes.imagePlaceholder)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .dontAnimate())
                        .into(flag)
                // For example, a "phone" value of "44" shows " (+44)".
                code.setText(" (+" + data.getString("phone") + ")")
            }
        } catch (e: Exception) {

        }

        if (formField.label != null) {
            tvLabel.setText(formField.label)
        } else {
            // A null label hides the label view entirely rather than leaving blank space.
            tvLabel.setVisibility(View.GONE)
        }
        if (formField.hint != null) {
            etInput.hint = formField.hint
        }
        if (formField.inputType != null) {
            // Strings that toInputType does not recognise fall back to plain text input.
            etInput.inputType = toInputType(formField.inputType!!)
        }
        return view
    }

    fun createTextView(context: Context, formField: DynamicFormInput): View {
        val view = LayoutInflater.from(context).inflate(ResourceIdsPrimary.resLb6, null)
        view.tag = formField
        val tvLabel = view.findViewById<TextView>(IdRes.textInputLabel)
        val etInput = view.findViewById<EditText>(IdRes.textInput)
        if (formField.label != null) {
            tvLabel.setText(formField.label)
        } else {
            tvLabel.setVisibility(View.GONE)
        }
        if (formField.hint != null) {
            etInput.hint = formField.hint
        }
        if (formField.inputType != null) {
            etInput.inputType = toInputType(formField.inputType!!)
        }

        return view
    }

    /**
     * This re-reads the whole country file on every call and scans it in order, returning the
     * first entry whose "code" equals the argument exactly, or null. Malformed entries are logged
     * and skipped, while a failed read or a missing "countries" array propagates to the caller.
     */
    fun findCountryInfo(country: String): JSONObject? {
        val response = JsonFileStore.readCountries(context.applicationContext)

        val countries = response.getJSONArray("countries")
        val size = countries.length()

        for (i in 0 until size) {
            try {
                val item = countries.getJSONObject(i)
                if (item.getString("code") == country) {
                    return countries.getJSONObject(i);
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        return null
    }

    fun toInputType(inputType: String): Int {
        // Each result is an InputType class, optionally OR-ed with a variation; for example,
        // "email" gives the text class plus the email-address variation.
        when (inputType) {
            "name" -> return InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PERSON_NAME
            "text" -> return InputType.TYPE_CLASS_TEXT
            "email" -> return InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            "mobile" -> return InputType.TYPE_CLASS_PHONE
            "numeric" -> return InputType.TYPE_CLASS_NUMBER
        }
        return InputType.TYPE_CLASS_TEXT
    }

    companion object {

        private val TAG = FormFieldViewFactory::class.java.simpleName
    }

}
