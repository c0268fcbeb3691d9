/*
 * Callback for a link tapped in a TextView, returning a Boolean.
 */
package popup

import android.widget.TextView

interface LinkClickListener {

    fun onLinkClick(view: TextView, link: String): Boolean
}
