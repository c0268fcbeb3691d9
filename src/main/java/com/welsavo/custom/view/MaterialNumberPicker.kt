/*
 * A NumberPicker whose wheel and inner text field are restyled through private platform fields
 * read by reflection. The init block reads XML attributes into properties whose setters push each
 * change to the wheel paint, the divider or the focus mode. Colour, style, size and font changes
 * all go through applyTextStyle, which updates the paint and the first child EditText together.
 * When a private field cannot be found, that styling step is skipped instead of throwing.
 */
package com.welsavo.custom.view

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.InputType
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.EditText
import android.widget.NumberPicker
import androidx.core.content.res.ResourcesCompat
import app.resources.FontRes
import app.resources.StyleableRes

/**
 * Custom number picker widget with configurable text color, size, style, font and separator color.
 */
class MaterialNumberPicker(
    context: Context, attrs: AttributeSet?
) : NumberPicker(context, attrs) {
    // Internal NumberPicker fields, read by reflection
    private val wheelPaint: Paint? by lazy {
        // Resolved once, on first use; a missing field or a value of another type gives null, and
        // applyTextStyle then changes nothing.
        runCatching {
            NumberPicker::class.java.getDeclaredField("mSelectorWheelPaint")
                .apply { isAccessible = true }
                .get(this) as? Paint
        }.getOrNull()
    }
    private val divider: Drawable? by lazy {
        runCatching {
            NumberPicker::class.java.getDeclaredField("mSelectionDivider")
                .apply { isAccessible = true }
                .get(this) as? Drawable
        }.getOrNull()
    }
    var separatorColor: Int = 0
        set(value) {
            field = value
            // SRC_IN replaces the divider's colour, so the default 0, which is fully transparent,
            // hides the divider unless a colour is given.
            divider?.colorFilter = PorterDuffColorFilter(field, PorterDuff.Mode.SRC_IN)
        }
    var mtextColor: Int = Color.BLACK
        set(value) {
            field = value
            applyTextStyle()
        }
    var textStyle: Int = 0
        set(value) {
            field = value
            applyTextStyle()
        }
    var textSize: Int = 40
        set(value) {
            field = value
            applyTextStyle()
        }
    var fontName: String? = null
        set(value) {
            field = value
            applyTextStyle()
        }
    // Typing is only possible while the inner views can take focus
    var editable = false
        set(value) {
            field = value
            descendantFocusability = if (value) FOCUS_AFTER_DESCENDANTS else FOCUS_BLOCK_DESCENDANTS
        }

    /**
     * Null when the field is missing, which turns clearInputFilters into a no-op.
     */
    private val inputEditText: EditText? by lazy {
        runCatching {
            NumberPicker::class.java.getDeclaredField("mInputText")
                .apply { isAccessible = true }
                .get(this) as? EditText
        }.getOrNull()
    }

    init {
        val array = context.theme.obtainStyledAttributes(attrs, StyleableRes.MaterialNumberPicker, 0, 0)
        // Both bounds are set before value because NumberPicker keeps the value inside the current
        // range.
        minValue = array.getInteger(StyleableRes.MaterialNumberPicker_minValue, 0)
        maxValue = array.getInteger(StyleableRes.MaterialNumberPicker_maxValue, 10)
        value = array.getInteger(StyleableRes.MaterialNumberPicker_value, 0)
        separatorColor = array.getColor(StyleableRes.MaterialNumberPicker_separatorColor, 0)
        mtextColor = array.getColor(StyleableRes.MaterialNumberPicker_textColor, Color.BLACK)
        // The size is in pixels, not sp; applyTextStyle converts it for the text field.
        textSize = array.getDimensionPixelSize(StyleableRes.MaterialNumberPicker_textSize, 40)
        textStyle = array.getInt(StyleableRes.MaterialNumberPicker_textStyle, Typeface.NORMAL)
        editable = array.getBoolean(StyleableRes.MaterialNumberPicker_editable, false)
        wrapSelectorWheel = array.getBoolean(StyleableRes.MaterialNumberPicker_wrapSelectorWheel, false)
        // Assigned last, so its setter restyles with every other attribute already read; the
        // earlier setters restyled with partial values.
        fontName = array.getString(StyleableRes.MaterialNumberPicker_fontName)
        array.recycle()
        // Runs after the attributes are applied and removes the filters NumberPicker installed on
        // its text field.
        clearInputFilters()
    }

    fun clearInputFilters() {
        inputEditText?.filters = arrayOf()
    }

    /**
     * Divides by the font-scaled density. For example, 40 px at a scaledDensity of 2.0 gives 20
     * sp, which renders back as 40 px.
     */
    fun pxToSp(context: Context, px: Float): Float {
        val scaledDensity = context.resources.displayMetrics.scaledDensity
        return px / scaledDensity
    }

    fun applyTextStyle() {
        val typeface = when {
            // The match is a case-sensitive substring test, and a bundled font ignores textStyle;
            // any other name, or null, uses the default typeface in textStyle.
            fontName?.contains("roboto") == true -> ResourcesCompat.getFont(context, FontRes.roboto)
            fontName?.contains("rubik") == true -> ResourcesCompat.getFont(context, FontRes.rubik)
            else -> Typeface.create(Typeface.DEFAULT, textStyle)
        }
        wheelPaint?.apply {
            color = mtextColor
            textSize = this@MaterialNumberPicker.textSize.toFloat()
            this.typeface = typeface
            // The first direct EditText child is taken as the input field. It is reached only when
            // wheelPaint was found, because this block sits inside wheelPaint's apply.
            val textControl = (0 until childCount).mapNotNull { getChildAt(it) as? EditText }.firstOrNull()
            textControl?.apply {
                setTextColor(mtextColor)
                setTextSize(
                    TypedValue.COMPLEX_UNIT_SP,
                    pxToSp(this@MaterialNumberPicker.context, this@MaterialNumberPicker.textSize.toFloat())
                )
                inputType = InputType.TYPE_CLASS_NUMBER
                this.typeface = typeface
                // Redraws the wheel so the changed paint shows at once.
                this@MaterialNumberPicker.invalidate()
            }
        }
    }

    companion object
}
