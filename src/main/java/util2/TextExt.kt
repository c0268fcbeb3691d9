/*
 * Holds small helpers: string checks and newline handling, a country lookup from a stored JSON
 * file, clickable substrings in a TextView and a LiveData observer that detaches itself.
 */
package util2

import android.content.Context
import android.text.Selection
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Patterns
import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.welsavo.models.network.Resource
import com.welsavo.models.network.Status
import java.util.HashMap
import org.json.JSONObject

/**
 * A newline is added only when referenceString has visible content: "b".prependNewline("a") gives
 * "\nb", and "b".prependNewline("") gives "b".
 */
fun String.prependNewline(referenceString: String) =
    if (referenceString.isBlank()) this else "\n$this"

/**
 * Given a country code, return the JSONObject for that country.
 * If countryCode cannot be found, will return null.
 */
fun getCountryInfo(context: Context, countryCode: String): JSONObject? {

    try {
        // The whole country list is read and mapped on every call; with duplicate codes the later
        // entry wins.
        val mapping = HashMap<String, JSONObject>()
        val json = JsonFileStore.loadCountries(context)
        val countries = json.getJSONArray("countries")
        for (i in 0 until countries.length()) {
            try {
                val country = countries.getJSONObject(i)
                mapping[country.getString("code")] = country
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return mapping[countryCode]
    } catch (e: Exception) {
        // A failure to load the file or find the "countries" array returns null.
        e.printStackTrace()
        return null
    }
}

/**
 * Extension function to String to check if it is a valid email
 */
fun String.isValidEmail() = !TextUtils.isEmpty(this) && Patterns.EMAIL_ADDRESS.matcher(this).matches()

//linkify custom
fun TextView.linkify(vararg links: Pair<String, View.OnClickListener>) {
    val spannableString = SpannableString(this.text)
    // each link is searched after the previous one's start
    var startIndexOfLink = -1
    for (link in links) {
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                // The cast relies on the span's own TextView, whose text is set as SPANNABLE
                // below; resetting the selection clears the click highlight.
                Selection.setSelection((view as TextView).text as Spannable, 0)
                view.invalidate()
                link.second.onClick(view)
            }

            override fun updateDrawState(textPaint: TextPaint) {
                textPaint.color = textPaint.linkColor
                textPaint.isUnderlineText = true
            }
        }
        // Searching starts just past the previous match, so links must appear in text order: in "a
        // b a", two "a" links land at 0 and 4. A missing link is skipped without moving the start.
        val foundIndex = this.text.toString().indexOf(link.first, startIndexOfLink + 1)
        if (foundIndex < 0) continue
        startIndexOfLink = foundIndex
        spannableString.setSpan(
                clickableSpan,
                startIndexOfLink,
                startIndexOfLink + link.first.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    // Without LinkMovementMethod, taps never reach the ClickableSpans.
    this.movementMethod = LinkMovementMethod.getInstance()
    this.setText(spannableString, TextView.BufferType.SPANNABLE)
}

/**
 * Observe only once
 */
fun <T> LiveData<T>.observeOnce(lifecycleOwner: LifecycleOwner, observer: Observer<T>) {
    val tag = "Kotlin_Ext"
    observe(lifecycleOwner, object : Observer<T> {
        // Every value is forwarded first. A non-Resource removes the observer after one value,
        // while a Resource keeps it attached through LOADING values until the first value with
        // another status.
        override fun onChanged(value: T) {
            observer.onChanged(value)
            val isResource = value is Resource<*>
            if (isResource) {
                DebugLog.logError(tag, "observeOnce - resource status ${(value as Resource<*>).status}")
            }
            if (!isResource) {
                DebugLog.logError(tag, "observeOnce - unknown type so remove observer")
                removeObserver(this)
            } else if ((value as Resource<*>).status != Status.LOADING) {
                DebugLog.logError(tag, "observeOnce - loading done alr so removing observer")
                removeObserver(this)
            }
        }
    })
}

/** text with its first letter in upper case: "pixel 7" gives "Pixel 7". */
fun capitalize(text: String): String = text.replaceFirstChar { if (it.isLowerCase()) it.titlecase() else it.toString() }
