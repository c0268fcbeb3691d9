/*
 * Shows one attachment's image in a zoomable PhotoView. newInstance puts the attachment into the
 * arguments bundle, and onCreate reads it back. onCreateView inflates the layout and keeps a
 * reference to the PhotoView. onViewCreated then attaches a PhotoViewAttacher and has Glide load a
 * size-limited URL into that view, so the view must already be bound by onCreateView.
 */
package app.photo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.welsavo.R
import com.github.chrisbanes.photoview.PhotoView
import com.welsavo.models.pojo.Attachment
import com.bumptech.glide.Glide
import com.github.chrisbanes.photoview.PhotoViewAttacher
import util2.AppHelper
import util2.DebugLog
import utils.hasUrlParameter

class PhotoViewFragment : Fragment() {
    /**
     * Stays null when the fragment has no arguments. onViewCreated then loads nothing, and the
     * view stays empty.
     */
    private var attachment: Attachment? = null
    private lateinit var photoView: PhotoView

    // Adds size parameters unless the URL already carries an h, w or c parameter.
    private fun sizedImageUrl(imageURL: String): String {
        // The max height and width dimensions go to AppHelper.buildImageUrl, height first. A URL
        // that already names any of the three parameters is returned unchanged.
        var url = imageURL
        if (!url.hasUrlParameter("h") && !url.hasUrlParameter("w") && !url.hasUrlParameter("c")) {
            // context!! throws if the fragment is not attached, so call this only while the view
            // is alive.
            val width = context!!.resources.getDimensionPixelSize(R.dimen.photo_view_max_width)
            url = AppHelper.buildImageUrl(url, context!!.resources.getDimensionPixelSize(R.dimen.photo_view_max_height), width)
        }
        return url
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A bundle without the key also leaves attachment null.
            attachment = it.getParcelable(ARG_ATTACHMENT)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_photo_view, container, false)
        photoView = view.findViewById(R.id.fragment_photo_view_pv)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        DebugLog.logDebug(TAG, "photoview for $attachment")
        // A missing attachment or a null url skips loading entirely.
        if (attachment?.url != null) {
            PhotoViewAttacher(photoView)
            Glide.with(context!!)
                .load(sizedImageUrl(attachment!!.url!!))
                .apply(com.bumptech.glide.request.RequestOptions.fitCenterTransform().error(R.drawable.placeholder_image).dontAnimate())
                .into(photoView)
        }
    }

    companion object {
        private val TAG = PhotoViewFragment::class.java.simpleName
        private const val ARG_ATTACHMENT = "attachment"

        /**
         * Pass the attachment through arguments rather than a constructor, so the fragment can
         * still read it in onCreate after being recreated.
         */
        fun newInstance(attachment: Attachment): PhotoViewFragment {
            val fragment = PhotoViewFragment()
            val bundle = Bundle()
            bundle.putParcelable(ARG_ATTACHMENT, attachment)
            fragment.arguments = bundle
            return fragment
        }
    }
}
