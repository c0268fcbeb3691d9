package app.home

import androidx.fragment.app.Fragment
import app.listing.ui.BlogListAdapter2
import app.listing.ui.BlogPagerAdapter
import app.resources.AppBase as MApplication
import com.welsavo.models.pojo.RSSBlog
import com.welsavo.models.view.JsonDynamicList
import org.json.JSONObject
import util2.ApiConfig
import util2.AppPreferences
import util2.SnackbarUtils

class MainHomeBelowFoldFragment : Fragment() {

    /**
     * This listener serves BlogPagerAdapter. HomeBlogItemClickListener repeats the same steps for
     * BlogListAdapter2, so the two must be changed together.
     */
    class HomeBlogClickListener(
            private val list: JsonDynamicList,
            private val fragment: MainHomeBelowFoldFragment
    ) : BlogPagerAdapter.OnBlogClickListener {
        override fun onBlogClick(blog: RSSBlog, position: Int) {
            // Tracking sits in its own try so that a failure building or sending the event never
            // stops the post from opening.
            try {
                val map = JSONObject()
                map.put("countryCode", AppPreferences.getInstance(MApplication.getInstance()).getString("spk_country"))
                map.put("source", list.identifier)
                map.put("title", blog.title)
                map.put("web_url", blog.link)

                val mApp = MApplication.getInstance()
                mApp?.trackEvent("homepage_blog_clicked", map, MApplication.FLAG_ANALYTICS or MApplication.FLAG_MOENGAGE)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // A null or blank link falls back to the blog page for the country stored under
            // spk_country.
            val target = blog.link.takeIf { !it.isNullOrBlank() }
                    ?: ApiConfig.getBlogUrlForCountry(AppPreferences.getInstance(MApplication.getInstance()).getString("spk_country"))

            // The inner call adds utm_source=app first, then the outer call adds
            // utm_medium=android.
            val blogUrl = SnackbarUtils.addKeyAndValueToURL(
                    SnackbarUtils.addKeyAndValueToURL(target, "utm_source", "app"),
                    "utm_medium", "android")
            // fragment.context is null once the fragment is detached.
            SnackbarUtils.openUrl(fragment.context, blogUrl)
        }
    }

    /**
     * This sends the same event name as the pager listener. Only list.identifier in "source" tells
     * the two lists apart.
     */
    class HomeBlogItemClickListener(
            private val list: JsonDynamicList,
            private val fragment: MainHomeBelowFoldFragment
    ) : BlogListAdapter2.OnBlogClickListener {
        override fun onBlogClick(blog: RSSBlog, position: Int) {
            try {
                val map = JSONObject()
                map.put("countryCode", AppPreferences.getInstance(MApplication.getInstance()).getString("spk_country"))
                map.put("source", list.identifier)
                map.put("title", blog.title)
                map.put("web_url", blog.link)

                val mApp = MApplication.getInstance()
                mApp?.trackEvent("homepage_blog_clicked", map, MApplication.FLAG_ANALYTICS or MApplication.FLAG_MOENGAGE)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            val target = blog.link.takeIf { !it.isNullOrBlank() }
                    ?: ApiConfig.getBlogUrlForCountry(AppPreferences.getInstance(MApplication.getInstance()).getString("spk_country"))

            val blogUrl = SnackbarUtils.addKeyAndValueToURL(
                    SnackbarUtils.addKeyAndValueToURL(target, "utm_source", "app"),
                    "utm_medium", "android")
            SnackbarUtils.openUrl(fragment.context, blogUrl)
        }
    }
}
