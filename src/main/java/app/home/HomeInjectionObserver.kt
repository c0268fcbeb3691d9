/*
 * Turns each homepage-config result into the fragment's rows. A LOADING result is ignored so the
 * current rows stay on screen. Any other result clears the container and stops the refresh spinner
 * before rebuilding. On success, each JsonDynamicList row whose rules pass against the
 * HomeSnapshot is built by the fragment and added under its identifier, then banner injections are
 * laid over the rows. On failure a snackbar shows the server message or a fallback string, and the
 * empty-state text appears only when no row was added.
 */
package app.home

import androidx.lifecycle.Observer
import android.view.View
import com.welsavo.models.network.Resource
import com.welsavo.models.network.Status
import com.welsavo.models.view.JsonDynamicList
import com.welsavo.models.view.JsonDynamicViewItem
import util2.AppHelper
import util2.SnackbarUtils
import app.resources.StringRes

class HomeInjectionObserver(private val fragment: MainHomeBelowFoldMYFragment, private val snapshot: HomeSnapshot) : Observer<Any> {
    override fun onChanged(injectionsResource: Any) {
        val resource: Resource<*> = injectionsResource as Resource<*>
        // Any exception, including binding!! once the view is gone, falls to the outer catch and
        // leaves the screen as it was when the exception was thrown.
        try {
            if (resource.status == Status.LOADING) return

            fragment.removeInjectedViews(fragment.binding!!.linearContainer)
            fragment.binding?.linearContainer?.removeAllViews()
            fragment.binding?.swipeRefresh?.let { it.isRefreshing = false }

            if (resource.status == Status.SUCCESS && resource.data != null) {
                val rows = resource.data!! as List<JsonDynamicViewItem>

                for (row in rows) {

                    var rowView: View? = null

                    try {
                        if (row is JsonDynamicList) {
                            // A row whose rules fail produces no view, so it neither adds nor
                            // replaces anything.
                            if (AppHelper.evaluateRules(row.rules, snapshot)) {
                                rowView = fragment.buildDynamicRow(
                                    row,
                                    fragment.servicesViewModel,
                                    fragment.binding!!.linearContainer
                                )
                            }

                        }

                        if (rowView != null) {
                            fragment.addOrReplaceView(
                                fragment.binding!!.linearContainer,
                                fragment.binding!!.swipeRefresh,
                                rowView,
                                row.identifier
                            )
                        }
                    } catch (e: Exception) {
                        // The per-row catch lets the remaining rows build when one of them throws.
                        e.printStackTrace()
                    }
                }

                // Banners are added here only if the injections have already arrived; if they
                // arrive later, the injections observer in loadHomePageData adds them because the
                // container then has children.
                fragment.homeViewModel?.homepageInjections?.value?.data?.let {
                    fragment.addBannerInjections(fragment.binding!!.linearContainer, fragment.homeViewModel?.homepageInjections?.value?.data!!, snapshot)
                }

            } else {
                if (resource.errorMessage != null) SnackbarUtils.showSnackbar(fragment.binding!!.linearContainer, resource.errorMessage, null, -1)
                else SnackbarUtils.showSnackbar(fragment.binding!!.linearContainer, fragment.resources.getString(StringRes.error_loading_homepage), null, -1)
            }

            if (fragment.binding!!.linearContainer.childCount == 0) {
                fragment.binding!!.textView.visibility = View.VISIBLE
            } else {
                fragment.binding!!.textView.visibility = View.GONE
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
